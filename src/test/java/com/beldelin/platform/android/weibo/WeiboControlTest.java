/*
 * Runs a WeiboControl login through BeldelinControlActivity. start launches the host from the game
 * activity and builds the activity that Robolectric recorded as started. It then captures the
 * intent the host sent out. Each test feeds a result back on that intent and reads the line the
 * game received. Every start call replaces all four fields, so one test can run start twice and
 * check two outcomes.
 */
package com.beldelin.platform.android.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.beldelin.platform.android.Game;
import com.beldelin.platform.android.common.BeldelinControlActivity;
import com.beldelin.stub.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeiboControlTest {
    private Game game;
    private WeiboControl control;
    private Activity host;
    /**
     * Results must be delivered against this same intent so receiveResult routes them to the
     * host's pending request.
     */
    private Intent sso;

    // The game starts the Weibo login on the host; the host asks the Weibo app
    private void start() throws Exception {
        game = new Game("moge");
        control = new WeiboControl(game.login);
        BeldelinControlActivity.start(game.activity, control);
        // Builds the host from the exact intent that start produced, so whatever start put in its
        // extras reaches the activity.
        host = Robolectric.buildActivity(BeldelinControlActivity.class, shadowOf(game.activity).getNextStartedActivity())
                .setup().get();
        sso = shadowOf(host).getNextStartedActivity();
        assertEquals("wbkey", sso.getStringExtra("appKey"));
    }

    @Test
    public void theWeiboAnswerHandedBackLogsTheUserInAndClosesTheHost() throws Exception {
        start();
        // An OK result with a uid extra gives code 0 and the uid after a weibo_ prefix, and the
        // token is checked against the one StandIn derives from the app key and uid.
        shadowOf(host).receiveResult(sso, Activity.RESULT_OK, new Intent().putExtra("uid", "u1"));
        assertEquals("login 0 weibo_u1", game.next());
        assertEquals(StandIn.token("wbkey:u1"), control.accessToken.getToken());
        assertTrue(host.isFinishing());
    }

    @Test
    public void cancelAndErrorReachTheGame() throws Exception {
        start();
        // A cancelled result carries no data and maps to code -2. In the second round, an OK
        // result with an error extra maps to -1 with the error text passed through, so RESULT_OK
        // alone does not mean success.
        shadowOf(host).receiveResult(sso, Activity.RESULT_CANCELED, null);
        assertEquals("login -2 weibo login cancelled", game.next());
        start();
        shadowOf(host).receiveResult(sso, Activity.RESULT_OK, new Intent().putExtra("error", "denied"));
        assertEquals("login -1 denied", game.next());
    }

    @Test
    public void checkBrowserFindsInstalledPackagesOnly() throws Exception {
        start();
        // The test's own package counts as installed; an unknown package and the empty string both
        // give false.
        assertTrue(control.checkBrowser(host.getPackageName()));
        assertFalse(control.checkBrowser("com.example.nobrowser"));
        assertFalse(control.checkBrowser(""));
    }
}
