/*
 * Robolectric tests for the tt adapter. They cover the prepare call made when Game is constructed,
 * the orientation passed to init, login, and purchase fields converted to yuan. They also cover
 * how role fields map onto submitGameRoleInfo, an exit without a dialog, and the order of
 * float-view and lifecycle calls. The SDK's call names and arguments are read from StandIn.calls
 * and StandIn.args.
 */
package com.beldelin.platform.android.gamecenter.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.beldelin.example.ExampleGame;
import com.beldelin.platform.android.Game;
import com.beldelin.stub.StandIn;
import com.wett.cooperation.container.bean.PayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TtTest {
    @Test
    public void prepareInitAndLogin() throws Exception {
        // The landscape flag is put into the meta-data before Game is created, and init's third
        // argument must then be the landscape orientation constant.
        ExampleGame.metaData().putBoolean("Beldelin.tt.isLandScape", true);
        Game game = new Game("tt");
        // Constructing Game must already have called prepare, with nothing else recorded before
        // init.
        assertEquals(Arrays.asList("prepare"), StandIn.calls);
        game.proxy.init(game.activity, game.init);
        assertEquals("init 0", game.next());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, StandIn.args.get("init")[2]);
        game.proxy.doLogin(game.activity, game.login);
        assertEquals("login 0 tt_player1", game.next());
    }

    @Test
    public void purchasePaysYuanForTheServersOrder() throws Exception {
        Game game = new Game("tt").loggedIn();
        game.proxy.purchase(game.activity, "gems", 650, 1, "ext", game.purchase);
        assertEquals("purchase -2 cancel", game.next());
        PayInfo pay = (PayInfo) StandIn.args.get("pay")[0];
        // 650 hundredths must arrive as cpFee 6.5.
        assertEquals(6.5, pay.get("cpFee"));
        // The trade number begins with BD and is repeated in exInfo, and the callback URL ends
        // with /tt/payinterface.php.
        assertTrue(((String) pay.get("cpTradeNo")).startsWith("BD") && pay.get("cpTradeNo").equals(pay.get("exInfo")));
        assertTrue(((String) pay.get("cpCallbackUrl")).endsWith("/tt/payinterface.php"));
        StandIn.pay = true;
        game.proxy.purchase(game.activity, "gems", 650, 1, "ext", game.purchase);
        assertTrue(game.next().startsWith("purchase 0 BD"));
        assertTrue(game.purchaseAfterLogout().startsWith("purchase -1 order refused"));
    }

    @Test
    public void roleReportReloginExitAndLifecycleReachTheSdk() throws Exception {
        Game game = new Game("tt").loggedIn();
        Bundle role = new Bundle();
        role.putString("roleId", "r1");
        role.putString("roleName", "Hero");
        role.putString("roleLevel", "12");
        game.proxy.submitRoleInfo(game.activity, role);
        // submitGameRoleInfo receives "1", the role id, the name, the level converted to the
        // integer 12, and null in the last position.
        assertEquals(Arrays.asList("1", "r1", "Hero", 12, null), Arrays.asList(StandIn.args.get("submitGameRoleInfo")));
        game.proxy.exit(game.activity, game.exit);
        assertEquals("exit", game.next());
        StandIn.calls.clear();
        game.proxy.reLogin(game.activity, game.login);
        game.proxy.onPause(game.activity);
        game.proxy.onResume(game.activity);
        game.proxy.onRestart(game.activity);
        game.proxy.onStop(game.activity);
        game.proxy.onActivityResult(game.activity, 1, 2, null);
        game.proxy.onDestroy(game.activity);
        // Relogin records logout. onPause hides the float view before forwarding, and onResume
        // shows it before forwarding.
        assertEquals(Arrays.asList("logout", "hideFloatView", "onPause", "showFloatView", "onResume", "onRestart",
                "onStop", "onActivityResult", "onDestroy"), StandIn.calls);
    }
}
