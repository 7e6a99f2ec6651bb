/*
 * Listens for the SDK's answer to an exit request. Code 0 completes the game's exit callback, and
 * any other code cancels the exit through Beldelin.exitCancel; the result text is dropped.
 */
package com.beldelin.platform.android.gamecenter.tt;

import com.beldelin.platform.android.Beldelin;
import com.wett.cooperation.container.SdkCallbackListener;

/**
 * Once the SDK is uninitialised the game quits.
 */
class TTExitCallback implements SdkCallbackListener {
	private final BeldelinProxyStubImpl4tt stub;
	private final Beldelin.ExitCallback exitCallback;

	TTExitCallback(BeldelinProxyStubImpl4tt stub, Beldelin.ExitCallback exitCallback) {
		this.stub = stub;
		this.exitCallback = exitCallback;
	}

	@Override
	public void onCallBack(int code, String result) {
		if (code == 0) {
			exitCallback.onComplete();
		} else {
			Beldelin.exitCancel();
		}
	}
}
