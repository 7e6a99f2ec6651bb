/*
 * Maps the SDK's three pay outcomes to the game's purchase listener and closes the progress dialog
 * first each time. Success reports the game's own order id, cancel a fixed "cancel" text and
 * failure the SDK's message.
 */
package com.beldelin.platform.android.gamecenter.quick;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.quicksdk.notifier.PayNotifier;

/**
 * Hands the SDK's pay result to the game.
 */
class PayNotifierAdapter implements PayNotifier {
	private final BeldelinProxyStubImpl4quick stub;
	private final Beldelin.PurchaseDialogListener listener;

	PayNotifierAdapter(BeldelinProxyStubImpl4quick stub, Beldelin.PurchaseDialogListener listener) {
		this.stub = stub;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
		BeldelinToastUtil.dismissProgressDialog();
		// The game gets back its own cpOrderID, not the SDK's order id.
		listener.onComplete(Beldelin.PURCHASE_SUCCEEDED, cpOrderID);
	}

	@Override
	public void onCancel(String cpOrderID) {
		BeldelinToastUtil.dismissProgressDialog();
		listener.onComplete(Beldelin.PURCHASE_CANCELED, "cancel");
	}

	@Override
	public void onFailed(String cpOrderID, String message, String trace) {
		BeldelinToastUtil.dismissProgressDialog();
		listener.onComplete(Beldelin.PURCHASE_FAILED, message);
	}
}
