// Stand-in for the app's own server: wallet and pay orders (which stay unpaid), charge offers, treasure bags, the dress store, worn dress, and tasks.
package com.ixsatra.stub.server;

import static com.ixsatra.stub.server.Store.o;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class WalletRoutes {
    private static final Map<String, String> TASK_LABELS = Map.of("freshUser", "新手任务", "dailyRoom", "每日任务",
            "dailyFeed", "动态任务", "videoRoom", "开播任务");

    private WalletRoutes() {
    }

    static void register(Map<String, StubServer.Route> r) {
        Store s = StubServer.store;
        // An order is made for the payment app to pay; nothing here pays it, so it stays unpaid.
        r.put("v1/pay/create", q -> {
            Store.User me = q.me();
            int amount = q.intValue("amount");
            if (amount <= 0) throw new Fail(400, "请选择充值金额");
            int payType = q.has("pay_type") ? q.intValue("pay_type") : q.intValue("type");
            if (payType != 100 && payType != 110) throw new Fail(400, "不支持的支付方式");
            Store.Order order = new Store.Order();
            order.trade_no = "IU" + System.currentTimeMillis() + (s.nextId++);
            order.uid = me.uid;
            order.amount = amount;
            order.pay_type = payType;
            order.oneBag = "1".equals(q.str("source_type"));
            s.orders.put(order.trade_no, order);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // The sign uses no merchant key. Type 100 gets the bare order string with no
            // signature, and type 110 gets a SHA-256 of the trade number, nonce and timestamp. App
            // pay parameters from Alipay and WeChat Pay carry a signature made with the merchant's
            // key.
            String sign = payType == 100
                    ? "out_trade_no=" + order.trade_no + "&total_amount=" + amount + "&subject=" + amount + "元充值"
                    : StubServer.sha256(order.trade_no + nonce + timestamp);
            // The appid and partnerid are fixed strings, not ids registered with WeChat Pay, and
            // the prepayid is only the local trade number.
            Map<String, Object> params = o("appid", "wx-stub", "partnerid", "stub", "prepayid", order.trade_no, "noncestr", nonce,
                    "timestamp", timestamp, "sign", sign);
            if (q.has("source_type") || q.has("source_id") || q.has("anchor_uid") || q.has("rid")) {
                params.put("pkgs", "Sign=WXPay");
                return o("pay", o("trade_no", order.trade_no, "pay_type", payType, "params", params));
            }
            params.put("package", "Sign=WXPay");
            return o("orderid", order.trade_no, "type", payType, "params", params);
        });
        r.put("v1/pay/check", q -> {
            Store.Order order = s.orders.get(q.str("trade_no"));
            if (order == null || order.uid != q.me().uid) throw new Fail(400, "订单不存在");
            return o("check", o("is_pay", order.paid));
        });
        r.put("v1/user/getUserActivityPayInfo", q -> {
            Map<String, Object> pay = chargeState(s, q.me(), false);
            pay.put("one_package", o("url", StubServer.baseUrl + "mobileapp/#/onecharge"));
            pay.put("first_pay", o("url", StubServer.baseUrl + "mobileapp/#/firstcharge"));
            return o("pay", pay);
        });
        // The treasure bags on offer, each for its hours from when the caller was first offered it, until opened;
        // with what the caller's opened bags gave.
        r.put("v1/pay/getUserLuxuryBag", q -> {
            Store.User me = q.me();
            List<Object> bags = new ArrayList<>(), wins = new ArrayList<>();
            for (Map<String, Object> b : s.seed.bags) {
                long id = ((Number) b.get("id")).longValue();
                if (opened(s, me, id)) {
                    wins.addAll(bagGifts(s, b, true));
                    continue;
                }
                long countDown = countDown(s, me, b);
                if (countDown > 0) bags.add(o("id", id, "money", ((Number) b.get("money")).intValue(), "count_down", countDown, "bag_info", bagGifts(s, b, false)));
            }
            return o("bag_list", bags, "win_list", wins);
        });
        // A bag on offer opens with a paid order of its price that no bag has used; its gifts go to the caller's stock.
        r.put("v1/pay/openUserLuxuryBag", q -> {
            Store.User me = q.me();
            Map<String, Object> bag = null;
            for (Map<String, Object> b : s.seed.bags) if (((Number) b.get("id")).longValue() == q.longValue("bag_id")) bag = b;
            if (bag == null || opened(s, me, q.longValue("bag_id")) || countDown(s, me, bag) <= 0) throw new Fail(400, "礼包不存在");
            for (Store.Order order : s.orders.values())
                if (order.uid == me.uid && order.paid && order.bag == 0 && order.amount == ((Number) bag.get("money")).intValue()) {
                    order.bag = q.longValue("bag_id");
                    for (Object gid : (List<?>) bag.get("gifts")) me.stock.merge(((Number) gid).intValue(), 1, Integer::sum);
                    return o("bag_list", new ArrayList<>(), "win_list", bagGifts(s, bag, true));
                }
            throw new Fail(400, "请先购买该礼包");
        });

        // The store; a dress is bought with diamonds, for oneself or as a gift.
        StubServer.Route mall = q -> {
            Store.User me = q.me();
            List<Object> all = new ArrayList<>(), frames = new ArrayList<>(), badges = new ArrayList<>(), canFrames = new ArrayList<>(), canBadges = new ArrayList<>();
            for (Store.Dress d : s.dresses.values()) {
                Map<String, Object> item = dress(d, me);
                all.add(item);
                (d.type == 1 ? frames : badges).add(item);
                if (!me.owned.contains(d.dress_id)) (d.type == 1 ? canFrames : canBadges).add(item);
            }
            return o("recommends", all, "news", all, "new_frame", frames, "new_badge", badges, "all_frame", frames, "all_badge", badges,
                    "access_frame", canFrames, "access_badge", canBadges, "banner", new ArrayList<>(), "gets_list", new ArrayList<>(),
                    "count", all.size(), "all_count", all.size(), "total_page", 1, "now_page", 1);
        };
        r.put("v1/dress/mall/index", mall);
        r.put("v1/dress/mall/frame", mall);
        r.put("v1/dress/mall/badge", mall);
        r.put("v1/user/dress/isHaveNew", q -> o("dress", o("is_have_new", q.me().counters.getOrDefault("newdress", 0) > 0 ? 1 : 0)));
        r.put("v1/user/dress/buy", q -> {
            Store.User me = q.me();
            Store.Dress d = s.dresses.get(q.longValue("product_id"));
            if (d == null) throw new Fail(400, "商品不存在");
            Store.User to = q.longValue("uid") == 0 ? me : s.user(q.longValue("uid"));
            if (me.money < d.price) throw new Fail(4001306, "钻石余额不足");
            me.money -= d.price;
            if (!to.owned.contains(d.dress_id)) to.owned.add(d.dress_id);
            long now = System.currentTimeMillis();
            to.dressExpiry.put(d.dress_id, Math.max(now, to.dressExpiry.getOrDefault(d.dress_id, now)) + d.validity * Store.DAY);
            to.counters.merge("newdress", 1, Integer::sum);
            if (to != me) UserRoutes.notice(s, to.uid, me.uid, 6, 0, d.title);
            return new StubServer.Msg(to == me ? "购买成功" : "赠送成功", o("diamond", me.money, "money", me.money));
        });
        // The caller's dress, and wearing it (1 a frame, 2 badges; none given takes it off).
        r.put("v1/user/dress/frame", q -> mine(s, q.me(), 1));
        r.put("v1/user/dress/badge", q -> mine(s, q.me(), 2));
        r.put("v1/user/dress/toDressing", q -> {
            Store.User me = q.me();
            int type = q.intValue("type");
            List<Long> ids = new ArrayList<>();
            for (String id : q.list("dress_ids")) {
                Store.Dress d = s.dresses.get(Long.parseLong(id));
                if (d == null || d.type != type || !me.owned.contains(d.dress_id) || me.dressExpiry.getOrDefault(d.dress_id, 0L) < System.currentTimeMillis())
                    throw new Fail(400, "你还没有这个装扮");
                ids.add(d.dress_id);
            }
            if (type == 1) {
                if (ids.size() > 1) throw new Fail(400, "只能佩戴一个头像框");
                me.frame = ids.isEmpty() ? 0 : ids.get(0);
            } else if (type == 2) {
                if (ids.size() > 3) throw new Fail(400, "最多佩戴3个勋章");
                me.badges = ids;
            } else {
                throw new Fail(400, "不支持的装扮类型");
            }
            return new StubServer.Msg(ids.isEmpty() ? "已取消佩戴" : "佩戴成功", null);
        });

        // Today's tasks from what the caller did today; a done task's reward is drawn once a day.
        r.put("v1/task/myTask", q -> {
            Store.User me = q.me();
            Map<String, Object> out = o("signIn", HallRoutes.signWeek(s, me), "gold", me.gold, "is_exchange_show", false);
            for (String section : new String[]{"freshUser", "dailyRoom", "dailyFeed", "videoRoom"}) {
                List<Object> tasks = new ArrayList<>();
                for (Store.Task t : s.seed.tasks) {
                    if (!section.equals(t.section)) continue;
                    int have = Math.min(t.need_num, s.counted(me, t.kind));
                    int status = drawn(me, t) ? 2 : have >= t.need_num ? 1 : 0;
                    tasks.add(o("task_id", t.task_id, "title", t.title, "give_num", t.give_num, "need_num", t.need_num,
                            "have_num", have, "task_staus", status, "icon", 0, "notReceived", status == 1 ? "1" : "0"));
                }
                out.put(section, o("label", TASK_LABELS.get(section), "tasks", tasks));
            }
            return out;
        });
        r.put("v1/task/draw", q -> {
            Store.User me = q.me();
            Store.Task task = null;
            for (Store.Task t : s.seed.tasks) if (t.task_id == q.intValue("task_id")) task = t;
            if (task == null) throw new Fail(400, "任务不存在");
            if (drawn(me, task)) throw new Fail(400, "奖励已领取");
            if (s.counted(me, task.kind) < task.need_num) throw new Fail(400, "任务还未完成");
            me.counters.put(drawKey(task), 1);
            me.gold += task.give_num;
            return new StubServer.Msg("领取成功，获得" + task.give_num + "金币", null);
        });
    }

    /**
     * UserChargeState: the first-charge offer stands until the caller has paid a charge, the one-yuan bag's until they bought it;
     * a standing offer pops up once a day in the rooms the caller enters (popping), one at a time, the first charge's first.
     */
    static Map<String, Object> chargeState(Store s, Store.User me, boolean popping) {
        int firstPop = !s.paid(me, false) && pops(s, me, "pop:first", popping) ? 1 : 0;
        int onePop = firstPop == 0 && !s.paid(me, true) && pops(s, me, "pop:one", popping) ? 1 : 0;
        return o("is_first_pay", s.paid(me, false) ? 0 : 1, "is_first_pay_pop", firstPop, "is_one_package", s.paid(me, true) ? 0 : 1,
                "is_one_package_pop", onePop, "one_package_money", s.seed.rechargeOneMoney);
    }

    /** Whether the offer has not popped up for the caller today; popping, it pops now. */
    private static boolean pops(Store s, Store.User me, String offer, boolean popping) {
        if (s.counted(me, offer) > 0) return false;
        if (popping) s.count(me, offer, 1);
        return true;
    }

    private static boolean opened(Store s, Store.User me, long bag) {
        for (Store.Order order : s.orders.values()) if (order.uid == me.uid && order.bag == bag) return true;
        return false;
    }

    /** Seconds left of the bag's offer to the caller, which began when it was first listed for them. */
    private static long countDown(Store s, Store.User me, Map<String, Object> bag) {
        long start = s.bagOffers.computeIfAbsent(me.uid + ":" + ((Number) bag.get("id")).longValue(), k -> System.currentTimeMillis());
        return (start + ((Number) bag.get("hours")).longValue() * 3600_000 - System.currentTimeMillis()) / 1000;
    }

    /** ChargeGiftEntity rows: each gift of the bag, or each kind of gift with its count. */
    private static List<Object> bagGifts(Store s, Map<String, Object> bag, boolean counted) {
        Map<Integer, Integer> counts = new java.util.LinkedHashMap<>();
        List<Object> out = new ArrayList<>();
        for (Object gid : (List<?>) bag.get("gifts")) {
            Store.Gift g = s.gifts.get(((Number) gid).intValue());
            if (!counted) out.add(o("type", 1, "giftId", g.gid, "giftName", g.name, "count", 1));
            counts.merge(g.gid, 1, Integer::sum);
        }
        if (counted) counts.forEach((gid, n) -> out.add(o("type", 1, "giftId", gid, "giftName", s.gifts.get(gid).name, "count", n)));
        return out;
    }

    private static boolean drawn(Store.User me, Store.Task t) {
        return me.counters.containsKey(drawKey(t));
    }

    private static String drawKey(Store.Task t) {
        return "freshUser".equals(t.section) ? "drawn:" + t.task_id : LocalDate.now() + ":drawn:" + t.task_id;
    }

    /** DressEntity */
    private static Map<String, Object> dress(Store.Dress d, Store.User me) {
        return o("dress_id", String.valueOf(d.dress_id), "img_url", d.img_url, "title", d.title, "price", String.valueOf(d.price),
                "desc", d.desc, "jump_url", "", "source", d.source, "explain", d.desc, "type", d.type, "day", d.validity,
                "canbuy", 1, "state", me.owned.contains(d.dress_id) ? 1 : 0, "expired", 0, "stock_type", 0, "sub_type", 0,
                "ratio", 1.0, "frame_ratio", 1.0, "price_type", 1, "level_limit", 0,
                "skus", Collections.singletonList(o("product_id", d.dress_id, "validity", d.validity, "price", d.price)));
    }

    /** MineDressCategory: owned dress of one type, with what is worn. */
    private static Map<String, Object> mine(Store s, Store.User me, int type) {
        me.counters.remove("newdress");
        List<Object> all = new ArrayList<>(), dressing = new ArrayList<>();
        long now = System.currentTimeMillis();
        int active = 0;
        for (Long id : me.owned) {
            Store.Dress d = s.dresses.get(id);
            if (d == null || d.type != type) continue;
            long expiry = me.dressExpiry.getOrDefault(id, 0L);
            boolean worn = type == 1 ? me.frame == id : me.badges.contains(id);
            if (expiry > now) active++;
            all.add(o("dress_id", String.valueOf(id), "id", String.valueOf(id), "img_url", d.img_url, "name", d.title, "title", d.title,
                    "price", String.valueOf(d.price), "desc", d.desc, "explain", d.desc, "source", d.source, "type", type, "is_dress", worn ? 1 : 0,
                    "is_new", 0, "end_time", UserRoutes.time(expiry), "remain_time", Math.max(0, (expiry - now) / 1000),
                    "day", Math.max(0, (expiry - now) / Store.DAY), "state", expiry > now ? 1 : 0, "status", expiry > now ? 1 : 2,
                    "status_name", expiry > now ? "使用中" : "已过期", "uid", me.uid, "frame_ratio", 1.0, "ratio", 1.0, "canbuy", 1,
                    "skus", Collections.singletonList(o("product_id", d.dress_id, "validity", d.validity, "price", d.price))));
            if (worn) dressing.add(o("dress_id", id));
        }
        return o("count", active, "all", all, "dressing", dressing);
    }
}
