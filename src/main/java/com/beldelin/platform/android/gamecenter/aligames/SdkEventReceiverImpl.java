/*
 * Turns each channel SDK event into a Beldelin callback on listeners stored in the adapter: init
 * results go to mCallback, exit to exitCallback, a closed pay screen to purchaseDialogListener,
 * and logout through Beldelin.logout to the game's logout listener. A channel login is not final:
 * onLoginSucc trades the session id for a Beldelin uid through thirdPartyLogin, and only that
 * answer reaches loginListener. Listeners are read from the adapter when an event arrives, so each
 * must be set before the SDK call that raises its event.
 */
package com.beldelin.platform.android.gamecenter.aligames;

import android.os.Bundle;

import cn.uc.gamesdk.even.SDKEventReceiver;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the UC SDK's events to the adapter: init result, login (then the Beldelin login), logout,
 * exit and a pay screen closed by the user.
 */
class SdkEventReceiverImpl extends SDKEventReceiver {
    private final BeldelinProxyStubImpl4aligames impl;

    SdkEventReceiverImpl(BeldelinProxyStubImpl4aligames impl) {
        this.impl = impl;
    }

    @Override
    public void onInitSucc() {
        BeldelinUtil.logd("BeldelinProxyStubImpl4aligames", "onInitSucc");
        impl.mCallback.onComplete(Beldelin.RESULT_SUCCESS, "init success");
    }

    @Override
    public void onInitFailed(String msg) {
        BeldelinUtil.logd("BeldelinProxyStubImpl4aligames", "onInitFailed:" + msg);
        impl.mCallback.onComplete(Beldelin.RESULT_ERROR, msg);
    }

    @Override
    public void onLoginSucc(String sid) {
        BeldelinUtil.logd("BeldelinProxyStubImpl4aligames", "onLoginSucc");
        List<String> list = new ArrayList<String>();
        // Each entry carries its own inner quotes for listToJson: sid abc and game id 7 give
        // {"sid":"abc","game_id":"7"}; a missing Beldelin.uc.gameId setting is sent as 0.
        list.add("sid\":\"" + sid);
        list.add("game_id\":\"" + impl.proxy.getMetaData().getInt("Beldelin.uc.gameId"));
        // The progress dialog stays up until the Beldelin answer, which closes it whatever the
        // result.
        BeldelinToastUtil.showProgressDialog(impl.activity, "", "加载中……");
        Beldelin.thirdPartyLogin(impl.activity, BeldelinUtil.listToJson(list), "aligames", Beldelin.isDebug(),
                new Beldelin.LoginListener() {
                    @Override
                    public void onComplete(int code, Bundle data) {
                        BeldelinToastUtil.dismissProgressDialog();
                        if (code == Beldelin.RESULT_LOGIN_SUCCESS) {
                            // accountId is updated only on success; the game's listener gets the
                            // same code and Bundle either way.
                            impl.accountId = Beldelin.getUserId();
                        }
                        impl.loginListener.onComplete(code, data);
                    }
                });
    }

    @Override
    public void onLoginFailed(String desc) {
        Bundle data = new Bundle();
        data.putString("msg", desc);
        // A failed channel login never reaches the Beldelin server and goes straight to the game
        // as RESULT_LOGIN_ERROR.
        impl.loginListener.onComplete(Beldelin.RESULT_LOGIN_ERROR, data);
    }

    @Override
    public void onLogoutSucc() {
        BeldelinUtil.logd("BeldelinProxyStubImpl4aligames", "onLogoutSucc");
        Beldelin.logout();
    }

    @Override
    public void onExit(String desc) {
        impl.exitCallback.onComplete();
    }

    @Override
    public void onExitCanceled(String desc) {
        // A cancelled exit only logs; exitCallback is not called.
        Beldelin.exitCancel();
    }

    @Override
    public void onPayUserExit(String orderId) {
        BeldelinUtil.logd("BeldelinProxyStubImpl4aligames", "onPayUserExit:" + orderId);
        // clearPaying runs and any progress dialog closes before the game hears PURCHASE_CANCELED.
        BeldelinProxyStubImpl4aligames.clearPaying(impl);
        BeldelinToastUtil.dismissProgressDialog();
        impl.purchaseDialogListener.onComplete(Beldelin.PURCHASE_CANCELED, "uc onPayUserExit");
    }
}
