package com.rsdk.framework.controller.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.beldelin.stub.StandIn;
import com.rsdk.framework.controller.info.AnalyticsInfo;
import com.rsdk.framework.controller.info.ProductInfo;
import com.rsdk.framework.controller.listener.ExitListener;
import com.rsdk.framework.controller.listener.InitListener;
import com.rsdk.framework.controller.listener.LoginListener;
import com.rsdk.framework.controller.listener.PayListener;

/**
 * Stand-in for the leishen channel SDK (a sign-in and billing service that cannot be had here).
 * Login and account switch sign in StandIn.account; pay answers unpaid (cancelled) unless a test
 * sets StandIn.pay; exit asks in a dialog.
 */
public class RSDKPlatform {
    private Activity activity;
    private LoginListener loginListener;

    public static RSDKPlatform getInstance() {
        return StandIn.instance(RSDKPlatform.class);
    }

    public void init(Activity activity, String appKey, String appSecret, String privateKey, InitListener listener) {
        StandIn.call("init", appKey, appSecret, privateKey);
        this.activity = activity;
        if (StandIn.fails("init")) {
            listener.onInitFailed("init failed");
        } else {
            listener.onInitSuccess();
        }
    }

    public void login(String ext, LoginListener listener) {
        StandIn.call("login", ext);
        loginListener = listener;
        accountSwitched();
    }

    /** The user switches to StandIn.account; the login listener hears the new account. */
    public void accountSwitch() {
        StandIn.call("accountSwitch");
        accountSwitched();
    }

    private void accountSwitched() {
        if (StandIn.fails("login")) {
            loginListener.onLoginFailed("login failed");
        } else {
            loginListener.onLoginSuccess(StandIn.account, StandIn.token(StandIn.account));
        }
    }

    public void pay(ProductInfo info, PayListener listener) {
        StandIn.call("pay", info);
        if (StandIn.pay) {
            listener.onPaySuccess((String) info.get("PrivateData"));
        } else {
            listener.onPayCancel();
        }
    }

    public void exit(final ExitListener listener) {
        StandIn.call("exit");
        new AlertDialog.Builder(activity).setTitle("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                }).show();
    }

    public void registAnalytics(AnalyticsInfo info) { StandIn.call("registAnalytics", info); }
    public void updateAnalytics(AnalyticsInfo info) { StandIn.call("updateAnalytics", info); }
    public void loginAnalytics(AnalyticsInfo info) { StandIn.call("loginAnalytics", info); }
    public void hideToolBar() { StandIn.call("hideToolBar"); }
    public void onStart() { StandIn.call("onStart"); }
    public void onRestart() { StandIn.call("onRestart"); }
    public void onResume() { StandIn.call("onResume"); }
    public void onPause() { StandIn.call("onPause"); }
    public void onStop() { StandIn.call("onStop"); }
    public void onDestory() { StandIn.call("onDestory"); }
    public void onNewIntent(Intent intent) { StandIn.call("onNewIntent", intent); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        StandIn.call("onActivityResult", requestCode, resultCode, data);
    }
}
