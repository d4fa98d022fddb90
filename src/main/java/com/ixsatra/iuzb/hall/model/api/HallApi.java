/*
 * Declares the hall endpoints as a Retrofit service: each method names one ApiPaths constant and
 * returns an RxJava Observable wrapping a BaseResponse, typed with the entity the caller reads
 * from getData. GET methods put their arguments in the query string through @Query. The POST
 * methods carry @FormUrlEncoded and send their @Field arguments as a form body. HallRepository and
 * HallSearchModel call these methods, apply RxSchedulers.ioToMain and subscribe with an
 * HttpObserver, and no request is made until that subscription.
 */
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

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HallApi {

    /**
     * Unlike most room lists here, which decode into IuHallHomeRecommendRespData, this method and
     * getSameCity decode into IuHomeRecommendEntity.
     */
    @GET(ApiPaths.recommendPath)
    Observable<BaseResponse<IuHomeRecommendEntity>> getRecommend(@Query("page") int page);

    @GET(ApiPaths.followListPath)
    Observable<BaseResponse<IuHallHomeRecommendRespData>> getFollowList(@Query("page") int page, @Query("type") int type);

    @GET(ApiPaths.tabRecommendPath)
    Observable<BaseResponse<IuHallHomeRecommendRespData>> getTabRecommend(@Query("page") int page, @Query("room_tab") String roomTab);

    @GET(ApiPaths.openVoiceRoomPath)
    Observable<BaseResponse<RoomIntoEntity>> openVoiceRoom(@Query("tag_id") int tagId, @Query("title") String title, @Query("rid") int rid);

    @FormUrlEncoded
    @POST(ApiPaths.userActionPath)
    Observable<BaseResponse> postUserAction(@Field("type") String type, @Field("uid") long uid);

    @GET(ApiPaths.nearbyPath)
    Observable<BaseResponse<IuHomeNearbyEntity>> getNearby(@Query("gps_long") String gpsLong, @Query("gps_lat") String gpsLat);

    /**
     * All five fields go in one form body: coordinates and place names as strings, and
     * is_clear_gps as the int taken from isClean.
     */
    @FormUrlEncoded
    @POST(ApiPaths.gllPath)
    Observable<BaseResponse> postLocation(@Field("gps_city") String gpsCity, @Field("gps_province") String gpsProvince, @Field("gps_long") String gpsLong, @Field("gps_lat") String gpsLat, @Field("is_clear_gps") int isClean);

    /**
     * Takes no arguments, so this day list, like getFreshDay, is not paged by the client.
     */
    @GET(ApiPaths.recommendDayPath)
    Observable<BaseResponse<IuHallHomeRecommendRespData>> getRecommendDay();

    @GET(ApiPaths.sameCityPath)
    Observable<BaseResponse<IuHomeRecommendEntity>> getSameCity(@Query("page") int page);

    /**
     * rand is forwarded unchanged. HallRepository's random-room path reads the returned list to
     * pick one room.
     */
    @GET(ApiPaths.videoListPath)
    Observable<BaseResponse<IuHallHomeRecommendRespData>> getVideoList(@Query("page") int page, @Query("rand") int rand);

    @GET(ApiPaths.roomSearchPath)
    Observable<BaseResponse<IuHallHomeRecommendRespData>> searchRooms(@Query("page") int page, @Query("text") String text);

    @GET(ApiPaths.freshDayPath)
    Observable<BaseResponse<IuHallHomeRecommendRespData>> getFreshDay();

    @GET(ApiPaths.voiceRecommendPath)
    Observable<BaseResponse<IuHallHomeRecommendRespData>> getVoiceRecommend(@Query("page") int page);

    @GET(ApiPaths.voiceListPath)
    Observable<BaseResponse<IuHallHomeRecommendRespData>> getVoiceList(@Query("page") int page, @Query("rand") int rand);

    @GET(ApiPaths.prepareVoicePath)
    Observable<BaseResponse<HallTagEntity>> getVoicePrepare();

    @GET(ApiPaths.videoRecommendPath)
    Observable<BaseResponse<IuHallHomeRecommendRespData>> getVideoRecommend(@Query("page") int page);

    /**
     * 签到
     */
    @GET(ApiPaths.signInfoPath)
    Observable<BaseResponse<SignInDataEntity>> getSignInfo();

    @GET(ApiPaths.hotDayPath)
    Observable<BaseResponse<IuHallHomeRecommendRespData>> getHotDay(@Query("page") int page);

    @GET(ApiPaths.gpsCheckPath)
    Observable<BaseResponse<CheckCleanLocationEntity>> checkGpsStatus();

    /**
     * week_day is the only form field, and the Java parameter keeps the server's spelling.
     */
    @FormUrlEncoded
    @POST(ApiPaths.signInPath)
    Observable<BaseResponse> postSignIn(@Field("week_day") int week_day);

    @GET(ApiPaths.followVoiceListPath)
    Observable<BaseResponse<IuHallHomeRecommendRespData>> getFollowVoiceList(@Query("page") int page);

    @GET(ApiPaths.followVideoListPath)
    Observable<BaseResponse<IuHallHomeRecommendRespData>> getFollowVideoList(@Query("page") int page);

    @GET(ApiPaths.audioListPath)
    Observable<BaseResponse<IuHallHomeRecommendRespData>> getAudioList(@Query("page") int page);

    @GET(ApiPaths.fastMatchingPath)
    Observable<BaseResponse<HomeQuickMatchRespData>> getFastMatch();

    /**
     * tag_id selects the tag whose title is requested. HallRepository turns the answer into
     * randomTitleKey results.
     */
    @GET(ApiPaths.randomTitlePath)
    Observable<BaseResponse<RandomTitleEntity>> getRandomTitle(@Query("tag_id") int tagId);


}
