/*
 * Adapts the Beldelin platform calls to the GameCat (youximao) SDK. init reads the manifest
 * metadata, configures the SDK environment, reports success at once, and registers the cancel and
 * payment listeners. Login, logout and role sync go straight to static GameCatSDK calls, with
 * small callback classes that receive this instance. Purchases fetch a platform order first;
 * startPayment then places the SDK order with a URL-encoded notification address that carries the
 * app key. The float window is hidden and shown with pause and resume, and it is stopped on
 * destroy unless a configuration change came just before.
 */
package com.beldelin.platform.android.gamecenter.yxm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.gamecat.sdk.proxy.ActivityLifecycleManager;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.youximao.sdk.gamecatsdk.GameCatSDK;
import com.youximao.sdk.gamecatsdk.utils.NavigationBarUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Adapter that routes the Beldelin platform calls to the GameCat (youximao) SDK, keeping the state
 * the SDK callbacks need: login flags, order id, app key and float window visibility.
 */
public class BeldelinProxyStubImpl4yxm implements BeldelinProxyStub {

	BeldelinProxy proxy;

    Beldelin.LoginListener loginListener;
    Beldelin.PurchaseDialogListener purchaseDialogListener;

    /**
     * orderId is set by startPayment and appKey by init. switchAccount comes from metadata and is
     * passed to every Login call. firstLogin is true only for the first doLogin, and loginMode is
     * always 1.
     */
    String orderId = "";
    String appKey = "";
    boolean switchAccount = false;
    /**
     * Read by onResume, onPause and stopFloatWindow; stopFloatWindow clears it once the window is
     * stopped.
     */
    boolean floatWindowShown = false;
    boolean firstLogin = true;
    int loginMode = 1;

    // Places the GameCat order with the URL-encoded pay notification address
    static void startPayment(BeldelinProxyStubImpl4yxm impl, Activity activity, int price, String orderId,
            String productName, Beldelin.PurchaseDialogListener listener) {
        impl.purchaseDialogListener = listener;
        try {
            impl.orderId = orderId;
            // The whole address is encoded, so separators become escapes: for example
            // "?appKey=abc" turns into "%3FappKey%3Dabc". An encoding failure is reported to the
            // listener with code -1.
            String notifyUrl = URLEncoder.encode(Beldelin.getPayInterfaceUrl("youximao/payinterface.php") + "?appKey="
                    + impl.appKey, "UTF-8");
            BeldelinUtil.logd("KunlunProxyStubImpl4yxm", notifyUrl);
            GameCatSDK.Order(activity, price, productName, orderId, notifyUrl, "");
        } catch (UnsupportedEncodingException e) {
            listener.onComplete(-1, "yxm onPayment error");
        }
    }

    @Override
	public void doLogin(Activity activity, Beldelin.LoginListener listener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yxm", "login");
        loginListener = listener;
		// firstLogin is passed before it is cleared, so only the first call in this instance's
		// life sends true.
		GameCatSDK.Login(activity, switchAccount, firstLogin, loginMode, new YxmLoginCallback(this, activity, listener));
        firstLogin = false;
	}

    @Override
    public void exit(final Activity activity, final Beldelin.ExitCallback cb) {
        BeldelinUtil.logd("KunlunProxyStubImpl4yxm", "exit");

        // The logout listener is registered before gameLogout so the logout result reaches the
        // exit callback.
        GameCatSDK.setGameLogoutListener(new YxmLogoutListener(this, cb, activity));
        GameCatSDK.gameLogout(activity);
    }

	@Override
	public void init(Activity activity, Beldelin.initCallback cb) {
		proxy  = BeldelinProxy.getInstance();
		BeldelinUtil.logd("KunlunProxyStubImpl4yxm", "init");
        // Boolean.parseBoolean yields false for a missing value or any text other than "true" in
        // any letter case.
        boolean isLandscape = Boolean.parseBoolean(BeldelinUtil.getMetadata(activity, "Beldelin.yxm.isLandscape"));
        String gameId = BeldelinUtil.getMetadata(activity, "Beldelin.yxm.gameId");
        String aesKey = BeldelinUtil.getMetadata(activity, "Beldelin.yxm.aesKey");
        switchAccount = Boolean.parseBoolean(BeldelinUtil.getMetadata(activity, "Beldelin.yxm.switchAccount"));
        appKey = BeldelinUtil.getMetadata(activity, "GameCatAppKey");
        GameCatSDK.setEnvironment(activity, gameId, 1, aesKey, isLandscape);
        // Success is reported right after setEnvironment, without waiting for an SDK callback; the
        // cancel and pay listeners are registered afterwards.
        cb.onComplete(0, "init success");

        GameCatSDK.sdkCancelListener(new YxmCancelListener(this, activity));

        // 支付结果监听
        GameCatSDK.setGamePayListener(new YxmGamePayListener(this));
    }

    @Override
    public void onStop(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4yxm", "onStop");
    }

    @Override
    public void onRestart(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4yxm", "onRestart");
    }

    @Override
	public void onResume(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4yxm", "onResume");
        // Showing the window here pairs with hiding it in onPause. The lifecycle callbacks may be
        // null and are then skipped, and resume is forwarded to their onStart.
        if(floatWindowShown) {
            GameCatSDK.showFloatWindow(activity);
        }
        if (ActivityLifecycleManager.getInstance().getActivityLifecycleCallbacks() != null) {
            ActivityLifecycleManager.getInstance().getActivityLifecycleCallbacks().onStart();
        }
	}

	@Override
	public void onPause(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4yxm", "onPause");
        if(floatWindowShown) {
            GameCatSDK.hideFloatWindow(activity);
        }
        if (ActivityLifecycleManager.getInstance().getActivityLifecycleCallbacks() != null) {
            ActivityLifecycleManager.getInstance().getActivityLifecycleCallbacks().onPause();
        }
    }

	@Override
	public void onDestroy(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4yxm", "onDestroy");
        // The float window is stopped before the SDK's receiver is unregistered.
        stopFloatWindow(activity);
        GameCatSDK.unregisterReceiver(activity);
    }

    /**
     * Set by onConfigurationChanged; the next stopFloatWindow call skips stopping the window and
     * clears it.
     */
    private boolean configurationChanged;

    /**
     * 停止浮窗
     */
    final void stopFloatWindow(Activity activity)
    {
        // After a configuration change, this check skips stopping the float window once.
        if(floatWindowShown && !configurationChanged) {
            GameCatSDK.stopFloatWindow(activity);
            floatWindowShown = false;
        }
        // The flag is cleared on every call, so one configuration change skips only one stop. For
        // example, onConfigurationChanged followed by onDestroy leaves the window running with
        // floatWindowShown still true, and the next stopFloatWindow call stops it.
        configurationChanged = false;
    }

    @Override
	public void onCreate(Application app) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yxm", "onCreate");
    }

	@Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
            BeldelinUtil.logd("KunlunProxyStubImpl4yxm", "onActivityResult: requestCode="
                                    + requestCode + ",resultCode=" + resultCode + ",data=" + data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled. An empty result array, as when a request is cancelled,
        // or a denied first permission leads to no SDK call.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        ) {
                    GameCatSDK.grantedPermission(activity);
                }
        }
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus){
        BeldelinUtil.logd("KunlunProxyStubImpl4yxm", "onWindowFocusChanged");
        // The navigation bar is hidden again each time the window regains focus.
        if (hasFocus){
            NavigationBarUtil.hideNavigationBar(activity);
        }
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        BeldelinUtil.logd("KunlunProxyStubImpl4yxm", "onConfigurationChanged");
        // Only the flag is set; the next stopFloatWindow call reads it.
        configurationChanged = true;
    }

    @Override
	public void purchase(Activity activity, String productName, int price,
						 int count, String orderId, Beldelin.PurchaseDialogListener listener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yxm", "purchase:" + productName + "," + price
						+ "," + count + "," + orderId);
		// Same order flow as other channels: prepare, show progress, then request an order for the
		// "youximao" channel. count is only logged.
		Beldelin.prepareSingleChannelPurchase(activity, orderId, listener);

		BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
		Beldelin.getOrder("youximao", new YxmOrderCallback(this, activity, price, productName, listener));
	}

    @Override
    public void reLogin(Activity activity, Beldelin.LoginListener listener) {
        BeldelinUtil.logd("KunlunProxyStubImpl4yxm", "reLogin");
        // Only the listener is stored and the SDK logout requested; this method does not call
        // Login itself.
        loginListener = listener;
        GameCatSDK.Logout(activity);
    }

    public void submitRoleInfo(Activity activity, Bundle args) {

        // Defaults are used for keys absent from the Bundle; the zone defaults to "s" plus the
        // server id, e.g. "s7" for id "7". roleCTime stays "" when absent.
        String roleId = "";
        String roleName = "";
        String zoneName = "s" + Beldelin.getServerId();
        String roleLevel = "";
        String roleCTime = "";

        if (args.containsKey("roleId")) {
            roleId = args.getString("roleId");
        }

        if (args.containsKey("roleName"))
        {
            roleName = args.getString("roleName");
        }

        if (args.containsKey("zoneName")) {
            zoneName = args.getString("zoneName");
        }

        if (args.containsKey("roleLevel")) {
            roleLevel = args.getString("roleLevel");
        }

        // The role's creation time is the long roleCTime, as the other adapters read it.
        if (args.containsKey("roleCTime")) {
            roleCTime = String.valueOf(args.getLong("roleCTime"));
        }

        // All five values are passed as strings, with the long creation time written in decimal
        // form, e.g. 1500000000 becomes "1500000000".
        GameCatSDK.SynSdkRoleInfo(activity, roleId, roleName, zoneName, roleLevel, roleCTime, new YxmRoleInfoCallback(this));
    }
}
