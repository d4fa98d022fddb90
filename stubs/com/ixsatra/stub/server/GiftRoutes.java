// Stand-in for the app's own server: gifts (panel, backpack, sending and its GiftSend broadcast, a big send's runway headline, level-ups), room rankings, red packets and fan groups.
package com.ixsatra.stub.server;

import static com.ixsatra.stub.server.Store.o;

import com.ixsatra.room.pb.FloatingGiftSend;
import com.ixsatra.room.pb.FloatingGiftSendGift;
import com.ixsatra.room.pb.FloatingRoom;
import com.ixsatra.room.pb.FloatingScreen;
import com.ixsatra.room.pb.Gift;
import com.ixsatra.room.pb.GiftRoom;
import com.ixsatra.room.pb.GiftSend;
import com.ixsatra.room.pb.RoomSendRedPack;
import com.ixsatra.room.pb.SocketUser;
import com.ixsatra.room.pb.SyncUserWallet;
import com.ixsatra.room.pb.UserUpgrade;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class GiftRoutes {
    static final int TRUE_LOVE_PRICE = 520;
    static final long RUNWAY_PRICE = 10000;
    private static final SecureRandom random = new SecureRandom();

    private GiftRoutes() {
    }

    static void register(Map<String, StubServer.Route> r) {
        Store s = StubServer.store;
        r.put("v1/room/giftList", q -> {
            List<Object> normal = new ArrayList<>(), special = new ArrayList<>();
            for (Store.Gift g : s.gifts.values()) ("special".equals(g.tab) ? special : normal).add(gift(g, 0));
            return o("normal", normal, "special", special);
        });
        r.put("v1/gift/stockList", q -> {
            List<Object> gifts = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : q.me().stock.entrySet())
                if (e.getValue() > 0 && s.gifts.containsKey(e.getKey())) gifts.add(gift(s.gifts.get(e.getKey()), e.getValue()));
            return o("gifts", gifts);
        });
        r.put("v1/user/wallet", q -> o("wallet", o("money", q.me().money, "tokencoin", q.me.tokencoin)));
        r.put("v1/room/rose", q -> o("number", q.me().stock.getOrDefault(1, 0),
                "remain_time", (LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - System.currentTimeMillis()) / 1000));
        // The price comes off the sender's balance (or backpack), the receivers' charm goes up, the room hears GiftSend.
        r.put("v1/gift/send", q -> {
            Store.User me = q.me();
            Store.Room room = s.room(q.longValue("rid"));
            Store.Gift g = s.gifts.get(q.intValue("gid"));
            if (g == null) throw new Fail(400, "礼物不存在");
            int quantity = Math.max(1, q.intValue("quantity"));
            List<Long> to = new ArrayList<>();
            if (q.intValue("is_all") == 1) {
                for (Store.Mic m : room.mics) if (m.uid != 0 && !m.pending && m.uid != me.uid) to.add(m.uid);
            } else {
                for (String id : q.list("touids")) if (!id.isEmpty()) to.add(Long.parseLong(id));
            }
            if (to.isEmpty()) throw new Fail(400, "请选择送礼对象");
            for (Long uid : to) s.user(uid);
            long total = (long) g.price * quantity * to.size();
            boolean stock = q.intValue("is_stock") == 1;
            if (stock) {
                int have = me.stock.getOrDefault(g.gid, 0);
                if (have < quantity * to.size()) throw new Fail(400, "背包礼物数量不足");
                me.stock.put(g.gid, have - quantity * to.size());
            } else {
                if (me.money < total) throw new Fail(400990, "余额不足，请充值");
                me.money -= total;
            }
            me.wealth += total;
            room.hot += total;
            GiftSend.Builder msg = GiftSend.newBuilder().setFromUser(socketUser(s, room, me)).setIsAll(q.intValue("is_all"))
                    .setTime(System.currentTimeMillis() / 1000)
                    .setGift(Gift.newBuilder().setGid4(g.gid).setName5(g.name).setQuantity4(quantity).setResType2(g.restype).build());
            for (Long uid : to) {
                Store.User u = s.users.get(uid);
                long value = (long) g.price * quantity;
                u.charm += value;
                int seat = s.seatOf(room, uid);
                if (seat >= 0) room.mics[seat].income += value;
                Store.GiftLog log = new Store.GiftLog();
                log.rid = room.rid;
                log.from = me.uid;
                log.to = uid;
                log.gid = g.gid;
                log.quantity = quantity;
                log.total = value;
                log.time = System.currentTimeMillis();
                s.giftLog.add(log);
                msg.addToUser(socketUser(s, room, u));
            }
            msg.setRoom(GiftRoom.newBuilder().setRid4(room.rid).setHot2(room.hot).build());
            s.count(me, "gift", 1);
            StubServer.broadcast(room.rid, 21, msg.build(), null);
            // While a team PK runs, the two sides' incomes (RoomPkMod type 2)
            if (room.pk_status == 1) StubServer.broadcast(room.rid, 23, RoomRoutes.pkMod(s, room, 2), null);
            // The sender's wealth and the receivers' charm may take them a level up (UserUpgrade, 29).
            levelUp(room, me, 1, me.wealth);
            for (Long uid : to) levelUp(room, s.users.get(uid), 2, s.users.get(uid).charm);
            VideoPkRoutes.giftSent(room.rid, total);
            // A send worth the app's runway line (LiveRoomRunwayHelper, 10000) is a headline (25) in every room,
            // unless the sender switched the runway off in the gift panel (is_floating 0).
            if (total >= RUNWAY_PRICE && q.intValue("is_floating") == 1) {
                FloatingScreen screen = FloatingScreen.newBuilder().setType(1)
                        .setRoom(FloatingRoom.newBuilder().setRid3(room.rid).setRoomType2(String.valueOf(room.room_type)).build())
                        .setGiftSend(FloatingGiftSend.newBuilder().setFromUser(msg.getFromUser()).addAllToUser(msg.getToUserList())
                                .setIsAll(msg.getIsAll()).setGift(FloatingGiftSendGift.newBuilder().setGid(g.gid).setName(g.name)
                                        .setQuantity(quantity).setTotalPrice(total).build()).build()).build();
                for (Long rid : s.rooms.keySet()) StubServer.broadcast(rid, 25, screen, null);
            }
            StubServer.broadcast(room.rid, 20, SyncUserWallet.newBuilder().setUid(me.uid).setMoney(me.money).setTokencoin(me.tokencoin)
                    .setTimestamp(System.currentTimeMillis()).build(), Collections.singletonList(me.uid));
            return o("is_stock", stock ? 1 : 0, "wallet", o("tokencoin", me.tokencoin, "money", me.money),
                    "stock", o("gid", g.gid, "num", me.stock.getOrDefault(g.gid, 0)));
        });

        // Contributions (senders) and charm (receivers) in the room, today or this month.
        r.put("v1/rank/room/sendDay", q -> o("users", senders(s, q.longValue("rid"), dayStart(), x -> true)));
        r.put("v1/rank/room/sendMonth", q -> o("users", senders(s, q.longValue("rid"), monthStart(), x -> true)));
        r.put("v1/rank/room/owner/fansDay", q -> o("users", senders(s, q.longValue("rid"), dayStart(), x -> x.to == s.room(x.rid).owner)));
        r.put("v1/rank/room/owner/fansMonth", q -> o("users", senders(s, q.longValue("rid"), monthStart(), x -> x.to == s.room(x.rid).owner)));
        r.put("v1/rank/room/recvDay", q -> receivers(s, s.room(q.longValue("rid")), dayStart()));
        r.put("v1/rank/room/recvMonth", q -> receivers(s, s.room(q.longValue("rid")), monthStart()));

        // A packet's coins come off the sender; it opens when its countdown from its sending has run; each grab takes a random share.
        r.put("v1/red_pack/send", q -> {
            Store.User me = q.me();
            Store.Room room = s.room(q.longValue("rid"));
            int amount = q.intValue("amount"), count = q.intValue("user_count");
            if (amount <= 0 || count <= 0 || amount < count) throw new Fail(400, "红包金额或个数不正确");
            if (me.money < amount) throw new Fail(400990, "余额不足，请充值");
            me.money -= amount;
            Store.RedPack p = new Store.RedPack();
            p.id = s.id();
            p.rid = room.rid;
            p.from = me.uid;
            p.amount = amount;
            p.count = count;
            p.trueLove = q.intValue("gid") != 0;
            p.time = System.currentTimeMillis();
            p.countdown = s.seed.redPackCountdown;
            s.redPacks.put(p.id, p);
            StubServer.broadcast(room.rid, 32, RoomSendRedPack.newBuilder().setRedPackType(p.trueLove ? 2 : 1).build(), null);
            return null;
        });
        r.put("v1/red_pack/list", q -> {
            Store.Room room = s.room(q.longValue("rid"));
            List<Object> love = new ArrayList<>(), welfare = new ArrayList<>();
            for (Store.RedPack p : s.redPacks.values())
                if (p.rid == room.rid && p.grabbed.size() < p.count && !p.grabbed.containsKey(q.me().uid)) (p.trueLove ? love : welfare).add(redPack(s, p));
            return o("true_love_pack", o("type", 2, "time", 0, "data", love), "welfare_pack", o("type", 1, "time", 0, "data", welfare));
        });
        r.put("v1/red_pack/info", q -> {
            Store.RedPack p = s.redPacks.get(q.str("rp_id"));
            if (p == null) throw new Fail(400, "红包不存在");
            return o("coin", p.grabbed.getOrDefault(q.me().uid, 0), "is_true_love", s.member(q.me().uid, s.room(p.rid).owner) != null, "time", p.time / 1000, "red_pack_info", redPack(s, p));
        });
        r.put("v1/red_pack/grab", q -> {
            Store.User me = q.me();
            Store.RedPack p = s.redPacks.get(q.str("rp_id"));
            if (p == null) throw new Fail(400, "红包不存在");
            if (p.grabbed.containsKey(me.uid)) throw new Fail(400, "你已经抢过这个红包了");
            if (p.grabbed.size() >= p.count) throw new Fail(400, "红包已被抢完");
            if (downTime(p) > 0) throw new Fail(400, "红包还未开抢");
            if (p.trueLove && s.member(me.uid, s.room(p.rid).owner) == null) throw new Fail(400, "加入粉丝团才能抢真爱红包");
            int left = p.amount, leftCount = p.count - p.grabbed.size();
            for (int v : p.grabbed.values()) left -= v;
            int share = leftCount == 1 ? left : 1 + random.nextInt(Math.max(1, 2 * left / leftCount - 1));
            share = Math.min(share, left - (leftCount - 1));
            p.grabbed.put(me.uid, share);
            me.money += share;
            return o("count", share);
        });

        // Fan groups (true love) of an anchor.
        r.put("v1/user/truelove/info", q -> {
            Store.User me = q.me(), anchor = s.user(q.longValue("uid"));
            Store.Member m = s.member(me.uid, anchor.uid);
            return o("to_user_data", o("nickname", anchor.nickname, "headimage", anchor.headimage,
                    "month_intimacy", intimacy(s, anchor.uid, monthStart()), "month_rank", 0,
                    "true_love_fans_count", RoomRoutes.fansOf(s, anchor.uid), "badge", anchor.trueLoveTitle),
                    "from_user_data", o("nickname", me.nickname, "headimage", me.headimage, "intimacy", m == null ? 0 : m.intimacy,
                            "end_time", m == null ? 0 : m.expire / 1000, "is_represent", m == null ? 0 : m.represent,
                            "level", m == null ? 0 : Store.level(m.intimacy)));
        });
        r.put("v1/user/truelove/fanslist", q -> {
            Store.User anchor = s.user(q.longValue("uid"));
            List<Store.Member> list = new ArrayList<>();
            for (Store.Member m : s.members) if (m.anchor == anchor.uid && m.expire > System.currentTimeMillis()) list.add(m);
            list.sort((a, b) -> b.intimacy - a.intimacy);
            List<Object> out = new ArrayList<>();
            for (Store.Member m : Store.page(list, q.page(), 20)) out.add(fan(s, m, s.users.get(m.fan), anchor));
            return o("true_love_fans", out, "badge", anchor.trueLoveTitle);
        });
        r.put("v1/user/truelove/list", q -> {
            Store.User me = q.me();
            List<Object> out = new ArrayList<>();
            for (Store.Member m : s.members)
                if (m.fan == me.uid && m.expire > System.currentTimeMillis()) out.add(fan(s, m, s.users.get(m.anchor), s.users.get(m.anchor)));
            return o("true_love", Store.page(out, q.page(), 20));
        });
        r.put("v1/user/truelove/update", q -> {
            Store.User me = q.me();
            String title = q.str("title").trim();
            if (title.isEmpty() || title.length() > 3) throw new Fail(400, "粉丝团名称为1到3个字");
            me.trueLoveTitle = title;
            return new StubServer.Msg("修改成功", null);
        });
        r.put("v1/user/truelove/represent", q -> {
            Store.User me = q.me();
            Store.Member m = s.member(me.uid, q.longValue("uid"));
            if (m == null) throw new Fail(400, "你还不是该粉丝团成员");
            if (q.intValue("action") == 1) for (Store.Member x : s.members) if (x.fan == me.uid) x.represent = 0;
            m.represent = q.intValue("action") == 1 ? 1 : 0;
            return null;
        });
        r.put("v1/user/truelove/quit", q -> {
            Store.Member m = s.member(q.me().uid, q.longValue("uid"));
            if (m == null) throw new Fail(400, "你还不是该粉丝团成员");
            s.members.remove(m);
            return new StubServer.Msg("已退出真爱团", null);
        });
        r.put("v1/user/truelove/task", q -> {
            Store.User me = q.me();
            long anchor = q.longValue("uid");
            boolean gave = false;
            for (Store.GiftLog l : s.giftLog) gave |= l.from == me.uid && l.to == anchor && l.time >= dayStart();
            boolean visited = s.roomNow(me.uid) != 0 && s.rooms.get(s.roomNow(me.uid)).owner == anchor;
            return o("task_list", List.of(
                    o("simple_title", "进房", "task_title", "进入主播的房间", "status", visited ? 1 : 0, "intimacy", 5),
                    o("simple_title", "送礼", "task_title", "给主播送一个礼物", "status", gave ? 1 : 0, "intimacy", 10)));
        });
        StubServer.Route buy = q -> {
            Store.User me = q.me(), anchor = s.user(q.longValue("uid"));
            if (anchor == me) throw new Fail(400, "不能加入自己的粉丝团");
            if (me.money < TRUE_LOVE_PRICE) throw new Fail(400990, "余额不足，请充值");
            me.money -= TRUE_LOVE_PRICE;
            Store.Member m = s.member(me.uid, anchor.uid);
            if (m == null) {
                m = new Store.Member();
                m.fan = me.uid;
                m.anchor = anchor.uid;
                m.since = System.currentTimeMillis();
                m.expire = m.since;
                s.members.add(m);
            }
            m.expire += 30 * Store.DAY;
            m.intimacy += TRUE_LOVE_PRICE / 10;
            return o("uid", me.uid, "love_uid", anchor.uid, "endtime", m.expire / 1000, "true_love", o("end_time", m.expire / 1000));
        };
        r.put("v1/user/truelove/buy", buy);
        r.put("v1/user/truelove/rank", q -> {
            Store.User me = q.me();
            return o("month", charmRank(s, me, monthStart()), "total", charmRank(s, me, 0),
                    "user", o("uid", me.uid, "nickname", me.nickname, "headimage", me.headimage));
        });
    }

    /** GiftEntity: a panel gift; its tab is the app's label tab, "1" for a plain gift (no label image). */
    static Map<String, Object> gift(Store.Gift g, int num) {
        return o("gid", g.gid, "giftname", g.name, "name", g.name, "price", String.valueOf(g.price), "tab", g.label,
                "restype", g.restype, "issvg", g.restype == 1 ? 1 : 0, "desc", g.desc, "num", num, "count", num, "stock", num,
                "have", num, "type", g.tab, "is_click", 1, "isshow", "1");
    }

    /** Level n takes 100·n² coins sent (wealth, type 1) or received (charm, type 2); a level only rises. */
    private static void levelUp(Store.Room room, Store.User u, int type, long coins) {
        int level = (int) Math.sqrt(coins / 100.0);
        if (level <= (type == 1 ? u.wealth_level : u.credit_level)) return;
        if (type == 1) u.wealth_level = level;
        else u.credit_level = level;
        StubServer.broadcast(room.rid, 29, UserUpgrade.newBuilder().setUid(u.uid).setType(type).setWealthLevel(u.wealth_level)
                .setCreditLevel(u.credit_level).setNickname(u.nickname).setAvatar(u.headimage)
                .setTime(System.currentTimeMillis() / 1000).build(), null);
    }

    static SocketUser socketUser(Store s, Store.Room room, Store.User u) {
        Store.Member fan = s.member(u.uid, room.owner);
        int seat = s.seatOf(room, u.uid);
        return SocketUser.newBuilder().setUid(u.uid).setNick(u.nickname).setAvatar(u.headimage).setIdentity(u.identity)
                .setWealthLevel(u.wealth_level).setCreditLevel(u.credit_level).setNobleLevel(u.noble_id)
                .setIsTrueLove(fan != null ? 1 : 0).setTrueLoveLevel(fan != null ? Store.level(fan.intimacy) : 0)
                .setTrueLoveName(s.users.get(room.owner).trueLoveTitle).setIsManager(room.managers.contains(u.uid) ? 1 : 0)
                .setIsHost(room.owner == u.uid ? 1 : 0).setMic(seat).setIncome(seat >= 0 ? (int) room.mics[seat].income : 0)
                .addAllBadge(u.badges).build();
    }

    static long dayStart() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static long monthStart() {
        return LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** FensEntity rows: who gave most in the room since a time. */
    private static List<Object> senders(Store s, long rid, long since, Predicate<Store.GiftLog> which) {
        Store.Room room = s.room(rid);
        Map<Long, Long> sum = new LinkedHashMap<>();
        for (Store.GiftLog l : s.giftLog) if (l.rid == rid && l.time >= since && which.test(l)) sum.merge(l.from, l.total, Long::sum);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : sorted(sum)) {
            Store.User u = s.users.get(e.getKey());
            Store.Member fan = s.member(u.uid, room.owner);
            Map<String, Object> row = o("uid", u.uid, "nickname", u.nickname, "headimage", u.headimage, "score", String.valueOf(e.getValue()),
                    "wealth_level", u.wealth_level, "identity", u.identity, "is_new", 0, "is_manager", s.isManager(room, u.uid),
                    "frame_ratio", 1.0, "true_love_level", fan != null ? Store.level(fan.intimacy) : 0,
                    "true_love_name", s.users.get(room.owner).trueLoveTitle, "is_true_love", fan != null ? 1 : 0);
            if (u.frame != 0) row.put("avatar_frame", String.valueOf(u.frame));
            out.add(row);
        }
        return out;
    }

    /** CharmListEntity: who received most in the room since a time. */
    private static Map<String, Object> receivers(Store s, Store.Room room, long since) {
        Map<Long, Long> sum = new LinkedHashMap<>();
        for (Store.GiftLog l : s.giftLog) if (l.rid == room.rid && l.time >= since) sum.merge(l.to, l.total, Long::sum);
        List<Object> users = new ArrayList<>();
        for (Map.Entry<Long, Long> e : sorted(sum)) {
            Store.User u = s.users.get(e.getKey());
            Map<String, Object> row = o("uid", u.uid, "nickname", u.nickname, "headimage", u.headimage, "score", String.valueOf(e.getValue()),
                    "wealth_level", u.wealth_level, "credit_level", u.credit_level, "is_new_user", 0, "identity", u.identity,
                    "is_manager", s.isManager(room, u.uid), "frame_ratio", 1.0);
            if (u.frame != 0) row.put("avatar_frame", String.valueOf(u.frame));
            users.add(row);
        }
        return o("rid", room.rid, "count", users.size(), "users", users);
    }

    private static List<Map.Entry<Long, Long>> sorted(Map<Long, Long> sum) {
        List<Map.Entry<Long, Long>> list = new ArrayList<>(sum.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }

    /** Team PK: the left side is seats 1-4, the right 5-8; contributions while the round ran. */
    static List<Object> pkSide(Store s, Store.Room room, boolean left) {
        Map<Long, Long> sum = new LinkedHashMap<>();
        for (Store.GiftLog l : s.giftLog) {
            int seat = s.seatOf(room, l.to);
            if (l.rid == room.rid && room.pk_status != 0 && l.time >= room.pk_start && l.time <= room.pk_over && seat > 0 && (seat <= 4) == left)
                sum.merge(l.from, l.total, Long::sum);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : sorted(sum)) {
            Store.User u = s.users.get(e.getKey());
            Map<String, Object> row = o("uid", u.uid, "rid", room.rid, "score", String.valueOf(e.getValue()), "nickname", u.nickname,
                    "headimage", u.headimage, "headimage150", u.headimage, "wealth_level", u.wealth_level, "credit_level", u.credit_level,
                    "frame_ratio", 1.0, "identity", u.identity, "is_manager", s.isManager(room, u.uid), "is_new_user", 0);
            if (u.frame != 0) row.put("avatar_frame", String.valueOf(u.frame));
            out.add(row);
        }
        return out;
    }

    static long pkIncome(Store s, Store.Room room, boolean left) {
        long total = 0;
        for (Object row : pkSide(s, room, left)) total += Long.parseLong((String) ((Map<?, ?>) row).get("score"));
        return total;
    }

    /** RedPackEntity.DataBean: red_status 1 while its countdown runs (down_time the seconds left), 2 open, 0 all grabbed; dst the room's owner, whose fans grab a true-love packet. */
    private static Map<String, Object> redPack(Store s, Store.RedPack p) {
        Store.User from = s.users.get(p.from), to = s.users.get(s.room(p.rid).owner);
        int down = downTime(p);
        return o("src_nickname", from.nickname, "src_headimage", from.headimage, "rid", p.rid, "srcUid", p.from, "price", p.amount,
                "dstUid", to.uid, "dst_nickname", to.nickname, "dst_headimage", to.headimage,
                "count", p.count - p.grabbed.size(), "userCount", p.count, "sendTime", p.time / 1000, "handletime", p.countdown,
                "red_id", p.id, "red_status", p.grabbed.size() >= p.count ? 0 : down > 0 ? 1 : 2, "down_time", down, "is_super", 0);
    }

    /** Whole seconds (rounded up) until the packet opens. */
    private static int downTime(Store.RedPack p) {
        long left = p.time + p.countdown * 1000L - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + 999) / 1000);
    }

    static int intimacy(Store s, long anchor, long since) {
        long sum = 0;
        for (Store.GiftLog l : s.giftLog) if (l.to == anchor && l.time >= since) sum += l.total;
        return (int) sum;
    }

    private static Map<String, Object> fan(Store s, Store.Member m, Store.User who, Store.User anchor) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        return o("user", s.user(who, null), "badge", anchor.trueLoveTitle, "level", Store.level(m.intimacy), "intimacy", m.intimacy,
                "is_represent", m.represent, "start_str", day.format(new Date(m.since)), "expire_str", day.format(new Date(m.expire)));
    }

    /** Users by charm received since a time, with the caller's place. */
    private static Map<String, Object> charmRank(Store s, Store.User me, long since) {
        Map<Long, Long> sum = new LinkedHashMap<>();
        for (Store.GiftLog l : s.giftLog) if (l.time >= since) sum.merge(l.to, l.total, Long::sum);
        List<Object> list = new ArrayList<>();
        int rank = 0, mine = 0;
        for (Map.Entry<Long, Long> e : sorted(sum)) {
            Store.User u = s.users.get(e.getKey());
            rank++;
            if (u == me) mine = rank;
            list.add(o("uid", u.uid, "nickname", u.nickname, "headimage", u.headimage, "points", e.getValue(),
                    "intimacy", e.getValue(), "rank_num", rank, "is_follow", s.follows(me.uid, u.uid) ? 1 : 0));
        }
        return o("intimacy", sum.getOrDefault(me.uid, 0L), "rank", mine, "list", list);
    }
}
