// Stand-in for the app's own HTTP server: answers the endpoints that the app's jobs call on 127.0.0.1, from in-memory state seeded by seed.json.
package com.ixsatra.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.imsdk.v2.InProcessImServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Start it with {@link #start()}: it listens on 127.0.0.1 on a free port and sets the system
 * property {@value #PROPERTY}, which ApiConfig reads for its base URLs (and QiniuUploader for its
 * upload host). Every answer is {"code", "msg", "data"}; requests to v1/... must carry the
 * signature that HeaderInterceptor makes, and X-token names the caller.
 */
public final class StubServer {

    public static final String PROPERTY = "iu.server";

    interface Route {
        Object handle(Req req) throws Exception;
    }

    static final Map<String, Route> routes = new HashMap<>();
    /** The Qiniu upload, and the car resource list that the app fetches without signing. */
    private static final java.util.Set<String> UNSIGNED = java.util.Set.of("qiniu/", "common/appResource/getCarResource");
    static Store store;
    static String baseUrl;
    private static HttpServer http;
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer() {
    }

    /** Starts the server once and returns its base URL, e.g. "http://127.0.0.1:43121/". */
    public static synchronized String start() {
        if (http != null) return baseUrl;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", StubServer::serve);
            http.setExecutor(Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            InProcessImServer.afterJoin = RoomRoutes::joinedGroup;
            InProcessImServer.afterQuit = RoomRoutes::quitGroup;
            InProcessImServer.afterSend = UserRoutes::sent;
            baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            System.setProperty(PROPERTY, baseUrl);
            reset();
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the server's state back to the seed (each test starts from it). */
    public static synchronized void reset() {
        store = new Store();
        routes.clear();
        AccountRoutes.register(routes);
        HallRoutes.register(routes);
        RoomRoutes.register(routes);
        GiftRoutes.register(routes);
        FeedRoutes.register(routes);
        UserRoutes.register(routes);
        WalletRoutes.register(routes);
        UploadRoutes.register(routes);
    }

    /** The payment platform's notice that the order was paid (its payer gets 100 U币 a yuan); the pay stand-ins never pay, so only a test sends it. */
    public static synchronized void paid(String tradeNo) {
        Store.Order order = store.orders.get(tradeNo);
        order.paid = true;
        store.user(order.uid).money += order.amount * 100L;
    }

    /** The operators put a new file in place of one of the server's files (a resource list's gift or badge file). */
    public static synchronized void replaceFile(String key, byte[] bytes) {
        store.uploads.get(key).bytes = bytes;
    }

    /** The last code texted to phone: what the phone's owner reads off its screen. */
    public static synchronized String smsCode(String phone) {
        Store.Sms sms = store == null ? null : store.sms.get(phone);
        return sms == null ? null : sms.code;
    }

    /** The phone's owner applies for the account's cancellation on the cancellation web page. */
    public static synchronized void applyCancellation(String phone) {
        store.byPhone(phone).cancelling = true;
    }

    /** A test lets ms pass for the server's timed things, as it lets the app's looper clock run ahead: team PK rounds due by then end. */
    public static synchronized void passTime(long ms) {
        for (Store.Room room : store.rooms.values()) RoomRoutes.pkDue(store, room, System.currentTimeMillis() + ms);
    }

    private static void serve(HttpExchange ex) throws IOException {
        // A path that starts with "//" (a base URL ending in "/" joined to "/x") parses as an authority.
        java.net.URI uri = ex.getRequestURI();
        String path = ((uri.getScheme() == null && uri.getRawAuthority() != null ? uri.getRawAuthority() : "") + uri.getPath()).replaceAll("^/+", "").replaceAll("/+", "/");
        Map<String, String> headers = new HashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        synchronized (StubServer.class) {
            Object answer;
            try {
                Req req = new Req(path, ex.getRequestURI().getRawQuery(), headers.get("content-type"), body, headers);
                if (path.startsWith("files/")) {
                    Store.Upload up = store.uploads.get(path.substring(6));
                    // The seed's pictures (files/seed/...) are one placeholder picture.
                    boolean seedPicture = up == null && path.startsWith("files/seed/") && path.endsWith(".png");
                    if (!seedPicture && (up == null || up.bytes == null)) throw new Fail(404, "文件不存在");
                    out = seedPicture ? StubServer.class.getResourceAsStream("seed-picture.png").readAllBytes() : up.bytes;
                    type = seedPicture ? "image/png" : up.contentType;
                    answer = null;
                } else {
                    Route route = routes.get(path);
                    if (route == null) throw new Fail(404, "接口不存在: " + path);
                    if (!UNSIGNED.contains(path)) checkSignature(req);
                    Object data = route.handle(req);
                    answer = path.startsWith("qiniu/") ? data : Store.o("code", 200, "msg", msg(data), "data", data(data));
                    out = null;
                }
            } catch (Fail f) {
                // Qiniu's SDK reads a failed upload from the HTTP status and an "error" field.
                boolean qiniu = path.startsWith("qiniu/") || path.startsWith("files/");
                answer = qiniu ? Store.o("error", f.getMessage()) : Store.o("code", f.code, "msg", f.getMessage(), "data", null);
                if (qiniu) status = f.code == 404 ? 404 : 401;
                out = null;
            } catch (Exception e) {
                e.printStackTrace();
                answer = Store.o("code", 500, "msg", String.valueOf(e), "data", null);
                out = null;
                status = 500;
            }
            if (answer != null) out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A handler may answer with a message for the toast: Msg("text", data). */
    static final class Msg {
        final String text;
        final Object data;

        Msg(String text, Object data) {
            this.text = text;
            this.data = data;
        }
    }

    private static String msg(Object data) {
        return data instanceof Msg ? ((Msg) data).text : "";
    }

    private static Object data(Object data) {
        Object d = data instanceof Msg ? ((Msg) data).data : data;
        return d == null ? Store.o() : d;
    }

    /**
     * X-unique must be the Encrypt key of token + imei + OS + time (HeaderInterceptor.sign); the
     * caller is the user that X-token was handed to.
     */
    private static void checkSignature(Req req) {
        String time = req.headers.get("x-time"), unique = req.headers.get("x-unique");
        if (time == null || unique == null) throw new Fail(401100, "签名错误");
        String token = req.headers.getOrDefault("x-token", "");
        String os = req.headers.getOrDefault("x-os", "");
        String imei = req.headers.get("x-imei");
        boolean ok = false;
        for (String i : imei != null ? new String[]{imei} : new String[]{"", "null"})
            ok |= unique.equals(sha256(token + i + os + time + "||0"));
        if (!ok) throw new Fail(401100, "签名错误");
        Long uid = store.tokens.get(token);
        req.me = uid == null ? null : store.users.get(uid);
        if (req.me != null) req.me.seen = System.currentTimeMillis();
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The sender of the server's room messages in the IM stand-in. */
    static final String IM_SENDER = "10000001";

    /**
     * Posts {type, biz: Base64(protobuf)} to the room's IM group, as the real server does; with
     * receivers, to those users alone (as C2C messages, which the room hears like its group's).
     */
    static void broadcast(long rid, int type, com.google.protobuf.MessageLite message, List<Long> receivers) {
        byte[] json = gson.toJson(Store.o("type", type, "biz", java.util.Base64.getEncoder().encodeToString(message.toByteArray())))
                .getBytes(StandardCharsets.UTF_8);
        try {
            if (receivers == null) {
                InProcessImServer.sendGroupCustomMessage(IM_SENDER, String.valueOf(rid), json);
            } else {
                for (Long uid : receivers) InProcessImServer.sendC2CCustomMessage(IM_SENDER, String.valueOf(uid), json);
            }
        } catch (RuntimeException e) {
            System.err.println("[stub-server] room message " + type + " not delivered: " + e);
        }
    }
}
