package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beldelin.stub.StandIn;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK's single sign-on (a sign-in service that cannot be had here).
 * authorize opens the Weibo app for a result; its answer, handed back through authorizeCallBack,
 * is the user's uid (a token is made for it and the app key), an "error", or a cancel.
 */
public class SsoHandler {
    public static final int REQUEST_CODE_SSO_AUTH = 32973;

    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        activity.startActivityForResult(new Intent("com.sina.weibo.sdk.action.ACTION_SSO")
                .putExtra("appKey", authInfo.getAppKey()), REQUEST_CODE_SSO_AUTH);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
        } else if (data.hasExtra("error")) {
            listener.onWeiboException(new IllegalStateException(data.getStringExtra("error")));
        } else {
            Bundle values = new Bundle();
            values.putString("uid", data.getStringExtra("uid"));
            values.putString("access_token", StandIn.token(authInfo.getAppKey() + ":" + data.getStringExtra("uid")));
            listener.onComplete(values);
        }
    }
}
