/*
 * Robolectric tests for the quick adapter. They cover the init dialog closing and the login
 * result, and how a purchase splits a leading number off the product name into Count and
 * GoodsName. They also cover relogin falling back to a logout when account switching fails, exit
 * using either the channel's dialog or the game's own, and every lifecycle callback being
 * forwarded. The SDK's pay arguments are read from StandIn.args as an OrderInfo and a
 * GameRoleInfo.
 */
package com.beldelin.platform.android.gamecenter.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.beldelin.example.ExampleGame;
import com.beldelin.platform.android.Game;
import com.beldelin.stub.StandIn;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuickTest {
    @Test
    public void initClosesItsDialogAndLoginSendsUidTokenAndProductCode() throws Exception {
        Game game = new Game("quick");
        game.proxy.init(game.activity, game.init);
        assertEquals("init 0", game.next());
        // The dialog shown during init must be closed by the time the init result is read.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        game.proxy.doLogin(game.activity, game.login);
        assertEquals("login 0 quick_player1", game.next());
    }

    @Test
    public void purchaseParsesCountAndGoodsNameFromTheProductName() throws Exception {
        Game game = new Game("quick").loggedIn();
        Bundle role = new Bundle();
        role.putString("roleId", "r1");
        game.proxy.submitRoleInfo(game.activity, role);
        // From "60金币" the leading digits 60 become Count and the remainder becomes GoodsName; 650
        // hundredths become Amount 6.5, and GoodsID is expected to be 6.
        game.proxy.purchase(game.activity, "60金币", 650, 1, "ext", game.purchase);
        assertEquals("purchase -2 cancel", game.next());
        OrderInfo order = (OrderInfo) StandIn.args.get("pay")[0];
        assertEquals("60 金币 6.5 6", order.get("Count") + " " + order.get("GoodsName") + " " + order.get("Amount") + " " + order.get("GoodsID"));
        // ExtrasParams is the order number, three underscores, then the app key qkey.
        assertTrue(((String) order.get("ExtrasParams")).matches("BD\\d+___qkey"));
        assertEquals("r1", ((GameRoleInfo) StandIn.args.get("pay")[1]).get("GameRoleID"));
        StandIn.pay = true;
        game.proxy.purchase(game.activity, "金币", 650, 1, "ext", game.purchase);
        assertTrue(game.next().startsWith("purchase 0 BD"));
        // A product name with no leading digits gives Count 1.
        assertEquals(1, ((OrderInfo) StandIn.args.get("pay")[0]).get("Count"));
        game.proxy.logout();
        // Results are cleared after the explicit logout so that next() returns the purchase
        // refusal and not the logout result.
        game.results.clear();
        game.proxy.purchase(game.activity, "金币", 650, 1, "ext", game.purchase);
        assertTrue(game.next().startsWith("purchase -1 order refused"));
    }

    @Test
    public void reloginSwitchesAccountWhereSupportedElseTheSdkLogsOut() throws Exception {
        Game game = new Game("quick").loggedIn();
        StandIn.account = "player2";
        game.proxy.reLogin(game.activity, game.login);
        assertEquals("login 0 quick_player2", game.next());
        // With switchFunction failing, relogin ends in a logout result instead of a login for the
        // new account.
        StandIn.failing.add("switchFunction");
        game.proxy.reLogin(game.activity, game.login);
        assertEquals("logout logout", game.next());
    }

    @Test
    public void exitUsesTheChannelsDialogOrTheGamesOwn() throws Exception {
        Game game = new Game("quick").loggedIn();
        game.proxy.exit(game.activity, game.exit);
        assertTrue(ExampleGame.tap(DialogInterface.BUTTON_POSITIVE));
        assertEquals("exit", game.next());
        // With exitDialog failing, the game's own dialog appears. Its negative button must queue
        // no result, while its positive button exits.
        StandIn.failing.add("exitDialog");
        game.proxy.exit(game.activity, game.exit);
        assertTrue(ExampleGame.tap(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(game.results.isEmpty());
        game.proxy.exit(game.activity, game.exit);
        assertTrue(ExampleGame.tap(DialogInterface.BUTTON_POSITIVE));
        assertEquals("exit", game.next());
    }

    @Test
    public void lifecycleReachesTheSdk() throws Exception {
        Game game = new Game("quick").loggedIn();
        StandIn.calls.clear();
        game.proxy.onStart(game.activity);
        game.proxy.onRestart(game.activity);
        game.proxy.onResume(game.activity);
        game.proxy.onPause(game.activity);
        game.proxy.onStop(game.activity);
        game.proxy.onNewIntent(game.activity, new Intent());
        game.proxy.onActivityResult(game.activity, 1, 2, null);
        game.proxy.onDestroy(game.activity);
        assertEquals(Arrays.asList("onStart", "onRestart", "onResume", "onPause", "onStop", "onNewIntent",
                "onActivityResult", "onDestroy"), StandIn.calls);
    }
}
