/*
 * Static entry points that turn caller strings and numbers into calls on one shared
 * LocalPushNotification. Init or InitBySerivice must run first, because every Set method
 * dereferences _nation; later Init calls keep the first instance. Date strings are parsed with the
 * pattern yyyy-MM-dd HH:mm:ss and split into Calendar fields, with 1 added to Calendar.MONTH
 * because it counts from 0. onWindowFocusChanged also drives AlarmReceiver.mAppRunning, which
 * mutes the receiver while the activity has focus.
 */
package com.velrara.notification;

import android.app.Activity;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LocalPushPlugin {
	/**
	 * 本地推送平台
	 */
	public static LocalPushNotification _nation = null;

	/**
	 * The focus change is forwarded to the activity first, then hasFocus is mirrored into the
	 * receiver's flag.
	 */
	public static void onWindowFocusChanged(Activity act, boolean hasFocus) {
		act.onWindowFocusChanged(hasFocus);
		if (hasFocus)
			AlarmReceiver.mAppRunning = true;
		else
			AlarmReceiver.mAppRunning = false;
	}

	public static void Init(Activity act) {
		if (_nation == null) {
			_nation = new LocalPushNotification(act);
		}
	}

	public static void InitBySerivice(String gamename, Context c) {
		if (_nation == null) {
			_nation = new LocalPushNotification(gamename, c.getPackageName(),
					c.getFilesDir(), c);
		}
	}
 
	/*
	 * 回流推送
	 *
	 * message----推送内容 desc----推送通知栏内容 entry----入口类全路径
	 */
	public static void SetCallUserBackPush(String message, String desc,
			String entry, int typeText, int frontType, int unitTime,
			int startHour, int endHour, int maxNum) {
		_nation.scheduleLocal(typeText, frontType, unitTime, startHour, endHour, maxNum, message, desc, entry, "",
				true);
	}
	
	//每天推送
	public static void SetDailyPush(String message, String desc,
			String entry, int hour, int minute,  int second,String startTime) {
		
		
		// A parse failure prints the stack trace and schedules nothing.
		SimpleDateFormat   sDateFormat   =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		
		try {
			Date startDate = sDateFormat.parse(startTime);
			
			Calendar sTime = Calendar.getInstance();
			sTime.setTime(startDate);
			// 86400 is the number of seconds in a day and is passed as the repeat interval. The
			// first date is the fixed 2015, 3, 16 with the caller's hour, minute and second. The
			// parsed startTime fills the second group of date fields, the positions SetPush fills
			// from endTime.
			_nation.scheduleLocalRepeat(2015, 3, 16, hour, minute, second, 86400, sTime.get(Calendar.YEAR), sTime.get(Calendar.MONTH)+1, sTime.get(Calendar.DAY_OF_MONTH),sTime.get(Calendar.HOUR_OF_DAY),sTime.get(Calendar.MINUTE), sTime
					.get(Calendar.SECOND), message, desc, entry, "");
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	}
	
	/*
	* 安卓 本地推送
	*
	* message===推送内容
	* desc===通知栏显示的内容
	* entry===入口类  android包名+类名
	* startTime===开始时间 格式为 yyyy-mm-dd hh:mm:ss
	* endTime===结束时间 格式为 yyyy-mm-dd hh:mm:ss
	* interval===间隔
	*/
	public static void SetPush(String message, String desc,
			String entry, String startTime,String endTime,int interval) 
	{
		SimpleDateFormat   sDateFormat   =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		try {
			Date sDate = sDateFormat.parse(startTime);
			Calendar sTime = Calendar.getInstance();
			sTime.setTime(sDate);

			Date eDate = sDateFormat.parse(endTime);
			Calendar eTime = Calendar.getInstance();
			eTime.setTime(eDate);

			// Only the time of day from startTime is used, paired with the fixed first date.
			// interval goes through unchanged, and endTime supplies the second group of date
			// fields.
			_nation.scheduleLocalRepeat(2015, 3, 16,sTime.get(Calendar.HOUR_OF_DAY),sTime.get(Calendar.MINUTE),sTime.get(Calendar.SECOND), interval, eTime.get(Calendar.YEAR),eTime.get(Calendar.MONTH)+1, eTime.get(Calendar.DAY_OF_MONTH), eTime.get(Calendar.HOUR_OF_DAY),eTime.get(Calendar.MINUTE) ,eTime.get(Calendar.SECOND),
					message, desc, entry, "");
		} catch (ParseException e) {
			e.printStackTrace();
		}
	    		
	}
	
	//每周推送
	private static final String monday = "2015-3-1";
	
	public static void SetWeakPush(String message, String desc,
			String entry, int week, int hour, int minute,  int second,String startTime) {
		
		// Example: week 2 turns the split 2015, 3, 1 into year 2015, month 3, day 3. day is passed
		// exactly as computed, so a week above 30 yields a day number past the end of March.
		String[] time = monday.split("-");
		int year = Integer.parseInt(time[0]);
		int month = Integer.parseInt(time[1]);
		int day = Integer.parseInt(time[2]);
		day += week;
		
		SimpleDateFormat   sDateFormat   =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		
		try {
			Date startDate = sDateFormat.parse(startTime);
			
			Calendar sTime = Calendar.getInstance();
			sTime.setTime(startDate);
			
			//604800  一周的秒数
			_nation.scheduleLocalRepeat(year, month, day, hour, minute, second, 604800, sTime.get(Calendar.YEAR), sTime.get(Calendar.MONTH)+1, sTime.get(Calendar.DAY_OF_MONTH),sTime.get(Calendar.HOUR_OF_DAY),sTime.get(Calendar.MINUTE), sTime
					.get(Calendar.SECOND), message, desc, entry, "");
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
			
	}
}
