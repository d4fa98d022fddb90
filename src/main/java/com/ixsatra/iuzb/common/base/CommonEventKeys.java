/*
 * String keys for bus events. Several constants are aliases that reuse another constant's string,
 * so a listener registered under either name gets the same events.
 */
package com.ixsatra.iuzb.common.base;

/**
 * Event keys shared by the message, room and web pages on the EventBus.
 */
public class CommonEventKeys {
    public static final String DELETE_LOCAL_CHAT_LIST = "common.DELETE_LOCAL_CHAT_LIST";
    public static final String ENTER_ROOM = "common.ENTER_ROOM";
    /**
     * The class-qualified name may refer to a constant declared further down, and its compile-time
     * value is inlined. This makes EVENT_JUMP_ROOM_ID, eventKeyF and SWITCH_ROOM one event key,
     * not three.
     */
    public static final String EVENT_JUMP_ROOM_ID = CommonEventKeys.jumpRoomId;
    public static final String eventKeyF = CommonEventKeys.jumpRoomId;
    public static final String JUMP_ROOM = "common.JUMP_ROOM";
    public static final String jumpRoomId = "common.jumpRoomId";
    public static final String LOCAL_CHAT_LIST_DELETED = "common.LOCAL_CHAT_LIST_DELETED";
    public static final String OPEN_LINK_URL = CommonEventKeys.OPEN_WEB_URL;
    public static final String OPEN_WEB_URL = "common.OPEN_WEB_URL";
    public static final String SWITCH_ROOM = CommonEventKeys.jumpRoomId;
    public static final String SWITCH_VIDEO_ROOM = CommonEventKeys.JUMP_ROOM;
}
