package com.hdsdk;

/** Stand-in for the hdg SDK's pay listener (a sign-in and billing service that cannot be had here). */
public interface PayCallBack {
    void onSuccess(String orderId);

    void onFailed(String msg);

    void onCancel();
}
