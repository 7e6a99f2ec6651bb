package com.velrara.notification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.beldelin.platform.android.BeldelinNoticeUtil;
import com.velrara.tool.TMUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches the pushes newer than the last one from the push server at the saved URL, and sends
 * each as notifications through NetPushPlugin's timers.
 */
public class NetPushService extends Service {
	static String _lastMsgId = "0";
	static String _url = "";

	public static void Open2(Context context) {
		context.startService(new Intent(context, NetPushService.class));
	}

	// The saved pushes are loaded and set going once in the service's life; each start only
	// fetches what is new
	@Override
	public void onCreate() {
		super.onCreate();
		NetPushPlugin.Init(this, this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		NetPushPlugin.LoadPushUrl(this);
		// An empty _url skips the request, but the service is still kept sticky.
		if (!_url.isEmpty()) {
			// Android refuses network access on the main thread, where onStartCommand runs, so the
			// request gets its own thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					fetch();
				}
			}).start();
		}
		// After a kill the system may restart the service with a null intent; the intent is never
		// read here.
		return START_STICKY;
	}

	// Each message newer than _lastMsgId joins the list and is set going; then the list and the
	// newest id are saved
	private void fetch() {
		try {
			// The id is appended with "?" and no encoding, so _url must carry no query of its own.
			InputStream in = new URL(_url + "?lastMsgId=" + _lastMsgId).openStream();
			// "\\A" makes the whole body one token; an empty body makes next() throw, which is
			// logged below like any other failure.
			JSONArray messages = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
			for (int i = 0; i < messages.length(); i++) {
				JSONObject m = messages.getJSONObject(i);
				NetNotification n = new NetNotification();
				n._msgId = m.getString("msgId");
				n._title = m.getString("title");
				n._content = m.getString("content");
				n._startTime = m.getString("startTime");
				n._endTime = m.getString("endTime");
				n._interval = m.getLong("interval");
				n._count = m.getInt("count");
				NetPushPlugin._Notificationlist.put(n._msgId, n);
				NetPushPlugin.SetPush(n);
				// This keeps the id of the last message in array order, so the server must list
				// them oldest first.
				_lastMsgId = n._msgId;
			}
			// Reached only when every message parsed; any failure skips both saves.
			NetPushPlugin.save();
			NetPushPlugin.SaveLastMsgId(this, _lastMsgId);
		} catch (Exception e) {
			TMUtils.Log("NetPushService fetch error " + e);
		}
	}

	/** Shows a push as a notification that opens the app. */
	public void SendMessage(final String title, final String content, String msgId) {
		TMUtils.Log("SendMessage " + msgId);
		// Posting to the main looper shows the notification from the main thread whichever thread
		// calls this.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BeldelinNoticeUtil.showNotification(NetPushService.this, content, null, title);
			}
		});
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, never bound.
		return null;
	}
}
