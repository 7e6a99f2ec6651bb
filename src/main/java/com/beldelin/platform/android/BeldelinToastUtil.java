/*
 * Shows short toasts and keeps at most one progress dialog open, held in a static field so any
 * caller can close it.
 */
package com.beldelin.platform.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class BeldelinToastUtil {
    private static ProgressDialog progressDialog;

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showProgressDialog(Context context, String title, String message) {
        // The earlier dialog is closed first, so a second show replaces it instead of stacking.
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(context, title, message);
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Reset so a second dismiss does nothing.
            progressDialog = null;
        }
    }
}
