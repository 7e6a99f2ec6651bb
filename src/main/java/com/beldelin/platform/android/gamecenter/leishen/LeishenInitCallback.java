/*
 * Turns the SDK's init answer into the game's initCallback. Success gives RESULT_SUCCESS with the
 * fixed text "init success", and failure gives RESULT_ERROR with the SDK's message; neither path
 * does anything else.
 */
package com.beldelin.platform.android.gamecenter.leishen;

import com.beldelin.platform.android.Beldelin;
import com.rsdk.framework.controller.listener.InitListener;

/**
 * Hands the SDK's init result to the game.
 */
class LeishenInitCallback implements InitListener {
	private final BeldelinProxyStubImpl4leishen impl;
	private final Beldelin.initCallback initCallback;

	LeishenInitCallback(BeldelinProxyStubImpl4leishen impl, Beldelin.initCallback initCallback) {
		this.impl = impl;
		this.initCallback = initCallback;
	}

	@Override
	public void onInitSuccess() {
		initCallback.onComplete(Beldelin.RESULT_SUCCESS, "init success");
	}

	@Override
	public void onInitFailed(String msg) {
		initCallback.onComplete(Beldelin.RESULT_ERROR, msg);
	}
}
