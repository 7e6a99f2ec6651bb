package com.quicksdk;

import android.app.Activity;

import com.beldelin.stub.StandIn;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Stand-in for the quick SDK's payment (a billing service that cannot be had here): unpaid
 * (cancelled) unless a test sets StandIn.pay.
 */
public class Payment {
    public static Payment getInstance() {
        return StandIn.instance(Payment.class);
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        StandIn.call("pay", order, role);
        String cpOrderId = (String) order.get("CpOrderID");
        if (StandIn.pay) {
            QuickSDK.getInstance().payNotifier.onSuccess("Q" + cpOrderId, cpOrderId, (String) order.get("ExtrasParams"));
        } else {
            QuickSDK.getInstance().payNotifier.onCancel(cpOrderId);
        }
    }
}
