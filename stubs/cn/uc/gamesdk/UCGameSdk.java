package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.param.SDKParams;

import com.beldelin.stub.StandIn;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the UC (aligames) channel SDK (a sign-in and billing service that cannot be had
 * here). Results go to the registered event receivers. Init fails without a game id; login signs
 * in StandIn.account with its token as sid; the user closes the pay screen unpaid unless a test
 * sets StandIn.pay; exit asks in a dialog.
 */
public class UCGameSdk {
    private final List<SDKEventReceiver> receivers = new ArrayList<SDKEventReceiver>();
    private boolean initialized;

    public static UCGameSdk defaultSdk() {
        return StandIn.instance(UCGameSdk.class);
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        StandIn.call("registerSDKEventReceiver", receiver);
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        StandIn.call("unregisterSDKEventReceiver", receiver);
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        StandIn.call("initSdk", params);
        if (StandIn.fails("init")) {
            throw new AliLackActivityException("no activity");
        }
        Object gameId = ((GameParamInfo) params.get("gameParams")).get("gameId");
        initialized = gameId != null && (Integer) gameId > 0;
        for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
            if (initialized) {
                receiver.onInitSucc();
            } else {
                receiver.onInitFailed("invalid game id");
            }
        }
    }

    private void checkReady() throws AliLackActivityException, AliNotInitException {
        if (!initialized) {
            throw new AliNotInitException("sdk not initialized");
        }
        if (StandIn.fails("activity")) {
            throw new AliLackActivityException("no activity");
        }
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        StandIn.call("login", params);
        checkReady();
        for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
            if (StandIn.fails("login")) {
                receiver.onLoginFailed("login failed");
            } else {
                receiver.onLoginSucc(StandIn.token(StandIn.account));
            }
        }
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        StandIn.call("logout", params);
        checkReady();
        for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
            receiver.onLogoutSucc();
        }
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        StandIn.call("pay", params);
        checkReady();
        if (StandIn.fails("pay")) {
            throw new IllegalStateException("pay failed");
        }
        if (!StandIn.pay) {
            for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
                receiver.onPayUserExit((String) params.get("cpOrderId"));
            }
        }
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        StandIn.call("submitRoleData", params);
        checkReady();
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        StandIn.call("exit", params);
        checkReady();
        new AlertDialog.Builder(activity).setTitle("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
                            receiver.onExit("exit");
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
                            receiver.onExitCanceled("cancel");
                        }
                    }
                }).show();
    }
}
