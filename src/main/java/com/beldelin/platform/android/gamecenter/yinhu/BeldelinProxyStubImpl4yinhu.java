/*
 * Adapts the Beldelin platform calls to the Yinhu SDK. Login, re-login, exit and payment each
 * store the caller's listener on this instance and then post a runnable to the SDK's main thread.
 * The SDK's results return through the YinhuSdkListener built in the constructor. init must run
 * first: it registers that listener, then calls the SDK's init and onCreate. Activity lifecycle
 * events are forwarded to the SDK one for one, and submitRoleInfo merges Bundle values into the
 * stored role fields before reporting them.
 */
package com.beldelin.platform.android.gamecenter.yinhu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.yinhu.sdk.IYHActivitySDKListener;
import com.yinhu.sdk.UserExtraData;
import com.yinhu.sdk.YHLogger;
import com.yinhu.sdk.YHSDK;
import com.yinhu.sdk.plugin.YinHuUser;

/**
 * Adapter that routes the Beldelin platform calls to the Yinhu SDK; it keeps the last login,
 * purchase, init and exit listeners in fields so the helper runnables and YinhuSdkListener can
 * reach them later.
 */
public class BeldelinProxyStubImpl4yinhu implements BeldelinProxyStub {
	/**
	 * Fetched in init; activity is stored by doLogin and reLogin before their runnables are
	 * posted, so those runnables see the caller's activity.
	 */
	BeldelinProxy proxy;
	Activity activity;

	/**
	 * These role fields persist across submitRoleInfo calls, so a key missing from a later Bundle
	 * resends the value from an earlier call or these defaults (vipLevel starts as "VIP0").
	 */
	int serverId = 0;
	String serverName = "";
	String roleId = "";
	String roleName = "";
	String roleLevel = "";
	int moneyNum = 0;
	String vipLevel = "VIP0";
	String gameName = "";
	String roleGameName = "";

    IYHActivitySDKListener sdkListener;
    Beldelin.LoginListener loginListener;
    Beldelin.PurchaseDialogListener purchaseDialogListener;
	Beldelin.initCallback initCallback;
    Beldelin.ExitCallback exitCallback;

    public BeldelinProxyStubImpl4yinhu() {
        // Built once per instance and registered with the SDK only in init, so it must exist
        // before init is called.
        sdkListener = new YinhuSdkListener(this);
    }

    // Keeps the purchase listener and starts the SDK payment on the main thread
    static void startPayment(BeldelinProxyStubImpl4yinhu impl, String orderId, int amount, String productName,
            Beldelin.PurchaseDialogListener listener) {
        // The listener is stored before the runnable is posted so it is already in place when the
        // SDK reports the payment result.
        impl.purchaseDialogListener = listener;
        YHSDK.getInstance().runOnMainThread(new YinhuPayRunnable(impl, orderId, amount, productName));
    }

	@Override
	public void doLogin(Activity act, Beldelin.LoginListener listener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yinhu", "login");
		// Both fields are set before posting so the login runnable, which receives this instance,
		// reads the current activity and listener.
		activity = act;
        this.loginListener = listener;
		YHSDK.getInstance().runOnMainThread(new YinhuLoginRunnable(this));
	}

	@Override
	public void exit(Activity act, Beldelin.ExitCallback callback) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yinhu", "exit");
        // The callback is stored before the exit runnable is posted, for the same reason as in
        // doLogin.
        this.exitCallback = callback;
		YHSDK.getInstance().runOnMainThread(new YinhuExitRunnable(this));
	}

	@Override
	public void init(Activity act, Beldelin.initCallback cb) {
		proxy = BeldelinProxy.getInstance();
		BeldelinUtil.logd("KunlunProxyStubImpl4yinhu", "init");
		this.initCallback = cb;
		// Debug logging is configured from manifest metadata before the SDK is initialised.
		YHLogger.DEBUG_MODES = proxy.getMetaData().getBoolean("Beldelin.yinhu.isDebug");
		// The listener is registered before init so callbacks raised during init reach it; the
		// SDK's onCreate is invoked here because onCreate(Application) below only logs.
		YHSDK.getInstance().setSDKListener(sdkListener);
		YHSDK.getInstance().init(act);
		YHSDK.getInstance().onCreate();
	}

	public void onStart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yinhu", "onStart");
		YHSDK.getInstance().onStart();
	}

    @Override
    public void onRestart(Activity activity) {
            BeldelinUtil.logd("KunlunProxyStubImpl4yinhu", "onRestart");
        YHSDK.getInstance().onRestart();
    }

	@Override
	public void onResume(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yinhu", "onResume");
        YHSDK.getInstance().onResume();
	}

	@Override
	public void onPause(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yinhu", "onPause");
        YHSDK.getInstance().onPause();
	}

	@Override
	public void onStop(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yinhu", "onStop");
        YHSDK.getInstance().onStop();
	}

	@Override
	public void onDestroy(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yinhu", "onDestroy");
        YHSDK.getInstance().onDestroy();
	}

	@Override
	public void onCreate(Application app) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yinhu", "onCreate");
	}

	@Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
            BeldelinUtil.logd("KunlunProxyStubImpl4yinhu", "onActivityResult: requestCode="
                                    + requestCode + ",resultCode=" + resultCode + ",data=" + data);
        YHSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        BeldelinUtil.logd("KunlunProxyStubImpl4yinhu", "onNewIntent");
        YHSDK.getInstance().onNewIntent(intent);
    }


    public void onConfigurationChanged(Configuration newConfig) {
        BeldelinUtil.logd("KunlunProxyStubImpl4yinhu", "onConfigurationChanged");
        YHSDK.getInstance().onConfigurationChanged(newConfig);
    }

	@Override
	public void purchase(Activity activity, String productName, int price,
						 int count, String orderId, Beldelin.PurchaseDialogListener listener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yinhu", "purchase:" + productName + "," + price
                + "," + count + "," + orderId);
		// The purchase is prepared with the platform first; then a progress dialog covers the
		// order request. count is only logged and is not passed on to the order callback.
		Beldelin.prepareSingleChannelPurchase(activity, orderId, listener);

		BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
		Beldelin.getOrder("yinhu", new YinhuOrderCallback(this, activity, price, productName, listener));
	}

	@Override
	public void reLogin(Activity act, Beldelin.LoginListener listener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4yinhu", "logout");
		activity = act;
        this.loginListener = listener;
        YHSDK.getInstance().runOnMainThread(new YinhuReLoginRunnable(this));
	}

    /**
     * 数据上报
     */
    public void submitRoleInfo(Activity activity, Bundle args)
    {
        UserExtraData extraData = new UserExtraData();

        // Integer.parseInt throws NumberFormatException if the platform server id is not a decimal
        // integer; the same id also builds the default server name.
        serverId = Integer.parseInt(Beldelin.getServerId());

        extraData.setServerID(serverId);
        // Example: server id "12" gives "s12", unless the Bundle carries zoneName.
        serverName = "s" + Beldelin.getServerId();
        if (args.containsKey("zoneName")) {
            serverName = args.getString("zoneName");
        }
        extraData.setServerName(serverName);

        if (args.containsKey("roleId")) {
            roleId = args.getString("roleId");
        }
        extraData.setRoleID(roleId);

        if (args.containsKey("roleName")) {
            roleName = args.getString("roleName");
        }
        extraData.setRoleName(roleName);

        if (args.containsKey("roleLevel")) {
            roleLevel = args.getString("roleLevel");
        }
        extraData.setRoleLevel(roleLevel);

        if (args.containsKey("roleBalance")) {
            // roleBalance must be a numeric string; it is parsed with Integer.parseInt, which
            // throws on anything else.
            moneyNum = Integer.parseInt(args.getString("roleBalance"));
        }
        extraData.setMoneyNum(moneyNum);

        if (args.containsKey("vipLevel")) {
            vipLevel = args.getString("vipLevel");
        }
        // The VIP level is sent through the SDK's "others" field.
        extraData.setOthers(vipLevel);

        if (args.containsKey("gameName")) {
            gameName = args.getString("gameName");
        }
        extraData.setGameName(gameName);

        extraData.setRoleGameName(roleGameName);

        // Without a roleIsNewCreate key the same data object is submitted twice, as type 1 and
        // then type 3; with the key, it is submitted once as type 2 when true and type 4 when
        // false.
        if (!args.containsKey("roleIsNewCreate")) {
        	extraData.setDataType(1);
            YinHuUser.getInstance().submitExtraData(extraData);

            extraData.setDataType(3);
            YinHuUser.getInstance().submitExtraData(extraData);
        } else {
            if (args.getBoolean("roleIsNewCreate")) {
            	extraData.setDataType(2);
            } else {
            	extraData.setDataType(4);
            }

            YinHuUser.getInstance().submitExtraData(extraData);
        }
    }
}
