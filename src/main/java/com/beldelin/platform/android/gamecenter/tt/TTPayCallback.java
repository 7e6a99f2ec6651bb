/*
 * Maps the SDK's pay code to the game's purchase listener. Code 0 succeeds and reports the orderId
 * stored at creation, not the SDK text. Code 1 is a cancel and any other code is a failure; both
 * carry the SDK's result text.
 */
package com.beldelin.platform.android.gamecenter.tt;

import com.beldelin.platform.android.Beldelin;
import com.wett.cooperation.container.SdkCallbackListener;

/**
 * Hands the SDK's pay result for the order to the game.
 */
class TTPayCallback implements SdkCallbackListener {
	private final BeldelinProxyStubImpl4tt stub;
	private final String orderId;
	private final Beldelin.PurchaseDialogListener listener;

	TTPayCallback(BeldelinProxyStubImpl4tt stub, String orderId, Beldelin.PurchaseDialogListener listener) {
		this.stub = stub;
		this.orderId = orderId;
		this.listener = listener;
	}

	@Override
	public void onCallBack(int code, String result) {
		if (code == 0) {
			listener.onComplete(Beldelin.PURCHASE_SUCCEEDED, orderId);
		} else if (code == 1) {
			listener.onComplete(Beldelin.PURCHASE_CANCELED, result);
		} else {
			listener.onComplete(Beldelin.PURCHASE_FAILED, result);
		}
	}
}
