package com.chsdk.api;

/** Stand-in for the caohua SDK's listener for the SDK's own events (a sign-in and billing service that cannot be had here). */
public interface SdkCallBack {
    void onLogout();
}
