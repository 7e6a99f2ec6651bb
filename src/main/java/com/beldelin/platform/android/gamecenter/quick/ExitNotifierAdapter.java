/*
 * Passes the SDK's exit outcome on. A successful exit completes the game's exit callback. A failed
 * exit only logs the message and cancels the pending exit through Beldelin.exitCancel, so the
 * game's callback never runs on that path.
 */
package com.beldelin.platform.android.gamecenter.quick;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinUtil;
import com.quicksdk.notifier.ExitNotifier;

/**
 * The SDK's exit tells the game to quit.
 */
class ExitNotifierAdapter implements ExitNotifier {
	private final BeldelinProxyStubImpl4quick stub;
	private final Beldelin.ExitCallback exitCallback;

	ExitNotifierAdapter(BeldelinProxyStubImpl4quick stub, Beldelin.ExitCallback exitCallback) {
		this.stub = stub;
		this.exitCallback = exitCallback;
	}

	@Override
	public void onSuccess() {
		exitCallback.onComplete();
	}

	@Override
	public void onFailed(String message, String trace) {
		BeldelinUtil.logd("BeldelinProxyStubImpl4quick", "exit failed:" + message);
		Beldelin.exitCancel();
	}
}
