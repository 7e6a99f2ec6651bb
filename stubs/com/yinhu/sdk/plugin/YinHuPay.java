package com.yinhu.sdk.plugin;

import com.beldelin.stub.StandIn;
import com.yinhu.sdk.YHSDK;

/**
 * Stand-in for the yinhu SDK's payment (a billing service that cannot be had here): unpaid
 * (cancelled) unless a test sets StandIn.pay; the answer goes to the SDK listener.
 */
public class YinHuPay {
    public static YinHuPay getInstance() {
        return StandIn.instance(YinHuPay.class);
    }

    public void pay(String orderId, int amount, String productName) {
        StandIn.call("pay", orderId, amount, productName);
        YHSDK.getInstance().getListener().onPayResult(StandIn.pay ? 0 : 1, StandIn.pay ? orderId : "cancel");
    }
}
