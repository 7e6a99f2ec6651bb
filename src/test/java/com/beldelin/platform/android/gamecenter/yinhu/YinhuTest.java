/*
 * Robolectric tests for the yinhu adapter. Relogin must yield two results, a logout and then a
 * login, and purchases and exit reach the SDK asynchronously, so those tests wait before
 * asserting. Role reports must produce a series of typed submitExtraData calls that keep fields
 * from earlier bundles. Every lifecycle callback, including onConfigurationChanged, must be
 * forwarded in order.
 */
package com.beldelin.platform.android.gamecenter.yinhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.beldelin.example.ExampleGame;
import com.beldelin.platform.android.Game;
import com.beldelin.stub.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YinhuTest {
    @Test
    public void initLoginAndRelogin() throws Exception {
        Game game = new Game("yinhu");
        game.proxy.init(game.activity, game.init);
        assertEquals("init 0", game.next());
        game.proxy.doLogin(game.activity, game.login);
        assertEquals("login 0 yinhu_player1", game.next());
        StandIn.account = "player2";
        game.proxy.reLogin(game.activity, game.login);
        // Relogin queues two results in order: a logout, then the login of the new account.
        assertEquals("logout logout", game.next());
        assertEquals("login 0 yinhu_player2", game.next());
    }

    @Test
    public void purchasePaysTheServersOrderOnTheMainThread() throws Exception {
        Game game = new Game("yinhu").loggedIn();
        game.proxy.purchase(game.activity, "gems", 600, 1, "ext", game.purchase);
        // pay is not recorded synchronously, so the test waits until pay has been called or a
        // result is queued before reading next().
        ExampleGame.waitFor(() -> StandIn.calls.contains("pay") || !game.results.isEmpty());
        assertEquals("purchase -2 cancel", game.next());
        Object[] pay = StandIn.args.get("pay");
        assertTrue(((String) pay[0]).startsWith("BD"));
        // The amount 600 is passed unconverted, after the order number and before the product
        // name.
        assertEquals("600 gems", pay[1] + " " + pay[2]);
        StandIn.pay = true;
        game.proxy.purchase(game.activity, "gems", 600, 1, "ext", game.purchase);
        assertTrue(game.next().startsWith("purchase 0 BD"));
        assertTrue(game.purchaseAfterLogout().startsWith("purchase -1 order refused"));
    }

    @Test
    public void roleReportTypesAndKeptFields() throws Exception {
        Game game = new Game("yinhu").loggedIn();
        Bundle role = new Bundle();
        role.putString("roleId", "r1");
        role.putString("roleBalance", "30");
        game.proxy.submitRoleInfo(game.activity, role);
        Bundle next = new Bundle();
        next.putBoolean("roleIsNewCreate", true);
        game.proxy.submitRoleInfo(game.activity, next);
        next.putBoolean("roleIsNewCreate", false);
        game.proxy.submitRoleInfo(game.activity, next);
        // Three role reports must produce four submitExtraData calls, with types 1, 3, 2 and 4 in
        // that order; only the last four calls are compared.
        assertEquals(Arrays.asList("submitExtraData 1", "submitExtraData 3", "submitExtraData 2", "submitExtraData 4"),
                StandIn.calls.subList(StandIn.calls.size() - 4, StandIn.calls.size()));
        Map<?, ?> data = (Map<?, ?>) StandIn.args.get("submitExtraData")[0];
        // The last call's data still has roleID r1 and moneyNum 30 from the first bundle, although
        // later bundles lacked them, and it adds serverID 1, serverName s1 and others VIP0.
        assertEquals("r1 30 1 s1 VIP0", data.get("roleID") + " " + data.get("moneyNum") + " " + data.get("serverID")
                + " " + data.get("serverName") + " " + data.get("others"));
    }

    @Test
    public void exitAndLifecycleReachTheSdk() throws Exception {
        Game game = new Game("yinhu").loggedIn();
        game.proxy.exit(game.activity, game.exit);
        // The SDK's exit is reached asynchronously, so the test waits for it before tapping; a
        // negative tap must queue no exit result.
        ExampleGame.waitFor(() -> StandIn.calls.contains("exit"));
        assertTrue(ExampleGame.tap(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(game.results.contains("exit"));
        game.proxy.exit(game.activity, game.exit);
        // The retry loop keeps trying until a positive button can be tapped, and the tap must then
        // yield the exit result.
        ExampleGame.waitFor(() -> ExampleGame.tap(DialogInterface.BUTTON_POSITIVE));
        assertEquals("exit", game.next());
        StandIn.calls.clear();
        game.proxy.onStart(game.activity);
        game.proxy.onRestart(game.activity);
        game.proxy.onResume(game.activity);
        game.proxy.onPause(game.activity);
        game.proxy.onStop(game.activity);
        game.proxy.onNewIntent(game.activity, new Intent());
        game.proxy.onConfigurationChanged(game.activity, new Configuration());
        game.proxy.onActivityResult(game.activity, 1, 2, null);
        game.proxy.onDestroy(game.activity);
        assertEquals(Arrays.asList("onStart", "onRestart", "onResume", "onPause", "onStop", "onNewIntent",
                "onConfigurationChanged", "onActivityResult", "onDestroy"), StandIn.calls);
    }
}
