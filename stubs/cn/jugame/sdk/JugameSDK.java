package cn.jugame.sdk;

import android.app.Activity;

import cn.jugame.sdk.entity.GameParams;
import cn.jugame.sdk.entity.PayParams;
import cn.jugame.sdk.listener.InitListener;
import cn.jugame.sdk.listener.LoginListener;
import cn.jugame.sdk.listener.LogoutListener;
import cn.jugame.sdk.listener.PayListener;

import com.beldelin.stub.StandIn;

/**
 * Stand-in for the ju channel SDK (a sign-in and billing service that cannot be had here). Init
 * and pay throw where a test makes them fail; login signs in StandIn.account; pay answers unpaid
 * (cancelled) unless a test sets StandIn.pay.
 */
public class JugameSDK {
    public static JugameSDK getInstance() {
        return StandIn.instance(JugameSDK.class);
    }

    public void initSDK(Activity activity, boolean debug, SDKOrientation orientation, GameParams params,
                        InitListener listener) {
        StandIn.call("initSDK", debug, orientation, params);
        if (StandIn.fails("init")) {
            throw new IllegalStateException("init failed");
        }
        listener.onInitSuccess();
    }

    public void login(Activity activity, LoginListener listener) {
        StandIn.call("login");
        if (StandIn.fails("login")) {
            listener.onLoginFailed("login failed");
        } else if (StandIn.fails("cancel")) {
            listener.onLoginCancel();
        } else {
            listener.onLoginSuccess(StandIn.account, StandIn.token(StandIn.account));
        }
    }

    public void logout(Activity activity, LogoutListener listener) {
        StandIn.call("logout");
        listener.onLogout();
    }

    public void pay(Activity activity, PayParams params, PayListener listener) {
        StandIn.call("pay", params);
        if (StandIn.fails("pay")) {
            throw new IllegalStateException("pay failed");
        }
        if (StandIn.pay) {
            listener.onPaySuccess((String) params.get("ext"));
        } else {
            listener.onPayCancel();
        }
    }

    public void onPause() { StandIn.call("onPause"); }
    public void onResume() { StandIn.call("onResume"); }
}
