/*
 * Robolectric tests for the leishen adapter. They check that init passes the key, secret and
 * private key, that login and relogin report prefixed user ids, and that role reports pick one of
 * three analytics calls. They also check that purchases carry a PrivateData string combining the
 * order number and the app key, and that the exit dialog and every lifecycle callback reach the
 * SDK. Role data comes from the role() helper, and the SDK's arguments and call names are read
 * from StandIn.args and StandIn.calls.
 */
package com.beldelin.platform.android.gamecenter.leishen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.beldelin.example.ExampleGame;
import com.beldelin.platform.android.Game;
import com.beldelin.stub.StandIn;
import com.rsdk.framework.controller.info.AnalyticsInfo;
import com.rsdk.framework.controller.info.ProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LeishenTest {
    /**
     * Builds a role with id r1 and level "8". Passing null leaves roleIsNewCreate out of the
     * bundle, which must lead to the login report rather than a register or update report.
     */
    private static Bundle role(Boolean newRole) {
        Bundle role = new Bundle();
        role.putString("roleId", "r1");
        role.putString("roleLevel", "8");
        if (newRole != null) {
            role.putBoolean("roleIsNewCreate", newRole);
        }
        return role;
    }

    @Test
    public void initLoginAndAccountSwitch() throws Exception {
        Game game = new Game("leishen");
        game.proxy.init(game.activity, game.init);
        assertEquals("init 0", game.next());
        // init must receive the key, the secret and the private key in exactly this order.
        assertEquals(Arrays.asList("lskey", "lssecret", "lsprivate"), Arrays.asList(StandIn.args.get("init")));
        game.proxy.doLogin(game.activity, game.login);
        assertEquals("login 0 leishen_player1", game.next());
        StandIn.account = "player2";
        game.proxy.reLogin(game.activity, game.login);
        assertEquals("login 0 leishen_player2", game.next());
        game.proxy.submitRoleInfo(game.activity, role(null));
        // A role report made after the account switch must carry the new account, player2, as
        // PlatformUserID, which shows that relogin replaced the stored account.
        assertEquals("player2", ((AnalyticsInfo) StandIn.args.get("loginAnalytics")[0]).get("PlatformUserID"));
    }

    @Test
    public void purchaseSendsCoinsTheOrderAndTheRolesAnalytics() throws Exception {
        Game game = new Game("leishen").loggedIn();
        // This first purchase runs before any role has been submitted and must still end as a
        // cancel rather than fail.
        game.proxy.purchase(game.activity, "gems", 1000, 10, "ext", game.purchase);
        assertEquals("purchase -2 cancel", game.next());
        game.proxy.submitRoleInfo(game.activity, role(null));
        game.proxy.purchase(game.activity, "gems", 1000, 10, "ext", game.purchase);
        assertEquals("purchase -2 cancel", game.next());
        ProductInfo info = (ProductInfo) StandIn.args.get("pay")[0];
        // Price keeps the value 1000 as passed and CoinNum must be 100. GameUserId and RoleLevel
        // come from the submitted role.
        assertEquals("1000 100 r1 8", info.get("Price") + " " + info.get("CoinNum") + " " + info.get("GameUserId") + " " + info.get("RoleLevel"));
        // PrivateData is the order number, three underscores, then the app key lskey.
        assertTrue(((String) info.get("PrivateData")).matches("BD\\d+___lskey"));
        StandIn.pay = true;
        game.proxy.purchase(game.activity, "gems", 1000, 10, "ext", game.purchase);
        assertTrue(game.next().matches("purchase 0 BD\\d+___lskey"));
        assertTrue(game.purchaseAfterLogout().startsWith("purchase -1 order refused"));
    }

    @Test
    public void roleReportRegistersANewRoleUpdatesAnOldOneOrReportsALogin() throws Exception {
        Game game = new Game("leishen").loggedIn();
        // Submitting the flags true, false and null in that order must give registAnalytics,
        // updateAnalytics and loginAnalytics. Only the last three calls are compared because
        // loggedIn() records calls of its own first.
        for (Boolean newRole : new Boolean[]{true, false, null}) {
            game.proxy.submitRoleInfo(game.activity, role(newRole));
        }
        assertEquals(Arrays.asList("registAnalytics", "updateAnalytics", "loginAnalytics"),
                StandIn.calls.subList(StandIn.calls.size() - 3, StandIn.calls.size()));
    }

    @Test
    public void exitHidesTheToolBarAndLifecycleReachesTheSdk() throws Exception {
        Game game = new Game("leishen").loggedIn();
        game.proxy.exit(game.activity, game.exit);
        // The tool bar is hidden when the exit dialog opens; tapping the positive button then
        // confirms the exit.
        assertTrue(StandIn.calls.contains("hideToolBar"));
        assertTrue(ExampleGame.tap(DialogInterface.BUTTON_POSITIVE));
        assertEquals("exit", game.next());
        StandIn.calls.clear();
        game.proxy.onStart(game.activity);
        game.proxy.onRestart(game.activity);
        game.proxy.onResume(game.activity);
        game.proxy.onPause(game.activity);
        game.proxy.onStop(game.activity);
        game.proxy.onNewIntent(game.activity, new Intent());
        game.proxy.onActivityResult(game.activity, 1, 2, null);
        game.proxy.onDestroy(game.activity);
        // Each lifecycle callback must be forwarded once, in the order it was called, under the
        // names listed here.
        assertEquals(Arrays.asList("onStart", "onRestart", "onResume", "onPause", "onStop", "onNewIntent",
                "onActivityResult", "onDestory"), StandIn.calls);
    }
}
