/*
 * Runs the second step of a purchase. The Beldelin server's order id goes with the purchase info
 * and game money to BeldelinProxyStubImpl4ju.startPay. A refusal closes the progress dialog,
 * reports PURCHASE_FAILED with the status, and shows that status as a message.
 */
package com.beldelin.platform.android.gamecenter.ju;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

/**
 * Pays the server's order through the SDK, or tells the game the order was refused.
 */
class JugameOrderCallback implements Beldelin.OrderIDListener {
	private final BeldelinProxyStubImpl4ju impl;
	private final Activity activity;
	private final String purchaseInfo;
	private final int gameMoney;
	private final Beldelin.PurchaseDialogListener listener;

	JugameOrderCallback(BeldelinProxyStubImpl4ju impl, Activity activity, String purchaseInfo, int gameMoney,
			Beldelin.PurchaseDialogListener listener) {
		this.impl = impl;
		this.activity = activity;
		this.purchaseInfo = purchaseInfo;
		this.gameMoney = gameMoney;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String beldelinOrderId, String channelOrderId, String zoneId, String roleId) {
		// The order id comes before purchase info and game money, following startPay's parameter
		// order.
		BeldelinProxyStubImpl4ju.startPay(impl, activity, beldelinOrderId, purchaseInfo, gameMoney, listener);
	}

	@Override
	public void onFailed(String status) {
		BeldelinToastUtil.dismissProgressDialog();
		listener.onComplete(Beldelin.PURCHASE_FAILED, status);
		BeldelinToastUtil.showMessage(activity, status);
	}
}
