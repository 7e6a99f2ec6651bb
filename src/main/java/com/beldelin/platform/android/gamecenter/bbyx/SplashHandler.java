/*
 * Closes a splash dialog when any message reaches this handler. Because it is bound to the main
 * looper, a message sent from any thread dismisses the dialog on the UI thread.
 */
package com.beldelin.platform.android.gamecenter.bbyx;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Closes the splash dialog when its message arrives.
 */
class SplashHandler extends Handler {
    private final BeldelinProxyStubImpl4bbyx stub;
    private final Dialog dialog;

    SplashHandler(BeldelinProxyStubImpl4bbyx stub, Dialog dialog) {
        super(Looper.getMainLooper());
        this.stub = stub;
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what is not checked, so every message dismisses the dialog.
        dialog.dismiss();
    }
}
