/*
 * Asks the channel SDK to show its exit dialog; when that call throws, the adapter's exit callback
 * hears onNodialog so the game asks on its own, and otherwise the answer arrives later through
 * SdkEventReceiverImpl.onExit.
 */
package com.beldelin.platform.android.gamecenter.aligames;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSdk;

import com.beldelin.platform.android.BeldelinUtil;

/**
 * Opens the UC SDK's exit dialog; its answer comes back through the event receiver.
 */
class ExitRunnable implements Runnable {
    private final BeldelinProxyStubImpl4aligames impl;
    private final Activity activity;

    ExitRunnable(BeldelinProxyStubImpl4aligames impl, Activity activity) {
        this.impl = impl;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (Exception e) {
            BeldelinUtil.logd("BeldelinProxyStubImpl4aligames", "exit error:" + e.getMessage());
            impl.exitCallback.onNodialog();
        }
    }
}
