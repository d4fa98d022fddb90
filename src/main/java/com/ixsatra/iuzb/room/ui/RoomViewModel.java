/*
 * Turns room-screen actions into calls on RoomRepository (mRepository from AbsViewModel). Most
 * methods forward their arguments one-to-one. Many add the current room id from curRoomInfo, a
 * fixed path or EventKeys key, or one of this instance's generated keys or tags. curRoomInfo must
 * be set through setRoomInfo before any method that reads getRid(), or that method throws
 * NullPointerException; sendRoomNotice is the only one that checks. A few methods skip the
 * repository: chat sends go to RoomLiveManager, and lockEmptyMics reads the shared seat list in
 * RoomManager. manageRoomId links the two video room management calls, which must run request
 * first, then save.
 */
package com.ixsatra.iuzb.room.ui;

import android.app.Application;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeyGenerator;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MicEmojEntity;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.model.entity.MusicEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.source.RoomRepository;
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomViewModel extends AbsViewModel<RoomRepository> {

    public static final int INDEX_FIRST = 0;
    public static final int INDEX_SECOND = 1;
    public static final int INDEX_THIRD = 2;
    public static final int INDEX_FOURTH = 3;
    public String lastTarget = null;
    public RoomInfoEntity curRoomInfo;

    /**
     * Also pushes the room into RoomUtils, so the RoomUtils checks used by checkRoomEntry see the
     * same room.
     */
    public void setRoomInfo(RoomInfoEntity roomInfo) {
        this.curRoomInfo = roomInfo;
        RoomUtils.updateRoomInfo(roomInfo);
    }

    public RoomViewModel(Application application) {
        super(application);
    }

    /**
     * Field initializers run once per instance, after the AbsViewModel constructor returns, so the
     * superclass constructor cannot read these keys.
     */
    public String requestId = EventKeyGenerator.nextKey();
    public String tempRequestId = EventKeyGenerator.nextKey();

    public final String eventTag = EventKeyGenerator.nextKey();
    public final String eventTag1 = EventKeyGenerator.nextKey();

    /**
     * tagRepeatRequest is used by setDefaultRoom, and tagStart_1, tagStart_2 and tagStart_3 by
     * setRoomExtra, setRoomReady and setRoomBroadcast in that order.
     */
    public String tagRepeatRequest = EventKeyGenerator.nextTag();
    public final String tagStart_1 = EventKeyGenerator.nextTag();
    public final String tagStart_2 = EventKeyGenerator.nextTag();
    public final String tagStart_3 = EventKeyGenerator.nextTag();

    public void handleRoomEvent(String tag, int roomId) {

    }

    public void setRoomFlag(String tag, boolean isShow) {
        mRepository.onStateChanged(tag, isShow);
    }

    public void setRoomStatus(int isShuffle, int action1) {
        mRepository.loadOnlineUsersByType(isShuffle, action1);
    }

    /**
     * Always posts under the fixed EventKeys.ROOM_COMMAND key; the five values pass through in
     * order.
     */
    public void sendRoomCommand(int action1, String action2, String action3, String action4, String action5) {
        mRepository.postApiResult(EventKeys.ROOM_COMMAND, action1, action2, action3, action4, action5);
    }

    /**
     * With a user entity the message goes through sendSpeak2Other; without one, only the id goes
     * to sendSingleSpeak.
     */
    public void showUserCard(String gifts, String userId, UserEntity userInfo) {
        if (userInfo != null) {
            RoomLiveManager.getInstance().sendSpeak2Other(gifts, userId, userInfo);
        } else {
            RoomLiveManager.getInstance().sendSingleSpeak(gifts, userId);
        }
    }

    public void showMicEmoji(MicEmojEntity key) {
        RoomLiveManager.getInstance().sendEmogMessage(key);
    }

    public void updateUserState(long type, int action2, String action3) {
        mRepository.loadRoomUserInfo(type, action2, action3);
    }

    public void setMicMode(int giftId) {
        mRepository.loadGiftList(giftId);
    }

    public void initRoom() {
        mRepository.loadStockGifts();
    }

    public void leaveRoom() {
        mRepository.loadWallet();
    }

    public void enterRoom() {
        mRepository.loadGiftFlowers();
    }

    public void refreshRoom() {
        mRepository.loadMicEmojis();
    }
    /**
     * When fast is true, players is split on commas: "12,34" gives ["12","34"], which is passed to
     * ArrayUtils.asList. An empty string splits into one empty entry. When fast is false, the whole string
     * becomes one entry, commas included. The repository receives avatar before mic, the reverse
     * of this method's parameter order.
     */
    public void setMicList(boolean fast, int up, String players,int playWater, int game, int result, int total, int mic, int avatar) {
        List<String> userUIds = new ArrayList<>();
        if (fast) {
            // In this branch players must be non-null, or split throws NullPointerException; the
            // else branch adds a null entry instead.
            String[] split = players.split(",");
            userUIds = ArrayUtils.asList(split);
        } else {
            userUIds.add(players);
        }
        mRepository.loadUserAssets(up, userUIds, playWater, game, result, total, avatar, mic);
    }

    public void setRoomOption(String play, boolean isPlay) {
        mRepository.loadLiveRoomTopic(play, curRoomInfo.getRid(), isPlay);
    }

    public void sendRoomMessage(String msg) {
        mRepository.postChatMsg(msg);
    }
    public void setTargetUser(long tag, long userId) {
        mRepository.checkMicPermission(tag, userId);
    }

    public void setTargetOwner(String roomId, long target) {
        mRepository.loadFollowState(roomId, target);
    }

    public void setUserLink(String roomId, long target) {
        mRepository.loadMicList(roomId, target);
    }

    public void setRoomSeat(int type) {
        mRepository.reportAction(curRoomInfo.getRid(), type);
    }

    public void setSeatState(int view, int code) {
        mRepository.loadRoomBg(view, code);
    }

    public void setSeatLabel(String view, int viewId) {
        mRepository.loadRoomCode(view, viewId);
    }

    public void setMicSlot(int flipChips, int index, int pos) {
        mRepository.loadFensList(flipChips, index, pos);
    }

    public void setMicOrder(int roomId, int tag, int group) {
        mRepository.loadFollowersList(roomId, tag, group);
    }
    public void setMicLock(int select, int pos, int position) {
        mRepository.loadCharmList(select, pos, position);
    }

    public void setMicMute(int roomId, int userId, int targetUserId) {
        mRepository.loadCharmRank(roomId, userId, targetUserId);
    }

    public void removeMic(int bool) {
        mRepository.loadBeckoningList(bool);
    }
    /**
     * setRoomLevel, setRoomAsMode, setRoomPrivate and setRoomFollow all call muteMic and differ in
     * key, mode and target: here the mode is 1 with the caller's tag, and setRoomAsMode uses mode
     * 2 with target -1.
     */
    public void setRoomLevel(String order, Integer tag) {
        mRepository.muteMic(order, curRoomInfo.getRid(), 1, tag);
    }

    public void setRoomAsMode() {
        mRepository.muteMic(EventKeys.ROOM_AS_MODE, curRoomInfo.getRid(), 2, -1);
    }

    public void setRoomSeatIndex(int micIndex) {
        mRepository.loadRoomState(curRoomInfo.getRid(), micIndex);
    }

    public void setPlayer(String roomId, long userId) {
        mRepository.loadApplyMic(roomId, userId);
    }

    public void setRoomPrivate(String roomId, boolean debugMode) {
        // Uses the caller's string as the key, and 4 or 5 as the mode chosen by the flag. The
        // target is always the logged-in account uid.
        mRepository.muteMic(roomId, curRoomInfo.getRid(), debugMode ? 4 : 5, AppGlobalState.getAccountUid());
    }

    public void setRoomFollow(boolean isSubscribe, long targetUid) {
        // Example: setRoomFollow(true, 42) calls muteMic(ROOM_FOLLOW, rid, 4, 42), while false
        // gives mode 5.
        mRepository.muteMic(EventKeys.ROOM_FOLLOW, curRoomInfo.getRid(), isSubscribe ? 4 : 5, targetUid);
    }
    public void sendRoomNotice(String nil) {
        // The only guard on curRoomInfo here: with no room set, nothing is sent and no error is
        // raised.
        if (curRoomInfo != null) {
            mRepository.updateMicState(nil, curRoomInfo.getRid(), AppGlobalState.getAccountUid());
        }

    }
    public void setGiftTarget(String action1, long typeId) {
        // The room id is widened to long for this repository call.
        mRepository.setMicPermission(action1, (long) curRoomInfo.getRid(), typeId);
    }
    public void setGiftCount(String action1, long typeId) {
        mRepository.setMicBlock(action1, curRoomInfo.getRid(), typeId);
    }

    public void setGiftPoint(String action1, long type) {
        mRepository.updateMicState(action1, curRoomInfo.getRid(), type);
    }

    public void setGiftType(String action1, int typeId) {
        mRepository.loadOnlineUsers(action1, curRoomInfo.getRid(), typeId);
    }
    public void setRoomCover(String typeId) {
        mRepository.loadOnlineUsersByPage(typeId, curRoomInfo.getRid());
    }

    public void setRoomBadge(String action1, long action2, int action3) {
        mRepository.followUser(action1, action2, action3);
    }

    public void setRoomTheme(String action1, long theme) {
        mRepository.unfollowUser(action1, theme);
    }
    public void sendAnnouncement(int action1, String action2, String action3, String action4, String action5) {
        mRepository.loadRoomRequest(action1, action2, action3, action4, action5);
    }

    public void setRoomRank(String action1, long typeId) {
        mRepository.loadTrueLoveInfo(action1, typeId);
    }
    public void setRoomTag(String action1, long action2, String action3) {
        mRepository.buyTrueLove(action1, action2, action3);
    }

    /**
     * The four true-love calls each pass a fixed path string as the first argument, followed by
     * the caller's values.
     */
    public void loadFansList(long type, int action2) {
        mRepository.loadTrueLoveList("v1/user/truelove/fanslist", type, action2);
    }
    public void updateTrueLove(long type, String action2) {
        mRepository.loadTrueLoveAction("v1/user/truelove/update", type, action2);
    }

    public void setRepresent(long type, int action2) {
        mRepository.loadTrueLoveRecord("v1/user/truelove/represent", type, action2);
    }

    public void loadTrueLoveTask(long type) {
        mRepository.loadTrueLoveTasks("v1/user/truelove/task", type);
    }

    public void shareRoom(String shareRoom) {
        mRepository.loadRoomTag("v1/room/share", shareRoom);
    }

    public void setRoomPassword(String tag, String action1, int action2) {
        // setRoomPassword and setRoomSecret share loadRoomMode. This one passes a fixed path and
        // the caller's last value, while setRoomSecret passes the ROOM_SECRET key and a fixed 3.
        mRepository.loadRoomMode("v1/room/password", tag, action1, action2);

    }

    public void setRoomSecret(String password, String action) {
        mRepository.loadRoomMode(EventKeys.ROOM_SECRET, password, action, 3);
    }
    public void setRoomHeart(int roomId) {
        mRepository.setRoomMode("v1/room/mod/heart", curRoomInfo.getRid(), roomId);
    }
    public void setHeartChoose(int roomId) {
        mRepository.setRoomState("v1/room/mod/heartChoose", curRoomInfo.getRid(), roomId);
    }
    /**
     * Static, so callers can read the repository's event key without an instance.
     */
    public static String getRepositoryTag() {
        return RoomRepository.eventKey;
    }

    public void clearRoomTag(String keyword) {
        mRepository.loadGames(keyword);
    }

    public void setRoomSlot(String roomId, int aState, int index, String action2) {
        mRepository.loadRoomPkState(roomId, curRoomInfo.getRid(), aState, index, action2);
    }

    public void setMicRank(int roomId) {
        mRepository.loadRoomManagers(roomId);

    }
    public void setMicSetting(int roomId) {
        mRepository.loadRoomManagersAlt(roomId);
    }

    public void setMicTarget(int action1, int level, long tag) {
        mRepository.setManager(action1, level, tag);

    }

    public void clearMics() {
        mRepository.loadDefaultRoomBg();

    }

    public void setSeatLock(int roomId) {
        mRepository.loadEssenceRoom(roomId);
    }

    /**
     * Both keys are EventKeys.roomManageInfo plus a suffix (".video" and ".videoSaved"), which
     * keeps them apart from the base key and from each other.
     */
    public final String roomManageInfoEventKey = EventKeys.roomManageInfo + ".video";
    public final String saveRoomManageEventKey = EventKeys.roomManageInfo + ".videoSaved";
    /**
     * Written by requestVideoRoomManageInfo and read by saveRoomManageInfo. A save made before any
     * request uses the int default 0.
     */
    private int manageRoomId;

    /** The video room management page: its room's title and covers, on roomManageInfoEventKey. */
    public void requestVideoRoomManageInfo(int roomId) {
        manageRoomId = roomId;
        mRepository.loadVideoRoomManageInfo(roomId, roomManageInfoEventKey);
    }

    /** Saves the title and cover urls of the room requestVideoRoomManageInfo named; saveRoomManageEventKey hears how. */
    public void saveRoomManageInfo(String title, String cover, String coverErect) {
        mRepository.saveVideoRoomManageInfo(manageRoomId, title, cover, coverErect, saveRoomManageEventKey);
    }

    public void setSeatVoice(int roomId) {
        mRepository.loadRoomManageInfo(roomId);
    }

    public void setSeatMute(int messageNumber) {
        mRepository.loadRoomManagerInvate(messageNumber);
    }

    public void setSeatHeart(int action1) {
        mRepository.setRoomManageState(curRoomInfo.getRid(), action1);

    }

    public void setSeatLinked(int room, int motion) {
        mRepository.sendGiftToUser(curRoomInfo.getRid(), room, motion);
    }

    public void lockEmptyMics(int roomId) {
        // Reads the seat list shared through RoomManager, not state held by this ViewModel.
        List<MicInfoEntity> micList = RoomManager.getInstance().getMicList();
        List<Integer> lockEmptyMics = new ArrayList<>();
        // 为 6 时收集未锁定的空麦位，否则收集已锁定的空麦位
        int lockValue = (roomId == 6) ? 0 : 1;
        // Collects list positions, which match the micIds that RoomManager.setMicList assigns.
        // Example: seats [uid -1 lock 1, uid 5, uid -1 lock 0] give [2] for roomId 6 and [0] for
        // any other value.
        for (int i = 0; i < micList.size(); i++) {
            MicInfoEntity micInfo = micList.get(i);
            if (micInfo.getUid() == -1 && micInfo.getIs_lock() == lockValue) {
                lockEmptyMics.add(i);
            }
        }
        // When no seat matches, no request is sent and a toast shows the all_mic_lock_aready
        // string.
        if (lockEmptyMics.size() > 0) {
            mRepository.batchManage(roomId, curRoomInfo.getRid(), lockEmptyMics);
        } else {
            ToastUtils.showShort(R.string.all_mic_lock_aready);
        }
    }

    public void setRoomVisit(String roomId, long uid, int state) {
        mRepository.sendPresentToUser(roomId, curRoomInfo.getRid(), uid, state);
    }

    public void kickUser(long currentTab, String tarGetUid, int content) {
        mRepository.loadGiftWall(currentTab);
    }

    public void unkickUser(long mode, String roomId, int gameId) {
        mRepository.loadGiftWallAlt(mode);
    }

    public void setRoomHot(String action1, int action2) {
        mRepository.loadRoomAction(action1, action2);

    }
    public void setRoomGift(int action1, int action2) {
        mRepository.buyItem(action1, action2);

    }
    public void setMicConfig(String action1, int action2, int action3, int action4, int action5, int action6, int action7) {
        mRepository.sendRedPack(action1, action2, action3, action4, action5, action6, action7);
    }

    public void setRoomQuota(String message, int action1, int action2, int action3) {
        // Fills three sendRedPack positions with fixed values: setRoomQuota("m", 7, 8, 9) becomes
        // sendRedPack("m", 7, 100081, 1, 8, 9, 0).
        mRepository.sendRedPack(message, action1, 100081, 1, action2, action3, 0);
    }

    public void setRoomRoute(int action1) {
        mRepository.loadRedPack(action1);
    }
    public void setRoomLock(String tag, int action1, boolean isLock) {
        mRepository.loadWelfareRedPack(tag, action1, isLock);
    }

    public void setRoomTopic(String action1, int pkRanking, String pkAction) {
        mRepository.loadRedPackDetail(action1, pkRanking, pkAction);
    }
    public void stopRoomTimer() {
        mRepository.loadMinRedPackConf();
    }

    public void sendRoomRemind(String remind) {
        mRepository.loadPrompt(remind);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void setRoomMusic(String roomId, MusicEntity entity) {
        mRepository.loadMusicDetail(roomId, entity);
    }

    public void setRoomSeatRole(int pos, String nickName) {
        // Passes this instance's eventTag as the key.
        mRepository.reportUserState(eventTag, pos, nickName);
    }

    public void sendDatingLeft() {
        mRepository.loadHeartRank("v1/rank/room/sendDatingLeft", curRoomInfo.getRid());
    }

    public void sendDatingRight() {
        mRepository.loadHeartRankAlt("v1/rank/room/sendDatingRight", curRoomInfo.getRid());
    }

    public void checkRoomEntry() {
        // Three cases: a mic holder or admin gets setRoomAsMode, the idle state sends nothing, and
        // anyone else gets sendRoomNotice("nil").
        if (RoomUtils.isMicOrAdmin()) {
            setRoomAsMode();
        } else if (RoomUtils.isIdleState()) {
            //什么都不做
        } else {
            sendRoomNotice("nil");
        }
        // Runs after every branch and reads curRoomInfo without a check, so a missing room throws
        // here even when the idle branch sent nothing.
        CcRouter.leaveImRoomGroup(curRoomInfo.getRid() + "");
    }

    public void removeRoomRemind(String remind) {
        mRepository.postChatMsgAlt(remind);
    }

    public void setRoomBanner(String banner) {
        mRepository.loadRoomMod(banner, curRoomInfo.getRid());
    }

    public void setRoomOpenFlag(int isOpen) {
        // The int flag is widened to long for the repository call.
        mRepository.loadStorageFerrule((long) isOpen);
    }

    public void setDefaultRoom() {
        // The four video preparation calls each pass a different per-instance tag from the fields
        // above.
        mRepository.loadVideoPrepare(tagRepeatRequest);
    }
    public void setRoomExtra(long number, String tel, String tel1, String tel2) {
        mRepository.submitRequest(tagStart_1, number, tel, tel1, tel2);
    }
    public void setRoomReady() {
        mRepository.loadVideoRandTopic(tagStart_2);
    }

    public void setRoomBroadcast(long playRoom) {
        mRepository.loadVideoChannelToken(tagStart_3, playRoom);
    }

    public void setRoomPoster(long action2, String tag) {
        // Same repository call as setRoomBroadcast, but with a tag chosen by the caller instead of
        // tagStart_3.
        mRepository.loadVideoChannelToken(tag, action2);
    }

    public void setRoomStickers(int emotion, String nickName, String phone, int sum) {
        // The PK calls below each pass a fixed EventKeys constant as their key.
        mRepository.loadVideoPKApply(EventKeys.ROOM_STICKERS, emotion, nickName, phone, sum);
    }
    public void setRoomFavorite(long currentTime, int actionagle) {
        mRepository.loadVideoPKEnd(currentTime, actionagle);
    }

    public void setRoomTipped(String tag, int action1) {
        mRepository.loadVideoPKRecommend(EventKeys.ROOM_TIPPED, tag, action1);
    }
    public void setRoomTip(int action1) {
        mRepository.loadVideoPKRecord(EventKeys.ROOM_TIP, action1);
    }

    public void setRoomDefault() {
        mRepository.loadVideoPKForceTime(EventKeys.ROOM_DEFAULT);
    }

    public void setRoomSlotIndex(int pos) {
        mRepository.loadVideoPKEndByUid(EventKeys.ROOM_SLOT_INDEX, pos);
    }
    public void setRoomEmpty() {
        mRepository.loadVideoPKRandomConfig(EventKeys.ROOM_EMPTY);
    }

    public void setRoomTagDesc(String desc) {
        mRepository.loadChargeBag(desc);
    }
    public void setRoomChannel(String key, long number) {
        mRepository.loadChargeBagByUid(key, number);
    }

    public void setRoomMicChain(int mic, int miction, int state) {
        mRepository.loadFollowersPage(mic, miction, state);
    }

    public void setRoomMicFlow(int mic, int miction, int state) {
        mRepository.loadFensPage(mic, miction, state);
    }
}
