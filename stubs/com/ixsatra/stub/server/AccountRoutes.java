// Stand-in for the app's own server: launch (device, tabs, ad, version, resources) and account (SMS code, logins, phone binding, passwords) endpoints.
package com.ixsatra.stub.server;

import static com.ixsatra.stub.server.Store.o;

import com.tencent.imsdk.v2.InProcessImServer;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AccountRoutes {
    private static final SecureRandom random = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(Map<String, StubServer.Route> r) {
        Store s = StubServer.store;
        // The device is known by the device id that HeaderInterceptor sends (X-shumeiid); its headers are recorded as
        // its activation. The app reads only the code.
        r.put("v1/device/activate", q -> {
            String device = q.headers.getOrDefault("x-shumeiid", "");
            if (device.isEmpty()) throw new Fail(400, "设备标识缺失");
            s.devices.put(device, q.headers);
            return null;
        });
        r.put("v1/device/updateInfo", r.get("v1/device/activate"));
        r.put("v1/room/roomTabs", q -> tabs(s.seed.hallTabs));
        r.put("v1/index/tabs", q -> tabs(s.seed.homeTabs));
        r.put("v1/app/oAd", q -> o("ad_list", s.seed.ads));
        // The newest version; the app compares it with its own.
        r.put("v1/app/checkVersion", q -> {
            Map<String, Object> v = s.seed.version;
            // The newest build, as the download url serves it.
            s.uploads.computeIfAbsent("app.apk", k -> {
                Store.Upload apk = new Store.Upload();
                apk.key = k;
                apk.bytes = ("IU " + v.get("app_version")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                apk.contentType = "application/vnd.android.package-archive";
                return apk;
            });
            return o("version_code", v.get("version_code"), "version", o("app_version", v.get("app_version"),
                    "version_info", v.get("version_info"), "is_force_update", v.get("is_force_update"),
                    "app_download_url", StubServer.baseUrl + "files/app.apk"));
        });
        r.put("v1/app/uploadLog", q -> {
            s.reports.add(o("kind", "log", "uid", q.me == null ? 0 : q.me.uid, "url", q.list("url"), "type", q.str("type")));
            return null;
        });
        r.put("v1/app/csa", q -> o("csa_list", Collections.singletonList(o("qq", s.seed.prompt.get("qq"), "type", 1))));
        // Youth mode is on while the account holds its password.
        r.put("v1/user/teen/open", q -> {
            Store.User me = q.me();
            if (!q.str("pass").matches("\\d{4}")) throw new Fail(400, "请输入4位数字密码");
            if (!q.str("pass").equals(q.str("re_pass"))) throw new Fail(400, "两次输入的密码不一致");
            me.teenPass = q.str("pass");
            return new StubServer.Msg("青少年模式已开启", null);
        });
        r.put("v1/user/teen/close", q -> {
            Store.User me = q.me();
            if (me.teenPass == null) throw new Fail(400, "青少年模式未开启");
            if (!me.teenPass.equals(q.str("pass"))) throw new Fail(400, "密码错误");
            me.teenPass = null;
            return new StubServer.Msg("青少年模式已关闭", null);
        });
        // Resource lists, each naming files that this server holds (its placeholder picture) under files/gift/ and
        // files/badge/, where the app's resource CDN points; a list's version grows whenever its files change.
        for (Store.Gift g : s.gifts.values()) for (String kind : new String[]{"_s", "_art"}) placeholder(s, "gift/" + g.gid + kind);
        for (Store.Dress d : s.dresses.values()) if (d.type == 2) placeholder(s, "badge/" + d.dress_id + "_b");
        r.put("v1/resource/gift", q -> {
            List<Object> list = new ArrayList<>();
            List<String> all = new ArrayList<>();
            for (Store.Gift g : s.gifts.values()) {
                List<String> files = List.of("gift/" + g.gid + "_s", "gift/" + g.gid + "_art");
                all.addAll(files);
                list.add(o("gid", String.valueOf(g.gid), "version", version(s, "gift/" + g.gid, files), "restype", g.restype));
            }
            return o("version", version(s, "gift", all), "gift_list", list);
        });
        r.put("common/appResource/getCarResource", q -> o("baseUrl", StubServer.baseUrl + "files/seed/car/", "imgUrl", StubServer.baseUrl + "files/seed/car/",
                "version", 1, "carList", new ArrayList<>()));
        r.put("v1/resource/badge", q -> {
            List<Object> list = new ArrayList<>();
            List<String> files = new ArrayList<>();
            for (Store.Dress d : s.dresses.values())
                if (d.type == 2) {
                    list.add(o("dress_id", String.valueOf(d.dress_id)));
                    files.add("badge/" + d.dress_id + "_b");
                }
            return o("version", version(s, "badge", files), "badge_list", list);
        });

        // A code is texted to the phone (smsCode reads it); again within a minute is refused.
        StubServer.Route sms = q -> {
            String phone = q.str("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式错误");
            Store.Sms last = s.sms.get(phone);
            if (last != null && System.currentTimeMillis() - last.sentAt < 60_000) throw new Fail(4004, "验证码已发送，请稍后再试");
            Store.Sms code = new Store.Sms();
            code.code = String.format("%06d", random.nextInt(1_000_000));
            code.sentAt = System.currentTimeMillis();
            s.sms.put(phone, code);
            System.out.println("[stub-server] SMS to " + phone + ": " + code.code);
            return new StubServer.Msg("验证码已发送", null);
        };
        r.put("v1/message/sendPhoneSms", sms);
        r.put("v1/message/sendPhoneSms_v2", sms);
        r.put("v1/user/phoneLogin", q -> {
            String phone = q.str("phone");
            checkCode(s, phone, q.str("code"));
            Store.User u = s.byPhone(phone);
            return login(s, u != null ? u : s.create(phone));
        });
        r.put("v1/user/passwordLogin", q -> {
            Store.User u = s.byPhone(q.str("phone"));
            if (u == null || u.password == null || !u.password.equals(q.str("password")))
                throw new Fail(400, "密码或者用户名错误，请重新登陆");
            return login(s, u);
        });
        // One-click login: the carrier's token names the phone; QQ / WeChat: the open id names the account.
        r.put("v1/user/thirdLogin", q -> {
            if ("mobilequick".equals(q.str("source"))) {
                String phone = jverifyPhone(q.str("accesstoken"));
                Store.User u = s.byPhone(phone);
                return login(s, u != null ? u : s.create(phone));
            }
            String openid = q.str("source") + ":" + (q.str("unionid").isEmpty() ? q.str("openid") : q.str("unionid"));
            if (openid.endsWith(":")) throw new Fail(400, "授权失败");
            for (Store.User u : s.users.values()) if (openid.equals(u.openid)) return login(s, u);
            Store.User u = s.create(null);
            u.openid = openid;
            if (!q.str("nickname").isEmpty()) u.nickname = q.str("nickname");
            return login(s, u);
        });
        r.put("v1/user/logout", q -> {
            s.tokens.remove(q.headers.getOrDefault("x-token", ""));
            return null;
        });
        // A fresh IM signature for the caller.
        r.put("v1/user/check", q -> o("auth", o("im_sign", imSign(q.me().uid), "token", q.headers.get("x-token"))));
        // Skipping the profile form (spd) and the report that sign-up ended (suc); the app reads only the code.
        r.put("v1/user/reg/spd", q -> {
            if (q.me().is_complete == 1) throw new Fail(400, "资料已完善");
            return null;
        });
        r.put("v1/user/reg/suc", q -> {
            q.me();
            return null;
        });
        StubServer.Route bind = q -> {
            Store.User me = q.me();
            String phone = q.str("phone");
            checkCode(s, phone, q.str("code"));
            Store.User other = s.byPhone(phone);
            if (other != null && other != me) throw new Fail(400, "该手机号已绑定其他账号");
            me.phone = phone;
            return new StubServer.Msg("绑定成功", null);
        };
        r.put("v1/user/bindPhone", bind);
        // A change replaces the caller's bound phone (the old one) with another.
        r.put("v1/user/changeBindPhone", q -> {
            Store.User me = q.me();
            if (me.phone == null || me.phone.isEmpty()) throw new Fail(400, "请先绑定手机号");
            if (me.phone.equals(q.str("phone"))) throw new Fail(400, "新手机号不能与原手机号相同");
            return bind.handle(q);
        });
        r.put("v1/user/quickBindPhone", q -> {
            Store.User me = q.me();
            String phone = jverifyPhone(q.str("accesstoken"));
            Store.User other = s.byPhone(phone);
            if (other != null && other != me) throw new Fail(400, "该手机号已绑定其他账号");
            me.phone = phone;
            return new StubServer.Msg("绑定成功", null);
        });
        StubServer.Route password = q -> {
            String phone = q.str("phone");
            checkCode(s, phone, q.str("code"));
            Store.User u = s.byPhone(phone);
            if (u == null) throw new Fail(400, "该手机号未注册");
            if (q.has("password_confirmation") && !q.str("password").equals(q.str("password_confirmation")))
                throw new Fail(400, "两次输入的密码不一致");
            if (q.str("password").length() < 6) throw new Fail(400, "密码至少6位");
            u.password = q.str("password");
            return new StubServer.Msg("密码设置成功", null);
        };
        r.put("v1/user/forgetPassword", password);
        // A change is the logged-in caller's, for the own phone.
        r.put("v1/user/changePassword", q -> {
            if (!q.str("phone").equals(q.me().phone)) throw new Fail(400, "手机号与当前账号不符");
            return password.handle(q);
        });
    }

    /** A resource file of this server: the seed's placeholder picture. */
    private static void placeholder(Store s, String key) {
        Store.Upload file = new Store.Upload();
        file.key = key;
        try {
            file.bytes = StubServer.class.getResourceAsStream("seed-picture.png").readAllBytes();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        file.contentType = "image/png";
        s.uploads.put(key, file);
    }

    /** The list's version: 1 at first, one more each time the list's files (names or contents) differ from when it was last asked. */
    private static int version(Store s, String list, List<String> keys) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        for (String key : keys) {
            crc.update(key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            crc.update(s.uploads.get(key).bytes);
        }
        long[] seen = s.resourceVersions.computeIfAbsent(list, k -> new long[]{crc.getValue(), 1});
        if (seen[0] != crc.getValue()) {
            seen[0] = crc.getValue();
            seen[1]++;
        }
        return (int) seen[1];
    }

    private static Map<String, Object> tabs(List<String> titles) {
        List<Object> out = new ArrayList<>();
        for (String t : titles) out.add(o("title", t));
        return o("tabs", out);
    }

    /** A code is good once, for ten minutes. */
    private static void checkCode(Store s, String phone, String code) {
        Store.Sms sms = s.sms.get(phone);
        if (sms == null || !sms.code.equals(code) || System.currentTimeMillis() - sms.sentAt > 600_000)
            throw new Fail(400, "验证码错误");
        s.sms.remove(phone);
    }

    /** The one-click token is "<phone>.<sha256 hex of "jverify|<phone>">" (the JVerification stand-in). */
    private static String jverifyPhone(String token) {
        int dot = token == null ? -1 : token.indexOf('.');
        if (dot < 0 || !token.substring(dot + 1).equals(StubServer.sha256("jverify|" + token.substring(0, dot))))
            throw new Fail(400, "一键登录认证失败");
        return token.substring(0, dot);
    }

    /** A new IM UserSig for the user, which the IM server takes for a week, as the app's server signs one. */
    static String imSign(long uid) {
        String sig = StubServer.sha256("imsig|" + uid + "|" + UUID.randomUUID());
        InProcessImServer.issueUserSig(String.valueOf(uid), sig, System.currentTimeMillis() + 7 * 24 * 3600_000L);
        return sig;
    }

    private static Map<String, Object> login(Store s, Store.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, u.uid);
        return o("user", s.self(u), "auth", o("token", token, "im_sign", imSign(u.uid)), "app", o("is_jump_up", false));
    }
}
