/*
 * Turns the SDK's init result into the game's initCallback. Success becomes RESULT_SUCCESS with
 * the fixed text "init success", and failure becomes RESULT_ERROR carrying the SDK's message.
 */
package com.beldelin.platform.android.gamecenter.hdg;

import com.beldelin.platform.android.Beldelin;
import com.hdsdk.InitCallBack;

/**
 * Hands the SDK's init result to the game.
 */
class InitCallback implements InitCallBack {
    private final BeldelinProxyStubImpl4hdg stub;
    private final Beldelin.initCallback callback;

    InitCallback(BeldelinProxyStubImpl4hdg stub, Beldelin.initCallback callback) {
        this.stub = stub;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.onComplete(Beldelin.RESULT_SUCCESS, "init success");
    }

    @Override
    public void onFailed(String msg) {
        callback.onComplete(Beldelin.RESULT_ERROR, msg);
    }
}
