/*
 * Keeps one process-wide room state object, reached through getInstance with double-checked
 * locking. It holds the room being viewed (either a selected room or an entry of a room list
 * picked by index), the seat list of the current room, and flags for showing, minimized and host
 * status. setMicList stores a new seat list, numbers each seat by its position and recomputes
 * micState from where the current user sits. findMyMicIndex and getMyMic then rely on that
 * numbering. destroy drops the static instance, so the next getInstance starts from fresh fields.
 */
package com.ixsatra.iuzb.room.ui;

import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.room.pb.MusicPlayNotify;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间管理类
 */
public class RoomManager {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    public static int sRoomCounter = 0;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile RoomManager sInstance;

    /**
     * -1 means no index, so getCurrentRoom returns null unless a selected room is set.
     */
    private int roomIndex = -1;
    private ArrayList<RoomInfoEntity> roomList;
    private RoomInfoEntity currentRoom = null;

    public static final int MODE_FREE = 0;

    /**
     * refreshMicIds sets this to -1 when the user sits on no seat, 0 on seat 0 and 1 on any later
     * seat; setMicModeValue can overwrite it.
     */
    public int micState = -1;

    public static final int MIC_ID_NONE = -1;//不在麦上
    public static final int MIC_ID_LOCKED = -2;

    public static final int MODE_LOCKED = 1;

    public boolean isRoomShowing;

    public boolean isMinimized = false;

    /**
     * 1 when the user entered the room as its host (EnterRoom.isHost).
     */
    public int isHost;

    public void setHost(int isHost) {
        this.isHost = isHost;
    }

    public int getMicMode() {
        return micState;
    }

    public void setMicModeValue(int micMode) {
        this.micState = micMode;
    }

    //房间麦位状态信息
    private List<MicInfoEntity> micList = new ArrayList<>();

    public List<MicInfoEntity> getMicList() {
        return micList;
    }

    /**
     * Builds a new list each call and keeps only seats whose uid is above zero, so empty seats
     * (uid -1) are left out.
     */
    public List<MicInfoEntity> getOnMicList() {
        List<MicInfoEntity> onMicList = new ArrayList<>();
        for (MicInfoEntity item : micList) {
            if (item.getUid() > 0) {
                onMicList.add(item);
            }
        }
        return onMicList;
    }


    /**
     * Keeps the caller's list object itself, then writes seat numbers into its entries. A null
     * list throws in refreshMicIds.
     */
    public void setMicList(List<MicInfoEntity> micList) {
        this.micList = micList;
        refreshMicIds(micList);
    }

    /**
     * Merges by uid without changing the list's size or order. Incoming entries with uid -1 are
     * skipped, and each remaining one updates every current seat with the same uid. Seats absent
     * from the input keep their old values.
     */
    public void updateMicList(List<MicInfoEntity> micList) {
        for (MicInfoEntity item : micList) {
            if (item.getUid() == -1) {
                continue;
            }
            for (MicInfoEntity currentItem : this.micList) {
                if (item.getUid() == currentItem.getUid()) {
                    currentItem.updateBaseMicInfo(item);
                }
            }
        }
    }

    public MicInfoEntity getFirstMic() {
        if (micList != null && micList.size() > 0) {
            return micList.get(0);
        }
        return null;
    }


    private RoomManager() {
    }

    public static RoomManager getInstance() {
        if (sInstance == null) {
            synchronized (RoomManager.class) {
                if (sInstance == null) {
                    sInstance = new RoomManager();
                }
            }
        }
        return sInstance;
    }

    public void setRoomList(ArrayList<RoomInfoEntity> roomList) {
        this.roomList = roomList;
    }

    public void setRoomIndex(int roomIndex) {
        this.roomIndex = roomIndex;
    }

    public ArrayList<RoomInfoEntity> getRoomList() {
        return roomList;
    }

    public int getRoomIndex() {
        return roomIndex;
    }

    /**
     * The selected room wins. Otherwise roomList[roomIndex] is used only when the index is in
     * range: index 3 with a list of size 3 gives null.
     */
    public RoomInfoEntity getCurrentRoom() {
        if (currentRoom != null) {
            return currentRoom;
        }
        if (roomIndex == -1) {
            return null;
        }
        if (roomList != null && roomList.size() > roomIndex) {
            return roomList.get(roomIndex);
        }
        return null;
    }

    public RoomInfoEntity getSelectedRoom() {
        return currentRoom;
    }


    public void setSelectedRoom(RoomInfoEntity selectedRoom) {
        this.currentRoom = selectedRoom;
    }

    /**
     * 是否是其他用户的通知
     */
    public boolean isOtherUserNotify(MusicPlayNotify notify) {
        // Reads the flag from the singleton rather than from this object, and is true only when
        // the room is showing, a current user exists and the notify uid differs from theirs.
        return RoomManager.getInstance().isRoomShowing
                && AppGlobalState.getCurrentUser() != null
                && notify.getUid() != AppGlobalState.getCurrentUser().getUid();
    }

    /**
     * 销毁房间
     */
    public void destroyRoom() {
        // Only resets the tab index; closeRoom also clears the background flag.
        Logger.logDebug("isFloatViewShow", "-----destroyRoom-----");
        AppGlobalState.setCurrentTabIndex(0);
    }

    /**
     * 关闭房间
     */
    public void closeRoom() {
        Logger.logDebug("isFloatViewShow", "-----closeRoom-----");
        AppGlobalState.setCurrentTabIndex(0);
        AppGlobalState.setInBackground(false);
    }

    /**
     * 清除房间信息
     */
    public void destroy() {
        Logger.logDebug("isFloatViewShow", "-----destroy-----");
        AppGlobalState.setCurrentTabIndex(0);
        // Objects that still hold the old instance keep its state, while later getInstance calls
        // build a new one.
        if (sInstance != null) {
            sInstance = null;
        }
    }

    /**
     * 设置麦位序号，并根据自己所在的麦位更新 micState
     */
    private void refreshMicIds(List<MicInfoEntity> micList) {
        // The loop overwrites this on each match, so it ends as the last seat holding the user's
        // uid.
        int firstMyMic = -1;
        for (int i = 0; i < micList.size(); i++) {
            MicInfoEntity item = micList.get(i);
            // micId equals the list position, which lets getMyMic use a micId as a list index.
            item.setMicId(i);
            if (UserUtils.isSelfUid(item.getUid())) {
                firstMyMic = i;
            }
        }
        // Examples: user on seat 4 gives min(4, 1) = 1; user on seat 0 gives 0; user on no seat
        // gives -1.
        micState = Math.min(firstMyMic, 1);

    }

    /**
     * 第一个麦位是否有人占用
     */
    public boolean isFirstMicOccupied() {
        // A seat counts as occupied whenever its uid is not -1.
        return micList != null && micList.size() > 0 && micList.get(0).getUid() != -1;
    }


    /**
     * 查找我的麦位序号
     */
    public int findMyMicIndex() {
        // Returns the micId of the first seat with the user's uid. That is correct only after
        // setMicList has numbered the seats.
        for (MicInfoEntity item : micList) {
            if (UserUtils.isSelfUid(item.getUid())) {
                return item.getMicId();
            }
        }
        return MIC_ID_NONE;
    }


    /**
     * 获取自己的麦位
     */
    public MicInfoEntity getMyMic() {
        int micId = findMyMicIndex();
        // Indexing by micId works because refreshMicIds set each micId to its position.
        if (micId > -1) {
            return micList.get(micId);
        }
        return null;
    }
}
