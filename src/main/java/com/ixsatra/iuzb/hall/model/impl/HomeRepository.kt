/*
 * Issues the home screen's network requests and reports each outcome under a key supplied by the
 * caller. Every method builds a request from the inherited api, applies
 * RxSchedulers.applySchedulers, registers the subscription with addDisposable and passes the data
 * to sendResult with that key, so callers match replies by key. A response counts as a success
 * only when its code equals RESPONSE_OK. What is sent on other outcomes differs per method: null,
 * false or nothing. Following a user also shows a toast and broadcasts a FOLLOW_SYNC event.
 */
package com.ixsatra.iuzb.hall.model.impl

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.ixsatra.iuzb.arch.mvvm.event.EventHub
import com.ixsatra.iuzb.common.model.entity.BaseResponse
import com.ixsatra.iuzb.common.model.entity.SynchronizationFollowAndCancelEntity
import com.ixsatra.iuzb.common.network.rx.RxSchedulers
import com.ixsatra.iuzb.common.network.rx.RxSubscriber
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.iuzb.hall.model.entity.IuHomeNearbyEntity
import com.ixsatra.iuzb.hall.model.entity.IuHomeRecommendEntity
import com.ixsatra.iuzb.hall.model.entity.response.HomeQuickMatchRespData

/**
 * api, addDisposable and sendResult come from HallRepository, so these calls share its
 * subscription tracking.
 */
class HomeRepository : HallRepository() {

    /**
     * 获取首页推荐数据列表
     */
    fun getHomeRecommendData(page: Int, key: String) {
        // On a 200 code the page's recommend data is sent. A non-null response with any other code
        // sends nothing, while failure and no network both send null, so listeners can treat null
        // as the error signal.
        addDisposable(api.getRecommend(page).compose(RxSchedulers.applySchedulers()).subscribeWith(object : RxSubscriber<BaseResponse<IuHomeRecommendEntity>>() {
            override fun onSuccess(reponseEntity: BaseResponse<IuHomeRecommendEntity>?) {
                if (reponseEntity != null && reponseEntity.code == RESPONSE_OK) {
                    sendResult(
                        key,
                        reponseEntity.data
                    )
                    return
                }

            }

            override fun onFailure(msg: String?, code: Int) {
                sendResult(key, null)

            }

            override fun onNoNetWork() {
                sendResult(key, null)
            }
        }))
    }

    /**
     * 首页同城
     */
    fun getIuHomeSameCity(page: Int, key: String) {
        // This follows the same contract as getHomeRecommendData for the same-city endpoint and
        // returns the same entity type, so one listener can parse both keys alike.
        addDisposable(api.getSameCity(page).compose(RxSchedulers.applySchedulers()).subscribeWith(object : RxSubscriber<BaseResponse<IuHomeRecommendEntity>>() {
            override fun onSuccess(reponseEntity: BaseResponse<IuHomeRecommendEntity>?) {
                if (reponseEntity != null && reponseEntity.code == RESPONSE_OK) {
                    sendResult(
                        key,
                        reponseEntity.data
                    )
                    return
                }
            }

            override fun onFailure(msg: String?, code: Int) {
                sendResult(
                    key,
                    null
                )

            }

            override fun onNoNetWork() {
                sendResult(
                    key,
                    null
                )
            }

        }))
    }

    /**
     * 快速匹配
     */
    fun getIuHomeFastMatch(key: String) {
        // Unlike the list methods, only a 200 response reaches key. Failures show their message as
        // a toast, and no network is left to RxSubscriber's own handling, so listeners on key may
        // never get a reply.
        addDisposable(api.getFastMatch().compose(RxSchedulers.applySchedulers()).subscribeWith(object : RxSubscriber<BaseResponse<HomeQuickMatchRespData>>() {
            override fun onSuccess(responseEntity: BaseResponse<HomeQuickMatchRespData>?) {
                if (responseEntity != null && responseEntity.code == RESPONSE_OK) {
                    sendResult(
                        key,
                        responseEntity.data
                    )
                    return
                }
            }

            override fun onFailure(msg: String?, code: Int) {
                // Null or empty messages are skipped so that no blank toast appears.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort(msg)
                }
            }

        }))
    }


    /**
     * 添加关注
     */
    fun addFollow(key: String, uid: Long) {
        // The outcome is published through EventHub under FOLLOW_SYNC rather than through
        // sendResult, so any subscriber to that event can update its follow state.
        addDisposable(api.postUserAction("1", uid).compose(RxSchedulers.applySchedulers())
            .subscribeWith(object : RxSubscriber<BaseResponse<Any>>() {
                override fun onSuccess(respBean: BaseResponse<Any>?) {
                    if (respBean != null && respBean.code == RESPONSE_OK) {
                        ToastUtils.showShort("关注成功")
                        // The entity carries the followed uid and actionType 1 to FOLLOW_SYNC
                        // subscribers.
                        val entity = SynchronizationFollowAndCancelEntity().apply {
                            this.uid = uid
                            actionType = 1
                        }
                        EventHub.getInstance().post(EventNames.FOLLOW_SYNC, entity)
                    }
                }

                override fun onFailure(msg: String?, code: Int) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showShort(msg)
                    }
                }
            }))
    }

    /**
     * 获取首页附近数据
     */
    fun getHomeNearByData(gps_long: String, gps_lat: String, key: String) {
        // Coordinates are passed as strings, longitude first, and outcomes follow the same
        // contract as getHomeRecommendData.
        addDisposable(api.getNearby(gps_long, gps_lat).compose(RxSchedulers.applySchedulers()).subscribeWith(object : RxSubscriber<BaseResponse<IuHomeNearbyEntity>>() {
            override fun onSuccess(reponseEntity: BaseResponse<IuHomeNearbyEntity>?) {
                if (reponseEntity != null && reponseEntity.code == RESPONSE_OK) {
                    sendResult(
                        key,
                        reponseEntity.data
                    )
                    return
                }
            }

            override fun onFailure(msg: String?, code: Int) {
                sendResult(key, null)
            }

            override fun onNoNetWork() {
                sendResult(key, null)
            }
        }))
    }

    // 更新用户地址信息
    fun updateGPSLocation(
        gps_province: String?,
        gps_city: String?,
        key: String?,
        gps_long: String?,
        gps_lat: String?,
        is_clear: Int
    ) {
        // The city is passed before the province here, although this method takes the province
        // first.
        addDisposable(api.postLocation(gps_city, gps_province, gps_long, gps_lat, is_clear).compose(RxSchedulers.applySchedulers())
            .subscribeWith(object : RxSubscriber<BaseResponse<*>>() {
                // Every outcome sends a Boolean: true only for a 200 code, and false for any other
                // code, a failure or no network.
                override fun onSuccess(reponseEntity: BaseResponse<*>?) {
                    if (reponseEntity != null && reponseEntity.code == RESPONSE_OK) {
                        sendResult(key, true)
                        return
                    }
                    sendResult(key, false)
                }

                override fun onNoNetWork() {
                    // super runs first so the base class's no-network handling still happens
                    // before false is sent.
                    super.onNoNetWork()
                    sendResult(key, false)
                }

                override fun onFailure(msg: String, code: Int) {
                    // false is sent whether or not a message is shown.
                    sendResult(key, false)
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showShort(msg)
                    }
                }

            }))
    }

    // 检查是否可以清除地址信息
    fun checkIsCleanLocation(key: String) {
        addDisposable(api.checkGpsStatus().compose(RxSchedulers.applySchedulers()).subscribeWith(object : RxSubscriber<BaseResponse<*>>() {
            // The result type depends on the path: the server's data for a 200 code, null for any
            // other code, and false on failure or no network, so listeners must check the type and
            // not only for null.
            override fun onSuccess(reponseEntity: BaseResponse<*>?) {
                if (reponseEntity != null && reponseEntity.code == RESPONSE_OK) {
                    sendResult(key, reponseEntity.data)
                    return
                }
                sendResult(key, null)
            }

            override fun onNoNetWork() {
                super.onNoNetWork()
                sendResult(key, false)
            }

            override fun onFailure(msg: String, code: Int) {
                sendResult(key, false)
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort(msg)
                }
            }
        }))
    }

    companion object {
        /**
         * Every method here compares against this code to decide success.
         */
        const val RESPONSE_OK = 200
    }
}
