/*
 * Fetches follow-related lists and state for a user, and reports each result by posting to an
 * event key the caller passes in. Every method follows one pattern: a userService call runs on
 * RxSchedulers.applySchedulers(), is registered with addDisposable, and its HttpObserver sends
 * onSuccess into a local handleResponse that checks for code 200. The methods differ in what they
 * post when something goes wrong. loadFollowing, loadFriends and loadPlayHistory post null,
 * checkFollowState posts -1, and loadFollowers and notifyFollowChanged only show a toast.
 * notifyFollowChanged is the one write call, and it posts through EventBus.getInstance() directly
 * instead of postEvent.
 */
package com.ixsatra.iuzb.user.model.repository;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.iuzb.user.model.UserModel;
import com.ixsatra.iuzb.user.model.entity.FollowListEntity;
import com.ixsatra.iuzb.user.model.entity.FollowState;
import com.ixsatra.iuzb.user.model.entity.HistoryPlayEntity;
import com.ixsatra.user.utils.NumberUtils;

public class FollowRepository extends UserModel {

    /**
     * Posts the fan list to eventKey only for code 200. Unlike loadFollowing, a non-200 code or a
     * failed request posts no event at all, so listeners see nothing in those cases.
     */
    public void loadFollowers(String userId, String eventKey) {
        addDisposable(userService.fetchFans(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<FollowListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<FollowListEntity> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtils.showShort(error);
                        }
                    }

                    public void handleResponse(BaseResponse<FollowListEntity> response) {
                        if (response.getCode() == 200) {
                            postEvent(eventKey, response.getData());
                        }
                    }
                }));
    }

    /**
     * Posts the followed-users list to eventKey on code 200 and null in every other case,
     * including a failed request. A null event therefore means "no list" for any reason.
     */
    public void loadFollowing(String userId, String eventKey) {
        addDisposable(userService.fetchFollowList(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<FollowListEntity>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<FollowListEntity> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(String error, int i) {
                        postEvent(eventKey, null);
                    }

                    public void handleResponse(BaseResponse<FollowListEntity> resp) {
                        if (resp != null && resp.getCode() == 200) {
                            postEvent(eventKey, resp.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }
                }));
    }

    /**
     * The service takes accountUid first and userId second. The result posted to eventKey is
     * targetState combined with the reply's follow flag, or -1 when the call fails or returns
     * another code, so listeners read -1 as failure.
     */
    public void checkFollowState(long userId, int targetState,String eventKey, String accountUid) {
        addDisposable(userService.userAction(accountUid, userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<FollowState>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<FollowState> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtils.showShort(error);
                        }
                        // -1 is posted after the toast as well, so the listener still learns that
                        // the lookup failed.
                        postEvent(eventKey, -1);
                    }

                    public void handleResponse(BaseResponse<FollowState> resp) {
                        // For is_follow 1 the shifted value is 1 << 30 = 1073741824 (0x40000000),
                        // which is passed with targetState to NumberUtils.withFlagBits; is_follow
                        // 0 contributes 0.
                        if (resp != null && resp.getCode() == 200) {
                            // The follow flag is packed into bit 30 of the state value.
                            postEvent(eventKey, NumberUtils.withFlagBits(targetState, resp.getData().getIs_follow() << 30));
                        } else {
                            postEvent(eventKey, -1);
                        }
                    }
                }));
    }

    /**
     * Loads the list returned by fetchFollowFans for userId. Here url serves only as the event
     * key, which receives the list on code 200 and null otherwise.
     */
    public void loadFriends(String userId, String url) {
        addDisposable(userService.fetchFollowFans(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<FollowListEntity>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<FollowListEntity> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        postEvent(url, null);
                    }

                    public void handleResponse(BaseResponse<FollowListEntity> resp) {
                        if (resp != null && resp.getCode() == 200) {
                            postEvent(url, resp.getData());
                        } else {
                            postEvent(url, null);
                        }
                    }
                }));
    }

    /**
     * The service takes page first and type second, the reverse of this method's parameters, so
     * the argument order at this call must be kept in step if either signature changes. The
     * history page or null is posted the same way as in loadFollowing.
     */
    public void loadPlayHistory(int type, int page, int pageSize, String eventKey) {
        addDisposable(userService.fetchPlayHistory(page, type, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<HistoryPlayEntity>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<HistoryPlayEntity> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        postEvent(eventKey, null);
                    }

                    public void handleResponse(BaseResponse<HistoryPlayEntity> resp) {
                        if (resp != null && resp.getCode() == 200) {
                            postEvent(eventKey, resp.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }
                }));
    }

    /**
     * Sends a user action with the fixed first argument "1", plus followId and result. True is
     * posted to eventKey only on code 200; other codes post nothing and failures only show a
     * toast.
     */
    public void notifyFollowChanged(String eventKey, long followId, int result) {
        addDisposable(userService.userActionWithRid("1", followId, result)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(String error, int i) {
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtils.showShort(error);
                        }
                    }

                    public void handleResponse(BaseResponse resp) {
                        if (resp != null && resp.getCode() == 200) {
                            // The posted value is the constant true, so it carries nothing from
                            // the reply; it goes through EventBus.getInstance().post rather than
                            // postEvent.
                            EventBus.getInstance().post(eventKey, true);
                        }
                    }
                }));
    }
}
