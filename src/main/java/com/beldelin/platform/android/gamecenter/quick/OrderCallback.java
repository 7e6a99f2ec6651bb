/*
 * Runs once the Beldelin server has answered an order request. On success it starts the SDK
 * payment for the Beldelin order id, with the stored amount converted from fen to yuan. On refusal
 * it closes the progress dialog, reports PURCHASE_FAILED with the server's status and shows that
 * status as a message.
 */
package com.beldelin.platform.android.gamecenter.quick;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

/**
 * Pays the server's order in yuan through the SDK, or tells the game the order was refused.
 */
class OrderCallback implements Beldelin.OrderIDListener {
	private final BeldelinProxyStubImpl4quick stub;
	private final Activity activity;
	/**
	 * The amount is in fen, the hundredth part of a yuan.
	 */
	private final int amountInFen;
	private final String productName;
	private final int productCount;
	private final Beldelin.PurchaseDialogListener listener;

	OrderCallback(BeldelinProxyStubImpl4quick stub, Activity activity, int amountInFen, String productName,
			int productCount, Beldelin.PurchaseDialogListener listener) {
		this.stub = stub;
		this.activity = activity;
		this.amountInFen = amountInFen;
		this.productName = productName;
		this.productCount = productCount;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String beldelinOrderId, String channelOrderId, String zoneId, String roleId) {
		// Dividing by 100.0 gives a double, so fractions of a yuan survive: 650 fen becomes 6.5,
		// where integer division would give 6.
		BeldelinProxyStubImpl4quick.startPayment(stub, activity, productName, amountInFen / 100.0, beldelinOrderId, listener);
	}

	@Override
	public void onFailed(String status) {
		BeldelinToastUtil.dismissProgressDialog();
		listener.onComplete(Beldelin.PURCHASE_FAILED, status);
		BeldelinToastUtil.showMessage(activity, status);
	}
}
