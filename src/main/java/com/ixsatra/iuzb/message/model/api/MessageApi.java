/*
 * Declares the message module's HTTP endpoints for Retrofit: each method maps to one GET or POST,
 * and its arguments become query parameters or form fields. Every call returns an RxJava
 * Observable of BaseResponse wrapping the payload type, and nothing is sent until that Observable
 * is subscribed. AccostRepository and UserRepository obtain an implementation from RetrofitManager
 * and subscribe to it with HttpObserver. Most paths come from MessageUrls constants, while follow
 * status, common phrases and truth phrases use literal relative paths.
 */
package com.ixsatra.iuzb.message.model.api;

import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.FollowStateEntity;
import com.ixsatra.iuzb.message.model.entity.AccostCheckEntity;
import com.ixsatra.iuzb.message.model.entity.AccostConfigEntity;
import com.ixsatra.iuzb.message.model.entity.AccostStatusEntity;
import com.ixsatra.iuzb.message.model.entity.RecommandOneEntity;
import com.ixsatra.iuzb.message.model.entity.TruthQuestionEntity;
import com.ixsatra.iuzb.message.model.entity.UserMessageEntity;
import com.ixsatra.iuzb.message.model.entity.response.ChargePayInfoRespData;
import com.ixsatra.iuzb.message.model.entity.response.IuUserInfoRespData;
import com.ixsatra.iuzb.message.model.entity.response.NoticeInfoRespData;
import com.ixsatra.iuzb.message.model.entity.response.UserCheckRespData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageApi {

    //获取用户签名信息 UserCheckRespData
    @GET(MessageUrls.userCheckPath)
    Observable<BaseResponse<UserCheckRespData>> getUserCheck();

    //获取通知列表
    @GET(MessageUrls.feedNoticePath)
    Observable<BaseResponse<NoticeInfoRespData>> getNoticeInfo(@Query("page") int page);

    //获取关注状态 FollowStateEntity
    @GET("ucenter/follow/getFollowStatus")
    Observable<BaseResponse<FollowStateEntity>> getFollowStatus(@Query("followuid") long followuid);

    //搭讪检测 AccostCheckEntity
    @FormUrlEncoded
    @POST(MessageUrls.accostCheckPath)
    Observable<BaseResponse<AccostCheckEntity>> postAccostCheck(@Field("to_uid") long uid,@Field("text") String text);

    //聊天日志上报 BaseResponse
    @GET(MessageUrls.userChatLogPath)
    Observable<BaseResponse> getChatLog(@Query("uid") long uid,@Query("ref_page") String path,@Query("ref_param") String params);

    //获取常用语
    @GET("chara/userLabel/getCommonPhrase")
    Observable<BaseResponse<List<String>>> getCommonPhrase(@Query("token") String token);

    //推荐一个房间 RecommandOneEntity
    @GET(MessageUrls.roomRecommendOnePath)
    Observable<BaseResponse<RecommandOneEntity>> getRecommendOne();

    //获取用户信息 IuUserInfoRespData
    @GET(MessageUrls.userDetailsPath)
    Observable<BaseResponse<IuUserInfoRespData>> getUserDetails(@Query("uid") long uid);

    //真心话问题
    @GET("v1/official/truthPhrase")
    Observable<BaseResponse<TruthQuestionEntity>> getTruthPhrase(@Query("token") String token);

    //获取用户活动支付信息
    @GET(MessageUrls.userActivityPayInfoPath)
    Observable<BaseResponse<ChargePayInfoRespData>> getActivityPayInfo();

    //获取用户搭讪信息
    @GET(MessageUrls.userInAccostPath)
    Observable<BaseResponse<IuUserInfoRespData>> getUserInAccost(@Query("uid") long uid);

    //搭讪配置 AccostConfigEntity
    @FormUrlEncoded
    @POST(MessageUrls.accostConfigPath)
    Observable<BaseResponse<AccostConfigEntity>> postAccostConfig(@Field("") String data);

    //获取用户私信信息
    @GET(MessageUrls.userInMessagePath)
    Observable<BaseResponse<UserMessageEntity>> getUserInMessage(@Query("uid") long uid);

    //搭讪开关修改 AccostStatusEntity
    @FormUrlEncoded
    @POST(MessageUrls.accostStatusPath)
    Observable<BaseResponse<AccostStatusEntity>> postAccostStatus(@Field("to_uid") long uid);
}
