/*
 * Handles two kinds of broadcasts. After boot or device unlock it reloads stored local
 * notifications from the app's files directory and reschedules them. For any other intent it reads
 * notification fields from the extras and posts a system notification that opens the named entry
 * activity. While mAppRunning is true, which LocalPushPlugin sets from the activity's window
 * focus, every broadcast is dropped before either path runs.
 */
package com.velrara.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.velrara.tool.TMUtils;

import java.util.Hashtable;

@SuppressLint("NewApi")
public class AlarmReceiver extends BroadcastReceiver {
	public static boolean mAppRunning = false;
	public static final String ACTION = Intent.ACTION_BOOT_COMPLETED;
	public AlarmReceiver(){
    	super();
    }
	@Override
	public void onReceive(Context context, Intent intent) {
		if (mAppRunning)
			return;
		// Only the boot-completed and user-present actions take this path; any other action,
		// including alarm intents, falls through and is treated as a notification to post.
		if (intent!=null&&context!=null &&intent.getAction()!=null &&(intent.getAction().equals(ACTION)||intent.getAction().equals(Intent.ACTION_USER_PRESENT))) {
			Hashtable<String, TianMaNotification> notiflist = new Hashtable<String, TianMaNotification>();
			// loadEx fills the table from the saved files, then scheduleLocal4Reboot is handed
			// that same table to register the entries again.
			LocalPushNotification.loadEx(context.getFilesDir(), notiflist);
			LocalPushNotification.scheduleLocal4Reboot(context, notiflist);
			
			Log.d("tmsk","TMSK_GAMENAME="+TMUtils.GetAppMetaValue(context, "TMSK_GAMENAME"));
			// The network push service is opened only when the TMSK_GAMENAME meta value is exactly
			// CQ.
			if (TMUtils.GetAppMetaValue(context, "TMSK_GAMENAME").equals("CQ"))
				NetPushService.Open2(context);
			return;
		}
		Bundle bundle = intent.getExtras();
		int mode = bundle.getInt("mode");
		// Mode 1 carries an end date. The check runs only when year, month and day are positive
		// and the time fields are non-negative, so a missing field, read back as 0, turns the
		// expiry check off. If getMills for the end fields is below the current millisecond clock,
		// nothing is posted.
		if (mode == 1) {
			int endYear = bundle.getInt("endYear");
			int endMonth = bundle.getInt("endMonth");
			int endDay = bundle.getInt("endDay");
			int endHour = bundle.getInt("endHour");
			int endMinute = bundle.getInt("endMinute");
			int endSecond = bundle.getInt("endSecond");
			if (endYear > 0 && endMonth > 0 && endDay > 0 && endHour >= 0
					&& endMinute >= 0 && endSecond >= 0) {
				long smills = System.currentTimeMillis();
				long emills = LocalPushNotification.getMills(endYear, endMonth,
						endDay, endHour, endMinute, endSecond);
				if (emills < smills)
					return;
			}
		}
		String message = bundle.getString("message");
		String desc = bundle.getString("desc");
		String entry = bundle.getString("entry");
		String pkgname = bundle.getString("package");

		// Title and entry class are required; desc is not checked here.
		if (message == null || entry == null)
			return;
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
		notificationIntent.setClassName(context, entry);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		notificationIntent.putExtra("me_from", "tuisong");
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		Notification noti = null;
		int icon = 0;
		try {
			// getIdentifier returns 0 when the package has no ic_launcher drawable, and icon also
			// stays 0 if the lookup throws.
			icon = context.getResources().getIdentifier("ic_launcher",
					"drawable", pkgname);
		} catch (Exception e) {
			e.printStackTrace();
		}
		long when = System.currentTimeMillis();
		// the standard notification layout is always used; the custom layout branch is kept but never taken
		boolean api11_up = true;

		if (Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
			api11_up = true;
		}
		if (api11_up) {
			noti = new Notification.Builder(context).setSmallIcon(icon).setWhen(when).setTicker(message)
					.setContentTitle(message).setContentText(desc).setContentIntent(contentIntent).build();
		} else {
			noti = new Notification();
			noti.icon = icon;
			noti.contentIntent = contentIntent;
			try {
				RemoteViews contentView = new RemoteViews(
						context.getPackageName(), context.getResources()
								.getIdentifier("tianma_notification_layout",
										"layout", pkgname));
				contentView.setTextViewText(
						context.getResources().getIdentifier(
								"tianma_notification_text", "id", pkgname),
						message + "\n" + desc);
				noti.contentView = contentView;
			} catch (Exception e) {
				noti = null;
			}
		}
		if (noti != null) {
			// Device default sound and lights are added on top of whatever the builder set, and
			// auto-cancel removes the notification once its content intent is tapped.
			noti.defaults |= Notification.DEFAULT_SOUND;
			noti.defaults |= Notification.DEFAULT_LIGHTS;
			noti.flags |= Notification.FLAG_AUTO_CANCEL;

			// The id is the posting time cast to int, which keeps its low 32 bits, so
			// notifications posted at different milliseconds do not replace each other.
			notificationManager.notify((int) when, noti);
		}
	}
}
