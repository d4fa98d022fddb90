/*
 * Response payload for a quick match that carries one matched room and inherits the common
 * response fields from BaseRespData.
 */
package com.ixsatra.iuzb.hall.model.entity.response;

import com.ixsatra.iuzb.common.model.entity.BaseRespData;
import com.ixsatra.iuzb.hall.model.entity.HallHomeRoomEntity;

public class HomeQuickMatchRespData extends BaseRespData {
    HallHomeRoomEntity room;

    public HallHomeRoomEntity getRoom() {
        return room;
    }

    public void setRoom(HallHomeRoomEntity room) {
        this.room = room;
    }
}
