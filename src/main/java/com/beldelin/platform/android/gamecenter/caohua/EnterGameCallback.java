/*
 * Receives the SDK's answer to the enter-game report and only logs the success flag and message.
 * Nothing is passed to the game, so a failed report leaves game flow unchanged.
 */
package com.beldelin.platform.android.gamecenter.caohua;

import com.beldelin.platform.android.BeldelinUtil;
import com.chsdk.api.ResultCallBack;

/**
 * Logs the result of the enter-game report.
 */
class EnterGameCallback implements ResultCallBack {
    private final BeldelinProxyStubImpl4caohua stub;

    EnterGameCallback(BeldelinProxyStubImpl4caohua stub) {
        this.stub = stub;
    }

    @Override
    public void onResult(boolean success, String msg) {
        BeldelinUtil.logd("BeldelinProxyStubImpl4caohua", "enterGame:" + success + "," + msg);
    }
}
