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

import io.reactivex.j;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RoomApiService {
    /**
     * The room id type is not uniform across this interface: String here, int or long elsewhere.
     * Retrofit writes the decimal text either way, so callers convert to whatever type each method
     * declares.
     */
    @GET(RoomPathConstants.roomSharePath)
    j<BaseResponse> shareRoom(@Query("rid") String rid);


    @GET(RoomPathConstants.rankRoomSendDayPath)
    j<BaseResponse<FensListEntity>> getSendDayRank(@Query("rid") int rid);


    @GET(RoomPathConstants.rankRoomSendMonthPath)
    j<BaseResponse<FensListEntity>> getSendMonthRank(@Query("rid") int rid);


    @GET(RoomPathConstants.rankRoomRecvDayPath)
    j<BaseResponse<CharmListEntity>> getRecvDayRank(@Query("rid") int rid);

    @GET(RoomPathConstants.rankRoomRecvMonthPath)
    j<BaseResponse<CharmListEntity>> getRecvMonthRank(@Query("rid") int rid);
    @GET(RoomPathConstants.rankOwnerFansDayPath)
    j<BaseResponse<FensListEntity>> getOwnerFansDayRank(@Query("rid") int rid);

    @GET(RoomPathConstants.rankOwnerFansMonthPath)
    j<BaseResponse<FensListEntity>> getOwnerFansMonthRank(@Query("rid") int rid);

    @GET(RoomPathConstants.rankRoomSendDatingPath)
    j<BaseResponse<BeckoningListEntity>> getSendDatingList(@Query("rid") int rid);

    /**
     * The two dating-side rank calls use BaseMapResponse with a list payload instead of
     * BaseResponse. Their results are unwrapped differently from the rank calls above.
     */
    @GET(RoomPathConstants.rankRoomSendDatingLeftPath)
    j<BaseMapResponse<List<HeartRankEntity>>> getSendDatingLeftRank(@Query("rid") long rid);


    @GET(RoomPathConstants.rankRoomSendDatingRightPath)
    j<BaseMapResponse<List<HeartRankEntity>>> getSendDatingRightRank(@Query("rid") long rid);




    @FormUrlEncoded
    @POST(RoomPathConstants.userTrueLoveBuyPath)
    j<BaseResponse<BuyTrueLoveEntity>> buyTrueLove(@Field("uid")long uid,@Field("rid") String rid);


    @GET(RoomPathConstants.userTrueLoveInfoPath)
    j<BaseResponse<IuTrueLoveInfoEntity>> getTrueLoveInfo(@Query("uid")long uid);


    @FormUrlEncoded
    @POST(RoomPathConstants.userTrueLoveRepresentPath)
    j<BaseResponse> setTrueLoveRepresent( @Field("uid") long uid, @Field("action") int action);

    @FormUrlEncoded
    @POST(RoomPathConstants.userTrueLoveUpdatePath)
    j<BaseResponse> updateTrueLove(@Field("uid") long uid, @Field("title") String title);

    @GET(RoomPathConstants.userTrueLoveFansListPath)
    j<BaseResponse<IuTrueLoveListEntity>> getTrueLoveFansList(@Query("uid")long uid,@Query("page") int page);

    @GET(RoomPathConstants.userTrueLoveTaskPath)
    j<BaseResponse<IuTrueLoveTaskListEntity>> getTrueLoveTasks(@Query("uid")long uid);

    @GET(RoomPathConstants.userTrueLoveRankPath)
    j<BaseResponse<IuCharmRankListEntity>> getTrueLoveRank();

    @GET(RoomPathConstants.giftStockListPath)
    j<BaseResponse<StockGiftListRespData>> getStockGifts();

    /**
     * This call and getOnlineUserList hit the same path with the same query parameters; only the
     * parsed type differs. Both entity classes are filled from the same JSON, so a server field
     * change affects both.
     */
    @GET(RoomPathConstants.roomOnlineUsersPath)
    j<BaseResponse<OnLineUserEntity>> getOnlineUsers(@Query("rid") int rid, @Query("page") int page);

    @GET(RoomPathConstants.roomOnlineUsersPath)
    j<BaseResponse<OnLineUserEntity>> getOnlineUserList(@Query("rid") int rid, @Query("page") int page);

    @GET(RoomPathConstants.userWalletPath)
    j<BaseResponse<IuWalletEntity>> getWallet();

    @GET(RoomPathConstants.roomGiftListPath)
    j<BaseResponse<GiftListRespData>> getGiftList(@Query("roomType") int roomType);

    @GET(RoomPathConstants.roomRosePath)
    j<BaseResponse<GiftFlowerEntity>> getRoseGifts();



    /**
     * Each element of toUids becomes its own "touids[]" form pair, so three ids send the key three
     * times. An empty list sends no recipient pair at all. Retrofit skips null list elements and a
     * null list.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.giftSendPath)
    j<BaseResponse<UserAssetsRespData>> sendGift(@Field("rid") int rid, @Field("touids[]") List<String> toUids, @Field("gid") int gid, @Field("quantity") int quantity, @Field("is_stock") int isStock, @Field("is_all") int isAll, @Field("is_floating") int isFloating);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomUpdateInfoPath)
    j<BaseResponse> updateRoomInfo(@Field("rid") int rid, @Field("tag_id") String tagId,
                                   @Field("cover") String cover,
                                   @Field("topic_title") String topicTitle,
                                   @Field("topic_content") String topicContent);

    @GET(RoomPathConstants.roomHeartLivePath)
    j<BaseResponse> heartLive(@Query("rid") int rid);

    @GET(RoomPathConstants.roomHeartPath)
    j<BaseResponse> sendRoomHeart(@Query("rid") int rid);

    @GET(RoomPathConstants.roomMicTimePath)
    j<BaseResponse> getMicTime(@Query("rid") int rid, @Query("position") int position);

    @GET(RoomPathConstants.roomTopicPath)
    j<BaseResponse<LiveRoomTopicRespData>> getRoomTopic(@Query("rid") int rid);

    @GET(RoomPathConstants.roomVoiceMicEmoListPath)
    j<BaseMapResponse<List<MicEmojEntity>>> getMicEmojList();

    @GET(RoomPathConstants.userIsFollowPath)
    j<BaseResponse<IuFollowStateEntity>> getFollowState(@Query("uid")long uid);


    /**
     * The three methods below post to the same path, since their constants are equal, but each
     * sends a different field set. The first sends uid and type. The second adds rid as a long.
     * The third sends type as a String and rid as an int. Form pairs are written in parameter
     * order.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.userActionAltPath)
    j<BaseResponse> performUserAction(@Field("uid") long toUid, @Field("type") int type);
    @FormUrlEncoded
    @POST(RoomPathConstants.userActionPath)
    j<BaseResponse> performUserActionInRoom(@Field("uid") long toUid, @Field("type") int type,@Field("rid") long rid);
    @FormUrlEncoded
    @POST(RoomPathConstants.userActionTabPath)
    j<BaseResponse> performUserActionWithType(@Field("type") String type, @Field("uid") long toUid, @Field("rid") int rid);

    @FormUrlEncoded
    @POST(RoomPathConstants.userReportPath)
    j<BaseResponse> reportUser(@Field("type") int type,@Field("uid") String uid,@Field("qq") String qq,@Field("image") String image,@Field("content") String content);

    @FormUrlEncoded
    @POST(RoomPathConstants.feedTopicReportPath)
    j<BaseResponse> reportTopic(@Field("type") int type,@Field("topic_id")String topicId, @Field("qq")String qq, @Field("content")String content);



    @GET(RoomPathConstants.roomEnterPath)
    j<BaseResponse<EnterRoomRespData>> enterRoom(@Query("rid") String rid);

    /**
     * This is the same endpoint as enterRoom with extra query parameters. Any of password,
     * ref_page or ref_param passed as null is left out of the URL rather than sent empty.
     */
    @GET(RoomPathConstants.roomEnterAltPath)
    j<BaseResponse<EnterRoomRespData>> enterRoomWithPassword(@Query("rid") String rid,@Query("password") String password,  @Query("ref_page") String refPage, @Query("ref_param") String refparam);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomPasswordPath)
    j<BaseResponse> setRoomPassword(@Field("rid") String rid, @Field("password") String password, @Field("action") int action);

    /**
     * This call returns a plain Call with a raw ResponseBody instead of the reactive wrapper used
     * elsewhere, so nothing here parses the reply. The caller must execute or enqueue it and close
     * the body after reading it.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomMusicUploadPath)
    Call<ResponseBody> uploadMusic(@Field("name") String name, @Field("artist") String artist, @Field("size") long size, @Field("duration") long duration, @Field("url") String url, @Field("file_md5") String fileMd5);


    @FormUrlEncoded
    @POST(RoomPathConstants.roomModHeartPath)
    j<BaseResponse> setModHeart(@Field("rid") long rid, @Field("status") int status);


    @FormUrlEncoded
    @POST(RoomPathConstants.roomVideoApplyPkPath)
    j<BaseResponse<VideoPKApplyEntity>> applyPk(@Field("type") int type, @Field("topic") String topic, @Field("punish") String punish, @Field("touid") int touid);


    @FormUrlEncoded
    @POST(RoomPathConstants.roomVideoActionPkPath)
    j<BaseResponse> actionPk(@Field("pkid") long pkid, @Field("action") int action);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomVideoDownLivePath)
    j<BaseResponse<VideoPKEndEntity>> endLivePk( @Field("rid") long rid);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomModPkPath)
    j<BaseResponse> updateModPk(@Field("rid") long rid , @Field("status") int status, @Field("duration") int duration, @Field("punish") String punish);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomVoiceMicApplyPath)
    j<BaseResponse> handleMicApply(@Field("rid") int rid, @Field("action") int action, @Field("mic_id") int micId);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomModHeartChoosePath)
    j<BaseResponse> setModHeartChoose(@Field("rid") long rid, @Field("position") int position);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomVoiceUpUserMicPath)
    j<BaseResponse> upUserMic( @Field("rid") int rid, @Field("action") int action);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomVoiceMicChangePath)
    j<BaseResponse> changeMic(@Field("rid") int rid, @Field("to") int to);


    @GET(RoomPathConstants.storageFerrulePath)
    j<BaseResponse<StorageFerruleEntity>> getStorageFerrule(@Query("rid") long rid);

    @GET(RoomPathConstants.userDressGiftWallPath)
    j<BaseResponse<GiftWallListEntity>> getGiftWall(@Query("uid") long uid);

    @GET(RoomPathConstants.userDressBadgeWallPath)
    j<BaseResponse<GiftWallListEntity>> getBadgeWall(@Query("uid") long uid);


    @GET(RoomPathConstants.redPackListPath)
    j<BaseResponse<RoomRedPackEntity>> getRedPackList(@Query("rid") int rid);

    @GET(RoomPathConstants.roomVoiceMicListPath)
    j<BaseResponse<MicListEntity>> getMicList(@Query("rid")long rid);

    @GET(RoomPathConstants.roomVoiceMicApplyListPath)
    j<BaseResponse<ApplyMicEntity>> getMicApplyList(@Query("rid") long rid);

    @GET(RoomPathConstants.redPackInfoPath)
    j<BaseResponse<RedPackDetailEntity>> getRedPackInfo(@Query("rp_id") String rpId, @Query("rid") int rid);

    @FormUrlEncoded
    @POST(RoomPathConstants.redPackGrabPath)
    j<BaseResponse<WelfareRedPackResult>> grabRedPack(@Field("rp_id") String rpId, @Field("rid") int rid);

    @GET(RoomPathConstants.redPackMinConfPath)
    j<BaseResponse<TrueLoveRedPackMinConf>> getRedPackMinConf();

    @GET(RoomPathConstants.payUserLuxuryBagPath)
    j<BaseResponse<ChargeBagRespData>> getLuxuryBag();

    @GET(RoomPathConstants.payOpenUserLuxuryBagPath)
    j<BaseResponse<ChargeBagRespData>> openLuxuryBag( @Query("bag_id") long bagId );


    /**
     * getRoomBgList and getRoomBgListByType share a path. The variant carrying the type query is
     * parsed into a different entity, so the two results cannot be used interchangeably.
     */
    @GET(RoomPathConstants.roomBgListPath)
    j<BaseResponse<RoomBgEntity>> getRoomBgList();

    @GET(RoomPathConstants.roomBgListPath)
    j<BaseResponse<EssenceSelectRoomEntity>> getRoomBgListByType(@Query("type") int type);


    @FormUrlEncoded
    @POST(RoomPathConstants.roomUpdateBgPath)
    j<BaseResponse> updateRoomBg(@Field("back_id") int backId, @Field("rid") int rid);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomBuyBgPath)
    j<BaseResponse> buyRoomBg( @Field("product_id")int productId);

    /**
     * touids[] expands the same way as in sendGift, with one pair per element and none for an
     * empty list. Count and amount go as separate plain int fields.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.redPackSendPath)
    j<BaseResponse> sendRedPack(@Field("touids[]") List<String> toUids, @Field("rid") int rid, @Field("gid") int gid, @Field("quantity") int quantity, @Field("user_count") int userCount, @Field("amount") int amount,@Field("is_all") int isAll);

    /**
     * Each mic id is written as its own "mic_ids[]" pair using its decimal text. For example, [1,
     * 3] becomes mic_ids%5B%5D=1&mic_ids%5B%5D=3 in the body, because form encoding escapes the
     * brackets.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomVoiceMicActionPath)
    j<BaseResponse> doMicAction(@Field("rid") int rid, @Field("action") int action, @Field("mic_ids[]") List<Integer> micIds, @Field("touid") long touid);


    @GET(RoomPathConstants.roomManagerPath)
    j<BaseResponse<RoomManagerRespData>> getRoomManagers(@Query("rid") int rid);

    @GET(RoomPathConstants.roomManagerV2Path)
    j<BaseResponse<RoomManagerRespData>> getRoomManagersV2(@Query("rid") int rid);

    @GET(RoomPathConstants.roomInfoPath)
    j<BaseResponse<RoomManageInfoEntity>> getRoomInfo(@Query("rid") int rid);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomManagePath)
    j<BaseResponse> manageRoomManager(@Field("action") int action, @Field("rid") int rid, @Field("touid") long touid);

    /**
     * Each suffix is sent as a separate "suffix[]" pair in list order. The reply is parsed as a
     * list of token entities.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.uploadImagePath)
    j<BaseResponse<List<QiniuTokenEntity>>> uploadImage(@Field("suffix[]") List<String> suffixes, @Field("type") String type);

    @GET(RoomPathConstants.userFollowFansPath)
    j<BaseResponse<RoomManagerInvateEntity>> getFollowFans(@Query("page") int page);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomUpdateAllowMicPath)
    j<BaseResponse> updateRoomAllowMic(@Field("is_allow") int isAllow, @Field("rid") int rid);

    /**
     * The room id is a String here, although updateRoomAllowMic takes an int. Callers holding a
     * numeric id must convert it before calling.
     */
    @FormUrlEncoded
    @POST(RoomPathConstants.roomUpdateModPath)
    j<BaseResponse> updateRoomMod(@Field("rid") String roomId, @Field("mod") int mod);


    @GET(RoomPathConstants.roomMusicRecommendPath)
    j<BaseResponse<RecommendRespData>> getRecommendMusic(@Query("page") int page);

    @GET(RoomPathConstants.roomMusicSearchPath)
    j<BaseResponse<List<OnlineMusicEntity>>> searchMusic(@Query("text") String text, @Query("page") int page);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomMusicReportPath)
    j<BaseResponse> reportMusic(@Field("type") int type,@Field("contact") String contact,@Field("content") String content,@Field("music_id") String musicId);

    @GET(RoomPathConstants.roomPromptPath)
    j<BaseResponse<PromptEntity>> getPrompt();

    @GET(RoomPathConstants.userInRoomPath)
    j<BaseResponse<RoomUserInfoEntity>> getUserInRoom(@Query("uid") long uid, @Query("rid") int rid);


    @GET(RoomPathConstants.roomVideoLivePath)
    j<BaseResponse<VideoPrepareEntity>> getVideoLive();

    @GET(RoomPathConstants.roomVideoManageInfoPath)
    j<BaseResponse<com.ixsatra.iuzb.room.model.entity.response.VideoRoomManagementEntity>> getVideoRoomManageInfo(@Query("rid") int rid);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomVideoSaveManagePath)
    j<BaseResponse> saveVideoRoomManageInfo(@Field("rid") int rid, @Field("title") String title, @Field("cover") String cover, @Field("cover_erect") String coverErect);


    @GET(RoomPathConstants.roomVideoRandTopicPath)
    j<BaseResponse<VideoRandTopicEntity>> getRandTopic();

    @FormUrlEncoded
    @POST(RoomPathConstants.roomVideoOpenLivePath)
    j<BaseResponse> openLive(@Field("rid") long rid, @Field("topic_title") String topicTitle, @Field("open_city") String openCity , @Field("cover") String cover);

    @GET(RoomPathConstants.roomMusicIsHavePath)
    j<BaseResponse<MusicHaveEntity>> hasMusic(@Query("file_md5") String fileMd5);

    @GET(RoomPathConstants.roomVideoLiveHeartPath)
    j<BaseResponse> sendLiveHeart(@Query("rid") int rid);



    @FormUrlEncoded
    @POST(RoomPathConstants.roomDelBgPath)
    j<BaseResponse> deleteRoomBg(@Field("back_id") String backId);


    @GET(RoomPathConstants.roomVoiceInviteUserListPath)
    j<BaseResponse<OnLineUserEntity>> getInviteUserList(@Query("rid") int rid);

    @FormUrlEncoded
    @POST(RoomPathConstants.roomMusicSetPath)
    j<BaseResponse> setRoomMusic(@Field("rid") int rid, @Field("music_name") String musicName);

    @GET(RoomPathConstants.roomModInfoPath)
    j<BaseMapResponse<RoomModEntity>> getRoomModInfo(@Query("rid") long rid);


    @GET(RoomPathConstants.roomVideoForceTimesPath)
    j<BaseResponse<VideoPKForceTimeEntity>> getForceTimes();


    @GET(RoomPathConstants.roomVideoPkListPath)
    j<BaseResponse<VideoPKRecordEntity>> getPkList(@Query("page") int page);

    @GET(RoomPathConstants.roomVideoRecAnchorListPath)
    j<BaseResponse<VideoPKRecommendEntity>> getRecAnchorList(@Query("kw") String kw, @Query("page") int page);

    @GET(RoomPathConstants.roomVideoPkConfPath)
    j<BaseResponse<VideoPKRandomConfig>> getPkConf();

    @FormUrlEncoded
    @POST(RoomPathConstants.roomVideoStrideChannelTokenPath)
    j<BaseResponse<VideoRoomStrideChannelToken>> getStrideChannelToken(@Field("rid") long rid);

}
