/*
 * Connects the game platform's Beldelin proxy to the UCGameSdk for setup, login, logout, exit,
 * role reporting and payment. init reads the activity's meta-data into SDK parameters, registers
 * the shared eventReceiver and starts the SDK, or shows a network dialog when offline. purchase
 * asks the server for an order through Beldelin.getOrder, and the static doPay then starts the SDK
 * payment with the order's callback info. The fields hold state shared between these steps: the
 * listeners to answer later, the account and sign sent with each payment, and isPaying, which
 * onResume reads to report the payment window closing.
 */
package com.beldelin.platform.android.gamecenter.aligames;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCLogLevel;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.beldelin.platform.widget.BeldelinDialog;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BeldelinProxyStubImpl4aligames implements BeldelinProxyStub {

    BeldelinProxy proxy;
    Activity activity;
    Beldelin.LoginListener loginListener;
    Beldelin.PurchaseDialogListener purchaseDialogListener;
    Beldelin.ExitCallback exitCallback;
    public Beldelin.initCallback mCallback;
    private String roleId = ""; // 角色Id
    private String roleName = ""; // 角色名称
    private String roleLevel = ""; // 角色等级
    String accountId = "";
    String sign = "";
    private String serverId = "0"; // 区服Id
    /**
     * Set by doPay just before the SDK pay call and cleared by onResume or clearPaying, so one
     * payment produces at most one close report.
     */
    boolean isPaying = false;
    String callbackInfo = "";
    /**
     * True once init has finished a duplicate launch; every later lifecycle method then only logs,
     * and onDestroy skips unregistering the receiver.
     */
    public boolean mRepeatCreate = false;
    public boolean isAutoLogin = true;

    /**
     * Created with this stub, so the receiver can reach the fields above when SDK events arrive.
     */
    private SDKEventReceiver eventReceiver = new SdkEventReceiverImpl(this);

    // Starts the UC payment for an order created by the server
    static void doPay(BeldelinProxyStubImpl4aligames impl, String callbackInfo, String amount,
            Beldelin.PurchaseDialogListener listener) {
        // The listener is stored on the stub so that onResume can still answer it after the
        // payment window returns.
        impl.purchaseDialogListener = listener;
        Map<String, String> payParams = new HashMap<String, String>();
        payParams.put("callbackInfo", callbackInfo);
        payParams.put("notifyUrl", Beldelin.getPayInterfaceUrl("aligames/payinterface.php"));
        payParams.put("amount", amount);
        // The order's callback info serves as both callbackInfo and cpOrderId.
        payParams.put("cpOrderId", callbackInfo);
        payParams.put("accountId", impl.accountId);
        payParams.put("signType", "MD5");
        SDKParams sdkParams = new SDKParams();
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.putAll(payParams);
        sdkParams.putAll(paramMap);
        // The sign is added to the SDK parameters directly rather than through the copied map.
        sdkParams.put("sign", impl.sign);
        BeldelinUtil.logd("KunlunProxyStubImpl4aligames", sdkParams.toString());
        try {
            // Both the flag and the callback info must be set before pay is called, because
            // onResume reports the close using exactly these two values.
            impl.isPaying = true;
            impl.callbackInfo = callbackInfo;
            UCGameSdk.defaultSdk().pay(impl.activity, sdkParams);
        } catch (Exception e) {
            BeldelinUtil.logd("KunlunProxyStubImpl4aligames", "uc_pay_error:" + e.getMessage());
            // Only exceptions thrown synchronously by pay reach this branch; they are reported as
            // code -1.
            listener.onComplete(-1, "uc onPaymentError");
        }
    }

    // The Bundle a LoginListener gets with a failure: the message under "msg"
    private static Bundle message(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        return bundle;
    }

    /**
     * Resets the flag so that the next onResume does not report a payment close for this order.
     */
    static void clearPaying(BeldelinProxyStubImpl4aligames impl) {
        impl.isPaying = false;
    }

    // Tries the current method name first, then the older misspelled one
    private void callReceiverMethod(String methodName,String methodNameOld){
    	try {
    		// Looks up the method by reflection with a single SDKEventReceiver parameter and
    		// invokes it on the default SDK instance.
    		Method method=UCGameSdk.class.getDeclaredMethod(methodName,SDKEventReceiver.class);
    		method.invoke(UCGameSdk.defaultSdk(), eventReceiver);
		} catch (Exception e) {
			try {
				// Fallback lookup; if neither name exists or either call throws, the receiver
				// stays unregistered and the caller gets no error.
				Method method=UCGameSdk.class.getDeclaredMethod(methodNameOld,SDKEventReceiver.class);
				method.invoke(UCGameSdk.defaultSdk(), eventReceiver);
			} catch (Exception e2) {
			}
		}
    }

	@Override
	public void doLogin(Activity activity, Beldelin.LoginListener callback) {
		BeldelinUtil.logd("KunlunProxyStubImpl4aligames", "login");
		loginListener = callback;
		try {
			// Only exceptions thrown during the call are reported from here; both kinds use code
			// -104, with the text stored under "msg".
			UCGameSdk.defaultSdk().login(activity, null);
		} catch (AliLackActivityException e) {
			callback.onComplete(-104, message("登录错误：" + e.getMessage()));
		} catch (AliNotInitException e) {
			callback.onComplete(-104, message("登录错误：" + e.getMessage()));
		}

	}

	@Override
	public void exit(Activity activity, Beldelin.ExitCallback callback) {
		exitCallback = callback;
		// The callback is stored before the runnable is posted, so ExitRunnable can read it when
		// it runs on the UI thread.
		activity.runOnUiThread(new ExitRunnable(this, activity));
	}

	@Override
	public void init(Activity activity, Beldelin.initCallback callback) {
		proxy = BeldelinProxy.getInstance();
		this.activity = activity;
		this.mCallback = callback;
		BeldelinUtil.logd("KunlunProxyStubImpl4aligames", "init");
		int flag = activity.getIntent().getFlags();
		// A launch intent carrying this flag means the activity is already running; this instance
		// marks itself as a repeat and finishes without touching the SDK.
		if ((flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) { // Activity
																	// is
																	// already
																	// started.
			Log.i("aligames", "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
			mRepeatCreate = true;
			activity.finish();
			return;
		}

		// isAutoLogin keeps its default of true unless the meta-data explicitly provides the key.
		if (proxy.getMetaData().containsKey("Beldelin.autoLogin")) {
			isAutoLogin = proxy.getMetaData().getBoolean("Beldelin.autoLogin");
		}

		GameParamInfo gpInfo = new GameParamInfo();
		gpInfo.setGameId(proxy.getMetaData().getInt("Beldelin.uc.gameId"));
		gpInfo.setEnablePayHistory(proxy.getMetaData().getBoolean(
				"Beldelin.uc.payHistory"));
		gpInfo.setEnableUserChange(proxy.getMetaData().getBoolean(
				"Beldelin.uc.userChange"));
		
		if (proxy.getMetaData().containsKey("Beldelin.uc.serverId")) {
			// String.valueOf accepts whatever type the meta-data holds, so an integer 3 becomes
			// "3"; without the key the id stays "0".
			serverId = String.valueOf(proxy.getMetaData().get("Beldelin.uc.serverId"));
		}

		String pullupInfo = activity.getIntent().getDataString(); // 获取onCreate时pulup的参数
		BeldelinUtil.logd("KunlunProxyStubImpl4aligames", "pullupInfo:" + pullupInfo);
	
		boolean debugMode = proxy.getMetaData().getBoolean("Beldelin.uc.isDebug");
		// The debug flag sets both the log level (DEBUG rather than ERROR) and the debugMode
		// parameter below.
		UCLogLevel logLevel = debugMode ? UCLogLevel.DEBUG : UCLogLevel.ERROR;
		
		boolean isLandscape = proxy.getMetaData().getBoolean("Beldelin.uc.isLandscape");
		gpInfo.setOrientation(isLandscape?UCOrientation.LANDSCAPE:UCOrientation.PORTRAIT);

		SDKParams sdkParams = new SDKParams();
		sdkParams.put("logLevel", logLevel);
		sdkParams.put("debugMode", debugMode);
		sdkParams.put("gameParams", gpInfo);
		sdkParams.put("pullup_info", pullupInfo);

			// The receiver is registered before initSdk is called, so it is already in place when
			// initialization starts.
			callReceiverMethod("registerSDKEventReceiver","registeSDKEventReceiver");
		// When the device is offline, the SDK is not initialized at all; the dialog's listeners
		// decide between opening settings and quitting.
		if (BeldelinUtil.isNetworkAvailable(activity))
			try {
				UCGameSdk.defaultSdk().initSdk(activity, sdkParams); // 初始化SDK
			} catch (AliLackActivityException e) {
				BeldelinToastUtil.showMessage(activity, "初始化失败，请重启游戏");
				// Initialization failure is reported to the init callback as -1, after a toast
				// asking the player to restart.
				mCallback.onComplete(-1, "error:"+e.getMessage());
			}
		else {
            BeldelinDialog dialog = new BeldelinDialog(activity);
            dialog.setTitle("网络未连接,请设置网络");
            dialog.setPositiveButton("设置", new NetworkSettingsListener(this, activity));
            dialog.setNegativeButton("退出", new NetworkCancelListener(this));
            dialog.show();
		}
	}


	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent intent) {
		BeldelinUtil.logd("KunlunProxyStubImpl4aligames", "onActivityResult: requestCode="
				+ requestCode + ",resultCode=" + resultCode + ",data=" + intent);
		if(mRepeatCreate){
			Log.i("aligames", "onActivityResult is repeat activity!");
		}
	}

	@Override
	public void onCreate(Application application) {
		BeldelinUtil.logd("KunlunProxyStubImpl4aligames", "onCreate");
	}

	@Override
	public void onDestroy(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4aligames", "onDestroy");
		if(mRepeatCreate){
			Log.i("aligames", "onDestroy is repeat activity!");
		}else{
			// Only the instance that went through init registered the receiver, so only that
			// instance removes it.
			callReceiverMethod("unregisterSDKEventReceiver","unregisteSDKEventReceiver");
			
		}
	}

	public void onNewIntent(Activity activity, Intent intent) {
		BeldelinUtil.logd("KunlunProxyStubImpl4aligames", "onNewIntent");
		if(mRepeatCreate){
			Log.i("aligames", "onNewIntent is repeat activity!");
		}
	}

	@Override
	public void onPause(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4aligames", "onPause");
		if(mRepeatCreate){
			Log.i("aligames", "AppActivity:onPause is repeat activity!");
		}
	}

	@Override
	public void onRestart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4aligames", "onRestart");
		if(mRepeatCreate){
			Log.i("aligames", "onRestart is repeat activity!");
		}
	}

	@Override
	public void onResume(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4aligames", "onResume");
		if(mRepeatCreate){
			Log.i("onResume", "is repeat activity!");
		}else{
		// Coming back to the activity after doPay is treated as the payment window closing. Both
		// listeners are given code 0, and the flag is cleared first so that a second resume
		// reports nothing.
		if (isPaying && null != purchaseDialogListener) {
			isPaying = false;
			if (null != proxy.purchaseListener) {
				proxy.purchaseListener.onComplete(0, callbackInfo);
			}
			purchaseDialogListener.onComplete(0,
					"uc onPaymentClose");
			BeldelinUtil.logd("KunlunProxyStubImpl4aligames", "uc pay_dialog close");
		}
		}
	}

	public void onStart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4aligames", "onStart");
		if(mRepeatCreate){
			Log.i("aligames", "onStart is repeat activity!");
		}
	}

	@Override
	public void onStop(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4aligames", "onStop");
		if(mRepeatCreate){
			Log.i("aligames", "onStop is repeat activity!");
		}
	}

	@Override
	public void purchase(final Activity activity, String productName,
			int price, int count, String orderId,
			final Beldelin.PurchaseDialogListener callback) {
		BeldelinUtil.logd("KunlunProxyStubImpl4aligames",
				"purchase:" + productName + "," + price + "," + count + ","
						+ orderId);
		// The channel purchase is prepared and a loading dialog is shown before the server order
		// request starts.
		Beldelin.prepareSingleChannelPurchase(activity, orderId, callback);
		BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
		final DecimalFormat dft = (DecimalFormat) NumberFormat
				.getInstance(Locale.CHINESE);
		// The price arrives in fen and is divided by 100 with two forced decimals: 650 becomes
		// "6.50", and 5 becomes ".05", because '#' prints no leading zero.
		dft.applyPattern("#####.00");
		final String fen2yuan = dft.format(price / 100f);
		List<String> extList = new ArrayList<String>();
		// Each entry joins key and value with a quote-colon-quote sequence, so it reads as a
		// quoted key/value fragment such as amount":"6.50.
		extList.add("amount\":\"" + fen2yuan);
		extList.add("notifyUrl\":\"" + Beldelin.getPayInterfaceUrl("aligames/payinterface.php"));
		extList.add("accountId\":\"" + accountId);
		extList.add("game_id\":\"" + proxy.getMetaData().getInt("Beldelin.uc.gameId"));
		Beldelin.setPayOrderExt(extList);
		// OrderCallback receives the formatted amount and the purchase listener for the payment
		// step that follows the order reply.
		Beldelin.getOrder("aligames", new OrderCallback(this, activity, fen2yuan, callback));
	}


	@Override
	public void reLogin(Activity activity, Beldelin.LoginListener callback) {
		BeldelinUtil.logd("KunlunProxyStubImpl4aligames", "logout");
		try {
			// Logout errors are reported to the callback as -105 for a missing activity and -104
			// for an uninitialized SDK.
			UCGameSdk.defaultSdk().logout(activity, null);
		} catch (AliLackActivityException e) {
			callback.onComplete(-105, message("登出错误：" + e.getMessage()));
		} catch (AliNotInitException e) {
			callback.onComplete(-104, message("登出错误：" + e.getMessage()));
		}
	}
	
	public void submitRoleInfo(Activity activity, Bundle roleData) {
		try {
			SDKParams data = new SDKParams();
			data.put("zoneId", Beldelin.getServerId());
			if(roleData.containsKey("zoneName")){
				data.put("zoneName", String.valueOf(roleData.get("zoneName")));
			}else{
				// Without a zoneName, one is made from the server id, so server 12 gives "s12".
				data.put("zoneName", "s"+Beldelin.getServerId());
			}
			if(roleData.containsKey("roleId")){
				// The role fields are overwritten only for keys that are present, so values from
				// an earlier call remain when a later bundle omits them.
				roleId = String.valueOf(roleData.get("roleId"));
				data.put("roleId", roleId);
			}
			
			if(roleData.containsKey("roleName")){
				roleName = String.valueOf(roleData.get("roleName"));
				data.put("roleName", roleName);
			}
            if(roleData.containsKey("roleLevel")){
                roleLevel = String.valueOf(roleData.get("roleLevel"));
                // roleLevel must be numeric text; for example "35" is sent as the long 35.
                data.put("roleLevel", Long.valueOf(roleLevel));
            }
            if(roleData.containsKey("roleCTime")){
            	// roleCTime is read only when the key exists and is sent as a long.
            	data.put("roleCTime", roleData.getLong("roleCTime"));
			}
            UCGameSdk.defaultSdk().submitRoleData(activity, data);
		} catch (AliNotInitException e) {
			// SDK state errors from role submission are only logged; nothing is reported back to
			// the caller.
			BeldelinUtil.logd("KunlunProxyStubImpl4aligames", e.getMessage());
		} catch (AliLackActivityException e) {
			BeldelinUtil.logd("KunlunProxyStubImpl4aligames", e.getMessage());
		}
}

}
