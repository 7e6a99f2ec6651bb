/*
 * Receives the SDK's answer to the level report and only logs the success flag and message under
 * the caohua tag. The game is not told, so a failed report leaves play unaffected.
 */
package com.beldelin.platform.android.gamecenter.caohua;

import com.beldelin.platform.android.BeldelinUtil;
import com.chsdk.api.ResultCallBack;

/**
 * Logs the result of the level report.
 */
class UpdateLevelCallback implements ResultCallBack {
    private final BeldelinProxyStubImpl4caohua stub;

    UpdateLevelCallback(BeldelinProxyStubImpl4caohua stub) {
        this.stub = stub;
    }

    @Override
    public void onResult(boolean success, String msg) {
        BeldelinUtil.logd("BeldelinProxyStubImpl4caohua", "updateLevel:" + success + "," + msg);
    }
}
