/*
 * Sends task requests through userService (loading tasks, signing in, drawing a reward, fetching
 * one recommendation) and posts each result as an event. Each method subscribes an HttpObserver,
 * hands the subscription to addDisposable and returns nothing. The first three methods post to
 * fixed String keys "v1/task/myTask", "v1/task/signIn" and "v1/task/draw". loadRecommendOne posts
 * to the eventKey it is given.
 */
package com.ixsatra.iuzb.user.model.repository;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.iuzb.user.model.UserModel;
import com.ixsatra.iuzb.message.model.entity.RecommandOneEntity;
import com.ixsatra.iuzb.user.model.entity.TaskEntity;

public class TaskRepository extends UserModel {
    /**
     * 加载我的任务列表
     */
    public void loadMyTasks() {
        // Code 200 posts the TaskEntity data and other codes post null. Failure only shows the
        // message and offline posts nothing, so the "v1/task/myTask" listener can receive no
        // event.
        addDisposable(userService.fetchMyTasks()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<TaskEntity>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<TaskEntity> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        ToastUtils.showShort(message);
                    }

                    private void handleResponse(BaseResponse<TaskEntity> data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent("v1/task/myTask", data.getData());
                        } else {
                            postEvent("v1/task/myTask", null);
                        }
                    }
                })
        );
    }

    /**
     * 完成签到任务
     */
    public void signInTask(int task_id, int day) {
        // Only task_id is sent to signIn; day never leaves the client and is simply echoed back as
        // the success payload.
        addDisposable(userService.signIn(task_id)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // Failure posts the int code and success posts day, both Integers on the
                        // same key. For example, day 3 posts 3, while a failure with code 500
                        // posts 500. A non-200 response posts null.
                        postEvent("v1/task/signIn", code);
                        ToastUtils.showShort(message);
                    }

                    private void handleResponse(BaseResponse data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent("v1/task/signIn", day);
                        } else {
                            postEvent("v1/task/signIn", null);
                        }
                    }
                })
        );
    }

    /**
     * 领取任务奖励
     */
    public void drawReward(int task_id) {
        addDisposable(userService.drawTask(task_id)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        postEvent("v1/task/draw", null);
                        ToastUtils.showShort(message);
                    }

                    private void handleResponse(BaseResponse data) {
                        // Success posts the constant 1 and shows "领取成功". Failure and other codes
                        // post null, with failure also showing its message, and offline posts
                        // nothing.
                        if (data != null && data.getCode() == 200) {
                            postEvent("v1/task/draw", 1);
                            ToastUtils.showShort("领取成功");
                        } else {
                            postEvent("v1/task/draw", null);
                        }
                    }
                })
        );
    }

    /**
     * 推荐关注一个用户
     */
    public void loadRecommendOne(String eventKey) {
        // Fetches through fetchRecommendedRoom and posts the RecommandOneEntity or null on the
        // caller's eventKey.
        addDisposable(userService.fetchRecommendedRoom()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new HttpObserver<BaseResponse<RecommandOneEntity>>() {

                    // Skips super.onNoNetWork(), unlike the other three methods here, and posts
                    // null, so the listener hears back even when offline.
                    @Override
                    protected void onNoNetWork() {
                        postEvent(eventKey, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<RecommandOneEntity> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        postEvent(eventKey, null);
                    }

                    private void handleResponse(BaseResponse<RecommandOneEntity> data) {
                        if (data != null && data.getCode() == 200) {
                            postEvent(eventKey, data.getData());
                        } else {
                            postEvent(eventKey, null);
                        }
                    }

                })
        );
    }

}
