package com.game.sdk;

/** Stand-in for the bbyx SDK's payment listener (a billing service that cannot be had here). */
public interface OnPaymentListener {
    void paySuccess(String orderId);

    void payError(int code, String msg);
}
