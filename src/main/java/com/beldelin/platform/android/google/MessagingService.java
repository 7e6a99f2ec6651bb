/*
 * Handles Firebase push messages: each incoming message is logged with its sender and data
 * payload, then its "text", "href" and "title" entries are handed to BeldelinNoticeUtil to show a
 * notification.
 */
package com.beldelin.platform.android.google;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.beldelin.platform.android.BeldelinNoticeUtil;
import com.beldelin.platform.android.BeldelinUtil;

public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        BeldelinUtil.logd("beldelinMessagingService", "From: " + remoteMessage.getFrom() + ":" + "Date:" + remoteMessage.getData());

        // A key missing from the data map gives null here, and that null is passed on to
        // showNotification.
        String message = remoteMessage.getData().get("text");
        String url = remoteMessage.getData().get("href");
        String title = remoteMessage.getData().get("title");
        BeldelinNoticeUtil.showNotification(this, message, url, title);
    }
}
