/*
 * Turns the SDK's init answer into the game's initCallback. Success becomes RESULT_SUCCESS with
 * the fixed text "init success", and failure becomes RESULT_ERROR carrying the SDK's message.
 */
package com.beldelin.platform.android.gamecenter.caohua;

import com.beldelin.platform.android.Beldelin;
import com.chsdk.api.InitCallBack;

/**
 * Hands the SDK's init result to the game.
 */
class InitCallback implements InitCallBack {
    private final BeldelinProxyStubImpl4caohua stub;
    private final Beldelin.initCallback callback;

    InitCallback(BeldelinProxyStubImpl4caohua stub, Beldelin.initCallback callback) {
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
