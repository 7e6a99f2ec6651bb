package com.beldelin.platform.android.gamecenter.hdg;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;

/**
 * The account the user changed to logs in to the Beldelin server.
 */
class ChangeAccountCallback extends LoginCallback {
    ChangeAccountCallback(BeldelinProxyStubImpl4hdg stub, Activity activity, Beldelin.LoginListener listener) {
        // A changed account is handled like a first login, under "hdg" with the same listener.
        super(stub, activity, listener);
    }
}
