/*
 * Runs the second step of a purchase. The Beldelin server's order id goes with the game money,
 * purchase info and rate to BeldelinProxyStubImpl4leishen.startPay. A refusal closes the progress
 * dialog, reports PURCHASE_FAILED with the status, and shows that status as a message.
 */
package com.beldelin.platform.android.gamecenter.leishen;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

/**
 * Pays the server's order through the SDK, or tells the game the order was refused.
 */
class LeishenOrderCallback implements Beldelin.OrderIDListener {
	private final BeldelinProxyStubImpl4leishen impl;
	private final Activity activity;
	private final int gameMoney;
	private final String purchaseInfo;
	private final int rate;
	private final Beldelin.PurchaseDialogListener listener;

	LeishenOrderCallback(BeldelinProxyStubImpl4leishen impl, Activity activity, int gameMoney, String purchaseInfo,
			int rate, Beldelin.PurchaseDialogListener listener) {
		this.impl = impl;
		this.activity = activity;
		this.gameMoney = gameMoney;
		this.purchaseInfo = purchaseInfo;
		this.rate = rate;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String beldelinOrderId, String channelOrderId, String zoneId, String roleId) {
		// startPay takes no activity; the activity here serves only the failure message.
		BeldelinProxyStubImpl4leishen.startPay(impl, gameMoney, purchaseInfo, beldelinOrderId, rate, listener);
	}

	@Override
	public void onFailed(String status) {
		BeldelinToastUtil.dismissProgressDialog();
		listener.onComplete(Beldelin.PURCHASE_FAILED, status);
		BeldelinToastUtil.showMessage(activity, status);
	}
}
