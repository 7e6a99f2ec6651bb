/*
 * When the SDK reports that its login was closed, answers the login listener held on the
 * BeldelinProxyStubImpl4yxm instance with RESULT_LOGIN_CANCEL and an empty Bundle. The listener is
 * read at that moment, so whichever one the instance holds then is told.
 */
package com.beldelin.platform.android.gamecenter.yxm;

import android.app.Activity;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.youximao.sdk.gamecatsdk.listener.SdkCancelListener;

/**
 * The user closed the SDK's login: the game hears a cancelled login.
 */
class YxmCancelListener implements SdkCancelListener {
    private final BeldelinProxyStubImpl4yxm impl;
    private final Activity activity;

    YxmCancelListener(BeldelinProxyStubImpl4yxm impl, Activity activity) {
        this.impl = impl;
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        impl.loginListener.onComplete(Beldelin.RESULT_LOGIN_CANCEL, new Bundle());
    }
}
