/*
 * Fetches the list of room backgrounds and publishes it on roomBgKey for observers. The request
 * runs on the schedulers from RxSchedulers. Its subscription is registered through addDisposable,
 * so the repository can dispose of it.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.iuzb.room.model.BaseRoomRepository;
import com.ixsatra.iuzb.room.model.entity.RoomBgEntity;
import com.ixsatra.app.room.util.EventKeys;

public class RoomBgPresenter extends BaseRoomRepository {
    
    public void loadRoomBackgrounds() {
        addDisposable(
                // 获取房间背景
                apiService.getRoomBgList()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new HttpObserver() {
                            @Override
                            public void onSuccess(Object data) {
                                handleResponse((BaseResponse<RoomBgEntity>) data);
                            }

                            @Override
                            protected void onNoNetWork() {
                                super.onNoNetWork();
                            }

                            public void handleResponse(BaseResponse<RoomBgEntity> data) {
                                // A missing response or any code other than 200 posts null.
                                // Observers get a value either way and can clear their state.
                                if (data != null && data.getCode() == 200) {
                                    postData(EventKeys.roomBgKey, data.getData());
                                } else {
                                    postData(EventKeys.roomBgKey, null);
                                }
                            }

                            @Override
                            public void onFailure(String errMsg, int errorCode) {
                                if (!TextUtils.isEmpty(errMsg)) {
                                    ToastUtils.showShort(errMsg);
                                }
                            }
                        }));
    }
}
