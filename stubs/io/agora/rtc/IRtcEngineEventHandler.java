// Stand-in for Agora RTC 3.x (io.agora.rtc): the engine's event callbacks; RtcEngine calls them as a device would.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** One speaker in a volume report: uid 0 is the local user; volume 0-255; vad 1 = voice detected. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
    }

    /** Call statistics handed to onLeaveChannel and onRtcStats. */
    public static class RtcStats {
        public int totalDuration; // seconds in the channel
        public int users;         // users in the channel, the local user included
    }

    public static class LastmileProbeResult {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onUserEnableVideo(int uid, boolean enabled) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onActiveSpeaker(int uid) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onNetworkTypeChanged(int type) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onRequestToken() {
    }

    public void onTranscodingUpdated() {
    }

    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
    }

    public void onChannelMediaRelayStateChanged(int state, int code) {
    }

    public void onChannelMediaRelayEvent(int code) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onLastmileProbeResult(LastmileProbeResult result) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onError(int err) {
    }
}
