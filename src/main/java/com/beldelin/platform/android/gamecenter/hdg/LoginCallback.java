/*
 * On SDK login success it builds a JSON body from the uid and token and logs in to the Beldelin
 * server through Beldelin.thirdPartyLogin under "hdg". A progress dialog is held open until the
 * server answers, and the server's code and Bundle then go to the game. An SDK failure reaches the
 * game directly as RESULT_LOGIN_ERROR with the message under "msg". ChangeAccountCallback reuses
 * this flow for account changes.
 */
package com.beldelin.platform.android.gamecenter.hdg;

import android.app.Activity;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.hdsdk.LoginCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs the SDK's user in to the Beldelin server under "hdg" and tells the game.
 */
class LoginCallback implements LoginCallBack {
    private final BeldelinProxyStubImpl4hdg stub;
    private final Activity activity;
    private final Beldelin.LoginListener listener;

    LoginCallback(BeldelinProxyStubImpl4hdg stub, Activity activity, Beldelin.LoginListener listener) {
        this.stub = stub;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String uid, String token) {
        List<String> list = new ArrayList<String>();
        // For uid 42 the entry is uid":"42; unlike the bbyx channel, no game id is sent.
        list.add("uid\":\"" + uid);
        list.add("token\":\"" + token);
        BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
        // The debug flag comes from Beldelin.isDebug() at the moment of the call.
        Beldelin.thirdPartyLogin(activity, BeldelinUtil.listToJson(list), "hdg", Beldelin.isDebug(),
                new Beldelin.LoginListener() {
                    @Override
                    public void onComplete(int code, Bundle data) {
                        BeldelinToastUtil.dismissProgressDialog();
                        listener.onComplete(code, data);
                    }
                });
    }

    @Override
    public void onFailed(String msg) {
        Bundle data = new Bundle();
        data.putString("msg", msg);
        // No progress dialog is open on this path, so none is dismissed.
        listener.onComplete(Beldelin.RESULT_LOGIN_ERROR, data);
    }
}
