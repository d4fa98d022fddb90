/*
 * Declares the user module's HTTP API for Retrofit: each method binds one ApiUrls path plus its
 * query parameters or form fields, and returns an RxJava Observable of the parsed reply. UserModel
 * obtains the implementation from RetrofitManager, and a request is made when the returned
 * Observable is subscribed, not when the method is called. Most replies are wrapped in
 * BaseResponse, while createPayOrderForSource, checkPayment and the two family checks use
 * BaseMapResponse, and downloadFile returns the raw body. In @FormUrlEncoded methods, a List bound
 * to a name ending in [] becomes one repeated field per element.
 */
package com.ixsatra.iuzb.user.model.api;

import com.ixsatra.iuzb.common.model.entity.BalanceEntity;
import com.ixsatra.iuzb.common.model.entity.BaseMapResponse;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.BuyTrueLoveEntity;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveInfoEntity;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveListEntity;
import com.ixsatra.iuzb.common.model.entity.IuWalletEntity;
import com.ixsatra.iuzb.common.model.entity.PayCreateEntity;
import com.ixsatra.iuzb.common.model.entity.QiniuTokenEntity;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.user.model.entity.AppInfoEntity;
import com.ixsatra.iuzb.user.model.entity.AutoGetDefaultResponseEntity;
import com.ixsatra.iuzb.user.model.entity.BlackLisEntity;
import com.ixsatra.iuzb.user.model.entity.DressBuyEntity;
import com.ixsatra.iuzb.user.model.entity.DressCategory;
import com.ixsatra.iuzb.user.model.entity.DynamicPraiseEntity;
import com.ixsatra.iuzb.user.model.entity.FollowListEntity;
import com.ixsatra.iuzb.user.model.entity.FollowState;
import com.ixsatra.iuzb.user.model.entity.HaveNewDressEntity;
import com.ixsatra.iuzb.user.model.entity.HistoryPlayEntity;
import com.ixsatra.iuzb.user.model.entity.IuMineEntity;
import com.ixsatra.iuzb.user.model.entity.IuUserTagListEntity;
import com.ixsatra.iuzb.user.model.entity.LoginRespData;
import com.ixsatra.iuzb.user.model.entity.MineDressCategory;
import com.ixsatra.iuzb.user.model.entity.MutualFollowEntity;
import com.ixsatra.iuzb.user.model.entity.OrderData;
import com.ixsatra.iuzb.user.model.entity.PrivacyEntity;
import com.ixsatra.iuzb.message.model.entity.RecommandOneEntity;
import com.ixsatra.iuzb.user.model.entity.TagRecommendEntity;
import com.ixsatra.iuzb.user.model.entity.TaskEntity;
import com.ixsatra.iuzb.user.model.entity.UserDataRecommendAvatarEntity;
import com.ixsatra.iuzb.user.model.entity.WalletEntity;
import com.ixsatra.iuzb.user.model.entity.response.ApplyStatusData;
import com.ixsatra.iuzb.user.model.entity.response.FaceOrderResp;
import com.ixsatra.iuzb.user.model.entity.response.IuDynamicDetailData;
import com.ixsatra.iuzb.user.model.entity.response.IuDynamicRespData;
import com.ixsatra.iuzb.user.model.entity.response.IuMyTrueLoveRespData;
import com.ixsatra.iuzb.user.model.entity.response.IuTopicDetailRespData;
import com.ixsatra.iuzb.message.model.entity.response.IuUserInfoRespData;
import com.ixsatra.iuzb.user.model.entity.response.OnlineServiceData;
import com.ixsatra.iuzb.user.model.entity.response.RecordVoiceReposData;
import com.ixsatra.iuzb.user.model.entity.response.TopicRespData;
import com.ixsatra.iuzb.user.model.entity.response.VisitListRespData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UserService {

    // 挚爱亲情
    @GET(ApiUrls.TRUELOVE_LIST_URL)
    Observable<BaseResponse<IuMyTrueLoveRespData>> fetchTrueLoveList(
        @Query("page") int page
    );

    // 挚爱亲情
    @FormUrlEncoded
    @POST(ApiUrls.TRUELOVE_BUY_URL)
    Observable<BaseResponse<BuyTrueLoveEntity>> buyTrueLove(
        @Field("uid") long uid
    );

    // 退出挚爱亲情
    @FormUrlEncoded
    @POST(ApiUrls.TRUELOVE_QUIT_URL)
    Observable<BaseResponse<BaseResponse>> quitTrueLove(
        @Field("uid") long uid
    );

    // 动态详情
    @GET(ApiUrls.FEED_DETAIL_URL)
    Observable<BaseResponse<IuDynamicDetailData>> fetchDynamicDetail(
        @Query("page") int page,
        @Query("feed_id") long feedId
    );

    // 发表评论
    @FormUrlEncoded
    @POST(ApiUrls.FEED_COMMENT_URL)
    Observable<BaseResponse> postComment(
        @Field("type") int type,
        @Field("feed_id") long fields,
        @Field("mention") long mention,
        @Field("os") int os,
        @Field("content") String content
    );

    // 动态删除评论
    @FormUrlEncoded
    @POST(ApiUrls.FEED_DEL_COMMENT_URL)
    Observable<BaseResponse> deleteComment(
        @Field("type") int type,
        @Field("comment_id") String commentId
    );

    // 个人中心
    @GET(ApiUrls.USER_MINE_URL)
    Observable<BaseResponse<IuMineEntity>> fetchMyProfile();

    // 关注话题动态列表
    @GET(ApiUrls.FEED_FOLLOW_TOPIC_URL)
    Observable<BaseResponse<IuDynamicRespData>> fetchFollowedTopics(
        @Query("page") int page
    );

    // 历史播放
    @GET(ApiUrls.ROOM_PLAY_HISTORY_URL)
    Observable<BaseResponse<HistoryPlayEntity>> fetchPlayHistory(
        @Query("page") int page,
        @Query("type") int type,
        @Query("mod") int mod
    );

    // 退出
    @FormUrlEncoded
    @POST(ApiUrls.USER_LOGOUT_URL)
    Observable<BaseResponse> logout(
        @Field("uid") long uid
    );

    // 亲情粉丝
    @GET(ApiUrls.TRUELOVE_FANS_LIST_URL)
    Observable<BaseResponse<IuTrueLoveListEntity>> fetchTrueLoveFans(
        @Query("uid") long uid,
        @Query("page") int page
    );

    // 购买装扮
    @FormUrlEncoded
    @POST(ApiUrls.DRESS_BUY_URL)
    Observable<BaseResponse<DressBuyEntity>> buyDress(
        @Field("product_id") long productId,
        @Field("uid") long uid
    );

    // 获取用户资料
    @GET(ApiUrls.USER_DETAILS_URL)
    Observable<BaseResponse<IuUserInfoRespData>> fetchUserProfile(
        @Query("uid") long uid, @Query("ref_page") String page, @Query("ref_param") String param
    );

    // 获取用户资料
    @GET(ApiUrls.USER_DETAILS_URL)
    Observable<BaseResponse<IuUserInfoRespData>> fetchUserDetails(
        @Query("uid") long uid, @Query("ref_page") String page, @Query("ref_param") String param
    );

    // 自动回复
    @GET(ApiUrls.AUTO_RESPONSE_INFO_URL)
    Observable<BaseResponse<AutoGetDefaultResponseEntity>> fetchAutoResponseInfo(
        @Query("type") String type
    );

    // 搜索话题
    @FormUrlEncoded
    @POST(ApiUrls.TOPIC_SEARCH_URL)
    Observable<BaseResponse<TopicRespData>> searchTopics(
        @Field("topic_name") String topicName,
        @Field("page") int page
    );

    // 获取验证码
    @FormUrlEncoded
    @POST(ApiUrls.SEND_PHONE_SMS_URL)
    Observable<BaseResponse> sendSms(
        @Field("phone") String phone,
        @Field("scene") String scene
    );

    // 密码登录
    @FormUrlEncoded
    @POST(ApiUrls.USER_PASSWORD_LOGIN_URL)
    Observable<BaseResponse<LoginRespData>> passwordLogin(
        @Field("phone") String phone,
        @Field("password") String password,
        @Field("ptoken") String ptoken
    );

    // 忘记密码
    @FormUrlEncoded
    @POST(ApiUrls.USER_FORGET_PASSWORD_URL)
    Observable<BaseResponse> forgetPassword(
        @Field("phone") String phone,
        @Field("code") String code,
        @Field("password") String password,
        @Field("password_confirmation") String passwordConfirmation
    );

    // 更新用户资料
    @FormUrlEncoded
    @POST(ApiUrls.USER_UPDATE_PROFILE_URL)
    Observable<BaseResponse> updateProfile(
        @Field("nickname") String nickname,
        @Field("signature") String signature,
        @Field("province") String province,
        @Field("city") String city,
        @Field("sex") String sex,
        @Field("birthday") String birthday,
        @Field("headimage") String headimage
    );

    // 上传定位
    @FormUrlEncoded
    @POST(ApiUrls.USER_LOCATION_URL)
    Observable<BaseResponse> uploadLocation(
        @Field("gps_city") String gpsCity,
        @Field("gps_province") String gpsProvince,
        @Field("gps_long") String gpsLong,
        @Field("gps_lat") String gpsLat,
        @Field("is_clear_gps") int isClearGps
    );

    // 第三方登录
    @FormUrlEncoded
    @POST(ApiUrls.USER_THIRD_LOGIN_URL)
    Observable<BaseResponse<LoginRespData>> thirdLogin(
        @Field("openid") String openid,
        @Field("unionid") String unionid,
        @Field("source") String source,
        @Field("accesstoken") String accesstoken,
        @Field("nickname") String nickname,
        @Field("ptoken") String ptoken
    );

    // 修改自动回复
    @FormUrlEncoded
    @POST(ApiUrls.AUTO_RESPONSE_MODIFY_URL)
    Observable<BaseResponse> modifyAutoResponseInfo(
        @Field("type") String type,
        @Field("response_text") String responseText,
        @Field("response_image") String responseImage,
        @Field("response_third") String responseThird,
        @Field("status") String status,
        @Field("is_deltext") String isDeltext,
        @Field("is_delimage") String isDelimage
    );

    // 设置用户标签
    @FormUrlEncoded
    @POST(ApiUrls.USER_TAG_ACTION_URL)
    Observable<BaseResponse> updateUserTags(
        @Field("tag_ids[]") List<Integer> tagIds
    );

    // 上传图片文件
    @FormUrlEncoded
    @POST(ApiUrls.UPLOAD_IMAGE_URL)
    Observable<BaseResponse<List<QiniuTokenEntity>>> uploadImageToken(
        @Field("suffix[]") List<String> suffix,
        @Field("type") String type
    );

    // 更新用户资料
    @FormUrlEncoded
    @POST(ApiUrls.USER_UPDATE_INFO_URL)
    Observable<BaseResponse> updateUserInfo(
        @FieldMap Map<String, Object> params
    );

    // 发布动态
    @FormUrlEncoded
    @POST(ApiUrls.FEED_ADD_URL)
    Observable<BaseResponse> publishFeed(
        @FieldMap Map<String, String> params,
        @Field("customize_topic[]") List<String> customTopics,
        @Field("choose_topic[]") List<String> chooseTopics
    );

    // 个人中心
    @GET(ApiUrls.USER_MINE_URL)
    Observable<BaseResponse<UserEntity>> fetchUserInfo(
        @Query("uid") long uid
    );

    // 设置代表亲人
    @FormUrlEncoded
    @POST(ApiUrls.TRUELOVE_REPRESENT_URL)
    Observable<BaseResponse> setTrueLoveRepresent(
        @Field("uid") long uid,
        @Field("action") int action
    );

    // 置顶动态
    @GET(ApiUrls.FEED_STICKY_URL)
    Observable<BaseResponse> stickyFeed(
        @Query("feed_id") long fields,
        @Query("type") long type
    );

    // 修改亲情称谓
    @FormUrlEncoded
    @POST(ApiUrls.TRUELOVE_UPDATE_URL)
    Observable<BaseResponse> updateTrueLove(
        @Field("uid") long uid,
        @Field("title") String title
    );

    // 钱包
    @GET(ApiUrls.USER_WALLET_URL)
    Observable<BaseResponse<IuWalletEntity>> fetchWallet(
    );

    // 获取话题详情
    @GET(ApiUrls.TOPIC_INDEX_URL)
    Observable<BaseResponse<IuTopicDetailRespData>> fetchTopicDetail(
        @Query("topic_id") String topicId,
        @Query("filter_type") String filterType,
        @Query("filter_id") String filterId,
        @Query("page") int page
    );

    // 修改密码
    @FormUrlEncoded
    @POST(ApiUrls.USER_CHANGE_PASSWORD_URL)
    Observable<BaseResponse> changePassword(
        @Field("phone") String phone,
        @Field("code") String code,
        @Field("password") String password,
        @Field("password_confirmation") String passwordConfirmation
    );

    // 推荐话题列表
    @GET(ApiUrls.FEED_RECOMMEND_TOPIC_URL)
    Observable<BaseResponse<TopicRespData>> fetchRecommendedTopics(
        @Query("page") int page
    );

    // 获取关注列表
    @GET(ApiUrls.USER_FOLLOW_URL)
    Observable<BaseResponse<FollowListEntity>> fetchFollowList(
        @Query("page") String page
    );

    /**
     * Sends topic_id as a string, as fetchTopicDetail and deleteLateUsedTopic also do, so callers
     * holding numeric ids must convert them first. The int type is posted unchanged, and the reply
     * is read only as a plain BaseResponse without typed data.
     */
    @FormUrlEncoded
    @POST(ApiUrls.FEED_ACTION_TOPIC_URL)
    Observable<BaseResponse> actionTopic(
        @Field("topic_id") String topicId,
        @Field("type") int type
    );

    /**
     * Posts a string type and the target uid, held in the parameter named fields, to
     * USER_ACTION_URL and parses the reply as FollowState.
     */
    @FormUrlEncoded
    @POST(ApiUrls.USER_ACTION_URL)
    Observable<BaseResponse<FollowState>> userAction(
        @Field("type") String type,
        @Field("uid") long fields
    );

    /**
     * Same endpoint as userAction plus an int rid field. Because the reply type is a raw
     * BaseResponse, nothing in the body is parsed into a FollowState here.
     */
    @FormUrlEncoded
    @POST(ApiUrls.USER_ACTION_URL)
    Observable<BaseResponse> userActionWithRid(
        @Field("type") String type,
        @Field("uid") long uid,
        @Field("rid") int rid
    );

    @FormUrlEncoded
    @POST(ApiUrls.USER_REPORT_URL)
    Observable<BaseResponse> reportUser(
        @Field("type") String type,
        @Field("uid") long uid,
        @Field("content") String content,
        @Field("image") String image,
        @Field("qq") String qq
    );

    /**
     * Unlike uploadImageToken, which posts a suffix[] list, this GET sends a single suffix query
     * value yet still expects a list of QiniuTokenEntity. For example, suffix jpg and type image
     * produce the query suffix=jpg&type=image.
     */
    @GET(ApiUrls.AUTO_RESPONSE_UPLOAD_TOKEN_URL)
    Observable<BaseResponse<List<QiniuTokenEntity>>> fetchAutoResponseUploadToken(
        @Query("suffix") String suffix,
        @Query("type") String type
    );

    /**
     * SMS-code login: it posts phone and code with the same ptoken field that passwordLogin and
     * thirdLogin send. It expects the same LoginRespData reply, so one handler can process all
     * three login results.
     */
    @FormUrlEncoded
    @POST(ApiUrls.USER_PHONE_LOGIN_URL)
    Observable<BaseResponse<LoginRespData>> phoneLogin(
        @Field("phone") String phone,
        @Field("code") String code,
        @Field("ptoken") String ptoken
    );

    // 最近使用话题
    @FormUrlEncoded
    @POST(ApiUrls.TOPIC_LATE_USE_URL)
    Observable<BaseResponse<TopicRespData>> fetchLateUsedTopics(
        @Field("page") String page
    );

    // 删除最近使用话题
    @FormUrlEncoded
    @POST(ApiUrls.TOPIC_DEL_LATE_USE_URL)
    Observable<BaseResponse> deleteLateUsedTopic(
        @Field("topic_id") String topicId,
        @Field("is_all") int isAll
    );

    // 上传短视频
    @FormUrlEncoded
    @POST(ApiUrls.UPLOAD_VIDEO_URL)
    Observable<BaseResponse<QiniuTokenEntity>> uploadVideoToken(
        @Field("suffix") String suffix,
        @Field("type") String type
    );

    // 推荐用户标签
    @GET(ApiUrls.USER_TAG_RECOMMEND_URL)
    Observable<BaseResponse<TagRecommendEntity>> fetchTagRecommendations();

    @POST(ApiUrls.APP_CSA_URL)
    Observable<BaseResponse<OnlineServiceData>> fetchOnlineService (
    );

    // 注册
    @GET(ApiUrls.USER_REG_SUCCESS_URL)
    Observable<BaseResponse> fetchRegisterSuccess();

    // 注册
    @GET(ApiUrls.USER_REG_PROGRESS_URL)
    Observable<BaseResponse> fetchRegisterProgress();

    // 推荐直播间
    @GET(ApiUrls.ROOM_RECOMMEND_ONE_URL)
    Observable<BaseResponse<RecommandOneEntity>> fetchRecommendedRoom(

    );

    // 取消置顶
    @GET(ApiUrls.DYNAMIC_CANCEL_STICKY_URL)
    Observable<BaseResponse> cancelDynamicSticky(
        @Query("dynamic_id") long  dynamicId
    );

    // 开启青少年模式
    @FormUrlEncoded
    @POST(ApiUrls.TEEN_OPEN_URL)
    Observable<BaseResponse<BaseResponse>> openTeenMode (
        @Field("pass") String pass,
        @Field("re_pass") String repass
    );

    // 关闭青少年模式
    @FormUrlEncoded
    @POST(ApiUrls.TEEN_CLOSE_URL)
    Observable<BaseResponse<BaseResponse>> closeTeenMode (
        @Field("pass") String pass
    );

    // 音频上传token
    @FormUrlEncoded
    @POST(ApiUrls.UPLOAD_AUDIO_URL)
    Observable<BaseResponse<QiniuTokenEntity>> uploadAudioToken(
        @Field("suffix") String suffix,
        @Field("type") String type
    );

    // 用户标签
    @GET(ApiUrls.USER_TAG_LIST_URL)
    Observable<BaseResponse<IuUserTagListEntity>> fetchUserTags(
    );

    // 换头像推荐
    @GET(ApiUrls.USER_RECOMMEND_HEADIMAGE_URL)
    Observable<BaseResponse<UserDataRecommendAvatarEntity>> fetchRecommendedAvatars(
    );

    // 黑名单
    @GET(ApiUrls.USER_BLACK_URL)
    Observable<BaseResponse<BlackLisEntity>> fetchBlacklist(
        @Query("page") int page
    );

    /**
     * Deletes one feed by its long id. The reply is a plain BaseResponse, so any data it returns
     * is not parsed into a typed object.
     */
    @FormUrlEncoded
    @POST(ApiUrls.FEED_DEL_URL)
    Observable<BaseResponse> deleteFeed(
        @Field("feed_id") long feedId
    );

    /**
     * Same path as fetchMutualFollows, but page is a String and the body is parsed as
     * FollowListEntity instead of MutualFollowEntity. Which shape the caller gets depends only on
     * which of the two methods it calls.
     */
    @GET(ApiUrls.USER_FOLLOW_FANS_URL)
    Observable<BaseResponse<FollowListEntity>> fetchFollowFans(
        @Query("page") String page
    );

    // 挚爱亲情
    @GET(ApiUrls.TRUELOVE_INFO_URL)
    Observable<BaseResponse<IuTrueLoveInfoEntity>> fetchTrueLoveInfo(
        @Query("uid") long uid
    );

    // 换绑手机号
    @FormUrlEncoded
    @POST(ApiUrls.USER_CHANGE_BIND_PHONE_URL)
    Observable<BaseResponse> changeBindPhone(
        @Field("phone") String phone,
        @Field("code") String code
    );

    // 用户动态列表
    @GET(ApiUrls.FEED_USER_URL)
    Observable<BaseResponse<IuDynamicRespData>> fetchUserFeeds(
        @Query("uid") long uuid,
        @Query("page") int page
    );

    // 互相关注列表
    @GET(ApiUrls.USER_FOLLOW_FANS_URL)
    Observable<BaseResponse<MutualFollowEntity>> fetchMutualFollows(
        @Query("page") int page
    );

    // 是否有新装扮
    @FormUrlEncoded
    @POST(ApiUrls.DRESS_HAVE_NEW_URL)
    Observable<BaseResponse<HaveNewDressEntity>> checkNewDress(
        @Field("") String uuid
    );

    // 商城头像框列表
    @GET(ApiUrls.DRESS_MALL_FRAME_URL)
    Observable<BaseResponse<DressCategory>> fetchDressMallFrames(
    );

    // 绑定手机号
    @FormUrlEncoded
    @POST(ApiUrls.USER_BIND_PHONE_URL)
    Observable<BaseResponse> bindPhone(
        @Field("phone") String phone,
        @Field("code") String code
    );

    // 快捷绑定手机号
    @FormUrlEncoded
    @POST(ApiUrls.USER_QUICK_BIND_PHONE_URL)
    Observable<BaseResponse> quickBindPhone(
        @Field("accesstoken") String accesstoken
    );

    /**
     * Creates a payment tied to a source, sending amount and pay_type as ints and source_type,
     * source_id, anchor_uid and rid as strings; Retrofit drops any null string from the form. It
     * shares its path with createPayOrder and createPayOrderByType but reads the reply through
     * BaseMapResponse rather than BaseResponse.
     */
    @FormUrlEncoded
    @POST(ApiUrls.PAY_CREATE_URL)
    Observable<BaseMapResponse<PayCreateEntity>> createPayOrderForSource(
        @Field("amount") int amount,
        @Field("pay_type") int payType,
        @Field("source_type") String sourceType,
        @Field("source_id") String sourceId,
        @Field("anchor_uid") String anchorUid,
        @Field("rid") String rid
    );

    // 查询支付状态
    @FormUrlEncoded
    @POST(ApiUrls.PAY_CHECK_URL)
    Observable<BaseMapResponse<BalanceEntity.Pay>> checkPayment(
        @Field("trade_no") String tradeNo
    );

    // 装扮商城
    @GET(ApiUrls.DRESS_MALL_INDEX_URL)
    Observable<BaseResponse<DressCategory>> fetchDressMall(
    );

    // 签到
    @FormUrlEncoded
    @POST(ApiUrls.TASK_SIGN_IN_URL)
    Observable<BaseResponse> signIn(
        @Field("week_day") int weekDay
    );

    // 粉丝列表
    @GET(ApiUrls.USER_FANS_URL)
    Observable<BaseResponse<FollowListEntity>> fetchFans(
        @Query("page") String page
    );

    // 任务
    @GET(ApiUrls.TASK_MY_TASK_URL)
    Observable<BaseResponse<TaskEntity>> fetchMyTasks(
    );
    // 领取任务
    @FormUrlEncoded
    @POST(ApiUrls.TASK_DRAW_URL)
    Observable<BaseResponse> drawTask(
        @Field("task_id") int taskId
    );
    // 获取访客列表
    @GET(ApiUrls.USER_VISIT_URL)
    Observable<BaseResponse<VisitListRespData>> fetchVisitors(
        @Query("page") int page
    );

    // 官方语音
    @GET(ApiUrls.OFFICIAL_VOICE_URL)
    Observable<BaseResponse<RecordVoiceReposData>> fetchOfficialVoices(
    );

    // 我的徽章列表
    @GET(ApiUrls.USER_DRESS_BADGE_URL)
    Observable<BaseResponse<MineDressCategory>> fetchMyBadges(
    );

    // 我的头像框列表
    @GET(ApiUrls.USER_DRESS_FRAME_URL)
    Observable<BaseResponse<MineDressCategory>> fetchMyFrames(
    );

    // 换装
    @FormUrlEncoded
    @POST(ApiUrls.USER_TO_DRESSING_URL)
    Observable<BaseResponse> toDressing(
        @Field("type") int type,
        @FieldMap Map<String, String> params
    );

    // 商城徽章列表
    @GET(ApiUrls.DRESS_MALL_BADGE_URL)
    Observable<BaseResponse<DressCategory>> fetchDressMallBadges(
    );

    /**
     * A GET with no parameters that parses the status as ApplyStatusData inside BaseMapResponse,
     * the same reply shape checkFamily uses for its own path.
     */
    @GET(ApiUrls.FAMILY_ANCHOR_CHECK_URL)
    Observable<BaseMapResponse<ApplyStatusData>> checkFamilyAnchor();

    /**
     * A GET with no parameters to FAMILY_CHECK_URL, with the same ApplyStatusData reply as
     * checkFamilyAnchor.
     */
    @GET(ApiUrls.FAMILY_CHECK_URL)
    Observable<BaseMapResponse<ApplyStatusData>> checkFamily();

    /**
     * Each element of log is sent as its own url[] field, so a list of two entries a and b yields
     * url[]=a&url[]=b plus type. An empty list sends no url[] field at all.
     */
    @FormUrlEncoded
    @POST(ApiUrls.APP_UPLOAD_LOG_URL)
    Observable<BaseResponse> uploadLog(
        @Field("url[]") List<String> log,
        @Field("type") String type
    );

    @FormUrlEncoded
    @POST(ApiUrls.USER_UPDATE_INFO_URL)
    Observable<BaseResponse> updateUserInfoFields(
        @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST(ApiUrls.FACE_CREATE_URL)
    @Headers("url_name:face")
    Observable<BaseResponse<FaceOrderResp>> createFaceOrder(
        @Field("name") String name,
        @Field("id_no") String id_no
    );

    /**
     * Adds the fixed url_name header with the value pay and posts amount, type and subtype.
     * createPayOrder sends amount and pay_type to the same path without that header, and both read
     * the reply as OrderData.
     */
    @FormUrlEncoded
    @POST(ApiUrls.PAY_CREATE_ALT_URL)
    @Headers("url_name:pay")
    Observable<BaseResponse<OrderData>> createPayOrderByType(
        @Field("amount") int amount,
        @Field("type") int type,
        @Field("subtype") String subtype
    );

    // 检查版本
    @GET(ApiUrls.APP_CHECK_VERSION_URL)
    Observable<BaseResponse<AppInfoEntity>> fetchAppVersion(
    );

    /**
     * Sends the same parameterless GET as fetchWallet but parses the body as WalletEntity instead
     * of IuWalletEntity.
     */
    @GET(ApiUrls.USER_WALLET_INFO_URL)
    Observable<BaseResponse<WalletEntity>> fetchWalletDetail(
    );

    // 获取用户隐私设置信息
    @GET(ApiUrls.USER_PRIVACY_URL)
    Observable<BaseResponse<PrivacyEntity>> fetchPrivacy();

    // 修改用户隐私设置
    @FormUrlEncoded
    @POST(ApiUrls.USER_UPDATE_PRIVACY_URL)
    Observable<BaseResponse> updatePrivacy(
        @Field("track") int track,
        @Field("disturb") int disturb,
        @Field("recommend") int recommend
    );

    // 关注动态列表
    @GET(ApiUrls.FEED_FOLLOW_V2_URL)
    Observable<BaseResponse<IuDynamicRespData>> fetchFollowedFeeds(
        @Query("page") int page
    );

    /**
     * 推荐动态列表
     *
     * @param page 页码
     */
    @GET(ApiUrls.FEED_RECOMMEND_V2_URL)
    Observable<BaseResponse<IuDynamicRespData>> fetchRecommendedFeeds(
        @Query("page") int page
    );

    /*
     * 点赞动态
     * @param feedId 动态id
     */
    @FormUrlEncoded
    @POST(ApiUrls.FEED_LIKE_URL)
    Observable<BaseResponse<DynamicPraiseEntity>> likeFeed(
        @Field("feed_id") long feedId,
        @Field("type") int type
    );

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(
        @Url String url
    );

    /**
     * Posts the same phone and scene fields as sendSms, but to the _v2 path; the two methods
     * differ only in the endpoint they reach.
     */
    @FormUrlEncoded
    @POST(ApiUrls.SEND_PHONE_SMS_V2_URL)
    Observable<BaseResponse> sendSmsV2(
        @Field("phone") String phone,
        @Field("scene") String scene
    );

    // 充值
    @FormUrlEncoded
    @POST(ApiUrls.PAY_CREATE_ALT_URL)
    Observable<BaseResponse<OrderData>> createPayOrder(
        @Field("amount") int amount,
        @Field("pay_type") int payType
    );
}
