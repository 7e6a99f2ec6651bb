/*
 * Carries an order id, amount and product name into a Runnable, so that the SDK's pay call runs on
 * whatever thread the runnable is posted to.
 */
package com.beldelin.platform.android.gamecenter.yinhu;

import com.yinhu.sdk.plugin.YinHuPay;

/**
 * Pays the server's order through the SDK; posted to the main thread.
 */
class YinhuPayRunnable implements Runnable {
	private final BeldelinProxyStubImpl4yinhu impl;
	private final String orderId;
	private final int amount;
	private final String productName;

	YinhuPayRunnable(BeldelinProxyStubImpl4yinhu impl, String orderId, int amount, String productName) {
		this.impl = impl;
		this.orderId = orderId;
		this.amount = amount;
		this.productName = productName;
	}

	@Override
	public void run() {
		// The amount reaches the SDK unchanged, in whatever unit the caller gave.
		YinHuPay.getInstance().pay(orderId, amount, productName);
	}
}
