package com.ixsatra.iuzb.room.thirdpart.agora;

/**
 * Rtc引擎的声音效果状态回调监听事件
 */
public interface AudioMixingListener {
    // 音效播放状态改变
    void onAudioMixingStateChanged(int state, int errorCode);
}
