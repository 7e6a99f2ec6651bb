/*
 * Passes the SDK's init result to the game's init callback, turning code 0 into RESULT_SUCCESS and
 * any other code into RESULT_ERROR. The SDK's result text goes through as the message either way.
 */
package com.beldelin.platform.android.gamecenter.tt;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.wett.cooperation.container.SdkCallbackListener;

/**
 * Hands the SDK's init result to the game.
 */
class TTInitCallback implements SdkCallbackListener {
	private final BeldelinProxyStubImpl4tt stub;
	private final Beldelin.initCallback initCallback;
	private final Activity activity;

	TTInitCallback(BeldelinProxyStubImpl4tt stub, Beldelin.initCallback initCallback, Activity activity) {
		this.stub = stub;
		this.initCallback = initCallback;
		this.activity = activity;
	}

	@Override
	public void onCallBack(int code, String result) {
		initCallback.onComplete(code == 0 ? Beldelin.RESULT_SUCCESS : Beldelin.RESULT_ERROR, result);
	}
}
