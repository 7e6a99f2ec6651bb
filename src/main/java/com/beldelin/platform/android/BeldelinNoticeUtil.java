/*
 * Posts one system notification whose tap opens the given web address, or this app's launch
 * activity when no address is given.
 */
package com.beldelin.platform.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BeldelinNoticeUtil {
    /**
     * Shows a notification with that title and text; a tap opens the url, or the app where there
     * is none.
     */
    public static void showNotification(Context context, String message, String url, String title) {
        Intent open = url == null ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_IMMUTABLE stops whoever fires the pending intent from filling in or changing its
        // intent.
        PendingIntent tap = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title).setContentText(message).setContentIntent(tap).setAutoCancel(true).build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify((int) System.currentTimeMillis(), notification);
    }
}
