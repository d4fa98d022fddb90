/*
 * Reports the result of setMuteLocalAudio: the applied mute state or the negative engine code.
 */
package com.ixsatra.iuzb.room.thirdpart.agora;

public interface MuteCallback {
    void onMuteResult(boolean mute);

    void onMuteError(int error);
}
