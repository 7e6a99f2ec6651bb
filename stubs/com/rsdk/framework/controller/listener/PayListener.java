package com.rsdk.framework.controller.listener;

/** Stand-in for the leishen SDK's pay listener (a sign-in and billing service that cannot be had here). */
public interface PayListener {
    void onPaySuccess(String orderId);

    void onPayFailed(String msg);

    void onPayCancel();
}
