/*
 * Chooses the channel adapter once, in onCreate, by loading the class
 * gamecenter.<channel>.BeldelinProxyStubImpl4<channel> named by meta-data, then passes each game
 * call on to that one instance. Calls declared in BeldelinProxyStub are forwarded directly; the
 * others go through callStubMethod, which looks the method up by name so an adapter may leave it
 * out. onCreate must run before any forwarded call, since stub is null until then. The single
 * instance also holds the game's listeners and the application whose meta-data Beldelin reads.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The game's entry point: creates the adapter of the channel named by meta-data Beldelin.channel
 * and forwards each call to it.
 */
public class BeldelinProxy {
    /**
     * Created lazily by getInstance; the method is synchronized so callers on different threads
     * get the same object.
     */
    private static BeldelinProxy instance;

    /** Set by the game, told of a finished payment. */
    public Beldelin.PurchaseDialogListener purchaseListener;
    /** Set by the game, told when the session is dropped. */
    public Beldelin.LogoutListener logoutListener;

    /**
     * Set in onCreate; until then getMetaData returns an empty Bundle.
     */
    private Application application;
    private BeldelinProxyStub stub;

    public static synchronized BeldelinProxy getInstance() {
        if (instance == null) {
            instance = new BeldelinProxy();
        }
        return instance;
    }

    public Bundle getMetaData() {
        // Read from the package manager on each call rather than kept.
        return application == null ? new Bundle() : BeldelinUtil.metaData(application);
    }

    public void logout() {
        // Cleared before the listener runs, so inside onLogout getUserId no longer returns the old
        // uid; without a listener the logout goes unreported.
        Beldelin.userId = "";
        if (logoutListener != null) {
            logoutListener.onLogout("logout");
        }
    }

    public void onCreate(Application application) {
        // Stored first, because getMetaData on the next line reads through it.
        this.application = application;
        String channel = getMetaData().getString("Beldelin.channel");
        BeldelinUtil.logd("BeldelinProxy", "channel:" + channel);
        try {
            // For channel aligames this loads
            // com.beldelin.platform.android.gamecenter.aligames.BeldelinProxyStubImpl4aligames;
            // newInstance needs a public constructor without arguments.
            stub = (BeldelinProxyStub) Class.forName("com.beldelin.platform.android.gamecenter." + channel
                    + ".BeldelinProxyStubImpl4" + channel).newInstance();
        } catch (Exception e) {
            // A missing channel setting, a missing class or a class that is not a
            // BeldelinProxyStub all end here.
            throw new IllegalStateException("no adapter for channel " + channel, e);
        }
        stub.onCreate(application);
    }

    public void init(Activity activity, Beldelin.initCallback callback) {
        stub.init(activity, callback);
    }

    public void doLogin(Activity activity, Beldelin.LoginListener listener) {
        stub.doLogin(activity, listener);
    }

    public void reLogin(Activity activity, Beldelin.LoginListener listener) {
        stub.reLogin(activity, listener);
    }

    public void purchase(Activity activity, String productName, int price, int count, String orderId,
                         Beldelin.PurchaseDialogListener listener) {
        stub.purchase(activity, productName, price, count, orderId, listener);
    }

    public void exit(Activity activity, Beldelin.ExitCallback callback) {
        stub.exit(activity, callback);
    }

    public void onRestart(Activity activity) {
        stub.onRestart(activity);
    }

    public void onResume(Activity activity) {
        stub.onResume(activity);
    }

    public void onPause(Activity activity) {
        stub.onPause(activity);
    }

    public void onStop(Activity activity) {
        stub.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        stub.onDestroy(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        stub.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void submitRoleInfo(Activity activity, Bundle roleInfo) {
        callStubMethod("submitRoleInfo", activity, roleInfo);
    }

    public void onStart(Activity activity) {
        callStubMethod("onStart", activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        callStubMethod("onNewIntent", activity, intent);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        callStubMethod("onConfigurationChanged", activity, newConfig);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        callStubMethod("onWindowFocusChanged", activity, hasFocus);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        callStubMethod("onRequestPermissionsResult", activity, requestCode, permissions, grantResults);
    }

    // Calls the adapter's public method of that name, with or without the leading activity;
    // an adapter without one is left alone
    private void callStubMethod(String name, Object... args) {
        for (Method method : stub.getClass().getMethods()) {
            if (!method.getName().equals(name)) {
                continue;
            }
            // When the method takes as many parameters as were given, all are passed; otherwise
            // the leading activity is dropped, so onWindowFocusChanged(activity, true) reaches an
            // onWindowFocusChanged(boolean) with just true.
            Object[] given = method.getParameterTypes().length == args.length ? args
                    : Arrays.copyOfRange(args, 1, args.length);
            try {
                // invoke throws IllegalArgumentException when the count or types do not fit, which
                // moves the loop on to the next public method with that name.
                method.invoke(stub, given);
                return;
            } catch (IllegalArgumentException e) {
                // another form of the method
            } catch (InvocationTargetException e) {
                // An unchecked exception from inside the adapter is rethrown as it is, and a
                // checked one is wrapped once, so the game sees the adapter's own error.
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                        : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached when no public method of that name accepted the arguments.
        BeldelinUtil.logd("BeldelinProxy", name + " not offered by " + stub.getClass().getSimpleName());
    }
}
