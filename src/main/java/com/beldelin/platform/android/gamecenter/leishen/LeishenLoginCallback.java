/*
 * On SDK login success it stores the user id on the stub, then logs in to the Beldelin server
 * through Beldelin.thirdPartyLogin under "leishen" with the uid, token and the stub's app key. A
 * progress dialog stays up until the server answers, and the result then goes to the game. An SDK
 * failure reports RESULT_LOGIN_ERROR with the message under "msg".
 */
package com.beldelin.platform.android.gamecenter.leishen;

import android.app.Activity;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.rsdk.framework.controller.listener.LoginListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the SDK's user id and logs that user in to the Beldelin server under "leishen".
 */
class LeishenLoginCallback implements LoginListener {
	private final BeldelinProxyStubImpl4leishen impl;
	private final Activity activity;
	private final Beldelin.LoginListener listener;

	LeishenLoginCallback(BeldelinProxyStubImpl4leishen impl, Activity activity, Beldelin.LoginListener listener) {
		this.impl = impl;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onLoginSuccess(String userId, String token) {
		// Set before the server call, so the stub keeps this id even if the server login fails.
		impl.platformUserId = userId;
		List<String> list = new ArrayList<String>();
		list.add("uid\":\"" + userId);
		list.add("token\":\"" + token);
		// For uid 9 the entries are uid":"9, token":"... and appkey":" followed by impl.appKey.
		list.add("appkey\":\"" + impl.appKey);
		BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
		// The debug flag comes from the stub's debugMode rather than Beldelin.isDebug().
		Beldelin.thirdPartyLogin(activity, BeldelinUtil.listToJson(list), "leishen", impl.debugMode,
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
		Bundle data = new Bundle();
		data.putString("msg", msg);
		listener.onComplete(Beldelin.RESULT_LOGIN_ERROR, data);
	}
}
