package com.quicksdk;

import android.app.Activity;

import com.beldelin.stub.StandIn;
import com.quicksdk.entity.UserInfo;

/**
 * Stand-in for the quick SDK's extra functions: 107 switches the account to StandIn.account, and
 * is supported unless "switchFunction" fails.
 */
public class Extend {
    public static Extend getInstance() {
        return StandIn.instance(Extend.class);
    }

    public boolean isFunctionSupported(int function) {
        return function == 107 && !StandIn.fails("switchFunction");
    }

    public void callFunction(Activity activity, int function) {
        StandIn.call("callFunction", function);
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(new UserInfo(StandIn.account, StandIn.token(StandIn.account)));
    }
}
