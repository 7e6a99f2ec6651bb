/*
 * Tests for another channel's adapter: a splash dialog at init, role, purchase, relogin and
 * lifecycle calls reaching the SDK, and an order the server refuses. StandIn records each SDK
 * call, and its pay and account fields script the outcome.
 */
package com.beldelin.platform.android.gamecenter.bbyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import com.beldelin.platform.android.Game;
import com.beldelin.stub.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BbyxTest {
    @Test
    public void initShowsTheSplashForTwoSecondsAndAnswersAtOnce() throws Exception {
        Game game = new Game("bbyx");
        game.proxy.init(game.activity, game.init);
        // results.get(0) is read straight away rather than through next(), since init must answer
        // before the splash closes.
        assertEquals("init 0", game.results.get(0));
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        // Advancing the main looper 2000 ms closes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(splash.isShowing());
    }

    @Test
    @Config(qualifiers = "land")
    public void noSplashWithoutTheOrientationsDrawable() throws Exception {
        Game game = new Game("bbyx");
        game.proxy.init(game.activity, game.init);
        assertEquals("init 0", game.next());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginRoleReportAndPurchaseReachTheSdk() throws Exception {
        Game game = new Game("bbyx").loggedIn();
        Bundle role = new Bundle();
        role.putString("roleId", "r1");
        game.proxy.submitRoleInfo(game.activity, role);
        game.proxy.purchase(game.activity, "gems", 600, 1, "ext", game.purchase);
        assertEquals("purchase -1 not paid", game.next());
        Object[] pay = StandIn.args.get("showPay");
        // showPay takes the role id r1 from the last role report, then amount 600, count 1 and
        // product, with the BD order id at index 6.
        assertEquals("r1 600 1 gems", pay[0] + " " + pay[1] + " " + pay[2] + " " + pay[3]);
        assertTrue(((String) pay[6]).startsWith("BD"));
        StandIn.pay = true;
        game.proxy.purchase(game.activity, "gems", 600, 1, "ext", game.purchase);
        String paid = game.next();
        // Once StandIn.pay is set, success answers with that same order id.
        assertEquals("purchase 0 " + StandIn.args.get("showPay")[6], paid);
    }

    @Test
    public void orderRefusedByTheServerFailsThePurchase() throws Exception {
        Game game = new Game("bbyx");
        game.proxy.init(game.activity, game.init);
        assertTrue(game.purchaseAfterLogout().startsWith("purchase -1 order refused"));
        // A refused order never reaches showPay.
        assertFalse(StandIn.calls.contains("showPay"));
    }

    @Test
    public void reloginExitAndLifecycle() throws Exception {
        Game game = new Game("bbyx").loggedIn();
        StandIn.account = "player2";
        game.proxy.reLogin(game.activity, game.login);
        assertEquals("logout reLogin", game.next());
        // Relogin first answers the logout listener with reLogin, then logs in the new account
        // under its prefix.
        assertEquals("login 0 huahua_player2", game.next());
        game.proxy.exit(game.activity, game.exit);
        // Exit shows no dialog for this channel, so onNodialog answers.
        assertEquals("exit nodialog", game.next());
        StandIn.calls.clear();
        game.proxy.onResume(game.activity);
        game.proxy.onStop(game.activity);
        game.proxy.onDestroy(game.activity);
        // onResume, onStop and onDestroy each map to one SDK call in this order: showing the float
        // view, removing it and recycling.
        assertEquals(Arrays.asList("showFloatView", "removeFloatView", "recycle"), StandIn.calls);
    }
}
