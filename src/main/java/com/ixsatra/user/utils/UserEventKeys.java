package com.ixsatra.user.utils;

/**
 * Event keys of the media upload and square pages on the EventBus; the upload results share their
 * values with the keys the deploy page observes.
 */
public class UserEventKeys {
    public static final String chatEventKey = com.ixsatra.user.utils.EventKeys.chatEventKey;
    public static final String feedPublishEventKey = com.ixsatra.user.utils.EventKeys.deployResultKey;
    public static final String mediaUploadEventKey = com.ixsatra.user.utils.EventKeys.mediaUploadResultKey;
    public static final String PARTY_TAB_SHOWN = "user.PARTY_TAB_SHOWN";
    public static final String SHOW_PARTY_TAB = "user.SHOW_PARTY_TAB";
    public static final String SHOW_TITLE_LINE = "user.SHOW_TITLE_LINE";
}
