package com.chsdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.beldelin.stub.StandIn;

/**
 * Stand-in for the caohua channel SDK (a sign-in and billing service that cannot be had here).
 * Login and account switch sign in StandIn.account; pay answers unpaid (cancelled) unless a test
 * sets StandIn.pay; the back action asks in a dialog, or has none where "exitDialog" fails. The
 * SDK's own logout is the SdkCallBack handed to init.
 */
public class CHSdk {
    private static String appId = "";

    public static void init(Activity activity, int orientation, InitCallBack callback, SdkCallBack sdkCallBack) {
        StandIn.call("init", orientation, callback, sdkCallBack);
        try {
            appId = String.valueOf(activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get("CH_AppID"));
        } catch (PackageManager.NameNotFoundException e) {
            appId = "";
        }
        if (StandIn.fails("init")) {
            callback.onFailed("init failed");
        } else {
            callback.onSuccess();
        }
    }

    public static String getAppId() {
        return appId;
    }

    public static void login(Activity activity, LoginCallBack callback, boolean autoLogin) {
        StandIn.call("login", autoLogin);
        signIn(callback);
    }

    public static void switchAccount(Activity activity, LoginCallBack callback) {
        StandIn.call("switchAccount", callback);
        signIn(callback);
    }

    private static void signIn(LoginCallBack callback) {
        if (StandIn.fails("login")) {
            callback.onFailed(-1, "login failed");
        } else if (StandIn.fails("cancel")) {
            callback.onCancel();
        } else {
            callback.onSuccess(StandIn.account, StandIn.account, StandIn.token(StandIn.account));
        }
    }

    public static void onlinePay(Activity activity, String orderId, float yuan, int currencyCount, String currencyName,
                                 String ext, PayCallBack callback) {
        StandIn.call("onlinePay", orderId, yuan, currencyCount, currencyName, ext);
        if (StandIn.pay) {
            callback.onSuccess(orderId);
        } else {
            callback.onCancel();
        }
    }

    public static void handleBackAction(Activity activity, final BackActionCallBack callback) {
        StandIn.call("handleBackAction");
        if (StandIn.fails("exitDialog")) {
            callback.onNoDialog();
            return;
        }
        new AlertDialog.Builder(activity).setTitle("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                }).show();
    }

    public static void enterGame(String serverId, String serverName, String roleId, String roleName, int level,
                                 ResultCallBack callback) {
        StandIn.call("enterGame", serverId, serverName, roleId, roleName, level);
        callback.onResult(true, "entered");
    }

    public static void updateLevel(String roleName, int level, ResultCallBack callback) {
        StandIn.call("updateLevel", roleName, level);
        callback.onResult(true, "updated");
    }
}
