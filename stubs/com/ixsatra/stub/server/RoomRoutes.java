// Stand-in for the app's own server: room endpoints (entry, presence, mic seats, management, modes, backgrounds, music, video live), with the room broadcasts the real server sends.
package com.ixsatra.stub.server;

import static com.ixsatra.stub.server.Store.o;

import com.ixsatra.room.pb.ApplyMic;
import com.ixsatra.room.pb.CancleApplyMic;
import com.ixsatra.room.pb.ChangeMicPosition;
import com.ixsatra.room.pb.DeleteRoomMicIncome;
import com.ixsatra.room.pb.EnterRoom;
import com.ixsatra.room.pb.FailUpMic;
import com.ixsatra.room.pb.GoHangUpMic;
import com.ixsatra.room.pb.GoUpMic;
import com.ixsatra.room.pb.HangUpMic;
import com.ixsatra.room.pb.LockRoomMic;
import com.ixsatra.room.pb.LockRoomMicMap;
import com.ixsatra.room.pb.MuteRoomMic;
import com.ixsatra.room.pb.RefuseApplyMic;
import com.ixsatra.room.pb.RoomEndLiving;
import com.ixsatra.room.pb.RoomHeartMod;
import com.ixsatra.room.pb.RoomPkMod;
import com.ixsatra.room.pb.RoomManage;
import com.ixsatra.room.pb.RoomPassword;
import com.ixsatra.room.pb.SuccessUpMic;
import com.ixsatra.room.pb.UpdateRoomBg;
import com.ixsatra.room.pb.UpdateRoomMod;
import com.ixsatra.room.pb.UpdateRoomTopic;
import com.ixsatra.room.pb.AllowMic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

final class RoomRoutes {
    private RoomRoutes() {
    }

    static void register(Map<String, StubServer.Route> r) {
        Store s = StubServer.store;
        // A locked room answers 900 until its password is given; entering counts the caller in the room.
        r.put("v1/room/enterRoom", q -> {
            Store.User me = q.me();
            Store.Room room = s.room(q.longValue("rid"));
            if (s.blacks(room.owner).contains(me.uid)) throw new Fail(400, "你已被房主拉黑，无法进入房间");
            Long kick = room.kicked.get(me.uid);
            if (kick != null && kick > System.currentTimeMillis()) throw new Fail(400, "你已被踢出房间，请稍后再来");
            if (room.password != null && !s.isManager(room, me.uid) && !room.password.equals(q.str("password")))
                throw new Fail(900, q.str("password").isEmpty() ? "该房间已上锁，请输入密码" : "房间密码错误");
            if (room.is_online == 0 && room.owner != me.uid && room.room_type == 2) throw new Fail(400, "主播暂未开播");
            enter(s, me, room);
            return enterData(s, room, me);
        });
        // Heartbeats keep the caller counted in the room.
        StubServer.Route heart = q -> {
            Store.User me = q.me();
            Store.Room room = s.room(q.longValue("rid"));
            Store.Presence p = s.presence.get(me.uid);
            if (p == null || p.rid != room.rid) throw new Fail(400, "你已不在该房间");
            p.seen = System.currentTimeMillis();
            return null;
        };
        r.put("v1/room/roomHeart", heart);
        r.put("v1/room/heartLive", heart);
        r.put("v1/room/video/liveHeart", heart);
        r.put("v1/room/micTime", q -> {
            Store.Room room = s.room(q.longValue("rid"));
            if (s.seatOf(room, q.me().uid) < 0) throw new Fail(400, "你不在麦上");
            return heart.handle(q);
        });
        r.put("v1/room/onlineUsers", q -> o("users", onlineUsers(s, s.room(q.longValue("rid")), q.page(), false)));
        r.put("v1/room/voice/inviteUserList", q -> o("users", onlineUsers(s, s.room(q.longValue("rid")), 1, true)));
        // The seats, the applications, and the seat actions.
        r.put("v1/room/voice/micList", q -> {
            Store.Room room = s.room(q.longValue("rid"));
            // A user who left the room (no entry or heartbeat for a while) leaves the seat too.
            for (int i = 0; i < Store.SEATS; i++) if (room.mics[i].uid != 0 && s.roomNow(room.mics[i].uid) != room.rid) hangUp(room, i, false);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Store.SEATS; i++) list.add(s.seat(room, i));
            return o("list", list, "applyNum", room.applies.size());
        });
        r.put("v1/room/voice/micApplyList", q -> {
            Store.Room room = s.room(q.longValue("rid"));
            List<Object> list = new ArrayList<>();
            for (Long uid : room.applies) {
                Store.User u = s.users.get(uid);
                list.add(o("uid", u.uid, "nickname", u.nickname, "headimage", u.headimage));
            }
            return o("list", list);
        });
        r.put("v1/room/voice/micAction", q -> {
            Store.User me = q.me();
            Store.Room room = s.room(q.longValue("rid"));
            int action = q.intValue("action");
            long touid = q.longValue("touid");
            List<String> micIds = q.list("mic_ids");
            boolean manager = s.isManager(room, me.uid);
            switch (action) {
                case 3: {
                    // a host turns an application down
                    if (!manager) throw new Fail(400, "没有权限");
                    if (!room.applies.remove(touid)) throw new Fail(400, "没有上麦申请");
                    StubServer.broadcast(room.rid, 8, RefuseApplyMic.newBuilder().setUid(touid).setMicApplyCount(room.applies.size()).build(), null);
                    return null;
                }
                case 1:
                case 8: {
                    Store.User target = touid > Store.SEATS ? s.users.get(touid) : null;
                    if (target != null && target != me) {
                        // a host takes an application (1) or holds someone onto a seat (8)
                        if (!manager) throw new Fail(400, "没有权限");
                        if (s.roomNow(target.uid) != room.rid) throw new Fail(511, "用户不在房间");
                        boolean applied = room.applies.remove(target.uid);
                        int seat = micIds.isEmpty() || Integer.parseInt(micIds.get(0)) < 0 ? freeSeat(room) : Integer.parseInt(micIds.get(0));
                        reserve(s, room, seat, target.uid);
                        StubServer.broadcast(room.rid, 5, GoUpMic.newBuilder().setUid(target.uid).setRid(room.rid).setIsInviteMic(applied ? 0 : 1).build(), Collections.singletonList(target.uid));
                        return null;
                    }
                    int seat = !micIds.isEmpty() ? Integer.parseInt(micIds.get(0)) : touid >= 0 && touid < Store.SEATS ? (int) touid : freeSeat(room);
                    if (s.seatOf(room, me.uid) >= 0) throw new Fail(400, "你已经在麦上了");
                    if (room.allow_mic == 0 && !manager) {
                        if (!room.applies.contains(me.uid)) room.applies.add(me.uid);
                        StubServer.broadcast(room.rid, 3, ApplyMic.newBuilder().setUid(me.uid).setNickname(me.nickname)
                                .setHeadimage(me.headimage).setMicApplyCount(room.applies.size()).build(), null);
                        return new StubServer.Msg("已申请上麦，请等待房主同意", null);
                    }
                    reserve(s, room, seat, me.uid);
                    StubServer.broadcast(room.rid, 5, GoUpMic.newBuilder().setUid(me.uid).setRid(room.rid).build(), Collections.singletonList(me.uid));
                    return null;
                }
                case 2: {
                    if (touid <= 0) {
                        room.applies.remove(me.uid);
                        StubServer.broadcast(room.rid, 4, CancleApplyMic.newBuilder().setUid(me.uid).setMicApplyCount(room.applies.size()).build(), null);
                        return null;
                    }
                    if (touid != me.uid && !manager) throw new Fail(400, "没有权限");
                    int seat = s.seatOf(room, touid);
                    if (seat < 0) throw new Fail(511, "用户不在麦上");
                    if (touid != me.uid) {
                        // pulled off by a host: the user's app is told (17) and leaves the seat itself (2, then 11)
                        StubServer.broadcast(room.rid, 17, GoHangUpMic.newBuilder().setUid(touid).build(), Collections.singletonList(touid));
                        return null;
                    }
                    hangUp(room, seat, false);
                    return null;
                }
                case 4:
                case 5: {
                    long uid = touid > 0 ? touid : me.uid;
                    if (uid != me.uid && !manager) throw new Fail(400, "没有权限");
                    int seat = s.seatOf(room, uid);
                    if (seat < 0) throw new Fail(511, "用户不在麦上");
                    room.mics[seat].is_mute = action == 4 ? 1 : 0;
                    StubServer.broadcast(room.rid, 10, MuteRoomMic.newBuilder().setMicId(seat).setUid(uid)
                            .setIsMute(room.mics[seat].is_mute).setIsByMute(uid != me.uid ? 1 : 0).build(), null);
                    return null;
                }
                case 6:
                case 7: {
                    if (!manager) throw new Fail(400, "没有权限");
                    LockRoomMic.Builder lock = LockRoomMic.newBuilder();
                    for (String id : micIds) {
                        int seat = Integer.parseInt(id);
                        room.mics[seat].is_lock = action == 6 ? 1 : 0;
                        lock.addLists(LockRoomMicMap.newBuilder().setMicId(seat).setIsLock(room.mics[seat].is_lock).build());
                    }
                    StubServer.broadcast(room.rid, 9, lock.build(), null);
                    return null;
                }
                default:
                    throw new Fail(400, "不支持的操作");
            }
        });
        // The seat reserved for the caller is taken once the RTC role switched (1), or given back (2).
        r.put("v1/room/voice/upUserMic", q -> {
            Store.User me = q.me();
            Store.Room room = s.room(q.longValue("rid"));
            int seat = s.seatOf(room, me.uid);
            if (seat < 0) throw new Fail(400, "没有可用的麦位");
            Store.Mic mic = room.mics[seat];
            if (q.intValue("action") == 2) {
                room.mics[seat] = new Store.Mic();
                room.mics[seat].is_lock = mic.is_lock;
                StubServer.broadcast(room.rid, 7, FailUpMic.newBuilder().setUid6(me.uid).setMicApplyCount4(room.applies.size()).build(), null);
                return null;
            }
            mic.pending = false;
            StubServer.broadcast(room.rid, 6, SuccessUpMic.newBuilder().setMicId(seat).setUid(me.uid).setNick(me.nickname)
                    .setAvatar(me.headimage).setMicApplyCount(room.applies.size()).setMicMute(mic.is_mute)
                    .setMicIncome((int) mic.income).setAvatarFrame(me.frame).build(), null);
            return null;
        });
        r.put("v1/room/voice/micApply", q -> {
            Store.Room room = s.room(q.longValue("rid"));
            if (!s.isManager(room, q.me().uid)) throw new Fail(400, "没有权限");
            long uid = q.longValue("mic_id");
            if (!room.applies.contains(uid)) {
                if (room.applies.isEmpty()) throw new Fail(400, "没有上麦申请");
                uid = room.applies.get(0);
            }
            room.applies.remove(uid);
            if (q.intValue("action") == 1) {
                if (s.roomNow(uid) != room.rid) throw new Fail(511, "用户不在房间");
                reserve(s, room, freeSeat(room), uid);
                StubServer.broadcast(room.rid, 5, GoUpMic.newBuilder().setUid(uid).setRid(room.rid).build(), Collections.singletonList(uid));
            } else {
                StubServer.broadcast(room.rid, 8, RefuseApplyMic.newBuilder().setUid(uid).setMicApplyCount(room.applies.size()).build(), null);
            }
            return null;
        });
        r.put("v1/room/voice/micChange", q -> {
            Store.User me = q.me();
            Store.Room room = s.room(q.longValue("rid"));
            int from = s.seatOf(room, me.uid), to = q.intValue("to");
            if (from < 0) throw new Fail(400, "你不在麦上");
            if (to < 1 || to >= Store.SEATS || room.mics[to].uid != 0 || room.mics[to].is_lock == 1) throw new Fail(400, "该麦位不可用");
            room.mics[to] = room.mics[from];
            room.mics[from] = new Store.Mic();
            StubServer.broadcast(room.rid, 12, ChangeMicPosition.newBuilder().setUid(me.uid).setFromMicId(from).setToMicId(to).build(), null);
            return null;
        });
        r.put("v1/room/updateRoomAllowMic", q -> {
            Store.Room room = manage(s, q);
            room.allow_mic = q.intValue("is_allow");
            StubServer.broadcast(room.rid, 26, AllowMic.newBuilder().setAllowMic2(room.allow_mic).setNick2(q.me.nickname).build(), null);
            return null;
        });

        r.put("v1/room/topic", q -> {
            Store.Room room = s.room(q.longValue("rid"));
            return o("topic", o("topic_title", room.topic_title, "topic_content", room.topic_content));
        });
        r.put("v1/room/mod/info", q -> o("mod", mod(s.room(q.longValue("rid")))));
        r.put("v1/room/prompt", q -> o("prompt_v2", o("text", s.seed.prompt.get("text"),
                "csa_list", Collections.singletonList(o("qq", s.seed.prompt.get("qq"), "type", 1)))));
        r.put("v1/room/voice/micEmoList", q -> o("list", s.seed.emojis));
        // The card of a user in a room.
        r.put("v1/user/inRoom", q -> {
            Store.User me = q.me(), u = s.user(q.longValue("uid"));
            Store.Room room = s.room(q.longValue("rid"));
            Map<String, Object> info = s.user(u, me);
            info.put("online_time", "");
            if (u.frame != 0) info.put("avatar_frame", String.valueOf(u.frame));
            return o("user", o("gift_wall", UserRoutes.giftWall(s, u, "gid"), "honor_badge", UserRoutes.badgeWall(s, u),
                    "user", info, "wallets", o("wealth_level", u.wealth_level, "credit_level", u.credit_level),
                    "true_love", o("is_true_love", s.member(u.uid, room.owner) != null ? 1 : 0, "fans_count", fansOf(s, u.uid)),
                    "relation", o("is_ban_speak", room.banned.contains(u.uid) ? 1 : 0, "is_manager", room.managers.contains(u.uid) ? 1 : 0)));
        });
        // 1 make manager, 2 revoke, 3 ban speaking, 4 lift it, 5 kick out.
        r.put("v1/room/manage", q -> {
            Store.User me = q.me();
            Store.Room room = s.room(q.longValue("rid"));
            long uid = q.longValue("touid");
            int action = q.intValue("action");
            if (!s.isManager(room, me.uid) || (action <= 2 && room.owner != me.uid)) throw new Fail(400, "没有权限");
            if (uid == room.owner) throw new Fail(400, "不能对房主操作");
            s.user(uid);
            switch (action) {
                case 1:
                    if (!room.managers.contains(uid)) room.managers.add(uid);
                    break;
                case 2:
                    room.managers.remove(uid);
                    break;
                case 3:
                    room.banned.add(uid);
                    break;
                case 4:
                    room.banned.remove(uid);
                    break;
                case 5:
                    room.kicked.put(uid, System.currentTimeMillis() + 600_000);
                    int seat = s.seatOf(room, uid);
                    if (seat >= 0) hangUp(room, seat, true);
                    s.presence.remove(uid);
                    break;
                default:
                    throw new Fail(400, "不支持的操作");
            }
            StubServer.broadcast(room.rid, 30, RoomManage.newBuilder().setUid(uid).setAction(action).build(), null);
            return new StubServer.Msg("操作成功", null);
        });
        StubServer.Route managers = q -> {
            Store.Room room = s.room(q.longValue("rid"));
            List<Object> list = new ArrayList<>();
            for (Long uid : room.managers) {
                Store.User u = s.users.get(uid);
                list.add(o("uid", u.uid, "nickname", u.nickname, "headimage", u.headimage, "wealth_level", u.wealth_level,
                        "user", onlineUser(s, room, u).get("user")));
            }
            return o("manager", list);
        };
        r.put("v1/room/manager", managers);
        r.put("v1/room/manager/v2", managers);
        r.put("v1/room/roomInfo", q -> {
            Store.Room room = s.room(q.longValue("rid"));
            List<Object> tags = new ArrayList<>();
            for (Map<String, Object> t : s.seed.tags) tags.add(o("tag_id", String.valueOf(((Number) t.get("tag_id")).intValue()), "name", t.get("name")));
            return o("room", o("tag_id", String.valueOf(room.tag_id), "cover", room.cover, "manager_count", room.managers.size(),
                    "topic", o("title", room.topic_title, "content", room.topic_content)), "tag_list", tags, "is_check", 0);
        });
        r.put("v1/room/updateRoomInfo", q -> {
            Store.Room room = manage(s, q);
            if (!q.str("tag_id").isEmpty()) room.tag_id = q.intValue("tag_id");
            if (!q.str("cover").isEmpty()) room.cover = q.str("cover");
            boolean topic = q.has("topic_title") || q.has("topic_content");
            if (q.has("topic_title")) room.topic_title = q.str("topic_title");
            if (q.has("topic_content")) room.topic_content = q.str("topic_content");
            if (topic) StubServer.broadcast(room.rid, 16, UpdateRoomTopic.newBuilder().setTitle(room.topic_title).setContent(room.topic_content).build(), null);
            return new StubServer.Msg("修改成功", null);
        });
        r.put("v1/room/updateRoomMod", q -> {
            Store.Room room = manage(s, q);
            room.chat_type = q.intValue("mod");
            StubServer.broadcast(room.rid, 15, UpdateRoomMod.newBuilder().setMod(room.chat_type).build(), null);
            return null;
        });
        // 1 locks with a password, 2 unlocks, 3 checks the password of the room the caller is in.
        StubServer.Route password = q -> {
            Store.User me = q.me();
            Store.Room room = s.room(q.longValue("rid"));
            int action = q.intValue("action");
            if (action == 3) {
                if (room.password != null && !room.password.equals(q.str("password"))) throw new Fail(900, "房间密码错误");
                return null;
            }
            if (!s.isManager(room, me.uid)) throw new Fail(400, "没有权限");
            if (action == 1 && !q.str("password").matches("\\d{4}")) throw new Fail(400, "请输入4位数字密码");
            room.password = action == 1 ? q.str("password") : null;
            StubServer.broadcast(room.rid, 13, RoomPassword.newBuilder().setIsLock(action == 1 ? 1 : 0).build(), null);
            return new StubServer.Msg(action == 1 ? "房间已上锁" : "房间已解锁", null);
        };
        r.put("v1/room/password", password);
        // Heart mode (status), each on-mic user's choice (position), the two sides' contributions.
        r.put("v1/room/mod/heart", q -> {
            Store.Room room = manage(s, q);
            room.heart_status = q.intValue("status");
            // the app's mode ids: 1 team PK, 2 heart (RoomModHelper)
            room.mod_id = room.heart_status == 0 ? 0 : 2;
            if (room.heart_status == 1) room.heartChoice.clear();
            clearIncome(room);
            StubServer.broadcast(room.rid, 24, RoomHeartMod.newBuilder().setType5(1).setModStatus2(room.heart_status).build(), null);
            return null;
        });
        r.put("v1/room/mod/heartChoose", q -> {
            Store.Room room = s.room(q.longValue("rid"));
            int seat = s.seatOf(room, q.me().uid);
            if (room.heart_status == 0) throw new Fail(400, "心动模式未开启");
            if (seat < 0) throw new Fail(400, "你不在麦上");
            int position = q.intValue("position");
            if (position < 1 || position >= Store.SEATS || position == seat) throw new Fail(400, "请选择其他麦位");
            room.heartChoice.put(seat, room.mics[position].uid);
            return null;
        });
        // Team PK on (1) or off (0), for a duration in minutes (the setting dialog's 10, 20 or 30), with a punishment;
        // 加时 (2) moves the running round's end on by its duration; 结束本轮 (3) ends it.
        r.put("v1/room/mod/pk", q -> {
            Store.Room room = manage(s, q);
            if (q.intValue("status") == 3) {
                pkEnd(s, room);
                return null;
            }
            if (q.intValue("status") == 2) {
                room.pk_over += room.pk_duration * 60_000L;
            } else {
                room.pk_status = q.intValue("status");
                room.mod_id = room.pk_status == 0 ? 0 : 1;
                room.pk_duration = q.intValue("duration");
                room.pk_punish = q.str("punish");
                room.pk_start = System.currentTimeMillis();
                room.pk_over = room.pk_start + room.pk_duration * 60_000L;
                clearIncome(room);
            }
            // a running round ends by itself at its end, unless that moved on meanwhile
            long over = room.pk_over;
            if (room.pk_status == 1) VideoPkRoutes.timer.schedule(() -> {
                synchronized (StubServer.class) {
                    pkDue(s, room, over);
                }
            }, over - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            StubServer.broadcast(room.rid, 23, pkMod(s, room, 1), null);
            return null;
        });
        r.put("v1/rank/room/sendDatingLeft", q -> o("users", GiftRoutes.pkSide(s, s.room(q.longValue("rid")), true)));
        r.put("v1/rank/room/sendDatingRight", q -> o("users", GiftRoutes.pkSide(s, s.room(q.longValue("rid")), false)));

        // Free, hot and bought backgrounds; a background is bought before it is worn.
        r.put("v1/room/bgList", q -> {
            Store.User me = q.me();
            List<Object> free = new ArrayList<>(), hot = new ArrayList<>(), mine = new ArrayList<>();
            for (Store.Background b : s.backgrounds.values()) {
                boolean has = b.price == 0 || me.boughtBackgrounds.contains(b.id);
                // type: "3" bought with coins, "4" for nobles; img_extend is the image file's extension.
                String type = "hot".equals(b.type) ? "3" : "noble".equals(b.type) ? "4" : "0";
                Map<String, Object> item = o("id", b.id, "type", type, "title", b.title, "img_extend", ext(b.backimg), "backimg", b.backimg,
                        "jump_url", "", "end_time_str", "", "is_has", has ? 1 : 0, "is_overdue", 0,
                        "skus", b.price == 0 ? new ArrayList<>() : Collections.singletonList(o("back_validity", b.validity, "back_price", b.price, "product_id", b.id)));
                ("free".equals(b.type) ? free : hot).add(item);
                if (has) mine.add(item);
            }
            return o("list", free, "hot", hot, "mine", mine);
        });
        r.put("v1/room/buyBg", q -> {
            Store.User me = q.me();
            Store.Background b = s.backgrounds.get(q.intValue("product_id"));
            if (b == null) throw new Fail(400, "背景不存在");
            if (me.boughtBackgrounds.contains(b.id)) throw new Fail(400, "已拥有该背景");
            if (me.money < b.price) throw new Fail(400990, "余额不足，请充值");
            me.money -= b.price;
            me.boughtBackgrounds.add(b.id);
            return new StubServer.Msg("购买成功", null);
        });
        r.put("v1/room/delBg", q -> {
            if (!q.me().boughtBackgrounds.remove(Integer.valueOf(q.intValue("back_id")))) throw new Fail(400, "没有该背景");
            return null;
        });
        r.put("v1/room/updateRoomBg", q -> {
            Store.Room room = manage(s, q);
            Store.Background b = s.backgrounds.get(q.intValue("back_id"));
            if (b == null) throw new Fail(400, "背景不存在");
            if (b.price > 0 && !s.users.get(room.owner).boughtBackgrounds.contains(b.id) && !q.me.boughtBackgrounds.contains(b.id))
                throw new Fail(400, "请先购买该背景");
            room.back_id = b.id;
            StubServer.broadcast(room.rid, 14, UpdateRoomBg.newBuilder().setBackId(b.id).setBackExt(ext(b.backimg)).build(), null);
            return new StubServer.Msg("背景已更换", null);
        });

        r.put("v1/room/music/set", q -> {
            Store.Room room = s.room(q.longValue("rid"));
            if (s.seatOf(room, q.me().uid) < 0 && !s.isManager(room, q.me.uid)) throw new Fail(400, "上麦后才能放歌");
            room.music_name = q.str("music_name");
            return null;
        });
        r.put("v1/room/music/recommend", q -> {
            List<Object> list = new ArrayList<>();
            for (Store.Music m : Store.page(new ArrayList<>(s.music.values()), q.page(), 20)) list.add(music(s, m));
            return o("recommend", list);
        });
        r.put("v1/room/music/search", q -> {
            String text = q.str("text").trim();
            List<Store.Music> found = new ArrayList<>();
            for (Store.Music m : s.music.values()) if (!text.isEmpty() && (m.name.contains(text) || m.singer.contains(text))) found.add(m);
            List<Object> list = new ArrayList<>();
            for (Store.Music m : Store.page(found, q.page(), 20)) list.add(music(s, m));
            return list;
        });
        r.put("v1/room/music/report", q -> {
            Store.Music m = s.music.get(q.str("music_id"));
            if (m == null) throw new Fail(400, "歌曲不存在");
            m.reports++;
            s.reports.add(o("kind", "music", "uid", q.me().uid, "music_id", m.music_id, "type", q.intValue("type"), "content", q.str("content")));
            return new StubServer.Msg("举报成功", null);
        });
        r.put("v1/room/music/isHave", q -> {
            for (Store.Music m : s.music.values()) if (m.md5.equals(q.str("file_md5"))) return o("music", o("music_id", Integer.parseInt(m.music_id)));
            return o("music", o("music_id", 0));
        });
        r.put("v1/room/music/upload", q -> {
            Store.User me = q.me();
            if (q.str("url").isEmpty() || q.str("name").isEmpty()) throw new Fail(400, "参数错误");
            Store.Music m = new Store.Music();
            m.music_id = String.valueOf(s.music.size() + 1);
            m.name = q.str("name");
            m.singer = q.str("artist");
            m.size = q.longValue("size");
            m.duration = q.longValue("duration");
            m.url = q.str("url");
            m.md5 = q.str("file_md5");
            m.uid = me.uid;
            s.music.put(m.music_id, m);
            return new StubServer.Msg("上传成功", o("music_id", Integer.parseInt(m.music_id)));
        });

        r.put("v1/room/share", q -> {
            Store.Room room = s.room(q.longValue("rid"));
            return share(s, room);
        });
        // The room's games; their pages are on this server.
        r.put("v1/room/hwdList", q -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : s.seed.games) {
                Map<String, Object> game = new HashMap<>(g);
                game.put("url", StubServer.baseUrl + g.get("url"));
                list.add(game);
            }
            return o("list", list);
        });

        // The anchor's video room.
        r.put("v1/room/video/live", q -> {
            Store.User me = q.me();
            Store.Room room = s.roomOf(me.uid);
            if (room == null || room.room_type != 2) throw new Fail(400, "你还不是视频主播");
            return o("room", o("owner", room.owner, "status", room.is_online, "video_line", 0, "room_type", room.room_type,
                    "open_live_city", room.open_city, "cover", room.cover, "rid", room.rid),
                    "room_topic", o("title", room.topic_title, "content", room.topic_content),
                    "domain", o("m_s", ""), "agora", agoraToken(room, me), "share", share(s, room));
        });
        // The video room management page: the title and both covers (reviewed: status 1).
        r.put("v1/room/video/manageInfo", q -> {
            Store.Room room = manage(s, q);
            return o("title", room.title, "cover", o("url", room.cover, "status", 1), "cover_erect", o("url", room.cover_erect, "status", 1));
        });
        r.put("v1/room/video/saveManage", q -> {
            Store.Room room = manage(s, q);
            if (q.str("title").trim().isEmpty()) throw new Fail(400, "标题不能为空");
            room.title = q.str("title");
            room.cover = q.str("cover");
            room.cover_erect = q.str("cover_erect");
            return null;
        });
        r.put("v1/room/video/randTopic", q -> o("topics", s.seed.videoTopics));
        r.put("v1/room/video/openLive", q -> {
            Store.Room room = manage(s, q);
            if (room.owner != q.me.uid) throw new Fail(400, "只能在自己的房间开播");
            if (!q.str("topic_title").isEmpty()) room.topic_title = room.title = q.str("topic_title");
            if (!q.str("cover").isEmpty()) room.cover = q.str("cover");
            room.open_city = q.str("open_city");
            room.is_online = 1;
            room.openedAt = System.currentTimeMillis();
            return null;
        });
        r.put("v1/room/video/downLive", q -> {
            Store.Room room = manage(s, q);
            if (room.owner != q.me.uid) throw new Fail(400, "只能结束自己的直播");
            long secs = room.is_online == 1 ? (System.currentTimeMillis() - room.openedAt) / 1000 : 0;
            if (room.is_online == 1) room.lives++;
            room.is_online = 0;
            VideoPkRoutes.liveEnded(s, room.rid);
            StubServer.broadcast(room.rid, 28, RoomEndLiving.newBuilder().setRid(room.rid).build(), null);
            // The fans gained in this live: those following now who followed since it began.
            long gained = s.fans(room.owner).stream().filter(f -> s.notices.stream().anyMatch(
                    n -> n.type == 1 && n.from == f && n.to == room.owner && n.time >= room.openedAt)).count();
            return o("live_summary", o("live_time_sec", secs, "live_times", room.lives, "fans", gained,
                    "greeting", "这是你的第" + room.lives + "场直播，辛苦了", "hot", room.hot));
        });
        VideoPkRoutes.register(r);
        // The relay's tokens: the caller's own room (source) and the room it joins (rid, destination).
        r.put("v1/room/video/stride/channel/token", q -> {
            Store.Room dst = s.room(q.longValue("rid")), mine = s.roomOf(q.me().uid);
            if (mine == null) throw new Fail(400, "请先开播");
            return o("src_token", agoraToken(mine, q.me), "dst_token", agoraToken(dst, q.me));
        });
    }

    static void enter(Store s, Store.User me, Store.Room room) {
        long was = s.roomNow(me.uid);
        if (was != 0 && was != room.rid) {
            Store.Room old = s.rooms.get(was);
            int seat = s.seatOf(old, me.uid);
            if (seat >= 0) hangUp(old, seat, false);
            old.applies.remove(me.uid);
        }
        Store.Presence p = new Store.Presence();
        p.rid = room.rid;
        p.seen = System.currentTimeMillis();
        s.presence.put(me.uid, p);
        LinkedHashSet<Long> history = (LinkedHashSet<Long>) s.roomHistory.computeIfAbsent(me.uid, k -> new LinkedHashSet<>());
        history.remove(room.rid);
        history.add(room.rid);
        s.count(me, "enter", 1);
        if (room.owner == me.uid) {
            room.is_online = 1;
            if (room.openedAt == 0) room.openedAt = System.currentTimeMillis();
        }
        // The room hears who came in.
        StubServer.broadcast(room.rid, 1, entered(s, room, me), null);
    }

    /** EnterRoom: who came in (level, noble level, worn car), with their relation to the host (follow, fan group, ban). */
    private static EnterRoom entered(Store s, Store.Room room, Store.User me) {
        Store.Member fan = s.member(me.uid, room.owner);
        return EnterRoom.newBuilder().setUid(me.uid).setNick(me.nickname).setAvatar(me.headimage)
                .setWealthLevel(me.wealth_level).setCreditLevel(me.credit_level).setIdentity(me.identity)
                .setIsManager(s.isManager(room, me.uid) ? 1 : 0).setIsHost(room.owner == me.uid ? 1 : 0)
                .setVNum(s.online(room).size()).setIsFollow(s.follows(me.uid, room.owner) ? 1 : 0)
                .setIsTrueLove(fan != null ? 1 : 0).setTrueLoveLevel(fan != null ? Store.level(fan.intimacy) : 0)
                .setTrueLoveName(s.users.get(room.owner).trueLoveTitle).setIsBan(room.banned.contains(me.uid) ? 1 : 0)
                .setNobleLevel(me.noble_id).setCar(me.car).build();
    }

    /** IM's after-join callback: a user who entered the room and now joins its group gets their own entry (with its follow state). */
    static void joinedGroup(String group, String user) {
        synchronized (StubServer.class) {
            Store s = StubServer.store;
            Store.Room room = group.matches("\\d+") ? s.rooms.get(Long.parseLong(group)) : null;
            Store.User me = user.matches("\\d+") ? s.users.get(Long.parseLong(user)) : null;
            Store.Presence p = me == null ? null : s.presence.get(me.uid);
            if (room != null && p != null && p.rid == room.rid)
                StubServer.broadcast(room.rid, 1, entered(s, room, me), Collections.singletonList(me.uid));
        }
    }

    /** IM's after-quit callback: a voice room whose owner leaves it (quits its group) ends; its listeners hear RoomEndLiving (28). */
    static void quitGroup(String group, String user) {
        synchronized (StubServer.class) {
            Store s = StubServer.store;
            Store.Room room = group.matches("\\d+") ? s.rooms.get(Long.parseLong(group)) : null;
            if (room == null || room.room_type == 2 || room.is_online == 0 || !String.valueOf(room.owner).equals(user)) return;
            room.is_online = 0;
            int seat = s.seatOf(room, room.owner);
            if (seat >= 0) room.mics[seat] = new Store.Mic();
            StubServer.broadcast(room.rid, 28, RoomEndLiving.newBuilder().setRid(room.rid).build(), null);
        }
    }

    /** EnterRoomRespData: the room as the caller sees it, with its share card, modes, charge state and RTC token. */
    static Map<String, Object> enterData(Store s, Store.Room room, Store.User me) {
        Store.User owner = s.users.get(room.owner);
        Store.Background bg = s.backgrounds.get(room.back_id);
        Store.Member fan = s.member(me.uid, room.owner);
        Map<String, Object> info = o("rid", room.rid, "owner", room.owner, "nickname", owner.nickname, "headimage", owner.headimage,
                "status", room.is_online, "room_type", room.room_type, "cover", room.cover, "mobile_live_title", room.title,
                "hot", room.hot, "open_time", String.valueOf(room.openedAt / 1000), "is_follow", s.follows(me.uid, room.owner),
                "is_black", s.blacks(me.uid).contains(room.owner) ? 1 : 0, "is_banspeek", room.banned.contains(me.uid),
                "is_manager", room.managers.contains(me.uid) ? 1 : 0, "is_host", room.owner == me.uid,
                "identity", String.valueOf(me.identity), "allow_mic", room.allow_mic, "user_count", s.online(room).size(),
                "fans_count", s.fans(room.owner).size(), "credit_level", owner.credit_level, "back_id", room.back_id,
                "back_ext", bg == null ? "" : ext(bg.backimg), "short_rid", room.short_rid, "topic_title", room.topic_title,
                "topic_content", room.topic_content, "chat_type", room.chat_type, "music_name", room.music_name,
                "is_have_redpack", s.hasRedPack(room), "isLock", room.password != null ? 1 : 0, "modId", room.mod_id,
                "is_truelove", fan != null ? 1 : 0, "truelove_level", fan != null ? Store.level(fan.intimacy) : 0,
                "truelove_brage", owner.trueLoveTitle, "user_iden", room.owner == me.uid ? 1 : room.managers.contains(me.uid) ? 2 : 0);
        return o("room", info, "activitys", s.seed.roomActivities, "share", share(s, room), "mod", mod(room),
                "agora", agoraToken(room, me), "owner_info", o("nickname", owner.nickname, "headimage", owner.headimage),
                "pay", WalletRoutes.chargeState(s, me, true));
    }

    /** A background's image extension ("png"), which the app puts into the image's address. */
    static String ext(String url) {
        return url.substring(url.lastIndexOf('.') + 1);
    }

    static Map<String, Object> share(Store s, Store.Room room) {
        return o("url", StubServer.baseUrl + "mobileapp/#/share?rid=" + room.rid, "image", room.cover, "title", room.title,
                "content", room.topic_content, "type", room.room_type, "rid", room.rid, "roomTitle", room.title);
    }

    static Map<String, Object> mod(Store.Room room) {
        long left = GiftRoutes.pkIncome(StubServer.store, room, true), right = GiftRoutes.pkIncome(StubServer.store, room, false);
        return o("mod_id", room.mod_id, "heart", o("mod_status", room.heart_status),
                "pk", o("mod_status", room.pk_status, "pk_result", pkResult(room, left, right), "update_time", room.pk_start / 1000,
                        "over_time", room.pk_over / 1000, "left_income", left, "right_income", right, "punish", room.pk_punish));
    }

    /** The room's team PK round (RoomPkMod, 23): its status, end and punishment, the two sides' incomes and, once it ended, who won. */
    static RoomPkMod pkMod(Store s, Store.Room room, int type) {
        long left = GiftRoutes.pkIncome(s, room, true), right = GiftRoutes.pkIncome(s, room, false);
        return RoomPkMod.newBuilder().setType(type).setModStatus(room.pk_status).setOverTime((int) (room.pk_over / 1000))
                .setPunish(room.pk_punish).setLeftIncome(left).setRightIncome(right).setPkResult(pkResult(room, left, right)).build();
    }

    /** A mode opened or closed clears the seats' incomes (开启游戏后，麦位积分将清空), and the room is told (22). */
    static void clearIncome(Store.Room room) {
        for (Store.Mic mic : room.mics) mic.income = 0;
        StubServer.broadcast(room.rid, 22, DeleteRoomMicIncome.newBuilder().setRid2(room.rid).setIsClear2(1).build(), null);
    }

    /** The round ends (结束本轮, or its end reached): its incomes stand, and the room is told who won (status 3). */
    static void pkEnd(Store s, Store.Room room) {
        room.pk_status = 3;
        room.pk_over = Math.min(room.pk_over, System.currentTimeMillis());
        StubServer.broadcast(room.rid, 23, pkMod(s, room, 1), null);
    }

    /** A running round whose end is at or before the time ends (the store a reset replaced is left alone). */
    static void pkDue(Store s, Store.Room room, long at) {
        if (s == StubServer.store && room.pk_status == 1 && room.pk_over <= at) pkEnd(s, room);
    }

    /** 1 the left side won, 2 the right (as VoiceLiveContentFragment reads it); 0 while the round runs, or for a draw. */
    static int pkResult(Store.Room room, long left, long right) {
        return room.pk_status != 3 || left == right ? 0 : left > right ? 1 : 2;
    }

    /** An RTC token for the room's channel (the RTC stand-in takes any). */
    static String agoraToken(Store.Room room, Store.User me) {
        return StubServer.sha256("agora|" + room.rid + "|" + me.uid).substring(0, 32);
    }

    static int fansOf(Store s, long anchor) {
        int n = 0;
        for (Store.Member m : s.members) if (m.anchor == anchor && m.expire > System.currentTimeMillis()) n++;
        return n;
    }

    /** The room given by rid, when the caller may manage it. */
    private static Store.Room manage(Store s, Req q) {
        Store.Room room = s.room(q.longValue("rid"));
        if (!s.isManager(room, q.me().uid)) throw new Fail(400, "没有权限");
        return room;
    }

    private static int freeSeat(Store.Room room) {
        for (int i = 1; i < Store.SEATS; i++) if (room.mics[i].uid == 0 && room.mics[i].is_lock == 0) return i;
        throw new Fail(400, "麦位已满");
    }

    private static void reserve(Store s, Store.Room room, int seat, long uid) {
        if (seat < 0 || seat >= Store.SEATS) throw new Fail(400, "麦位不存在");
        if (seat == 0 && room.owner != uid) throw new Fail(400, "主持麦位只能由房主使用");
        Store.Mic mic = room.mics[seat];
        if (mic.uid != 0 && mic.uid != uid) throw new Fail(400, "该麦位已有人");
        if (mic.is_lock == 1 && !s.isManager(room, uid)) throw new Fail(400, "该麦位已锁定");
        int old = s.seatOf(room, uid);
        if (old >= 0 && old != seat) room.mics[old] = new Store.Mic();
        mic.uid = uid;
        mic.pending = true;
        room.applies.remove(uid);
    }

    private static void hangUp(Store.Room room, int seat, boolean kicked) {
        long uid = room.mics[seat].uid;
        int lock = room.mics[seat].is_lock;
        room.mics[seat] = new Store.Mic();
        room.mics[seat].is_lock = lock;
        StubServer.broadcast(room.rid, 11, HangUpMic.newBuilder().setMicId(seat).setUid(uid).setIsKickMic(kicked ? 1 : 0).build(), null);
    }

    static List<Object> onlineUsers(Store s, Store.Room room, int page, boolean offMicOnly) {
        List<Long> uids = s.online(room);
        uids.sort((a, b) -> Long.compare(s.users.get(b).wealth_level, s.users.get(a).wealth_level));
        List<Object> out = new ArrayList<>();
        for (Long uid : Store.page(uids, page, 20))
            if (!offMicOnly || s.seatOf(room, uid) < 0) out.add(onlineUser(s, room, s.users.get(uid)));
        return out;
    }

    /** UserInfoOnlineEntity */
    static Map<String, Object> onlineUser(Store s, Store.Room room, Store.User u) {
        Store.Member fan = s.member(u.uid, room.owner);
        Map<String, Object> user = o("uid", u.uid, "nickname", u.nickname, "headimage", u.headimage, "identity", u.identity,
                "is_stealth", 0, "wealth_level", u.wealth_level, "is_manager", s.isManager(room, u.uid), "is_new", 0,
                "credit_level", u.credit_level);
        if (u.frame != 0) user.put("avatar_frame", String.valueOf(u.frame));
        return o("user", user, "relation", o("is_true_love", fan != null ? 1 : 0, "true_love_level", fan != null ? Store.level(fan.intimacy) : 0,
                "true_love_name", s.users.get(room.owner).trueLoveTitle), "noble", o("level", u.noble_id));
    }

    private static Map<String, Object> music(Store s, Store.Music m) {
        Store.User u = s.users.get(m.uid);
        return o("music_id", m.music_id, "music_name", m.name, "music_singer", m.singer, "music_duration", String.valueOf(m.duration),
                "music_size", String.valueOf(m.size), "music_url", m.url, "user", u == null ? null : s.user(u, null));
    }
}
