/*
 * Groups head-view listeners; it adds no methods beyond the audio volume callbacks it inherits.
 */
package com.ixsatra.iuzb.room.ui.headview;

import com.ixsatra.iuzb.room.ui.callback.AudioVolumeListener;

public interface ILiveRoomHeadViewListener extends AudioVolumeListener {

}
