/*
 * Operations a room component exposes: refresh, reset room type, attach a view model, and apply
 * updated room info.
 */
package com.ixsatra.iuzb.room.ui.callback;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;

public interface RoomControl {
    void refresh();

    void resetRoomType(int roomType);

    void setViewModel(AbsViewModel viewModel);

    void updateRoomInfo(RoomInfoEntity roomInfoEntity);
}
