// Stand-in for the app's own server: user endpoints (profiles, follow / block, lists, visitors, privacy, tags, reports, walls, chat extras, notices).
package com.ixsatra.stub.server;

import static com.ixsatra.stub.server.Store.o;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ixsatra.room.pb.InviteJoinRoom;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

/**
 * Registers request handlers in the route map, keyed by path, that read the caller and parameters
 * from the request and read or change the shared store: follow and block sets, visits, notices,
 * reports, tags, privacy flags and profile fields. A profile view by someone else adds a visit,
 * which the visitor list groups by visitor, newest first, and a first follow queues a notice. The
 * follow, fan and friend lists go through one helper that filters users by a predicate, pages them
 * 20 at a time and adds up to five other users who are neither followed nor blocked. When a custom
 * message of type -501 is sent, the sender:receiver pair's invited room id is stored, and those
 * lists read it back as is_invite for the room the caller is in now. Gift and badge walls are
 * built from the gift log and the owned dresses, and a face order is signed with the SHA-1 of its
 * values, sorted and joined.
 */
final class UserRoutes {
    private UserRoutes() {
    }

    static void register(Map<String, StubServer.Route> r) {
        Store s = StubServer.store;
        // Someone's profile; looking at another's profile leaves a visit.
        r.put("v1/user/details", q -> {
            Store.User me = q.me(), u = s.user(q.longValue("uid"));
            if (u != me) {
                Store.Visit v = new Store.Visit();
                v.from = me.uid;
                v.to = u.uid;
                v.time = System.currentTimeMillis();
                s.visits.add(v);
            }
            List<Object> tags = new ArrayList<>();
            for (Integer t : u.tags) tags.add(o("tag_name", tagName(s, t), "is_same", me.tags.contains(t)));
            Map<String, Object> user = u == me ? s.self(u) : s.user(u, me);
            if (u.frame != 0) user.put("avatar_frame", String.valueOf(u.frame));
            return o("gift_wall", giftWall(s, u, "gift"), "honor_badge", badgeWall(s, u), "user", user, "tag", tags);
        });
        r.put("v1/user/inMessage", q -> {
            Store.User me = q.me(), u = s.user(q.longValue("uid"));
            Map<String, Object> info = s.user(u, me);
            Map<String, Object> user = o("info", info, "is_follow", info.get("is_follow"), "is_black", info.get("is_black"),
                    "online", info.get("online"), "frame_ratio", 1.0, "avatar_frame", u.frame == 0 ? "" : String.valueOf(u.frame));
            if (info.containsKey("track_room")) user.put("track_room", info.get("track_room"));
            Store.Room own = s.roomOf(u.uid);
            if (own != null) user.put("room", o("rid", own.rid, "type", own.room_type));
            return o("user", user);
        });
        r.put("ucenter/follow/getFollowStatus", q -> o("is_follow", s.follows(q.me().uid, q.longValue("followuid")) ? 1 : 0));
        r.put("v1/user/is_follow", q -> o("relation", o("is_follow", s.follows(q.me().uid, q.longValue("uid")) ? 1 : 0)));
        // A truth-or-dare question for the chat game.
        r.put("v1/official/truthPhrase", q -> {
            Map<String, Object> p = s.seed.truthPhrases.get((int) (System.nanoTime() % s.seed.truthPhrases.size()));
            return o("title", p.get("title"), "content", p.get("content"), "headimage", q.me().headimage, "truth_phrase", p);
        });
        // 1 follow, 2 unfollow, 3 block, 4 unblock.
        r.put("v1/user/action", q -> {
            Store.User me = q.me(), u = s.user(q.longValue("uid"));
            if (u == me) throw new Fail(400, "不能对自己操作");
            switch (q.intValue("type")) {
                case 1:
                    if (s.blacks(u.uid).contains(me.uid)) throw new Fail(400, "对方已将你拉黑");
                    if (s.blacks(me.uid).contains(u.uid)) throw new Fail(400, "请先将对方移出黑名单");
                    if (s.follows(me.uid).add(u.uid)) notice(s, u.uid, me.uid, 1, 0, null);
                    break;
                case 2:
                    s.follows(me.uid).remove(u.uid);
                    break;
                case 3:
                    s.blacks(me.uid).add(u.uid);
                    s.follows(me.uid).remove(u.uid);
                    s.follows(u.uid).remove(me.uid);
                    break;
                case 4:
                    s.blacks(me.uid).remove(u.uid);
                    break;
                default:
                    throw new Fail(400, "不支持的操作");
            }
            return o("is_follow", s.follows(me.uid, u.uid) ? 1 : 0);
        });
        // People the caller follows, its fans, and the friends who follow each other.
        r.put("v1/user/follow", q -> people(s, q, (me, u) -> s.follows(me.uid, u.uid)));
        r.put("v1/user/fans", q -> people(s, q, (me, u) -> s.follows(u.uid, me.uid)));
        r.put("v1/user/followFans", q -> people(s, q, (me, u) -> s.follows(me.uid, u.uid) && s.follows(u.uid, me.uid)));
        r.put("v1/user/black", q -> {
            List<Object> list = new ArrayList<>();
            for (Long uid : s.blacks(q.me().uid)) list.add(s.user(s.users.get(uid), q.me));
            return o("list", Store.page(list, q.page(), 20));
        });
        r.put("v1/user/privacy", q -> o("privacy", o("track", q.me().track, "disturb", q.me.disturb, "recommend", q.me.recommend)));
        r.put("v1/user/updatePrivacy", q -> {
            Store.User me = q.me();
            me.track = q.intValue("track");
            me.disturb = q.intValue("disturb");
            me.recommend = q.intValue("recommend");
            return new StubServer.Msg("设置成功", null);
        });
        // The caller's own page.
        r.put("v1/user/mine", q -> {
            Store.User me = q.me();
            int visits = 0;
            for (Store.Visit v : s.visits) if (v.to == me.uid) visits++;
            List<Object> badge = new ArrayList<>();
            for (Long b : me.badges) badge.add(o("dress_id", b));
            Map<String, Object> out = s.self(me);
            out.putAll(o("user", s.self(me), "badge", badge, "relation", o("follow", s.follows(me.uid).size(), "fans", s.fans(me.uid).size(), "visit", visits),
                    "wallets", o("diamond", me.gold, "wealth_level", me.wealth_level, "credit_level", me.credit_level, "money", me.money)));
            return out;
        });
        // The fields sent change the profile; a nickname, sex and birthday complete it.
        r.put("v1/user/updateUserInfo", q -> {
            Store.User me = q.me();
            String nickname = q.str("nickname").trim();
            if (q.has("nickname") && !nickname.isEmpty()) {
                if (nickname.length() > 12) throw new Fail(400, "昵称不能超过12个字");
                for (Store.User u : s.users.values()) if (u != me && nickname.equals(u.nickname)) throw new Fail(400, "昵称已被使用");
                me.nickname = nickname;
            }
            if (q.has("signature")) me.signature = q.str("signature");
            if (!q.str("province").isEmpty()) me.province = q.str("province");
            if (!q.str("city").isEmpty()) me.city = q.str("city");
            if (!q.str("sex").isEmpty()) me.sex = q.intValue("sex");
            if (q.str("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) me.birthday = q.str("birthday");
            if (!q.str("headimage").isEmpty()) me.headimage = q.str("headimage");
            for (String k : new String[]{"sound", "voice", "sound_url", "sound[url]"}) if (q.has(k)) me.sound = q.str(k).isEmpty() ? null : q.str(k);
            for (String k : new String[]{"sound_duration", "duration", "voice_duration", "sound[duration]"}) if (q.has(k)) me.sound_duration = q.intValue(k);
            if (me.is_complete == 0 && !me.nickname.isEmpty() && me.sex != 0 && (q.has("birthday") || !me.birthday.isEmpty())) me.is_complete = 1;
            return new StubServer.Msg("保存成功", null);
        });
        r.put("v1/user/recommendHeadimg", q -> o("list", s.seed.avatars));
        r.put("v1/user/visit", q -> {
            Store.User me = q.me();
            Map<Long, List<Store.Visit>> by = new LinkedHashMap<>();
            for (int i = s.visits.size() - 1; i >= 0; i--) {
                Store.Visit v = s.visits.get(i);
                if (v.to == me.uid) by.computeIfAbsent(v.from, k -> new ArrayList<>()).add(v);
            }
            List<Object> list = new ArrayList<>();
            for (List<Store.Visit> vs : by.values()) {
                Store.User u = s.users.get(vs.get(0).from);
                list.add(o("uid", u.uid, "headimage", u.headimage, "nickname", u.nickname, "sex", u.sex, "visit_count", vs.size(),
                        "visit_time", time(vs.get(0).time)));
            }
            return o("list", Store.page(list, q.page(), 20));
        });
        r.put("v1/official/voice", q -> {
            List<Object> list = new ArrayList<>();
            for (String t : s.seed.officialVoice) list.add(o("content", t));
            return o("voice_official", list);
        });
        r.put("v1/user/tag/recommend", q -> {
            List<Object> tabs = new ArrayList<>();
            Map<String, Object> list = new LinkedHashMap<>();
            for (Map<String, Object> t : s.seed.userTags) {
                int id = ((Number) t.get("tag_id")).intValue();
                tabs.add(o("tag_id", id, "pid", 0, "tag_name", t.get("tag_name")));
                List<Object> children = new ArrayList<>();
                for (Object c : (List<?>) t.get("childrens")) {
                    Map<?, ?> m = (Map<?, ?>) c;
                    children.add(o("tag_id", ((Number) m.get("tag_id")).intValue(), "pid", id, "tag_name", m.get("tag_name")));
                }
                list.put(String.valueOf(id), children);
            }
            return o("tabs", tabs, "list", list);
        });
        r.put("v1/user/tag/userTag", q -> {
            List<Object> list = new ArrayList<>();
            for (Integer t : q.me().tags) list.add(o("tag_id", t, "tag_name", tagName(s, t), "pid", String.valueOf(t / 10)));
            return o("list", list);
        });
        r.put("v1/user/tag/action", q -> {
            Store.User me = q.me();
            List<Integer> tags = new ArrayList<>();
            for (String t : q.list("tag_ids")) {
                if (tagName(s, Integer.parseInt(t)).isEmpty()) throw new Fail(400, "标签不存在");
                tags.add(Integer.parseInt(t));
            }
            if (tags.size() > 10) throw new Fail(400, "最多选择10个标签");
            me.tags = tags;
            return new StubServer.Msg("保存成功", null);
        });
        // A contract page applies with the real-name check's order, which the user keeps; an anchor has applied
        // for the anchor contract already. The requests do not tell the guild contract from the anchor one.
        r.put("v1/family/anchor/check", q -> o("params", o("is_apply", q.me().faceOrder != null || q.me().is_anchor == 1)));
        r.put("v1/family/check", q -> o("params", o("is_apply", q.me().faceOrder != null)));
        // A name and a mainland id number (18 characters, the last its check digit) get a face order, signed as
        // the WeBank stand-in checks it: SHA-1 of its app id, user id, nonce, order, name and id number, sorted.
        r.put("v1/face/create", q -> {
            Store.User me = q.me();
            String name = q.str("name"), id = q.str("id_no"), upper = id.toUpperCase();
            if (name.trim().isEmpty() || !upper.matches("\\d{17}[\\dX]") || upper.charAt(17) != idCheckDigit(upper)) throw new Fail(400, "请填写正确的姓名和身份证号");
            String order = "F" + s.id(), nonce = java.util.UUID.randomUUID().toString().replace("-", ""), user = String.valueOf(me.uid);
            me.faceOrder = o("order_no", order, "user_id", user, "app_id", FACE_APP_ID, "nonce", nonce,
                    "sign", sha1(FACE_APP_ID, user, nonce, order, name, id));
            return o("face", me.faceOrder);
        });
        r.put("v1/user/report", q -> {
            s.reports.add(o("kind", "user", "from", q.me().uid, "uid", q.str("uid"), "type", q.str("type"), "content", q.str("content"),
                    "image", q.str("image"), "qq", q.str("qq")));
            return new StubServer.Msg("提交成功，我们会尽快处理", null);
        });
        r.put("v1/feed/topic/report", q -> {
            if (!s.topics.containsKey(q.str("topic_id"))) throw new Fail(400, "话题不存在");
            s.reports.add(o("kind", "topic", "from", q.me().uid, "topic_id", q.str("topic_id"), "type", q.str("type"), "content", q.str("content")));
            return new StubServer.Msg("举报成功", null);
        });
        r.put("v1/user/dress/giftWall", q -> {
            Store.User u = s.user(q.longValue("uid"));
            Map<Integer, Integer> got = received(s, u);
            List<Object> list = new ArrayList<>();
            for (Store.Gift g : s.gifts.values())
                list.add(o("gid", g.gid, "name", g.name, "num", got.getOrDefault(g.gid, 0), "status", got.containsKey(g.gid) ? 1 : 0, "is_new", false));
            return o("more", false, "list", list);
        });
        r.put("v1/user/dress/badgeWall", q -> {
            Store.User u = s.user(q.longValue("uid"));
            List<Object> badges = new ArrayList<>();
            for (Store.Dress d : s.dresses.values())
                if (d.type == 2) badges.add(o("dress_id", d.dress_id, "title", d.title, "status", u.owned.contains(d.dress_id) ? 1 : 0, "is_new", false));
            return o("more", false, "badges", badges);
        });
    }

    /** FollowListEntity / MutualFollowEntity / RoomManagerInvateEntity: the users that match, with a few to follow. */
    private static Map<String, Object> people(Store s, Req q, BiPredicate<Store.User, Store.User> which) {
        Store.User me = q.me();
        List<Object> list = new ArrayList<>(), recommends = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (u == me) continue;
            if (which.test(me, u)) {
                Map<String, Object> row = s.user(u, me);
                // is_invite: invited into the room the caller is in now.
                long room = s.roomNow(me.uid);
                row.putAll(o("is_fans", s.follows(u.uid, me.uid) ? 1 : 0, "is_invite", room != 0 && s.invites.getOrDefault(me.uid + ":" + u.uid, 0L) == room ? 1 : 0,
                        "online_time", ago(u.seen), "sex", String.valueOf(u.sex)));
                list.add(row);
            } else if (!s.follows(me.uid, u.uid) && !s.blacks(me.uid).contains(u.uid) && recommends.size() < 5) {
                recommends.add(s.user(u, me));
            }
        }
        int total = list.size();
        list = Store.page(list, q.page(), 20);
        return o("list", list, "page", q.page(), "total", total, "num", total, "pagesize", 20, "recommends", recommends);
    }

    /** The IM's after-send callback: an invitation into a room ({type -501, biz: InviteJoinRoom}) sent from one user to another. */
    static void sent(String receiver, V2TIMMessage msg) {
        if (receiver == null || msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return;
        try {
            JsonObject json = JsonParser.parseString(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (json.get("type").getAsInt() != -501) return;
            long rid = InviteJoinRoom.parseFrom(Base64.getDecoder().decode(json.get("biz").getAsString())).getRid();
            synchronized (StubServer.class) {
                StubServer.store.invites.put(msg.getSender() + ":" + receiver, rid);
            }
        } catch (RuntimeException | InvalidProtocolBufferException e) {
            // another custom message
        }
    }

    static void notice(Store s, long to, long from, int type, long feedId, String content) {
        if (to == from) return;
        Store.Notice n = new Store.Notice();
        n.to = to;
        n.from = from;
        n.type = type;
        n.feed_id = feedId;
        n.content = content;
        n.time = System.currentTimeMillis();
        s.notices.add(n);
    }

    static Map<Integer, Integer> received(Store s, Store.User u) {
        Map<Integer, Integer> got = new LinkedHashMap<>();
        for (Store.GiftLog l : s.giftLog) if (l.to == u.uid) got.merge(l.gid, l.quantity, Integer::sum);
        return got;
    }

    /** The gift wall as the profile (key "gift") and the room card (key "gid") read it. */
    static Map<String, Object> giftWall(Store s, Store.User u, String key) {
        Map<Integer, Integer> got = received(s, u);
        List<Object> gifts = new ArrayList<>();
        for (Store.Gift g : s.gifts.values()) gifts.add(o(key, g.gid, "status", got.containsKey(g.gid) ? 1 : 0));
        return o("have", got.size(), "total", s.gifts.size(), "gift", gifts);
    }

    static Map<String, Object> badgeWall(Store s, Store.User u) {
        List<Object> medals = new ArrayList<>();
        int have = 0, total = 0;
        for (Store.Dress d : s.dresses.values()) {
            if (d.type != 2) continue;
            total++;
            boolean owned = u.owned.contains(d.dress_id);
            if (owned) have++;
            medals.add(o("badge", d.dress_id, "status", owned ? 1 : 0));
        }
        return o("have", have, "total", total, "medal", medals);
    }

    static String tagName(Store s, int id) {
        for (Map<String, Object> t : s.seed.userTags)
            for (Object c : (List<?>) t.get("childrens"))
                if (((Number) ((Map<?, ?>) c).get("tag_id")).intValue() == id) return (String) ((Map<?, ?>) c).get("tag_name");
        return "";
    }

    /** A last-online time as the lists show it; "" for a user never seen. */
    static String ago(long millis) {
        long minutes = (System.currentTimeMillis() - millis) / 60_000;
        if (millis == 0) return "";
        return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 1440 ? minutes / 60 + "小时前" : minutes / 1440 + "天前";
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static final String FACE_APP_ID = "IDAIUZB1";

    /** The check digit of an 18-character mainland id number (GB 11643): its first 17 digits weighted, mod 11. */
    private static char idCheckDigit(String id) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11);
    }

    private static String sha1(String... values) {
        String[] sorted = values.clone();
        java.util.Arrays.sort(sorted);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(String.join("", sorted).getBytes(java.nio.charset.StandardCharsets.UTF_8)))
                hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
