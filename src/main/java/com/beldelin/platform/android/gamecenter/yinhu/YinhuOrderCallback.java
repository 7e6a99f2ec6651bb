/*
 * Runs once the Beldelin server has answered an order request. On success it passes the Beldelin
 * order id, price and product name to BeldelinProxyStubImpl4yinhu.startPayment. On refusal it
 * closes the progress dialog, reports PURCHASE_FAILED with the server's status and shows that
 * status to the user.
 */
package com.beldelin.platform.android.gamecenter.yinhu;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

/**
 * Pays the server's order through the SDK, or tells the game the order was refused.
 */
class YinhuOrderCallback implements Beldelin.OrderIDListener {
	private final BeldelinProxyStubImpl4yinhu impl;
	private final Activity activity;
	/**
	 * The price is passed on as given, with no unit conversion in this class.
	 */
	private final int price;
	private final String productName;
	private final Beldelin.PurchaseDialogListener listener;

	YinhuOrderCallback(BeldelinProxyStubImpl4yinhu impl, Activity activity, int price, String productName,
			Beldelin.PurchaseDialogListener listener) {
		this.impl = impl;
		this.activity = activity;
		this.price = price;
		this.productName = productName;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String beldelinOrderId, String channelOrderId, String zoneId, String roleId) {
		BeldelinProxyStubImpl4yinhu.startPayment(impl, beldelinOrderId, price, productName, listener);
	}

	@Override
	public void onFailed(String status) {
		BeldelinToastUtil.dismissProgressDialog();
		listener.onComplete(Beldelin.PURCHASE_FAILED, status);
		BeldelinToastUtil.showMessage(activity, status);
	}
}
