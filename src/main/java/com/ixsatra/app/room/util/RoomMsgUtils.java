/*
 * Static helpers for room chat. They build ChatMsgEntity objects around protobuf bodies and decide
 * whether the current user may send a chat line. They also convert user data between UserEntity,
 * SocketUser and EnterRoom. checkSendable keeps its rate limit in static fields shared by all
 * callers and updates them only when a send is allowed.
 */
package com.ixsatra.app.room.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.room.pb.EnterRoom;
import com.ixsatra.room.pb.RoomSystemMsg;
import com.ixsatra.room.pb.SocketUser;
import com.ixsatra.room.pb.UpdateRoomTopic;
import com.ixsatra.iuzb.room.model.entity.im.ChatMsgEntity;

public class RoomMsgUtils {
    /**
     * Time of the last allowed send in epoch milliseconds. It starts at 0, so the first rate check
     * passes.
     */
    private static long lastSendTime;
    private static long speakIntervalMs;
    private static String lastMessage;

    /**
     * type goes on the entity, while level becomes the protobuf body's own type field.
     */
    public static ChatMsgEntity createSystemMsg(int type, String content, int level) {
        ChatMsgEntity msg = new ChatMsgEntity();
        msg.type = type;
        RoomSystemMsg body = RoomSystemMsg.newBuilder().setContent(content).setType(level).build();
        msg.pbBody = body;
        return msg;
    }

    /**
     * Logs on every call. Returns true only when both the entity and its protobuf body are
     * present.
     */
    public static boolean isValidMsg(ChatMsgEntity message) {
        Logger.logError("chatMsg");
        return message != null && message.pbBody != null;
    }

    /**
     * Example: wealth level 5 gives a 1500 ms interval, so after a send at 10000 an attempt at
     * 11200 is refused. A refused attempt leaves lastSendTime unchanged, so the wait is measured
     * from the last allowed send. Users with a nonzero is_anchor skip the rate and length limits
     * but not the ban check. For other users the message must be non-null, because its length is
     * read.
     */
    public static boolean checkSendable(String message) {
        UserEntity user = AppGlobalState.currentUser;
        if (user == null) {
            ToastUtils.showShort("当前账号未登陆！");
            return false;
        }
        long now = System.currentTimeMillis();
        // Wealth 0 waits 3000 ms and levels 1 to 8 wait 1500 ms; any other value, including 9 and
        // above, waits 1000 ms.
        if (user.getWealth_level() == 0) {
            speakIntervalMs = 3000;
        } else if (user.getWealth_level() >= 1 && user.getWealth_level() <= 8) {
            speakIntervalMs = 1500;
        } else {
            speakIntervalMs = 1000;
        }
        if (user.getIs_anchor() == 0) {
            if (now - lastSendTime < speakIntervalMs) {
                // Below level 4, the toast suggests that levelling up shortens the wait.
                if (user.getWealth_level() < 4) {
                    ToastUtils.showShort("您说话太快了，升级后发言频率可提高哦。");
                } else {
                    ToastUtils.showShort("您说话太快了，坐下来喝杯茶吧");
                }

                return false;
            }
            // Below wealth 3 the limit is 15 characters; from 3 upward it is 50.
            if (user.getWealth_level() < 3 && message.length() > 15) {
                ToastUtils.showShort("3富以下最多输入15个字");
                return false;
            }
            if (user.getWealth_level() >= 3) {
                if (message.length() > 50) {
                    ToastUtils.showShort("聊天最多输入50个字");
                    return false;
                }
            }
        }
        // Reads the user again through getCurrentUser rather than using the local user.
        if (AppGlobalState.getCurrentUser().getIs_banspeek() == 1) {
            ToastUtils.showShort("您已经被禁言");
            return false;
        }
        lastMessage = message;
        lastSendTime = System.currentTimeMillis();
        return true;
    }

    /**
     * A null user gives null. The avatar, true love name and badges are set only when present,
     * because protobuf setters reject null. os is always set to 1.
     */
    public static SocketUser toSocketUser(UserEntity user) {
        if (user == null) return null;
        SocketUser.Builder builder = SocketUser.newBuilder();
        builder.setUid(user.getUid());
        builder.setNick(user.getNickname());

        if (!TextUtils.isEmpty(user.getHeadimage())) {
            builder.setAvatar(user.getHeadimage());
        }
        builder.setCreditLevel(user.getCredit_level());
        builder.setWealthLevel(user.getWealth_level());
        builder.setNobleLevel(user.getNoble_id());
        builder.setIsTrueLove(user.getIs_truelove());
        builder.setTrueLoveLevel(user.getTruelove_level());
        if (!TextUtils.isEmpty(user.getTrue_love_brage())) {
            builder.setTrueLoveName(user.getTrue_love_brage());
        }
        builder.setIsNew(user.getIs_new_user());

        builder.setCar(user.getCar_id());
        builder.setOs(1);
        builder.setIdentity(user.getIdentity());

        builder.setIsStealth(user.getStealth());
        if (!ObjectUtils.isEmpty(user.user_badge)) {
            builder.addAllBadge(user.user_badge);
        }
        builder.setIsHost(user.getIs_anchor());
        builder.setIsManager(user.getIs_manager());
        return builder.build();
    }

    /**
     * Copies only some fields, so avatar, car, stealth and host flags are not carried over. The
     * argument must be non-null.
     */
    public static UserEntity toUserEntity(SocketUser user) {
        UserEntity userEntity = new UserEntity();
        userEntity.setUid(user.getUid());
        userEntity.setNickname(user.getNick());

        userEntity.setIdx(user.getIdx());
        userEntity.setCredit_level(user.getCreditLevel());
        userEntity.setNoble_id(user.getNobleLevel());
        userEntity.setWealth_level(user.getWealthLevel());
        userEntity.setIs_manager(user.getIsManager());
        userEntity.setUser_badge(user.getBadgeList());
        userEntity.setIdentity(user.getIdentity());
        userEntity.setIs_truelove(user.getIsTrueLove());
        return userEntity;
    }

    /**
     * Copies every listed field directly, relying on protobuf getters to return defaults rather
     * than null.
     */
    public static SocketUser enterRoomToSocketUser(EnterRoom enterRoom) {
        return SocketUser.newBuilder()
                .setUid(enterRoom.getUid())
                .setNick(enterRoom.getNick())
                .setIdx(enterRoom.getIdx())
                .setCreditLevel(enterRoom.getCreditLevel())
                .setNobleLevel(enterRoom.getNobleLevel())
                .setCar(enterRoom.getCar())
                .setWealthLevel(enterRoom.getWealthLevel())
                .setIdentity(enterRoom.getIdentity())
                .setIsStealth(enterRoom.getIsStealth())
                .setIsManager(enterRoom.getIsManager())
                .addAllBadge(enterRoom.getBadgeList())
                .setAvatar(enterRoom.getAvatar())
                .setIsTrueLove(enterRoom.getIsTrueLove())
                .setTrueLoveName(enterRoom.getTrueLoveName())
                .setTrueLoveLevel(enterRoom.getTrueLoveLevel())
                .setIsNew(enterRoom.getIsNew())
                .setIsHost(enterRoom.getIsHost())
                .build();
    }

    /**
     * Uses message type 16, which isFilteredType also reports as true.
     */
    public static ChatMsgEntity createTopicMsg(String topic) {
        ChatMsgEntity msg = new ChatMsgEntity();
        msg.type = 16;
        UpdateRoomTopic body = UpdateRoomTopic.newBuilder().setTitle(topic).build();
        msg.pbBody = body;
        return msg;
    }

    // Returns true for the room message types listed below.
    public static boolean isFilteredType(int type) {
        return type == 21
                || type == 1109
                || type == -33
                || type == 1
                || type == 19
                || type == -99
                || type == 18
                || type == 27
                || type == 74
                || type == 90
                || type == 78
                || type == 16
                || type == 33
                || type == 26;
    }
}
