// Stand-in for the app's own server: upload tokens, and the Qiniu form upload they are for; the file is kept and served back under files/<key>.
package com.ixsatra.stub.server;

import static com.ixsatra.stub.server.Store.o;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class UploadRoutes {
    private UploadRoutes() {
    }

    static void register(Map<String, StubServer.Route> r) {
        Store s = StubServer.store;
        // J37, J45, J76, J81, J84, J95: one token per suffix.
        StubServer.Route many = q -> {
            List<Object> out = new ArrayList<>();
            List<String> suffixes = q.list("suffix");
            if (suffixes.isEmpty()) throw new Fail(400, "缺少文件类型");
            for (String suffix : suffixes) out.add(token(s, q, suffix));
            return out;
        };
        r.put("v1/upload/image", many);
        r.put("v1/upload/file", many);
        // J39, J76, J82: a single token.
        StubServer.Route one = q -> {
            List<String> suffixes = q.list("suffix");
            if (suffixes.isEmpty()) throw new Fail(400, "缺少文件类型");
            return token(s, q, suffixes.get(0));
        };
        r.put("v1/upload/audio", one);
        r.put("v1/upload/video", one);
        // Qiniu's form upload (QiniuUploader's upload host is this server when iu.server is set).
        r.put("qiniu/", q -> {
            String token = q.str("token"), key = q.str("key");
            Store.Upload up = s.uploads.get(key);
            if (up == null || !up.token.equals(token)) throw new Fail(401, "bad token");
            byte[] file = q.files.get("file");
            if (file == null) throw new Fail(400, "file is empty");
            up.bytes = file;
            up.contentType = contentType(key);
            String url = StubServer.baseUrl + "files/" + key;
            return o("key", key, "hash", StubServer.sha256(new String(file, StandardCharsets.ISO_8859_1)).substring(0, 28),
                    "url", url, "photourl", url, "third", url);
        });
    }

    /** QiniuTokenEntity: a key of the caller's and an upload token (Qiniu's "ak:sign:policy" form) for it. */
    private static Map<String, Object> token(Store s, Req q, String suffix) {
        Store.User me = q.me();
        String ext = suffix.replaceAll("^.*\\.", "").replaceAll("[^A-Za-z0-9]", "");
        String type = q.str("type").replaceAll("[^A-Za-z0-9_]", "");
        Store.Upload up = new Store.Upload();
        up.uid = me.uid;
        up.key = (type.isEmpty() ? "file" : type) + "/" + me.uid + "/" + s.id() + (ext.isEmpty() ? "" : "." + ext);
        String policy = "{\"scope\":\"iu:" + up.key + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String encoded = b64.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        up.token = "iu-stub:" + b64.encodeToString(StubServer.sha256(encoded + up.uid).substring(0, 20).getBytes(StandardCharsets.UTF_8)) + ":" + encoded;
        s.uploads.put(up.key, up);
        return o("token", up.token, "key", up.key);
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".mp3")) return "audio/mpeg";
        if (k.endsWith(".aac") || k.endsWith(".m4a")) return "audio/aac";
        if (k.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }
}
