/*
 * Holds public string and int constants used as keys, flags and action names, plus one INSTANCE
 * object and a private constructor. The class keeps no mutable state and has no methods, so
 * nothing here depends on the order of calls. Every field is a static final String or int set from
 * a literal, which makes each one a compile-time constant. Java copies such constants into the
 * code that reads them, so a changed value reaches callers only once they are recompiled.
 */
package com.ixsatra.iuzb.common.utils.cc;

/**
 * 专门存放公用的key,所有参数值不定,自己写
 */
public final class ComponentKeyUtils {
    /**
     * Values are case-sensitive literals, so a key is found only by reading with exactly the same
     * string. Related-looking constants, such as this one and KEY_ROOM_INFO_BUNDLE, never address
     * the same entry.
     */
    public final static String KEY_ROOM_INFO = "k_room";
    public final static String KEY_ROOM_INFO_BUNDLE = "k_room_bundle";
    public final static String KEY_USER_AVATAR = "k_u_avatar";
    public final static String KEY_USER_UID = "k_u_uid";
    public final static String K_TOPIC_ID = "k_topic_id";
    public final static String KEY_OFFLINE_TYPE = "key_offline_type";


    /**
     * The three TYPE values are the distinct ints 1, 2 and 3, so a switch over them needs one case
     * each. Zero, the default of an unset int field, matches none of them.
     */
    public final static int TYPE_IM_OFFLINE = 1;
    public final static int TYPE_UMENG_OFFLINE = 2;
    public final static int TYPE_UMENG_BACKGROUND = 3;

    // region  首页页面
    public static final String GET_HALL_FRAGMENT = "hall";
    /**
     * Each GET_*_FRAGMENT value is a bare word that differs from the DT_KEY_* and CP_NAME_*
     * strings further down. For example, "hall" here is not "dt_hall_fg" or "cpt_hall", so a
     * lookup must use the matching family.
     */
    public static final String GET_MINE_FRAGMENT = "mine";
    /**
     * The value is "follow", a word that does not match the constant's name, so any literal
     * comparison must use "follow". It also differs from FLAG_GO_FOLLOW_FRAGMENT's
     * "go_follow_fragment".
     */
    public static final String GET_SQUARE_FRAGMENT = "follow";
    public static final String GET_HOME_FRAGMENT = "home";
    public static final String GET_FIND_FRAGMENT = "find";
    // endregion

    public static final String KEY_CHAT_USER = "key_chat_user";
    public static final String KEY_CHAT_OFFLINE = "key_chat_offline";

    public static final String FLAG_CHAT_WITH = "chat_with";
    public static final String FLAG_NOTICE_LIST = "notice_list";
    public static final String FLAG_PAY = "go_pay";
    public static final String FLAG_RECHARGE = "go_recharge";
    public static final String FLAG_REPORT = "go_report";
    public static final String FLAG_LOGIN_IM = "login_im";
    public static final String FLAG_LOGOUT_IM = "logout_im";
    public static final String FLAG_UPDATE_IM_AVATAR = "update_im_face_url";

    public static final String FLAG_UM_STAR_PUSH_TASK = "um_start_push";
    public static final String FLAG_ON_ENTER_MIAN_TAB_TASK = "on_enter_main_tab";
    public static final String ACTION_CANCEL_FOLLOW = "cancel_follow";

    public static final String UPDATE_ROOM_INFO = "update_room_info";


    public static final String ACTION_SET_BLACK = "set_black";

    /**
     * ACTION_RELOAD_BADGE ("action_reload_badge") and ACTION_LOAD_BADGE ("action_load_badge") are
     * separate strings, so the reload and load names for the same item never compare equal.
     */
    public static final String ACTION_RELOAD_BADGE = "action_reload_badge";
    public static final String ACTION_RELOAD_CAR = "action_reload_car";
    public static final String ACTION_RELOAD_VIDEO_GIFT = "action_reload_video_gift";
    public static final String ACTION_LOAD_BADGE = "action_load_badge";
    public static final String ACTION_LOAD_PIC_GIFT = "action_load_pic_gift";
    public static final String ACTION_LOAD_PIC_SINGLE_GIFT = "action_load_single_pic_gift";
    public static final String ACTION_LOAD_MP4_GIFT = "action_load_mp4_gift";

    /**
     * KEY_CUSTOM_INVATE_JSON below holds "custom_invate_json", and the spelling inside these
     * literals must be matched exactly. Reading through the constant avoids retyping it.
     */
    public static final String ACTION_IM_SEND_INVATE_MSG = "send_invate_msg";
    public static final String KEY_CUSTOM_INVATE_JSON = "custom_invate_json";
    public static final String ACTION_IM_SEND_LIKE_MSG = "send_like_msg";

    public static final String ACTION_ROOM_LOCK_STATUS = "action_room_lock_status";
    public static final String ACTION_VERIFICATION_ROOM_PASSWORD = "action_verification_room_password";
    public static final String ACTION_IU_ENTER_ROOM = "action_iu_enter_room";
    public static final String ACTION_COPY_BEAUTY_TO_SD = "action_copy_beauty_to_sd";
    public static final String KEY_GO_RECORD_VOICE = "go_record_voice";
    public static final String ACTION_PLAY_VOICE = "play_voice";
    public static final String KEY_AUDIO_PLAY_URL = "key_play_url";
    public static final String KEY_AUDIO_PLAY_EVENT = "key_play_event";
    /**
     * The value is "key_upload_result", which differs from the constant's name. A search for the
     * literal finds it only under this name.
     */
    public static final String KEY_UPDATE_EVENT_RESULT = "key_upload_result";
    public static final String KEY_CLOSE_VOICE = "close_voice";
    /**
     * The value "key_status_event" does not contain the word lock. KEY_ROOM_PASSWORD_EVENT and
     * KEY_ROOM_PASSWORD below are two separate strings that never compare equal.
     */
    public static final String KEY_LOCK_STATUS_EVENT = "key_status_event";
    public static final String KEY_ROOM_PASSWORD_EVENT = "key_room_password_event";
    public static final String KEY_ROOM_PASSWORD = "key_room_password";


    public static final String FLAG_CHECK_UPDATE = "check_up_app";
    public static final String FLAG_UPDATE_USERINFO = "update_user_info";

    public static final String FLAG_NOTIFICATION_ULRTITLE = "open_notification_ulrtitle";
    public static final String KEY_JSON_DATA = "key_json_dt";

    public static final String FLAG_GO_MAINTAB_WITH_BIND = "with_bind";
    public static final String FLAG_GO_PHOTO_VIEW_ACTIVITY = "photoview";

    public static final String FLAG_AD_TITLE = "ad_title";
    public static final String FLAG_GO_ADVERTISE = "go_adver";
    public static final String FLAG_NOTIFY_2_MAINTAB = "notify_2_maintab";

    public static final String FLAG_GO_PREPARE_LIVE_ROOM = "flag_go_prepare_live_room";
    public static final String FLAG_GO_LIVE_ROOM_BY_BUNDLE = "live_room_whith_bd";

    public static final String FLAG_GO_PRIVACY_STATEMENT = "go_pri_stat";

    public static final String ACTION_DISMISS_FLOAT_VIEW = "go_dismiss_float";
    public static final String ACTION_EXIT_ROOM = "go_exit_room";
    public static final String ACTION_DISABLE_AUDIO = "disable_audio";
    public static final String ACTION_ENABLE_AUDIO = "enable_audio";
    /**
     * The value "key_iu_rid" shares nothing with the constant's name beyond the key_ prefix.
     */
    public static final String KEY_ROOMID_TOFQ = "key_iu_rid";

    public static final String FLAG_GO_FOLLOW_FRAGMENT = "go_follow_fragment";


    //用户动态
    public static final String ACTION_GO_USER_DYNAMIC = "go_user_dynamic";
    public static final String KEY_GO_USER_DYNAMIC_UID = "key_dynamic_uid";

    //动态
    public static final String ACTION_GO_DYNAMIC_DETAIL = "go_user_dynamic_detail";
    /**
     * "key_dynamic_id" differs from KEY_GO_USER_DYNAMIC_UID's "key_dynamic_uid" by a single
     * letter. Using the constants instead of typed literals keeps the two from being swapped.
     */
    public static final String KEY_GO_DYNAMIC_ID = "key_dynamic_id";

    public static final String KEY_GO_DYNAMIC_TYPE = "key_dynamic_go_type";
    public static final String KEY_GO_DYNAMIC_REPYAY_NAME = "key_dynamic_replay_name";
    public static final String KEY_GO_DYNAMIC_REPYAY_UID = "key_dynamic_replay_uid";
    public static final String ACTION_ADD_FOLLOW = "add_follow";
    /**
     * "tb_hall" is a fourth hall string beside GET_HALL_FRAGMENT, CP_NAME_HALL and
     * DT_KEY_HALL_FRAGMENT, and no two of the four are equal.
     */
    public static final String TAB_HALL = "tb_hall";


    //虚拟商城-我的道具fragment
    public static final String KEY_JUMP_TOOLS_STORE_FRAGMENT = "key_jump_tools_store_fragment";
    public static final String KEY_JUMP_MY_TOOLS_FRAGMENT = "key_jump_my_tools_fragment";
    public static final String KEY_JUMP_NOBLE_STORE_FRAGMENT = "key_jump_noble_store_fragment";
    public static final String KEY_JUMP_USER_FEEDBACK_ACTIVITY = "key_jump_user_feedback_activity";
    public static final String KEY_JUMP_NOBLE_STORE_FRAGMENT_UID = "key_jump_noble_store_fragment_uid";
    public static final String KEY_RELOAD_CAR_IS_IMG = "key_reload_car_is_img";
    public static final String KEY_JUMP_USER_ACTIVITY = "key_jump_user_activity";
    public static final String KEY_JUMP_BIND_PHONE = "key_jump_bind_phone";
    public static final String KEY_JUMP_LABEL_EDIT_ACTIVITY = "key_jump_label_activity";
    public static final String KEY_JUMP_DEPLOY_ACTIVITY = "key_jump_deploy_activity";
    public static final String KEY_JUMP_GAME_ACTIVITY = "key_jump_game_activity";
    public static final String KEY_JUMP_TASK_ACTIVITY = "key_jump_task_activity";
    public static final String KEY_JUMP_BUILD_ROOM_DIALOG = "key_jump_build_room_dialog";
    public static final String KEY_OPEN_PUSH_VIDEO_ACTIVITY = "open_push_video_activity";
    public static final String KEY_VIDEO_LIVE_PREPARE_ACTIVITY = "video_live_prepare";
    public static final String KEY_APP_TERMINATE_RELEASE = "app_terminate_release";


    public static final String ACTION_IM_ROOM_GROUP_SEND_MSG = "room_group_send_msg";

    public static final String ACTION_IM_JOIN_ROOM_GROUP = "join_room_chat_group";
    /**
     * "qiut_room_chat_group" is a prefix of ACTION_IM_QIUT_ROOM_GROUP_ONLY's value. A startsWith
     * test on this one would also match that one, while equals keeps them apart.
     */
    public static final String ACTION_IM_QIUT_ROOM_GROUP = "qiut_room_chat_group";

    public static final String ACTION_J_VERIFICATION_PRE_LOGIN = "j_v_pre_login";

    public static final String FLAG_GO_LOGIN = "go_login";
    public static final String FLAG_GO_MAIN = "go_main";
    public static final String FLAG_CLOSE_OTHER_PAGE = "close_other_page";

    public static final String FLAG_GO_USER_DATA_PERFECT = "go_udt_prefect";
    public static final String FLAG_ON_LOGIN_SUCCES_GO_MAIN = "login_success_go_main";
    public static final String FLAG_SIGNIN_TO_SIGNIN_ACTIVTY = "singin_dialog_go_singin_activty";

    /**
     * Each KEY_IU_ROOM_* value begins with key_iu_room_. KEY_IU_ROOM_REF_PARAM is
     * "key_iu_room_ref_params" with a trailing s, and KEY_IU_ROOM_STATISTYPE ends in the
     * mixed-case "statisticsType", which an exact comparison must match.
     */
    public static final String KEY_IU_ROOM_TYPE = "key_iu_room_type";
    public static final String KEY_IU_ROOM_IS_SINGLE = "key_iu_room_is_single";
    public static final String KEY_IU_ROOM_LIST_POS = "key_iu_room_list_pos";
    public static final String KEY_IU_ROOM_IS_BUILD = "key_iu_room_is_build";
    public static final String KEY_IU_ROOM_REF_PAGE = "key_iu_room_ref_page";
    public static final String KEY_IU_ROOM_REF_PARAM = "key_iu_room_ref_params";
    public static final String KEY_IU_ROOM_REF_PARAM_ID = "key_iu_room_ref_params_id";
    public static final String KEY_IU_ROOM_STATISTYPE = "key_iu_room_statisticsType";

    public static final String KEY_PAUSE_VOICE = "pause_voice";
    public static final String KEY_RE_PLAY_VOICE = "re_play_voice";

    /**
     * 关注或者取关某个直播间的事件
     */
    public static final String KEY_FOLLOW_LIVE_BUS = "follow_live_bus";

    /**
     * 关注类型，true 关注，false 取消关注
     */
    public static final String KEY_FOLLOW_LIVE_TYPE = "follow_type";
    public static final String KEY_ONE_BAG_MONEY = "one_bag_money";

    /**
     * 充值进入的类型
     */
    public static final String KEY_CHARGE_TYPE_FROM = "charge_from";

    /**
     * 相片url
     */
    public static final String KEY_PHOTO_URL = "photo_url";

    /**
     * 充值类型
     */
    public static final String KEY_CHARGE_TYPE = "charge_type";

    /**
     * 跳转充值页面
     */
    public static final String FLAG_START_ACT_CHARGE = "start_act_charge";


    /**
     * 跳转充值页面RID
     */
    public static final String KEY_CHARGE_RID = "start_act_rid";

    /**
     * 跳转web页面
     */
    public static final String FLAG_START_COMMON_WEB_VIEW = "start_web_view";

    /**
     * 设置黑名单参数1
     */
    public static final String KEY_SET_BLACK_TYPE = "key_set_black_type";

    /**
     * 设置黑名单事件
     */
    public static final String EVENT_SET_BLACK_KEY = "event_set_black_type";

    /**
     * 去动态关注
     */
    public static final String KEY_TO_DYNAMIC_FOLLOW = "key_to_dynamic_follow";

    /**
     * 去我的装扮
     */
    public static final String KEY_TO_MINE_DRESS = "key_to_mine_dress";

    public static final String SP_EN_ABLE_VIBRATOR = "sp_en_able_msg_vibrator";
    public static final String KEY_RECHARGE_NEED_COUNT = "key_recharge_need_count";
    public static final String KEY_JUMP_MY_TRUE_LOVE_FRAGMENT = "key_jump_my_true_love_fragment";

    //大厅组件名
    public static final String CP_NAME_HALL = "cpt_hall";
    /**
     * The value is "go_room_list_fragment" even though the name ends in BUNDLE.
     * DT_KEY_HALL_ROOM_FRAGMENT uses the different string "dt_room_list_fg".
     */
    public static final String FLAG_GO_ROOM_LIST_BUNDLE = "go_room_list_fragment";
    public static final String FLAG_HISTORY_PAGE = "go_history";
    public static final String FLAG_HISTORY_PAGE_BUNDLE = "go_history_bundle";
    public static final String FLAG_SIGNIN_TO_SIGNIN_ACTIVTY_DAY = "singin_dialog_go_singin_activty_day";
    public static final String FLAG_FLOAT_VIEW_ENTER = "float_view_enter";
    public static final String ACTION_IM_OFFLINE_GOIN = "action_im_offline_goin";
    public static final String EVENT_SPLASH_INTENT = "event_splash_intent";
    public static final String ACTION_IM_QIUT_ROOM_GROUP_ONLY = "qiut_room_chat_group_only";

    /**
     * KEY_FIRST_CHARGE, KEY_ONE_CHARGE and KEY_SHOW_FLOAT all hold the same literal
     * "event_first_charge_intent", so they act as one key. A value stored under any of them is
     * read back by the other two, and an equals check against one is true for all three.
     */
    public static final String KEY_FIRST_CHARGE = "event_first_charge_intent";
    public static final String KEY_ONE_CHARGE = "event_first_charge_intent";
    public static final String KEY_SHOW_FLOAT = "event_first_charge_intent";

    //聊天部分
    public static final String ACTION_CHAT_POINT = "event_chat_iu_point";
    /**
     * Each chat value starts with event_chat_, and several extend one another. For example,
     * "event_chat_iu_send_fail" heads the _content, _uid and _sender variants, so matching must be
     * exact rather than by prefix.
     */
    public static final String ACTION_CHAT_SEND_FAIL = "event_chat_iu_send_fail";
    public static final String ACTION_CHAT_EMO = "event_chat_emo";
    public static final String ACTION_CHAT_INPUT_EMO = "event_chat_input_emo";
    public static final String ACTION_CHAT_SEND_FAIL_CONTENT = "event_chat_iu_send_fail_content";
    public static final String ACTION_CHAT_EMO_TEXTVIEW = "event_chat_emo_textview";
    public static final String ACTION_CHAT_EMO_CONTENT = "event_chat_emo_content";
    public static final String ACTION_CHAT_EMO_TYPING = "event_chat_emo_typing";
    public static final String ACTION_CHAT_EMO_SB = "event_chat_emo_sb";

    public static final String ACTION_CHAT_SEND_FAIL_UID = "event_chat_iu_send_fail_uid";
    public static final String ACTION_CHAT_SEND_FAIL_SENDER = "event_chat_iu_send_fail_sender";




    //聊天点击事件IU参数
    public static final String KEY_IU_CHAT_REF_PAGE = "key_iu_chat_ref_page";
    /**
     * Each KEY_IU_* reference key here has a page key and a matching _id key. The chat and
     * userinfo families use different middle words, so a value stored under one family is not
     * found under the other.
     */
    public static final String KEY_IU_USERINFO_REF_PAGE = "key_iu_userinfo_ref_page";
    public static final String KEY_IU_USERINFO_REF_PAGE_ID = "key_iu_userinfo_ref_page_id";
    public static final String KEY_IU_USERINFO_REF_PARAM = "key_iu_userinfo_ref_param";
    public static final String ACTION_USER_INFO_POINT = "event_user_info_point";
    public static final String KEY_IU_CHAT_REF_PAGE_ID = "key_iu_chat_ref_page_id";

    //青少年模式
    public static final String FLAG_GO_YOUTH_PROTECT_MODEL = "go_youth_fragment";

    //用户的部分
    public static final String CP_NAME_USER = "cpt_user";
    //直播间的部分
    public static final String CP_NAME_LIVE_ROOM = "cpt_lroom";
    //推流的部分
    public static final String CP_NAME_PUSH = "cpt_push";
    //指标统计的
    public static final String CP_NAME_IU = "cpt_iu";

    //大厅页面
    public static final String DT_KEY_HALL_FRAGMENT = "dt_hall_fg";
    //首页页面
    public static final String DT_KEY_HOME_FRAGMENT = "dt_home_fg";
    //消息页面
    public static final String DT_KEY_MSG_FRAGMENT = "dt_msg_fg";
    //广场页面
    public static final String DT_KEY_SQUARE_FRAGMENT = "dt_square_fg";
    //我的页面
    public static final String DT_KEY_MINE_FRAGMENT = "dt_mine_fg";
    //消息携带
    public static final String DT_KEY_TIMESSAGE = "dt_v2TIMMessage";
    /**
     * "dt_v2TIMMessage_emo" extends DT_KEY_TIMESSAGE's value and, like that one, mixes upper and
     * lower case, which a case-sensitive comparison preserves.
     */
    public static final String DT_KEY_TIMESSAGE_EMO = "dt_v2TIMMessage_emo";
    //发现页面
    public static final String DT_KEY_FIND_FRAGMENT = "dt_find_fg";
    //房间列表
    public static final String DT_KEY_HALL_ROOM_FRAGMENT = "dt_room_list_fg";
    //搜索结果
    public static final String DT_KEY_HALL_ROOM_FRAGMENT_RESULT = "dt_room_result_fg";



    /**
     * The a_ values here are the shortest action names in the class. ACTION_START_SPLASH_ACTIVITY
     * does not follow that pattern and uses a fully spelled-out string.
     */
    public static final String ACTION_GET_FRAGMENT = "a_get_fg";
    public static final String ACTION_INIT = "a_init";
    public static final String ACTION_TASK = "a_task";
    public static final String ACTION_LOGOUT = "a_logout";
    public static final String ACTION_START_ACTIVITY = "a_start_act";
    public static final String ACTION_START_SPLASH_ACTIVITY = "action_start_splash_activity";
    //取消直播间推送通知
    public static final String ACTION_CANCEL_ZHIBO_NOTIFY = "action_cancel_zhibo_notify";

    /**
     * "kpm" is a prefix of KEY_PM_COMMON_2's "kpm2", so the two keys stay apart only under an
     * exact match.
     */
    public static final String KEY_PM_COMMON = "kpm";
    public static final String KEY_PM_COMMON_2 = "kpm2";

    /**
     * The one object of this class, created when the class is initialized. It has no instance
     * fields, so any constant read through it is the same static value as one read through the
     * class name.
     */
    public static final ComponentKeyUtils INSTANCE = new ComponentKeyUtils();

    /**
     * Private, so no code outside the class can construct it. With the class final, INSTANCE stays
     * the only object short of reflection.
     */
    private ComponentKeyUtils() {}
}
