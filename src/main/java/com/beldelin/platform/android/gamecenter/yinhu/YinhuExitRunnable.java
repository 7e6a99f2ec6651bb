package com.beldelin.platform.android.gamecenter.yinhu;

import com.yinhu.sdk.plugin.YinHuUser;

/**
 * Opens the SDK's exit; posted to the main thread.
 */
class YinhuExitRunnable implements Runnable {
	private final BeldelinProxyStubImpl4yinhu impl;

	YinhuExitRunnable(BeldelinProxyStubImpl4yinhu impl) {
		this.impl = impl;
	}

	@Override
	public void run() {
		// The exit result does not come back through this call.
		YinHuUser.getInstance().exit();
	}
}
