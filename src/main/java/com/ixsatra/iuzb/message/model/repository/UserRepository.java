/*
 * Runs user-related requests for the message module and publishes their results. Each method
 * issues one MessageApi call, applies RxSchedulers.applySchedulers, tracks it through
 * addDisposable, and usually posts the result to EventBus under a key the caller supplies;
 * fetchFollowState always uses MessageEventKeys.FOLLOW_STATE. fetchTimUserSign instead writes the
 * IM signature into AppGlobalState.currentUser and can then log the user into TUIKit through
 * ImSessionManager. The methods differ on which outcomes post anything: several stay silent on
 * non-200 codes, missing data or missing network, so listeners must not rely on a reply arriving.
 */
package com.ixsatra.iuzb.message.model.repository;

import com.ixsatra.iuzb.arch.mvvm.base.BaseRepository;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.FollowStateEntity;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.iuzb.message.model.api.MessageApi;
import com.ixsatra.iuzb.message.model.entity.ChargePayInfoEntity;
import com.ixsatra.iuzb.message.model.entity.TruthQuestionEntity;
import com.ixsatra.iuzb.message.model.entity.UserMessageEntity;
import com.ixsatra.iuzb.message.model.entity.response.ChargePayInfoRespData;
import com.ixsatra.iuzb.message.model.entity.response.IuUserInfoRespData;
import com.ixsatra.iuzb.message.model.entity.response.UserCheckRespData;
import com.ixsatra.iuzb.message.third.imlistener.ImSessionManager;
import com.ixsatra.iuzb.message.utils.MessageEventKeys;

public class UserRepository extends BaseRepository {

    protected MessageApi messageApi;

    public UserRepository() {
        // Still null here during construction, so each instance obtains its MessageApi from
        // RetrofitManager.
        if (messageApi == null) {
            messageApi = RetrofitManager.getInstance().create(MessageApi.class);
        }
    }

    /**
     * Used only by fetchTruthQuestion; the other methods call EventBus directly.
     */
    protected void postEvent(String key, Object value) {
        EventBus.getDefault().post(key, value);
    }

    public void fetchTimUserSign(boolean updateUser) {

        // Logged at error level as a trace of each signature request.
        Logger.logError("getTimUserSign --- " + updateUser);

        addDisposable(messageApi.getUserCheck()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<UserCheckRespData>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserCheckRespData> userCheckRespDataBaseResponse) {
                        handleResponse(userCheckRespDataBaseResponse);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<UserCheckRespData> respData) {
                        // The signature is stored only when the code is 200 and both data and its
                        // auth part exist; otherwise the current user's sign stays as it was.
                        if (null != respData && respData.getCode() == 200 && respData.getData() != null && respData.getData().auth != null) {
                            Logger.logError("getTimUserSign ----- onSuccess");
                            AppGlobalState.currentUser.setTxImSign(respData.getData().auth.getIm_sign());
                        } else {
                            Logger.logError("getTimUserSign ----- err");
                        }
                        // Login runs after both success and error responses, so TUIKit login
                        // proceeds with whatever sign currentUser holds, fresh or old.
                        if (updateUser) {
                            ImSessionManager.getInstance().loginUserToTuiKit();
                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        Logger.logError("getTimUserSign ----- onFailure msg  = " + s + " code = " + i);
                        // The same login runs on transport failure; the no-network override adds
                        // nothing itself, so it triggers no login directly.
                        if (updateUser) {
                            ImSessionManager.getInstance().loginUserToTuiKit();
                        }
                    }
                }));
    }

    //关注状态 FollowStateEntity
    public void fetchFollowState(long followuid) {
        // Every call posts to the fixed FOLLOW_STATE key, so the key alone does not say which
        // followuid an answer belongs to; null means a failure or a non-200 code.
        addDisposable(messageApi.getFollowStatus(followuid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<FollowStateEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<FollowStateEntity> followStateEntityBaseResponse) {
                        handleResponse(followStateEntityBaseResponse);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<FollowStateEntity> respData) {
                        if (null != respData && respData.getCode() == 200) {
                            EventBus.getDefault().post(MessageEventKeys.FOLLOW_STATE, respData.getData());
                        } else {
                            EventBus.getDefault().post(MessageEventKeys.FOLLOW_STATE, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        EventBus.getDefault().post(MessageEventKeys.FOLLOW_STATE, (Object) null);
                    }
                }));
    }

    /**
     * 真心话问题
     */
    public void fetchTruthQuestion(String eventKey, String dataType) {
        // dataType is sent as the token query parameter of the truth phrase request.
        addDisposable(messageApi.getTruthPhrase(dataType)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<TruthQuestionEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<TruthQuestionEntity> truthQuestionEntityBaseResponse) {
                        handleResponse(truthQuestionEntityBaseResponse);
                    }

                    public void handleResponse(BaseResponse<TruthQuestionEntity> respData) {
                        // Only a 200 posts; other codes and failures post nothing, so the listener
                        // hears only about success.
                        if (respData.getCode() == 200) {
                            TruthQuestionEntity data = respData.getData();
                            postEvent(eventKey, data);
                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {

                    }
                }));
    }

    /**
     * Posts IuUserInfoRespData on a 200 with data and null on other codes or on failure; a 200
     * without data or a missing network posts nothing.
     */
    public void fetchUserDetails(long uid, String eventkey) {

        addDisposable(messageApi.getUserDetails(uid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<IuUserInfoRespData>>() {
                    @Override
                    public void onSuccess(BaseResponse<IuUserInfoRespData> iuUserInfoRespData) {
                        handleResponse(iuUserInfoRespData);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<IuUserInfoRespData> respData) {
                        if (null != respData && respData.getCode() == 200) {
                            if (respData.getData() != null) {
                                EventBus.getDefault().post(eventkey, respData.getData());
                            }
                        } else {
                            EventBus.getDefault().post(eventkey, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        EventBus.getDefault().post(eventkey, (Object) null);
                    }
                }));
    }

    /**
     * Fetches the in-message info for uid. Only a transport failure posts null, while a non-200
     * code or missing data posts nothing.
     */
    public void fetchMessageInfo(long uid, String eventKey) {

        addDisposable(messageApi.getUserInMessage(uid)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<UserMessageEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserMessageEntity> userMessageEntityBaseResponse) {
                        handleResponse(userMessageEntityBaseResponse);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<UserMessageEntity> respData) {
                        if (null != respData && respData.getCode() == 200) {
                            if (respData.getData() != null) {
                                EventBus.getDefault().post(eventKey, respData.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        EventBus.getDefault().post(eventKey, (Object) null);
                    }
                }));
    }

    /**
     * 获取用户活动支付信息
     */
    public void fetchPayInfo(String eventKey) {
        // Fetches the user's activity pay info. Non-200 codes and a missing network post nothing,
        // while a failure posts null.
        addDisposable(messageApi.getActivityPayInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<ChargePayInfoRespData>>() {
                    @Override
                    public void onSuccess(BaseResponse<ChargePayInfoRespData> chargePayInfoRespData) {
                        handleResponse(chargePayInfoRespData);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<ChargePayInfoRespData> respData) {
                        // Only the pay part of the response is posted, so a listener receives
                        // whatever getPay returns rather than the whole ChargePayInfoRespData.
                        if (null != respData && respData.getCode() == 200 && respData.getData() != null) {
                            ChargePayInfoEntity data = respData.getData().getPay();
                            EventBus.getDefault().post(eventKey, data);
                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        EventBus.getDefault().post(eventKey, (Object) null);
                    }
                }));
    }

    /**
     * Sends uid, path and params as the uid, ref_page and ref_param query parameters; the response
     * and any failure are ignored.
     */
    public void reportChatLog(long uid, String path, String params, String eventKey) {
        addDisposable(messageApi.getChatLog(uid, path, params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse respData) {
                    }

                    @Override
                    public void onFailure(String s, int i) {

                    }
                }));
    }

    public void doNothing(String uid, String followSource) {
    }

}
