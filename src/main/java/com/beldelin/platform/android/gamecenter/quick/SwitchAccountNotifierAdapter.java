/*
 * Handles the SDK's account switch. A successful switch runs the same login path as a normal
 * login, through loginWithUserInfo. A cancelled or failed switch is only logged, so the game hears
 * nothing on those paths.
 */
package com.beldelin.platform.android.gamecenter.quick;

import android.app.Activity;

import com.beldelin.platform.android.BeldelinUtil;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.SwitchAccountNotifier;

/**
 * The account the user switched to logs in to the Beldelin server with the latest login listener.
 */
class SwitchAccountNotifierAdapter implements SwitchAccountNotifier {
	private final BeldelinProxyStubImpl4quick stub;
	private final Activity activity;

	SwitchAccountNotifierAdapter(BeldelinProxyStubImpl4quick stub, Activity activity) {
		this.stub = stub;
		this.activity = activity;
	}

	@Override
	public void onSuccess(UserInfo userInfo) {
		// stub.loginListener is read when the switch arrives, not captured here, so whichever
		// listener the stub holds at that moment is the one told.
		BeldelinProxyStubImpl4quick.loginWithUserInfo(stub, userInfo, activity, stub.loginListener);
	}

	@Override
	public void onCancel() {
		BeldelinUtil.logd("BeldelinProxyStubImpl4quick", "switch account cancelled");
	}

	@Override
	public void onFailed(String message, String trace) {
		BeldelinUtil.logd("BeldelinProxyStubImpl4quick", "switch account failed:" + message);
	}
}
