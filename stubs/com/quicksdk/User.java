package com.quicksdk;

import android.app.Activity;

import com.beldelin.stub.StandIn;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

/**
 * Stand-in for the quick SDK's user part (a sign-in service that cannot be had here): login signs
 * in StandIn.account.
 */
public class User {
    public static User getInstance() {
        return StandIn.instance(User.class);
    }

    public void login(Activity activity) {
        StandIn.call("login");
        if (StandIn.fails("login")) {
            QuickSDK.getInstance().loginNotifier.onFailed("login failed", "");
        } else if (StandIn.fails("cancel")) {
            QuickSDK.getInstance().loginNotifier.onCancel();
        } else {
            QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(StandIn.account, StandIn.token(StandIn.account)));
        }
    }

    public void logout(Activity activity) {
        StandIn.call("logout");
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean newRole) {
        StandIn.call("setGameRoleInfo", info, newRole);
    }
}
