package com.moge.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.beldelin.stub.StandIn;
import com.moge.sdk.bean.RoleInfo;
import com.moge.sdk.listener.ExitGameListener;
import com.moge.sdk.listener.LoginResult;
import com.moge.sdk.listener.PaymentListener;
import com.moge.sdk.listener.SwitchAccountListener;
import com.moge.sdk.listener.UserLoginListener;
import com.moge.sdk.listener.UserLogoutListener;

/**
 * Stand-in for the moge channel SDK (a sign-in and billing service that cannot be had here).
 * Login signs in StandIn.account; pay answers unpaid (cancelled) unless a test sets StandIn.pay;
 * exit asks in a dialog.
 */
public class MGSDKManager {
    private UserLogoutListener logoutListener;
    private boolean loggedIn;

    public static MGSDKManager getInstance(Context context) {
        return StandIn.instance(MGSDKManager.class);
    }

    public void init(Activity activity) { StandIn.call("init", activity); }
    public void onCreate() { StandIn.call("onCreate"); }
    public void onStart() { StandIn.call("onStart"); }
    public void onRestart() { StandIn.call("onRestart"); }
    public void onResume() { StandIn.call("onResume"); }
    public void onPause() { StandIn.call("onPause"); }
    public void onStop() { StandIn.call("onStop"); }
    public void onDestroy() { StandIn.call("onDestroy"); }
    public void onNewIntent(Intent intent) { StandIn.call("onNewIntent", intent); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        StandIn.call("onActivityResult", requestCode, resultCode, data);
    }

    public void setUserLogoutListener(UserLogoutListener listener) {
        logoutListener = listener;
    }

    public void setSwitchAccountListener(SwitchAccountListener listener) {
        StandIn.call("setSwitchAccountListener", listener);
    }

    public void login(Activity activity, boolean quickLogin, UserLoginListener listener) {
        StandIn.call("login", activity, quickLogin);
        if (StandIn.fails("login")) {
            listener.userLoginFailure();
        } else if (StandIn.fails("cancel")) {
            listener.userLoginCancel();
        } else {
            loggedIn = true;
            LoginResult result = new LoginResult();
            result.username = StandIn.account;
            result.memkey = StandIn.token(StandIn.account);
            listener.userLoginSuccess(result);
        }
    }

    /** Ends the session, if there is one, and tells the logout listener. */
    public void logout() {
        StandIn.call("logout");
        if (loggedIn) {
            loggedIn = false;
            logoutListener.logoutSuccess();
        }
    }

    public void startswitchAccount(LoginResult data) {
        StandIn.call("startswitchAccount", data);
    }

    public void pay(Activity activity, String roleId, String price, String serverId, String productName,
                    String productDesc, String orderId, PaymentListener listener) {
        StandIn.call("pay", roleId, price, serverId, productName, productDesc, orderId);
        if (StandIn.pay) {
            listener.paymentSuccess(orderId);
        } else {
            listener.paymentCancel();
        }
    }

    public void updateGameRoleData(Activity activity, RoleInfo roleInfo) {
        StandIn.call("updateGameRoleData", roleInfo);
    }

    public void exit(Activity activity, final ExitGameListener listener) {
        StandIn.call("exit");
        new AlertDialog.Builder(activity).setTitle("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.exitSuccess();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.exitCancel();
                    }
                }).show();
    }
}
