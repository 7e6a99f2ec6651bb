package com.beldelin.platform.android.gamecenter.yinhu;

import com.yinhu.sdk.plugin.YinHuUser;

/**
 * Logs out of the SDK and opens its login again; posted to the main thread.
 */
class YinhuReLoginRunnable implements Runnable {
	private final BeldelinProxyStubImpl4yinhu impl;

	YinhuReLoginRunnable(BeldelinProxyStubImpl4yinhu impl) {
		this.impl = impl;
	}

	@Override
	public void run() {
		// Logout comes first, so the login that follows starts without an SDK session.
		YinHuUser.getInstance().logout();
		YinHuUser.getInstance().login();
	}
}
