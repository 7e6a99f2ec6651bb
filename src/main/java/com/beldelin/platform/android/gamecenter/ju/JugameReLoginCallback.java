package com.beldelin.platform.android.gamecenter.ju;

import android.app.Activity;

/**
 * A logout while a relogin is in progress clears the flag and logs in again; any other logout
 * ends the session.
 */
class JugameReLoginCallback extends JugameLogoutCallback {
	JugameReLoginCallback(BeldelinProxyStubImpl4ju impl, Activity activity) {
		super(impl, activity);
	}

	@Override
	public void onLogout() {
		if (impl.reLoginInProgress) {
			// The flag is cleared before logging in again, so the next logout ends the session
			// instead of starting another login.
			BeldelinProxyStubImpl4ju.clearReLoginFlag(impl);
			impl.doLogin(activity, impl.loginListener);
		} else {
			super.onLogout();
		}
	}
}
