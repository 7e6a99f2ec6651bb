package com.beldelin.platform.android.gamecenter.ju;

import android.app.Activity;

import cn.jugame.sdk.listener.LogoutListener;

import com.beldelin.platform.android.Beldelin;

/**
 * The SDK's logout ends the Beldelin session, which the game hears through logoutListener.
 */
class JugameLogoutCallback implements LogoutListener {
	final BeldelinProxyStubImpl4ju impl;
	final Activity activity;

	JugameLogoutCallback(BeldelinProxyStubImpl4ju impl, Activity activity) {
		this.impl = impl;
		this.activity = activity;
	}

	@Override
	public void onLogout() {
		// Ends the Beldelin session, which the game hears through its logout listener.
		Beldelin.logout();
	}
}
