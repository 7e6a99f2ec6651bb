/*
 * Connects the Beldelin platform calls to the JugameSDK singleton. init reads the cp id, game id
 * and orientation from the proxy metadata and starts the SDK. doLogin, reLogin and onDestroy hand
 * control to the SDK with callback objects that receive this instance. purchase asks
 * Beldelin.getOrder for a "jugame" order. startPay and clearReLoginFlag are package-private
 * statics that take the instance explicitly. startPay reads roleId, which only submitRoleInfo
 * sets, so a payment made before any role submission carries a null role id.
 */
package com.beldelin.platform.android.gamecenter.ju;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import cn.jugame.sdk.JugameSDK;
import cn.jugame.sdk.SDKOrientation;
import cn.jugame.sdk.entity.GameParams;
import cn.jugame.sdk.entity.PayParams;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import java.text.DecimalFormat;

public class BeldelinProxyStubImpl4ju implements BeldelinProxyStub{
	Activity activity;
	BeldelinProxy proxy;
	int gameId;
	private int cpId;
	String roleId;
	Beldelin.initCallback initCallback;
	Beldelin.LoginListener loginListener;
	/**
	 * Set to true by reLogin and reset only through clearReLoginFlag; nothing in this class reads
	 * it.
	 */
	boolean reLoginInProgress=false;

	// 金额单位为分，转换为元后下单
	static void startPay(BeldelinProxyStubImpl4ju impl, Activity activity, String ext, String payInfo, int amount, Beldelin.PurchaseDialogListener purchaseDialogListener) {
		// The amount arrives in fen. Formatting to at most two decimals and parsing back yields
		// yuan: 1999 becomes 19.99, and 5 becomes 0.05.
		DecimalFormat format = new DecimalFormat("######0.00");
		PayParams payParams = new PayParams();
		payParams.setAmount(Double.parseDouble(format.format(amount / 100.0)));
		payParams.setPayInfo(payInfo);
		payParams.setRoleId(impl.roleId);
		// This runs before the try block, so a non-numeric server id throws to the caller instead
		// of reporting -1 through the listener.
		payParams.setServerId(Integer.parseInt(Beldelin.getServerId()));
		payParams.setExt(ext);
		try{
			// Only failures thrown by this call reach the catch, which reports code -1 with a
			// short message to the purchase listener.
			JugameSDK.getInstance().pay(activity, payParams, new JugamePayCallback(impl, purchaseDialogListener, activity, ext));
		}catch (Exception e) {
			BeldelinUtil.logd("KunlunProxyStubImpl4ju", "支付异常:"+e.getMessage());
			purchaseDialogListener.onComplete(-1, "异常");
		}
	}

	static void clearReLoginFlag(BeldelinProxyStubImpl4ju impl) {
		impl.reLoginInProgress=false;
	}

	@Override
	public void doLogin(Activity activity, Beldelin.LoginListener loginListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4ju", "login");
		this.activity=activity;
		this.loginListener=loginListener;
		// The progress dialog is shown before the SDK login starts; this method itself never
		// dismisses it.
		BeldelinToastUtil.showProgressDialog(this.activity, "", "加载中……");
		JugameSDK.getInstance().login(activity, new JugameLoginCallback(this, loginListener));
	}
	@Override
	public void exit(Activity activity, Beldelin.ExitCallback exitCallback) {
		// Exit never shows a dialog of its own: it only tells a non-null callback that no dialog
		// was shown, and a null callback makes the call a no-op.
		if (exitCallback!=null) {
			BeldelinUtil.logd("KunlunProxyStubImpl4ju", "exit");
			exitCallback.onNodialog();
		}
	}

	@Override
	public void init(Activity activity, Beldelin.initCallback initCallback) {
		BeldelinUtil.logd("KunlunProxyStubImpl4ju", "init");
		proxy=BeldelinProxy.getInstance();
		this.initCallback=initCallback;
		// A missing boolean key reads as false and a missing int key as 0, so an absent
		// orientation flag leaves the SDK in portrait.
		boolean isLandScape= proxy.getMetaData().getBoolean("Beldelin.ju.isLandScape");
		cpId=proxy.getMetaData().getInt("Beldelin.ju.cpid");
		gameId=proxy.getMetaData().getInt("Beldelin.ju.gameid");
		SDKOrientation orientation = SDKOrientation.PORTRAIT;
	    if(isLandScape)
	    	orientation=SDKOrientation.LANDSCAPE;
	    GameParams gameParams = new GameParams();
	    gameParams.setCpId(cpId);
	    gameParams.setGameId(gameId);
	    try{
	    	 // If initialisation throws, the caller's callback gets -1 with "error" and the
	    	 // exception message is logged.
	    	 JugameSDK.getInstance().initSDK(activity, false, orientation, gameParams, new JugameInitCallback(this,initCallback,activity));
	    }catch (Exception e) {
	    	initCallback.onComplete(-1, "error");
	    	BeldelinUtil.logd("KunlunProxyStubImpl4ju", "error:"+e.getMessage());
	    }
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		BeldelinUtil.logd("KunlunProxyStubImpl4ju", "onActivityResult: requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
	}

	@Override
	public void onCreate(Application application) {
		BeldelinUtil.logd("KunlunProxyStubImpl4ju", "onCreate");
	}

	@Override
	public void onDestroy(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4ju", "onDestroy");
		// Destroying the host activity logs the SDK account out, using a callback that holds this
		// instance.
		JugameSDK.getInstance().logout(activity, new JugameLogoutCallback(this, activity));
	}

	@Override
	public void onPause(Activity activity) {
		JugameSDK.getInstance().onPause();
		BeldelinUtil.logd("KunlunProxyStubImpl4ju", "onPause");
	}

	@Override
	public void onRestart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4ju", "onRestart");
	}

	@Override
	public void onResume(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4ju", "onResume");
		JugameSDK.getInstance().onResume();
	}

	@Override
	public void onStop(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4ju", "onStop");
	}

	@Override
	public void purchase(final Activity activity, String purchaseInfo,int gameMoney, int rate, String extData,final Beldelin.PurchaseDialogListener purchaseDialogListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4ju", "purchase:" + purchaseInfo + "," + gameMoney + "," + rate  + "," + extData);
		// The order is fixed: prepare the single-channel purchase, show the dialog, then request
		// an order. gameMoney goes on to the order callback and startPay treats its amount as fen;
		// rate is not passed on.
		Beldelin.prepareSingleChannelPurchase(activity, extData, purchaseDialogListener);
		BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
		Beldelin.getOrder("jugame", new JugameOrderCallback(this, activity, purchaseInfo, gameMoney, purchaseDialogListener));
	}
	@Override
	public void reLogin(Activity activity, Beldelin.LoginListener loginListener) {
		reLoginInProgress=true;
		BeldelinUtil.logd("KunlunProxyStubImpl4ju", "relogin");
		// Unlike doLogin, the loginListener argument is not stored here; the flag is raised before
		// the SDK logout begins.
		JugameSDK.getInstance().logout(activity, new JugameReLoginCallback(this, activity));
	}
	
	public void submitRoleInfo(Activity activity,Bundle roleInfoMap){
		// A bundle without "roleId" sets roleId to null, replacing any earlier value.
		roleId=roleInfoMap.getString("roleId");
	}
}
