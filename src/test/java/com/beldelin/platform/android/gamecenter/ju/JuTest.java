/*
 * Robolectric tests that drive the ju adapter through Game's proxy and compare each result string
 * from Game.next(), such as "init 0" or "login 0 jugame_player1", with what StandIn recorded. Each
 * test builds its own Game and calls the proxy in the order a game would: init before login, and
 * loggedIn() before purchase. It then reads the SDK's arguments by position from StandIn.args.
 * Setting StandIn.failing, StandIn.pay or StandIn.account before a call sends the next call down
 * its error, paid or account-switch path.
 */
package com.beldelin.platform.android.gamecenter.ju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import cn.jugame.sdk.SDKOrientation;
import cn.jugame.sdk.entity.GameParams;
import cn.jugame.sdk.entity.PayParams;

import com.beldelin.platform.android.Game;
import com.beldelin.stub.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JuTest {
    @Test
    public void initHandsTheSettingsToTheSdkAndReportsItsException() throws Exception {
        Game game = new Game("ju");
        game.proxy.init(game.activity, game.init);
        assertEquals("init 0", game.next());
        // initSDK's arguments are read by position: index 2 holds the GameParams with cpId and
        // gameId, and index 1 holds the orientation, which must be portrait.
        GameParams params = (GameParams) StandIn.args.get("initSDK")[2];
        assertEquals("41 4004 " + SDKOrientation.PORTRAIT, params.get("cpId") + " " + params.get("gameId") + " " + StandIn.args.get("initSDK")[1]);
        // Once "init" is in StandIn.failing, the same init call must report -1 instead of 0.
        StandIn.failing.add("init");
        game.proxy.init(game.activity, game.init);
        assertEquals("init -1", game.next());
    }

    @Test
    public void loginClosesItsDialogWhenItEnds() throws Exception {
        Game game = new Game("ju");
        game.proxy.init(game.activity, game.init);
        game.next();
        game.proxy.doLogin(game.activity, game.login);
        // The login dialog must be showing while the login is pending and must be closed once its
        // result has been read.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("login 0 jugame_player1", game.next());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void purchasePaysYuanForTheServersOrderOrReportsTheSdksException() throws Exception {
        Game game = new Game("ju").loggedIn();
        Bundle role = new Bundle();
        role.putString("roleId", "r1");
        game.proxy.submitRoleInfo(game.activity, role);
        // The price is passed in hundredths, so 1999 must reach the SDK as amount 19.99, together
        // with the role id r1 from the earlier submitRoleInfo and server id 1.
        game.proxy.purchase(game.activity, "gems", 1999, 10, "ext", game.purchase);
        // StandIn.pay is not yet set, so this purchase must end as a cancel, code -2.
        assertEquals("purchase -2 cancel", game.next());
        PayParams pay = (PayParams) StandIn.args.get("pay")[0];
        assertEquals("19.99 r1 1 gems", pay.get("amount") + " " + pay.get("roleId") + " " + pay.get("serverId") + " " + pay.get("payInfo"));
        // The ext field carries the order number, which begins with BD.
        assertTrue(((String) pay.get("ext")).startsWith("BD"));
        StandIn.pay = true;
        game.proxy.purchase(game.activity, "gems", 1999, 10, "ext", game.purchase);
        // With StandIn.pay set, success reports code 0 followed by the order number.
        assertTrue(game.next().startsWith("purchase 0 BD"));
        StandIn.failing.add("pay");
        game.proxy.purchase(game.activity, "gems", 1999, 10, "ext", game.purchase);
        // When the SDK's pay fails, the game receives code -1 and the SDK's own message text.
        assertEquals("purchase -1 异常", game.next());
        assertTrue(game.purchaseAfterLogout().startsWith("purchase -1 order refused"));
    }

    @Test
    public void reloginLogsInAgainAndClearsTheFlagSoALaterLogoutEndsTheSession() throws Exception {
        Game game = new Game("ju").loggedIn();
        StandIn.account = "player2";
        // Relogin reports the switched account as a normal login with the new suffix.
        game.proxy.reLogin(game.activity, game.login);
        assertEquals("login 0 jugame_player2", game.next());
        // After a relogin, onDestroy must still produce a logout result, and afterwards no further
        // result may be left in the queue.
        game.proxy.onDestroy(game.activity);
        assertEquals("logout logout", game.next());
        assertTrue(game.results.isEmpty());
    }

    @Test
    public void exitHasNoDialogAndPauseResumeReachTheSdk() throws Exception {
        Game game = new Game("ju").loggedIn();
        game.proxy.exit(game.activity, game.exit);
        // Exit reports "exit nodialog" straight away instead of opening a confirmation dialog.
        assertEquals("exit nodialog", game.next());
        // The recorded calls are cleared so that the assertion sees only the two forwarded
        // lifecycle calls, in order.
        StandIn.calls.clear();
        game.proxy.onPause(game.activity);
        game.proxy.onResume(game.activity);
        assertEquals(Arrays.asList("onPause", "onResume"), StandIn.calls);
    }
}
