/*
 * Tests for a fourth channel's adapter: login and account change, purchase orders carrying the
 * reported role, role reports split into login, create and upgrade reports, and forwarding of exit
 * and of each activity lifecycle call to the SDK.
 */
package com.beldelin.platform.android.gamecenter.hdg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.beldelin.example.ExampleGame;
import com.beldelin.platform.android.Game;
import com.beldelin.stub.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HdgTest {
    @Test
    public void initLoginAndChangeAccount() throws Exception {
        Game game = new Game("hdg");
        game.proxy.init(game.activity, game.init);
        assertEquals("init 0", game.next());
        game.proxy.doLogin(game.activity, game.login);
        assertEquals("login 0 hdg_player1", game.next());
        StandIn.account = "player2";
        game.proxy.reLogin(game.activity, game.login);
        // Relogin answers the logout listener with reLogin before the new account's login.
        assertEquals("logout reLogin", game.next());
        assertEquals("login 0 hdg_player2", game.next());
    }

    @Test
    public void purchaseSendsTheServersOrderWithTheRoleToTheSdk() throws Exception {
        Game game = new Game("hdg").loggedIn();
        Bundle role = new Bundle();
        role.putBoolean("roleIsNewCreate", true);
        role.putString("roleName", "Hero");
        game.proxy.submitRoleInfo(game.activity, role);
        game.proxy.purchase(game.activity, "gems", 600, 1, "ext", game.purchase);
        assertEquals("purchase -2 cancel", game.next());
        Object[] order = StandIn.args.get("Order");
        // The order holds amount 600, the product, count 1 at index 5 and the role name Hero from
        // the earlier report at index 6.
        assertEquals("600 gems 1 Hero", order[0] + " " + order[1] + " " + order[5] + " " + order[6]);
        // The order id is BD, digits, then three underscores; the notify URL at index 4 ends in
        // the channel's pay path.
        assertTrue(((String) order[3]).matches("BD\\d+___"));
        assertTrue(((String) order[4]).endsWith("/hdg/payinterface.php"));
        assertTrue(game.purchaseAfterLogout().startsWith("purchase -1 order refused"));
    }

    @Test
    public void roleReportIsALoginACreateOrAnUpgradeReport() throws Exception {
        Game game = new Game("hdg").loggedIn();
        Bundle role = new Bundle();
        role.putString("roleId", "r1");
        game.proxy.submitRoleInfo(game.activity, role);
        // A report without roleIsNewCreate counts as a login report: the user id and the server
        // id.
        assertEquals(Arrays.asList("hdg_player1", "1"), Arrays.asList(StandIn.args.get("LoginReport")));
        role.putBoolean("roleIsNewCreate", true);
        role.putString("roleName", "Hero");
        role.putLong("roleCTime", 77L);
        game.proxy.submitRoleInfo(game.activity, role);
        // The same Bundle keeps r1, so with roleIsNewCreate set the report becomes a create report
        // with user id twice, zone and name.
        assertEquals(Arrays.asList("hdg_player1", "hdg_player1", "s1", "Hero"), Arrays.asList(StandIn.args.get("CreateRoleReport")));
        // SubmitData follows the create report with role id, name, level 1 since no roleLevel is
        // set yet, creation time 77, and server and zone.
        assertEquals(Arrays.asList("r1", "Hero", 1L, 77L, "1", "s1"), Arrays.asList(StandIn.args.get("SubmitData")));
        role.putBoolean("roleIsNewCreate", false);
        role.putString("roleLevel", "5");
        game.proxy.submitRoleInfo(game.activity, role);
        assertEquals(Arrays.asList("hdg_player1", "hdg_player1", "5"), Arrays.asList(StandIn.args.get("UpGradeReport")));
        // With roleIsNewCreate false and roleLevel "5", the report becomes an upgrade report, and
        // SubmitData gets the level as the long 5.
        assertEquals(5L, StandIn.args.get("SubmitData")[2]);
        // The last five calls fix the order: each create or upgrade report is followed by its own
        // SubmitData, while the login report has none.
        assertEquals(Arrays.asList("LoginReport", "CreateRoleReport", "SubmitData", "UpGradeReport", "SubmitData"),
                StandIn.calls.subList(StandIn.calls.size() - 5, StandIn.calls.size()));
    }

    @Test
    public void exitAndLifecycleReachTheSdk() throws Exception {
        Game game = new Game("hdg").loggedIn();
        game.proxy.exit(game.activity, game.exit);
        assertTrue(ExampleGame.tap(DialogInterface.BUTTON_POSITIVE));
        assertEquals("exit", game.next());
        StandIn.calls.clear();
        game.proxy.onRestart(game.activity);
        game.proxy.onResume(game.activity);
        game.proxy.onPause(game.activity);
        game.proxy.onStop(game.activity);
        game.proxy.onActivityResult(game.activity, 1, 2, new Intent());
        game.proxy.onDestroy(game.activity);
        // Each proxy lifecycle call reaches exactly one SDK call, in the same order as the proxy
        // calls.
        assertEquals(Arrays.asList("ReStart", "Resume", "Pause", "Stop", "ActivityResult", "Destroy"), StandIn.calls);
    }
}
