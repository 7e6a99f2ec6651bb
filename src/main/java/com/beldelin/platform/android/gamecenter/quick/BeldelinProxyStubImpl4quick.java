/*
 * Connects the Beldelin platform's channel interface to QuickSDK. init reads the product code,
 * product key and orientation from the platform metadata, registers the QuickSDK notifiers and
 * starts the SDK, and the Activity lifecycle calls are then forwarded to it. Login, exit and
 * payment each register a notifier adapter first and then start the SDK action. loginWithUserInfo
 * and startPayment are static helpers that take the stub explicitly and read its productCode,
 * productKey and gameRoleInfo. The instance fields hold the state shared across calls: the
 * metadata values from init, the latest login listener and the role built by submitRoleInfo.
 */
package com.beldelin.platform.android.gamecenter.quick;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.beldelin.platform.widget.BeldelinDialog;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BeldelinProxyStubImpl4quick implements BeldelinProxyStub {
	/**
	 * Set by init, which reads the channel metadata through it.
	 */
	BeldelinProxy beldelinProxy;
	/**
	 * Replaced by each doLogin and reLogin call, so the latest caller's listener is the one kept.
	 */
	Beldelin.LoginListener loginListener;
	/**
	 * Null until submitRoleInfo runs, and startPayment passes it to Payment.pay as it is, so a
	 * payment made before any role submission carries null.
	 */
	GameRoleInfo gameRoleInfo;

	/**
	 * Empty until init copies the metadata values. loginWithUserInfo sends productCode to the
	 * server and startPayment appends productKey to the order extras, so both need init to have
	 * run first.
	 */
	String productCode = "";
	String productKey = "";

	/**
	 * The pay notifier is registered before Payment.pay, and each payment replaces the previous
	 * one. The goods id is the integer part of amount, so 6.0 and 6.5 both give "6".
	 */
	static void startPayment(BeldelinProxyStubImpl4quick stub,
			Activity activity, String productName, double amount,
			String orderId,
			Beldelin.PurchaseDialogListener purchaseDialogListener) {
		QuickSDK.getInstance().setPayNotifier(
				new PayNotifierAdapter(stub, purchaseDialogListener));
		// The first number in the product name is the count, the rest is the goods name
		Matcher matcher = Pattern.compile("[0-9]+").matcher(productName);
		// Only the first run of digits becomes the count: "Gem Pack 60" gives 60, and "Gems" gives
		// 1. A digit run too large for an int makes parseInt below throw NumberFormatException.
		String count = matcher.find() ? matcher.group() : "1";
		// Every digit is removed, not only the first run, so "3 Gems x2" gives count 3 and the
		// name " Gems x".
		String goodsName = productName.replaceAll("[0-9]", "");
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(orderId);
		orderInfo.setGoodsName(goodsName);
		orderInfo.setGoodsID("" + (int) amount);
		orderInfo.setCount(Integer.parseInt(count));
		orderInfo.setAmount(amount);
		// For example, order "A1" with key "k" gives "A1___k".
		orderInfo.setExtrasParams(orderId + "___" + stub.productKey);
		Payment.getInstance().pay(activity, orderInfo, stub.gameRoleInfo);
	}

	/**
	 * Sends the channel user's uid and token, together with productCode, to the Beldelin server as
	 * JSON through Beldelin.thirdPartyLogin, showing a progress dialog meanwhile. A null userInfo
	 * does nothing: no dialog appears and the listener is never called.
	 */
	static void loginWithUserInfo(BeldelinProxyStubImpl4quick stub,
			UserInfo userInfo, Activity activity,
			Beldelin.LoginListener loginListener) {
		if (userInfo != null) {
			List<String> params = new ArrayList<>();
			// Each entry holds a key and its value already joined by a quoted colon, so uid 42
			// becomes uid":"42.
			params.add("uid\":\"" + userInfo.getUID());
			params.add("token\":\"" + userInfo.getToken());
			params.add("product_code\":\"" + stub.productCode);
			String json = BeldelinUtil.listToJson(params);
			BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
			// "quick" names this channel to the server. ThirdPartyLoginListener receives this stub
			// and the caller's listener.
			Beldelin.thirdPartyLogin(activity, json, "quick", Beldelin.isDebug(),
					new ThirdPartyLoginListener(stub, loginListener));
		}
	}

	/**
	 * The login notifier is registered before User.login starts the channel login, so the result
	 * reaches an adapter that holds this activity and listener. Each call replaces the previous
	 * notifier.
	 */
	@Override
	public void doLogin(Activity activity, Beldelin.LoginListener loginListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4quick", "login");
		this.loginListener = loginListener;
		QuickSDK.getInstance().setLoginNotifier(
				new LoginNotifierAdapter(this, activity, loginListener));
		User.getInstance().login(activity);
	}

	@Override
	public void exit(Activity activity, Beldelin.ExitCallback exitCallback) {
		BeldelinUtil.logd("KunlunProxyStubImpl4quick", "exit");
		// The exit notifier is registered before either branch runs.
		QuickSDK.getInstance().setExitNotifier(
				new ExitNotifierAdapter(this, exitCallback));

		// When QuickSDK reports that it shows its own exit dialog, Sdk.exit is called directly.
		// Otherwise the game shows its own confirm dialog, with no listener on cancel and
		// ExitDialogClickListener on confirm.
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(activity);
		} else {
			BeldelinDialog dialog = new BeldelinDialog(activity);
			dialog.setTitle("您确定要退出游戏吗？");
			dialog.setNegativeButton("取消", null);
			dialog.setPositiveButton("确定", new ExitDialogClickListener(this,
					activity));
			dialog.show();
		}
	}

	/**
	 * Must run before login and purchase, because it fills productCode and productKey. The init,
	 * logout and account-switch notifiers are all registered before Sdk.init, and Sdk.onCreate is
	 * called only after init.
	 */
	@Override
	public void init(Activity activity, Beldelin.initCallback initCallback) {
		beldelinProxy = BeldelinProxy.getInstance();
		BeldelinUtil.logd("KunlunProxyStubImpl4quick", "init");
		BeldelinToastUtil.showProgressDialog(activity, "", "正在初始化资源");

		// Bundle.getString returns null for an absent key, and that null replaces the empty
		// default.
		productCode = beldelinProxy.getMetaData().getString(
				"Beldelin.quick.productCode");
		productKey = beldelinProxy.getMetaData().getString(
				"Beldelin.quick.productKey");
		// An absent key reads as false.
		boolean isLandscape = beldelinProxy.getMetaData().getBoolean(
				"Beldelin.quick.isLandscape");

		QuickSDK.getInstance().setIsLandScape(isLandscape);
		QuickSDK.getInstance()
				.setInitNotifier(new InitNotifierAdapter(this, initCallback))
				.setLogoutNotifier(new LogoutNotifierAdapter(this))
				.setSwitchAccountNotifier(
						new SwitchAccountNotifierAdapter(this, activity));
		Sdk.getInstance().init(activity, productCode, productKey);
		Sdk.getInstance().onCreate(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		BeldelinUtil.logd("KunlunProxyStubImpl4quick", "onActivityResult: "
				+ "requestCode=" + requestCode + "," + "resultCode="
				+ resultCode + "," + "data=" + data);
		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode,
				data);
	}

	/**
	 * Only logs; the SDK's create hook is called from init through Sdk.onCreate.
	 */
	@Override
	public void onCreate(Application app) {
		BeldelinUtil.logd("KunlunProxyStubImpl4quick", "onCreate");
	}

	@Override
	public void onDestroy(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4quick", "onDestroy");
		Sdk.getInstance().onDestroy(activity);
	}

	public void onNewIntent(Activity activity, Intent newIntent) {
		BeldelinUtil.logd("KunlunProxyStubImpl4quick", "onNewIntent");
		Sdk.getInstance().onNewIntent(newIntent);
	}

	@Override
	public void onPause(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4quick", "onPause");
		Sdk.getInstance().onPause(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4quick", "onRestart");
		Sdk.getInstance().onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4quick", "onResume");
		Sdk.getInstance().onResume(activity);
	}

	public void onStart(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4quick", "onStart");
		Sdk.getInstance().onStart(activity);
	}

	@Override
	public void onStop(Activity activity) {
		BeldelinUtil.logd("KunlunProxyStubImpl4quick", "onStop");
		Sdk.getInstance().onStop(activity);
	}

	/**
	 * cpOrderId goes only to prepareSingleChannelPurchase. OrderCallback gets the amount in fen,
	 * the product name and the count for the "quick" order request.
	 */
	@Override
	public void purchase(Activity activity, String productName,
			int amountInFen, int productCount, String cpOrderId,
			final Beldelin.PurchaseDialogListener purchaseDialogListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4quick", "purchase:" + productName
				+ "," + amountInFen + "," + productCount + "," + cpOrderId);

		Beldelin.prepareSingleChannelPurchase(activity, cpOrderId,
				purchaseDialogListener);
		BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
		Beldelin.getOrder("quick", new OrderCallback(this, activity,
				amountInFen, productName, productCount, purchaseDialogListener));
	}

	@Override
	public void reLogin(Activity activity, Beldelin.LoginListener loginListener) {
		BeldelinUtil.logd("KunlunProxyStubImpl4quick", "relogin");
		// Keeps the new listener for the login that follows.
		this.loginListener = loginListener;
		// 107: switch account function of the extend interface
		if (Extend.getInstance().isFunctionSupported(107)) {
			Extend.getInstance().callFunction(activity, 107);
		} else {
			User.getInstance().logout(activity);
		}
	}

	/**
	 * Builds a GameRoleInfo from the Bundle, keeps it in gameRoleInfo for later payments and hands
	 * it to the SDK with the new-role flag. Missing keys leave empty strings, except rolePower,
	 * which defaults to "1", and the server name, which becomes "s" plus the server id, e.g. "s7"
	 * for server 7.
	 */
	public void submitRoleInfo(Activity activity, Bundle roleInfo) {
		boolean roleIsNewCreate = roleInfo
				.getBoolean("roleIsNewCreate", false);
		String roleLevelStr = "";
		String roleName = "";
		String roleId = "";
		String partyName = "";
		String roleVipStr = "";
		String roleBalanceStr = "";
		String roleServerName = "";
		String roleCreateTimeStr = "";
		String rolePowerStr = "1";
		// A key that is present but holds a non-String value makes getString return null, and that
		// null is passed on as it is.
		if (roleInfo.containsKey("roleLevel")) {
			roleLevelStr = roleInfo.getString("roleLevel");
		}
		if (roleInfo.containsKey("roleName")) {
			roleName = roleInfo.getString("roleName");
		}
		if (roleInfo.containsKey("roleId")) {
			roleId = roleInfo.getString("roleId");
		}
		if (roleInfo.containsKey("remark")) {
			partyName = roleInfo.getString("remark");
		}
		if (roleInfo.containsKey("vipLevel")) {
			roleVipStr = roleInfo.getString("vipLevel");
		}
		if (roleInfo.containsKey("roleBalance")) {
			roleBalanceStr = roleInfo.getString("roleBalance");
		}
		if (roleInfo.containsKey("zoneName")) {
			roleServerName = roleInfo.getString("zoneName");
		} else {
			roleServerName = "s" + Beldelin.getServerId();
		}
		// roleCTime must be stored as a long. getLong gives 0 for any other type, so "0" is sent
		// as the creation time.
		if (roleInfo.containsKey("roleCTime")) {
			roleCreateTimeStr = roleInfo.getLong("roleCTime") + "";
		}
		if (roleInfo.containsKey("rolePower")) {
			rolePowerStr = roleInfo.getString("rolePower");
		}

		gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(Beldelin.getServerId());
		gameRoleInfo.setServerName(roleServerName);
		gameRoleInfo.setGameRoleName(roleName);
		gameRoleInfo.setGameRoleID(roleId);
		gameRoleInfo.setGameUserLevel(roleLevelStr);
		gameRoleInfo.setVipLevel(roleVipStr);
		gameRoleInfo.setGameBalance(roleBalanceStr);
		gameRoleInfo.setPartyName(partyName);

		gameRoleInfo.setRoleCreateTime(roleCreateTimeStr);
		// The party id, gender, party role, profession and friend list are fixed values and are
		// not read from the Bundle.
		gameRoleInfo.setPartyId("0");
		gameRoleInfo.setGameRoleGender("无");
		gameRoleInfo.setGameRolePower(rolePowerStr);
		gameRoleInfo.setPartyRoleId("无");
		gameRoleInfo.setPartyRoleName("无");
		gameRoleInfo.setProfessionId("1");
		gameRoleInfo.setProfession("法师");
		gameRoleInfo.setFriendlist("无");
		User.getInstance().setGameRoleInfo(activity, gameRoleInfo,
				roleIsNewCreate);
	}
}
