/*
 * Turns the SDK's login notifier into the game's login result. A successful SDK login is not
 * reported directly: the user info, activity and listener go to
 * BeldelinProxyStubImpl4quick.loginWithUserInfo, which carries the login on. A cancel or a failure
 * answers the game's listener at once.
 */
package com.beldelin.platform.android.gamecenter.quick;

import android.app.Activity;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

/**
 * Logs the SDK's user in to the Beldelin server, or tells the game the SDK login did not happen.
 */
class LoginNotifierAdapter implements LoginNotifier {
	private final BeldelinProxyStubImpl4quick stub;
	private final Activity activity;
	private final Beldelin.LoginListener loginListener;

	LoginNotifierAdapter(BeldelinProxyStubImpl4quick stub, Activity activity, Beldelin.LoginListener loginListener) {
		this.stub = stub;
		this.activity = activity;
		this.loginListener = loginListener;
	}

	@Override
	public void onSuccess(UserInfo userInfo) {
		BeldelinProxyStubImpl4quick.loginWithUserInfo(stub, userInfo, activity, loginListener);
	}

	@Override
	public void onCancel() {
		// A cancel carries an empty Bundle, so unlike the failure path the game gets no "msg" key
		// here.
		loginListener.onComplete(Beldelin.RESULT_LOGIN_CANCEL, new Bundle());
	}

	@Override
	public void onFailed(String message, String trace) {
		// The SDK's message is passed under "msg", and the trace is dropped.
		Bundle data = new Bundle();
		data.putString("msg", message);
		loginListener.onComplete(Beldelin.RESULT_LOGIN_ERROR, data);
	}
}
