/*
 * Maps the SDK's exit-dialog answers to the game's side. Confirming completes the game's exit
 * callback, while cancelling calls Beldelin.exitCancel instead of the stored callback.
 */
package com.beldelin.platform.android.gamecenter.hdg;

import com.beldelin.platform.android.Beldelin;
import com.hdsdk.ExitCallBack;

/**
 * Hands the SDK's exit answer to the game.
 */
class ExitListener implements ExitCallBack {
    private final BeldelinProxyStubImpl4hdg stub;
    private final Beldelin.ExitCallback callback;

    ExitListener(BeldelinProxyStubImpl4hdg stub, Beldelin.ExitCallback callback) {
        this.stub = stub;
        this.callback = callback;
    }

    @Override
    public void onExit() {
        callback.onComplete();
    }

    @Override
    public void onCancel() {
        Beldelin.exitCancel();
    }
}
