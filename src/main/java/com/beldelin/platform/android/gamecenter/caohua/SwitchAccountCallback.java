package com.beldelin.platform.android.gamecenter.caohua;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;

/**
 * The account the user switched to logs in to the Beldelin server.
 */
class SwitchAccountCallback extends LoginCallback {
    /**
     * A switched account is handled exactly like a first login, with the same listener.
     */
    SwitchAccountCallback(BeldelinProxyStubImpl4caohua stub, Activity activity, Beldelin.LoginListener listener) {
        super(stub, activity, listener);
    }
}
