/*
 * Drives MessagingService with a messaging-event intent under Robolectric and reads the first
 * notification posted through the shadow NotificationManager. push checks the title and text once
 * for both tests. Each test then checks where a tap on that notification leads: a view intent on
 * the href, or the Game launcher component when no href was sent.
 */
package com.beldelin.platform.android.google;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.beldelin.platform.android.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {
    /**
     * Adds href only when the argument is non-null, so passing null tests the case where the extra
     * is absent rather than empty.
     */
    private static Notification push(String href) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender")
                .putExtra("text", "Come back").putExtra("title", "News");
        if (href != null) {
            intent.putExtra("href", href);
        }
        // create must run before startCommand so the service exists before it gets the intent; the
        // command's flags and start id of 0 and 1 play no part in the checks.
        Robolectric.buildService(MessagingService.class, intent).create().startCommand(0, 1);
        Context app = RuntimeEnvironment.getApplication();
        // Index 0 throws if the service posted nothing, so a missing notification fails here
        // before any content is compared.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("News", shadowOf(notification).getContentTitle());
        assertEquals("Come back", shadowOf(notification).getContentText());
        return notification;
    }

    @Test
    public void aPushShowsItsTitleAndTextAndOpensItsHref() {
        Intent tap = shadowOf(push("https://game.example/news").contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://game.example/news", tap.getDataString());
    }

    @Test
    public void aPushWithoutHrefOpensTheApp() {
        ComponentName game = Game.launcher();
        assertEquals(game, shadowOf(push(null).contentIntent).getSavedIntent().getComponent());
    }
}
