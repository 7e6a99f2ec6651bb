/*
 * Handles the SDK's login answer. On code 0 the result string is parsed as a JSON object holding
 * uid and token, and both are repacked for Beldelin.thirdPartyLogin under channel "tt" while a
 * progress dialog shows. The server's answer reaches the game's listener once the dialog is
 * closed. Code 1 is reported as a cancelled login and any other nonzero code as an error.
 */
package com.beldelin.platform.android.gamecenter.tt;

import android.app.Activity;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.wett.cooperation.container.SdkCallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs the SDK's user in to the Beldelin server under "tt", or tells the game the SDK login did
 * not happen.
 */
class TTLoginCallback implements SdkCallbackListener {
	private final BeldelinProxyStubImpl4tt stub;
	private final Activity activity;
	private final Beldelin.LoginListener listener;

	TTLoginCallback(BeldelinProxyStubImpl4tt stub, Activity activity, Beldelin.LoginListener listener) {
		this.stub = stub;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onCallBack(int code, String result) {
		// The Bundle is built first so that every early answer carries the raw result under "msg".
		Bundle data = new Bundle();
		data.putString("msg", result);
		if (code != 0) {
			listener.onComplete(code == 1 ? Beldelin.RESULT_LOGIN_CANCEL : Beldelin.RESULT_LOGIN_ERROR, data);
			return;
		}
		try {
			JSONObject user = new JSONObject(result);
			List<String> list = new ArrayList<String>();
			// Each entry already has the quotes between key and value in place: uid 42 gives
			// uid":"42. The list is handed to BeldelinUtil.listToJson as it is.
			list.add("uid\":\"" + user.getString("uid"));
			list.add("token\":\"" + user.getString("token"));
			BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
			Beldelin.thirdPartyLogin(activity, BeldelinUtil.listToJson(list), "tt", Beldelin.isDebug(),
					new Beldelin.LoginListener() {
						@Override
						public void onComplete(int code, Bundle data) {
							BeldelinToastUtil.dismissProgressDialog();
							listener.onComplete(code, data);
						}
					});
		} catch (JSONException e) {
			// A result that is not JSON, or that lacks uid or token, ends as a login error. The
			// dialog is only shown after both fields are read, so there is none to close here.
			listener.onComplete(Beldelin.RESULT_LOGIN_ERROR, data);
		}
	}
}
