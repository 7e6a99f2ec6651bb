package com.chsdk.api;

/** Stand-in for the caohua SDK's report listener (a sign-in and billing service that cannot be had here). */
public interface ResultCallBack {
    void onResult(boolean success, String msg);
}
