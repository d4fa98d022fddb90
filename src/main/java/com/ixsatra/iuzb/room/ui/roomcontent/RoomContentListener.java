/*
 * Audio-volume callback type that RoomContentHub accepts as its single content listener.
 */
package com.ixsatra.iuzb.room.ui.roomcontent;

import com.ixsatra.iuzb.room.ui.callback.AudioVolumeListener;

public interface RoomContentListener extends AudioVolumeListener {

}
