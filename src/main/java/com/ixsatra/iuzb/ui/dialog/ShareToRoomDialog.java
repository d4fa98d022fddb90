package com.ixsatra.iuzb.ui.dialog;

import com.ixsatra.iuzb.model.entity.RoomInfo;

/**
 * Holds the room of the current user that the main screen loads for sharing into it.
 */
public class ShareToRoomDialog {

    private RoomInfo roomInfo;

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }
}
