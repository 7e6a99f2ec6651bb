/*
 * Robolectric tests for the moge adapter. They cover login success and failure, purchases that
 * pass the amount unchanged and succeed only when StandIn.pay is set, and an order that is refused
 * without a session and never reaches pay. They also cover how role fields map onto RoleInfo,
 * relogin as an SDK logout followed by a login, and an exit dialog whose buttons decide whether
 * the user id is cleared. Beldelin.getUserId() is read directly to show when a session ends.
 */
package com.beldelin.platform.android.gamecenter.moge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;

import com.beldelin.example.ExampleGame;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.Game;
import com.beldelin.stub.StandIn;
import com.moge.sdk.bean.RoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MogeTest {
    @Test
    public void initAndLoginGiveTheServersUserOrTheSdksFailure() throws Exception {
        Game game = new Game("moge");
        game.proxy.init(game.activity, game.init);
        assertEquals("init 0", game.next());
        game.proxy.doLogin(game.activity, game.login);
        assertEquals("login 0 moge_player1", game.next());
        // No dialog may remain on screen after a login completes.
        assertFalse(Game.dialogShows());
        StandIn.failing.add("login");
        game.proxy.doLogin(game.activity, game.login);
        // When the SDK's login fails, the result is code -1 with a null message.
        assertEquals("login -1 null", game.next());
    }

    @Test
    public void purchaseHandsTheServersOrderToTheSdkAndPaysOnlyWhenSet() throws Exception {
        Game game = new Game("moge").loggedIn();
        Bundle role = new Bundle();
        role.putString("roleId", "r1");
        game.proxy.submitRoleInfo(game.activity, role);
        game.proxy.purchase(game.activity, "gems", 600, 1, "ext", game.purchase);
        assertEquals("purchase -2 cancel", game.next());
        Object[] pay = StandIn.args.get("pay");
        // pay's arguments are positional: role id, amount 600 unconverted, count 1, product name;
        // index 5 holds the order number beginning with BD.
        assertEquals("r1 600 1 gems", pay[0] + " " + pay[1] + " " + pay[2] + " " + pay[3]);
        assertTrue(((String) pay[5]).startsWith("BD"));
        StandIn.pay = true;
        game.proxy.purchase(game.activity, "gems", 600, 1, "ext", game.purchase);
        // A paid purchase reports the word success, not the order number.
        assertEquals("purchase 0 success", game.next());
        assertFalse(Game.dialogShows());
    }

    @Test
    public void orderRefusedByTheServerFailsThePurchase() throws Exception {
        Game game = new Game("moge");
        game.proxy.init(game.activity, game.init);
        game.next();
        // Without a login the order request is refused; the user name between the two spaces is
        // empty, and the SDK's pay is never called.
        assertEquals("purchase -1 order refused: user  not logged in", game.purchaseAfterLogout());
        assertFalse(StandIn.calls.contains("pay"));
    }

    @Test
    public void roleReportReachesTheSdk() throws Exception {
        Game game = new Game("moge").loggedIn();
        Bundle role = new Bundle();
        role.putString("roleId", "r1");
        role.putString("roleLevel", "12");
        role.putLong("roleCTime", 99L);
        role.putBoolean("roleIsNewCreate", true);
        game.proxy.submitRoleInfo(game.activity, role);
        RoleInfo info = (RoleInfo) StandIn.args.get("updateGameRoleData")[0];
        // serverName s1 appears even though the bundle has no server field. roleCTime 99 and the
        // new-role flag pass through as roleCreateTime and createRole.
        assertEquals("r1 12 s1 99 true", info.get("roleID") + " " + info.get("roleLevel") + " "
                + info.get("serverName") + " " + info.get("roleCreateTime") + " " + info.get("createRole"));
    }

    @Test
    public void reloginLogsOutOfTheSdkAndInAgain() throws Exception {
        Game game = new Game("moge").loggedIn();
        StandIn.account = "player2";
        game.proxy.reLogin(game.activity, game.login);
        assertEquals("login 0 moge_player2", game.next());
        // Relogin must log out of the SDK and log in again without queueing a logout result for
        // the game.
        assertTrue(StandIn.calls.contains("logout"));
        assertTrue(game.results.isEmpty());
    }

    @Test
    public void exitCancelledKeepsTheSessionAndConfirmedEndsIt() throws Exception {
        Game game = new Game("moge").loggedIn();
        game.proxy.exit(game.activity, game.exit);
        // A negative tap cancels the exit and keeps the user id; a positive tap produces a logout
        // result and resets the user id to an empty string.
        assertTrue(ExampleGame.tap(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("moge_player1", Beldelin.getUserId());
        game.proxy.exit(game.activity, game.exit);
        assertTrue(ExampleGame.tap(DialogInterface.BUTTON_POSITIVE));
        assertEquals("logout logout", game.next());
        assertEquals("", Beldelin.getUserId());
    }
}
