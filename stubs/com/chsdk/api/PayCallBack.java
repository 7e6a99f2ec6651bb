package com.chsdk.api;

/** Stand-in for the caohua SDK's pay listener (a sign-in and billing service that cannot be had here). */
public interface PayCallBack {
    void onSuccess(String orderId);

    void onFailed(int code, String msg);

    void onCancel();
}
