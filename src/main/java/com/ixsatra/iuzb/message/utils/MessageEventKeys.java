package com.ixsatra.iuzb.message.utils;

/**
 * Event keys of the private chat on the EventBus.
 */
public class MessageEventKeys {
    public static final String FOLLOW_STATE = "message.FOLLOW_STATE";
    public static final String INVITE_CLICK = MessageEventKeys.INVITE_ROOM;
    public static final String INVITE_ROOM = "message.INVITE_ROOM";
}
