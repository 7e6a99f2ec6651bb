package com.beldelin.platform.android.gamecenter.yinhu;

import com.yinhu.sdk.plugin.YinHuUser;

/**
 * Opens the SDK's login; posted to the main thread.
 */
class YinhuLoginRunnable implements Runnable {
	private final BeldelinProxyStubImpl4yinhu impl;

	YinhuLoginRunnable(BeldelinProxyStubImpl4yinhu impl) {
		this.impl = impl;
	}

	@Override
	public void run() {
		// The login result does not come back through this call.
		YinHuUser.getInstance().login();
	}
}
