package com.beldelin.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.stub.BeldelinServer;
import com.beldelin.stub.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The start: a game's activity going through BeldelinProxy for the channel named by -Dchannel,
 * against the Beldelin server stand-in, printing each result.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    /**
     * Created once and reused by later calls to start.
     */
    private static BeldelinServer server;
    /**
     * Every printed line, in order; step compares its size before and after a call to know that
     * something answered.
     */
    final List<String> results = new ArrayList<String>();

    /** Points the settings at the server stand-in and the channel, and opens the game's activity. */
    public static Activity start(String channel) throws Exception {
        if (server == null) {
            server = new BeldelinServer();
        }
        StandIn.reset();
        Bundle metaData = metaData();
        // Written before onCreate, because BeldelinProxy.onCreate reads Beldelin.channel to pick
        // the adapter class and Beldelin.getPayInterfaceUrl later reads Beldelin.serverUrl.
        metaData.putString("Beldelin.channel", channel);
        metaData.putString("Beldelin.serverUrl", server.url());
        BeldelinProxy.getInstance().onCreate(RuntimeEnvironment.getApplication());
        // setup takes the activity through create, start and resume, so the adapter is handed a
        // live activity.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The game's meta-data settings, which the SDK reads from its manifest. */
    public static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        // start puts the channel and server address into this Bundle before the SDK reads its
        // settings.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    /** Runs the main thread until done is true, as the game's activity would while the SDK works. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The deadline is checked only between polls, so done is asked at least once after the
        // first idle, and the wait ends with an AssertionError about 5 seconds on.
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in 5 s");
            }
            // The short sleep gives worker threads, such as Beldelin's request threads, time to
            // post their answers before the next idle runs them.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What the player taps on the dialog the SDK shows now, if any. */
    public static boolean tap(int button) {
        // Only the most recent dialog is looked at, and a dismissed one counts as none, so false
        // means there is nothing to tap.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        dialog.getButton(button).performClick();
        // Idling after the click runs whatever the button's listener posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private void print(String result) {
        System.out.println(result);
        results.add(result);
    }

    // Runs one call of the game and waits for its answer, if the channel gives one; the player
    // confirms a dialog the channel shows meanwhile
    private void step(Runnable call) throws Exception {
        final int before = results.size();
        // Holds the dialog already present before the call, in a one-element array so the
        // anonymous Callable can update it; only a dialog different from it counts as new, so each
        // dialog is confirmed once.
        final AlertDialog[] seen = {ShadowAlertDialog.getLatestAlertDialog()};
        call.run();
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                    // Progress dialogs are passed over, so the player only confirms dialogs that
                    // ask something.
                    if (dialog != seen[0] && dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
                        seen[0] = dialog;
                        print("the player confirms the channel's dialog");
                        tap(DialogInterface.BUTTON_POSITIVE);
                    }
                    // Any new line ends the wait, including the confirmation line printed just
                    // above: with 3 lines before the call, a fourth from either source finishes
                    // it.
                    return results.size() > before;
                }
            });
            // Because a confirmed dialog alone ends the wait, a further pause and idle give the
            // answer that follows it time to arrive and be printed.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (AssertionError e) {
            // A timeout is expected for channels whose call never answers, so it is printed
            // instead of failing the test.
            print("(no answer from the channel)");
        }
    }

    /**
     * Shared by doLogin and reLogin so both answers print alike; data holds uid on success and msg
     * otherwise, and the absent key prints as null.
     */
    private final Beldelin.LoginListener loginListener = new Beldelin.LoginListener() {
        @Override
        public void onComplete(int code, Bundle data) {
            print("login " + code + " uid=" + data.getString("uid") + " msg=" + data.getString("msg"));
        }
    };

    @Test
    public void play() throws Exception {
        // Defaults to moge; the name must match a gamecenter package holding a
        // BeldelinProxyStubImpl4 class of that name, or start throws IllegalStateException.
        String channel = System.getProperty("channel", "moge");
        final Activity activity = start(channel);
        final BeldelinProxy proxy = BeldelinProxy.getInstance();
        print("channel " + channel);
        // Set before any step so a logout raised during login or relogin is printed too.
        proxy.logoutListener = new Beldelin.LogoutListener() {
            @Override
            public void onLogout(Object arg) {
                print("logout " + arg);
            }
        };
        step(new Runnable() {
            public void run() {
                proxy.init(activity, new Beldelin.initCallback() {
                    @Override
                    public void onComplete(int code, String msg) {
                        print("init " + code + " " + msg);
                    }
                });
            }
        });
        // Neither call is wrapped in step because no answer is awaited; onStart reaches the
        // adapter by reflection, onResume directly.
        proxy.onStart(activity);
        proxy.onResume(activity);
        step(new Runnable() {
            public void run() {
                proxy.doLogin(activity, loginListener);
            }
        });
        // Beldelin.getOrder sends this value as server_id in every order request made after this
        // point.
        Beldelin.setServerId("1");
        Bundle role = new Bundle();
        role.putString("roleId", "r1");
        role.putString("roleName", "Hero");
        role.putString("roleLevel", "10");
        role.putLong("roleCTime", 1500000000L);
        // No callback exists for the role report, so it is not run through step; an adapter
        // without submitRoleInfo only logs.
        proxy.submitRoleInfo(activity, role);
        print("role report sent");
        step(new Runnable() {
            public void run() {
                proxy.purchase(activity, "60 gems", 600, 10, "game-order-1", new Beldelin.PurchaseDialogListener() {
                    @Override
                    public void onComplete(int code, String msg) {
                        print("purchase " + code + " " + msg);
                    }
                });
            }
        });
        step(new Runnable() {
            public void run() {
                proxy.reLogin(activity, loginListener);
            }
        });
        step(new Runnable() {
            public void run() {
                // Both callbacks print, so either one ends the wait in step.
                proxy.exit(activity, new Beldelin.ExitCallback() {
                    @Override
                    public void onComplete() {
                        print("exit confirmed");
                    }

                    @Override
                    public void onNodialog() {
                        print("exit: the channel has no dialog, the game asks");
                    }
                });
            }
        });
    }
}
