package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.beldelin.stub.StandIn;

/**
 * Stand-in for the quick channel SDK (a sign-in and billing service that cannot be had here):
 * init and exit, which asks in the channel's dialog where the channel has one.
 */
public class Sdk {
    public static Sdk getInstance() {
        return StandIn.instance(Sdk.class);
    }

    public void init(Activity activity, String productCode, String productKey) {
        StandIn.call("init", productCode, productKey);
        if (StandIn.fails("init")) {
            QuickSDK.getInstance().initNotifier.onFailed("init failed", "");
        } else {
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    public void exit(Activity activity) {
        StandIn.call("exit");
        if (!QuickSDK.getInstance().isShowExitDialog()) {
            QuickSDK.getInstance().exitNotifier.onSuccess();
            return;
        }
        new AlertDialog.Builder(activity).setTitle("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QuickSDK.getInstance().exitNotifier.onSuccess();
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }

    public void onCreate(Activity activity) { StandIn.call("onCreate"); }
    public void onStart(Activity activity) { StandIn.call("onStart"); }
    public void onRestart(Activity activity) { StandIn.call("onRestart"); }
    public void onResume(Activity activity) { StandIn.call("onResume"); }
    public void onPause(Activity activity) { StandIn.call("onPause"); }
    public void onStop(Activity activity) { StandIn.call("onStop"); }
    public void onDestroy(Activity activity) { StandIn.call("onDestroy"); }
    public void onNewIntent(Intent intent) { StandIn.call("onNewIntent", intent); }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        StandIn.call("onActivityResult", requestCode, resultCode, data);
    }
}
