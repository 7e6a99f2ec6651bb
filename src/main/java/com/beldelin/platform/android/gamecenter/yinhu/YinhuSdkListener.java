/*
 * Routes every callback of the SDK's activity listener through the state held on the
 * BeldelinProxyStubImpl4yinhu instance. initCallback, loginListener, purchaseDialogListener,
 * exitCallback and activity are read only when each callback fires, so each must be set before the
 * matching SDK call. A successful SDK login is forwarded as uid and token to
 * Beldelin.thirdPartyLogin under channel "yinhu" while a progress dialog shows. An SDK logout ends
 * the Beldelin session.
 */
package com.beldelin.platform.android.gamecenter.yinhu;

import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.yinhu.sdk.IYHActivitySDKListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the SDK's answers to the listeners the adapter keeps: init, login (then the Beldelin login
 * under "yinhu"), logout, pay and exit.
 */
class YinhuSdkListener implements IYHActivitySDKListener {
	private final BeldelinProxyStubImpl4yinhu impl;

	YinhuSdkListener(BeldelinProxyStubImpl4yinhu impl) {
		this.impl = impl;
	}

	@Override
	public void onInitResult(int code, String msg) {
		// Code 0 means success; any other code becomes RESULT_ERROR with the SDK's message.
		impl.initCallback.onComplete(code == 0 ? Beldelin.RESULT_SUCCESS : Beldelin.RESULT_ERROR, msg);
	}

	@Override
	public void onLoginResult(int code, String uid, String token) {
		if (code != 0) {
			Bundle data = new Bundle();
			// Every failure carries this same fixed text, and the SDK's code is not passed on.
			// Code 1 counts as a cancel and any other code as an error.
			data.putString("msg", "yinhu login failed");
			impl.loginListener.onComplete(code == 1 ? Beldelin.RESULT_LOGIN_CANCEL : Beldelin.RESULT_LOGIN_ERROR, data);
			return;
		}
		List<String> list = new ArrayList<String>();
		// The entries already have the quotes between key and value in place: uid 7 gives uid":"7.
		list.add("uid\":\"" + uid);
		list.add("token\":\"" + token);
		BeldelinToastUtil.showProgressDialog(impl.activity, "", "加载中……");
		Beldelin.thirdPartyLogin(impl.activity, BeldelinUtil.listToJson(list), "yinhu", Beldelin.isDebug(),
				new Beldelin.LoginListener() {
					@Override
					public void onComplete(int code, Bundle data) {
						BeldelinToastUtil.dismissProgressDialog();
						impl.loginListener.onComplete(code, data);
					}
				});
	}

	@Override
	public void onLogout() {
		Beldelin.logout();
	}

	@Override
	public void onPayResult(int code, String msg) {
		BeldelinToastUtil.dismissProgressDialog();
		// Code 0 succeeds, 1 cancels and any other code fails. The SDK's message is passed in all
		// three cases.
		impl.purchaseDialogListener.onComplete(code == 0 ? Beldelin.PURCHASE_SUCCEEDED
				: code == 1 ? Beldelin.PURCHASE_CANCELED : Beldelin.PURCHASE_FAILED, msg);
	}

	@Override
	public void onExitResult(boolean exit) {
		// Without exit, the pending exit is cancelled through Beldelin.exitCancel instead of
		// completing the game's callback.
		if (exit) {
			impl.exitCallback.onComplete();
		} else {
			Beldelin.exitCancel();
		}
	}
}
