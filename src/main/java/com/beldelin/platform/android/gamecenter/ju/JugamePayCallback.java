/*
 * Ends a purchase. Each SDK answer closes the progress dialog and reaches the game's purchase
 * listener. Success reports the stored ext string, failure reports the message and also shows it
 * on screen, and cancel reports "cancel".
 */
package com.beldelin.platform.android.gamecenter.ju;

import android.app.Activity;

import cn.jugame.sdk.listener.PayListener;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

/**
 * Hands the SDK's pay result for the order ext to the game.
 */
class JugamePayCallback implements PayListener {
	private final BeldelinProxyStubImpl4ju impl;
	private final Beldelin.PurchaseDialogListener listener;
	private final Activity activity;
	private final String ext;

	JugamePayCallback(BeldelinProxyStubImpl4ju impl, Beldelin.PurchaseDialogListener listener, Activity activity, String ext) {
		this.impl = impl;
		this.listener = listener;
		this.activity = activity;
		this.ext = ext;
	}

	@Override
	public void onPaySuccess(String orderId) {
		BeldelinToastUtil.dismissProgressDialog();
		// The game gets ext, fixed when this callback was made; the SDK's orderId is not passed
		// on.
		listener.onComplete(Beldelin.PURCHASE_SUCCEEDED, ext);
	}

	@Override
	public void onPayFailed(String msg) {
		BeldelinToastUtil.dismissProgressDialog();
		listener.onComplete(Beldelin.PURCHASE_FAILED, msg);
		BeldelinToastUtil.showMessage(activity, msg);
	}

	@Override
	public void onPayCancel() {
		BeldelinToastUtil.dismissProgressDialog();
		listener.onComplete(Beldelin.PURCHASE_CANCELED, "cancel");
	}
}
