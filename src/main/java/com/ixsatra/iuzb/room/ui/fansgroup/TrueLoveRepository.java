/*
 * Wraps true-love network calls and hands their results to the event bus instead of returning
 * them. Each method runs an Rx request with the shared schedulers, registers the subscription
 * through addDisposable, and on success posts to the key the caller supplies, where screens such
 * as IntimacyRankingActivity subscribe. Most methods post null for a non-200 reply. A transport
 * failure only shows a toast and posts nothing, so subscribers must cope both with a null event
 * and with no event at all.
 */
package com.ixsatra.iuzb.room.ui.fansgroup;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveListEntity;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.iuzb.room.model.BaseRoomRepository;
import com.ixsatra.iuzb.room.model.entity.IuCharmRankListEntity;

public class TrueLoveRepository extends BaseRoomRepository {
    /**
     * Posts the nested charm rank entity under key on code 200, and null otherwise; the request
     * takes no argument, so key only chooses the event channel.
     */
    public void fetchRankList(String key) {
        addDisposable(apiService.getTrueLoveRank()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<IuCharmRankListEntity>>() {

                    @Override
                    public void onSuccess(BaseResponse<IuCharmRankListEntity> baseResponse) {
                        handleResponse(baseResponse);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<IuCharmRankListEntity> baseResponse) {
                        if (baseResponse != null && baseResponse.getCode() == 200) {
                            EventBus.getInstance().post(key, baseResponse.getData().getCharmRanEntity());
                        } else {
                            EventBus.getInstance().post(key, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                    }
                }));
    }

    /**
     * fans list
     */

    public void fetchFansList(String key, long liveUid, int page) {
        // Fetches one page of liveUid's fans; page is passed through unchanged, so the caller owns
        // the numbering, and the activity starts at 1.
        addDisposable(apiService.getTrueLoveFansList(liveUid, page)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<IuTrueLoveListEntity>>() {

                    @Override
                    public void onSuccess(BaseResponse<IuTrueLoveListEntity> baseResponse) {
                        handleResponse(baseResponse);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<IuTrueLoveListEntity> baseResponse) {
                        if (baseResponse != null && baseResponse.getCode() == 200) {
                            // Posts the whole list entity, so subscribers get both the fan rows
                            // and the page badge.
                            EventBus.getInstance().post(key, baseResponse.getData());
                        } else {
                            EventBus.getInstance().post(key, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                    }
                }));
    }

    public void fetchTrueLoveInfo(String key, long uid) {
        addDisposable(apiService.performUserAction(uid, 2)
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

                    public void handleResponse(BaseResponse baseResponse) {
                        // Unlike the other methods, both branches post the response itself, so
                        // subscribers receive non-200 replies as well and get null only when the
                        // response is null.
                        if (baseResponse != null && baseResponse.getCode() == 200) {

                            EventBus.getInstance().post(key, baseResponse);

                        } else {
                            EventBus.getInstance().post(key, baseResponse);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                    }
                }));
    }

    public void fetchTrueLoveStatus(String key, long liveUid) {
        // Passes "1" and 0 to performUserActionWithType along with liveUid; the raw response is
        // posted only on code 200, otherwise null.
        addDisposable(apiService.performUserActionWithType("1", liveUid, 0)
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

                    public void handleResponse(BaseResponse baseResponse) {
                        if (baseResponse != null && baseResponse.getCode() == 200) {

                            EventBus.getInstance().post(key, baseResponse);

                        } else {
                            EventBus.getInstance().post(key, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                    }
                }));
    }

}
