/*
 * Tests for a third channel's adapter: init and login, a logout started by the SDK itself, payment
 * arguments, role reports that enter the game once, account switching, and exit with or without
 * the SDK's dialog.
 */
package com.beldelin.platform.android.gamecenter.caohua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;

import com.beldelin.example.ExampleGame;
import com.beldelin.platform.android.Game;
import com.beldelin.stub.StandIn;
import com.chsdk.api.SdkCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaohuaTest {
    @Test
    public void initLoginAndTheSdksOwnLogout() throws Exception {
        Game game = new Game("caohua");
        game.proxy.init(game.activity, game.init);
        assertEquals("init 0", game.next());
        game.proxy.doLogin(game.activity, game.login);
        assertEquals("login 0 caohua_player1", game.next());
        ((SdkCallBack) StandIn.args.get("init")[2]).onLogout();
        // Calling onLogout on the callback StandIn kept as the third argument of init must reach
        // the game's logout listener.
        assertEquals("logout logout", game.next());
    }

    @Test
    public void purchasePaysYuanAndCurrencyUnitsForTheServersOrder() throws Exception {
        Game game = new Game("caohua").loggedIn();
        game.proxy.purchase(game.activity, "gems", 650, 10, "ext", game.purchase);
        assertEquals("purchase -2 cancel", game.next());
        Object[] pay = StandIn.args.get("onlinePay");
        // 650 at count 10 pays 6.5 (650 / 100) and 65 currency units (6.5 × 10) under the shown
        // currency name; the last field is the order id with "___3003" appended.
        assertEquals("6.5 65 元宝 " + pay[0] + "___3003", pay[1] + " " + pay[2] + " " + pay[3] + " " + pay[4]);
        StandIn.pay = true;
        game.proxy.purchase(game.activity, "gems", 650, 10, "ext", game.purchase);
        assertTrue(game.next().startsWith("purchase 0 BD"));
        assertTrue(game.purchaseAfterLogout().startsWith("purchase -1 order refused"));
    }

    @Test
    public void firstRoleReportAfterLoginEntersTheGameLaterOnesUpdateTheLevel() throws Exception {
        Game game = new Game("caohua").loggedIn();
        Bundle role = new Bundle();
        role.putString("roleId", "r1");
        role.putString("roleName", "Hero");
        role.putString("roleLevel", "3");
        game.proxy.submitRoleInfo(game.activity, role);
        role.putString("roleLevel", "4");
        game.proxy.submitRoleInfo(game.activity, role);
        assertEquals(Arrays.asList("1", "s1", "r1", "Hero", 3), Arrays.asList(StandIn.args.get("enterGame")));
        assertEquals(Arrays.asList("Hero", 4), Arrays.asList(StandIn.args.get("updateLevel")));
        // Only the first report after login calls enterGame, with server id, zone, role id, name
        // and the level as an int; the second report calls updateLevel with 4 instead.
        assertEquals(1, StandIn.calls.stream().filter("enterGame"::equals).count());
    }

    @Test
    public void switchAccountLogsTheNewAccountIn() throws Exception {
        Game game = new Game("caohua").loggedIn();
        StandIn.account = "player2";
        game.proxy.reLogin(game.activity, game.login);
        // Switching account answers the new login straight away, with no logout answer queued
        // before it.
        assertEquals("login 0 caohua_player2", game.next());
    }

    @Test
    public void exitConfirmedCancelledOrWithoutDialog() throws Exception {
        Game game = new Game("caohua").loggedIn();
        game.proxy.exit(game.activity, game.exit);
        assertTrue(ExampleGame.tap(DialogInterface.BUTTON_NEGATIVE));
        // Dismissing the exit dialog with the negative button leaves the answers empty.
        assertTrue(game.results.isEmpty());
        game.proxy.exit(game.activity, game.exit);
        assertTrue(ExampleGame.tap(DialogInterface.BUTTON_POSITIVE));
        assertEquals("exit", game.next());
        // When the SDK's exit dialog fails, onNodialog answers instead.
        StandIn.failing.add("exitDialog");
        game.proxy.exit(game.activity, game.exit);
        assertEquals("exit nodialog", game.next());
    }
}
