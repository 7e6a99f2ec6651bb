/*
 * Robolectric tests for the yxm adapter. They cover the environment passed at init, a first-login
 * flag that is true only on the first login, and the float window hidden and shown around pause
 * and resume. They also cover orders whose notify URL is URL-encoded, how role fields map onto
 * SynSdkRoleInfo, and calls that fall outside the usual proxy flow: permission results, the
 * window-focus navigation flag and the logout steps at exit.
 */
package com.beldelin.platform.android.gamecenter.yxm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.beldelin.platform.android.Game;
import com.beldelin.stub.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class YxmTest {
    @Test
    public void initLoginFlagsTheFirstLoginOnceAndShowsTheFloatWindow() throws Exception {
        Game game = new Game("yxm");
        game.proxy.init(game.activity, game.init);
        assertEquals("init 0", game.next());
        // setEnvironment receives "7007", 1, "yxmaes" and false, in that order.
        assertEquals(Arrays.asList("7007", 1, "yxmaes", false), Arrays.asList(StandIn.args.get("setEnvironment")));
        game.proxy.doLogin(game.activity, game.login);
        // The game's user id uses the prefix youximao, not the channel key yxm.
        assertEquals("login 0 youximao_player1", game.next());
        // Login's second argument is true on the first login and false on any later one, including
        // this cancelled second attempt.
        assertEquals(true, StandIn.args.get("Login")[1]);
        StandIn.failing.add("cancel");
        game.proxy.doLogin(game.activity, game.login);
        // A cancelled login reports code -2 with a null message.
        assertEquals("login -2 null", game.next());
        assertEquals(false, StandIn.args.get("Login")[1]);
        StandIn.calls.clear();
        game.proxy.onPause(game.activity);
        game.proxy.onResume(game.activity);
        // Pause hides the float window before lifecycle.onPause; resume shows it again and is
        // forwarded as lifecycle.onStart.
        assertEquals(Arrays.asList("hideFloatWindow", "lifecycle.onPause", "showFloatWindow", "lifecycle.onStart"), StandIn.calls);
    }

    @Test
    public void purchasePlacesTheServersOrderWithTheEncodedNotifyUrl() throws Exception {
        Game game = new Game("yxm").loggedIn();
        game.proxy.purchase(game.activity, "gems", 600, 1, "ext", game.purchase);
        assertEquals("purchase -2 cancel", game.next());
        Object[] order = StandIn.args.get("Order");
        // The amount 600 is passed unconverted, and index 2 holds the order number.
        assertEquals("600 gems", order[0] + " " + order[1]);
        assertTrue(((String) order[2]).startsWith("BD"));
        // The notify URL at index 3 is URL-encoded; decoded as UTF-8 it ends with the payinterface
        // path and appKey=yxmkey.
        assertTrue(URLDecoder.decode((String) order[3], "UTF-8").endsWith("/youximao/payinterface.php?appKey=yxmkey"));
        StandIn.pay = true;
        game.proxy.purchase(game.activity, "gems", 600, 1, "ext", game.purchase);
        assertTrue(game.next().startsWith("purchase 0 BD"));
        assertTrue(game.purchaseAfterLogout().startsWith("purchase -1 order refused"));
    }

    @Test
    public void roleReportReloginExitAndTheCallsOutsideTheInterface() throws Exception {
        Game game = new Game("yxm").loggedIn();
        Bundle role = new Bundle();
        role.putString("roleId", "r1");
        role.putString("remark", "guild");
        role.putLong("roleCTime", 1500000000L);
        game.proxy.submitRoleInfo(game.activity, role);
        // Fields missing from the bundle become empty strings, server s1 is filled in, and
        // roleCTime arrives as the string "1500000000"; remark is not among the arguments.
        assertEquals(Arrays.asList("r1", "", "s1", "", "1500000000"), Arrays.asList(StandIn.args.get("SynSdkRoleInfo")));
        game.proxy.reLogin(game.activity, game.login);
        assertTrue(StandIn.calls.contains("Logout"));
        game.proxy.onRequestPermissionsResult(game.activity, 1, new String[]{"p"}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(StandIn.calls.contains("grantedPermission"));
        game.proxy.onWindowFocusChanged(game.activity, true);
        // Gaining window focus must set the hide-navigation flag on the decor view's system UI
        // visibility.
        assertTrue((game.activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        game.proxy.exit(game.activity, game.exit);
        assertEquals("exit", game.next());
        // Exit reports "exit" at once, and its last two SDK calls must be gameLogout followed by
        // stopFloatWindow.
        assertEquals(Arrays.asList("gameLogout", "stopFloatWindow"), StandIn.calls.subList(StandIn.calls.size() - 2, StandIn.calls.size()));
    }
}
