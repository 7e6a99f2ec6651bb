/*
 * All session state lives on the one instance StandIn.instance returns. The uid getters give null
 * until openLoginActivity or changeAdjunctAccount sets the uid. doPay records "NB" plus
 * cp_order_id, and only that recorded id passes checkPayState.
 */
package cn.nubia.nbgame.sdk;

import android.app.Activity;

import cn.nubia.nbgame.sdk.entities.AppInfo;
import cn.nubia.nbgame.sdk.interfaces.AdjunctSwitchListener;
import cn.nubia.nbgame.sdk.interfaces.CheckPayListener;
import cn.nubia.nbgame.sdk.interfaces.InitListener;
import cn.nubia.nbgame.sdk.interfaces.LoginListener;
import cn.nubia.nbgame.sdk.interfaces.PayListener;

import com.beldelin.stub.StandIn;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the nubia channel SDK (a sign-in and billing service that cannot be had here). The
 * login screen signs in StandIn.account and keeps the session; pay answers unpaid (cancelled)
 * unless a test sets StandIn.pay, pending where "pending" fails; the pay check confirms only an
 * order this stand-in paid, and fails where "check" fails.
 */
public class GameSdk {
    private String uid;
    private final Set<String> paid = new HashSet<String>();

    private static GameSdk session() {
        return StandIn.instance(GameSdk.class);
    }

    public static void initSdk(Activity activity, AppInfo appInfo, InitListener listener) {
        StandIn.call("initSdk", appInfo);
        if (StandIn.fails("init")) {
            listener.onError("init failed", -1);
        } else {
            listener.onSuccess();
        }
    }

    public static boolean isLogined() {
        return session().uid != null;
    }

    public static String getLoginUid() {
        return session().uid;
    }

    public static String getLoginGameId() {
        return isLogined() ? "g" + session().uid : null;
    }

    public static String getNickName() {
        return session().uid;
    }

    public static String getSessionId() {
        return isLogined() ? StandIn.token(session().uid) : null;
    }

    public static void openLoginActivity(Activity activity, LoginListener listener) {
        StandIn.call("openLoginActivity");
        if (StandIn.fails("login")) {
            listener.onLoginFailed(null, null, -1);
        } else if (StandIn.fails("cancel")) {
            listener.onLoginCancel();
        } else {
            session().uid = StandIn.account;
            listener.onLoginSuccess(getLoginGameId(), getNickName());
        }
    }

    public static void doPay(Activity activity, HashMap<String, String> params, PayListener listener) {
        StandIn.call("doPay", params);
        String orderId = "NB" + params.get("cp_order_id");
        if (StandIn.fails("pay")) {
            listener.onFailed(orderId, -1);
        } else if (StandIn.fails("pending")) {
            listener.onPaying(orderId);
        } else if (StandIn.pay) {
            session().paid.add(orderId);
            listener.onSuccess(orderId);
        } else {
            listener.onCancel();
        }
    }

    public static void checkPayState(Activity activity, String orderId, CheckPayListener listener) {
        StandIn.call("checkPayState", orderId);
        if (StandIn.fails("check") || !session().paid.contains(orderId)) {
            listener.onCheckFailed(-1);
        } else {
            listener.onCheckSuccess(orderId);
        }
    }

    public static void changeAdjunctAccount(Activity activity, AdjunctSwitchListener listener) {
        StandIn.call("changeAdjunctAccount");
        session().uid = StandIn.account;
        listener.onSwitchSuccess();
    }
}
