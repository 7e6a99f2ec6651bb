package com.moge.sdk.listener;

/** Stand-in for the moge SDK's listener (a sign-in and billing service that cannot be had here). */
public interface PaymentListener {
    void paymentSuccess(String orderID);
    void paymentCancel();
    void paymentFailure(int code, String message);
}
