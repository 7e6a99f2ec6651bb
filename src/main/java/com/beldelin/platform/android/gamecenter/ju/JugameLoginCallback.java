/*
 * Receives the SDK login. On success it sends the uid, token and the stub's game id to
 * Beldelin.thirdPartyLogin under "jugame"; the server's answer closes the progress dialog and goes
 * to the game unchanged. Failure and cancel close the dialog at once and report RESULT_LOGIN_ERROR
 * with "msg" or RESULT_LOGIN_CANCEL with an empty Bundle.
 */
package com.beldelin.platform.android.gamecenter.ju;

import android.os.Bundle;

import cn.jugame.sdk.listener.LoginListener;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs the SDK's user in to the Beldelin server under "jugame"; the dialog doLogin opened closes
 * when the login ends.
 */
class JugameLoginCallback implements LoginListener {
	private final BeldelinProxyStubImpl4ju impl;
	private final Beldelin.LoginListener listener;

	JugameLoginCallback(BeldelinProxyStubImpl4ju impl, Beldelin.LoginListener listener) {
		this.impl = impl;
		this.listener = listener;
	}

	@Override
	public void onLoginSuccess(String uid, String token) {
		// The game id and activity are read from impl when the SDK calls back, not when this
		// callback is built.
		List<String> list = new ArrayList<String>();
		list.add("uid\":\"" + uid);
		list.add("token\":\"" + token);
		// For uid 7 and gameId 100 the entries are uid":"7, token":"..., gameid":"100.
		list.add("gameid\":\"" + impl.gameId);
		Beldelin.thirdPartyLogin(impl.activity, BeldelinUtil.listToJson(list), "jugame", Beldelin.isDebug(),
				new Beldelin.LoginListener() {
					@Override
					public void onComplete(int code, Bundle data) {
						BeldelinToastUtil.dismissProgressDialog();
						listener.onComplete(code, data);
					}
				});
	}

	@Override
	public void onLoginFailed(String msg) {
		// Closed before the game hears, as on the cancel path.
		BeldelinToastUtil.dismissProgressDialog();
		Bundle data = new Bundle();
		data.putString("msg", msg);
		listener.onComplete(Beldelin.RESULT_LOGIN_ERROR, data);
	}

	@Override
	public void onLoginCancel() {
		BeldelinToastUtil.dismissProgressDialog();
		listener.onComplete(Beldelin.RESULT_LOGIN_CANCEL, new Bundle());
	}
}
