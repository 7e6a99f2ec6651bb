/*
 * Exercises the local and network push code under Robolectric. LocalPushPlugin schedules
 * AlarmManager alarms whose pending intents carry the push. AlarmReceiver turns a fired alarm into
 * a notification, or reschedules the saved pushes on boot or unlock. NetPushService fetches pushes
 * from a server and posts each one count times. Every test first runs fresh, which resets _nation,
 * initialises the plugin on a plain activity and marks the window unfocused. Alarms are located by
 * the message extra of their pending intent.
 */
package com.velrara.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.beldelin.example.ExampleGame;
import com.beldelin.platform.android.Game;
import com.beldelin.stub.BeldelinServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Shadow of the application's NotificationManager, so size counts every notification posted
     * during the test by any of the code under test.
     */
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    @Before
    public void fresh() {
        LocalPushPlugin._nation = null;
        LocalPushPlugin.Init(game);
        // Unfocused is the state in which a fired alarm may post; the second test turns focus on
        // to check the opposite.
        LocalPushPlugin.onWindowFocusChanged(game, false);
    }

    private static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    /**
     * A repeating alarm must have the given interval, a next trigger in (now, now + interval], and
     * a trigger that is a whole number of intervals from anchor. Example: with the anchor at
     * 10:30, an hourly interval and now at 14:10, the trigger must be 15:30.
     */
    private static void assertRepeats(ShadowAlarmManager.ScheduledAlarm alarm, long anchor, long interval) {
        long now = System.currentTimeMillis();
        assertEquals(interval, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + interval);
        assertEquals(0, (alarm.getTriggerAtMs() - anchor) % interval);
    }

    /**
     * Linear search over the scheduled alarms; the AssertionError names the missing message
     * instead of failing later on a null.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarm(String message) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            if (message.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("message"))) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm for " + message);
    }

    private static Intent alarmIntent(String message) {
        return shadowOf(alarm(message).operation).getSavedIntent();
    }

    @Test
    public void eachPushSchedulesAlarmsAtItsTimesAndIsSaved() {
        // The last argument is in seconds: 3600 here comes back as a 3600000 ms alarm interval.
        LocalPushPlugin.SetPush("m1", "d1", "com.game.Main", "2020-01-01 10:30:00", "2030-02-03 04:05:06", 3600);
        LocalPushPlugin.SetDailyPush("m2", "d2", "com.game.Main", 20, 0, 0, "2031-01-01 00:00:00");
        LocalPushPlugin.SetWeakPush("m3", "d3", "com.game.Main", 3, 9, 0, 0, "2031-01-01 00:00:00");
        // hours is the top of the hour two hours ahead. The call-back push gets that hour as its
        // start and the next hour as its end. The checks below expect three one-shot alarms: one
        // at the start, one 1800 s later, and one at the start a day later.
        Calendar hours = Calendar.getInstance();
        hours.set(Calendar.MINUTE, 0);
        hours.set(Calendar.SECOND, 0);
        hours.add(Calendar.HOUR_OF_DAY, 2);
        int startHour = hours.get(Calendar.HOUR_OF_DAY);
        LocalPushPlugin.SetCallUserBackPush("m4", "d4", "com.game.Main", 1, 0, 1800, startHour, startHour + 1, 3);
        // The expected six alarms add up without m5: one each for m1, m2 and m3 plus three for m4.
        // So a start time that cannot be parsed schedules nothing.
        LocalPushPlugin.SetPush("m5", "d5", "com.game.Main", "no time", "2030-02-03 04:05:06", 3600);
        assertEquals(6, alarms().size());
        assertRepeats(alarm("m1"), LocalPushNotification.getMills(2015, 3, 16, 10, 30, 0), 3600000L);
        Intent first = alarmIntent("m1");
        // The end time comes back one int extra per field, with the month as written (02 gives 2),
        // not Calendar's 0-based month.
        assertEquals("1 2030 2 3 4 5 6 m1 d1 com.game.Main " + app.getPackageName(), first.getIntExtra("mode", 0) + " "
                + first.getIntExtra("endYear", 0) + " " + first.getIntExtra("endMonth", 0) + " " + first.getIntExtra("endDay", 0)
                + " " + first.getIntExtra("endHour", 0) + " " + first.getIntExtra("endMinute", 0) + " " + first.getIntExtra("endSecond", 0)
                + " " + first.getStringExtra("message") + " " + first.getStringExtra("desc") + " " + first.getStringExtra("entry")
                + " " + first.getStringExtra("package"));
        // A daily push repeats every 86400000 ms and the weekly one every 604800000 ms, each
        // aligned to its own time of day.
        assertRepeats(alarm("m2"), LocalPushNotification.getMills(2015, 3, 16, 20, 0, 0), 86400000L);
        assertRepeats(alarm("m3"), LocalPushNotification.getMills(2015, 3, 4, 9, 0, 0), 604800000L);
        // Interval 0 marks the one-shot alarms, which separates the three call-back alarms from
        // the three repeating ones. They are sorted so they can be compared by time with a
        // one-second tolerance.
        long[] callBack = alarms().stream().filter(a -> a.getIntervalMs() == 0)
                .mapToLong(ShadowAlarmManager.ScheduledAlarm::getTriggerAtMs).sorted().toArray();
        assertEquals(3, callBack.length);
        assertEquals(hours.getTimeInMillis(), callBack[0], 1000);
        assertEquals(hours.getTimeInMillis() + 1800000L, callBack[1], 1000);
        hours.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(hours.getTimeInMillis(), callBack[2], 1000);
        Hashtable<String, TianMaNotification> saved = new Hashtable<String, TianMaNotification>();
        // Reloading from the files dir gives six saved entries from the five Set calls.
        LocalPushNotification.loadEx(app.getFilesDir(), saved);
        assertEquals(6, saved.size());
    }

    @Test
    public void anAlarmShowsItsPushOnlyBeforeItsEndWithoutFocusAndWithMessageAndEntry() {
        // Both pushes started in the past; only the first has an end still ahead.
        LocalPushPlugin.SetPush("Energy full", "Come back", "com.game.Main", "2020-01-01 10:30:00", "2099-01-01 00:00:00", 60);
        LocalPushPlugin.SetPush("Old event", "Over", "com.game.Main", "2020-01-01 10:30:00", "2001-01-01 00:00:00", 60);
        Intent alarm = alarmIntent("Energy full");
        LocalPushPlugin.onWindowFocusChanged(game, true);
        // While the window has focus, even a live alarm posts nothing.
        new AlarmReceiver().onReceive(app, alarm);
        assertEquals(0, notifications.size());
        LocalPushPlugin.onWindowFocusChanged(game, false);
        new AlarmReceiver().onReceive(app, alarmIntent("Old event"));
        // Copying the live alarm keeps all its other extras, so removing the message is the only
        // reason this one stays silent.
        new AlarmReceiver().onReceive(app, new Intent(alarm).putExtra("message", (String) null));
        assertEquals(0, notifications.size());
        // Only the live, unfocused alarm that has a message posts. Its title is the message, its
        // text the desc, and a tap opens the entry class.
        new AlarmReceiver().onReceive(app, alarm);
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Energy full Come back", shadowOf(shown).getContentTitle() + " " + shadowOf(shown).getContentText());
        assertEquals("com.game.Main", shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootOrUnlockSchedulesTheSavedPushesAgainAndForCQStartsNetPush() {
        LocalPushPlugin.SetDailyPush("m", "d", "com.game.Main", 20, 0, 0, "2031-01-01 00:00:00");
        // Cancels every alarm so that the one reappearing after boot can only come from the saved
        // pushes.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            app.getSystemService(AlarmManager.class).cancel(alarm.operation);
        }
        assertEquals(0, alarms().size());
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, alarms().size());
        // Before TMSK_GAMENAME is set to CQ, the boot broadcast reschedules the pushes but starts
        // no service.
        assertNull(shadowOf(app).getNextStartedService());
        ExampleGame.metaData().putString("TMSK_GAMENAME", "CQ");
        // With the game name CQ, an unlock broadcast also starts NetPushService.
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals(NetPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void netPushSendsEachNewerPushCountTimesHoweverOftenStartedAndDropsEndedOnes() throws Exception {
        Game.launcher();
        BeldelinServer server = new BeldelinServer();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // The assertions read these three as ids 1, 2 and 3: Seen is already shown, Event is live
        // with count 3, and Ended finished an hour ago.
        server.publish("Seen", "before", format.format(new Date(now)), format.format(new Date(now + 3600000)), 100, 1);
        server.publish("Event", "Come back", format.format(new Date(now - 1000)), format.format(new Date(now + 3600000)), 300, 3);
        server.publish("Ended", "late", format.format(new Date(now - 7200000)), format.format(new Date(now - 3600000)), 100, 2);
        NetPushPlugin.Savepushurl(app, server.pushUrl());
        // Saving last id 1 marks Seen as shown, so only newer ids are posted.
        NetPushPlugin.SaveLastMsgId(app, "1");
        ServiceController<NetPushService> service = Robolectric.buildService(NetPushService.class).create().startCommand(0, 1);
        ExampleGame.waitFor(() -> notifications.size() == 1);
        // A second start while Event is still being sent must not double it. The total stops at
        // its count of 3, and Event's timer entry (id 2) is then removed.
        service.startCommand(0, 2);
        ExampleGame.waitFor(() -> notifications.size() == 3 && !NetPushPlugin._Notificationlist.containsKey("2"));
        // Waiting past another send and checking the count is still 3 confirms that no extra send
        // was queued by the second start.
        Thread.sleep(400);
        ExampleGame.waitFor(() -> true);
        assertEquals(3, notifications.size());
        assertEquals("Event", shadowOf(notifications.getAllNotifications().get(0)).getContentTitle());
        assertFalse(NetPushPlugin._Notificationlist.containsKey("3"));
        // The static fields are overwritten and then reloaded from app storage, which shows both
        // values were persisted. The last id is 3 even though Ended was never shown.
        NetPushService._lastMsgId = "0";
        NetPushPlugin.LoadLastMsgId(app);
        assertEquals("3", NetPushService._lastMsgId);
        NetPushService._url = "";
        NetPushPlugin.LoadPushUrl(app);
        assertEquals(server.pushUrl(), NetPushService._url);
        server.stop();
        // Writes the saved list by hand, as a count followed by writeTo records. Id 4 ended an
        // hour ago and id 5 starts in an hour. Creating the service with no server running loads
        // the file and keeps only 5.
        DataOutputStream file = new DataOutputStream(new FileOutputStream(new File(app.getFilesDir(), NetPushPlugin.notiFileName)));
        file.writeInt(2);
        for (String id : new String[]{"4", "5"}) {
            long start = id.equals("4") ? now - 7200000 : now + 3600000;
            NetNotification push = new NetNotification();
            push._msgId = push._title = push._content = id;
            push._startTime = format.format(new Date(start));
            push._endTime = format.format(new Date(start + 3600000));
            push._interval = 100;
            push._count = 1;
            push.writeTo(file);
        }
        file.close();
        Robolectric.buildService(NetPushService.class).create();
        assertTrue(NetPushPlugin._Notificationlist.containsKey("5") && !NetPushPlugin._Notificationlist.containsKey("4"));
        // Cancels id 5's timer so it cannot fire after the test ends.
        NetPushPlugin._timerlist.get("5").cancel();
    }
}
