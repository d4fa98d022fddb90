// Stand-in for the app's own server: its in-memory state (seeded from seed.json) and the JSON views of users and rooms that its answers share.
package com.ixsatra.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Store {

    static final long DAY = 24L * 3600 * 1000;
    /** A user counts as in a room while a heartbeat or an entry came within this time. */
    static final long PRESENCE = 90_000;
    static final int SEATS = 9;

    static final class User {
        long uid;
        String phone, password, nickname = "", headimage = "", signature = "", birthday = "", province = "", city = "";
        String gps_city = "", gps_province = "", openid, sound;
        int sex, identity, wealth_level, credit_level, noble_id, is_anchor, sound_duration, is_complete = 1;
        long money, tokencoin, gold, charm, wealth;
        long frame, car;
        /** When the user's last request came. */
        long seen;
        List<Long> badges = new ArrayList<>();
        List<Long> owned = new ArrayList<>();
        List<Integer> tags = new ArrayList<>();
        Map<Integer, Integer> stock = new HashMap<>();
        Map<Long, Long> dressExpiry = new HashMap<>();
        Set<Integer> boughtBackgrounds = new HashSet<>();
        double lng, lat;
        int gps_status = 1;
        int track = 1, disturb = 0, recommend = 1;
        Set<Integer> signedDays = new HashSet<>();
        Set<Integer> drawnTasks = new HashSet<>();
        Map<String, Integer> counters = new HashMap<>();
        String trueLoveTitle = "";
        String teenPass;
        /** Applied on the cancellation web page: the server then answers the account with 401102. */
        boolean cancelling;
        Map<String, Object> faceOrder;
    }

    static final class Mic {
        long uid;
        int is_lock, is_mute;
        long income;
        boolean pending;
    }

    static final class Room {
        long rid, owner;
        int room_type, tag_id, allow_mic = 1, chat_type, back_id = 1, is_online, short_rid;
        String title = "", cover = "", topic_title = "", topic_content = "", password, music_name = "", open_city = "";
        String cover_erect = "";
        long hot, openedAt;
        /** The lives ended in this room (video rooms: downLive). */
        int lives;
        List<Long> managers = new ArrayList<>();
        Set<Long> banned = new HashSet<>();
        List<Long> applies = new ArrayList<>();
        Mic[] mics;
        int mod_id, heart_status, pk_status, pk_duration;
        long pk_start;
        String pk_punish = "";
        long pk_over;
        Map<Integer, Long> heartChoice = new HashMap<>();
        Set<Integer> backgrounds = new HashSet<>();
        /** uid of a kicked user -> until when */
        Map<Long, Long> kicked = new HashMap<>();
    }

    static final class Gift {
        int gid, price, restype;
        String name, tab, desc;
        /** The panel's label tab: "1" a plain gift, "99" a red pack. */
        String label = "1";
    }

    static final class Dress {
        long dress_id;
        int type, price, validity;
        String title, img_url, desc, source;
    }

    static final class Background {
        int id, price, validity;
        String type, title, backimg;
    }

    static final class Music {
        String music_id, name, singer, url, md5;
        long duration, size, uid;
        int reports;
    }

    static final class Task {
        int task_id, give_num, need_num;
        String section, title, kind;
    }

    static final class Topic {
        String topic_id, name, intro, cover_url, type;
        /** An activity topic's (type 2) event page. */
        String activity_title = "", activity_url = "";
        Set<Long> followers = new HashSet<>();
    }

    static final class Comment {
        String comment_id;
        long uid, mention, time;
        String content;
    }

    static final class Feed {
        long feed_id, uid, time;
        String text = "", audio, video, video_cover;
        int audio_duration, sticky;
        List<String> images = new ArrayList<>();
        List<String> topics = new ArrayList<>();
        List<Long> likes = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    static final class GiftLog {
        long rid, from, to, time;
        int gid, quantity;
        long total;
    }

    static final class Visit {
        long from, to, time;
    }

    static final class Notice {
        long to, from, feed_id, time;
        int type;
        String content;
    }

    static final class Order {
        String trade_no;
        long uid;
        int amount, pay_type;
        boolean paid;
        /** An order for the one-yuan bag (source_type 1). */
        boolean oneBag;
        /** The treasure bag this order opened, or 0. */
        long bag;
    }

    static final class Upload {
        String key, token;
        long uid;
        byte[] bytes;
        String contentType;
    }

    static final class RedPack {
        String id;
        long rid, from, time;
        int amount, count;
        /** Seconds after its sending until it can be grabbed. */
        int countdown;
        boolean trueLove;
        Map<Long, Integer> grabbed = new LinkedHashMap<>();
    }

    static final class Member {
        long fan, anchor, since, expire;
        int intimacy, represent;
    }

    static final class Sms {
        String code;
        long sentAt;
    }

    static final class Presence {
        long rid, seen;
    }

    static final class Seed {
        List<User> users;
        List<long[]> follows;
        List<Room> rooms;
        List<Map<String, Object>> tags, banners, ads, emojis, games, truthPhrases, userTags, roomActivities;
        Map<String, List<String>> titles, avatars;
        List<String> hallTabs, homeTabs, officialVoice, videoTopics;
        Map<String, Object> version, prompt;
        List<Gift> gifts;
        List<Dress> dresses;
        List<Background> backgrounds;
        List<Music> music;
        List<Task> tasks;
        List<Integer> signRewards;
        List<Topic> topics;
        List<JsonObject> feeds;
        List<Map<String, Object>> bags;
        int rechargeOneMoney, redPackCountdown;
    }

    final Seed seed;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Room> rooms = new LinkedHashMap<>();
    final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    final Map<Long, Dress> dresses = new LinkedHashMap<>();
    final Map<Integer, Background> backgrounds = new LinkedHashMap<>();
    final Map<String, Music> music = new LinkedHashMap<>();
    final Map<String, Topic> topics = new LinkedHashMap<>();
    final Map<Long, Feed> feeds = new TreeMap<>();
    final Map<Long, Set<Long>> follows = new HashMap<>();
    final Map<Long, Set<Long>> blacks = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<Long, Presence> presence = new HashMap<>();
    final List<GiftLog> giftLog = new ArrayList<>();
    final List<Visit> visits = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, RedPack> redPacks = new LinkedHashMap<>();
    final List<Member> members = new ArrayList<>();
    final Map<Long, List<String>> lateTopics = new HashMap<>();
    final Map<Long, Set<Long>> roomHistory = new HashMap<>();
    /** "from uid:to uid" -> the room of the latest invitation sent */
    final Map<String, Long> invites = new HashMap<>();
    /** "uid:bag id" -> when the bag was first offered to that user */
    final Map<String, Long> bagOffers = new HashMap<>();
    final Map<String, Map<String, String>> devices = new HashMap<>();
    /** A resource list (or one gift's files) -> {checksum of its files when last asked, its version} */
    final Map<String, long[]> resourceVersions = new HashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    long nextUid = 10000200, nextRid = 20100, nextFeed = 40100, nextComment = 50100, nextId = 1;

    Store() {
        // The seed's pictures are this server's files: {server} is its base URL.
        String text = new java.util.Scanner(Store.class.getResourceAsStream("seed.json"), "UTF-8").useDelimiter("\\A").next();
        seed = new Gson().fromJson(text.replace("{server}", StubServer.baseUrl), Seed.class);
        long now = System.currentTimeMillis();
        for (User u : seed.users) {
            users.put(u.uid, u);
            for (Long d : u.owned) u.dressExpiry.put(d, now + 30 * DAY);
        }
        for (long[] f : seed.follows) follows(f[0]).add(f[1]);
        for (Room r : seed.rooms) {
            r.mics = new Mic[SEATS];
            for (int i = 0; i < SEATS; i++) r.mics[i] = new Mic();
            if (r.is_online == 1) {
                r.openedAt = now;
                Presence p = new Presence();
                p.rid = r.rid;
                p.seen = Long.MAX_VALUE;
                presence.put(r.owner, p);
                r.mics[0].uid = r.owner;
            }
            rooms.put(r.rid, r);
        }
        for (Gift g : seed.gifts) gifts.put(g.gid, g);
        for (Dress d : seed.dresses) dresses.put(d.dress_id, d);
        for (Background b : seed.backgrounds) backgrounds.put(b.id, b);
        for (Music m : seed.music) music.put(m.music_id, m);
        for (Topic t : seed.topics) topics.put(t.topic_id, t);
        for (JsonObject o : seed.feeds) {
            Feed f = new Gson().fromJson(o, Feed.class);
            f.time = now - (o.get("feed_id").getAsLong() % 100) * 3600_000L;
            for (Comment c : f.comments) c.time = f.time + 600_000;
            feeds.put(f.feed_id, f);
        }
    }

    // ---- relations and look-ups ----

    Set<Long> follows(long uid) {
        return follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    Set<Long> blacks(long uid) {
        return blacks.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    boolean follows(long from, long to) {
        return follows(from).contains(to);
    }

    List<Long> fans(long uid) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> e : follows.entrySet()) if (e.getValue().contains(uid)) out.add(e.getKey());
        return out;
    }

    User user(long uid) {
        User u = users.get(uid);
        if (u == null) throw new Fail(404, "用户不存在");
        return u;
    }

    Room room(long rid) {
        Room r = rooms.get(rid);
        if (r == null) throw new Fail(404, "房间不存在");
        return r;
    }

    Room roomOf(long owner) {
        for (Room r : rooms.values()) if (r.owner == owner) return r;
        return null;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    User create(String phone) {
        User u = new User();
        u.uid = nextUid++;
        u.phone = phone;
        u.nickname = "用户" + u.uid;
        u.is_complete = 0;
        users.put(u.uid, u);
        return u;
    }

    String id() {
        return Long.toString(System.currentTimeMillis(), 36) + (nextId++);
    }

    /** The room the user is in now, or 0. */
    long roomNow(long uid) {
        Presence p = presence.get(uid);
        return p != null && p.seen > System.currentTimeMillis() - PRESENCE ? p.rid : 0;
    }

    List<Long> online(Room r) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<Long, Presence> e : presence.entrySet())
            if (e.getValue().rid == r.rid && roomNow(e.getKey()) == r.rid) out.add(e.getKey());
        return out;
    }

    int seatOf(Room r, long uid) {
        for (int i = 0; i < SEATS; i++) if (r.mics[i].uid == uid && uid != 0) return i;
        return -1;
    }

    boolean isManager(Room r, long uid) {
        return r.owner == uid || r.managers.contains(uid);
    }

    void count(User u, String kind, int n) {
        if (u != null) u.counters.merge(LocalDate.now() + ":" + kind, n, Integer::sum);
    }

    int counted(User u, String kind) {
        if ("profile".equals(kind)) return u.is_complete;
        if ("phone".equals(kind)) return u.phone == null || u.phone.isEmpty() ? 0 : 1;
        if ("charge".equals(kind)) return orders.values().stream().anyMatch(o -> o.uid == u.uid && o.paid) ? 1 : 0;
        return u.counters.getOrDefault(LocalDate.now() + ":" + kind, 0);
    }

    /** Whether the user has paid an order for the one-yuan bag (oneBag), or a charge (an order for anything else). */
    boolean paid(User u, boolean oneBag) {
        return orders.values().stream().anyMatch(o -> o.uid == u.uid && o.paid && o.oneBag == oneBag);
    }

    Member member(long fan, long anchor) {
        for (Member m : members) if (m.fan == fan && m.anchor == anchor && m.expire > System.currentTimeMillis()) return m;
        return null;
    }

    // ---- JSON views ----

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int age(String birthday) {
        try {
            LocalDate b = LocalDate.parse(birthday);
            return Math.max(0, LocalDate.now().getYear() - b.getYear() - (LocalDate.now().getDayOfYear() < b.getDayOfYear() ? 1 : 0));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String constellation(String birthday) {
        try {
            LocalDate b = LocalDate.parse(birthday);
            int md = b.getMonthValue() * 100 + b.getDayOfMonth();
            int[] starts = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
            String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
            int i = 0;
            while (i < starts.length && md >= starts[i]) i++;
            return names[i % 12];
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A user as other screens show them: the fields that UserEntity and the list entities share. */
    Map<String, Object> user(User u, User viewer) {
        Map<String, Object> m = o("uid", u.uid, "nickname", u.nickname, "headimage", u.headimage, "headimage150", u.headimage,
                "headimage500", u.headimage, "sex", u.sex, "age", age(u.birthday), "birthday", u.birthday,
                "constellation", constellation(u.birthday), "signature", u.signature, "province", u.province, "city", u.city,
                "gps_city", u.gps_city, "gps_province", u.gps_province, "identity", u.identity, "noble_id", u.noble_id,
                "stealth", 0, "wealth_level", u.wealth_level, "credit_level", u.credit_level, "is_anchor", u.is_anchor,
                "frame_ratio", 1.0, "user_badge", u.badges, "fanscount", fans(u.uid).size(), "follow_num", follows(u.uid).size(),
                "dynamic_count", feedsOf(u.uid).size(), "online", roomNow(u.uid) != 0 || tokens.containsValue(u.uid) ? 1 : 0,
                "is_follow", viewer != null && follows(viewer.uid, u.uid) ? 1 : 0,
                "is_black", viewer != null && blacks(viewer.uid).contains(u.uid) ? 1 : 0);
        if (u.frame != 0) m.put("avatar_frame", u.frame);
        if (u.sound != null) m.put("sound", o("url", u.sound, "duration", u.sound_duration));
        long rid = roomNow(u.uid);
        // type 0: in no room (the profile reads track_room always).
        m.put("track_room", rid != 0 ? o("rid", rid, "type", rooms.get(rid).room_type) : o("rid", 0, "type", 0));
        Room own = roomOf(u.uid);
        if (own != null) {
            m.put("rid", own.rid);
            m.put("room", o("rid", own.rid, "type", own.room_type, "room_type", own.room_type));
        }
        return m;
    }

    /** The caller's own record: the shared fields plus what only its owner sees. */
    Map<String, Object> self(User u) {
        Map<String, Object> m = user(u, null);
        m.putAll(o("phone", u.phone == null ? "" : u.phone, "realphone", u.phone == null ? "" : u.phone, "money", u.money,
                "tokencoin", u.tokencoin, "gold", u.gold, "is_complete", u.is_complete, "issetpass", u.password != null ? 1 : 0,
                "is_charge", paid(u, false) ? 1 : 0, "is_one_bag", paid(u, true) ? 1 : 0, "car_id", u.car));
        return m;
    }

    /** A room card in the hall lists (HallHomeRoomEntity, RecommandOneEntity.RoomOneInfo). */
    Map<String, Object> card(Room r) {
        User owner = users.get(r.owner);
        String tag = tagName(r.tag_id);
        int count = online(r).size();
        return o("rid", r.rid, "uid", r.owner, "owner_name", owner.nickname, "headimage", owner.headimage,
                "headimage150", owner.headimage, "cover", r.cover, "phone_hall_poster", r.cover, "phonehallposter", r.cover,
                "topic_name", r.title, "mobile_live_title", r.title, "mobilelivetitle", r.title, "title_name", r.title,
                "room_type", r.room_type, "roomType", r.room_type, "online_number", count, "usercount", count,
                "is_online", r.is_online, "is_lock", r.password != null ? 1 : 0, "sex", owner.sex, "tag_id", r.tag_id,
                "tag", o("name", tag, "tag_id", r.tag_id, "tag", tag), "hot_value", r.hot, "hotValue", r.hot,
                "fanscount", fans(r.owner).size(), "is_have_red", hasRedPack(r));
    }

    String tagName(int tagId) {
        for (Map<String, Object> t : seed.tags) if (((Number) t.get("tag_id")).intValue() == tagId) return (String) t.get("name");
        return "";
    }

    boolean hasRedPack(Room r) {
        for (RedPack p : redPacks.values()) if (p.rid == r.rid && p.grabbed.size() < p.count) return true;
        return false;
    }

    List<Feed> feedsOf(long uid) {
        List<Feed> out = new ArrayList<>();
        for (Feed f : feeds.values()) if (f.uid == uid) out.add(f);
        return out;
    }

    /** One mic seat (MicInfoEntity). */
    Map<String, Object> seat(Room r, int i) {
        Mic mic = r.mics[i];
        Map<String, Object> m = o("micId", i, "uid", mic.pending || mic.uid == 0 ? -1 : mic.uid, "is_lock", mic.is_lock, "is_mute", mic.is_mute,
                "income", mic.income);
        User u = mic.pending ? null : users.get(mic.uid);
        if (u != null) {
            Member fan = member(u.uid, r.owner);
            m.putAll(o("nickname", u.nickname, "headimage", u.headimage, "sex", u.sex, "avatar_frame", u.frame,
                    "frame_ratio", 1.0, "stealth", 0, "noble_level", u.noble_id, "is_new_user", 0,
                    "is_truelove", fan != null ? 1 : 0, "truelove_level", fan != null ? level(fan.intimacy) : 0));
        }
        return m;
    }

    static int level(int intimacy) {
        return 1 + intimacy / 100;
    }

    static List<Long> ids(String... values) {
        List<Long> out = new ArrayList<>();
        for (String v : values) if (v != null && !v.isEmpty()) out.add(Long.parseLong(v));
        return out;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static List<String> list(String... s) {
        return new ArrayList<>(Arrays.asList(s));
    }
}
