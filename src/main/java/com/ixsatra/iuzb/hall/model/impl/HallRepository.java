/*
 * Runs the hall-screen requests of HallApi and turns each answer into a result delivered by event
 * name. Every public method follows one shape: build the Observable, apply RxSchedulers.ioToMain,
 * subscribe with an anonymous HttpObserver, and hand the subscription to addDisposable. Most list
 * loaders send the response data on code 200 and send null for any other code, a failure or no
 * network, so their listeners must accept null. Some methods report on fixed HallKeys keys instead
 * of a caller-given name, some send nothing on failure, and a random-room request posts a single
 * room id straight through EventBus.
 */
package com.ixsatra.iuzb.hall.model.impl;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.hall.model.BaseHallModel;
import com.ixsatra.iuzb.hall.model.entity.HallHomeRoomEntity;
import com.ixsatra.iuzb.hall.model.entity.HallTagEntity;
import com.ixsatra.iuzb.hall.model.entity.RandomTitleEntity;
import com.ixsatra.iuzb.hall.model.entity.RoomIntoEntity;
import com.ixsatra.iuzb.hall.model.entity.SignInDataEntity;
import com.ixsatra.iuzb.hall.model.entity.response.IuHallHomeRecommendRespData;
import com.ixsatra.iuzb.hall.ui.vm.HallKeys;

import java.util.List;
import java.util.Random;

/**
 * api, addDisposable and sendResult are not declared here, so they come from BaseHallModel, and
 * every public method uses all three.
 */
public class HallRepository extends BaseHallModel {

    /**
     * Sends the page data on eventName only for a non-null response with code 200. Any other code,
     * a failure or no network each send null on the same name, and the data itself may also be
     * null.
     */
    public void loadVoiceRecommend(int page, final String eventName) {
        // The transformer is applied before subscribeWith, so it governs the threads on which the
        // callbacks below run.
        addDisposable(api.getVoiceRecommend(page)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuHallHomeRecommendRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        sendResult(eventName, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuHallHomeRecommendRespData> homeRoomBeans) {
                        // The && short-circuits, so a null response never reaches getCode and
                        // falls into the null branch.
                        if (homeRoomBeans != null && homeRoomBeans.getCode() == 200) {
                            sendResult(eventName, homeRoomBeans.getData());
                        } else {
                            sendResult(eventName, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Failure carries msg and code, but neither is shown or forwarded;
                        // listeners only see null.
                        sendResult(eventName, null);
                    }
                }));
    }

    /**
     * Follows the same outcome rules as loadVoiceRecommend for the video recommend list: data on
     * code 200, null in every other case.
     */
    public void loadVideoRecommend(int page, final String eventName) {
        addDisposable(api.getVideoRecommend(page)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuHallHomeRecommendRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        sendResult(eventName, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuHallHomeRecommendRespData> homeRoomBeans) {
                        if (homeRoomBeans != null && homeRoomBeans.getCode() == 200) {
                            sendResult(eventName, homeRoomBeans.getData());
                        } else {
                            sendResult(eventName, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        sendResult(eventName, null);
                    }
                }));
    }

    /**
     * roomTab goes out as room_tab beside page, and the results follow the same data-or-null rule
     * on eventName.
     */
    public void loadTabRecommend(int page, String roomTab, final String eventName) {
        addDisposable(api.getTabRecommend(page, roomTab)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuHallHomeRecommendRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        sendResult(eventName, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuHallHomeRecommendRespData> homeRoomBeans) {
                        if (homeRoomBeans != null && homeRoomBeans.getCode() == 200) {
                            sendResult(eventName, homeRoomBeans.getData());
                        } else {
                            sendResult(eventName, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        sendResult(eventName, null);
                    }
                }));
    }

    /**
     * Requests the followed voice rooms for page and reports the data on code 200, or null on
     * another code, a failure or no network.
     */
    public void loadFollowVoiceList(int page, int type, final String eventName) {
        addDisposable(api.getFollowVoiceList(page)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuHallHomeRecommendRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        sendResult(eventName, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuHallHomeRecommendRespData> homeRoomBeans) {
                        if (homeRoomBeans != null && homeRoomBeans.getCode() == 200) {
                            sendResult(eventName, homeRoomBeans.getData());
                        } else {
                            sendResult(eventName, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        sendResult(eventName, null);
                    }
                }));
    }


    /**
     * Video counterpart of loadFollowVoiceList, with the same data-or-null results on eventName.
     */
    public void loadFollowVideoList(int page, int type, final String eventName) {
        addDisposable(api.getFollowVideoList(page)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuHallHomeRecommendRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        sendResult(eventName, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuHallHomeRecommendRespData> homeRoomBeans) {
                        if (homeRoomBeans != null && homeRoomBeans.getCode() == 200) {
                            sendResult(eventName, homeRoomBeans.getData());
                        } else {
                            sendResult(eventName, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        sendResult(eventName, null);
                    }
                }));
    }


    /**
     * Reports the audio list page on eventName: data on code 200, null on any other code, a
     * failure or no network.
     */
    public void loadAudioList(int page, final String eventName) {
        addDisposable(api.getAudioList(page)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuHallHomeRecommendRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        sendResult(eventName, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuHallHomeRecommendRespData> homeRoomBeans) {
                        if (homeRoomBeans != null && homeRoomBeans.getCode() == 200) {
                            sendResult(eventName, homeRoomBeans.getData());
                        } else {
                            sendResult(eventName, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        sendResult(eventName, null);
                    }
                }));
    }

    /**
     * rand is passed through to the server. For eventName EventNames.randomRoom, a code-200 answer
     * yields one random room id instead of the page; every other event gets the page data, and all
     * failures send null. eventName must not be null, since equals is called on it after a
     * code-200 answer.
     */
    public void loadVoiceList(int page, int rand, final String eventName) {
        addDisposable(api.getVoiceList(page, rand)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuHallHomeRecommendRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        sendResult(eventName, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuHallHomeRecommendRespData> homeRoomBeans) {
                        if (homeRoomBeans != null && homeRoomBeans.getCode() == 200) {
                            // On this branch the page itself is never sent; only the randomly
                            // chosen rid reaches listeners.
                            if (eventName.equals(EventNames.randomRoom)) {
                                // A null data or an empty list is answered with a null result.
                                postRandomRoomId(homeRoomBeans.getData() == null ? null
                                        : homeRoomBeans.getData().getList(), eventName);
                            } else {
                                sendResult(eventName, homeRoomBeans.getData());
                            }
                        } else {
                            sendResult(eventName, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        sendResult(eventName, null);
                    }
                }));
    }

    /**
     * Video counterpart of loadVoiceList, including the randomRoom branch and the null results.
     */
    public void loadVideoList(int page, int rand, final String eventName) {
        addDisposable(api.getVideoList(page, rand)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuHallHomeRecommendRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        sendResult(eventName, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuHallHomeRecommendRespData> homeRoomBeans) {
                        if (homeRoomBeans != null && homeRoomBeans.getCode() == 200) {
                            if (eventName.equals(EventNames.randomRoom)) {
                                // Same random-room branch as loadVoiceList, with the same
                                // null result for missing data or an empty list.
                                postRandomRoomId(homeRoomBeans.getData() == null ? null
                                        : homeRoomBeans.getData().getList(), eventName);
                            } else {
                                sendResult(eventName, homeRoomBeans.getData());
                            }
                        } else {
                            sendResult(eventName, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        sendResult(eventName, null);
                    }
                }));
    }

    /**
     * Requests the recommend-day list, which the endpoint takes without paging. The results follow
     * the data-or-null rule on eventName.
     */
    public void loadRecommendDay(int page, final String eventName) {
        addDisposable(api.getRecommendDay()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuHallHomeRecommendRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        sendResult(eventName, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuHallHomeRecommendRespData> homeRoomBeans) {
                        if (homeRoomBeans != null && homeRoomBeans.getCode() == 200) {
                            sendResult(eventName, homeRoomBeans.getData());
                        } else {
                            sendResult(eventName, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        sendResult(eventName, null);
                    }
                }));
    }

    /**
     * Unlike the other day lists, the hot list is paged. The results follow the data-or-null rule
     * on eventName.
     */
    public void loadHotDay(int page, final String eventName) {
        addDisposable(api.getHotDay(page)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuHallHomeRecommendRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        sendResult(eventName, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuHallHomeRecommendRespData> homeRoomBeans) {
                        if (homeRoomBeans != null && homeRoomBeans.getCode() == 200) {
                            sendResult(eventName, homeRoomBeans.getData());
                        } else {
                            sendResult(eventName, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        sendResult(eventName, null);
                    }
                }));
    }

    /**
     * Fresh-day counterpart of loadRecommendDay, also requested without paging.
     */
    public void loadFreshDay(int page, final String eventName) {
        addDisposable(api.getFreshDay()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<IuHallHomeRecommendRespData>>() {
                    @Override
                    protected void onNoNetWork() {
                        sendResult(eventName, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<IuHallHomeRecommendRespData> homeRoomBeans) {
                        if (homeRoomBeans != null && homeRoomBeans.getCode() == 200) {
                            sendResult(eventName, homeRoomBeans.getData());
                        } else {
                            sendResult(eventName, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        sendResult(eventName, null);
                    }
                }));
    }

    /**
     * 从列表中随机选一个房间，发送其 rid
     */
    private void postRandomRoomId(List<HallHomeRoomEntity> list, String eventName) {
        // This guard must come before the pick: nextInt(0) throws IllegalArgumentException, so an
        // empty list would crash the callback instead of sending null.
        if (list == null || list.isEmpty()) {
            sendResult(eventName, null);
            return;
        }
        Random random = new Random();
        // nextInt(size) yields 0..size-1; with 4 rooms the index is 0 to 3. A null or empty list
        // is answered with a null result above.
        long id = list.get(random.nextInt(list.size())).getRid();
        // The pick is posted straight on EventBus rather than through sendResult, so randomRoom
        // listeners receive the chosen rid as a long here, or the null sent through sendResult
        // above.
        EventBus.getInstance().post(eventName, id);
    }

    /**
     * 开启语音房
     *
     * @param tagId 标签id
     * @param title 房间标题
     * @param rid   房间id
     */
    public void openVoiceRoom(int tagId, String title, int rid) {
        // Reports on the fixed HallKeys.openRoomKey no matter which screen called it: the room
        // data on code 200, and null on another code or a failure.
        addDisposable(api.openVoiceRoom(tagId, title, rid)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<RoomIntoEntity>>() {

                    @Override
                    public void onSuccess(BaseResponse<RoomIntoEntity> baseResponse) {
                        if (baseResponse != null && baseResponse.getCode() == 200) {
                            sendResult(HallKeys.openRoomKey, baseResponse.getData());
                        } else {
                            // A non-200 code sends null without a toast, unlike the failure path
                            // below.
                            sendResult(HallKeys.openRoomKey, null);
                        }
                    }

                    @Override
                    protected void onNoNetWork() {
                        // Only the base class handling runs, so with no network nothing is sent on
                        // openRoomKey and a listener waiting for it gets no answer.
                        super.onNoNetWork();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // A failure always sends null on openRoomKey; only a non-empty message
                        // is shown.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                        sendResult(HallKeys.openRoomKey, null);
                    }
                }));
    }

    /**
     * 随机标题
     */
    public void loadRandomTitle(int tagId) {
        // Reports on HallKeys.randomTitleKey: the entity on code 200, null on another code, and on
        // failure the marker entity built below.
        addDisposable(api.getRandomTitle(tagId)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<RandomTitleEntity>>() {

                    @Override
                    public void onSuccess(BaseResponse<RandomTitleEntity> baseResponse) {
                        if (baseResponse != null && baseResponse.getCode() == 200) {
                            RandomTitleEntity randomTitleEntity = baseResponse.getData();
                            sendResult(HallKeys.randomTitleKey, randomTitleEntity);
                        } else {
                            sendResult(HallKeys.randomTitleKey, null);
                        }
                    }

                    @Override
                    protected void onNoNetWork() {
                        // No result is sent on randomTitleKey when there is no network.
                        super.onNoNetWork();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // A failure with a non-empty message sends a fresh entity with errorCode
                        // -1, which lets listeners tell a failure from the null sent for a non-200
                        // answer. An empty message sends nothing at all.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                            RandomTitleEntity randomTitleEntity = new RandomTitleEntity();
                            randomTitleEntity.setErrorCode(-1);
                            sendResult(HallKeys.randomTitleKey, randomTitleEntity);
                        }
                    }
                }));
    }

    /**
     * Sends the sign-in data on eventName only for code 200. Another code, no network and a
     * failure all send nothing.
     */
    public void loadSignInfo(String eventName) {
        addDisposable(api.getSignInfo()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<SignInDataEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<SignInDataEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            sendResult(eventName, response.getData());
                        }
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    // Failures are dropped: there is no toast and no result.
                    @Override
                    public void onFailure(String msg, int code) {
                    }
                }));
    }

    /**
     * Sends the tag data on eventName only for code 200. Other codes and no network send nothing.
     */
    public void loadVoicePrepare(String eventName) {
        addDisposable(api.getVoicePrepare()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<HallTagEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<HallTagEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            // The data is sent as returned, even when getData gives null.
                            sendResult(eventName, response.getData());
                        }
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Failure only passes the message to ToastUtils.showShort. No result is sent on
                        // eventName.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showShort(msg);
                        }
                    }
                }));
    }

    /**
     * Sends week_day to the server. On code 200 the caller's own position comes back on eventName
     * instead of any server data, so the listener learns which item was signed; another code sends
     * null.
     */
    public void submitSignIn(int week_day, int position, String eventName){
        Log.e("addObserver", "getSingin"  );
        addDisposable(api.postSignIn(week_day)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            // position is autoboxed to an Integer, so a success carries a number
                            // and a non-200 answer carries null.
                            sendResult(eventName, position);
                        } else {
                            sendResult(eventName,null);
                        }
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }
                    // A failure only shows msg. Nothing is sent on eventName, so a listener gets
                    // neither position nor null.
                    @Override
                    public void onFailure(String msg, int code) {
                        ToastUtils.showShort(msg);
                    }
                }));
    }

}
