/*
 * Runs the accost-related network requests and hands their results to the UI through the event
 * bus. Each public method starts one MessageApi call, applies RxSchedulers.applySchedulers,
 * registers the subscription with BaseRepository through addDisposable, and posts the outcome to
 * EventBus under the key the caller supplies, so a listener must be registered on that key to see
 * it. In most paths a null value means the request failed or the server code was not 200.
 * fetchUserDetails and fetchUserInAccost differ: they post nothing when the network is missing or
 * when a 200 response carries no data.
 */
package com.ixsatra.iuzb.message.model.repository;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.BaseRepository;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.iuzb.message.model.api.MessageApi;
import com.ixsatra.iuzb.message.model.entity.AccostCheckEntity;
import com.ixsatra.iuzb.message.model.entity.AccostConfigEntity;
import com.ixsatra.iuzb.message.model.entity.AccostStatusEntity;
import com.ixsatra.iuzb.message.model.entity.RecommandOneEntity;
import com.ixsatra.iuzb.message.model.entity.response.IuUserInfoRespData;

public class AccostRepository extends BaseRepository {

    protected MessageApi messageApi;

    public AccostRepository() {
        // The field is still null when the constructor body runs, so every instance obtains its
        // MessageApi from RetrofitManager here.
        if (messageApi == null){
            messageApi = RetrofitManager.getInstance().create(MessageApi.class);
        }
    }


    /**
     * Single point through which fetchAccostConfig, updateAccostStatus, postAccostCheck and
     * fetchRecommendOne publish; a subclass can override it to reroute those events.
     */
    protected void postEvent(String key, Object value) {
        EventBus.getDefault().post(key, value);
    }

    //获取搭讪配置 AccostConfigEntity
    public void fetchAccostConfig(String eventKey) {

        // Sends the config POST with an empty form value. The listener on eventKey receives the
        // AccostConfigEntity or null, and null covers no network, transport failure and non-200
        // codes alike.
        addDisposable(messageApi.postAccostConfig("")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<AccostConfigEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<AccostConfigEntity> accostConfigEntityBaseResponse) {
                        handleResponse(accostConfigEntityBaseResponse);
                    }

                    @Override
                    protected void onNoNetWork() {
                        postEvent(eventKey, null);
                    }

                    public void handleResponse(BaseResponse<AccostConfigEntity> respData) {
                        // Only code 200 counts as success; a 200 whose data is null is still
                        // posted, so listeners can see null on that path too.
                        if (null != respData && respData.getCode() == 200) {
                            postEvent(eventKey, respData.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        postEvent(eventKey, null);
                    }
                }));
    }

    //搭讪开关状态修改 AccostStatusEntity
    public void updateAccostStatus(String eventKey, long toUserId) {

        // Sends a status change for toUserId. Unlike the other requests here, errors are also
        // shown to the user as a short toast before null is posted.
        addDisposable(messageApi.postAccostStatus(toUserId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<AccostStatusEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<AccostStatusEntity> accostConfigEntityBaseResponse) {
                        handleResponse(accostConfigEntityBaseResponse);
                    }

                    @Override
                    protected void onNoNetWork() {
                        postEvent(eventKey, null);
                    }

                    public void handleResponse(BaseResponse<AccostStatusEntity> respData) {
                        if (null != respData && respData.getCode() == 200) {
                            postEvent(eventKey, respData.getData());
                        } else {
                            // A null response has no message to show, so it skips the toast but
                            // still posts null.
                            if (respData != null) {
                                ToastUtils.showShort(respData.getMessage());
                            }
                            postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        // Shows the failure text that HttpObserver passes in, then posts null as
                        // every other error path here does.
                        ToastUtils.showShort(s);
                        postEvent(eventKey, null);
                    }
                }));
    }

    //搭讪检测 AccostCheckEntity
    public void postAccostCheck(String eventKey, long toUserId, String accostWish) {

        // Sends toUserId and accostWish as the to_uid and text form fields; the listener receives
        // the AccostCheckEntity, or null for any failure, non-200 code or missing network.
        addDisposable(messageApi.postAccostCheck(toUserId, accostWish)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<AccostCheckEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<AccostCheckEntity> configCheckEntity) {
                        handleResponse(configCheckEntity);
                    }

                    @Override
                    protected void onNoNetWork() {
                        postEvent(eventKey, null);
                    }

                    public void handleResponse(BaseResponse<AccostCheckEntity> respData) {
                        if (null != respData && respData.getCode() == 200) {
                            postEvent(eventKey, respData.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        postEvent(eventKey, null);
                    }
                }));
    }


    /**
     * Posts IuUserInfoRespData to eventkey on a 200 with data, and null on a non-200 code or a
     * failure.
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
                        // Adds nothing to HttpObserver's default, so unlike fetchAccostConfig no
                        // null is posted from here when the network is missing.
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<IuUserInfoRespData> respData) {
                        if (null != respData && respData.getCode() == 200) {
                            // A 200 with null data posts nothing, so a listener on eventkey gets
                            // no event at all for that outcome.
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
     * Same contract as fetchUserDetails, including no event when the network is missing or a 200
     * carries no data, but it calls the inAccost user endpoint.
     */
    public void fetchUserInAccost(long uid, String eventKey) {

        addDisposable(messageApi.getUserInAccost(uid)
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
                                EventBus.getDefault().post(eventKey, respData.getData());
                            }
                        } else {
                            EventBus.getDefault().post(eventKey, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        EventBus.getDefault().post(eventKey, (Object) null);
                    }
                }));
    }

    /**
     * Asks the server for one recommended room and posts the RecommandOneEntity, or null on any
     * failure, non-200 code or missing network.
     */
    public void fetchRecommendOne(String eventKey) {
        addDisposable(messageApi.getRecommendOne()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<RecommandOneEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<RecommandOneEntity> userCheckRespDataBaseResponse) {
                        handleResponse(userCheckRespDataBaseResponse);
                    }

                    @Override
                    protected void onNoNetWork() {
                        postEvent(eventKey, null);
                    }

                    public void handleResponse(BaseResponse<RecommandOneEntity> respData) {
                        if (null != respData && respData.getCode() == 200) {
                            postEvent(eventKey, respData.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }

                    @Override
                    public void onFailure(String s, int i) {
                        postEvent(eventKey, null);
                    }
                }));
    }

}
