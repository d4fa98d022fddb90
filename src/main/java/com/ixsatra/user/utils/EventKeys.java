/*
 * Holds the app's event-bus key strings. Most fields get their own key from newKey when the class
 * initialises. The fields from DEPLOY_MEDIA_CHANGED on, plus EVENT_DRESS_CHANGED, copy an earlier
 * key, so several names share one channel and a post under any of them reaches subscribers of all.
 * Static fields initialise in textual order, and the aliases use qualified names. An alias moved
 * above its target would therefore compile but copy null.
 */
package com.ixsatra.user.utils;

public class EventKeys {
    /**
     * Numbered keys. eventKey17, eventKey32, eventKey33 and eventKey34 are reused by aliases
     * further down, so posting on one of these also reaches those aliases.
     */
    public static final String eventKey1 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey2 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey3 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey4 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey5 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey6 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey7 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey8 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey9 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey10 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey11 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey12 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey13 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey14 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey15 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey16 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey17 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey18 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey19 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey20 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey21 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey22 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey23 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey24 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey25 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey26 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey27 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey28 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey29 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey30 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey31 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey32 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey33 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey34 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey35 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    // 聊天
    public static final String chatEventKey = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey("chat");
    public static final String eventKey36 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();

    public static final String autoRefreshDynamic = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String BALANCE_CHANGED = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String COMMENT_DELETED = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String COMMENT_SENT = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String deployRefreshKey = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String deployResultKey = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String DYNAMIC_DELETED = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String DYNAMIC_DETAIL_DATA = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String DYNAMIC_LIST_SCROLLED = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String DYNAMIC_UPDATE = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String dynamicDeleted = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String EVENT_BADGE_UPDATED = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String EVENT_CAR_UPDATED = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    /**
     * Shares the BALANCE_CHANGED channel, so dress-change subscribers also receive balance posts
     * and the reverse.
     */
    public static final String EVENT_DRESS_CHANGED = BALANCE_CHANGED;
    public static final String EVENT_FRAME_UPDATED = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String followStateChanged = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String loginFail = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String loginSuccess = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String mediaUploadResultKey = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String REFRESH_DYNAMIC_LIST = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String REPLY_COUNT_UPDATE = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String selectMediaTypeKey = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String sendBtnStatusKey = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String STRING_EVENT = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String topicListScrolled = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String USER_PROFILE_RESULT = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String VISIT_LIST_RESULT = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String VOICE_PLAY_FINISHED = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    /**
     * From here on each field copies an existing key instead of creating one, and its target must
     * stay declared above it.
     */
    public static final String DEPLOY_MEDIA_CHANGED = EventKeys.sendBtnStatusKey;
    public static final String DRESS_BUY_RESULT = EventKeys.eventKey34;
    public static final String DYNAMIC_DETAIL = EventKeys.DYNAMIC_DETAIL_DATA;
    public static final String DYNAMIC_LIST_CHANGED = EventKeys.deployRefreshKey;
    /**
     * Six names share eventKey17: DYNAMIC_PRAISE_CHANGED, DYNAMIC_PRAISE_UPDATE,
     * DYNAMIC_PRAISE_UPDATED, dynamicPraiseChanged, PRAISE_UPDATE and praiseStateChanged.
     */
    public static final String DYNAMIC_PRAISE_CHANGED = EventKeys.eventKey17;
    public static final String DYNAMIC_PRAISE_UPDATE = EventKeys.eventKey17;
    public static final String DYNAMIC_PRAISE_UPDATED = EventKeys.eventKey17;
    /**
     * Four names share REPLY_COUNT_UPDATE: DYNAMIC_REPLY_CHANGED, DYNAMIC_REPLY_UPDATED,
     * dynamicReplyChanged and replyCountChanged.
     */
    public static final String DYNAMIC_REPLY_CHANGED = EventKeys.REPLY_COUNT_UPDATE;
    public static final String DYNAMIC_REPLY_UPDATED = EventKeys.REPLY_COUNT_UPDATE;
    // The comment sent and the comment deleted, as the social repository posts them.
    public static final String USER_DYNAMICS = EventKeys.COMMENT_SENT;
    public static final String MY_INFO = EventKeys.COMMENT_DELETED;
    /**
     * Takes its value from UserEventKeys.SHOW_TITLE_LINE, initialising that class on first access,
     * so it shares that channel rather than one created here.
     */
    public static final String dynamicListScrollState = com.ixsatra.user.utils.UserEventKeys.SHOW_TITLE_LINE;
    public static final String dynamicPraiseChanged = EventKeys.eventKey17;
    public static final String dynamicReplyChanged = EventKeys.REPLY_COUNT_UPDATE;
    public static final String PRAISE_UPDATE = EventKeys.eventKey17;
    public static final String praiseStateChanged = EventKeys.eventKey17;
    /**
     * PURCHASE_ERROR, REQUEST_ERROR_CODE and DRESS_BUY_RESULT sit on the numbered keys 32, 33 and
     * 34.
     */
    public static final String PURCHASE_ERROR = EventKeys.eventKey32;
    /**
     * Same channel as DYNAMIC_LIST_CHANGED, both on deployRefreshKey.
     */
    public static final String refreshDynamicList = EventKeys.deployRefreshKey;
    public static final String replyCountChanged = EventKeys.REPLY_COUNT_UPDATE;
    public static final String REQUEST_ERROR_CODE = EventKeys.eventKey33;
    /**
     * Third-party login results go out on the ordinary loginSuccess and loginFail channels.
     */
    public static final String THIRD_LOGIN = EventKeys.loginSuccess;
    public static final String THIRD_LOGIN_FAILED = EventKeys.loginFail;
    public static final String VISIT_LIST = EventKeys.VISIT_LIST_RESULT;
}
