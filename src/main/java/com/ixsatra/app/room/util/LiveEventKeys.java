/*
 * Holds the string keys under which the live room's events are posted and observed. Observers
 * match keys by exact string, so a value here must equal the one the posting side uses. Editing
 * one value splits its senders from its listeners without any error.
 */
package com.ixsatra.app.room.util;

/**
 * Event keys of the video live room on the EventBus; keys the Agora callbacks and the room widgets
 * post under other names share their value.
 */
public class LiveEventKeys {
    /**
     * Every value except SHOW_FENS_LIST is the "live." prefix followed by the constant's own name,
     * which keeps these keys apart from any key without that prefix.
     */
    public static final String ANCHOR_AWAY = "live.ANCHOR_AWAY";
    public static final String CHANNEL_MEDIA_RELAY_STATE = "live.CHANNEL_MEDIA_RELAY_STATE";
    public static final String CHECK_NETWORK_QUALITY = "live.CHECK_NETWORK_QUALITY";
    public static final String CLOSE_ROOM_CLICK = "live.CLOSE_ROOM_CLICK";
    public static final String FOOTER_RED_POINT = "live.FOOTER_RED_POINT";
    public static final String LIVE_ROOM_FINISH = "live.LIVE_ROOM_FINISH";
    public static final String NETWORK_QUALITY = "live.NETWORK_QUALITY";
    public static final String PAUSE_CAMERA_PREVIEW = "live.PAUSE_CAMERA_PREVIEW";
    public static final String PK_ACCEPTED = "live.PK_ACCEPTED";
    public static final String PK_ACTION = "live.PK_ACTION";
    public static final String PK_ACTION_RESULT = "live.PK_ACTION_RESULT";
    public static final String PK_APPLY = "live.PK_APPLY";
    public static final String PK_CHANNEL_TOKEN = "live.PK_CHANNEL_TOKEN";
    public static final String PK_EARLY_FINISH = "live.PK_EARLY_FINISH";
    public static final String PK_FOLLOW_GUEST = "live.PK_FOLLOW_GUEST";
    public static final String PK_GUEST_FOLLOW_STATE = "live.PK_GUEST_FOLLOW_STATE";
    public static final String PK_PANEL_STATE = "live.PK_PANEL_STATE";
    public static final String RESUME_CAMERA_PREVIEW = "live.RESUME_CAMERA_PREVIEW";
    public static final String SHOW_CLOSE_ROOM_BUTTON = "live.SHOW_CLOSE_ROOM_BUTTON";
    /**
     * Taken from EventKeys.showFansList rather than written out, so posting under either name
     * reaches the same observers.
     */
    public static final String SHOW_FENS_LIST = com.ixsatra.app.room.util.EventKeys.showFansList;
    public static final String SHOW_PK_START_DIALOG = "live.SHOW_PK_START_DIALOG";
    public static final String USER_JOINED = "live.USER_JOINED";
    public static final String USER_OFFLINE = "live.USER_OFFLINE";
}
