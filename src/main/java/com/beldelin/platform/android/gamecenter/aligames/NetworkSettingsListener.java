/*
 * Button listener for the no-network dialog that sends the player to the system wireless settings
 * screen; it reports no result to init itself.
 */
package com.beldelin.platform.android.gamecenter.aligames;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system network settings from the no-network dialog.
 */
class NetworkSettingsListener implements DialogInterface.OnClickListener {
    private final BeldelinProxyStubImpl4aligames impl;
    private final Activity activity;

    NetworkSettingsListener(BeldelinProxyStubImpl4aligames impl, Activity activity) {
        this.impl = impl;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The settings screen is started from the given activity, so it opens in that activity's
        // task.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
