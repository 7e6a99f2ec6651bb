/*
 * Handles the outcome of Weibo authorisation for a WeiboControl. On completion the token is parsed
 * into control.accessToken, and a valid session is forwarded as uid and access token to
 * Beldelin.thirdPartyLogin under channel "weibo". An invalid token, a cancel or an SDK exception
 * is answered at once through answer. Every path ends by finishing control.hostActivity.
 */
package com.beldelin.platform.android.weibo;

import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the Weibo token, logs its user in to the Beldelin server under "weibo" and tells the
 * game; the host closes once the game has its answer.
 */
class WeiboAuthCallback implements WeiboAuthListener {
    private final WeiboControl control;

    WeiboAuthCallback(WeiboControl control) {
        this.control = control;
    }

    @Override
    public void onComplete(Bundle values) {
        // The token is stored on control before its validity is checked, so even an invalid token
        // replaces the previous one.
        control.accessToken = Oauth2AccessToken.parseAccessToken(values);
        if (!control.accessToken.isSessionValid()) {
            answer(Beldelin.RESULT_LOGIN_ERROR, "invalid weibo token");
            return;
        }
        List<String> list = new ArrayList<String>();
        // The entries already have the quotes between key and value in place: uid 100 gives
        // uid":"100.
        list.add("uid\":\"" + control.accessToken.getUid());
        list.add("access_token\":\"" + control.accessToken.getToken());
        Beldelin.thirdPartyLogin(control.hostActivity, BeldelinUtil.listToJson(list), "weibo", Beldelin.isDebug(),
                new Beldelin.LoginListener() {
                    @Override
                    public void onComplete(int code, Bundle data) {
                        // The game hears the code first and the host activity is finished
                        // afterwards, so the listener runs while the host is still alive.
                        control.loginListener.onComplete(code, data);
                        control.hostActivity.finish();
                    }
                });
    }

    @Override
    public void onCancel() {
        answer(Beldelin.RESULT_LOGIN_CANCEL, "weibo login cancelled");
    }

    @Override
    public void onWeiboException(Exception e) {
        answer(Beldelin.RESULT_LOGIN_ERROR, e.getMessage());
    }

    /**
     * Each local failure path goes through here, so the game gets a "msg" entry and the host
     * closes after the listener returns.
     */
    private void answer(int code, String msg) {
        Bundle data = new Bundle();
        data.putString("msg", msg);
        control.loginListener.onComplete(code, data);
        control.hostActivity.finish();
    }
}
