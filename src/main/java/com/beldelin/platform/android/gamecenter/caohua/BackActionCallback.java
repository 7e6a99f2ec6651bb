/*
 * Maps the SDK's three exit answers to the game's side. onExit completes the game's exit callback,
 * and onCancel goes to Beldelin.exitCancel. onNoDialog tells the game through onNodialog that the
 * SDK showed no exit dialog.
 */
package com.beldelin.platform.android.gamecenter.caohua;

import com.beldelin.platform.android.Beldelin;
import com.chsdk.api.BackActionCallBack;

/**
 * Hands the SDK's exit answer to the game.
 */
class BackActionCallback implements BackActionCallBack {
    private final BeldelinProxyStubImpl4caohua stub;
    private final Beldelin.ExitCallback callback;

    BackActionCallback(BeldelinProxyStubImpl4caohua stub, Beldelin.ExitCallback callback) {
        this.stub = stub;
        this.callback = callback;
    }

    @Override
    public void onExit() {
        callback.onComplete();
    }

    @Override
    public void onCancel() {
        // A cancel goes to Beldelin, not to the stored callback.
        Beldelin.exitCancel();
    }

    @Override
    public void onNoDialog() {
        callback.onNodialog();
    }
}
