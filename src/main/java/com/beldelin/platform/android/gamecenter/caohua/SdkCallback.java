package com.beldelin.platform.android.gamecenter.caohua;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinUtil;
import com.chsdk.api.SdkCallBack;

/**
 * The SDK's own logout ends the Beldelin session, which the game hears through logoutListener.
 */
class SdkCallback implements SdkCallBack {
    private final BeldelinProxyStubImpl4caohua stub;

    SdkCallback(BeldelinProxyStubImpl4caohua stub) {
        this.stub = stub;
    }

    @Override
    public void onLogout() {
        BeldelinUtil.logd("BeldelinProxyStubImpl4caohua", "sdk logout");
        // A logout the SDK reports becomes a Beldelin logout, so the game needs no SDK hook of its
        // own.
        Beldelin.logout();
    }
}
