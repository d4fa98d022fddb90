/*
 * Offers one action that asks the repository held by AbsViewModel to load the room backgrounds
 * again.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;

public class RoomBacngroundViewModel extends AbsViewModel<RoomBgPresenter> {

    public RoomBacngroundViewModel(@NonNull Application application) {
        super(application);
    }

    public void resetBackground() {
        //刷新背景
        mRepository.loadRoomBackgrounds();
    }
}
