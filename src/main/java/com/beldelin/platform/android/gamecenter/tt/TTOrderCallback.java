/*
 * Runs once the Beldelin server has answered an order request. On success it starts the SDK
 * payment through BeldelinProxyStubImpl4tt.startPayment with the amount, product name and Beldelin
 * order id. On refusal it closes the progress dialog, reports PURCHASE_FAILED with the server's
 * status and shows that status to the user.
 */
package com.beldelin.platform.android.gamecenter.tt;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

/**
 * Pays the server's order through the SDK, or tells the game the order was refused.
 */
class TTOrderCallback implements Beldelin.OrderIDListener {
	private final BeldelinProxyStubImpl4tt stub;
	private final Activity activity;
	private final int amountInFen;
	private final String productName;
	private final String cpOrderId;
	private final int productCount;
	private final Beldelin.PurchaseDialogListener listener;

	TTOrderCallback(BeldelinProxyStubImpl4tt stub, Activity activity, int amountInFen, String productName,
			String cpOrderId, int productCount, Beldelin.PurchaseDialogListener listener) {
		this.stub = stub;
		this.activity = activity;
		this.amountInFen = amountInFen;
		this.productName = productName;
		this.cpOrderId = cpOrderId;
		this.productCount = productCount;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String beldelinOrderId, String channelOrderId, String zoneId, String roleId) {
		// Unlike the quick channel's order callback, this one does no fen-to-yuan conversion:
		// amountInFen goes to startPayment as an int.
		BeldelinProxyStubImpl4tt.startPayment(stub, activity, amountInFen, productName, beldelinOrderId, listener);
	}

	@Override
	public void onFailed(String status) {
		BeldelinToastUtil.dismissProgressDialog();
		listener.onComplete(Beldelin.PURCHASE_FAILED, status);
		BeldelinToastUtil.showMessage(activity, status);
	}
}
