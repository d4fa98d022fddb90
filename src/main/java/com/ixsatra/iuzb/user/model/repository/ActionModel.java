/*
 * Sends two account requests through userService.openTeenMode and closeTeenMode and reports each
 * outcome through postEvent under the caller's request code. Both follow the same path: the call
 * passes through the RxSchedulers transformer and the subscription is registered with
 * addDisposable. The observer posts true only when the response is non-null with code 200, and
 * false otherwise. A server message or failure message is shown as a short toast when it is
 * non-empty.
 */
package com.ixsatra.iuzb.user.model.repository;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.iuzb.user.model.UserModel;

public class ActionModel extends UserModel {

    /**
     * Posts true or false under RequestCode from onSuccess and onFailure. onNoNetWork only defers
     * to the base class, so whether an event follows in that case depends on HttpObserver.
     */
    public void submitWithCode(String RequestCode, String code, String other) {
        addDisposable(userService.openTeenMode(code, other)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseResponse baseEntity) {
                        // A non-null response whose code is not 200 posts false with no toast,
                        // even when it carries a message.
                        if (baseEntity != null && baseEntity.getCode() == 200) {
                            if (!TextUtils.isEmpty(baseEntity.getMessage())) ToastUtils.showShort(baseEntity.getMessage());
                            postEvent(RequestCode, true);
                        } else {
                            postEvent(RequestCode, false);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Posts false after showing msg, the same value a non-200 response posts.
                        if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(msg);
                        postEvent(RequestCode, false);
                    }
                }));
    }

    /**
     * Same flow as submitWithCode, but calls closeTeenMode with only the id.
     */
    public void submitById(String RequestCode, String id) {
        addDisposable(userService.closeTeenMode(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseResponse baseEntity) {
                        // A success toast appears only for code 200 with a non-empty message.
                        if (baseEntity != null && baseEntity.getCode() == 200) {
                            if (!TextUtils.isEmpty(baseEntity.getMessage())) ToastUtils.showShort(baseEntity.getMessage());
                            postEvent(RequestCode, true);
                        } else {
                            postEvent(RequestCode, false);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(msg);
                        postEvent(RequestCode, false);
                    }
                }));
    }
}
