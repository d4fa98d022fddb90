package com.ixsatra.iuzb.hall.model.api;

import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.hall.model.entity.CheckCleanLocationEntity;
import com.ixsatra.iuzb.hall.model.entity.HallTagEntity;
import com.ixsatra.iuzb.hall.model.entity.IuHomeNearbyEntity;
import com.ixsatra.iuzb.hall.model.entity.IuHomeRecommendEntity;
import com.ixsatra.iuzb.hall.model.entity.RandomTitleEntity;
import com.ixsatra.iuzb.hall.model.entity.RoomIntoEntity;
import com.ixsatra.iuzb.hall.model.entity.SignInDataEntity;
import com.ixsatra.iuzb.hall.model.entity.response.HomeQuickMatchRespData;
import com.ixsatra.iuzb.hall.model.entity.response.IuHallHomeRecommendRespData;

import io.reactivex.j;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HallApi {

    @GET(ApiPaths.recommendPath)
    j<BaseResponse<IuHomeRecommendEntity>> getRecommend(@Query("page") int page);

    @GET(ApiPaths.followListPath)
    j<BaseResponse<IuHallHomeRecommendRespData>> getFollowList(@Query("page") int page, @Query("type") int type);

    @GET(ApiPaths.tabRecommendPath)
    j<BaseResponse<IuHallHomeRecommendRespData>> getTabRecommend(@Query("page") int page, @Query("room_tab") String roomTab);

    @GET(ApiPaths.openVoiceRoomPath)
    j<BaseResponse<RoomIntoEntity>> openVoiceRoom(@Query("tag_id") int tagId, @Query("title") String title, @Query("rid") int rid);

    @FormUrlEncoded
    @POST(ApiPaths.userActionPath)
    j<BaseResponse> postUserAction(@Field("type") String type, @Field("uid") long uid);

    /**
     * Coordinates are sent as strings exactly as the caller formats them.
     */
    @GET(ApiPaths.nearbyPath)
    j<BaseResponse<IuHomeNearbyEntity>> getNearby(@Query("gps_long") String gpsLong, @Query("gps_lat") String gpsLat);

    /**
     * is_clear_gps is sent as an int flag beside the location fields. Coordinates are strings, as
     * in getNearby.
     */
    @FormUrlEncoded
    @POST(ApiPaths.gllPath)
    j<BaseResponse> postLocation(@Field("gps_city") String gpsCity, @Field("gps_province") String gpsProvince, @Field("gps_long") String gpsLong, @Field("gps_lat") String gpsLat, @Field("is_clear_gps") int isClean);

    /**
     * Takes no page parameter, unlike getHotDay, so every call returns the same list.
     */
    @GET(ApiPaths.recommendDayPath)
    j<BaseResponse<IuHallHomeRecommendRespData>> getRecommendDay();

    @GET(ApiPaths.sameCityPath)
    j<BaseResponse<IuHomeRecommendEntity>> getSameCity(@Query("page") int page);

    /**
     * rand is passed through unchanged as a query value. The same holds for getVoiceList.
     */
    @GET(ApiPaths.videoListPath)
    j<BaseResponse<IuHallHomeRecommendRespData>> getVideoList(@Query("page") int page, @Query("rand") int rand);

    /**
     * Retrofit URL-encodes the search text, so spaces and non-ASCII keywords are safe to pass as
     * they are.
     */
    @GET(ApiPaths.roomSearchPath)
    j<BaseResponse<IuHallHomeRecommendRespData>> searchRooms(@Query("page") int page, @Query("text") String text);

    @GET(ApiPaths.freshDayPath)
    j<BaseResponse<IuHallHomeRecommendRespData>> getFreshDay();

    @GET(ApiPaths.voiceRecommendPath)
    j<BaseResponse<IuHallHomeRecommendRespData>> getVoiceRecommend(@Query("page") int page);

    @GET(ApiPaths.voiceListPath)
    j<BaseResponse<IuHallHomeRecommendRespData>> getVoiceList(@Query("page") int page, @Query("rand") int rand);

    @GET(ApiPaths.prepareVoicePath)
    j<BaseResponse<HallTagEntity>> getVoicePrepare();

    @GET(ApiPaths.videoRecommendPath)
    j<BaseResponse<IuHallHomeRecommendRespData>> getVideoRecommend(@Query("page") int page);

    /**
     * 签到
     */
    @GET(ApiPaths.signInfoPath)
    j<BaseResponse<SignInDataEntity>> getSignInfo();

    @GET(ApiPaths.hotDayPath)
    j<BaseResponse<IuHallHomeRecommendRespData>> getHotDay(@Query("page") int page);

    @GET(ApiPaths.gpsCheckPath)
    j<BaseResponse<CheckCleanLocationEntity>> checkGpsStatus();

    /**
     * The field name week_day must match the server's form key exactly.
     */
    @FormUrlEncoded
    @POST(ApiPaths.signInPath)
    j<BaseResponse> postSignIn(@Field("week_day") int week_day);

    @GET(ApiPaths.followVoiceListPath)
    j<BaseResponse<IuHallHomeRecommendRespData>> getFollowVoiceList(@Query("page") int page);

    @GET(ApiPaths.followVideoListPath)
    j<BaseResponse<IuHallHomeRecommendRespData>> getFollowVideoList(@Query("page") int page);

    @GET(ApiPaths.audioListPath)
    j<BaseResponse<IuHallHomeRecommendRespData>> getAudioList(@Query("page") int page);

    @GET(ApiPaths.fastMatchingPath)
    j<BaseResponse<HomeQuickMatchRespData>> getFastMatch();

    @GET(ApiPaths.randomTitlePath)
    j<BaseResponse<RandomTitleEntity>> getRandomTitle(@Query("tag_id") int tagId);


}
