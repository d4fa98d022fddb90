/*
 * Declares the Retrofit HTTP endpoints for live rooms: rankings, true love, gifts, red packs, mic
 * seats, music, backgrounds, managers and video PK. Each method pairs an HTTP verb with a relative
 * path constant from RoomPathConstants. GET methods put their arguments in the query string.
 * Methods marked FormUrlEncoded send theirs as a form-encoded POST body. Every method except
 * uploadMusic returns an RxJava Observable of BaseResponse or BaseMapResponse, which needs
 * Retrofit's RxJava call adapter; such a request is sent only when the Observable is subscribed.
 */
package com.ixsatra.iuzb.room.model.api;

import com.ixsatra.iuzb.common.model.entity.BaseMapResponse;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.BuyTrueLoveEntity;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveInfoEntity;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveListEntity;
import com.ixsatra.iuzb.common.model.entity.IuWalletEntity;
import com.ixsatra.iuzb.common.model.entity.QiniuTokenEntity;
import com.ixsatra.iuzb.common.model.entity.RoomManageInfoEntity;
import com.ixsatra.iuzb.room.model.entity.ApplyMicEntity;
import com.ixsatra.iuzb.room.model.entity.BeckoningListEntity;
import com.ixsatra.iuzb.room.model.entity.CharmListEntity;
import com.ixsatra.iuzb.room.model.entity.EssenceSelectRoomEntity;
import com.ixsatra.iuzb.room.model.entity.FensListEntity;
import com.ixsatra.iuzb.room.model.entity.GiftFlowerEntity;
import com.ixsatra.iuzb.room.model.entity.GiftWallListEntity;
import com.ixsatra.iuzb.room.model.entity.HeartRankEntity;
import com.ixsatra.iuzb.room.model.entity.IuCharmRankListEntity;
import com.ixsatra.iuzb.room.model.entity.IuFollowStateEntity;
import com.ixsatra.iuzb.room.model.entity.IuTrueLoveTaskListEntity;
import com.ixsatra.iuzb.room.model.entity.MicEmojEntity;
import com.ixsatra.iuzb.room.model.entity.MicListEntity;
import com.ixsatra.iuzb.room.model.entity.MusicHaveEntity;
import com.ixsatra.iuzb.room.model.entity.OnLineUserEntity;
import com.ixsatra.iuzb.room.model.entity.OnlineMusicEntity;
import com.ixsatra.iuzb.room.model.entity.PromptEntity;
import com.ixsatra.iuzb.room.model.entity.RedPackDetailEntity;
import com.ixsatra.iuzb.room.model.entity.RoomBgEntity;
import com.ixsatra.iuzb.room.model.entity.RoomManagerInvateEntity;
import com.ixsatra.iuzb.room.model.entity.RoomModEntity;
import com.ixsatra.iuzb.room.model.entity.RoomRedPackEntity;
import com.ixsatra.iuzb.room.model.entity.RoomUserInfoEntity;
import com.ixsatra.iuzb.room.model.entity.StorageFerruleEntity;
import com.ixsatra.iuzb.room.model.entity.TrueLoveRedPackMinConf;
import com.ixsatra.iuzb.room.model.entity.VideoPKApplyEntity;
import com.ixsatra.iuzb.room.model.entity.VideoPKEndEntity;
import com.ixsatra.iuzb.room.model.entity.VideoPKForceTimeEntity;
import com.ixsatra.iuzb.room.model.entity.VideoPKRandomConfig;
import com.ixsatra.iuzb.room.model.entity.VideoPKRecommendEntity;
import com.ixsatra.iuzb.room.model.entity.VideoPKRecordEntity;
import com.ixsatra.iuzb.room.model.entity.VideoPrepareEntity;
import com.ixsatra.iuzb.room.model.entity.VideoRandTopicEntity;
import com.ixsatra.iuzb.room.model.entity.VideoRoomStrideChannelToken;
import com.ixsatra.iuzb.room.model.entity.WelfareRedPackResult;
import com.ixsatra.iuzb.room.model.entity.response.ChargeBagRespData;
import com.ixsatra.iuzb.room.model.entity.response.EnterRoomRespData;
import com.ixsatra.iuzb.room.model.entity.response.GiftListRespData;
import com.ixsatra.iuzb.room.model.entity.response.LiveRoomTopicRespData;
import com.ixsatra.iuzb.room.model.entity.response.RecommendRespData;
import com.ixsatra.iuzb.room.model.entity.response.RoomManagerRespData;
import com.ixsatra.iuzb.room.model.entity.response.StockGiftListRespData;
import com.ixsatra.iuzb.room.model.entity.response.UserAssetsRespData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations, so a method's signature is
 * the whole contract: the parameter annotations decide the wire keys, and the return type decides
 * how the reply body is decoded.
 */
public interface RoomApiService {
    /**
     * rid is a String here, while most room calls take it as int or long; Retrofit sends each of
     * these as its text form, so the query looks the same for the same number. BaseResponse has no
     * type argument, so no payload type is declared.
     */
    @GET(RoomPathConstants.roomSharePath)
    Observable<BaseResponse> shareRoom(@Query("rid") String rid);


    /**
     * The day and month ranking calls for sent gifts share FensListEntity and the same rid query;
     * only the path constant differs.
     */
    @GET(RoomPathConstants.rankRoomSendDayPath)
    Observable<BaseResponse<FensListEntity>> getSendDayRank(@Query("rid") int rid);


    @GET(RoomPathConstants.rankRoomSendMonthPath)
    Observable<BaseResponse<FensListEntity>> getSendMonthRank(@Query("rid") int rid);


    /**
     * Received rankings decode into CharmListEntity instead of FensListEntity, so a screen that
     * shows both sent and received lists handles two response types.
     */
    @GET(RoomPathConstants.rankRoomRecvDayPath)
    Observable<BaseResponse<CharmListEntity>> getRecvDayRank(@Query("rid") int rid);

    @GET(RoomPathConstants.rankRoomRecvMonthPath)
    Observable<BaseResponse<CharmListEntity>> getRecvMonthRank(@Query("rid") int rid);
    /**
     * The owner fans day and month rankings reuse FensListEntity, the same type as the sent
     * rankings.
     */
    @GET(RoomPathConstants.rankOwnerFansDayPath)
    Observable<BaseResponse<FensListEntity>> getOwnerFansDayRank(@Query("rid") int rid);

    @GET(RoomPathConstants.rankOwnerFansMonthPath)
    Observable<BaseResponse<FensListEntity>> getOwnerFansMonthRank(@Query("rid") int rid);

    /**
     * The dating ranking decodes into BeckoningListEntity, unlike the left and right dating ranks
     * that follow.
     */
    @GET(RoomPathConstants.rankRoomSendDatingPath)
    Observable<BaseResponse<BeckoningListEntity>> getSendDatingList(@Query("rid") int rid);

    /**
     * The left and right ranks are separate requests with the same signature; they take rid as
     * long and decode a List of HeartRankEntity inside BaseMapResponse rather than BaseResponse.
     */
    @GET(RoomPathConstants.rankRoomSendDatingLeftPath)
    Observable<BaseMapResponse<List<HeartRankEntity>>> getSendDatingLeftRank(@Query("rid") long rid);


    @GET(RoomPathConstants.rankRoomSendDatingRightPath)
    Observable<BaseMapResponse<List<HeartRankEntity>>> getSendDatingRightRank(@Query("rid") long rid);




    /**
     * FormUrlEncoded must stay on every method that has Field parameters; Retrofit throws
     * IllegalArgumentException when it parses a method whose Field parameters lack form encoding.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.userTrueLoveBuyPath)
    Observable<BaseResponse<BuyTrueLoveEntity>> buyTrueLove(@Field("uid")long uid,@Field("rid") String rid);


    @GET(RoomPathConstants.userTrueLoveInfoPath)
    Observable<BaseResponse<IuTrueLoveInfoEntity>> getTrueLoveInfo(@Query("uid")long uid);


    /**
     * The int action goes into the form body as its decimal text, for example action 1 becomes
     * action=1.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.userTrueLoveRepresentPath)
    Observable<BaseResponse> setTrueLoveRepresent( @Field("uid") long uid, @Field("action") int action);

    /**
     * Retrofit leaves a null title out of the form body rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.userTrueLoveUpdatePath)
    Observable<BaseResponse> updateTrueLove(@Field("uid") long uid, @Field("title") String title);

    /**
     * The page number is the only paging control; the caller keeps track of which page to request
     * next.
     */
    @GET(RoomPathConstants.userTrueLoveFansListPath)
    Observable<BaseResponse<IuTrueLoveListEntity>> getTrueLoveFansList(@Query("uid")long uid,@Query("page") int page);

    @GET(RoomPathConstants.userTrueLoveTaskPath)
    Observable<BaseResponse<IuTrueLoveTaskListEntity>> getTrueLoveTasks(@Query("uid")long uid);

    /**
     * With no parameters, this request carries no query string at all.
     */
    @GET(RoomPathConstants.userTrueLoveRankPath)
    Observable<BaseResponse<IuCharmRankListEntity>> getTrueLoveRank();

    @GET(RoomPathConstants.giftStockListPath)
    Observable<BaseResponse<StockGiftListRespData>> getStockGifts();

    /**
     * getOnlineUsers and getOnlineUserList declare the same path, parameters and response type, so
     * the two build identical requests.
     */
    @GET(RoomPathConstants.roomOnlineUsersPath)
    Observable<BaseResponse<OnLineUserEntity>> getOnlineUsers(@Query("rid") int rid, @Query("page") int page);

    @GET(RoomPathConstants.roomOnlineUsersPath)
    Observable<BaseResponse<OnLineUserEntity>> getOnlineUserList(@Query("rid") int rid, @Query("page") int page);

    /**
     * No user id is passed, so the server picks out the wallet owner without any argument from
     * this call.
     */
    @GET(RoomPathConstants.userWalletPath)
    Observable<BaseResponse<IuWalletEntity>> getWallet();

    @GET(RoomPathConstants.roomGiftListPath)
    Observable<BaseResponse<GiftListRespData>> getGiftList(@Query("roomType") int roomType);

    @GET(RoomPathConstants.roomRosePath)
    Observable<BaseResponse<GiftFlowerEntity>> getRoseGifts();



    /**
     * touids[] is a List, so Retrofit writes one touids[]=value pair per element in list order;
     * two recipients give touids[]=a&touids[]=b, and an empty list sends no recipient pair.
     * is_stock, is_all and is_floating are ints, so flags travel as numbers.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.giftSendPath)
    Observable<BaseResponse<UserAssetsRespData>> sendGift(@Field("rid") int rid, @Field("touids[]") List<String> toUids, @Field("gid") int gid, @Field("quantity") int quantity, @Field("is_stock") int isStock, @Field("is_all") int isAll, @Field("is_floating") int isFloating);

    /**
     * Any String field passed as null is dropped from the body, so a call can send only the room
     * fields it has values for.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomUpdateInfoPath)
    Observable<BaseResponse> updateRoomInfo(@Field("rid") int rid, @Field("tag_id") String tagId,
                                   @Field("cover") String cover,
                                   @Field("topic_title") String topicTitle,
                                   @Field("topic_content") String topicContent);

    /**
     * heartLive, sendRoomHeart and sendLiveHeart each send only rid, but to three different paths.
     */
    @GET(RoomPathConstants.roomHeartLivePath)
    Observable<BaseResponse> heartLive(@Query("rid") int rid);

    @GET(RoomPathConstants.roomHeartPath)
    Observable<BaseResponse> sendRoomHeart(@Query("rid") int rid);

    /**
     * The reply is an untyped BaseResponse, so any value for the given position has to be read
     * from its generic fields.
     */
    @GET(RoomPathConstants.roomMicTimePath)
    Observable<BaseResponse> getMicTime(@Query("rid") int rid, @Query("position") int position);

    @GET(RoomPathConstants.roomTopicPath)
    Observable<BaseResponse<LiveRoomTopicRespData>> getRoomTopic(@Query("rid") int rid);

    /**
     * No rid is sent, so the emoji list is not tied to a room; it arrives as a List inside
     * BaseMapResponse.
     */
    @GET(RoomPathConstants.roomVoiceMicEmoListPath)
    Observable<BaseMapResponse<List<MicEmojEntity>>> getMicEmojList();

    @GET(RoomPathConstants.userIsFollowPath)
    Observable<BaseResponse<IuFollowStateEntity>> getFollowState(@Query("uid")long uid);


    /**
     * performUserAction, performUserActionInRoom and performUserActionWithType all post to the
     * same path text. They differ in their fields: the first sends uid and type, the second adds
     * rid as a long, and the third sends type as a String with rid as an int.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.userActionAltPath)
    Observable<BaseResponse> performUserAction(@Field("uid") long toUid, @Field("type") int type);
    @FormUrlEncoded
    @POST(RoomPathConstants.userActionPath)
    Observable<BaseResponse> performUserActionInRoom(@Field("uid") long toUid, @Field("type") int type,@Field("rid") long rid);
    @FormUrlEncoded
    @POST(RoomPathConstants.userActionTabPath)
    Observable<BaseResponse> performUserActionWithType(@Field("type") String type, @Field("uid") long toUid, @Field("rid") int rid);

    /**
     * uid is a String here, unlike the long uid of the user action calls; a null qq, image or
     * content is omitted from the body.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.userReportPath)
    Observable<BaseResponse> reportUser(@Field("type") int type,@Field("uid") String uid,@Field("qq") String qq,@Field("image") String image,@Field("content") String content);

    /**
     * topic_id replaces uid, so a topic report and a user report reach different paths with
     * different keys.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.feedTopicReportPath)
    Observable<BaseResponse> reportTopic(@Field("type") int type,@Field("topic_id")String topicId, @Field("qq")String qq, @Field("content")String content);



    /**
     * enterRoom and enterRoomWithPassword use path constants with the same text. Because Retrofit
     * drops null query values, enterRoomWithPassword with a null password, ref_page and ref_param
     * builds the same URL as enterRoom.
     */
    @GET(RoomPathConstants.roomEnterPath)
    Observable<BaseResponse<EnterRoomRespData>> enterRoom(@Query("rid") String rid);

    @GET(RoomPathConstants.roomEnterAltPath)
    Observable<BaseResponse<EnterRoomRespData>> enterRoomWithPassword(@Query("rid") String rid,@Query("password") String password,  @Query("ref_page") String refPage, @Query("ref_param") String refparam);

    /**
     * The room's password is sent with an int action in the same form body; the server interprets
     * the action code.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomPasswordPath)
    Observable<BaseResponse> setRoomPassword(@Field("rid") String rid, @Field("password") String password, @Field("action") int action);

    /**
     * A Call runs nothing until execute or enqueue is called on it, and the raw ResponseBody it
     * yields must be closed after reading so the connection is released. file_md5 is the same key
     * that hasMusic queries.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomMusicUploadPath)
    Call<ResponseBody> uploadMusic(@Field("name") String name, @Field("artist") String artist, @Field("size") long size, @Field("duration") long duration, @Field("url") String url, @Field("file_md5") String fileMd5);


    @FormUrlEncoded
    @POST(RoomPathConstants.roomModHeartPath)
    Observable<BaseResponse> setModHeart(@Field("rid") long rid, @Field("status") int status);


    /**
     * touid is an int here, while doMicAction and manageRoomManager send touid as a long.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomVideoApplyPkPath)
    Observable<BaseResponse<VideoPKApplyEntity>> applyPk(@Field("type") int type, @Field("topic") String topic, @Field("punish") String punish, @Field("touid") int touid);


    /**
     * pkid is a long and identifies the PK that the action code applies to.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomVideoActionPkPath)
    Observable<BaseResponse> actionPk(@Field("pkid") long pkid, @Field("action") int action);

    /**
     * This is a POST despite carrying only rid, and it decodes VideoPKEndEntity instead of an
     * untyped reply.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomVideoDownLivePath)
    Observable<BaseResponse<VideoPKEndEntity>> endLivePk( @Field("rid") long rid);

    /**
     * status, duration and punish all go into one form body, so one call sends every PK setting
     * for the room.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomModPkPath)
    Observable<BaseResponse> updateModPk(@Field("rid") long rid , @Field("status") int status, @Field("duration") int duration, @Field("punish") String punish);

    /**
     * mic_id picks the single application that the action code applies to; the bulk doMicAction
     * sends a list of ids instead.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomVoiceMicApplyPath)
    Observable<BaseResponse> handleMicApply(@Field("rid") int rid, @Field("action") int action, @Field("mic_id") int micId);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomModHeartChoosePath)
    Observable<BaseResponse> setModHeartChoose(@Field("rid") long rid, @Field("position") int position);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomVoiceUpUserMicPath)
    Observable<BaseResponse> upUserMic( @Field("rid") int rid, @Field("action") int action);

    /**
     * to is the target seat value; the rid field scopes the change to one room.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomVoiceMicChangePath)
    Observable<BaseResponse> changeMic(@Field("rid") int rid, @Field("to") int to);


    /**
     * The path constant is used exactly as written; rid is sent as a long query value.
     */
    @GET(RoomPathConstants.storageFerrulePath)
    Observable<BaseResponse<StorageFerruleEntity>> getStorageFerrule(@Query("rid") long rid);

    /**
     * The gift wall and the badge wall decode into the same GiftWallListEntity and differ only in
     * path.
     */
    @GET(RoomPathConstants.userDressGiftWallPath)
    Observable<BaseResponse<GiftWallListEntity>> getGiftWall(@Query("uid") long uid);

    @GET(RoomPathConstants.userDressBadgeWallPath)
    Observable<BaseResponse<GiftWallListEntity>> getBadgeWall(@Query("uid") long uid);


    @GET(RoomPathConstants.redPackListPath)
    Observable<BaseResponse<RoomRedPackEntity>> getRedPackList(@Query("rid") int rid);

    @GET(RoomPathConstants.roomVoiceMicListPath)
    Observable<BaseResponse<MicListEntity>> getMicList(@Query("rid")long rid);

    @GET(RoomPathConstants.roomVoiceMicApplyListPath)
    Observable<BaseResponse<ApplyMicEntity>> getMicApplyList(@Query("rid") long rid);

    /**
     * getRedPackInfo and grabRedPack take the same rp_id and rid pair; the info call sends them as
     * a GET query and the grab call as a POST form.
     */
    @GET(RoomPathConstants.redPackInfoPath)
    Observable<BaseResponse<RedPackDetailEntity>> getRedPackInfo(@Query("rp_id") String rpId, @Query("rid") int rid);

    @FormUrlEncoded
    @POST(RoomPathConstants.redPackGrabPath)
    Observable<BaseResponse<WelfareRedPackResult>> grabRedPack(@Field("rp_id") String rpId, @Field("rid") int rid);

    /**
     * No arguments are sent; the reply is read as TrueLoveRedPackMinConf.
     */
    @GET(RoomPathConstants.redPackMinConfPath)
    Observable<BaseResponse<TrueLoveRedPackMinConf>> getRedPackMinConf();

    @GET(RoomPathConstants.payUserLuxuryBagPath)
    Observable<BaseResponse<ChargeBagRespData>> getLuxuryBag();

    /**
     * bag_id travels as a GET query parameter, and the reply has the same ChargeBagRespData type
     * as getLuxuryBag.
     */
    @GET(RoomPathConstants.payOpenUserLuxuryBagPath)
    Observable<BaseResponse<ChargeBagRespData>> openLuxuryBag( @Query("bag_id") long bagId );


    /**
     * getRoomBgList and getRoomBgListByType call the same path; the second adds a type query and
     * decodes EssenceSelectRoomEntity instead of RoomBgEntity.
     */
    @GET(RoomPathConstants.roomBgListPath)
    Observable<BaseResponse<RoomBgEntity>> getRoomBgList();

    @GET(RoomPathConstants.roomBgListPath)
    Observable<BaseResponse<EssenceSelectRoomEntity>> getRoomBgListByType(@Query("type") int type);


    /**
     * back_id is an int here, while deleteRoomBg sends back_id as a String.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomUpdateBgPath)
    Observable<BaseResponse> updateRoomBg(@Field("back_id") int backId, @Field("rid") int rid);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomBuyBgPath)
    Observable<BaseResponse> buyRoomBg( @Field("product_id")int productId);

    /**
     * touids[] is repeated once per list element, as in sendGift; user_count and amount are
     * separate ints, alongside quantity.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.redPackSendPath)
    Observable<BaseResponse> sendRedPack(@Field("touids[]") List<String> toUids, @Field("rid") int rid, @Field("gid") int gid, @Field("quantity") int quantity, @Field("user_count") int userCount, @Field("amount") int amount,@Field("is_all") int isAll);

    /**
     * mic_ids[] repeats once per Integer in the list, so one request can apply an action to
     * several seats.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomVoiceMicActionPath)
    Observable<BaseResponse> doMicAction(@Field("rid") int rid, @Field("action") int action, @Field("mic_ids[]") List<Integer> micIds, @Field("touid") long touid);


    /**
     * The manager list and its v2 variant share rid and the RoomManagerRespData reply; only the
     * path differs.
     */
    @GET(RoomPathConstants.roomManagerPath)
    Observable<BaseResponse<RoomManagerRespData>> getRoomManagers(@Query("rid") int rid);

    @GET(RoomPathConstants.roomManagerV2Path)
    Observable<BaseResponse<RoomManagerRespData>> getRoomManagersV2(@Query("rid") int rid);

    @GET(RoomPathConstants.roomInfoPath)
    Observable<BaseResponse<RoomManageInfoEntity>> getRoomInfo(@Query("rid") int rid);

    /**
     * The action code decides what happens to touid's manager role in room rid.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomManagePath)
    Observable<BaseResponse> manageRoomManager(@Field("action") int action, @Field("rid") int rid, @Field("touid") long touid);

    /**
     * suffix[] is repeated once per element, and the reply holds a List of QiniuTokenEntity rather
     * than a single entity.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.uploadImagePath)
    Observable<BaseResponse<List<QiniuTokenEntity>>> uploadImage(@Field("suffix[]") List<String> suffixes, @Field("type") String type);

    @GET(RoomPathConstants.userFollowFansPath)
    Observable<BaseResponse<RoomManagerInvateEntity>> getFollowFans(@Query("page") int page);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomUpdateAllowMicPath)
    Observable<BaseResponse> updateRoomAllowMic(@Field("is_allow") int isAllow, @Field("rid") int rid);

    /**
     * The room id is a String named roomId here but still goes out under the key rid.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomUpdateModPath)
    Observable<BaseResponse> updateRoomMod(@Field("rid") String roomId, @Field("mod") int mod);


    @GET(RoomPathConstants.roomMusicRecommendPath)
    Observable<BaseResponse<RecommendRespData>> getRecommendMusic(@Query("page") int page);

    /**
     * Retrofit URL-encodes the search text, so spaces and non-ASCII characters are safe in the
     * query; the reply data is a List with no wrapper entity.
     */
    @GET(RoomPathConstants.roomMusicSearchPath)
    Observable<BaseResponse<List<OnlineMusicEntity>>> searchMusic(@Query("text") String text, @Query("page") int page);

    /**
     * This posts to the music report path, not the user report path, and uses the key contact
     * where reportUser uses qq.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomMusicReportPath)
    Observable<BaseResponse> reportMusic(@Field("type") int type,@Field("contact") String contact,@Field("content") String content,@Field("music_id") String musicId);

    @GET(RoomPathConstants.roomPromptPath)
    Observable<BaseResponse<PromptEntity>> getPrompt();

    /**
     * uid and rid are both needed because the reply describes one user inside one room.
     */
    @GET(RoomPathConstants.userInRoomPath)
    Observable<BaseResponse<RoomUserInfoEntity>> getUserInRoom(@Query("uid") long uid, @Query("rid") int rid);


    @GET(RoomPathConstants.roomVideoLivePath)
    Observable<BaseResponse<VideoPrepareEntity>> getVideoLive();

    /**
     * The response type is written fully qualified instead of imported, so it reads the same as
     * the other response classes.
     */
    @GET(RoomPathConstants.roomVideoManageInfoPath)
    Observable<BaseResponse<com.ixsatra.iuzb.room.model.entity.response.VideoRoomManagementEntity>> getVideoRoomManageInfo(@Query("rid") int rid);

    /**
     * cover and cover_erect are separate fields; a null one is omitted from the body.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomVideoSaveManagePath)
    Observable<BaseResponse> saveVideoRoomManageInfo(@Field("rid") int rid, @Field("title") String title, @Field("cover") String cover, @Field("cover_erect") String coverErect);


    @GET(RoomPathConstants.roomVideoRandTopicPath)
    Observable<BaseResponse<VideoRandTopicEntity>> getRandTopic();

    /**
     * rid is a long here, while saveVideoRoomManageInfo sends rid as an int.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomVideoOpenLivePath)
    Observable<BaseResponse> openLive(@Field("rid") long rid, @Field("topic_title") String topicTitle, @Field("open_city") String openCity , @Field("cover") String cover);

    /**
     * The same MD5 key is sent on upload, so a hash checked here can be reused in uploadMusic.
     */
    @GET(RoomPathConstants.roomMusicIsHavePath)
    Observable<BaseResponse<MusicHaveEntity>> hasMusic(@Query("file_md5") String fileMd5);

    @GET(RoomPathConstants.roomVideoLiveHeartPath)
    Observable<BaseResponse> sendLiveHeart(@Query("rid") int rid);



    /**
     * back_id goes out as a String here, although updateRoomBg sends it as an int.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomDelBgPath)
    Observable<BaseResponse> deleteRoomBg(@Field("back_id") String backId);


    /**
     * The reply uses OnLineUserEntity, like getOnlineUsers, but this call has no page parameter.
     */
    @GET(RoomPathConstants.roomVoiceInviteUserListPath)
    Observable<BaseResponse<OnLineUserEntity>> getInviteUserList(@Query("rid") int rid);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomMusicSetPath)
    Observable<BaseResponse> setRoomMusic(@Field("rid") int rid, @Field("music_name") String musicName);

    /**
     * Decodes RoomModEntity inside BaseMapResponse, so it is read differently from the
     * BaseResponse calls.
     */
    @GET(RoomPathConstants.roomModInfoPath)
    Observable<BaseMapResponse<RoomModEntity>> getRoomModInfo(@Query("rid") long rid);


    @GET(RoomPathConstants.roomVideoForceTimesPath)
    Observable<BaseResponse<VideoPKForceTimeEntity>> getForceTimes();


    @GET(RoomPathConstants.roomVideoPkListPath)
    Observable<BaseResponse<VideoPKRecordEntity>> getPkList(@Query("page") int page);

    /**
     * kw is a free-text query value; a null kw is dropped, which leaves only page in the URL.
     */
    @GET(RoomPathConstants.roomVideoRecAnchorListPath)
    Observable<BaseResponse<VideoPKRecommendEntity>> getRecAnchorList(@Query("kw") String kw, @Query("page") int page);

    @GET(RoomPathConstants.roomVideoPkConfPath)
    Observable<BaseResponse<VideoPKRandomConfig>> getPkConf();

    /**
     * The token is fetched with a POST carrying only rid as a long, and decodes
     * VideoRoomStrideChannelToken.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomVideoStrideChannelTokenPath)
    Observable<BaseResponse<VideoRoomStrideChannelToken>> getStrideChannelToken(@Field("rid") long rid);

}
