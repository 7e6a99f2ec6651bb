package com.wett.cooperation.container;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.beldelin.stub.StandIn;
import com.wett.cooperation.container.bean.GameInfo;
import com.wett.cooperation.container.bean.PayInfo;

/**
 * Stand-in for the tt channel SDK (a sign-in and billing service that cannot be had here). Login
 * signs in StandIn.account and answers {"uid":...,"token":...}; pay answers unpaid (cancelled)
 * unless a test sets StandIn.pay; uninit lets the game exit.
 */
public class TTSDKV2 {
    public static TTSDKV2 getInstance() {
        return StandIn.instance(TTSDKV2.class);
    }

    public void prepare(Application application) { StandIn.call("prepare"); }

    public void init(Activity activity, GameInfo info, boolean debug, int orientation, SdkCallbackListener listener) {
        StandIn.call("init", info, debug, orientation);
        listener.onCallBack(StandIn.fails("init") ? -1 : 0, "init");
    }

    public void login(Activity activity, SdkCallbackListener listener) {
        StandIn.call("login");
        if (StandIn.fails("login")) {
            listener.onCallBack(-1, "login failed");
        } else if (StandIn.fails("cancel")) {
            listener.onCallBack(1, "cancel");
        } else {
            listener.onCallBack(0, "{\"uid\":\"" + StandIn.account + "\",\"token\":\"" + StandIn.token(StandIn.account) + "\"}");
        }
    }

    public void pay(Activity activity, PayInfo info, SdkCallbackListener listener) {
        StandIn.call("pay", info);
        listener.onCallBack(StandIn.pay ? 0 : 1, StandIn.pay ? "paid" : "cancel");
    }

    public void uninit(Activity activity, SdkCallbackListener listener) {
        StandIn.call("uninit");
        listener.onCallBack(0, "uninit");
    }

    public void submitGameRoleInfo(Activity activity, String serverId, String roleId, String roleName, int roleLevel,
                                   String extra) {
        StandIn.call("submitGameRoleInfo", serverId, roleId, roleName, roleLevel, extra);
    }

    public void logout(Activity activity) { StandIn.call("logout"); }
    public void showFloatView(Activity activity) { StandIn.call("showFloatView"); }
    public void hideFloatView(Activity activity) { StandIn.call("hideFloatView"); }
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
