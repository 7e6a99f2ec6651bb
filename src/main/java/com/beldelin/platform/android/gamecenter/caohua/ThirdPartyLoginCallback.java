/*
 * Sits between Beldelin.thirdPartyLogin and the game. When the server answers, it closes the
 * progress dialog opened for the login and passes the code and Bundle on unchanged.
 */
package com.beldelin.platform.android.gamecenter.caohua;

import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

/**
 * Hands the Beldelin server's login answer to the game.
 */
class ThirdPartyLoginCallback implements Beldelin.LoginListener {
    private final BeldelinProxyStubImpl4caohua stub;
    private final Beldelin.LoginListener listener;

    ThirdPartyLoginCallback(BeldelinProxyStubImpl4caohua stub, Beldelin.LoginListener listener) {
        this.stub = stub;
        this.listener = listener;
    }

    @Override
    public void onComplete(int code, Bundle data) {
        // Closed before the game hears, whatever the code is.
        BeldelinToastUtil.dismissProgressDialog();
        listener.onComplete(code, data);
    }
}
