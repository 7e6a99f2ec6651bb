package com.beldelin.platform.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.beldelin.example.ExampleGame;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test helper: the example's game activity for a channel, with listeners that note each answer.
 */
public class Game {
    /**
     * Every listener appends here, and next() hands the answers out oldest first.
     */
    public final List<String> results = new ArrayList<String>();
    public final BeldelinProxy proxy = BeldelinProxy.getInstance();
    public final Activity activity;

    public final Beldelin.initCallback init = (code, msg) -> results.add("init " + code);
    /**
     * Success reads "uid"; any other code reads the server's "msg".
     */
    public final Beldelin.LoginListener login = (code, data) -> results.add("login " + code + " "
            + (code == 0 ? data.getString("uid") : data.getString("msg")));
    public final Beldelin.PurchaseDialogListener purchase = (code, msg) -> results.add("purchase " + code + " " + msg);
    public final Beldelin.ExitCallback exit = new Beldelin.ExitCallback() {
        public void onComplete() {
            results.add("exit");
        }

        public void onNodialog() {
            results.add("exit nodialog");
        }
    };

    public Game(String channel) throws Exception {
        activity = ExampleGame.start(channel);
        // The proxy is one shared instance, so each new Game resets both listeners.
        proxy.logoutListener = arg -> results.add("logout " + arg);
        proxy.purchaseListener = null;
        // Tests expect "1" back as the zone or server id the SDKs receive.
        Beldelin.setServerId("1");
    }

    /** Registers the game's activity as the app's launcher, as a game's manifest does, and gives it. */
    public static ComponentName launcher() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName game = new ComponentName(app, Activity.class);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, filter);
        return game;
    }

    /** Whether the SDK's latest dialog, such as its progress dialog, still shows. */
    public static boolean dialogShows() {
        // Throws when no alert dialog has been shown yet.
        return ShadowAlertDialog.getLatestAlertDialog().isShowing();
    }

    /** The next answer the game hears. */
    public String next() throws Exception {
        // Blocks until any answer arrives, then takes the first.
        ExampleGame.waitFor((Callable<Boolean>) () -> !results.isEmpty());
        return results.remove(0);
    }

    /** A purchase after logout: the server refuses its order. */
    public String purchaseAfterLogout() throws Exception {
        // The logout leaves no user, which is why the server refuses the order.
        proxy.logout();
        results.clear();
        proxy.purchase(activity, "gems", 600, 10, "ext", purchase);
        return next();
    }

    /** Init and login, with their answers taken. */
    public Game loggedIn() throws Exception {
        proxy.init(activity, init);
        // Consumes the init answer so that it cannot be taken for the login answer.
        next();
        proxy.doLogin(activity, login);
        // Waits for the success line of the current user rather than the next answer, then drops
        // every answer heard so far.
        ExampleGame.waitFor((Callable<Boolean>) () -> results.contains("login 0 " + Beldelin.getUserId()));
        results.clear();
        return this;
    }
}
