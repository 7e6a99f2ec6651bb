package com.beldelin.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

/**
 * Stand-in for the Beldelin game server and the push server, not a test: a small HTTP server on
 * 127.0.0.1 at a port the system picks. It answers the login and order requests that Beldelin
 * sends, and gives NetPushService the pushes published after the last one it has.
 */
public class BeldelinServer implements HttpHandler {
    private static final String[] TOKEN_KEYS = {"token", "sid", "session_id", "access_token"};
    private static final String[] ACCOUNT_KEYS = {"uid", "userid", "username", "openid"};

    private final HttpServer server;
    private final Set<String> users = new HashSet<String>();
    private int orders;
    private final JSONArray pushes = new JSONArray();

    public BeldelinServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** The address the SDK is pointed at (meta-data Beldelin.serverUrl). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The push server's address (NetPushPlugin.Savepushurl). */
    public String pushUrl() {
        return url() + "push";
    }

    /** Publishes a push; its id is the next number. */
    public synchronized void publish(String title, String content, String startTime, String endTime, long interval,
                                     int count) throws Exception {
        pushes.put(new JSONObject().put("msgId", String.valueOf(pushes.length() + 1)).put("title", title)
                .put("content", content).put("startTime", startTime).put("endTime", endTime)
                .put("interval", interval).put("count", count));
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equals("/push")) {
            answer(exchange, newPushes(exchange.getRequestURI().getQuery()).toString());
            return;
        }
        Map<String, String> form = parse(exchange.getRequestBody());
        JSONObject answer = new JSONObject();
        try {
            String path = exchange.getRequestURI().getPath();
            JSONObject data = path.endsWith("thirdpartylogin.php") ? login(form)
                    : path.endsWith("getorder.php") ? order(form) : null;
            answer.put("retcode", data == null ? 1 : 0);
            answer.put("retmsg", data == null ? refusal(path, form) : "ok");
            answer.put("data", data == null ? new JSONObject() : data);
        } catch (Exception e) {
            throw new IOException(e);
        }
        System.out.println("server " + exchange.getRequestURI().getPath() + " " + form + " -> " + answer);
        answer(exchange, answer.toString());
    }

    private synchronized JSONArray newPushes(String query) {
        int last = Integer.parseInt(query.substring(query.indexOf('=') + 1));
        JSONArray newer = new JSONArray();
        for (int i = last; i < pushes.length(); i++) {
            newer.put(pushes.opt(i));
        }
        return newer;
    }

    private static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    // A login gives the user id of the channel's account; an empty token is refused
    private synchronized JSONObject login(Map<String, String> form) throws Exception {
        JSONObject auth = new JSONObject(form.get("auth"));
        String token = first(auth, TOKEN_KEYS);
        if (token.isEmpty()) {
            return null;
        }
        String account = first(auth, ACCOUNT_KEYS);
        String uid = form.get("channel") + "_" + (account.isEmpty() ? token : account);
        users.add(uid);
        return new JSONObject().put("uid", uid);
    }

    // An order of a logged-in user gets a new order id and a channel order id made from its fields
    private synchronized JSONObject order(Map<String, String> form) throws Exception {
        if (!users.contains(form.get("uid"))) {
            return null;
        }
        String orderId = "BD" + (++orders);
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        for (String key : new String[]{"channel", "uid", "server_id", "ext", "order_ext"}) {
            md5.update((key + "=" + form.get(key) + "&").getBytes("UTF-8"));
        }
        md5.update(orderId.getBytes("UTF-8"));
        StringBuilder sign = new StringBuilder();
        for (byte b : md5.digest()) {
            sign.append(String.format("%02x", b));
        }
        return new JSONObject().put("order_id", orderId).put("channel_order_id", sign.toString())
                .put("zone_id", form.get("server_id"));
    }

    private static String refusal(String path, Map<String, String> form) {
        return path.endsWith("thirdpartylogin.php") ? "login refused: empty token"
                : path.endsWith("getorder.php") ? "order refused: user " + form.get("uid") + " not logged in"
                : "unknown request " + path;
    }

    private static String first(JSONObject json, String[] keys) {
        for (String key : keys) {
            if (json.has(key)) {
                return json.optString(key);
            }
        }
        return "";
    }

    static Map<String, String> parse(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        for (String pair : (scanner.hasNext() ? scanner.next() : "").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
