/*
 * Callbacks through which a room header refreshes its mic, beckoning, follow, online count, heart,
 * mute, live-end and topic displays.
 */
package com.ixsatra.iuzb.room.ui.headview;

public interface IUpdateHeadUiListener {
    void updateUpMicUI();

    void updateBeckoning(int id);

    void updateDownUI();

    void updateFollowUI();

    void updateOnLineNumberUI(int on_line);

    void updateHeartUI(String message);

    void updateMuteUI();

    void updateLiveEndUI();

    void updateLiveTopic( String roomTopicMessage);
}
