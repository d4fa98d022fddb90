/*
 * Issues room-related HTTP requests through the inherited apiService and reports each outcome by
 * posting a value under the caller's key. Each call adds its subscription via addDisposable and
 * runs on the schedulers from RxSchedulers.applySchedulers. The two music fetches share one
 * pageIndex counter, so refreshing or paging in either one moves the page the other requests next.
 * Failures post null for the music lists and a text for reports.
 */
package com.ixsatra.iuzb.room.model.source;

import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.iuzb.room.model.BaseRoomRepository;
import com.ixsatra.iuzb.room.model.entity.OnlineMusicEntity;
import com.ixsatra.iuzb.room.model.entity.response.RecommendRespData;

import java.util.List;

/**
 * 房间相关的远程网络请求
 */

public class RoomRemoteSource extends BaseRoomRepository {

    /**
     * Shared page cursor, starting at 1; it is set or advanced before a request is sent and stays
     * changed whether the request succeeds or fails.
     */
    private int pageIndex = 1;

    //获取推荐音乐列表
    public void fetchRecommendMusic(final String key,boolean ifRefresh) {
        // A refresh restarts at page 1 and any other call moves on one page, so a refresh followed
        // by two load-more calls requests pages 1, 2 and 3.
        if(ifRefresh){
            this.pageIndex = 1;
        }else{
            this.pageIndex++;
        }
        addDisposable(apiService.getRecommendMusic(this.pageIndex)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<RecommendRespData>>() {
                    @Override
                    public void onSuccess(BaseResponse<RecommendRespData> response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<RecommendRespData> effective) {
                        // A null response, null data or null recommend list all fall through to
                        // posting null.
                        List<OnlineMusicEntity> list = (null == effective || null == effective.getData())
                                ? null : effective.getData().getRecommend();
                        if (null != list) {
                            // A present list is posted only with code 200; any other code posts
                            // null, so observers see the same null for every kind of failure.
                            if(effective.getCode()==200){
                                postData(key, list);
                            }else{
                                postData(key, null);
                            }
                            return;
                        }
                        postData(key, null);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        postData(key, null);
                    }
                }));
    }

    //获取歌曲列表
    public void fetchMusicList(final String key,String keyWords,boolean ifRefresh) {
        // Same cursor rule as the recommend fetch and the same field, so a non-refresh search
        // right after recommend pages 1 and 2 requests page 3.
        if(ifRefresh) {
            this.pageIndex = 1;
        } else {
            this.pageIndex++;
        }
        addDisposable(apiService.searchMusic(keyWords,this.pageIndex)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<List<OnlineMusicEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<OnlineMusicEntity>> response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse<List<OnlineMusicEntity>> effective) {
                        // Code 200 posts getData() as is, which may itself be null; anything else
                        // posts null.
                        if (null != effective && effective.getCode()==200) {
                            postData(key, effective.getData());
                            return;
                        }
                        postData(key, null);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        postData(key, null);
                    }
                }));
    }


    /**
     * 房间举报
     * @param key
     * @param rid
     * @param desc
     */
    public void reportRoom(final String key, int type, String rid, String cause, String desc) {
        // Posts one of two fixed texts chosen by the response code, or the failure message from
        // onFailure, so the observer gets a text rather than a response object.
        addDisposable(apiService.reportMusic(type, rid, cause, desc).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    public void handleResponse(BaseResponse response) {
                        if (null != response && response.getCode() == 200) {
                            postData(key,"举报成功！");
                            return;
                        }
                        postData(key,"举报失败！");
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        postData(key,message);
                    }
                }));
    }

}
