package com.sina.weibo.sdk.auth;

import android.content.Context;

/** Stand-in for the Weibo SDK's app settings (a sign-in service that cannot be had here). */
public class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        // Redirect URL and scope are dropped here, unlike the Weibo SDK, which keeps them.
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
