package com.ixsatra.iuzb.room.ui.music;

/**
 * Event keys of the room music list on the EventBus.
 */
public class MusicEvent {
    public static final String CHANGED = MusicEvent.UPDATE_MUSIC;
    public static final String UPDATE_MUSIC = "music.UPDATE_MUSIC";
}
