package com.beldelin.platform.android.gamecenter.yxm;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.youximao.sdk.gamecatsdk.listener.GameLogoutListener;

/**
 * On exit, once the SDK has logged out, stops the float window and lets the game quit.
 */
class YxmLogoutListener implements GameLogoutListener {
    private final BeldelinProxyStubImpl4yxm impl;
    private final Beldelin.ExitCallback cb;
    private final Activity activity;

    YxmLogoutListener(BeldelinProxyStubImpl4yxm impl, Beldelin.ExitCallback cb, Activity activity) {
        this.impl = impl;
        this.cb = cb;
        this.activity = activity;
    }

    @Override
    public void onLogout() {
        // The float window stops before the game is told it may quit.
        impl.stopFloatWindow(activity);
        cb.onComplete();
    }
}
