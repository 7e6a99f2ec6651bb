/*
 * Maps the SDK's exit-dialog answers to the game's side. Confirming runs the game's exit callback,
 * while cancelling goes to Beldelin.exitCancel rather than the stored callback.
 */
package com.beldelin.platform.android.gamecenter.leishen;

import com.beldelin.platform.android.Beldelin;
import com.rsdk.framework.controller.listener.ExitListener;

/**
 * Hands the SDK's exit answer to the game.
 */
class LeishenExitCallback implements ExitListener {
	private final BeldelinProxyStubImpl4leishen impl;
	private final Beldelin.ExitCallback exitCallback;

	LeishenExitCallback(BeldelinProxyStubImpl4leishen impl, Beldelin.ExitCallback exitCallback) {
		this.impl = impl;
		this.exitCallback = exitCallback;
	}

	@Override
	public void onExit() {
		exitCallback.onComplete();
	}

	@Override
	public void onCancel() {
		Beldelin.exitCancel();
	}
}
