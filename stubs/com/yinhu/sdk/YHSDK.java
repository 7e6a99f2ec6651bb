package com.yinhu.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.beldelin.stub.StandIn;

/**
 * Stand-in for the yinhu channel SDK (a sign-in and billing service that cannot be had here): its
 * lifecycle, its listener and its main thread.
 */
public class YHSDK {
    private IYHActivitySDKListener listener;
    private Activity activity;

    public static YHSDK getInstance() {
        return StandIn.instance(YHSDK.class);
    }

    public IYHActivitySDKListener getListener() {
        return listener;
    }

    public Activity getContext() {
        return activity;
    }

    public void setSDKListener(IYHActivitySDKListener listener) {
        this.listener = listener;
    }

    public void init(Activity activity) {
        StandIn.call("init");
        this.activity = activity;
        listener.onInitResult(StandIn.fails("init") ? -1 : 0, "init");
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void onCreate() { StandIn.call("onCreate"); }
    public void onStart() { StandIn.call("onStart"); }
    public void onRestart() { StandIn.call("onRestart"); }
    public void onResume() { StandIn.call("onResume"); }
    public void onPause() { StandIn.call("onPause"); }
    public void onStop() { StandIn.call("onStop"); }
    public void onDestroy() { StandIn.call("onDestroy"); }
    public void onNewIntent(Intent intent) { StandIn.call("onNewIntent", intent); }
    public void onConfigurationChanged(Configuration config) { StandIn.call("onConfigurationChanged", config); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        StandIn.call("onActivityResult", requestCode, resultCode, data);
    }
}
