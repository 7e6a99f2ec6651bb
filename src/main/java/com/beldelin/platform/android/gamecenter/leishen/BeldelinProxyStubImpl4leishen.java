/*
 * Connects the Beldelin platform calls to the RSDKPlatform singleton. init reads the app key,
 * secret and private key from the proxy metadata and initialises the platform, and most lifecycle
 * methods forward to that singleton. submitRoleInfo stores role fields and sends one analytics
 * event; startPay reuses those fields in the ProductInfo and the shared analyticsInfo. purchase
 * requests a "leishen" order through Beldelin.getOrder. init must run first: the platform field
 * that doLogin and exit use, and the proxy that startPay reads, are assigned only there.
 */
package com.beldelin.platform.android.gamecenter.leishen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinUtil;
import com.rsdk.framework.controller.impl.RSDKPlatform;
import com.rsdk.framework.controller.info.AnalyticsInfo;
import com.rsdk.framework.controller.info.ProductInfo;

public class BeldelinProxyStubImpl4leishen implements BeldelinProxyStub{
	private RSDKPlatform platform;
	BeldelinProxy proxy;
	private Beldelin.LoginListener loginListener;
	/**
	 * Replaced by a new object on each submitRoleInfo; startPay then writes order fields into
	 * whichever instance is current.
	 */
	AnalyticsInfo analyticsInfo = new AnalyticsInfo();
	
	String appKey;
	/**
	 * The role fields start as empty strings, so a payment made before any role submission sends
	 * "" rather than null.
	 */
	String gameUserId="";
	String roleName="";
	String roleLevel="";
	String vipLevel="";
	String platformUserId="";
	boolean debugMode=false;

	static void startPay(BeldelinProxyStubImpl4leishen impl, int gameMoney, String productName, String orderId, int rate, Beldelin.PurchaseDialogListener purchaseDialogListener) {
		ProductInfo productInfo = new ProductInfo();
		// The price and the product id are both the raw gameMoney as text.
		productInfo.setPrice(String.valueOf(gameMoney));
		productInfo.setProductName(productName);
		productInfo.setProductId(String.valueOf(gameMoney));
		// Integer division drops the remainder: gameMoney 605 with rate 10 gives "60" coins. A
		// rate of 0 throws ArithmeticException.
		productInfo.setCoinNum("" + gameMoney / rate);
		productInfo.setProductCount("1");
		String productType = "";
		// The product type stays empty unless the metadata defines the key.
		if (impl.proxy.getMetaData().containsKey("Beldelin.leishen.productName")) {
			productType = impl.proxy.getMetaData().getString("Beldelin.leishen.productName");
		}
		productInfo.setProductType(productType);
		productInfo.setZoneId(Beldelin.getServerId());
		productInfo.setGameUserId(impl.gameUserId);
		productInfo.setRoleUserName(impl.roleName);
		productInfo.setRoleLevel(impl.roleLevel);
		productInfo.setRoleVipLevel(impl.vipLevel);
		productInfo.setCurrency("CNY");
		// Order 123 gives private data of "123___" followed by the app key, which is why init
		// keeps appKey in a field.
		productInfo.setPrivateData(orderId + "___" + impl.appKey);
		// Before any role submission analyticsInfo is the empty one the field starts with.
		impl.analyticsInfo.setOrderID(orderId);
		// The analytics price is gameMoney/rate, while the product price above is the raw
		// gameMoney: 600 with rate 10 gives "600" and "60".
		impl.analyticsInfo.setPrice("" + gameMoney / rate);
		impl.analyticsInfo.setProductCount("1");
		impl.analyticsInfo.setCoinNum("" + gameMoney / rate);
		impl.analyticsInfo.setProductType(productType);
		impl.analyticsInfo.setCurrency("CNY");
		RSDKPlatform.getInstance().pay(productInfo, new LeishenPayCallback(impl, purchaseDialogListener));
	}

	@Override
	public void doLogin(Activity activity, Beldelin.LoginListener loginListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "login");
		this.loginListener=loginListener;
		// platform is null until init has run, so calling this first throws NullPointerException.
		platform.login("",new LeishenLoginCallback(this, activity, loginListener));
	}

	@Override
	public void exit(Activity activity, Beldelin.ExitCallback exitCallback) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "exit");
		// exit uses the field set by init, while the other methods call getInstance(), the same
		// singleton that init stored.
		platform.exit(new LeishenExitCallback(this, exitCallback));
		//关闭悬浮窗，防止其停留在界面上方
		RSDKPlatform.getInstance().hideToolBar();
	}

	@Override
	public void init(Activity activity, Beldelin.initCallback initCallback) {
		proxy=BeldelinProxy.getInstance();
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "init");
		debugMode=proxy.getMetaData().getBoolean("Beldelin.debugMode");
		platform=RSDKPlatform.getInstance();
		this.appKey=proxy.getMetaData().getString("Beldelin.leishen.appKey");
		// The secret and private key are only passed to platform.init and are not kept; only
		// appKey stays on the instance.
		final String appSecret=proxy.getMetaData().getString("Beldelin.leishen.appSecret");
		final String privateKey=proxy.getMetaData().getString("Beldelin.leishen.privateKey");
		platform.init(activity, appKey, appSecret, privateKey,new LeishenInitCallback(this, initCallback));
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onActivityResult: requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
		RSDKPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Application application) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onCreate");
	}

	@Override
	public void onDestroy(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onDestroy");
		RSDKPlatform.getInstance().onDestory();
	}

	public void onNewIntent(Activity activity, Intent intent) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onNewIntent");
		RSDKPlatform.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onPause");
		RSDKPlatform.getInstance().onPause();
	}

	@Override
	public void onRestart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onRestart");
		RSDKPlatform.getInstance().onRestart();
	}

	@Override
	public void onResume(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onResume");
		RSDKPlatform.getInstance().onResume();
	}


	public void onStart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onStart");
		RSDKPlatform.getInstance().onStart();
	}

	@Override
	public void onStop(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "onStop");
		RSDKPlatform.getInstance().onStop();
	}

	@Override
	public void purchase(Activity activity,String purchaseInfo, int gameMoney, int rate, String extData,Beldelin.PurchaseDialogListener purchaseDialogListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "purchase:" + purchaseInfo + "," + gameMoney + "," + rate  + "," + extData);
		// gameMoney, purchaseInfo and rate travel with the order callback. Unlike the ju variant,
		// no progress dialog is shown and no purchase preparation is done here.
		Beldelin.getOrder("leishen", new LeishenOrderCallback(this,activity, gameMoney, purchaseInfo, rate, purchaseDialogListener));
	}
	@Override
	public void reLogin(Activity activity, Beldelin.LoginListener loginListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "logout");
		// Switching accounts is left entirely to the platform; the loginListener argument is
		// ignored.
		RSDKPlatform.getInstance().accountSwitch();
	}
	
	public void submitRoleInfo(Activity activity,Bundle roleInfoMap){
		BeldelinUtil.logd("KunlunProxyStubImpl4leishen", "submitRoleInfo");
		// Each field is overwritten only when its key is present, so a partial bundle keeps the
		// earlier values of the rest.
		if (roleInfoMap.containsKey("roleId")) {
			gameUserId=roleInfoMap.getString("roleId");
		}
		if (roleInfoMap.containsKey("roleName")) {
			roleName=roleInfoMap.getString("roleName");
		}
		if (roleInfoMap.containsKey("roleLevel")) {
			roleLevel=roleInfoMap.getString("roleLevel");
		}
		if (roleInfoMap.containsKey("vipLevel")) {
			vipLevel=roleInfoMap.getString("vipLevel");
		}
		String roleCreateTime="";
		// The creation time is read as a long and sent as its decimal string; a missing key leaves
		// it empty.
		if (roleInfoMap.containsKey("roleCTime")) {
			roleCreateTime=String.valueOf(roleInfoMap.getLong("roleCTime"));
		}
		// A fresh object drops any order fields that an earlier startPay wrote into the previous
		// one.
		analyticsInfo = new AnalyticsInfo();
		analyticsInfo.setPlatformUserID(platformUserId);
		analyticsInfo.setGameUserID(gameUserId);
		analyticsInfo.setGameUserName(roleName);
		analyticsInfo.setRoleLevel(roleLevel);
		analyticsInfo.setRoleVipLevel(vipLevel);
		analyticsInfo.setZoneID(Beldelin.getServerId());
		// The zone name prefixes the server id with "s": server "7" becomes "s7".
		analyticsInfo.setZoneName("s" + Beldelin.getServerId());
		analyticsInfo.setRegistTimestamp(roleCreateTime);
		// Exactly one analytics call happens per submission: registAnalytics when the flag is
		// true, updateAnalytics when it is false, and loginAnalytics when the key is absent.
		if (roleInfoMap.containsKey("roleIsNewCreate")) {
			if (roleInfoMap.getBoolean("roleIsNewCreate")) {
				RSDKPlatform.getInstance().registAnalytics(analyticsInfo);
			}else{
				RSDKPlatform.getInstance().updateAnalytics(analyticsInfo);
			}
		}
		if (!roleInfoMap.containsKey("roleIsNewCreate")) {
			RSDKPlatform.getInstance().loginAnalytics(analyticsInfo);
		}
	}
}
