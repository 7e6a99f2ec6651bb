/*
 * Receives the SDK's init outcome and closes the progress dialog that was shown while init ran. It
 * then reports RESULT_SUCCESS with a fixed text, or RESULT_ERROR with the SDK's message, to the
 * game's init callback.
 */
package com.beldelin.platform.android.gamecenter.quick;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.quicksdk.notifier.InitNotifier;

/**
 * Closes the dialog init opened and hands the SDK's init result to the game.
 */
class InitNotifierAdapter implements InitNotifier {
	private final BeldelinProxyStubImpl4quick stub;
	private final Beldelin.initCallback initCallback;

	InitNotifierAdapter(BeldelinProxyStubImpl4quick stub, Beldelin.initCallback initCallback) {
		this.stub = stub;
		this.initCallback = initCallback;
	}

	@Override
	public void onSuccess() {
		// The dialog is dismissed before the callback runs, so it is already gone when the game
		// reacts or starts new UI.
		BeldelinToastUtil.dismissProgressDialog();
		initCallback.onComplete(Beldelin.RESULT_SUCCESS, "init success");
	}

	@Override
	public void onFailed(String message, String trace) {
		BeldelinToastUtil.dismissProgressDialog();
		initCallback.onComplete(Beldelin.RESULT_ERROR, message);
	}
}
