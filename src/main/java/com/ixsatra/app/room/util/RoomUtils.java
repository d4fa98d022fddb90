/*
 * Static helpers for a live voice and video room. They keep RoomManager's shared mic slot list and
 * its micState field in step with socket messages (up mic, hang up, slot change, mute, gift), and
 * they answer permission questions from micState, the current user's identity and the room owner.
 * They also build display strings, share entries and image addresses, and forward calls to
 * RoomLiveManager and AgoraServiceManager. The slot handlers index the mic list by mic id, so each
 * slot's position must equal its micId. updateMicOnUp and updateMicOnHangUp call setMicState, so
 * checks made after a message see the new state. isNewerUpdate and release share the static
 * lastUpdateTime.
 */
package com.ixsatra.app.room.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.BaseEvent;
import com.ixsatra.iuzb.arch.mvvm.event.EventCenter;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.FuncResEntity;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.umeng.Platform;
import com.ixsatra.app.common.utils.DecimalUtils;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.room.pb.ApplyMic;
import com.ixsatra.room.pb.ChangeMicPosition;
import com.ixsatra.room.pb.GiftSend;
import com.ixsatra.room.pb.HangUpMic;
import com.ixsatra.room.pb.MuteRoomMic;
import com.ixsatra.room.pb.RoomManage;
import com.ixsatra.room.pb.SocketUser;
import com.ixsatra.room.pb.SpeakMsg;
import com.ixsatra.room.pb.SuccessUpMic;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.ApplyMicEntity;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.model.entity.PromptEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.im.ChatMsgEntity;
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraServiceManager;
import com.ixsatra.iuzb.room.ui.RoomManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 直播间工具类。
 */
public class RoomUtils {

    private static final String TAG = "j";
    /**
     * Expected slot count. isMicListValid and isCurrentMicMuted reject any mic list whose size
     * differs from it.
     */
    private static final int MIC_COUNT = 9;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DOUBLE = 2;
    public static final int MODE_TRIPLE = 3;

    public static final String IMAGE_SUFFIX_FIXED_WIDTH = "?imageView2/1/w/";
    public static final String IMAGE_SUFFIX_AUTO_WIDTH = "?imageView2/0/w/";

    private static final String CUSTOMER_SERVICE_TAG = "『在线客服QQ』";
    /**
     * Name of the single SharedPreferences file that saveEffectState and loadEffectState use,
     * under the key "state".
     */
    private static final String PREFS_NAME = "live_room_effect_sp";

    public static final String[] NOBLE_NAMES = {"骑士", "男爵", "子爵", "伯爵", "侯爵", "公爵", "亲王", "至尊王者"};
    public static final String[] NOBLE_PENDANT_SVGAS = {"noble_pendant_houjue.svga", "noble_pendant_gongjue.svga",
            "noble_pendant_qinwang.svga", "noble_pendant_zhizun.svga"};
    public static final int[] COUNTDOWN_ICONS = {R.mipmap.ic_video_prepare_countdown_1,
            R.mipmap.ic_video_prepare_countdown_2, R.mipmap.ic_video_prepare_countdown_3};
    /**
     * SHARE_ICONS, SHARE_ICONS_SELECTED, SHARE_OPEN_TIPS and SHARE_CLOSED_TIPS are parallel
     * four-entry arrays. Index i names the same share target in each, in the order of the first
     * four entries of buildShareFuncList.
     */
    public static final int[] SHARE_ICONS = {R.mipmap.ic_room_live_prepare_share_wx,
            R.mipmap.ic_room_live_prepare_share_wxfrend, R.mipmap.ic_room_live_prepare_share_qq,
            R.mipmap.ic_room_live_prepare_share_qzone};
    public static final int[] SHARE_ICONS_SELECTED = {R.mipmap.ic_room_live_prepare_share_wx_sel,
            R.mipmap.ic_room_live_prepare_share_wxfriend_sel, R.mipmap.ic_room_live_prepare_share_qq_sel,
            R.mipmap.ic_room_live_prepare_share_qzone_sel};
    public static final String[] SHARE_OPEN_TIPS = {"开启分享微信好友", "开启分享微信朋友圈", "开启分享QQ好友", "开启分享QQ空间"};
    public static final String[] SHARE_CLOSED_TIPS = {"已关闭分享微信好友", "已关闭分享微信朋友圈", "已关闭分享QQ好友",
            "已关闭分享QQ空间"};

    /**
     * True only when a user is logged in, the room is non-null, its room_type is 3 and its owner
     * uid is the current user.
     */
    public static boolean isOwnerRoom(RoomInfoEntity roomInfo) {
        if (!AppGlobalState.isLoggedIn() || roomInfo == null) {
            return false;
        }
        if (roomInfo.getRoom_type() == 3) {
            return UserUtils.isSelfUid(roomInfo.getOwner());
        }
        return false;
    }

    /**
     * For a logged-in user in a room of type 1, the answer is whether RoomManager's mic mode is 1
     * (isSelfOnMic). Any other room type gives false.
     */
    public static boolean isSpecialRoomActive(RoomInfoEntity roomInfo) {
        if (!AppGlobalState.isLoggedIn() || roomInfo == null) {
            return false;
        }
        if (isRoleOne(roomInfo.getRoom_type())) {
            return isSelfOnMic();
        }
        return false;
    }

    /**
     * The cache may mix slot entries with other objects, so the loop skips anything that is not a
     * MicInfoEntity. It returns the first slot whose uid equals the current user's uid, or null.
     */
    public static MicInfoEntity findSelfMic(List<Object> micCache) {
        for (int i = 0; i < micCache.size(); i++) {
            if (micCache.get(i) instanceof MicInfoEntity) {
                MicInfoEntity micInfoEntity = (MicInfoEntity) micCache.get(i);
                if (micInfoEntity.getUid() == AppGlobalState.currentUser.getUid()) {
                    return micInfoEntity;
                }
            }
        }
        return null;
    }

    /**
     * Copies into a new entity the same seven seat fields that updateMicOnUp writes into an
     * existing slot, plus the mic id.
     */
    public static MicInfoEntity toMicInfo(SuccessUpMic mic) {
        MicInfoEntity entity = new MicInfoEntity();
        entity.setUid(mic.getUid());
        entity.setNickname(mic.getNick());
        entity.setHeadimage(mic.getAvatar());
        entity.setIs_mute(mic.getMicMute());
        entity.setIncome(mic.getMicIncome());
        entity.setAvatar_frame(mic.getAvatarFrame());
        entity.setFrame_ratio(mic.getFrameRatio());
        entity.setMicId(mic.getMicId());
        return entity;
    }

    /**
     * Groups chat messages by the sender uid of their SpeakMsg body, creating the per-sender list
     * the first time that uid is seen. The body must be a SpeakMsg or the cast throws.
     */
    public static void addChatMsg(HashMap<Long, List<ChatMsgEntity>> mChatMsgMap, ChatMsgEntity chatMsg) {
        SpeakMsg speakMsg = (SpeakMsg) chatMsg.pbBody;
        // 根据uid会话
        List<ChatMsgEntity> userChats = mChatMsgMap.get(speakMsg.getSender().getUid());
        if (userChats == null) {
            userChats = new ArrayList<>();
            userChats.add(chatMsg);
            mChatMsgMap.put(speakMsg.getSender().getUid(), userChats);
        }
        userChats.add(chatMsg);
    }


    /**
     * Looks in the slot user's message list for an emoji message matching the emoji currently
     * stored on the slot. A missing or empty list gives null.
     */
    public static ChatMsgEntity findAndClearEmojiMsg(HashMap<Long, List<ChatMsgEntity>> mChatMsgMap, MicInfoEntity model) {
        List<ChatMsgEntity> emojiChat = mChatMsgMap.get(model.getUid());
        if (emojiChat == null || ObjectUtils.isEmpty(emojiChat)) {
            return null;
        }
        for (ChatMsgEntity chatMsgEntity : emojiChat) {
            SpeakMsg msg = (SpeakMsg) chatMsgEntity.pbBody;
            // A match needs both the emoji id and its result value to be equal, so the same emoji
            // with a different result is not matched.
            if (msg.getEmoj().getEmojId() == model.emoj.getEmojId() && msg.getEmoj().getResult() == model.emoj.getResult()) {
                // On a match, the user's whole list is cleared, not just the matched entry, and
                // the matched message is returned.
                emojiChat.clear();
                return chatMsgEntity;
            }
        }
        return null;
    }

    /**
     * Copies only uid, avatar and nickname into an apply-list row.
     */
    public static ApplyMicEntity.ListBean toApplyBean(ApplyMic lover) {
        ApplyMicEntity.ListBean listBean = new ApplyMicEntity.ListBean();
        listBean.setUid(lover.getUid());
        listBean.setHeadimage(lover.getHeadimage());
        listBean.setNickname(lover.getNickname());
        return listBean;
    }

    /**
     * 同步麦位
     */
    public static ChangeMicPosition syncMicPosition(ChangeMicPosition changed) {
        // Applies a slot move to RoomManager's list in place. If the reported source slot does not
        // hold the moving uid, the list is searched and a corrected message is returned, so
        // callers should use the returned value rather than the argument.
        List<MicInfoEntity> micInfoEntities = RoomManager.getInstance().getMicList();
        MicInfoEntity fromMic = micInfoEntities.get(changed.getFromMicId());
        // Slots 0 to 4 and slots 5 and up form two groups. A move across the boundary (for example
        // 3 to 6) clears the hat info on the reported source slot.
        if ((changed.getFromMicId() < 5) && changed.getToMicId() >= 5 || (changed.getFromMicId() >= 5) && changed.getToMicId() < 5) {
            fromMic.clearHatInfo();
        }
        // Normal path: the base info of the source slot is copied onto the target slot, and then
        // the source slot is reset.
        if (fromMic.getUid() == changed.getUid()) {
            MicInfoEntity needSwapMic = micInfoEntities.get(changed.getFromMicId());
            MicInfoEntity toInfoEntity = micInfoEntities.get(changed.getToMicId());
            toInfoEntity.updateBaseMicInfo(needSwapMic);
            needSwapMic.downMicReset();
        } else {
            // Out-of-sync path. For example, a message says 2 to 6 for uid 100, but uid 100 sits
            // in slot 4. Slot 6 then takes slot 4's info, slot 4 is reset, and the message is
            // returned as 4 to 6.
            com.ixsatra.iuzb.arch.mvvm.log.Logger.logBugFix("-- change mic user pos not sync ---");
            int oldPos;
            for (int i = 0; i < micInfoEntities.size(); i++) {
                MicInfoEntity micInfoEntity = micInfoEntities.get(i);
                if (micInfoEntity.getUid() == changed.getUid()) {//找到上麦的用户，然后更新，防止更新数据错乱
                    MicInfoEntity toInfoEntity = micInfoEntities.get(changed.getToMicId());
                    toInfoEntity.updateBaseMicInfo(micInfoEntity);
                    oldPos = i;
                    micInfoEntity.downMicReset();
                    // Returns at once with the corrected source index, so the self-slot lookup
                    // below runs only when no slot held the uid or the normal path was taken.
                    return changed.toBuilder().setFromMicId(oldPos).setToMicId(changed.getToMicId()).build();//重新构建数据
                }
            }
        }
        // Runs after the source slot was reset on the normal path, so it tests the uid the slot
        // holds after downMicReset.
        if (UserUtils.isSelfUid(fromMic.getUid())) {
            RoomManager.getInstance().findMyMicIndex();
        }
        return changed;
    }

    /**
     * Seats a user after a successful up-mic message. It returns {new micId, previous micId or
     * -1}. For example, a user moving from slot 3 to slot 5 gives {5, 3}.
     */
    public static int[] updateMicOnUp(SuccessUpMic successUpMic) {
        int[] res = new int[]{-1, -1};
        MicInfoEntity mine = null;
        List<MicInfoEntity> micInfoList = RoomManager.getInstance().getMicList();
        for (MicInfoEntity micInfoEntity : micInfoList) {
            if (micInfoEntity.getUid() == successUpMic.getUid()) {
                mine = micInfoEntity;
                break;
            }
        }
        // If the user held no slot, the target slot is taken by list index. This relies on the
        // list index being equal to micId.
        if (mine == null) {
            mine = micInfoList.get(successUpMic.getMicId());
        } else if (mine.getMicId() != successUpMic.getMicId()) {
            res[1] = mine.getMicId();
            mine.downMicReset();
            mine = micInfoList.get(successUpMic.getMicId());
        }
        res[0] = successUpMic.getMicId();
        mine.setUid(successUpMic.getUid());
        mine.setNickname(successUpMic.getNick());
        mine.setHeadimage(successUpMic.getAvatar());
        mine.setIs_mute(successUpMic.getMicMute());
        mine.setIncome(successUpMic.getMicIncome());
        mine.setAvatar_frame(successUpMic.getAvatarFrame());
        mine.setFrame_ratio(successUpMic.getFrameRatio());
        // For the current user, the background flag is set and micState becomes 0 on slot 0 and 1
        // on any other slot. setMicState also posts the refresh events.
        if (UserUtils.isSelfUid(successUpMic.getUid())) {
            AppGlobalState.setInBackground(true);
            //更新状态
            if (successUpMic.getMicId() == 0) {
                setMicState(0);
            } else {
                setMicState(1);
            }
        }
        return res;
    }

    /**
     * Clears a slot after a hang-up message and returns {micId of the reported slot, index
     * actually cleared or -1}. For the current user, micState becomes -1 before the list changes.
     */
    public static int[] updateMicOnHangUp(HangUpMic hangUpMic) {
        //如果自己下麦
        if (UserUtils.isSelfUid(hangUpMic.getUid())) {
            setMicState(-1);
        }
        int[] res = new int[]{-1, -1};
        List<MicInfoEntity> micInfoEntities = RoomManager.getInstance().getMicList();

        MicInfoEntity micInfoEntity = micInfoEntities.get(hangUpMic.getMicId());
        res[0] = micInfoEntity.getMicId();
        // Normal case: the reported slot holds the uid, so res[1] stays -1.
        if (micInfoEntity.getUid() == hangUpMic.getUid()) {
            micInfoEntity.downMicReset();
        } else {
            // Out of sync: the first slot holding the uid is reset and its index is put in res[1].
            // If no slot holds the uid, nothing is reset and res[1] stays -1.
            com.ixsatra.iuzb.arch.mvvm.log.Logger.logBugFix("mic pos not sync ");
            for (int i = 0; i < micInfoEntities.size(); i++) {
                MicInfoEntity micInfo = micInfoEntities.get(i);
                if (micInfo.getUid() == hangUpMic.getUid()) {
                    micInfo.downMicReset();
                    res[1] = i;
                    return res;
                }
            }
        }
        return res;
    }

    /**
     * For the current user, local audio is muted or unmuted through Agora to follow isMute. It
     * then updates the first slot holding the uid and returns that slot's micId.
     */
    public static int applyRoomMute(MuteRoomMic muteRoomMic) {
        if (UserUtils.isSelfUid(muteRoomMic.getUid())) {
            // A toast appears only when isByMute is 1. A self-initiated mute changes audio
            // silently.
            if (muteRoomMic.getIsByMute() == 1) {
                ToastUtils.showShort(
                        muteRoomMic.getIsMute() == 1 ? R.string.tips_by_anchor_mute : R.string.tips_by_anchor_open_mic);
            }
            AgoraServiceManager.getInstance().setMuteLocalAudio(muteRoomMic.getIsMute() == 1, null);
        }
        List<MicInfoEntity> micInfoEntities = RoomManager.getInstance().getMicList();
        for (int i = 0; i < micInfoEntities.size(); i++) {
            MicInfoEntity micInfoEntity = micInfoEntities.get(i);
            // The -1 check keeps a mute message for uid -1 from matching slots whose uid is -1.
            if (micInfoEntity.getUid() != -1 && micInfoEntity.getUid() == muteRoomMic.getUid()) {
                micInfoEntity.setIs_mute(muteRoomMic.getIsMute());
                // The speaking flag is the inverse of the new mute flag, so a muted seat never
                // shows as speaking.
                micInfoEntity.setSpeak(!(micInfoEntity.getIs_mute() == 1));
                return micInfoEntity.getMicId();
            }
        }
        // Returns 0 when no slot holds the uid.
        return 0;
    }

    /**
     * Forwards the room entity to RoomLiveManager.connectSocketSource. It does not change room
     * fields here.
     */
    public static void updateRoomInfo(RoomInfoEntity roomInfoEntity) {
        com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager.getInstance().connectSocketSource(roomInfoEntity);
    }

    public static void setFloatVisible(boolean isVisible) {
        // Forwards the flag to RoomLiveManager.joinVideoChannel.
        com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager.getInstance().joinVideoChannel(isVisible);
    }

    public static void showFloatWindow() {
        // showFloatWindow and hideFloatWindow only start or stop the RoomLiveManager mic
        // heartbeat.
        com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager.getInstance().startMicHeart();//开启心跳
    }

    public static void hideFloatWindow() {
        com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager.getInstance().stopMicHeart();//停止心跳
    }

    /**
     * 刷新房间列表
     */
    public static void notifyRoomRefresh() {
        // Event type 400 on HOME_REFRESH is what listeners receive for this refresh.
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.eventType = 400;
        EventCenter.getInstance().post(EventKeys.HOME_REFRESH, baseEvent);
    }

    /**
     * Stores the selected room's cover (or its owner avatar when the cover is empty) in
     * AppGlobalState. It returns false with a toast when no room is selected or both images are
     * empty.
     */
    public static boolean setFloatData() {
        //设置悬浮窗封面，无封面时使用头像
        RoomInfoEntity selectedRoom = RoomManager.getInstance().getSelectedRoom();
        com.ixsatra.iuzb.arch.mvvm.log.Logger.logError("Float", "----setFloatData-----" + selectedRoom);
        if (selectedRoom != null) {
            AppGlobalState.setLastLogMessage(TextUtils.isEmpty(selectedRoom.getCover()) ? selectedRoom.getHeadimage() : selectedRoom.getCover());
            // Success is judged by reading AppGlobalState.lastLogMessage after the setter, not by
            // the local value.
            if (!TextUtils.isEmpty(AppGlobalState.lastLogMessage)) {
                return true;
            }
        }
        ToastUtils.showShort("房间数据异常!");
        return false;
    }

    /**
     * Float live means RoomLiveManager reports room type 2. isUserOnMic and canManageRoom take
     * their float branch on this.
     */
    public static boolean isFloatLive() {
        return com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager.getInstance().getRoomType() == 2;
    }

    /**
     * Builds a fresh list each call: four share entries with types 2 to 5 in fixed order, then an
     * invite entry of type 1.
     */
    public static List<FuncResEntity> buildShareFuncList() {
        List<FuncResEntity> resEntities = new ArrayList<>();
        FuncResEntity wx = new FuncResEntity();
        wx.setName("微信");
        wx.setSharePlatform(Platform.WECHAT);
        wx.setRes(R.mipmap.ic_live_room_share_wechat);
        wx.setType(2);
        resEntities.add(wx);
        FuncResEntity fx = new FuncResEntity();
        fx.setSharePlatform(Platform.CIRCLE);
        fx.setName("朋友圈");
        fx.setType(3);
        fx.setRes(R.mipmap.ic_live_room_share_circle);
        resEntities.add(fx);
        FuncResEntity qq = new FuncResEntity();
        qq.setSharePlatform(Platform.QQ);
        qq.setName("QQ");
        qq.setType(4);
        qq.setRes(R.mipmap.ic_live_room_share_qq);
        resEntities.add(qq);
        FuncResEntity qzone = new FuncResEntity();
        qzone.setSharePlatform(Platform.QZONE);
        qzone.setName("QQ空间");
        qzone.setType(5);
        qzone.setRes(R.mipmap.ic_live_room_share_qzone);
        resEntities.add(qzone);

        // The invite entry sets no share platform, so its type alone marks it.
        FuncResEntity invate = new FuncResEntity();
        invate.setName("邀请加入");
        invate.setType(1);
        invate.setRes(R.mipmap.ic_live_room_invate);
        resEntities.add(invate);
        return resEntities;
    }

    /**
     * 聊天界面背景图地址：背景编号 + 屏幕规格后缀 + ".png"
     */
    public static String buildBackImageUrl(int num) {
        // The background number and screen suffix are joined directly. For example, num 3 on a
        // screen that gives "_h" ends in "3_h.png".
        return "http://upload.roomhost.example/resource/mobile/image/backimg/" + num + getScreen() + ".png";
    }

    /**
     * 房间背景图地址：房间ID + "." + type + mType + w + "/h/" + h
     */
    public static String buildRoomBackUrl(int id, int w, int h, String type, String mType) {
        // Pieces are joined with no separator between type, mType and w. For example, id 12, type
        // "jpg", mType IMAGE_SUFFIX_FIXED_WIDTH, w 720 and h 1280 give a path ending "12.jpg"
        // followed by that suffix and "720/h/1280".
        return "http://file1.roomhost.example/roombackimg/"
                + id
                + "." + type
                + mType + w
                + "/h/" + h;
    }

    /**
     * Picks the reference aspect ratio nearest to the screen's height divided by its width and
     * returns its suffix: 16:9 "_n", 2:1 "_m", 19:9 "_h", 13:6 "_xh". All values are rounded to
     * six places first so they compare on the same scale.
     */
    public static String getScreen() {
        //根据屏幕高宽比返回 "_n/_m/_h/_xh"
        float img_16_9 = new BigDecimal(16 / 9f).setScale(6, BigDecimal.ROUND_HALF_UP).floatValue();
        float img_2_1 = new BigDecimal(2 / 1f).setScale(6, BigDecimal.ROUND_HALF_UP).floatValue();
        float img_19_9 = new BigDecimal(19 / 9f).setScale(6, BigDecimal.ROUND_HALF_UP).floatValue();
        float img_13_6 = new BigDecimal(13 / 6f).setScale(6, BigDecimal.ROUND_HALF_UP).floatValue();
        // Height over width. On a 2340×1080 screen this is 2.166667, which equals the rounded 13:6
        // value, so "_xh" is chosen. A landscape reading below 1 lands nearest to 16:9. A zero
        // width makes the ratio infinite, and the BigDecimal constructor then throws
        // NumberFormatException.
        float mCurrentRatio = (float) ScreenUtils.getScreenHeight() / (float) ScreenUtils.getScreenWidth();
        float ratio = new BigDecimal(mCurrentRatio).setScale(6, BigDecimal.ROUND_HALF_UP).floatValue();
        float ratios[] = {img_16_9, img_2_1, img_19_9, img_13_6};
        float diff = Math.abs(ratio - ratios[0]);
        int position = 0;
        for (int i = 1; i < ratios.length; i++) {
            // Strict less-than keeps the earlier ratio on a tie. A screen exactly halfway between
            // 16:9 and 2:1 gets "_n".
            if (Math.abs(ratio - ratios[i]) < diff) {
                position = i;
                diff = Math.abs(ratio - ratios[i]);
            }
        }
        if (ratios[position] == img_16_9) {
            return "_n";
        }
        if (ratios[position] == img_2_1) {
            return "_m";
        }
        if (ratios[position] == img_19_9) {
            return "_h";
        }
        if (ratios[position] == img_13_6) {
            return "_xh";
        }
        return "_n";
    }


    public static int parseGameType(String gameType) {
        if ("heartgame".equals(gameType)) {
            return 1;
        } else if ("teamgame".equals(gameType)) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * A slot counts as occupied when its uid is anything but -1.
     */
    public static boolean hasMicUser(List<MicInfoEntity> micList) {
        for (int i = 0; i < micList.size(); i++) {
            if (micList.get(i).getUid() != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds an HTML-styled line for the gift. The sender name goes through
     * UserUtils.displayNameWithType with the stealth flag. The bitmap half of the pair is always
     * null here.
     */
    public static Pair<String, Bitmap> buildGiftMessage(GiftSend giftSend) {
        String giftMessage = null;
        if (giftSend.getIsAll() == 1) {
            giftMessage = "<font color=\"#F4D716\">" + UserUtils.displayNameWithType(giftSend.getFromUser().getNick(), AppGlobalState.currentUser.getNickname(), giftSend.getFromUser().getIsStealth()) + "</font>  全麦打赏  <font color=\"#FFFFFF\">" + giftSend.getGift().getName() + "</font>";
        } else {
            // For several recipients, only the first one's nick is shown, followed by the count.
            // For example, three recipients give "<first nick>等3人<gift name>". Both branches read
            // recipient 0, so at least one recipient is needed when isAll is not 1.
            if (giftSend.getToUserCount() > 1) {
                giftMessage = "<font color=\"#F4D716\">" + UserUtils.displayNameWithType(giftSend.getFromUser().getNick(), AppGlobalState.currentUser.getNickname(), giftSend.getFromUser().getIsStealth()) + "</font>  送给  <font color=\"#F4D716\">" + giftSend.getToUser(0).getNick() + "等" + giftSend.getToUserCount() + "人" + giftSend.getGift().getName() + "</font>";
            } else {
                giftMessage = "<font color=\"#F4D716\">" + UserUtils.displayNameWithType(giftSend.getFromUser().getNick(), AppGlobalState.currentUser.getNickname(), giftSend.getFromUser().getIsStealth()) + "</font>  送给  <font color=\"#F4D716\">" + giftSend.getToUser(0).getNick() + "</font>";
            }
        }
        return new Pair<>(giftMessage, null);
    }

    public static String getGiftQuantityText(ChatMsgEntity chatMsg) {
        // The message body must be a GiftSend. A quantity of 10 gives "x10".
        return "x" + ((GiftSend) chatMsg.pbBody).getGift().getQuantity();
    }

    public static String formatCount(long count) {
        //0到1000000之间的原样显示；其余除以10000保留两位小数后以万显示
        if (count >= 0 && count < 1000000) {
            return count + "";
        } else {
            // 1234567 becomes 123.4567, which formats to "123.46万". 1000000 formats to "100.00",
            // which the replace turns into "100万".
            return new DecimalFormat("#.00").format(count / 10000d).replace(".00", "") + "万";
        }
    }

    /**
     * True when a current user exists and their identity is 3 or 4.
     */
    public static boolean isSpecialIdentity() {
        UserEntity currentUser = AppGlobalState.getCurrentUser();
        if (currentUser == null) {
            return false;
        }
        return isRoleThreeOrFour(AppGlobalState.getCurrentUser().getIdentity());
    }

    public static boolean isIdentityFour() {
        UserEntity currentUser = AppGlobalState.getCurrentUser();
        if (currentUser == null) {
            return false;
        }
        return AppGlobalState.getCurrentUser().getIdentity() == 4;
    }

    /**
     * deadTime is in epoch seconds, since it is compared with milliseconds divided by 1000. One
     * second is subtracted and the result is clamped at 0. A deadline 10 s ahead gives 9, and any
     * passed deadline gives 0.
     */
    public static int remainingSeconds(long deadTime) {
        int seconds = (int) (deadTime - System.currentTimeMillis() / 1000) - 1;
        return seconds > 0 ? seconds : 0;
    }

    public static void saveEffectState(Context context, int state) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("state", state);
        // commit writes synchronously, so loadEffectState right after sees the new value.
        editor.commit();
    }

    public static int loadEffectState(Context context) {
        // Default state is 1, both without a context and when nothing was saved yet.
        if (context == null) {
            return 1;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("state", 1);
    }

    public static String trimTrailingZeros(double value) {

        String strValue = String.valueOf(value);
        // Only values whose text has a dot after the first character are trimmed, so zeros in the
        // integer part are never removed.
        if (strValue.indexOf(".") > 0) {
            // The pattern is anchored at the end, so the match starts after the last non-zero
            // character. For example, 100.0 becomes "100." here and "100" on the next line, while
            // 2.5 stays "2.5".
            strValue = strValue.replaceAll("0+?$", "");//去掉多余的0
            strValue = strValue.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return strValue;
    }

    /**
     * Reads back the ids that buildPromptText writes after CUSTOMER_SERVICE_TAG. It returns null
     * for empty text or when the tag is absent.
     */
    public static String[] parseQqChat(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        com.ixsatra.iuzb.arch.mvvm.log.Logger.logError("--qqChat---", text);

        int index = text.indexOf(CUSTOMER_SERVICE_TAG);
        if (index == -1) {
            return null;
        }
        int start = index + CUSTOMER_SERVICE_TAG.length();

        // Everything after the tag is split on commas. For example, tag then "a,b" gives
        // ["a","b"]. Nothing after the tag gives one empty string, since String.split keeps a lone
        // empty token.
        String[] customerQqs = text.substring(start, text.length()).split(",");

        com.ixsatra.iuzb.arch.mvvm.log.Logger.logError("--qqChat---", Arrays.toString(customerQqs));
        return customerQqs;
    }

    /**
     * Produces "text,<tag>id1,id2" when both the text and the service list are present, only the
     * text when the list is empty, and "" when the text is empty or the prompt data is null.
     */
    public static String buildPromptText(PromptEntity promptEntity) {
        StringBuilder prompt = new StringBuilder();
        if (promptEntity != null && promptEntity.getPrompt_v2() != null) {
            PromptEntity.PromptV2Entity promptV2 = promptEntity.getPrompt_v2();
            if (!TextUtils.isEmpty(promptV2.getText()) && !ObjectUtils.isEmpty(promptV2.getCsa_list())) {
                prompt.append(promptV2.getText());
                prompt.append(",");
                prompt.append(CUSTOMER_SERVICE_TAG);
                prompt.append(joinCsaQq(promptV2));
            } else if (!TextUtils.isEmpty(promptV2.getText())) {
                prompt.append(promptV2.getText());
            }
        }
        return prompt.toString();
    }

    /**
     * Joins each entry's qq value with commas and no trailing comma. Callers pass a non-empty
     * list.
     */
    private static String joinCsaQq(PromptEntity.PromptV2Entity promptV2) {
        List<PromptEntity.PromptV2Entity.CsaListEntity> qqBean = promptV2.getCsa_list();
        StringBuilder qq = new StringBuilder();
        for (int i = 0; i < qqBean.size(); i++) {
            qq.append(qqBean.get(i).getQq());
            if (i != qqBean.size() - 1) {
                qq.append(",");
            }
        }
        return qq.toString();
    }

    /**
     * Logs the size (0 for null) and shows a toast before rejecting, so callers need not report
     * the error themselves.
     */
    public static boolean isMicListValid(List list) {
        if (list == null || list.size() != MIC_COUNT) {
            com.ixsatra.iuzb.arch.mvvm.log.Logger.logError("--sss---", "" + (list == null ? 0 : list.size()));
            ToastUtils.showShort("麦位信息异常！");
            return false;
        }
        return true;
    }

    public static boolean isMicLocked(MicInfoEntity micInfo) {
        if (micInfo == null) {
            return false;
        }
        return micInfo.getIs_lock() == 1;
    }

    public static boolean isMicMuted(MicInfoEntity micInfo) {
        if (micInfo == null) {
            return false;
        }
        return micInfo.getIs_mute() == 1;
    }

    public static void applyMicPending(int micPosition) {
        EventCenter.getInstance().post(EventKeys.MIC_POS, micPosition);
        setMicState(-2);
        ToastUtils.showShort("申请中~");
    }

    /**
     * Checks run in order and the first failing check shows its toast. A locked slot is rejected
     * before micState is consulted.
     */
    public static boolean canUpMic(MicInfoEntity micInfo) {
        if (micInfo != null && micInfo.getIs_lock() == 1) {
            ToastUtils.showShort(R.string.tips_mic_is_lock);
            return false;
        }
        // The micState that setMicState writes: -1 is set on hang-up, -2 by applyMicPending, and 0
        // or 1 on up-mic.
        int firstFreeMic = RoomManager.getInstance().micState;
        // In state -1, going up is allowed when the first slot is occupied or when isMicOrAdmin
        // holds; otherwise the tip toast shows.
        if (firstFreeMic == -1) {
            if (RoomManager.getInstance().isFirstMicOccupied()) {
                return true;
            }
            if (isMicOrAdmin()) {
                return true;
            }
            ToastUtils.showShort(R.string.tips_no_anchor_no_up);
            return false;
        }
        // States 0 and 1 are set only once the user is seated, so a seated user cannot apply
        // again.
        if (firstFreeMic == 0 || firstFreeMic == 1) {
            ToastUtils.showShort(R.string.tips_over_mic);
            return false;
        }
        if (firstFreeMic == -2) {
            ToastUtils.showShort(R.string.tips_applying);
            return false;
        }
        // Any micState outside -2, -1, 0 and 1 lets the request through.
        return true;
    }

    public static boolean isMicStateZero() {
        // These four checks compare RoomManager.micState with the values that setMicState handles.
        return RoomManager.getInstance().micState == 0;
    }

    public static boolean isMicStateOne() {
        return RoomManager.getInstance().micState == 1;
    }

    public static boolean isIdleState() {
        return RoomManager.getInstance().micState == -1;
    }

    public static boolean isApplyingState() {
        return RoomManager.getInstance().micState == -2;
    }

    public static boolean isSelfOnMic() {
        // Reads RoomManager's mic mode, not micState, so it can disagree with isMicStateZero and
        // isMicStateOne.
        return RoomManager.getInstance().getMicMode() == 1;
    }

    public static boolean isCurrentRoomOwner() {
        RoomInfoEntity roomInfoEntity = RoomManager.getInstance().getSelectedRoom();
        if (roomInfoEntity != null) {
            return UserUtils.isSelfUid(roomInfoEntity.getOwner());
        }
        return false;
    }

    public static boolean isOnMicOrAdmin() {
        // isOnMicOrAdmin tests micState 0, while isMicOrAdmin below tests mic mode 1; both also
        // accept identity 3 or 4.
        return RoomUtils.isMicStateZero() || RoomUtils.isSpecialIdentity();
    }

    public static boolean isMicOrAdmin() {
        return isSelfOnMic() || RoomUtils.isSpecialIdentity();
    }

    /**
     * Always stores the state first, then posts events and sets the tab index for the four known
     * values. Any other value is only stored.
     */
    public static void setMicState(int state) {
        RoomManager.getInstance().micState = state;
        switch (state) {
            // -1 is the only case that posts KEY_MICING false and clears the background flag that
            // updateMicOnUp sets for the current user.
            case -1:
                EventCenter.getInstance().post(EventKeys.MIC_REFRESH, true);
                EventCenter.getInstance().post(EventKeys.KEY_MICING, false);
                AppGlobalState.setCurrentTabIndex(0);
                AppGlobalState.setInBackground(false);
                break;
            case 0:
                EventCenter.getInstance().post(EventKeys.MIC_REFRESH, true);
                EventCenter.getInstance().post(EventKeys.KEY_MICING, true);
                AppGlobalState.setCurrentTabIndex(2);
                break;
            case 1:
                EventCenter.getInstance().post(EventKeys.MIC_REFRESH, true);
                EventCenter.getInstance().post(EventKeys.KEY_MICING, true);
                AppGlobalState.setCurrentTabIndex(1);
                break;
            // -2 posts only the refresh, with no KEY_MICING change, and sets tab 0 as -1 does.
            case -2:
                EventCenter.getInstance().post(EventKeys.MIC_REFRESH, true);
                AppGlobalState.setCurrentTabIndex(0);
                break;
        }
    }

    /**
     * In float live, RoomLiveManager decides. Otherwise the uid must be seated in the first slot,
     * and -1 never matches even if that slot holds -1.
     */
    public static boolean isUserOnMic(long uid) {
        if (isFloatLive()) {
            return com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager.getInstance().isVideoRoomOwner(uid);
        } else {
            return RoomManager.getInstance().getFirstMic() != null && uid != -1 && RoomManager.getInstance().getFirstMic().getUid() == uid;
        }
    }

    public static boolean isCurrentMicMuted() {
        // Fails with a toast when the current user has no slot or the list is not nine long, so
        // callers cannot tell a lookup failure from an unmuted mic.
        int micPos = RoomManager.getInstance().findMyMicIndex();
        List<MicInfoEntity> micInfos = RoomManager.getInstance().getMicList();
        if (micPos == -1 || micInfos.size() != MIC_COUNT) {
            ToastUtils.showShort("麦位数据异常！");
            return false;
        }
        return isMicMuted(micInfos.get(micPos));
    }

    public static void postMicUpdate(MicInfoEntity micInfo) {
        EventCenter.getInstance().post(EventKeys.KEY_MIC_UPDATE, micInfo);
    }

    public static MicInfoEntity getCurrentMic() {
        // Uses the index from findMyMicIndex directly, with no list size check.
        int micPos = RoomManager.getInstance().findMyMicIndex();
        if (micPos == -1) {
            return null;
        }
        List<MicInfoEntity> micInfos = RoomManager.getInstance().getMicList();
        return micInfos.get(micPos);
    }

    /**
     * For each recipient, the first slot with the same uid gets the recipient's new income and its
     * micId is added. Unseated recipients are skipped, and ids follow the recipients' order.
     */
    public static List<Integer> collectGiftMicIds(GiftSend giftSend) {
        List<SocketUser> socketUsers = giftSend.getToUserList();
        List<MicInfoEntity> micInfos = RoomManager.getInstance().getMicList();
        List<Integer> micIds = new ArrayList<>();
        if (socketUsers.size() > 0) {
            for (SocketUser socketUser : socketUsers) {
                for (MicInfoEntity mic : micInfos) {
                    if (socketUser.getUid() == mic.getUid()) {
                        mic.setIncome(socketUser.getIncome());
                        micIds.add(mic.getMicId());
                        break;
                    }
                }
            }
        }
        return micIds;
    }

    public static void resetAllIncome() {
        List<MicInfoEntity> micInfos = RoomManager.getInstance().getMicList();
        for (MicInfoEntity mic : micInfos) {
            mic.setIncome(0L);
        }
    }

    /**
     * The view's tag holds the last shown value. The text only rises, except that hot 0 always
     * resets it. For example, with 500 shown, 300 is ignored and 0 is displayed.
     */
    public static void setHotText(TextView hotTextView, long hot) {
        long preHot;
        if (hotTextView.getTag() != null) {
            // The tag must be a Long written by this method, or the cast fails.
            preHot = (long) hotTextView.getTag();
        } else {
            preHot = 0L;
        }
        com.ixsatra.iuzb.arch.mvvm.log.Logger.logError("setHot", "last hot = " + preHot + " hot vv  = " + hot);
        if (preHot < hot || hot == 0) {
            hotTextView.setTag(hot);
            hotTextView.setText("" + hot);
        }
    }

    /**
     * Values up to 100000 stay plain; 1000000 and above use integer division, so 2345678 gives
     * "234万". Zero and negatives give "0".
     */
    private static String formatHotCount(long hot) {
        //小于10万原样显示；
        //大于10万小于100万展示"x万"，x除以10000保留两位小数；
        //大于100万除以10000取整后以万显示
        if (hot > 0 && hot < 100000) {
            return hot + "";
        } else if (hot == 100000) {
            return "10万";
        } else if ((hot > 100000) && (hot < 1000000)) {
            return DecimalUtils.divideWithScale(Double.parseDouble(hot + ""), 10000.0, 2) + "万";
        } else if (hot == 1000000) {
            return "100万";
        } else if (hot > 1000000) {
            return hot / 10000 + "万";
        } else {
            return "0";
        }
    }

    public static void resetMicsExceptGuest() {
        List<MicInfoEntity> micInfos = RoomManager.getInstance().getMicList();
        for (MicInfoEntity mic : micInfos) {
            // Slots with uid 1 or lower (including -1) are left as they are; only uids above 1 are
            // reset.
            if (mic.getUid() > 1) {
                mic.downMicReset();
            }
        }
    }

    /**
     * Returns the first slot holding the uid, or null.
     */
    public static MicInfoEntity findMicByUid(long uid) {
        List<MicInfoEntity> micInfos = RoomManager.getInstance().getMicList();
        for (MicInfoEntity mic : micInfos) {
            if (mic.getUid() == uid) {
                return mic;
            }
        }
        return null;
    }

    public static boolean isSelfEmptyMic() {
        MicInfoEntity mic = RoomManager.getInstance().getFirstMic();
        if (mic == null) {
            return false;
        }
        // All three must hold: micState is -2, the first slot's uid is -1, and isMicOrAdmin is
        // true.
        return isApplyingState() && mic.getUid() == -1 && isMicOrAdmin();
    }

    public static boolean isOnMicOrOwner() {
        // True when micState is 0 or the current user owns the selected room.
        return RoomUtils.isMicStateZero() || RoomUtils.isCurrentRoomOwner();
    }

    public static boolean canManageRoom() {
        // Float live accepts identity 3 or 4, a room manager or the video room owner. The other
        // path also accepts micState 0 and the owner of the selected room.
        if (RoomUtils.isFloatLive()) {
            if (RoomUtils.isSpecialIdentity() || RoomUtils.isManager() || com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager.getInstance().isVideoRoomOwner()) {
                return true;
            }
        } else {
            if (RoomUtils.isMicStateZero()) {
                return true;
            }
            if (RoomUtils.isCurrentRoomOwner()) {
                return true;
            }
            if (RoomUtils.isSpecialIdentity()) {
                return true;
            }
            if (RoomUtils.isManager()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isManager() {
        // Reads the is_manager flag that handleRoomManage sets to 1 or 0.
        return AppGlobalState.getCurrentUser() != null && AppGlobalState.getCurrentUser().getIs_manager() == 1;
    }

    /**
     * Last accepted update time, shared by isNewerUpdate and release. Starting at 0 means only
     * positive times pass until one is accepted.
     */
    public static long lastUpdateTime = 0;

    /**
     * Leaves the live room once its screen is released: forgets the last wallet sync time, so the
     * next room starts fresh, and ends the room's live session (go_exit_room: the live
     * notification stops, and with it the room's IM group, RTC channel and heartbeats).
     */
    public static void release() {
        // After this reset, the next positive time passed to isNewerUpdate is accepted again.
        lastUpdateTime = 0;
        com.ixsatra.iuzb.common.utils.cc.CcRouter.exitRoom();
    }

    /**
     * Accepts only strictly increasing times. An equal time is logged and rejected, and older
     * times are dropped. For example, after 100, both 100 and 90 return false and 101 returns
     * true.
     */
    public static boolean isNewerUpdate(long time) {
        com.ixsatra.iuzb.arch.mvvm.log.Logger.logError("Update time ", "time  = " + time);
        if (lastUpdateTime == time) {
            com.ixsatra.iuzb.arch.mvvm.log.Logger.logError("Update time ", "-------------------time----------------" + time);
        }
        //只接受比上次更新时间更晚的更新
        if (lastUpdateTime < time) {
            com.ixsatra.iuzb.arch.mvvm.log.Logger.logError("fillter time ", "time  = " + time);
            lastUpdateTime = time;
            return true;
        }
        return false;
    }

    public static void syncMuteState() {
        // States 0 and 1 are set only while seated, so a seated user gets the anchor role and
        // every other state gets the audience role.
        if (RoomUtils.isMicStateZero() || RoomUtils.isMicStateOne()) {
            //自己在麦上，按麦位静音状态同步本地音频
            AgoraServiceManager.getInstance().setAnchorRole(true);
            MicInfoEntity selfMic = RoomManager.getInstance().getMyMic();
            // With no own slot, the anchor role is kept and the audio mute is left unchanged.
            if (selfMic == null) {
                return;
            }
            if (selfMic.getIs_mute() == 1) {
                AgoraServiceManager.getInstance().setMuteLocalAudio(true, null);
            } else {
                AgoraServiceManager.getInstance().setMuteLocalAudio(false, null);
            }
        } else {
            AgoraServiceManager.getInstance().setAnchorRole(false);
        }
    }

    public static void handleRoomManage(RoomManage roomManage) {
        //房管权限设置
        if (UserUtils.isSelfUid(roomManage.getUid())) {
            if (AppGlobalState.getCurrentUser() != null) {
                switch (roomManage.getAction()) {
                    //1=设置房管； 2=取消房管； 3=禁言； 4=解除禁言
                    case 1:
                        ToastUtils.showShort("您已被设置为房间管理！");
                        AppGlobalState.getCurrentUser().setIs_manager(1);
                        break;
                    case 2:
                        ToastUtils.showShort("您的管理权限被解除！");
                        AppGlobalState.getCurrentUser().setIs_manager(0);
                        break;
                    case 3:
                        ToastUtils.showShort("您已被禁言！");
                        AppGlobalState.getCurrentUser().setIs_banspeek(1);
                        break;
                    case 4:
                        ToastUtils.showShort("您已被解除禁言！");
                        AppGlobalState.getCurrentUser().setIs_banspeek(0);
                        break;
                }
            }
        }
    }

    public static boolean canPartakeMic() {
        // Needs an occupied first slot, micState 0 or mic mode 1, and micState not -1.
        return RoomManager.getInstance().isFirstMicOccupied() && (isMicStateZero() || isSelfOnMic()) && !isIdleState();
    }

    public static void resetLoveMicIds() {
        List<MicInfoEntity> micInfos = RoomManager.getInstance().getMicList();
        for (MicInfoEntity mic : micInfos) {
            // Sets every slot's love mic id back to -1.
            mic.setLoveMicId(-1);
        }
    }

    public static int getNetworkQualityIcon(int level) {
        int resId = R.mipmap.ic_video_room_net_work_quality_good;
        // Levels 2 and below are good, 3 is poor and anything above is bad. getNetworkQualityText
        // and isLevelAboveThree use the same thresholds.
        if (level <= 2) {
            resId = R.mipmap.ic_video_room_net_work_quality_good;
        } else if (level == 3) {
            resId = R.mipmap.ic_video_room_net_work_quality_poor;
        } else {
            resId = R.mipmap.ic_video_room_net_work_quality_bad;
        }
        return resId;
    }

    public static void notifyDelayedEvent() {
        // Posts true on KEY_DELI after 120000 ms, which is two minutes.
        EventCenter.getInstance().postDelay(EventKeys.KEY_DELI, true, 120000L);
    }

    public static void stopVoiceChat() {
        // stopVoiceChat and resumeVoiceChat only switch Agora's video encoder setting, high here
        // and low in resumeVoiceChat.
        AgoraServiceManager.getInstance().configureHighVideoEncoder();
    }

    public static void resumeVoiceChat() {
        AgoraServiceManager.getInstance().configureLowVideoEncoder();
    }

    public static int passThrough(int value) {
        return value;
    }

    /**
     * Swaps 3 with 5 and 4 with 6, and leaves any other code unchanged, so applying it twice
     * returns the input.
     */
    public static int mapRoleCode(int source) {
        switch (source) {
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 3;
            case 6:
                return 4;
            default:
                return source;
        }
    }

    /**
     * Maps 1 to 8 one-to-one onto 0 to 7 (for example 3 becomes 4 and 5 becomes 2). Any other
     * input gives -1.
     */
    public static int mapPositionCode(int source) {
        switch (source) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 2;
            case 6:
                return 3;
            case 7:
                return 6;
            case 8:
                return 7;
            default:
                return -1;
        }
    }

    public static boolean roomRole(int source) {
        return source == 3;
    }

    public static boolean isRoleTwo(int source) {
        return source == 2;
    }

    public static boolean isRoleOne(int source) {
        return source == 1;
    }

    /**
     * Same test as isRoleOne: only 1 is true.
     */
    public static boolean hasMicList(int source) {
        return source == 1;
    }

    /**
     * The identity test used by isSpecialIdentity.
     */
    public static boolean isRoleThreeOrFour(int status) {
        return status == 3 || status == 4;
    }

    public static boolean isRoleZero(int status) {
        return status == 0;
    }

    /**
     * is_stealth 1 hides a user's name and avatar.
     */
    public static boolean isStealth(int isStealth) {
        return isStealth == 1;
    }

    public static String getNetworkQualityText(int level) {
        if (level <= 2) {
            return "网络良好";
        } else if (level == 3) {
            return "网络较差";
        } else {
            return "网络卡顿";
        }
    }

    public static boolean isLevelAboveThree(int level) {
        return level > 3;
    }
}
