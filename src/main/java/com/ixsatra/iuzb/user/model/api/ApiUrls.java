/*
 * Relative endpoint paths for the user, feed, topic, dress, task, pay and app APIs, which
 * UserService reads inside its Retrofit @GET and @POST annotations. Interface fields are
 * implicitly public static final compile-time constants, and that is what lets them be used as
 * annotation arguments. None of the paths starts with a slash, so Retrofit resolves each one
 * relative to its base URL and keeps that URL's own path. A few names share one path, and each of
 * those names is bound to a different UserService method.
 */
package com.ixsatra.iuzb.user.model.api;

public interface ApiUrls {

    // 挚爱亲情
    String TRUELOVE_UPDATE_URL = "v1/user/truelove/update";

    String TRUELOVE_LIST_URL = "v1/user/truelove/list";

    String TRUELOVE_BUY_URL = "v1/user/truelove/buy";

    String TRUELOVE_QUIT_URL = "v1/user/truelove/quit";

    // 动态点赞
    String FEED_LIKE_URL = "v1/feed/like";

    // 上传文件
    String UPLOAD_IMAGE_URL = "v1/upload/image";
    /**
     * UserService posts only suffix and type to the upload paths and parses a QiniuTokenEntity
     * from the reply; no file content is sent to them.
     */
    String UPLOAD_VIDEO_URL = "v1/upload/video";
    String UPLOAD_AUDIO_URL = "v1/upload/audio";

    // 动态关注话题列表
    String FEED_FOLLOW_TOPIC_URL = "v1/feed/followTopic";

    String FEED_RECOMMEND_V2_URL = "v1/feed/recommendv2";
    String FEED_FOLLOW_V2_URL = "v1/feed/followv2";

    // 话题关注/取消关注
    String FEED_ACTION_TOPIC_URL = "v1/feed/actionTopic";

    String TOPIC_LATE_USE_URL = "v1/feed/topic/lateUse";

    String FEED_RECOMMEND_TOPIC_URL = "v1/feed/recommendTopic";
    String TOPIC_SEARCH_URL = "v1/feed/topic/search";
    String TOPIC_INDEX_URL = "v1/feed/topic/index";

    String TOPIC_DEL_LATE_USE_URL = "v1/feed/topic/delLateUse";
    String FEED_DETAIL_URL = "v1/feed/detail";
    String FEED_COMMENT_URL = "v1/feed/comment";
    String FEED_ADD_URL = "v1/feed/add";
    String FEED_USER_URL = "v1/feed/user";
    String FEED_DEL_URL = "v1/feed/del";
    String USER_VISIT_URL = "v1/user/visit";
    String FEED_DEL_COMMENT_URL = "v1/feed/delComment";

    // 用户标签
    String USER_TAG_RECOMMEND_URL = "v1/user/tag/recommend";
    String USER_TAG_LIST_URL = "v1/user/tag/userTag";
    String USER_ACTION_URL = "v1/user/action";

    // 自动回复
    String AUTO_RESPONSE_UPLOAD_TOKEN_URL = "ucenter/autoResponse/getAutoResponseUploadToken";
    /**
     * The autoResponse paths start with ucenter/ instead of v1/, but they still resolve against
     * the same base URL.
     */
    String AUTO_RESPONSE_MODIFY_URL = "ucenter/autoResponse/modifyAutoResponseInfo";

    String FEED_STICKY_URL = "v1/feed/sticky";

    // 取消置顶
    String DYNAMIC_CANCEL_STICKY_URL = "dynamic/dynamicAction/cancleDynamicSticky";

    // 推荐直播间
    String ROOM_RECOMMEND_ONE_URL = "v1/room/recommandOne";

    // 客服
    String APP_CSA_URL = "v1/app/csa";

    // 注册
    String USER_REG_SUCCESS_URL = "v1/user/reg/suc";
    String USER_REG_PROGRESS_URL = "v1/user/reg/spd";

    // 青少年模式
    String TEEN_OPEN_URL = "v1/user/teen/open";
    String TEEN_CLOSE_URL = "v1/user/teen/close";

    // 历史播放
    String ROOM_PLAY_HISTORY_URL = "v1/room/playHistory";

    // 用户标签
    String USER_TAG_ACTION_URL = "v1/user/tag/action";
    // 换头像
    String USER_RECOMMEND_HEADIMAGE_URL = "v1/user/recommendHeadimg";

    // 黑名单
    String USER_BLACK_URL = "v1/user/black";
    String USER_CHANGE_BIND_PHONE_URL = "v1/user/changeBindPhone";

    String USER_BIND_PHONE_URL = "v1/user/bindPhone";

    String USER_QUICK_BIND_PHONE_URL = "v1/user/quickBindPhone";

    // 购买装扮
    String DRESS_BUY_URL = "v1/user/dress/buy";
    /**
     * Shared by fetchFollowFans, which parses FollowListEntity, and fetchMutualFollows, which
     * parses MutualFollowEntity, from the same path.
     */
    String USER_FOLLOW_FANS_URL = "v1/user/followFans";

    // 装扮商城
    String DRESS_MALL_INDEX_URL = "v1/dress/mall/index";

    // 装扮商城
    String DRESS_MALL_BADGE_URL = "v1/dress/mall/badge";

    // 是否有新装扮
    String DRESS_HAVE_NEW_URL = "v1/user/dress/isHaveNew";

    String DRESS_MALL_FRAME_URL = "v1/dress/mall/frame";
    // 头像框列表
    String USER_DRESS_FRAME_URL = "v1/user/dress/frame";
    // 徽章列表
    String USER_DRESS_BADGE_URL = "v1/user/dress/badge";

    // 换装
    String USER_TO_DRESSING_URL = "v1/user/dress/toDressing";

    // 举报用户
    String USER_REPORT_URL = "v1/user/report";
    String USER_FANS_URL = "v1/user/fans";

    // 任务
    String TASK_MY_TASK_URL = "v1/task/myTask";
    String TASK_SIGN_IN_URL = "v1/task/signIn";
    String TASK_DRAW_URL = "v1/task/draw";
    String USER_UPDATE_INFO_URL = "v1/user/updateUserInfo";
    String OFFICIAL_VOICE_URL = "v1/official/voice";
    String FAMILY_ANCHOR_CHECK_URL = "v1/family/anchor/check";
    String FAMILY_CHECK_URL = "v1/family/check";
    String APP_UPLOAD_LOG_URL = "v1/app/uploadLog";
    String AUTO_RESPONSE_INFO_URL = "ucenter/autoResponse/getAutoResponseInfo";
    String USER_FOLLOW_URL = "v1/user/follow";
    String SEND_PHONE_SMS_URL = "v1/message/sendPhoneSms";
    /**
     * sendSmsV2 posts the same phone and scene fields here that sendSms posts to the unversioned
     * path.
     */
    String SEND_PHONE_SMS_V2_URL = "v1/message/sendPhoneSms_v2";
    String USER_CHANGE_PASSWORD_URL = "v1/user/changePassword";
    String USER_FORGET_PASSWORD_URL = "v1/user/forgetPassword";
    String USER_PHONE_LOGIN_URL = "v1/user/phoneLogin";
    String USER_PASSWORD_LOGIN_URL = "v1/user/passwordLogin";
    String USER_THIRD_LOGIN_URL = "v1/user/thirdLogin";
    /**
     * Same path as USER_UPDATE_INFO_URL. updateProfile posts a fixed set of fields here, while
     * updateUserInfo and updateUserInfoFields post field maps under the other name.
     */
    String USER_UPDATE_PROFILE_URL = "v1/user/updateUserInfo";
    String USER_LOCATION_URL = "v1/user/gll";
    String USER_MINE_URL = "v1/user/mine";
    String USER_DETAILS_URL = "v1/user/details";
    String USER_WALLET_URL = "v1/user/wallet";
    /**
     * Same path as USER_WALLET_URL; fetchWallet parses the reply as IuWalletEntity and
     * fetchWalletDetail parses it as WalletEntity.
     */
    String USER_WALLET_INFO_URL = "v1/user/wallet";
    String PAY_CREATE_URL = "v1/pay/create";
    /**
     * Same path as PAY_CREATE_URL; createPayOrderByType and createPayOrder use this name, and
     * createPayOrderForSource uses the other.
     */
    String PAY_CREATE_ALT_URL = "v1/pay/create";
    String PAY_CHECK_URL = "v1/pay/check";
    String FACE_CREATE_URL = "v1/face/create";
    String USER_LOGOUT_URL = "v1/user/logout";
    String APP_CHECK_VERSION_URL = "v1/app/checkVersion";
    String USER_PRIVACY_URL = "v1/user/privacy";
    String USER_UPDATE_PRIVACY_URL = "v1/user/updatePrivacy";
    String TRUELOVE_INFO_URL = "v1/user/truelove/info";
    String TRUELOVE_REPRESENT_URL = "v1/user/truelove/represent";
    String TRUELOVE_FANS_LIST_URL = "v1/user/truelove/fanslist";
}
