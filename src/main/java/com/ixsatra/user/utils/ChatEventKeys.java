/*
 * Declares chat event-bus keys, each created by the shared newKey with the group "chat". The last
 * two fields are aliases that copy chatKey2 and chatKey1, so a post under an alias reaches
 * subscribers of the original key.
 */
package com.ixsatra.user.utils;

public class ChatEventKeys {

    // 聊天
    public static final String chatKey1 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey("chat");
    public static final String chatKey2 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey("chat");
    public static final String chatKey3 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey("chat");
    public static final String chatKey4 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey("chat");
    public static final String chatKey5 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey("chat");

    public static final String CLOSE_RECORD_VOICE = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey("chat");
    public static final String DISMISS_UPLOAD_DIALOG = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey("chat");
    public static final String VOICE_PLAY_COMPLETE = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey("chat");
    /**
     * Aliases read fields declared above them; moved higher, the qualified reference would copy
     * null during static initialisation.
     */
    public static final String RECORD_VOICE_LIST = ChatEventKeys.chatKey2;
    public static final String UPLOAD_VOICE_RESULT = ChatEventKeys.chatKey1;
}
