/*
 * Receives the SDK login and routes it. On success it opens a progress dialog and hands the user
 * id, name and token to BeldelinProxyStubImpl4caohua.doThirdPartyLogin for the Beldelin server. A
 * failure reports RESULT_LOGIN_ERROR with the message under "msg", and a cancel reports
 * RESULT_LOGIN_CANCEL with an empty Bundle. SwitchAccountCallback reuses this flow for a switched
 * account.
 */
package com.beldelin.platform.android.gamecenter.caohua;

import android.app.Activity;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.chsdk.api.LoginCallBack;

/**
 * Logs the SDK's user in to the Beldelin server, or tells the game the SDK login failed.
 */
class LoginCallback implements LoginCallBack {
    private final BeldelinProxyStubImpl4caohua stub;
    private final Activity activity;
    private final Beldelin.LoginListener listener;

    LoginCallback(BeldelinProxyStubImpl4caohua stub, Activity activity, Beldelin.LoginListener listener) {
        this.stub = stub;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String userId, String userName, String token) {
        // This class never closes the dialog; the server login path must close it.
        BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
        // Name is passed before id here, although the SDK hands them over id first.
        BeldelinProxyStubImpl4caohua.doThirdPartyLogin(stub, userName, userId, token, activity, listener);
    }

    @Override
    public void onFailed(int code, String msg) {
        Bundle data = new Bundle();
        data.putString("msg", msg);
        listener.onComplete(Beldelin.RESULT_LOGIN_ERROR, data);
    }

    @Override
    public void onCancel() {
        listener.onComplete(Beldelin.RESULT_LOGIN_CANCEL, new Bundle());
    }
}
