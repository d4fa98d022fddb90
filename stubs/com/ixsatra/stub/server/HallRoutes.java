// Stand-in for the app's own server: hall endpoints (room lists, search, opening a room, people nearby, daily sign-in, play history).
package com.ixsatra.stub.server;

import static com.ixsatra.stub.server.Store.o;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class HallRoutes {
    private static final int PAGE = 20;

    private HallRoutes() {
    }

    static void register(Map<String, StubServer.Route> r) {
        Store s = StubServer.store;
        Predicate<Store.Room> voice = x -> x.room_type != 2, video = x -> x.room_type == 2;
        Comparator<Store.Room> hot = Comparator.comparingLong((Store.Room x) -> -x.hot);
        // Live rooms of each kind, hottest first; the follow lists are the rooms of people the caller follows.
        r.put("v1/room/voiceList", q -> rooms(s, q, x -> x.is_online == 1 && voice.test(x), hot));
        r.put("v1/room/videoList", q -> rooms(s, q, x -> x.is_online == 1 && video.test(x), hot));
        r.put("v1/room/audioList", q -> rooms(s, q, x -> x.is_online == 1 && x.room_type == 3, hot));
        // The recommend pages' first page also holds the hall's modules: today's picks, newcomers, the hottest.
        r.put("v1/room/voiceRecommend", q -> recommend(s, q, x -> x.is_online == 1 && voice.test(x), hot));
        r.put("v1/room/videoRecommend", q -> recommend(s, q, x -> x.is_online == 1 && video.test(x), hot));
        r.put("v1/room/recommandDay", q -> rooms(s, q, x -> x.is_online == 1, hot));
        r.put("v1/room/hotDay", q -> rooms(s, q, x -> x.is_online == 1, hot));
        r.put("v1/room/freshDay", q -> rooms(s, q, x -> x.is_online == 1, Comparator.comparingLong((Store.Room x) -> -x.rid)));
        r.put("v1/room/tab/recommend", q -> rooms(s, q, x -> x.is_online == 1
                && (q.str("room_tab").isEmpty() || q.str("room_tab").equals(s.tagName(x.tag_id)) || q.str("room_tab").equals(String.valueOf(x.tag_id))
                || s.seed.hallTabs.indexOf(q.str("room_tab")) == 0), hot));
        r.put("v1/room/followVoiceList", q -> rooms(s, q, x -> voice.test(x) && q.me != null && s.follows(q.me.uid, x.owner), hot));
        r.put("v1/room/followVideoList", q -> rooms(s, q, x -> video.test(x) && q.me != null && s.follows(q.me.uid, x.owner), hot));
        // Searches by room title, owner name or room number.
        r.put("v1/room/search", q -> {
            String text = q.str("text").trim();
            if (text.isEmpty()) throw new Fail(400, "请输入搜索内容");
            return rooms(s, q, x -> x.title.contains(text) || s.users.get(x.owner).nickname.contains(text)
                    || String.valueOf(x.rid).equals(text) || String.valueOf(x.short_rid).equals(text), hot);
        });
        // One live room to go to.
        r.put("v1/room/recommandOne", q -> {
            List<Object> list = new ArrayList<>();
            for (Store.Room x : s.rooms.values()) if (x.is_online == 1 && s.room(x.rid).password == null) {
                list.add(s.card(x));
                break;
            }
            return o("list", list);
        });

        // The caller's room (if any) and the tags to choose from; then open it.
        r.put("v1/room/voice/prepare", q -> {
            Store.Room mine = s.roomOf(q.me().uid);
            Map<String, Object> out = o("tags", s.seed.tags);
            // No room yet: status 0 (to be created), of the kind the caller may open.
            if (mine == null) out.put("room", o("rid", 0, "status", 0, "room_type", q.me.is_anchor == 1 ? 2 : 1));
            else out.put("room", o("rid", mine.rid, "status", mine.is_online, "owner", mine.owner,
                    "tag_id", String.valueOf(mine.tag_id), "cover", mine.cover, "room_type", mine.room_type, "room_class", 0,
                    "topic_title", mine.title, "back_id", mine.back_id, "desc", mine.topic_content, "short_rid", mine.short_rid,
                    "allow_mic", mine.allow_mic, "chat_type", mine.chat_type, "is_lock", mine.password != null ? 1 : 0,
                    "host_nickname", q.me.nickname));
            return out;
        });
        r.put("v1/room/randomTitle", q -> {
            List<String> titles = s.seed.titles.get(q.str("tag_id"));
            if (titles == null || titles.isEmpty()) throw new Fail(400, "该标签没有推荐标题");
            return o("title", titles.get((int) (System.nanoTime() % titles.size())));
        });
        r.put("v1/room/voice/openRoom", q -> {
            Store.User me = q.me();
            Store.Room room = s.roomOf(me.uid);
            if (room == null) {
                room = new Store.Room();
                room.rid = s.nextRid++;
                room.short_rid = (int) (room.rid % 10000);
                room.owner = me.uid;
                room.room_type = me.is_anchor == 1 ? 2 : 1;
                room.cover = me.headimage;
                room.mics = new Store.Mic[Store.SEATS];
                for (int i = 0; i < Store.SEATS; i++) room.mics[i] = new Store.Mic();
                s.rooms.put(room.rid, room);
            }
            if (q.intValue("tag_id") != 0) room.tag_id = q.intValue("tag_id");
            if (!q.str("title").isEmpty()) room.title = q.str("title");
            if (room.title.isEmpty()) room.title = me.nickname + "的房间";
            room.is_online = 1;
            room.openedAt = System.currentTimeMillis();
            return o("room", o("rid", room.rid, "room_type", room.room_type));
        });

        r.put("v1/user/gll", q -> {
            Store.User me = q.me();
            if (q.intValue("is_clear_gps") == 1) {
                me.gps_status = 0;
                me.gps_city = me.gps_province = "";
                return null;
            }
            me.gps_status = 1;
            me.gps_city = q.str("gps_city");
            me.gps_province = q.str("gps_province");
            if (!q.str("gps_long").isEmpty()) me.lng = Double.parseDouble(q.str("gps_long"));
            if (!q.str("gps_lat").isEmpty()) me.lat = Double.parseDouble(q.str("gps_lat"));
            return null;
        });
        r.put("v1/user/gps/check", q -> o("gps_status", q.me().gps_status));
        r.put("v1/user/nearby", q -> {
            Store.User me = q.me();
            double lng = q.str("gps_long").isEmpty() ? me.lng : Double.parseDouble(q.str("gps_long"));
            double lat = q.str("gps_lat").isEmpty() ? me.lat : Double.parseDouble(q.str("gps_lat"));
            List<Store.User> near = new ArrayList<>();
            for (Store.User u : s.users.values())
                if (u != me && u.gps_status == 1 && (u.lng != 0 || u.lat != 0) && !s.blacks(me.uid).contains(u.uid)) near.add(u);
            near.sort(Comparator.comparingDouble(u -> km(lng, lat, u.lng, u.lat)));
            List<Object> users = new ArrayList<>(), anchors = new ArrayList<>();
            for (Store.User u : near) {
                // The card reads the distance (km) from the user.
                Map<String, Object> user = s.user(u, me);
                user.put("distance", km(lng, lat, u.lng, u.lat));
                Map<String, Object> item = o("type", u.is_anchor, "roomTypeStatus", s.roomNow(u.uid) != 0 ? 1 : 0,
                        "data", o("user", user, "distance", String.format("%.1fkm", km(lng, lat, u.lng, u.lat))));
                (u.is_anchor == 1 ? anchors : users).add(item);
            }
            return o("users", users, "anchors", anchors);
        });

        // This week's seven days; a day is signed once, on that day.
        r.put("v1/task/signInfo", q -> o("signIn", signWeek(s, q.me())));
        StubServer.Route signIn = q -> {
            Store.User me = q.me();
            int today = LocalDate.now().getDayOfWeek().getValue();
            if (q.has("week_day") && q.intValue("week_day") != today) throw new Fail(400, "只能签到今天");
            if (!me.signedDays.add((int) LocalDate.now().toEpochDay())) throw new Fail(400, "今天已经签到过了");
            int reward = s.seed.signRewards.get(today - 1);
            me.gold += reward;
            return new StubServer.Msg("签到成功，获得" + reward + "金币", null);
        };
        r.put("v1/task/signIn", signIn);

        // Rooms the caller entered, latest first.
        r.put("v1/room/playHistory", q -> {
            Store.User me = q.me();
            List<Long> rids = new ArrayList<>(s.roomHistory.getOrDefault(me.uid, new java.util.LinkedHashSet<>()));
            java.util.Collections.reverse(rids);
            List<Object> list = new ArrayList<>();
            for (Long rid : Store.page(rids, q.page(), PAGE)) {
                Store.Room x = s.rooms.get(rid);
                Store.User owner = s.users.get(x.owner);
                list.add(o("owner", o("uid", owner.uid, "nickname", owner.nickname, "headimage", owner.headimage,
                        "signature", owner.signature, "live_level", owner.credit_level),
                        "room", o("rid", x.rid, "is_online", x.is_online), "owner_relation", o("is_follow", s.follows(me.uid, owner.uid) ? 1 : 0)));
            }
            return o("history_play", list);
        });
    }

    static Map<String, Object> signWeek(Store s, Store.User me) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            boolean signed = me.signedDays.contains((int) monday.plusDays(i).toEpochDay());
            // is_sign: 1 signed, 0 a past day missed (to make up), 2 today or later.
            String sign = signed ? "1" : monday.plusDays(i).isBefore(LocalDate.now()) ? "0" : "2";
            days.add(o("title", "第" + (i + 1) + "天", "is_sign", sign, "sort", i + 1,
                    "give_num", s.seed.signRewards.get(i), "rep_sign_money", "0"));
        }
        // today: 1 once today is signed.
        return o("today", me.signedDays.contains((int) LocalDate.now().toEpochDay()) ? 1 : 0, "info_list", days, "tasks", days, "is_play_show", false);
    }

    /**
     * Page 1 holds the hall's modules, each with rooms of its own: today's picks (the 4 hottest),
     * newcomers (the 4 newest of the rest) and the hot list (the next 6); page 2 goes on with the
     * rooms left, hottest first.
     */
    private static Map<String, Object> recommend(Store s, Req q, Predicate<Store.Room> which, Comparator<Store.Room> hot) {
        List<Store.Room> rest = pool(s, q, which, hot);
        List<Object> today = take(s, rest, 4, hot), fresh = take(s, rest, 4, Comparator.comparingLong((Store.Room x) -> -x.rid)),
                hottest = take(s, rest, 6, hot);
        if (q.page() != 1) {
            List<Object> list = new ArrayList<>();
            for (Store.Room x : Store.page(rest, q.page() - 1, PAGE)) list.add(s.card(x));
            return o("list", list, "mod", new ArrayList<>(), "banner", new ArrayList<>());
        }
        List<Object> all = new ArrayList<>(today);
        all.addAll(fresh);
        all.addAll(hottest);
        return o("list", all, "mod", List.of(o("title", "今日推荐", "icon", "", "data", today), o("title", "新人推荐", "icon", "", "data", fresh),
                o("title", "热门推荐", "icon", "", "data", hottest)), "banner", s.seed.banners);
    }

    /** The first n rooms of rest in that order, taken out of it. */
    private static List<Object> take(Store s, List<Store.Room> rest, int n, Comparator<Store.Room> order) {
        rest.sort(order);
        List<Object> out = new ArrayList<>();
        while (out.size() < n && !rest.isEmpty()) out.add(s.card(rest.remove(0)));
        return out;
    }

    private static List<Store.Room> pool(Store s, Req q, Predicate<Store.Room> which, Comparator<Store.Room> order) {
        List<Store.Room> all = new ArrayList<>();
        for (Store.Room x : s.rooms.values())
            if (which.test(x) && (q.me == null || !s.blacks(x.owner).contains(q.me.uid))) all.add(x);
        all.sort(order);
        return all;
    }

    private static Map<String, Object> rooms(Store s, Req q, Predicate<Store.Room> which, Comparator<Store.Room> order) {
        List<Object> list = new ArrayList<>();
        for (Store.Room x : Store.page(pool(s, q, which, order), q.page(), PAGE)) list.add(s.card(x));
        return o("list", list, "mod", new ArrayList<>(), "banner", q.page() == 1 ? s.seed.banners : new ArrayList<>());
    }

    static double km(double lng1, double lat1, double lng2, double lat2) {
        double p = Math.PI / 180, a = Math.sin((lat2 - lat1) * p / 2), b = Math.sin((lng2 - lng1) * p / 2);
        return 12742 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * p) * Math.cos(lat2 * p) * b * b));
    }
}
