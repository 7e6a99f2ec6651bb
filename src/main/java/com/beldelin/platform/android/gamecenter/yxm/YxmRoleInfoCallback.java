/*
 * Receives the SDK's answer to a role info sync and only writes the success flag and message to
 * the debug log. Nothing is reported to the game.
 */
package com.beldelin.platform.android.gamecenter.yxm;

import com.beldelin.platform.android.BeldelinUtil;
import com.youximao.sdk.gamecatsdk.listener.RoleInfoListener;

/**
 * Logs the result of the role report.
 */
class YxmRoleInfoCallback implements RoleInfoListener {
    private final BeldelinProxyStubImpl4yxm impl;

    YxmRoleInfoCallback(BeldelinProxyStubImpl4yxm impl) {
        this.impl = impl;
    }

    @Override
    public void onResult(boolean success, String msg) {
        BeldelinUtil.logd("BeldelinProxyStubImpl4yxm", "SynSdkRoleInfo:" + success + "," + msg);
    }
}
