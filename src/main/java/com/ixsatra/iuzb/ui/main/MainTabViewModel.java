/*
 * Forwards main-screen requests to the room repository. Each instance creates its own two event
 * keys and passes them with the room-info and room-password requests, so their results come back
 * under those keys; the unread-count and room-music requests pass no key.
 */
package com.ixsatra.iuzb.ui.main;

import android.app.Application;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.model.repository.RoomModel;

/**
 * @desc ：主界面tab切换vm
 */
public class MainTabViewModel extends AbsViewModel<RoomModel> {

    /**
     * Unique per view model instance; observers must listen on this key to get the result of
     * getRoomInfo.
     */
    public String roomInfoEvent = EventKeys.newKey();
    public String roomPasswordEvent = EventKeys.newKey();


    public MainTabViewModel(Application application) {
        super(application);
    }

    /**
     * 获取新消息条数
     */
    public void postUnreadCount() {
        mRepository.postUnreadCount();
    }

    public void setRoomMusic(int pos) {
        mRepository.setRoomMusic(pos);
    }

    /**
     * The result of the check is posted under roomPasswordEvent.
     */
    public void verifyRoomPassword(String roomId, String password) {
        mRepository.setRoomPassword(roomPasswordEvent, roomId, password);
    }

    /**
     * 获取自己房间信息
     */
    public void getRoomInfo(long rid) {
        mRepository.getRoomInfo(roomInfoEvent, rid);
    }

}
