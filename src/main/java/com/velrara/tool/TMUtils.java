/*
 * Logging and manifest helpers: Log writes debug lines under one fixed tag, and GetAppMetaValue
 * reads one key from the application's manifest meta-data as text.
 */
package com.velrara.tool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class TMUtils {
	public static void Log(String msg) {
		android.util.Log.d("tmsk", msg);
	}

	/**
	 * The application's meta-data value as a String, or null where it has none.
	 */
	public static String GetAppMetaValue(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// An app with no meta-data gives a null bundle, so it is checked before get; a number
			// or boolean value comes back as its String.valueOf text.
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
