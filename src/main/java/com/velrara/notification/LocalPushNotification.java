package com.velrara.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.velrara.tool.TMUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Schedules local pushes as alarms that AlarmReceiver shows, and keeps them in the files dir so
 * that a reboot can schedule them again.
 */
public class LocalPushNotification {
	/**
	 * Save and load both use this name in the files dir. Renaming it loses the pushes saved so
	 * far.
	 */
	static final String FILE_NAME = "tmsklocalpush";

	private final String packageName;
	private final File filesDir;
	private final Context context;
	/**
	 * Keyed by the id as a string. add gives each push an id above every one held, so keys do not
	 * clash.
	 */
	private final Hashtable<String, TianMaNotification> notifications = new Hashtable<String, TianMaNotification>();

	public LocalPushNotification(Activity act) {
		// The package name also stands as the game name, which is only logged.
		this(act.getPackageName(), act.getPackageName(), act.getFilesDir(), act);
	}

	public LocalPushNotification(String gamename, String packageName, File filesDir, Context c) {
		TMUtils.Log("local push for " + gamename);
		this.packageName = packageName;
		this.filesDir = filesDir;
		this.context = c;
		// A missing or broken file is only logged. The table keeps whatever records were read
		// before the error.
		loadEx(filesDir, notifications);
	}

	/** The time in ms of a date and time with a 1-based month. */
	public static long getMills(int year, int month, int day, int hour, int minute, int second) {
		// Calendar months count from 0, so a 1-based month 3 is passed as 2. The default time zone
		// applies.
		return new GregorianCalendar(year, month - 1, day, hour, minute, second).getTimeInMillis();
	}

	/**
	 * The call-back push: maxNum single pushes, each unitTime seconds after the one before it as
	 * placed, the first unitTime seconds from now, each moved into the hours from startHour to
	 * endHour.
	 */
	public void scheduleLocal(int typeText, int frontType, int unitTime, int startHour, int endHour, int maxNum,
			String message, String desc, String entry, String pkgname, boolean callBack) {
		TMUtils.Log("scheduleLocal type=" + typeText + " front=" + frontType + " callBack=" + callBack);
		// time carries over between pushes, so each is placed from the one before it, not from
		// now.
		Calendar time = Calendar.getInstance();
		// maxNum of 0 or less schedules nothing.
		for (int n = 1; n <= maxNum; n++) {
			time.add(Calendar.SECOND, unitTime);
			// A time at or after endHour moves to the next day, and the check below pulls it back
			// to startHour. With 9 to 22, 23:10 becomes 9:00 the next day, while 7:00 becomes 9:00
			// the same day.
			if (time.get(Calendar.HOUR_OF_DAY) >= endHour) {
				time.add(Calendar.DAY_OF_MONTH, 1);
			}
			if (time.get(Calendar.HOUR_OF_DAY) < startHour || time.get(Calendar.HOUR_OF_DAY) >= endHour) {
				time.set(Calendar.HOUR_OF_DAY, startHour);
				time.set(Calendar.MINUTE, 0);
				time.set(Calendar.SECOND, 0);
			}
			// interval 0 and mode 0 make these single pushes; end is six zeros.
			add(time.getTimeInMillis(), 0, 0, new int[6], message, desc, entry, pkgname);
		}
	}

	/**
	 * A push repeated every interval seconds from the given date and time, shown until the end
	 * time.
	 */
	public void scheduleLocalRepeat(int year, int month, int day, int hour, int minute, int second, int interval,
			int endYear, int endMonth, int endDay, int endHour, int endMinute, int endSecond, String message,
			String desc, String entry, String pkgname) {
		// mode 1 marks a repeat. interval is in seconds, and the end date goes into the intent as
		// given, with its 1-based month.
		add(getMills(year, month, day, hour, minute, second), interval, 1,
				new int[]{endYear, endMonth, endDay, endHour, endMinute, endSecond}, message, desc, entry, pkgname);
	}

	private void add(long time, long interval, int mode, int[] end, String message, String desc, String entry,
			String pkgname) {
		TianMaNotification n = new TianMaNotification();
		// The new id is one above the highest saved id, e.g. 3 after 1 and 2. The id is also the
		// alarm's request code, so a reused id would replace another push's alarm.
		for (TianMaNotification saved : notifications.values()) {
			n.id = Math.max(n.id, saved.id);
		}
		n.id++;
		n.time = time;
		n.interval = interval;
		n.mode = mode;
		n.end = end;
		n.message = message;
		n.desc = desc;
		n.entry = entry;
		// A null or empty pkgname falls back to this app's package.
		n.pkgname = pkgname == null || pkgname.isEmpty() ? packageName : pkgname;
		notifications.put(String.valueOf(n.id), n);
		// The alarm is set before saving. If the save fails the alarm still runs, but a reboot
		// will not restore it.
		schedule(context, n);
		save();
	}

	private void save() {
		DataOutputStream out = null;
		try {
			// The whole file is rewritten each time: a count, then each push.
			out = new DataOutputStream(new FileOutputStream(new File(filesDir, FILE_NAME)));
			out.writeInt(notifications.size());
			for (TianMaNotification n : notifications.values()) {
				n.writeTo(out);
			}
		} catch (Exception e) {
			// Errors are only logged; the push stays in the table in memory.
			TMUtils.Log("save local push error " + e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/** Reads the pushes saved in dir into list. */
	public static void loadEx(File dir, Hashtable<String, TianMaNotification> list) {
		DataInputStream in = null;
		try {
			in = new DataInputStream(new FileInputStream(new File(dir, FILE_NAME)));
			// The leading count says how many records follow. A short file stops at the error and
			// keeps the records read so far.
			for (int i = in.readInt(); i > 0; i--) {
				TianMaNotification n = new TianMaNotification();
				n.readFrom(in);
				list.put(String.valueOf(n.id), n);
			}
		} catch (Exception e) {
			TMUtils.Log("load local push " + e);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/** Schedules the saved pushes again, as after a reboot. */
	public static void scheduleLocal4Reboot(Context context, Hashtable<String, TianMaNotification> list) {
		// Single pushes that have passed are skipped by schedule but stay in the table.
		for (TianMaNotification n : list.values()) {
			schedule(context, n);
		}
	}

	// A repeated push starts at its next time from now; a single push that has passed is left out
	private static void schedule(Context context, TianMaNotification n) {
		long now = System.currentTimeMillis();
		long first = n.time;
		// A repeat moves to the first whole interval after now. With interval 60 s and first 150 s
		// ago, 150/60 = 2, plus 1 makes 3 steps, so first lands 30 s from now.
		if (n.interval > 0 && first <= now) {
			first += ((now - first) / (n.interval * 1000) + 1) * n.interval * 1000;
		} else if (n.interval == 0 && first <= now) {
			return;
		}
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra("mode", n.mode);
		String[] endKeys = {"endYear", "endMonth", "endDay", "endHour", "endMinute", "endSecond"};
		// end must hold six values, or this throws.
		for (int i = 0; i < endKeys.length; i++) {
			intent.putExtra(endKeys[i], n.end[i]);
		}
		intent.putExtra("message", n.message);
		intent.putExtra("desc", n.desc);
		intent.putExtra("entry", n.entry);
		intent.putExtra("package", n.pkgname);
		// The id is the request code. With FLAG_UPDATE_CURRENT, scheduling the same id again
		// updates that PendingIntent's extras rather than adding a second one.
		PendingIntent pending = PendingIntent.getBroadcast(context, n.id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (n.interval > 0) {
			// interval is in seconds, so it is multiplied by 1000 to give the milliseconds the
			// alarm takes. RTC_WAKEUP wakes the device at the wall-clock time.
			alarms.setRepeating(AlarmManager.RTC_WAKEUP, first, n.interval * 1000, pending);
		} else {
			alarms.set(AlarmManager.RTC_WAKEUP, first, pending);
		}
	}
}
