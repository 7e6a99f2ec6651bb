package com.gamecat.sdk.proxy;

import com.beldelin.stub.StandIn;

/**
 * Stand-in for the GameCat (yxm) SDK's lifecycle manager: holds the SDK's lifecycle callbacks
 * once the SDK has its environment.
 */
public class ActivityLifecycleManager {
    private LifecycleCallbacks callbacks;

    public static ActivityLifecycleManager getInstance() {
        return StandIn.instance(ActivityLifecycleManager.class);
    }

    public LifecycleCallbacks getActivityLifecycleCallbacks() {
        return callbacks;
    }

    public void setActivityLifecycleCallbacks(LifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** The SDK's lifecycle callbacks. */
    public static class LifecycleCallbacks {
        public void onStart() { StandIn.call("lifecycle.onStart"); }
        public void onPause() { StandIn.call("lifecycle.onPause"); }
    }
}
