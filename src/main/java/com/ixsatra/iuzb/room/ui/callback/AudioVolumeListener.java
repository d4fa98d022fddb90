/*
 * Callback that passes on the Agora engine's per-speaker audio volume array.
 */
package com.ixsatra.iuzb.room.ui.callback;

import io.agora.rtc.IRtcEngineEventHandler;

public interface AudioVolumeListener {
    void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers);
}
