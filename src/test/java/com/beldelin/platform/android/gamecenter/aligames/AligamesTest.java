/*
 * Tests for one channel's adapter driven through the proxy, with StandIn recording each SDK call
 * and its arguments, and its failing, pay and account fields scripting the outcome. They cover
 * init with and without a network, role reporting, relogin and exit dialogs, payment amounts and
 * signing, error codes, and a repeat launch. Game supplies the activity, the listeners and the
 * queue of answers.
 */
package com.beldelin.platform.android.gamecenter.aligames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;

import cn.uc.gamesdk.param.SDKParams;

import com.beldelin.example.ExampleGame;
import com.beldelin.platform.android.Game;
import com.beldelin.stub.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AligamesTest {
    @Test
    public void initRegistersTheReceiverAndWithoutNetworkOffersSettingsOrQuits() throws Exception {
        Game game = new Game("aligames");
        game.proxy.init(game.activity, game.init);
        assertEquals("init 0", game.next());
        assertTrue(StandIn.calls.contains("registerSDKEventReceiver"));
        game.proxy.onDestroy(game.activity);
        assertTrue(StandIn.calls.contains("unregisterSDKEventReceiver"));
        // With no active network, init shows a dialog: its positive button opens the wireless
        // settings, and its negative button answers init -1.
        shadowOf(game.activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        game.proxy.init(game.activity, game.init);
        assertTrue(ExampleGame.tap(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(game.activity).getNextStartedActivity().getAction());
        game.proxy.init(game.activity, game.init);
        assertTrue(ExampleGame.tap(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("init -1", game.next());
    }

    @Test
    public void loginRoleReportReloginAndExit() throws Exception {
        Game game = new Game("aligames").loggedIn();
        Bundle role = new Bundle();
        role.putString("roleId", "r1");
        role.putString("roleLevel", "12");
        game.proxy.submitRoleInfo(game.activity, role);
        SDKParams data = (SDKParams) StandIn.args.get("submitRoleData")[0];
        // The zone id 1 is the server id that Game sets; the role id and level pass through from
        // the Bundle as given.
        assertEquals("1 s1 r1 12", data.get("zoneId") + " " + data.get("zoneName") + " " + data.get("roleId") + " " + data.get("roleLevel"));
        game.proxy.reLogin(game.activity, game.login);
        // Relogin first tells the logout listener, which Game notes as "logout logout".
        assertEquals("logout logout", game.next());
        // The first exit is dismissed with the negative button; the answer checked comes only
        // after the positive tap on the second exit.
        game.proxy.exit(game.activity, game.exit);
        assertTrue(ExampleGame.tap(DialogInterface.BUTTON_NEGATIVE));
        game.proxy.exit(game.activity, game.exit);
        assertTrue(ExampleGame.tap(DialogInterface.BUTTON_POSITIVE));
        assertEquals("exit", game.next());
    }

    @Test
    public void purchasePaysTheServersOrderInYuanWithItsSign() throws Exception {
        Game game = new Game("aligames").loggedIn();
        game.proxy.purchase(game.activity, "gems", 650, 1, "ext", game.purchase);
        // Without StandIn.pay the SDK reports the user leaving payment, which answers code -2.
        assertEquals("purchase -2 uc onPayUserExit", game.next());
        SDKParams pay = (SDKParams) StandIn.args.get("pay")[0];
        // The amount 650 becomes "6.50", two decimals after dividing by 100; the account id is the
        // channel prefix plus StandIn's token for player1, the sign is 32 lowercase hex digits and
        // the order id starts with BD.
        assertEquals("6.50 aligames_" + StandIn.token("player1"), pay.get("amount") + " " + pay.get("accountId"));
        assertTrue(((String) pay.get("cpOrderId")).startsWith("BD"));
        assertTrue(((String) pay.get("sign")).matches("[0-9a-f]{32}"));
        assertTrue(((String) pay.get("notifyUrl")).endsWith("/aligames/payinterface.php"));
        List<String> heard = new ArrayList<String>();
        game.proxy.purchaseListener = (code, msg) -> heard.add(code + " " + msg);
        StandIn.pay = true;
        game.proxy.purchase(game.activity, "gems", 650, 1, "ext", game.purchase);
        // Waits until a second pay call is recorded, that is lastIndexOf passes indexOf; only
        // onResume then lets the close be reported as success, to the game and to purchaseListener
        // with the new order id.
        ExampleGame.waitFor(() -> StandIn.calls.lastIndexOf("pay") > StandIn.calls.indexOf("pay"));
        game.proxy.onResume(game.activity);
        assertEquals("purchase 0 uc onPaymentClose", game.next());
        assertEquals("0 " + ((SDKParams) StandIn.args.get("pay")[0]).get("cpOrderId"), heard.get(0));
    }

    @Test
    public void sdkErrorsAndARefusedOrderReachTheGame() throws Exception {
        Game game = new Game("aligames");
        game.proxy.doLogin(game.activity, game.login);
        // Login before init answers -104 with the SDK's message.
        assertEquals("login -104 登录错误：sdk not initialized", game.next());
        // A failing SDK init answers init -1; the failures must be cleared before loggedIn can
        // work.
        StandIn.failing.add("init");
        game.proxy.init(game.activity, game.init);
        assertEquals("init -1", game.next());
        StandIn.failing.clear();
        game.loggedIn();
        StandIn.failing.add("pay");
        game.proxy.purchase(game.activity, "gems", 600, 1, "ext", game.purchase);
        assertEquals("purchase -1 uc onPaymentError", game.next());
        // After logout the server refuses the order, so the purchase answers -1.
        assertTrue(game.purchaseAfterLogout().startsWith("purchase -1 order refused"));
    }

    @Test
    public void aRepeatCreatedActivityFinishesAtOnce() throws Exception {
        Game game = new Game("aligames");
        // An activity launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT counts as a repeat launch: init
        // finishes it and makes no recorded SDK call.
        Activity repeat = Robolectric.buildActivity(Activity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).setup().get();
        game.proxy.init(repeat, game.init);
        assertTrue(repeat.isFinishing());
        assertTrue(StandIn.calls.isEmpty());
    }
}
