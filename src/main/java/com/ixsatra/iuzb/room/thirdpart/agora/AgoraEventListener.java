/*
 * Callback contract the RTC manager uses to hand engine events to the room. Errors arrive as the
 * ERROR_ codes below or as raw engine codes, and miscellaneous events arrive through onEvent with
 * an EVENT_ code and its parameters.
 */
package com.ixsatra.iuzb.room.thirdpart.agora;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 *
 * Call back event
 */
public interface AgoraEventListener {
    int EVENT_AUDIO_ROUTE_CHANGED = 18;
    int ERROR_INIT = 1;
    int ERROR_JOIN = 2;
    int ERROR_ROLE = 3;
    int ERROR_MUTE = 4;

    // 错误信息
    void onError(int error);
    // 角色变化
    void onRoleChanged(int aOldRole, int newRole);
    void onRoleSetFailed(int role);

    /**
     * params are specific to each event; for EVENT_AUDIO_ROUTE_CHANGED the manager passes the
     * routing int as the only element.
     */
    void onEvent(int event , Object... params);

    void onUserOffline(long uid, int reason);
    /**
     * 音频mute提示
     */
    void onRemoteAudioMuted(long uid, boolean muted);

    void onUserJoined(long uid , int elapsed);


    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onJoinChannelSuccess(String channel, long uid, int elapsed);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

}
