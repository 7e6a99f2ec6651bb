package com.beldelin.platform.android.gamecenter.quick;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinUtil;
import com.quicksdk.notifier.LogoutNotifier;

/**
 * The SDK's logout ends the Beldelin session, which the game hears through logoutListener.
 */
class LogoutNotifierAdapter implements LogoutNotifier {
	private final BeldelinProxyStubImpl4quick stub;

	LogoutNotifierAdapter(BeldelinProxyStubImpl4quick stub) {
		this.stub = stub;
	}

	@Override
	public void onSuccess() {
		Beldelin.logout();
	}

	@Override
	public void onFailed(String message, String trace) {
		// A failed logout is only logged. Beldelin.logout is not called, so the session stands and
		// the game is not told.
		BeldelinUtil.logd("BeldelinProxyStubImpl4quick", "logout failed:" + message);
	}
}
