// Stand-in for the app's own server: video PK between two live anchors (invitation, answer, random match, the PK and punishment stages), with the room messages the real server sends.
package com.ixsatra.stub.server;

import static com.ixsatra.stub.server.Store.o;

import com.ixsatra.room.pb.PKInvitation;
import com.ixsatra.room.pb.PKInvitationFeedback;
import com.ixsatra.room.pb.PKScoreRefresh;
import com.ixsatra.room.pb.PKStateChange;
import com.ixsatra.room.pb.RandomPKMatched;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A PK is asked for by the host anchor (type 1 invites one anchor, type 2 waits for a random
 * match); once the guest accepts, or a match is found, the PK stage runs PK_SECONDS, then the
 * punishment PUNISH_SECONDS. Each room is told the PK with its own anchor as host. The gifts sent
 * in each room during the PK stage are its anchor's score, which decides the punishment stage's
 * result and the anchors' PK records.
 */
final class VideoPkRoutes {
    static final long PK_SECONDS = 300, PUNISH_SECONDS = 120;

    static final class Pk {
        long pkid, hostRid, guestRid, hostUid, guestUid, endTime, hostScore, guestScore;
        int type, state;
        String topic = "", punish = "";
    }

    private static final Map<Long, Pk> pks = new HashMap<>();
    /** Finished PKs, newest last, for the anchors' PK records. */
    private static final java.util.List<Pk> done = new java.util.ArrayList<>();
    private static Pk waiting;
    private static long nextId = 1;
    static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-server-pk");
        t.setDaemon(true);
        return t;
    });

    static void register(Map<String, StubServer.Route> r) {
        Store s = StubServer.store;
        // Registered again at each reset: no PK is running or recorded in the seed.
        synchronized (VideoPkRoutes.class) {
            pks.clear();
            done.clear();
            waiting = null;
        }
        r.put("v1/room/video/applyPK", q -> {
            synchronized (VideoPkRoutes.class) {
                Store.User me = q.me();
                Store.Room mine = liveRoom(s, me.uid, "请先开播");
                if (busy(mine.rid)) throw new Fail(400, "当前正在PK中");
                Pk pk = new Pk();
                pk.pkid = nextId++;
                pk.type = q.intValue("type");
                pk.topic = q.str("topic");
                pk.punish = q.str("punish");
                pk.hostUid = me.uid;
                pk.hostRid = mine.rid;
                if (pk.type == 1) {
                    Store.Room other = liveRoom(s, q.longValue("touid"), "对方不在直播");
                    if (other.rid == mine.rid) throw new Fail(400, "不能邀请自己");
                    if (busy(other.rid)) throw new Fail(400, "对方正在PK中");
                    pk.guestUid = other.owner;
                    pk.guestRid = other.rid;
                    pks.put(pk.pkid, pk);
                    StubServer.broadcast(other.rid, 30001, PKInvitation.newBuilder().setAvatar(me.headimage).setNick(me.nickname)
                            .setFromRid(mine.rid).setRoomTitle(mine.title).setRoomHot(mine.hot).setTopic(pk.topic)
                            .setPunish(pk.punish).setPkid(pk.pkid).build(), null);
                } else if (waiting != null && waiting.hostRid != mine.rid) {
                    Pk first = waiting;
                    waiting = null;
                    first.guestUid = me.uid;
                    first.guestRid = mine.rid;
                    pks.put(first.pkid, first);
                    matched(s, first.hostRid, me, mine.rid);
                    matched(s, mine.rid, s.user(first.hostUid), first.hostRid);
                    start(s, first);
                    pk = first;
                } else {
                    waiting = pk;
                    pks.put(pk.pkid, pk);
                }
                return o("pk_info", o("pkid", String.valueOf(pk.pkid), "pkType", pk.type));
            }
        });
        // The topics and punishments offered, the anchors live now (by name), and an anchor's past PKs.
        r.put("v1/room/video/getPKConf", q -> o("conf", o("topic", s.seed.videoTopics,
                "punish", java.util.List.of("唱一首歌", "学猫叫三声", "做十个俯卧撑"))));
        r.put("v1/room/video/getRecAnchorList", q -> {
            Store.User me = q.me();
            java.util.List<Object> list = new java.util.ArrayList<>();
            for (Store.Room room : s.rooms.values()) {
                Store.User anchor = s.user(room.owner);
                if (room.room_type == 2 && room.is_online == 1 && anchor.uid != me.uid && anchor.nickname.contains(q.str("kw")))
                    list.add(o("uid", anchor.uid, "nickname", anchor.nickname, "headimage", anchor.headimage, "room_title", room.title));
            }
            return o("list", Store.page(list, Math.max(1, q.intValue("page")), 20));
        });
        r.put("v1/room/video/getPKList", q -> {
            synchronized (VideoPkRoutes.class) {
                long me = q.me().uid;
                java.util.List<Object> list = new java.util.ArrayList<>();
                int wins = 0;
                long profit = 0;
                for (Pk pk : done) {
                    if (pk.hostUid != me && pk.guestUid != me) continue;
                    boolean host = pk.hostUid == me;
                    int result = result(pk, host);
                    if (result == 1) wins++;
                    profit += score(pk, host);
                    Store.User other = s.user(host ? pk.guestUid : pk.hostUid);
                    list.add(0, o("nickname", other.nickname, "headimage", other.headimage,
                            "pk_time", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(pk.endTime * 1000)),
                            "result", result == 1 ? "胜利" : result == 2 ? "失败" : "平局"));
                }
                // The win ratio in percent, to one decimal.
                float ratio = list.isEmpty() ? 0 : Math.round(wins * 1000f / list.size()) / 10f;
                return o("summary", o("total", list.size(), "win_ratio", ratio, "profit", profit), "list", Store.page(list, Math.max(1, q.intValue("page")), 20));
            }
        });
        r.put("v1/room/video/actionPK", q -> {
            synchronized (VideoPkRoutes.class) {
                Store.User me = q.me();
                Pk pk = pks.get(q.longValue("pkid"));
                if (pk == null) throw new Fail(400, "该PK邀请已失效");
                int action = q.intValue("action");
                if (action == 1 || action == 2) {
                    // The invited anchor answers: 1 accepts, 2 refuses.
                    if (pk.state != 0 || pk.guestUid != me.uid) throw new Fail(400, "该PK邀请已失效");
                    feedback(pk.hostRid, pk, action);
                    if (action == 1) start(s, pk);
                    else pks.remove(pk.pkid);
                } else if (action == 3) {
                    // The winner ends the punishment early.
                    if (pk.state != 2 || (me.uid != pk.hostUid && me.uid != pk.guestUid)) throw new Fail(400, "当前不能结束PK");
                    finish(s, pk);
                } else if (action == 4) {
                    // The inviting anchor withdraws before an answer.
                    if (pk.state != 0 || pk.hostUid != me.uid) throw new Fail(400, "该PK邀请已失效");
                    pks.remove(pk.pkid);
                    if (waiting == pk) waiting = null;
                    else feedback(pk.guestRid, pk, 4);
                } else {
                    throw new Fail(400, "参数错误: action");
                }
                return null;
            }
        });
    }

    /** A gift sent in a room during its PK stage counts for that room's side; both rooms hear the scores. */
    static synchronized void giftSent(long rid, long value) {
        for (Pk pk : pks.values()) {
            if (pk.state != 1 || (pk.hostRid != rid && pk.guestRid != rid)) continue;
            if (pk.hostRid == rid) pk.hostScore += value;
            else pk.guestScore += value;
            for (boolean hostSide : new boolean[]{true, false}) {
                long to = hostSide ? pk.hostRid : pk.guestRid;
                StubServer.broadcast(to, 30005, PKScoreRefresh.newBuilder().setPkid(pk.pkid).setRid(to)
                        .setHostScore(score(pk, hostSide)).setGuestScore(score(pk, !hostSide)).build(), null);
            }
        }
    }

    private static long score(Pk pk, boolean hostSide) {
        return hostSide ? pk.hostScore : pk.guestScore;
    }

    /** The PK's result for one side: 1 it won, 2 the other side won, 3 a draw. */
    private static int result(Pk pk, boolean hostSide) {
        long mine = score(pk, hostSide), other = score(pk, !hostSide);
        return mine > other ? 1 : mine < other ? 2 : 3;
    }

    /** A live that ends ends its room's PK, or withdraws its waiting or unanswered one. */
    static synchronized void liveEnded(Store s, long rid) {
        for (Pk pk : new java.util.ArrayList<>(pks.values())) {
            if (pk.hostRid != rid && pk.guestRid != rid) continue;
            if (pk.state == 0) {
                pks.remove(pk.pkid);
                if (waiting == pk) waiting = null;
                else feedback(pk.hostRid == rid ? pk.guestRid : pk.hostRid, pk, 4);
            } else {
                finish(s, pk);
            }
        }
    }

    private static Store.Room liveRoom(Store s, long owner, String error) {
        Store.Room room = s.roomOf(owner);
        if (room == null || room.room_type != 2 || room.is_online != 1) throw new Fail(400, error);
        return room;
    }

    private static boolean busy(long rid) {
        for (Pk pk : pks.values()) if (pk.hostRid == rid || pk.guestRid == rid) return true;
        return false;
    }

    private static void feedback(long toRid, Pk pk, int type) {
        StubServer.broadcast(toRid, 30002, PKInvitationFeedback.newBuilder().setPkid(pk.pkid).setType(type)
                .setDstRid(toRid == pk.hostRid ? pk.guestRid : pk.hostRid).build(), null);
    }

    private static void matched(Store s, long toRid, Store.User other, long otherRid) {
        StubServer.broadcast(toRid, 30004, RandomPKMatched.newBuilder().setUid(other.uid).setNick(other.nickname)
                .setGender(other.sex).setCreditLevel(other.credit_level).setAvatar(other.headimage)
                .setFromRid(otherRid).build(), null);
    }

    private static void start(Store s, Pk pk) {
        pk.state = 1;
        pk.endTime = System.currentTimeMillis() / 1000 + PK_SECONDS;
        tell(s, pk);
        long pkid = pk.pkid;
        timer.schedule(() -> {
            synchronized (VideoPkRoutes.class) {
                if (pks.get(pkid) != pk || pk.state != 1) return;
                pk.state = 2;
                pk.endTime = System.currentTimeMillis() / 1000 + PUNISH_SECONDS;
                tell(s, pk);
                timer.schedule(() -> {
                    synchronized (VideoPkRoutes.class) {
                        if (pks.get(pkid) == pk) finish(s, pk);
                    }
                }, PUNISH_SECONDS, TimeUnit.SECONDS);
            }
        }, PK_SECONDS, TimeUnit.SECONDS);
    }

    /** The PK ends now, also before its planned end (提前结束, or a live that ends): its record keeps this time. */
    private static void finish(Store s, Pk pk) {
        pk.endTime = System.currentTimeMillis() / 1000;
        if (pk.state != 0) done.add(pk);
        pk.state = 3;
        tell(s, pk);
        pks.remove(pk.pkid);
    }

    /** Each room gets the PK's state with its own anchor as host, and in the punishment its own result. */
    private static void tell(Store s, Pk pk) {
        for (boolean hostSide : new boolean[]{true, false}) {
            int pkState = pk.state == 2 ? result(pk, hostSide) : 0;
            long rid = hostSide ? pk.hostRid : pk.guestRid;
            long self = hostSide ? pk.hostUid : pk.guestUid, other = hostSide ? pk.guestUid : pk.hostUid;
            StubServer.broadcast(rid, 30003, PKStateChange.newBuilder().setPkid(pk.pkid).setState(pk.state)
                    .setHostUid(self).setGuestUid(other).setHostRid(rid).setGuestRid(hostSide ? pk.guestRid : pk.hostRid)
                    .setPkState(pkState).setEndTime(pk.endTime).setTopic(pk.topic).setPunish(pk.punish)
                    .setGuestNick(s.user(other).nickname).build(), null);
        }
    }
}
