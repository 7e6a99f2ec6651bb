/*
 * Hands each SDK pay result to the game's purchase listener. The listener gets PURCHASE_SUCCEEDED
 * with the SDK order id, PURCHASE_FAILED with its message, or PURCHASE_CANCELED with "cancel".
 * This class closes no progress dialog.
 */
package com.beldelin.platform.android.gamecenter.leishen;

import com.beldelin.platform.android.Beldelin;
import com.rsdk.framework.controller.listener.PayListener;

/**
 * Hands the SDK's pay result to the game.
 */
class LeishenPayCallback implements PayListener {
	private final BeldelinProxyStubImpl4leishen impl;
	private final Beldelin.PurchaseDialogListener listener;

	LeishenPayCallback(BeldelinProxyStubImpl4leishen impl, Beldelin.PurchaseDialogListener listener) {
		this.impl = impl;
		this.listener = listener;
	}

	@Override
	public void onPaySuccess(String orderId) {
		listener.onComplete(Beldelin.PURCHASE_SUCCEEDED, orderId);
	}

	@Override
	public void onPayFailed(String msg) {
		listener.onComplete(Beldelin.PURCHASE_FAILED, msg);
	}

	@Override
	public void onPayCancel() {
		listener.onComplete(Beldelin.PURCHASE_CANCELED, "cancel");
	}
}
