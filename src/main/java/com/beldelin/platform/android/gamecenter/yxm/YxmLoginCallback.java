/*
 * Listens to the SDK's login. A success sends the user id, token and impl.appKey to
 * Beldelin.thirdPartyLogin under channel "youximao" while a progress dialog shows, and the
 * server's answer reaches the game's listener once the dialog is closed. A failure is reported at
 * once as RESULT_LOGIN_ERROR with the SDK's message. The float window event only sets a flag on
 * impl.
 */
package com.beldelin.platform.android.gamecenter.yxm;

import android.app.Activity;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.youximao.sdk.gamecatsdk.listener.LoginListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs the SDK's user in to the Beldelin server under "youximao", and notes when the SDK shows its
 * float window.
 */
class YxmLoginCallback implements LoginListener {
    private final BeldelinProxyStubImpl4yxm impl;
    private final Activity activity;
    private final Beldelin.LoginListener listener;

    YxmLoginCallback(BeldelinProxyStubImpl4yxm impl, Activity activity, Beldelin.LoginListener listener) {
        this.impl = impl;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onLoginSuccess(String userId, String token) {
        List<String> list = new ArrayList<String>();
        // The entries already have the quotes between key and value in place: user id u1 gives
        // uid":"u1.
        list.add("uid\":\"" + userId);
        list.add("token\":\"" + token);
        // impl.appKey is read at this point, so it has to be set before any login succeeds.
        list.add("appkey\":\"" + impl.appKey);
        BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
        Beldelin.thirdPartyLogin(activity, BeldelinUtil.listToJson(list), "youximao", Beldelin.isDebug(),
                new Beldelin.LoginListener() {
                    @Override
                    public void onComplete(int code, Bundle data) {
                        // The dialog closes before the game hears the answer, whatever code the
                        // server returned.
                        BeldelinToastUtil.dismissProgressDialog();
                        listener.onComplete(code, data);
                    }
                });
    }

    @Override
    public void onLoginFail(String msg) {
        Bundle data = new Bundle();
        data.putString("msg", msg);
        listener.onComplete(Beldelin.RESULT_LOGIN_ERROR, data);
    }

    @Override
    public void onShowFloatWindow() {
        // This only records that the window is up; nothing else happens on this event.
        impl.floatWindowShown = true;
    }
}
