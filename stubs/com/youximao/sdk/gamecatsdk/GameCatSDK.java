package com.youximao.sdk.gamecatsdk;

import android.app.Activity;

import com.beldelin.stub.StandIn;
import com.gamecat.sdk.proxy.ActivityLifecycleManager;
import com.youximao.sdk.gamecatsdk.listener.GameLogoutListener;
import com.youximao.sdk.gamecatsdk.listener.GamePayListener;
import com.youximao.sdk.gamecatsdk.listener.LoginListener;
import com.youximao.sdk.gamecatsdk.listener.RoleInfoListener;
import com.youximao.sdk.gamecatsdk.listener.SdkCancelListener;

/**
 * Stand-in for the GameCat (yxm) channel SDK (a sign-in and billing service that cannot be had
 * here). Login signs in StandIn.account and shows the float window, or the user closes it where
 * "cancel" fails; pay answers unpaid (cancelled) unless a test sets StandIn.pay.
 */
public class GameCatSDK {
    private SdkCancelListener cancelListener;
    private GamePayListener payListener;
    private GameLogoutListener logoutListener;

    private static GameCatSDK sdk() {
        return StandIn.instance(GameCatSDK.class);
    }

    public static void setEnvironment(Activity activity, String gameId, int environment, String aesKey, boolean landscape) {
        StandIn.call("setEnvironment", gameId, environment, aesKey, landscape);
        ActivityLifecycleManager.getInstance().setActivityLifecycleCallbacks(new ActivityLifecycleManager.LifecycleCallbacks());
    }

    public static void sdkCancelListener(SdkCancelListener listener) {
        sdk().cancelListener = listener;
    }

    public static void setGamePayListener(GamePayListener listener) {
        sdk().payListener = listener;
    }

    public static void setGameLogoutListener(GameLogoutListener listener) {
        sdk().logoutListener = listener;
    }

    public static void Login(Activity activity, boolean switchAccount, boolean firstLogin, int loginMode,
                             LoginListener listener) {
        StandIn.call("Login", switchAccount, firstLogin, loginMode);
        if (StandIn.fails("cancel")) {
            sdk().cancelListener.onCancel();
        } else if (StandIn.fails("login")) {
            listener.onLoginFail("login failed");
        } else {
            listener.onLoginSuccess(StandIn.account, StandIn.token(StandIn.account));
            listener.onShowFloatWindow();
        }
    }

    public static void Logout(Activity activity) { StandIn.call("Logout"); }

    public static void gameLogout(Activity activity) {
        StandIn.call("gameLogout");
        sdk().logoutListener.onLogout();
    }

    public static void Order(Activity activity, int price, String productName, String orderId, String notifyUrl,
                             String extra) {
        StandIn.call("Order", price, productName, orderId, notifyUrl, extra);
        if (StandIn.pay) {
            sdk().payListener.onPaySuccess(orderId);
        } else {
            sdk().payListener.onPayCancel();
        }
    }

    public static void SynSdkRoleInfo(Activity activity, String roleId, String roleName, String zoneName,
                                      String roleLevel, String roleCTime, RoleInfoListener listener) {
        StandIn.call("SynSdkRoleInfo", roleId, roleName, zoneName, roleLevel, roleCTime);
        listener.onResult(true, "synced");
    }

    public static void showFloatWindow(Activity activity) { StandIn.call("showFloatWindow"); }
    public static void hideFloatWindow(Activity activity) { StandIn.call("hideFloatWindow"); }
    public static void stopFloatWindow(Activity activity) { StandIn.call("stopFloatWindow"); }
    public static void unregisterReceiver(Activity activity) { StandIn.call("unregisterReceiver"); }
    public static void grantedPermission(Activity activity) { StandIn.call("grantedPermission"); }
}
