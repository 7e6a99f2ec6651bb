/*
 * Talks to the Beldelin server for the channel adapters: thirdPartyLogin and getOrder build form
 * fields and hand them to request, which posts them on a new thread and returns the parsed answer
 * to the main thread through an Answer. Static state links the calls: setServerId, a successful
 * login's uid, prepareSingleChannelPurchase's ext and setPayOrderExt's list are all read by the
 * next getOrder, and BeldelinProxy.logout clears the uid. Settings such as the server address and
 * the debug flag come from manifest meta-data through BeldelinProxy, so they are absent until its
 * onCreate has run.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * The game's view of the Beldelin server: login for a channel, order ids, the zone and the user.
 * Requests run off the main thread; listeners are called on the main thread.
 */
public class Beldelin {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_ERROR = -1;
    public static final int RESULT_LOGIN_SUCCESS = 0;
    public static final int RESULT_LOGIN_ERROR = -1;
    public static final int RESULT_LOGIN_CANCEL = -2;
    public static final int PURCHASE_SUCCEEDED = 0;
    public static final int PURCHASE_FAILED = -1;
    public static final int PURCHASE_CANCELED = -2;

    public interface initCallback {
        void onComplete(int code, String msg);
    }

    /**
     * On success the Bundle holds the Beldelin user id under "uid"; otherwise the message under "msg".
     */
    public interface LoginListener {
        void onComplete(int code, Bundle data);
    }

    public interface PurchaseDialogListener {
        void onComplete(int code, String msg);
    }

    public interface ExitCallback {
        /** The channel's exit dialog was confirmed: the game quits. */
        void onComplete();

        /** The channel has no exit dialog: the game asks on its own. */
        void onNodialog();
    }

    public interface OrderIDListener {
        void onSuccess(String beldelinOrderId, String channelOrderId, String zoneId, String roleId);

        void onFailed(String status);
    }

    public interface LogoutListener {
        void onLogout(Object arg);
    }

    private static String serverId = "";
    /**
     * Package-private so BeldelinProxy.logout can clear it; a successful thirdPartyLogin is the
     * only place that sets it.
     */
    static String userId = "";
    private static String purchaseExt = "";
    /**
     * Both setPayOrderExt and getOrder replace the list with a new one rather than changing it in
     * place.
     */
    private static List<String> payOrderExt = new ArrayList<String>();

    public static String getServerId() {
        return serverId;
    }

    public static void setServerId(String id) {
        serverId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static boolean isDebug() {
        // Bundle.getBoolean gives false for a missing key, so debug mode is off unless the setting
        // is present.
        return BeldelinProxy.getInstance().getMetaData().getBoolean("Beldelin.debugMode");
    }

    /**
     * The Beldelin server address (meta-data Beldelin.serverUrl) followed by path.
     */
    public static String getPayInterfaceUrl(String path) {
        // The two are joined as they are, with no separator added: with serverUrl ending in a
        // slash, getorder.php is appended straight after it.
        return BeldelinProxy.getInstance().getMetaData().getString("Beldelin.serverUrl") + path;
    }

    public static void thirdPartyLogin(Activity activity, String authJson, String channel, boolean debug,
                                       final LoginListener listener) {
        // A LinkedHashMap keeps the fields in insertion order in the posted form.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("channel", channel);
        params.put("auth", authJson);
        params.put("debug", debug ? "1" : "0");
        request("thirdpartylogin.php", params, new Answer() {
            @Override
            public void onAnswer(JSONObject data, String error) {
                Bundle bundle = new Bundle();
                if (error == null) {
                    // Stored before the listener runs, so getUserId already returns the new uid
                    // inside onComplete, as SdkEventReceiverImpl reads it there.
                    userId = data.optString("uid");
                    bundle.putString("uid", userId);
                    listener.onComplete(RESULT_LOGIN_SUCCESS, bundle);
                } else {
                    // On failure userId keeps its earlier value and the Bundle carries only msg.
                    bundle.putString("msg", error);
                    listener.onComplete(RESULT_LOGIN_ERROR, bundle);
                }
            }
        });
    }

    /**
     * Asks for an order id with the user, the zone, the ext kept by prepareSingleChannelPurchase
     * and the list kept by setPayOrderExt, which is then cleared.
     */
    public static void getOrder(String channel, final OrderIDListener listener) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("channel", channel);
        params.put("uid", userId);
        params.put("server_id", serverId);
        params.put("ext", purchaseExt);
        // order_ext is sent only when setPayOrderExt supplied a non-empty list, encoded by
        // BeldelinUtil.listToJson.
        if (!payOrderExt.isEmpty()) {
            params.put("order_ext", BeldelinUtil.listToJson(payOrderExt));
        }
        // Reset before the request goes out, so the list applies to this one order even if it
        // fails; purchaseExt, by contrast, stays for later orders.
        payOrderExt = new ArrayList<String>();
        request("getorder.php", params, new Answer() {
            @Override
            public void onAnswer(JSONObject data, String error) {
                if (error == null) {
                    // Fields missing from data come through as empty strings from optString.
                    listener.onSuccess(data.optString("order_id"), data.optString("channel_order_id"),
                            data.optString("zone_id"), data.optString("role_id"));
                } else {
                    listener.onFailed(error);
                }
            }
        });
    }

    public static void prepareSingleChannelPurchase(Activity activity, String ext, PurchaseDialogListener listener) {
        // null is turned into an empty value because request form-encodes every field with
        // URLEncoder.encode, which cannot take null.
        purchaseExt = ext == null ? "" : ext;
    }

    public static void setPayOrderExt(List<String> ext) {
        // Copies the list, so later changes by the caller do not reach the next order.
        payOrderExt = new ArrayList<String>(ext);
    }

    public static void logout() {
        BeldelinProxy.getInstance().logout();
    }

    public static void exitCancel() {
        // A cancelled exit is only logged; no callback is made.
        BeldelinUtil.logd("Beldelin", "exit cancelled");
    }

    private interface Answer {
        void onAnswer(JSONObject data, String error);
    }

    // Posts the form to the server on a worker thread and hands its answer to the main thread
    private static void request(final String path, final Map<String, String> params, final Answer answer) {
        // The address is read on the calling thread, before the worker starts.
        final String url = getPayInterfaceUrl(path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject data = null;
                String error;
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        // Pairs are joined with & as key=value; keys are written raw and values
                        // are UTF-8 form-encoded, so a value a b is sent as a+b.
                        form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                                .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading each give up after 10 seconds, which ends in the
                    // network error answer.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    InputStream in = connection.getInputStream();
                    // With the \A delimiter, next() returns the whole body as one token; an empty
                    // body throws and becomes a network error.
                    JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    in.close();
                    data = json.optJSONObject("data");
                    // A retcode of 0 means success; a missing retcode counts as -1 and so as
                    // failure, with retmsg, or the word error, as the message.
                    error = json.optInt("retcode", -1) == 0 ? null : json.optString("retmsg", "error");
                } catch (Exception e) {
                    // Any failure here, such as a malformed address, an HTTP error status
                    // surfacing from getInputStream or a body that is not JSON, yields null data
                    // with this message.
                    error = "network error: " + e;
                }
                final JSONObject answerData = data;
                final String answerError = error;
                // Answers, errors included, are posted to the main looper, so every listener runs
                // on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        answer.onAnswer(answerData, answerError);
                    }
                });
            }
        }).start();
    }
}
