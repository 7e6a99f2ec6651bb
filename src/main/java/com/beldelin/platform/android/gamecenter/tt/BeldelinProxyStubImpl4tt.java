/*
 * Connects the Beldelin platform's channel interface to TTSDKV2. Lifecycle calls are forwarded to
 * the SDK, login, exit and payment go through its callback objects, and role data is submitted
 * from a Bundle. onCreate(Application) prepares the SDK, and init then starts it with a screen
 * orientation read from the platform metadata. A purchase first asks the Beldelin server for a
 * "tt" order through TTOrderCallback. startPayment is the static helper that turns an amount in
 * fen and an order id into a PayInfo and starts the SDK payment.
 */
package com.beldelin.platform.android.gamecenter.tt;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinUtil;
import com.wett.cooperation.container.TTSDKV2;
import com.wett.cooperation.container.bean.GameInfo;
import com.wett.cooperation.container.bean.PayInfo;

import java.util.Date;

public class BeldelinProxyStubImpl4tt implements BeldelinProxyStub {
	/**
	 * Set by init for its metadata read.
	 */
	BeldelinProxy beldelinProxy;
	/**
	 * Replaced by each doLogin call; reLogin leaves it unchanged.
	 */
	Beldelin.LoginListener loginListener;

	/**
	 * The order id serves as both the trade number and the extra info, and the charge date is the
	 * current time in milliseconds.
	 */
	static void startPayment(BeldelinProxyStubImpl4tt stub, Activity activity,
			int amountInFen, String productName, String orderId,
			Beldelin.PurchaseDialogListener purchaseDialogListener) {
		PayInfo payInfo = new PayInfo();
		payInfo.setBody(productName);
		// Dividing by 100.0 keeps the fraction: 600 fen becomes 6.0 and 1 fen becomes 0.01.
		payInfo.setCpFee(amountInFen / 100.0);
		payInfo.setCpTradeNo(orderId);
		payInfo.setServerName(Beldelin.getServerId());
		payInfo.setExInfo(orderId);
		payInfo.setSubject(productName);
		payInfo.setPayMethod("ALL");
		payInfo.setCpCallbackUrl(Beldelin.getPayInterfaceUrl("tt/payinterface.php"));
		payInfo.setChargeDate(new Date().getTime());
		// TTPayCallback receives the stub, the order id and the purchase listener.
		TTSDKV2.getInstance().pay(activity, payInfo,
				new TTPayCallback(stub, orderId, purchaseDialogListener));
	}

	@Override
	public void doLogin(Activity activity, Beldelin.LoginListener loginListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4tt", "login");
		// The listener is stored before TTSDKV2.login starts, so the field is already set when the
		// callback runs.
		this.loginListener = loginListener;
		TTSDKV2.getInstance().login(activity, new TTLoginCallback(this,activity, loginListener));
	}

	@Override
	public void exit(Activity activity, Beldelin.ExitCallback exitCallback) {
		BeldelinUtil.logd("KunlunProxyStubImpl4tt", "exit");
		// Exit is carried out by uninitialising the SDK, and TTExitCallback is given exitCallback.
		TTSDKV2.getInstance().uninit(activity, new TTExitCallback(this,exitCallback));
	}

	/**
	 * An absent Beldelin.tt.isLandScape key reads as false and gives portrait. The GameInfo is
	 * newly created and has no fields set here.
	 */
	@Override
	public void init(Activity activity, Beldelin.initCallback initCallback) {
		beldelinProxy = BeldelinProxy.getInstance();
		BeldelinUtil.logd("KunlunProxyStubImpl4tt", "init");
		boolean isLandscape = beldelinProxy.getMetaData().getBoolean(
				"Beldelin.tt.isLandScape");
		int orientation;
		if (isLandscape) {
			orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		} else {
			orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}
		GameInfo gameInfo = new GameInfo();
		TTSDKV2.getInstance().init(activity, gameInfo,false,orientation,new TTInitCallback(this,initCallback, activity));
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		TTSDKV2.getInstance().onActivityResult(activity, requestCode, resultCode, data);
		BeldelinUtil.logd("KunlunProxyStubImpl4tt", "onActivityResult: "
				+ "requestCode=" + requestCode + "," + "resultCode="
				+ resultCode + "," + "data=" + data);
	}

	/**
	 * Receives the Application and prepares the SDK. Here the log comes before the SDK call,
	 * whereas the Activity hooks log after forwarding.
	 */
	@Override
	public void onCreate(Application app) {
		BeldelinUtil.logd("KunlunProxyStubImpl4tt", "onCreate");
		TTSDKV2.getInstance().prepare(app);
	}

	@Override
	public void onDestroy(Activity activity) {
		TTSDKV2.getInstance().onDestroy(activity);
		BeldelinUtil.logd("KunlunProxyStubImpl4tt", "onDestroy");
	}

	protected void onNewIntent(Intent intent) {
		TTSDKV2.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause(Activity activity) {
		// The float view is hidden before the SDK pause, and onResume shows it again before the
		// SDK resume.
		TTSDKV2.getInstance().hideFloatView(activity);
		TTSDKV2.getInstance().onPause(activity);
		BeldelinUtil.logd("KunlunProxyStubImpl4tt", "onPause");
	}

	@Override
	public void onRestart(Activity activity) {
		TTSDKV2.getInstance().onRestart(activity);
		BeldelinUtil.logd("KunlunProxyStubImpl4tt", "onRestart");
	}

	@Override
	public void onResume(Activity activity) {
		TTSDKV2.getInstance().showFloatView(activity);
		TTSDKV2.getInstance().onResume(activity);
		BeldelinUtil.logd("KunlunProxyStubImpl4tt", "onResume");
	}

	@Override
	public void onStop(Activity activity) {
		TTSDKV2.getInstance().onStop(activity);
		BeldelinUtil.logd("KunlunProxyStubImpl4tt", "onStop");
	}

	@Override
	public void purchase(Activity activity, String productName,
			int amountInFen, int productCount, String cpOrderId,
			final Beldelin.PurchaseDialogListener purchaseDialogListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4tt", "purchase:" + productName
				+ "," + amountInFen + "," + productCount + "," + cpOrderId);
		// cpOrderId goes both to prepareSingleChannelPurchase and to TTOrderCallback, along with
		// the amount in fen, the name and the count.
		Beldelin.prepareSingleChannelPurchase(activity, cpOrderId,
				purchaseDialogListener);
		
		Beldelin.getOrder("tt", new TTOrderCallback(this,activity,amountInFen,productName,cpOrderId,productCount,purchaseDialogListener));
	}

	@Override
	public void reLogin(Activity activity, Beldelin.LoginListener loginListener) {
		// Only asks TTSDKV2 to log out. The new loginListener is not stored, so the field keeps
		// the one from doLogin.
		BeldelinUtil.logd("KunlunProxyStubImpl4tt", "logout");
		TTSDKV2.getInstance().logout(activity);
	}

	public void submitRoleInfo(Activity activity, Bundle roleInfo) {
		String roleId = roleInfo.getString("roleId");
		String roleName = roleInfo.getString("roleName");
		// roleLevel comes as a String, as in every adapter; a missing one gives 0, while missing
		// roleId and roleName give null.
		int roleLevel = Integer.parseInt(roleInfo.getString("roleLevel", "0"));
		// A roleLevel that is not an integer, such as "3a", makes parseInt above throw
		// NumberFormatException, so nothing is submitted.
		TTSDKV2.getInstance().submitGameRoleInfo(activity, Beldelin.getServerId(),
				roleId, roleName, roleLevel, null);
	}
}
