package com.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.beldelin.stub.StandIn;

/**
 * Stand-in for the bbyx channel SDK (a sign-in and billing service that cannot be had here).
 * Login signs in StandIn.account; pay answers unpaid (an error) unless a test sets StandIn.pay.
 */
public class YTSDKManager {
    public static YTSDKManager getInstance(Context context) {
        return StandIn.instance(YTSDKManager.class);
    }

    public void showLogin(Activity activity, boolean showQuickLogin, OnLoginListener listener) {
        StandIn.call("showLogin", showQuickLogin);
        if (StandIn.fails("login")) {
            listener.loginError(-1, "login failed");
        } else {
            listener.loginSuccess(StandIn.account, StandIn.token(StandIn.account));
        }
    }

    public void showPay(Activity activity, String roleId, String amount, String serverId, String productName,
                        String productDesc, String extra, String orderId, OnPaymentListener listener) {
        StandIn.call("showPay", roleId, amount, serverId, productName, productDesc, extra, orderId);
        if (StandIn.pay) {
            listener.paySuccess(orderId);
        } else {
            listener.payError(-1, "not paid");
        }
    }

    public void showFloatView() { StandIn.call("showFloatView"); }
    public void removeFloatView() { StandIn.call("removeFloatView"); }
    public void recycle() { StandIn.call("recycle"); }
}
