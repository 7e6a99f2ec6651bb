/*
 * Robolectric tests for the nubia adapter. They cover init success and error, login that skips the
 * SDK's login screen once a session exists, and the pay map's fields. They also cover a purchase
 * whose outcome depends on which names are in StandIn.failing, and an account switch after which
 * role reports make no SDK call. Several assertions also use Game.dialogShows() to require that no
 * dialog is left open after a login or purchase.
 */
package com.beldelin.platform.android.gamecenter.nubia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.beldelin.platform.android.Game;
import com.beldelin.stub.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NubiaTest {
    @Test
    public void initSuccessAndErrorReachTheGame() throws Exception {
        Game game = new Game("nubia");
        game.proxy.init(game.activity, game.init);
        assertEquals("init 0", game.next());
        StandIn.failing.add("init");
        game.proxy.init(game.activity, game.init);
        assertEquals("init -1", game.next());
    }

    @Test
    public void loginGoesThroughTheSdksScreenOnlyWithoutASession() throws Exception {
        // Counting both loggedIn() and this second doLogin, openLoginActivity must have been
        // called exactly once, so a login with a live session does not open the screen again.
        Game game = new Game("nubia").loggedIn();
        game.proxy.doLogin(game.activity, game.login);
        assertEquals("login 0 nubia_player1", game.next());
        assertFalse(Game.dialogShows());
        assertEquals(1, StandIn.calls.stream().filter("openLoginActivity"::equals).count());
    }

    @Test
    public void purchasePaysTheServersOrderAndSucceedsOnlyAfterThePayCheck() throws Exception {
        Game game = new Game("nubia").loggedIn();
        game.proxy.purchase(game.activity, "gems", 650, 1, "ext", game.purchase);
        // The cancel result carries the SDK's own message text rather than the word cancel.
        assertEquals("purchase -2 取消支付成功", game.next());
        assertFalse(Game.dialogShows());
        @SuppressWarnings("unchecked")
        Map<String, String> pay = (Map<String, String>) StandIn.args.get("doPay")[0];
        // 650 hundredths become amount "6.5". uid is the bare account, player1, without the nubia_
        // prefix used for the game's user id.
        assertEquals("6.5 gems nbkey player1", pay.get("amount") + " " + pay.get("product_name") + " " + pay.get("app_key") + " " + pay.get("uid"));
        // The order sign must be 32 lowercase hex digits, and the timestamp 13 decimal digits.
        assertTrue(pay.get("cp_order_id").startsWith("BD") && pay.get("cp_order_sign").matches("[0-9a-f]{32}"));
        assertTrue(pay.get("data_timestamp").matches("\\d{13}"));
        StandIn.pay = true;
        game.proxy.purchase(game.activity, "gems", 650, 1, "ext", game.purchase);
        assertEquals("purchase 0 支付成功", game.next());
        // Each name added to StandIn.failing selects a different outcome: a failed check turns a
        // paid purchase into -1, a pending status gives the SDK's processing message, and a failed
        // pay gives a message that begins loginGameId:gplayer1.
        StandIn.failing.add("check");
        game.proxy.purchase(game.activity, "gems", 650, 1, "ext", game.purchase);
        assertEquals("purchase -1 检查补单失败", game.next());
        StandIn.failing.add("pending");
        game.proxy.purchase(game.activity, "gems", 650, 1, "ext", game.purchase);
        assertEquals("purchase -1 支付处理中", game.next());
        StandIn.failing.add("pay");
        game.proxy.purchase(game.activity, "gems", 650, 1, "ext", game.purchase);
        assertTrue(game.next().startsWith("purchase -1 loginGameId:gplayer1") && !Game.dialogShows());
        assertTrue(game.purchaseAfterLogout().startsWith("purchase -1 order refused"));
    }

    @Test
    public void switchAccountLogsTheNewAccountInWithNoRoleReportAndExitHasNoDialog() throws Exception {
        Game game = new Game("nubia").loggedIn();
        StandIn.account = "player2";
        game.proxy.reLogin(game.activity, game.login);
        assertEquals("login 0 nubia_player2", game.next());
        // The switch goes through changeAdjunctAccount, and the role report that follows must
        // leave the number of recorded calls unchanged.
        assertTrue(StandIn.calls.contains("changeAdjunctAccount"));
        int calls = StandIn.calls.size();
        game.proxy.submitRoleInfo(game.activity, new Bundle());
        assertEquals(calls, StandIn.calls.size());
        game.proxy.exit(game.activity, game.exit);
        assertEquals("exit nodialog", game.next());
    }
}
