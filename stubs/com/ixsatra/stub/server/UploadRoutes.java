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
        // One token per suffix.
        StubServer.Route many = q -> {
            List<Object> out = new ArrayList<>();
            List<String> suffixes = q.list("suffix");
            if (suffixes.isEmpty()) throw new Fail(400, "缺少文件类型");
            for (String suffix : suffixes) out.add(token(s, q, suffix));
            return out;
        };
        r.put("v1/upload/image", many);
        r.put("v1/upload/file", many);
        // A single token.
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
            // The upload callback the app's server answers: the file's place, and a picture's size or a clip's length.
            Map<String, Object> answer = o("key", key, "hash", StubServer.sha256(new String(file, StandardCharsets.ISO_8859_1)).substring(0, 28),
                    "url", url, "photourl", url, "third", url, "success", true, "image_url", url, "is_sync", 0);
            int[] size = pictureSize(file);
            if (size != null) answer.putAll(o("width", String.valueOf(size[0]), "height", String.valueOf(size[1])));
            long ms = mp4Duration(file);
            if (ms >= 0) answer.put("duration", String.valueOf(Math.round(ms / 1000.0)));
            return answer;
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

    /** Width and height of a PNG (IHDR) or JPEG (first SOF marker), else null. */
    private static int[] pictureSize(byte[] f) {
        if (f.length > 24 && (f[0] & 0xff) == 0x89 && f[1] == 'P' && f[2] == 'N' && f[3] == 'G') return new int[]{be(f, 16, 4), be(f, 20, 4)};
        if (f.length > 4 && (f[0] & 0xff) == 0xFF && (f[1] & 0xff) == 0xD8) {
            for (int i = 2; i + 9 < f.length; ) {
                if ((f[i] & 0xff) != 0xFF) return null;
                int marker = f[i + 1] & 0xff;
                if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) return new int[]{be(f, i + 7, 2), be(f, i + 5, 2)};
                i += 2 + be(f, i + 2, 2);
            }
        }
        return null;
    }

    /** The length in ms an MP4/M4A file's movie header (mvhd) gives, else -1. */
    private static long mp4Duration(byte[] f) {
        for (int i = 4; i + 28 < f.length; i++) {
            if (f[i] == 'm' && f[i + 1] == 'v' && f[i + 2] == 'h' && f[i + 3] == 'd') {
                boolean v1 = f[i + 4] == 1;
                long scale = be(f, i + (v1 ? 24 : 16), 4);
                long duration = v1 ? ((long) be(f, i + 28, 4) << 32) | (be(f, i + 32, 4) & 0xffffffffL) : be(f, i + 20, 4) & 0xffffffffL;
                return scale > 0 ? duration * 1000 / scale : -1;
            }
        }
        return -1;
    }

    private static int be(byte[] f, int at, int n) {
        int v = 0;
        for (int i = 0; i < n; i++) v = (v << 8) | (f[at + i] & 0xff);
        return v;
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
