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

import io.reactivex.j;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageApi {

    //获取用户签名信息 UserCheckRespData
    @GET(MessageUrls.userCheckPath)
    j<BaseResponse<UserCheckRespData>> getUserCheck();

    //获取通知列表
    @GET(MessageUrls.feedNoticePath)
    j<BaseResponse<NoticeInfoRespData>> getNoticeInfo(@Query("page") int page);

    //获取关注状态 FollowStateEntity
    @GET("ucenter/follow/getFollowStatus")
    j<BaseResponse<FollowStateEntity>> getFollowStatus(@Query("followuid") long followuid);

    //搭讪检测 AccostCheckEntity
    @FormUrlEncoded
    @POST(MessageUrls.accostCheckPath)
    j<BaseResponse<AccostCheckEntity>> postAccostCheck(@Field("to_uid") long uid,@Field("text") String text);

    //聊天日志上报 BaseResponse
    @GET(MessageUrls.userChatLogPath)
    j<BaseResponse> getChatLog(@Query("uid") long uid,@Query("ref_page") String path,@Query("ref_param") String params);

    //获取常用语
    @GET("chara/userLabel/getCommonPhrase")
    j<BaseResponse<List<String>>> getCommonPhrase(@Query("token") String token);

    //推荐一个房间 RecommandOneEntity
    @GET(MessageUrls.roomRecommendOnePath)
    j<BaseResponse<RecommandOneEntity>> getRecommendOne();

    //获取用户信息 IuUserInfoRespData
    @GET(MessageUrls.userDetailsPath)
    j<BaseResponse<IuUserInfoRespData>> getUserDetails(@Query("uid") long uid);

    //真心话问题
    @GET("v1/official/truthPhrase")
    j<BaseResponse<TruthQuestionEntity>> getTruthPhrase(@Query("token") String token);

    //获取用户活动支付信息
    @GET(MessageUrls.userActivityPayInfoPath)
    j<BaseResponse<ChargePayInfoRespData>> getActivityPayInfo();

    //获取用户搭讪信息
    @GET(MessageUrls.userInAccostPath)
    j<BaseResponse<IuUserInfoRespData>> getUserInAccost(@Query("uid") long uid);

    //搭讪配置 AccostConfigEntity
    @FormUrlEncoded
    @POST(MessageUrls.accostConfigPath)
    j<BaseResponse<AccostConfigEntity>> postAccostConfig(@Field("") String data);

    //获取用户私信信息
    @GET(MessageUrls.userInMessagePath)
    j<BaseResponse<UserMessageEntity>> getUserInMessage(@Query("uid") long uid);

    //搭讪开关修改 AccostStatusEntity
    @FormUrlEncoded
    @POST(MessageUrls.accostStatusPath)
    j<BaseResponse<AccostStatusEntity>> postAccostStatus(@Field("to_uid") long uid);
}
