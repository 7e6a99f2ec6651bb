package com.yinhu.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beldelin.stub.StandIn;
import com.yinhu.sdk.UserExtraData;
import com.yinhu.sdk.YHSDK;

/**
 * Stand-in for the yinhu SDK's user part (a sign-in service that cannot be had here): login signs
 * in StandIn.account, exit asks in a dialog; answers go to the SDK listener.
 */
public class YinHuUser {
    public static YinHuUser getInstance() {
        return StandIn.instance(YinHuUser.class);
    }

    public void login() {
        StandIn.call("login");
        YHSDK.getInstance().getListener().onLoginResult(StandIn.fails("login") ? -1 : 0, StandIn.account,
                StandIn.token(StandIn.account));
    }

    public void logout() {
        StandIn.call("logout");
        YHSDK.getInstance().getListener().onLogout();
    }

    public void exit() {
        StandIn.call("exit");
        new AlertDialog.Builder(YHSDK.getInstance().getContext()).setTitle("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        YHSDK.getInstance().getListener().onExitResult(true);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        YHSDK.getInstance().getListener().onExitResult(false);
                    }
                }).show();
    }

    /** Each submission is kept as it was at the time of the call. */
    public void submitExtraData(UserExtraData data) {
        StandIn.calls.add("submitExtraData " + data.get("dataType"));
        StandIn.args.put("submitExtraData", new Object[]{data.clone()});
    }
}
