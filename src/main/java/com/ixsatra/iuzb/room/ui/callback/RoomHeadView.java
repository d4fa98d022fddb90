package com.ixsatra.iuzb.room.ui.callback;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;

/**
 * The room's head bar as the content fragments drive it: title, follow, online users, heat, topic,
 * the anchor's mic and the music bar.
 */
public interface RoomHeadView {
    void showMusicView();

    void hideMusicView();

    void setViewModel(AbsViewModel viewModel);

    void updateRoomInfo(RoomInfoEntity roomInfoEntity);

    void leaveLiveRoom(long id);

    void updateFollowUI();

    void updateUpAnchorMicUI();

    void updateDownAnchorMicUI();

    void updateOnLineNumberUI(int onLine);

    void updateHeatUI(String heatUI);

    void updateLiveTopic(String liveTopic);

    void updateOnLineUserUI(long uid, String headimage, int idx);

    void updateTopLeftMicUI();

    void updateMusicViewUI(String str);

    void detailFollowRes(boolean isHead);

    void setNotchScreenHeight(int notchScreenHeight);

    void reSetMusicView();

    void reEnterRoomFromFloatView(RoomInfoEntity roomInfoEntity);

    boolean isMusicPlaying();

    void updateNetWorkQuality(int curNetStatus);

    void release();
}
