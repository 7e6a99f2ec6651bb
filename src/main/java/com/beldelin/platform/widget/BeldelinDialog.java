/*
 * Wraps an AlertDialog.Builder bound to one activity. The title and buttons are set on the
 * builder, and show builds and displays the dialog.
 */
package com.beldelin.platform.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The SDK's own question dialog, in its plainest form.
 */
public class BeldelinDialog {
    private final AlertDialog.Builder builder;

    public BeldelinDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
    }

    public void show() {
        // Each call builds a new dialog from the builder's current settings, so calling show twice
        // puts up two dialogs.
        builder.show();
    }
}
