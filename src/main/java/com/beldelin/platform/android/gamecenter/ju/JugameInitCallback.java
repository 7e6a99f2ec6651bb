/*
 * Turns the SDK's init answer into the game's initCallback. onInitSuccess reports RESULT_SUCCESS
 * with the fixed text "init success", and onInitFailed reports RESULT_ERROR with the SDK's
 * message.
 */
package com.beldelin.platform.android.gamecenter.ju;

import android.app.Activity;

import cn.jugame.sdk.listener.InitListener;

import com.beldelin.platform.android.Beldelin;

/**
 * Hands the SDK's init result to the game.
 */
class JugameInitCallback implements InitListener {
	private final BeldelinProxyStubImpl4ju impl;
	private final Beldelin.initCallback initCallback;
	private final Activity activity;

	JugameInitCallback(BeldelinProxyStubImpl4ju impl, Beldelin.initCallback initCallback, Activity activity) {
		this.impl = impl;
		this.initCallback = initCallback;
		this.activity = activity;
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
