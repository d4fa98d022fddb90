package com.ixsatra.user.utils;

/**
 * Chat event keys; each field gets its own newKey("chat") call when the class initializes.
 */
public class ChatEventKeys {

    // 聊天
    public static final String chatKey1 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey("chat");
    public static final String chatKey2 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey("chat");
    public static final String chatKey3 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey("chat");
    public static final String chatKey4 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey("chat");
    public static final String chatKey5 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey("chat");

}
