/*
 * Keeps the hat and heart-choice state of the shared mic list from RoomManager in step with room
 * play-mode data. Hat updates arrive either as protobuf messages (heart mode or PK mode) or as a
 * RoomModEntity, and each path first clears every mic through resetHats and then puts the left or
 * MVP hat and the right or clown hat on the matching mics. The heart-choice methods write
 * loveMicId values onto the same MicInfoEntity objects, and resetHats clears these as well. Other
 * helpers classify mode ids, copy hat fields and find the hat that belongs to a mic.
 */
package com.ixsatra.iuzb.room.ui.game;

import com.ixsatra.room.pb.RoomHeartMod;
import com.ixsatra.room.pb.RoomHeartModChooseResult;
import com.ixsatra.room.pb.RoomHeartModHeartResult;
import com.ixsatra.room.pb.RoomModMvpAndClownInfo;
import com.ixsatra.room.pb.RoomPkMod;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.RoomModEntity;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.app.room.util.RoomUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** mic 的状态更新 */
public class RoomModHelper {

    /**
     * Mode ids as stored in RoomModEntity mod_id; 0 means no play mode is active.
     */
    public static final int MOD_NONE = 0;
    public static final int MOD_PK = 1;
    public static final int MOD_HEART = 2;

    public static final int MOD_PK_DEFAULT = MOD_PK;
    public static final int MOD_HEART_DEFAULT = MOD_HEART;

    /**
     * A null message changes nothing, while a status of 0 clears all hats and heart choices and
     * stops there; otherwise the left MVP gets the MVP hat and the right MVP gets a hat with isMvp
     * false.
     */
    public static void applyHeartModResult(RoomHeartMod heartMod) {
        if (heartMod == null) {
            return;
        }
        // 状态重置
        resetHats();
        // 默认状态(默认的状态，不在发送消息)
        if (heartMod.getModStatus() == 0) {
            return;
        }
        if (heartMod.hasLeftMvpInfo()) {
            RoomModMvpAndClownInfo leftMvpInfo = heartMod.getLeftMvpInfo();
            applyHat(
                    leftMvpInfo.getPosition(),
                    leftMvpInfo.getUid(),
                    leftMvpInfo.getGrade(),
                    leftMvpInfo.getLevel(),
                    true);
        }
        if (heartMod.hasRightMvpInfo()) {
            RoomModMvpAndClownInfo rightMvpInfo = heartMod.getRightMvpInfo();
            applyHat(
                    rightMvpInfo.getPosition(),
                    rightMvpInfo.getUid(),
                    rightMvpInfo.getGrade(),
                    rightMvpInfo.getLevel(),
                    false);
        }
    }

    /**
     * Same flow as the heart version, with the MVP info as the MVP hat and the clown info as the
     * non-MVP hat.
     */
    public static void applyPkMod(RoomPkMod pkMod) {
        if (pkMod == null) {
            return;
        }
        // 状态重置
        resetHats();
        // 默认状态(默认的状态，不在发送消息)
        if (pkMod.getModStatus() == 0) {
            return;
        }
        if (pkMod.hasMvpInfo()) {
            RoomModMvpAndClownInfo leftMvpInfo = pkMod.getMvpInfo();
            applyHat(
                    leftMvpInfo.getPosition(),
                    leftMvpInfo.getUid(),
                    leftMvpInfo.getGrade(),
                    leftMvpInfo.getLevel(),
                    true);
        }
        if (pkMod.hasClownInfo()) {
            RoomModMvpAndClownInfo rightMvpInfo = pkMod.getClownInfo();
            applyHat(
                    rightMvpInfo.getPosition(),
                    rightMvpInfo.getUid(),
                    rightMvpInfo.getGrade(),
                    rightMvpInfo.getLevel(),
                    false);
        }
    }

    /**
     * 按玩法状态设置两侧的帽子，左侧为 mvp
     */
    private static void applyHatPair(
            int modStatus,
            RoomModEntity.HatInfoEntity left,
            RoomModEntity.HatInfoEntity right) {
        // 状态重置
        resetHats();
        // 默认状态(默认的状态，不在发送消息)
        if (modStatus == 0) {
            return;
        }
        // Either side may be null and is then skipped, while the other side is still applied.
        if (left != null) {
            applyHat(
                    left.getPosition(),
                    left.getUid(),
                    left.getGrade(),
                    left.getLevel(),
                    true);
        }
        if (right != null) {
            applyHat(
                    right.getPosition(),
                    right.getUid(),
                    right.getGrade(),
                    right.getLevel(),
                    false);
        }
    }

    // 重置所有麦位的帽子和心动状态
    public static void resetHats() {
        // Clearing loveMicId to -1 here means every hat update also wipes the current heart
        // choices.
        List<MicInfoEntity> micList = RoomManager.getInstance().getMicList();
        for (MicInfoEntity entity : micList) {
            entity.setHatGrade(0);
            entity.setHatLevel(0);
            entity.setMvpHat(false);
            entity.setLoveMicId(-1);
        }
    }

    // 设置某个麦位的帽子,position是在麦位的位置，uid是该麦位用户的userId
    private static void applyHat(int position, long uid, int grade, int level, boolean isMvp) {
        // A grade below 1 shows no hat, and since callers reset first, that mic ends with no hat.
        if (grade < 1) {
            // 不展示
            return;
        }
        List<MicInfoEntity> micInfoList = RoomManager.getInstance().getMicList();
        // position must be a valid index into the mic list, or get throws; it is tried first and
        // the uid decides if it is right.
        MicInfoEntity micInfoEntity = micInfoList.get(position);
        if (micInfoEntity.getUid() == uid) {
            micInfoEntity.setHatGrade(grade);
            micInfoEntity.setHatLevel(level);
            micInfoEntity.setMvpHat(isMvp);
        } else {
            // 位置不符时按uid查找
            for (MicInfoEntity entity : micInfoList) {
                // 找到uid的实体
                if (entity.getUid() != uid) {
                    continue;
                }
                entity.setHatGrade(grade);
                entity.setHatLevel(level);
                entity.setMvpHat(isMvp);
                return;
            }
        }
    }

    public static boolean isHeartMod(RoomModEntity modEntity){
        // A null entity counts as neither mode.
        if(modEntity!=null){
            return isHeartModId(modEntity.getMod_id());
        }
        return false;
    }

    public static boolean isHeartModId(int modId) {
        return modId == MOD_HEART;
    }

    public static boolean isPkMod(RoomModEntity modEntity){
        if(modEntity!=null) {
            return isPkModId(modEntity.getMod_id());
        }
        return false;
    }
    public static boolean isPkModId(int modId) {
        return modId == MOD_PK;
    }

    public static boolean hasModId(int modId) {
        // Only positive ids count as an active mode, so 0 and any negative id return false.
        return modId > MOD_NONE;
    }

    /**
     * Field names differ between the message and the entity: nick goes to nickname, avatar to
     * headimage, isStealth to is_stealth.
     */
    public static void copyHatInfo(RoomModMvpAndClownInfo source, RoomModEntity.HatInfoEntity target) {
        target.setUid(source.getUid());
        target.setNickname(source.getNick());
        target.setHeadimage(source.getAvatar());
        target.setGrade(source.getGrade());
        target.setIs_stealth(source.getIsStealth());
        target.setLevel(source.getLevel());
        target.setPosition(source.getPosition());
    }

    public static RoomModEntity.HatInfoEntity findHeartModHat(RoomModEntity.HeartModEntity heartMod, MicInfoEntity micInfoEntity) {
        // Both sides must be non-null; the left side is checked first, so if both hold the same
        // uid the left one is returned, and null means the mic has no hat.
        RoomModEntity.HatInfoEntity left = heartMod.getLeft_mvp_info();
        if (left.getUid() == micInfoEntity.getUid()) {
            return left;
        }
        RoomModEntity.HatInfoEntity right = heartMod.getRight_mvp_info();
        if (right.getUid() == micInfoEntity.getUid()) {
            return right;
        }
        return null;
    }

    public static RoomModEntity.HatInfoEntity findPkModHat(RoomModEntity.TeamPkModEntity pkMod, MicInfoEntity micInfoEntity) {
        RoomModEntity.HatInfoEntity mvp = pkMod.getMvp_info();
        if (mvp.getUid() == micInfoEntity.getUid()) {
            return mvp;
        }
        RoomModEntity.HatInfoEntity clown = pkMod.getClown_info();
        if (clown.getUid() == micInfoEntity.getUid()) {
            return clown;
        }
        return null;
    }

    public static void applyHeartMod(RoomHeartMod modEntity) {
        // With no selected room or no message nothing changes; a room without a mod entity gets a
        // new one attached before the id is set.
        RoomInfoEntity roomInfoEntity = RoomManager.getInstance().getSelectedRoom();
        if (roomInfoEntity == null || modEntity == null) {
            return;
        }
        RoomModEntity mod = roomInfoEntity.getMod();
        if(mod==null){
            mod = new RoomModEntity();
            roomInfoEntity.setMod(mod);
        }
        // Only type 1 changes the mode id: status 0 sets none, status 1 sets heart, and any other
        // status keeps the current id.
        if (modEntity.getType() == 1) {
            // 房间玩法信息
            if (modEntity.getModStatus() == 0) {
                mod.setMod_id(MOD_NONE);
            } else if (modEntity.getModStatus() == 1) {
                mod.setMod_id(MOD_HEART);
            }
        } else if (modEntity.getType() == 2) {
        }
    }

    /**
     * 按房间玩法信息设置麦位的帽子
     */
    public static void applyModEntity(RoomModEntity modEntity) {
        if (modEntity == null) {
            return;
        }
        // A mod id of 0 returns before resetHats, so hats already on the mics stay as they are;
        // ids other than heart and PK also change nothing.
        if (modEntity.getMod_id() == 0) {
            return;
        }
        if (isHeartModId(modEntity.getMod_id())) {
            RoomModEntity.HeartModEntity heart = modEntity.getHeart();
            applyHatPair(heart.getMod_status(), heart.getLeft_mvp_info(), heart.getRight_mvp_info());
        } else if (isPkModId(modEntity.getMod_id())) {
            RoomModEntity.TeamPkModEntity pk = modEntity.getPk();
            applyHatPair(pk.getMod_status(), pk.getMvp_info(), pk.getClown_info());
        }
    }

    /**
     * 去爱心，返回自己所在的麦位，不满足条件时返回 -1
     */
    public static int claimLoveMic(int micId) {
        // Only when RoomUtils.isMicStateOne holds does the user's own mic record micId as its
        // choice; findMyMicIndex must then give a valid index.
        if(RoomUtils.isMicStateOne()){
            int myMicIndex = RoomManager.getInstance().findMyMicIndex();
            MicInfoEntity myEntity = RoomManager.getInstance().getMicList().get(myMicIndex);
            myEntity.setLoveMicId(micId);
            return myMicIndex;
        }
        return -1;
    }

    /**
     * 心动选择结果
     */
    public static void applyLoveMicChoice(RoomHeartModChooseResult heartModChooseResult) {
        int fromPosition = heartModChooseResult.getFromPosition();
        int toPosition = heartModChooseResult.getToPosition();
        // Position 0 is never updated, since only a fromPosition above 0 is applied; e.g. from 3
        // to 5 sets mic 3's loveMicId to 5.
        if (fromPosition > 0) {
            List<MicInfoEntity> micList = RoomManager.getInstance().getMicList();
            MicInfoEntity chooseEntity = micList.get(fromPosition);
            chooseEntity.setLoveMicId(toPosition);
        }
    }

    /**
     * 应用心动配对的结果
     */
    public static void applyLoveMicPairs(List<RoomHeartModHeartResult> modeOperatingResult) {
        List<MicInfoEntity> micList = RoomManager.getInstance().getMicList();
        // Maps each seated user's uid to a micId, and clears loveMicId only on seated mics (uid
        // not -1), so empty mics keep their value.
        Map<Long, Integer> uidMicMap = new HashMap<>();
        for (MicInfoEntity entity : micList) {
            if(entity.getUid()!=-1){
                entity.setLoveMicId(-1);
                uidMicMap.put(entity.getUid(),entity.getMicId());
            }
        }
        for (RoomHeartModHeartResult result : modeOperatingResult) {
            long leftUid = result.getLeftUid();
            long rightUid = result.getRightUid();
            Integer leftMic = uidMicMap.get(leftUid);
            Integer rightMic = uidMicMap.get(rightUid);
            // A pair is linked both ways only when both users are seated, e.g. uid 10 on mic 2 and
            // uid 20 on mic 6 give mic 2 loveMicId 6 and mic 6 loveMicId 2; micId is used as a
            // list index, so it must match the mic's place in the list.
            if(leftMic!=null&&rightMic!=null){
                micList.get(leftMic).setLoveMicId(rightMic);
                micList.get(rightMic).setLoveMicId(leftMic);
            }
        }
    }
}
