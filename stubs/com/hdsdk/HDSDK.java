package com.hdsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.beldelin.stub.StandIn;

/**
 * Stand-in for the hdg channel SDK (a sign-in and billing service that cannot be had here). Login
 * and account change sign in StandIn.account; pay answers unpaid (cancelled) unless a test sets
 * StandIn.pay; exit asks in a dialog.
 */
public class HDSDK {
    private static Activity activity;

    public static void init(Activity activity, InitCallBack callback) {
        StandIn.call("init");
        HDSDK.activity = activity;
        if (StandIn.fails("init")) {
            callback.onFailed("init failed");
        } else {
            callback.onSuccess();
        }
    }

    public static void Login(LoginCallBack callback) {
        StandIn.call("Login");
        signIn(callback);
    }

    public static void ChangeAccount(LoginCallBack callback) {
        StandIn.call("ChangeAccount");
        signIn(callback);
    }

    private static void signIn(LoginCallBack callback) {
        if (StandIn.fails("login")) {
            callback.onFailed("login failed");
        } else {
            callback.onSuccess(StandIn.account, StandIn.token(StandIn.account));
        }
    }

    public static void Order(int amount, String productName, String productDesc, String ext, String notifyUrl,
                             String serverId, String roleName, String extra, PayCallBack callback) {
        StandIn.call("Order", amount, productName, productDesc, ext, notifyUrl, serverId, roleName, extra);
        if (StandIn.pay) {
            callback.onSuccess(ext);
        } else {
            callback.onCancel();
        }
    }

    public static void Exit(final ExitCallBack callback) {
        StandIn.call("Exit");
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

    public static void LoginReport(String userId, String serverId) { StandIn.call("LoginReport", userId, serverId); }
    public static void CreateRoleReport(String userId, String accountId, String zoneName, String roleName) {
        StandIn.call("CreateRoleReport", userId, accountId, zoneName, roleName);
    }
    public static void UpGradeReport(String userId, String accountId, String roleLevel) {
        StandIn.call("UpGradeReport", userId, accountId, roleLevel);
    }
    public static void SubmitData(String roleId, String roleName, long roleLevel, long createTime, String zoneId,
                                  String zoneName) {
        StandIn.call("SubmitData", roleId, roleName, roleLevel, createTime, zoneId, zoneName);
    }

    public static void Start() { StandIn.call("Start"); }
    public static void ReStart() { StandIn.call("ReStart"); }
    public static void Resume() { StandIn.call("Resume"); }
    public static void Pause() { StandIn.call("Pause"); }
    public static void Stop() { StandIn.call("Stop"); }
    public static void Destroy() { StandIn.call("Destroy"); }
    public static void NewInstance(Intent intent) { StandIn.call("NewInstance", intent); }
    public static void ActivityResult(int requestCode, int resultCode, Intent data) {
        StandIn.call("ActivityResult", requestCode, resultCode, data);
    }
}
