/*
 * Robolectric tests of the proxy's shared behaviour: picking the adapter from the channel
 * meta-data, the JSON joining helper, forwarding of activity calls, and a login the server
 * refuses. Each test builds its activity through Game, which also sets the server id to "1".
 */
package com.beldelin.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.beldelin.example.ExampleGame;
import com.beldelin.stub.StandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BeldelinProxyTest {
    @Test
    public void adapterIsTheOneBeldelinChannelNames() throws Exception {
        // Building the game for "moge" records exactly one call, DownloadControl.init; a channel
        // with no adapter must then make onCreate throw IllegalStateException.
        new Game("moge");
        assertEquals(Arrays.asList("DownloadControl.init"), StandIn.calls);
        ExampleGame.metaData().putString("Beldelin.channel", "nosuch");
        try {
            BeldelinProxy.getInstance().onCreate(RuntimeEnvironment.getApplication());
            throw new AssertionError("no adapter expected");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void listToJsonAddsOnlyTheOuterQuotesCommasAndBraces() throws Exception {
        // Each item already holds its inner quotes and colon, so listToJson only wraps, joins and
        // braces the items; the space in "x y" passes through and parses back unchanged.
        String json = BeldelinUtil.listToJson(Arrays.asList("a\":\"1", "b\":\"x y"));
        assertEquals("{\"a\":\"1\",\"b\":\"x y\"}", json);
        assertEquals("x y", new JSONObject(json).getString("b"));
    }

    @Test
    public void methodsOutsideTheInterfaceReachTheAdapterInEitherForm() throws Exception {
        Game game = new Game("moge");
        game.proxy.init(game.activity, game.init);
        game.proxy.onStart(game.activity);
        game.proxy.onNewIntent(game.activity, new Intent("x"));
        game.proxy.onWindowFocusChanged(game.activity, true);
        // Only the last two recorded calls are checked, and they are onStart and onNewIntent, so
        // the focus change adds no recorded call; the intent keeps its action "x".
        assertEquals(Arrays.asList("onStart", "onNewIntent"), StandIn.calls.subList(StandIn.calls.size() - 2, StandIn.calls.size()));
        assertEquals("x", ((Intent) StandIn.args.get("onNewIntent")[0]).getAction());
    }

    @Test
    public void loginRefusedByTheServerGivesItsMessageAndNoUser() throws Exception {
        Game game = new Game("moge");
        Beldelin.logout();
        game.results.clear();
        // An empty token gets code -1 with the server's message, the user id stays empty and debug
        // stays off.
        Beldelin.thirdPartyLogin(game.activity, "{\"username\":\"a\",\"token\":\"\"}", "moge", false, game.login);
        assertEquals("login -1 login refused: empty token", game.next());
        assertEquals("", Beldelin.getUserId());
        assertFalse(Beldelin.isDebug());
        // The pay URL joins the given path to a local host with any port.
        assertTrue(Beldelin.getPayInterfaceUrl("a/b.php").matches("http://127.0.0.1:\\d+/a/b.php"));
    }
}
