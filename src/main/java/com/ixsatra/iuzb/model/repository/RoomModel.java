/*
 * Repository for room actions: reading the stored unread notice count, setting a room's background
 * music and password, and fetching room info. Each network call follows one shape: an ApiService
 * request passed to addDisposable and handled by an anonymous HttpObserver. Where a result is
 * reported, it goes out as an EventBus event under a name the caller passes in. Server error
 * messages that are not empty are shown as short toasts.
 */
package com.ixsatra.iuzb.model.repository;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.NetworkUtils.HttpObserver;
import com.ixsatra.iuzb.common.network.NetworkUtils.RxSchedulers;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.PrefsHolder.AppSettings;
import com.ixsatra.iuzb.model.BaseModel;
import com.ixsatra.iuzb.model.entity.RoomInfo;

public class RoomModel extends BaseModel {
    /**
     * Needs no network: it reads the count kept in AppSettings and posts it at once under
     * unreadNoticeCount.
     */
    public void postUnreadCount(){
        int unread = AppSettings.getInstance().getUnreadNoticeNum();
        Logger.logError("notice", "un read = " + unread);
        EventBus.getInstance().postEvent(EventNames.unreadNoticeCount, unread);
    }
    /**
     * 背景音乐设置
     * @param rid 房间id
     */
    public void setRoomMusic(int rid) {
        // Only the room id varies; the music name argument is the same on every call, and a
        // successful reply posts no event.
        addDisposable(apiService.setRoomMusic(rid, "").compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((BaseResponse) data);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse responseBody) {
                        if (responseBody != null) {
                            responseBody.getCode();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {

                        // Empty or null messages are not shown, so a failure that carries no text
                        // is silent.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                }));
    }


    /**
     * eventName is chosen by the caller and receives true on a 200 reply, and the action field
     * sent is always 3. Replies with any other code post nothing, and only failures that carry a
     * message show a toast.
     */
    public void setRoomPassword(String eventName,String rid, String password) {
        addDisposable(apiService.setRoomPassword(rid, password,3).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((BaseResponse) data);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    // Reached only through onSuccess; the event payload is always true, never the
                    // response body.
                    public void handleResponse(BaseResponse responseBody) {
                        if (responseBody != null) {
                            int code = responseBody.getCode();
                            if (code == 200) {
                                EventBus.getInstance().postEvent(eventName,true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {

                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                }));
    }

    /**
     * Posts the room under eventName on code 200; failures are toasted like setRoomMusic's.
     */
    public void getRoomInfo(String eventName, long rid) {
        addDisposable(apiService.getRoomInfo(rid).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        // The getData() value is posted as it is, whatever it holds, once the code
                        // is 200.
                        BaseResponse<RoomInfo> responseBody = (BaseResponse<RoomInfo>) data;
                        if (responseBody != null && responseBody.getCode() == 200) {
                            EventBus.getInstance().postEvent(eventName, responseBody.getData());
                        }
                    }

                    // This call has no onNoNetWork override, so offline handling is whatever
                    // HttpObserver does by default.
                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                }));
    }
}
