package com.ixsatra.iuzb.room.util;

/**
 * Event keys of the room management pages on the EventBus.
 */
public class RoomConstants {
    public static final String VIDEO_ROOM_MANAGE_CHANGE = "roomconst.VIDEO_ROOM_MANAGE_CHANGE";
}
