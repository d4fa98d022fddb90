/*
 * Runs the hall search requests and reports their results by event name, and also publishes four
 * static event keys built by EventKeys.keyOf. searchRoom asks for the first page of rooms matching
 * a keyword and sends the room list. loadRecommendAnchors sends page 2 of the voice recommend
 * list. Both subscribe through addDisposable after RxSchedulers.ioToMain, the same way
 * HallRepository does.
 */
package com.ixsatra.iuzb.hall.model.impl;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.iuzb.hall.model.BaseHallModel;
import com.ixsatra.iuzb.hall.model.entity.response.IuHallHomeRecommendRespData;

public class HallSearchModel extends BaseHallModel {
    /**
     * The keys are static but set in the constructor, so they stay null until the first instance
     * exists, and each new instance reassigns all four.
     */
    public static String searchEventKey;
    public static String recommendAnchorKey;
    public static String isLockKey;
    public static String verifyLockKey;

    public HallSearchModel() {
        searchEventKey = EventKeys.keyOf("srearch");
        recommendAnchorKey = EventKeys.keyOf("getRecommendAnchor");
        isLockKey = EventKeys.keyOf("isLock");
        verifyLockKey = EventKeys.keyOf("verifyLock");
    }

    /**
     * Always asks for page 1. On code 200 the list is sent, even when it is empty; another code
     * and no network send nothing, and a failure sends null.
     */
    public void searchRoom(String keyword, final String eventName) {
        addDisposable(api.searchRooms(1, keyword)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuHallHomeRecommendRespData>>() {

                    @Override
                    public void onSuccess(BaseResponse<IuHallHomeRecommendRespData> baseResponse) {
                        if (baseResponse != null && baseResponse.getCode() == 200) {
                            // ObjectUtils.isEmpty is true for a null or an empty list, so either
                            // case shows the not-found toast before the same list is sent.
                            if (ObjectUtils.isEmpty(baseResponse.getData().getList())) {
                                ToastUtils.showShort("您搜索的房间不存在");
                            }
                            sendResult(eventName, baseResponse.getData().getList());
                        }
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // An empty message falls back to the fixed not-found text.
                        ToastUtils.showShort(TextUtils.isEmpty(message) ? "您搜索的房间不存在" : message);
                        sendResult(eventName, null);
                    }
                }));
    }

    /**
     * Fixes the page at 2 of the voice recommend endpoint. Sends the data on code 200 and null on
     * another code or a failure, but nothing when there is no network.
     */
    public void loadRecommendAnchors(final String eventName) {
        addDisposable(api.getVoiceRecommend(2)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuHallHomeRecommendRespData>>() {
                    @Override
                    public void onSuccess(BaseResponse<IuHallHomeRecommendRespData> response) {
                        if (response != null && response.getCode() == 200) {
                            sendResult(eventName, response.getData());
                        } else {
                            sendResult(eventName, null);
                        }
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        sendResult(eventName, null);
                    }
                }));
    }
}
