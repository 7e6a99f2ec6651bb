/*
 * Bridges the Beldelin platform's channel interface to YTSDKManager. init fetches the SDK manager
 * and may show a two-second splash dialog, doLogin and purchase open the SDK's login and pay
 * screens, and lifecycle hooks show, hide and release its floating view. A purchase runs in two
 * stages: purchase asks Beldelin for an order with an OrderCallback, and the static doPay later
 * opens the pay screen with that order id. doPay reads the roleId kept by submitRoleInfo, so it
 * passes null if no role info was submitted first.
 */
package com.beldelin.platform.android.gamecenter.bbyx;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;

import com.game.sdk.YTSDKManager;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

/**
 * Adapter between the Beldelin proxy and YTSDKManager; sdkManager is set only in init, so every
 * other method assumes init ran first.
 */
public class BeldelinProxyStubImpl4bbyx implements BeldelinProxyStub {
    /**
     * Assigned in init. doLogin and reLogin read its metadata and logout listener, so they need
     * init to have run.
     */
    private BeldelinProxy proxy;
    /**
     * Holds the last role id from submitRoleInfo, which doPay passes to the pay screen; it is null
     * until a role is submitted.
     */
    String roleId;

    // 调用SDK支付界面
    static void doPay(BeldelinProxyStubImpl4bbyx stub, Activity activity, String productName, int amount,
                      String orderId, Beldelin.PurchaseDialogListener listener) {
        BeldelinUtil.logd("KunlunProxyStubImpl4bbyx", "doPay");
        // The amount goes over as its decimal string, so 600 becomes "600". productName fills two
        // slots, and PayCallback gets this stub and the listener to report the outcome.
        stub.sdkManager.showPay(activity, stub.roleId, String.valueOf(amount), Beldelin.getServerId(),
                productName, productName, "", orderId, new PayCallback(stub, listener));
    }

    @Override
    public void init(final Activity activity, final Beldelin.initCallback callback) {
        proxy = BeldelinProxy.getInstance();

        BeldelinUtil.logd("KunlunProxyStubImpl4bbyx", "init");

        sdkManager = YTSDKManager.getInstance(activity);
        // 获取Android资源标识
        int landscapeResId = activity.getResources().getIdentifier("landscape",
                "drawable", activity.getPackageName());
        int verticalResId = activity.getResources().getIdentifier("vertical",
                "drawable", activity.getPackageName());
        // Picks the drawable that matches the current orientation. getIdentifier returns 0 when no
        // drawable of that name exists.
        int resId = (activity.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) ? landscapeResId:
                verticalResId;

        // With no splash drawable found, no dialog is shown and init goes straight to the
        // callback.
        if (resId > 0) {
            // 创建Dialog对象,显示启动画面
            Dialog dialog = new Dialog(activity,
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setOwnerActivity(activity);
            ImageView imageView = new ImageView(activity);
            imageView.setBackgroundResource(resId);
            dialog.setContentView(imageView);
            dialog.show();
            // 2s后发送消息
            SplashHandler handler = new SplashHandler(this, dialog);
            // Hands the dialog to SplashHandler with message 0 after 2000 ms. init does not wait
            // for it, so onComplete below fires while the splash is still up.
            handler.sendEmptyMessageDelayed(0, 2000);
        }

        callback.onComplete(0, "初始化完成");
    }

    @Override
    public void doLogin(Activity activity, Beldelin.LoginListener listener) {
        BeldelinUtil.logd("KunlunProxyStubImpl4bbyx", "login");

        boolean isShowQuickLogin = proxy.getMetaData().getBoolean("Beldelin.bbyx.isShowQuikLogin");
        int gameId = proxy.getMetaData().getInt("HS_APPID");

        // 在当前页面展示登录界面
        sdkManager.showLogin(activity, isShowQuickLogin, new LoginCallback(this, gameId, activity, listener));
    }

    @Override
    public void exit(Activity activity, Beldelin.ExitCallback callback) {
        BeldelinUtil.logd("KunlunProxyStubImpl4bbyx", "exit");
        // No SDK exit flow is run; the caller is told straight away through onNodialog.
        callback.onNodialog();
    }

    @Override
    public void onCreate(Application application) {
        BeldelinUtil.logd("KunlunProxyStubImpl4bbyx", "onCreate");
    }

    @Override
    public void onRestart(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4bbyx", "onRestart");
    }

    @Override
    public void onResume(Activity activity) {

        // The float view is shown on each resume and removed in onStop, so it stays up only
        // between those calls.
        sdkManager.showFloatView();

        BeldelinUtil.logd("KunlunProxyStubImpl4bbyx", "onResume");
    }

    @Override
    public void onPause(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4bbyx", "onPause");
    }

    @Override
    public void onStop(Activity activity) {

        sdkManager.removeFloatView();

        BeldelinUtil.logd("KunlunProxyStubImpl4bbyx", "onStop");
    }

    @Override
    public void onDestroy(Activity activity) {

        sdkManager.recycle();

        BeldelinUtil.logd("KunlunProxyStubImpl4bbyx", "onDestroy");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
                                 Intent data) {
        BeldelinUtil.logd("KunlunProxyStubImpl4bbyx", "onActivityResult: requestCode=" +
                requestCode + ",resultCode=" + resultCode + ",data=" + data);
    }

    @Override
    public void purchase(Activity activity, String itemId, int price, int count,
                         String extraInfo, final Beldelin.PurchaseDialogListener listener) {
        BeldelinUtil.logd("KunlunProxyStubImpl4bbyx", "purchase:" + itemId + "," + price +
                "," + count + "," + extraInfo);
        Beldelin.prepareSingleChannelPurchase(activity, extraInfo, listener);

        BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
        // Order creation is asynchronous: the progress dialog stays up while OrderCallback waits,
        // and it carries price, itemId and count through to doPay.
        Beldelin.getOrder("huahua", new OrderCallback(this, activity,
                price, itemId, count, listener));
    }

    @Override
    public void reLogin(Activity activity, Beldelin.LoginListener listener) {
        BeldelinUtil.logd("KunlunProxyStubImpl4bbyx", "relogin");
        // The listener is optional; when set, it learns of the logout before the new login screen
        // opens.
        if (proxy.logoutListener != null) {
            proxy.logoutListener.onLogout("reLogin");
        }
        doLogin(activity, listener);
    }

    public void submitRoleInfo(Activity activity, Bundle bundle) {

        roleId = bundle.getString("roleId");

    }

    YTSDKManager sdkManager;
}
