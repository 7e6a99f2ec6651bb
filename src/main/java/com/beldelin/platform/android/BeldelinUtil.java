package com.beldelin.platform.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class BeldelinUtil {
    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Each entry already holds key":"value, so only the outer quotes, the commas and the braces
     * are added.
     */
    public static String listToJson(List<String> list) {
        // No escaping is done, so entries must already be valid JSON text. e.g. ["sid\":\"abc",
        // "game_id\":\"5"] gives {"sid":"abc","game_id":"5"}.
        return "{\"" + TextUtils.join("\",\"", list) + "\"}";
    }

    /**
     * The application's meta-data value as a String, or null where it has none.
     */
    public static String getMetadata(Context context, String key) {
        Object value = metaData(context).get(key);
        // Any type is turned into text, e.g. an integer 5 gives "5".
        return value == null ? null : String.valueOf(value);
    }

    // The meta-data of the application's manifest, empty where it has none
    static Bundle metaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest has none; an empty Bundle spares callers a null
            // check.
            return metaData == null ? new Bundle() : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }
}
