/*
 * Bridges the SDK's login result to the Beldelin server and the game. On success it puts the SDK
 * user name, token and the game id into a JSON body and sends it through Beldelin.thirdPartyLogin
 * under the channel "huahua". A progress dialog stays up until the server answers, and the
 * server's code and Bundle then go to the game unchanged. An SDK failure skips the server and
 * reaches the game as RESULT_LOGIN_ERROR.
 */
package com.beldelin.platform.android.gamecenter.bbyx;

import android.app.Activity;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.game.sdk.OnLoginListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs the SDK's user in to the Beldelin server under "huahua" and tells the game.
 */
class LoginCallback implements OnLoginListener {
    private final BeldelinProxyStubImpl4bbyx stub;
    private final int gameId;
    private final Activity activity;
    /**
     * The game's listener, reached either with the server's answer or with RESULT_LOGIN_ERROR.
     */
    private final Beldelin.LoginListener listener;

    LoginCallback(BeldelinProxyStubImpl4bbyx stub, int gameId, Activity activity, Beldelin.LoginListener listener) {
        this.stub = stub;
        this.gameId = gameId;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void loginSuccess(String userName, String token) {
        BeldelinUtil.logd("BeldelinProxyStubImpl4bbyx", "loginSuccess:" + userName);
        List<String> list = new ArrayList<String>();
        // Each entry holds a key and a value split by a quote, colon and quote; for userName bob
        // this is username":"bob.
        list.add("username\":\"" + userName);
        list.add("token\":\"" + token);
        list.add("gameid\":\"" + gameId);
        // Opened before the server call and closed inside its callback, so it covers the whole
        // round trip.
        BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
        Beldelin.thirdPartyLogin(activity, BeldelinUtil.listToJson(list), "huahua", Beldelin.isDebug(),
                new Beldelin.LoginListener() {
                    @Override
                    public void onComplete(int code, Bundle data) {
                        BeldelinToastUtil.dismissProgressDialog();
                        listener.onComplete(code, data);
                    }
                });
    }

    @Override
    public void loginError(int code, String msg) {
        BeldelinUtil.logd("BeldelinProxyStubImpl4bbyx", "loginError:" + code + "," + msg);
        Bundle data = new Bundle();
        data.putString("msg", msg);
        // The SDK error code is only logged; the game gets the message under "msg".
        listener.onComplete(Beldelin.RESULT_LOGIN_ERROR, data);
    }
}
