package com.chsdk.api;

/** Stand-in for the caohua SDK's login listener, also told of an account switch (a sign-in and billing service that cannot be had here). */
public interface LoginCallBack {
    void onSuccess(String userId, String userName, String token);

    void onFailed(int code, String msg);

    void onCancel();
}
