// Stand-in for the app's own server: one request as its handlers read it (query and form fields, multipart parts, the caller).
package com.ixsatra.stub.server;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final String path;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> headers;
    Store.User me;

    Req(String path, String query, String contentType, byte[] body, Map<String, String> headers) {
        this.path = path;
        this.headers = headers;
        form(query);
        if (contentType != null && contentType.startsWith("multipart/")) {
            multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String text) {
        if (text == null) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Splits a multipart/form-data body: text parts become fields, parts with a file name become files. */
    private void multipart(byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(body, headEnd + 4, next - 2 - (headEnd + 4));
            String name = attr(head, "name");
            if (attr(head, "filename") != null) {
                files.put(name, content.toByteArray());
            } else if (name != null) {
                params.computeIfAbsent(name, x -> new ArrayList<>()).add(content.toString(StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    boolean has(String name) {
        return params.containsKey(name);
    }

    String str(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    /** Every value sent under name, or under name + "[]" (Retrofit's repeated fields). */
    List<String> list(String name) {
        List<String> out = new ArrayList<>();
        for (String key : new String[]{name, name + "[]"}) if (params.containsKey(key)) out.addAll(params.get(key));
        for (Map.Entry<String, List<String>> e : params.entrySet())
            if (e.getKey().startsWith(name + "[") && e.getKey().length() > name.length() + 2) out.addAll(e.getValue());
        return out;
    }

    int intValue(String name) {
        return (int) longValue(name);
    }

    long longValue(String name) {
        String v = str(name).trim();
        try {
            return v.isEmpty() ? 0 : v.contains(".") ? (long) Double.parseDouble(v) : Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误: " + name);
        }
    }

    int page() {
        return Math.max(1, intValue("page"));
    }

    /** The logged-in caller, or an error the app shows when there is none. */
    Store.User me() {
        if (me == null) throw new Fail(401101, "请先登录");
        if (me.cancelling) throw new Fail(401102, "账号注销中");
        return me;
    }
}
