/*
 * Wraps the game's login listener for the server login. It closes the progress dialog, then passes
 * the code and data through unchanged.
 */
package com.beldelin.platform.android.gamecenter.quick;

import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

/**
 * Hands the Beldelin server's login answer to the game.
 */
class ThirdPartyLoginListener implements Beldelin.LoginListener {
	private final BeldelinProxyStubImpl4quick stub;
	private final Beldelin.LoginListener loginListener;

	ThirdPartyLoginListener(BeldelinProxyStubImpl4quick stub, Beldelin.LoginListener loginListener) {
		this.stub = stub;
		this.loginListener = loginListener;
	}

	@Override
	public void onComplete(int code, Bundle data) {
		// The dialog is closed first so that it is already gone when the game reacts.
		BeldelinToastUtil.dismissProgressDialog();
		loginListener.onComplete(code, data);
	}
}
