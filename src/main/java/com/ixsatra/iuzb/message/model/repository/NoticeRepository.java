package com.ixsatra.iuzb.message.model.repository;

import com.ixsatra.iuzb.arch.mvvm.base.BaseRepository;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.RetrofitManager;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.common.utils.preference.AppSettings;
import com.ixsatra.iuzb.message.model.api.MessageApi;
import com.ixsatra.iuzb.message.model.entity.response.NoticeInfoRespData;

/**
 * Loads notice pages and keeps the unread-notice count in AppSettings.
 */
public class NoticeRepository extends BaseRepository {

    protected MessageApi messageApi;

    public NoticeRepository() {
        if (messageApi == null){
            messageApi = RetrofitManager.getInstance().create(MessageApi.class);
        }
    }

    protected void postEvent(String key, Object value) {
        EventBus.getDefault().post(key, value);
    }

    //获取公告列表
    public void fetchNotice(int page, String eventKey) {

        // page goes unchanged into the "page" query. eventKey receives the notice list for code
        // 200, and null for any other code or a failure.
        addDisposable(messageApi.getNoticeInfo(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<NoticeInfoRespData>>() {
                    @Override
                    public void onSuccess(BaseResponse<NoticeInfoRespData> noticeInfoRespDataBaseResponse) {
                        handleResponse(noticeInfoRespDataBaseResponse);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<NoticeInfoRespData> respData) {
                        if (null != respData && respData.getCode() == 200) {
                            NoticeInfoRespData data = respData.getData();
                            postEvent(eventKey, data.getNotice());
                        } else {
                            Logger.logError("getTimUserSign ----- err");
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
     * The count is persisted before the uiEvent8 post, so a listener that reads AppSettings on
     * that event already sees the new value.
     */
    public void setUnreadCount(int count) {
        AppSettings.getInstance().setUnreadNoticeNum(count);
        Logger.logError("notice","un updateMainTabUnreadNumber = " + count);
        EventBus.getDefault().post(EventNames.uiEvent8, count);
    }

    /**
     * Reads the persisted value only; no request is made.
     */
    public int getUnreadCount() {
        return AppSettings.getInstance().getUnreadNoticeNum();
    }

    public void doNothing(String updateUser) {

    }

}
