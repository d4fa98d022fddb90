/*
 * Retrofit interface in which each method returns an RxJava Observable for one request to a path
 * from ApiPaths. GET calls pass their values as query parameters. POST calls are form-encoded, and
 * each @Field parameter becomes one form entry.
 */
package com.ixsatra.iuzb.model.api;

import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.IuTabEntity;
import com.ixsatra.iuzb.model.entity.RoomInfo;
import com.ixsatra.iuzb.model.entity.response.AdRespData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    //激活
    @GET(ApiPaths.ACTIVATE_PATH)
    Observable<BaseResponse> activateDevice();
    //更新设备信息
    @GET(ApiPaths.UPDATE_INFO_PATH)
    Observable<BaseResponse> updateDeviceInfo();
    //获取大厅导航tab
    @GET(ApiPaths.ROOM_TABS_PATH)
    Observable<BaseResponse<IuTabEntity>> getRoomTabs(@Query("page") int page);
    //获取首页导航tab
    @GET(ApiPaths.INDEX_TABS_PATH)
    Observable<BaseResponse<IuTabEntity>> getIndexTabs(@Query("page") int page);
    //修改房间背景音乐
    @FormUrlEncoded
    @POST(ApiPaths.MUSIC_SET_PATH)
    Observable<BaseResponse> setRoomMusic(@Field("rid") int rid, @Field("music_name") String music_name);
    @FormUrlEncoded
    @POST(ApiPaths.AD_PATH)
    Observable<BaseResponse<AdRespData>> getAdvertise(@Field("") String none);

    /**
     * rid is sent as a String here, unlike setRoomMusic's int, and action is sent as a plain int
     * field.
     */
    @FormUrlEncoded
    @POST(ApiPaths.ROOM_PASSWORD_PATH)
    Observable<BaseResponse> setRoomPassword(@Field("rid") String rid, @Field("password") String password, @Field("action") int action);
    //房间信息
    @GET(ApiPaths.ROOM_INFO_PATH)
    Observable<BaseResponse<RoomInfo>> getRoomInfo(@Query("rid") long rid);
}
