/*
 * Button listener for the no-network dialog that ends init with RESULT_ERROR through the adapter's
 * stored init callback, mCallback.
 */
package com.beldelin.platform.android.gamecenter.aligames;

import android.content.DialogInterface;

import com.beldelin.platform.android.Beldelin;

/**
 * Quitting the no-network dialog reports init failure.
 */
class NetworkCancelListener implements DialogInterface.OnClickListener {
    private final BeldelinProxyStubImpl4aligames impl;

    NetworkCancelListener(BeldelinProxyStubImpl4aligames impl) {
        this.impl = impl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        impl.mCallback.onComplete(Beldelin.RESULT_ERROR, "network unavailable");
    }
}
