/*
 * Wraps the user service's login, verification-code, phone, password and profile requests as Rx
 * subscriptions and reports each result as an event under a key, either the caller's key or a
 * fixed EventKeys value. Each public method starts one request, applies
 * RxSchedulers.applySchedulers(), subscribes an anonymous HttpObserver and hands the subscription
 * to addDisposable from UserModel. The three login methods share handleLoginResult, which stores
 * the returned user in AppGlobalState before posting it. The payload type differs by method and
 * outcome (a user, a String, a Boolean, a BaseResponse or null), so each observer has to know
 * which shapes its key can carry.
 */
package com.ixsatra.iuzb.user.model.repository;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.UserModel;
import com.ixsatra.iuzb.user.model.entity.IuMineEntity;
import com.ixsatra.iuzb.user.model.entity.LoginRespData;
import com.ixsatra.user.utils.EventKeys;

public class LoginRepository extends UserModel {
    public static final String PHONE_LOGIN = "phoneLogin";
    public static final String BIND_PHONE = "bindPhone";
    public static final String UNBIND_PHONE = "unBindPhone";
    public static final String CHANGE_PASSWORD = "changePassword";
    public static final String CHANGE_BIND_PHONE = "changeBindPhone";
    public static final String FORGET_PASSWORD = "forgetPassword";

    /**
     * Third-party login: success goes through handleLoginResult under EventKeys.THIRD_LOGIN, while
     * failure goes to a separate key, EventKeys.THIRD_LOGIN_FAILED, so an observer has to listen
     * on both keys to see every outcome.
     */
    public void thirdLogin(String state, String accessToken, String channel, String userName, String device_id) {
        // the state is sent empty when either it or the access token is missing
        if (accessToken == null || state == null) {
            state = "";
        }
        // userService.thirdLogin receives userName before channel, the reverse of this method's
        // own parameter order, so keep that order when changing either signature.
        addDisposable(userService.thirdLogin(state, accessToken, userName, channel, "", device_id)

                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<LoginRespData>>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginRespData> response) {
                        handleResponse(response);
                    }


                    public void handleResponse(BaseResponse<LoginRespData> response) {
                        Logger.logError("LoginRepository thirdLogin onSuccess()");
                        handleLoginResult(EventKeys.THIRD_LOGIN, response);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        Logger.logError("LoginRepository thirdLogin onFailure()");
                        BaseResponse<LoginRespData> error = new BaseResponse<>();
                        // Falls back to a fixed message when the failure carries none, so
                        // observers can always show getMessage(); a null or empty message becomes
                        // "请求失败", anything else is kept as is.
                        error.setMessage(TextUtils.isEmpty(message) ? "请求失败" : message);
                        postEvent(EventKeys.THIRD_LOGIN_FAILED, error);
                    }
                }));
    }

    /**
     * Reduces the outcome of userService.logout, called with the id from
     * AppGlobalState.getUserId(), to a Boolean on the caller's key: true only for a non-null reply
     * with code 200, false for any other reply and for a failure.
     */
    public void checkPhoneBound(String key) {
        addDisposable(userService.logout(AppGlobalState.getUserId())
                .compose(RxSchedulers.applySchedulers())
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
                        if (response != null && response.getCode() == 200) {
                            postEvent(key, true);
                        } else {
                            postEvent(key, false);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        postEvent(key, false);
                    }
                }));
    }


    /**
     * 手机号验证码登陆
     */
    public void phoneLogin(String key, String phone, String verifyCode, String device_id) {
        // On success handleLoginResult posts either the user or a message, and onFailure posts the
        // raw failure message, so observers of key receive either a user object or a String and
        // must check the type.
        addDisposable(userService.phoneLogin(phone, verifyCode, device_id)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<LoginRespData>>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginRespData> response) {
                        handleResponse(response);
                    }


                    public void handleResponse(BaseResponse<LoginRespData> response) {
                        handleLoginResult(key, response);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        postEvent(key, message);
                    }
                }));
    }

    /**
     * 账号密码登陆
     */
    public void passwordLogin(String key, String account, String password, String device_id) {
        // Same result handling as phoneLogin: the user on a good reply, otherwise a String
        // message, all under the caller's key.
        addDisposable(userService.passwordLogin(account, password, device_id)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<LoginRespData>>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginRespData> response) {
                        handleResponse(response);
                    }


                    public void handleResponse(BaseResponse<LoginRespData> response) {
                        handleLoginResult(key, response);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        postEvent(key, message);
                    }
                }));
    }

    /**
     * 获取短信验证码
     */
    public void sendVerifyCode(String key, String phone, String pictextCode) {
        // Requests an SMS code for phone, passing pictextCode as the second argument of sendSms.
        addDisposable(userService.sendSms(phone, pictextCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        Logger.logError("onNoNetWork---");
                    }


                    public void handleResponse(BaseResponse response) {
                        // Only a non-null reply with code 200 is posted; any other reply is just
                        // logged, so the observer of key gets no event for it.
                        if (response != null && response.getCode() == 200) {
                            postEvent(key, response);
                        }
                        // This log line runs for every reply that reaches handleResponse,
                        // including ones that were not posted.
                        Logger.logError("onSuccess---");
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // Builds a BaseResponse from the failure's message and code so observers
                        // of key receive the same type as on success and can read getCode() and
                        // getMessage() in both cases.
                        BaseResponse baseResp = new BaseResponse();
                        baseResp.setMessage(message);
                        baseResp.setCode(code);
                        postEvent(key, baseResp);
                        Logger.logError("msg---" + message);
                    }
                }));
    }

    /**
     * 获取验证码（场景由调用方给出）
     */
    public void verifyCode(String key, String phone, String verifyCode) {
        // Sends the same sendSms request as sendVerifyCode, with verifyCode as the second
        // argument, and posts results the same way: a 200 reply as is, a failure as a built
        // BaseResponse, any other reply not at all.
        addDisposable(userService.sendSms(phone, verifyCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        Logger.logError("onNoNetWork---");
                    }


                    public void handleResponse(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postEvent(key, response);
                        }
                        Logger.logError("onSuccess---");
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        BaseResponse baseResp = new BaseResponse();
                        baseResp.setMessage(message);
                        baseResp.setCode(code);
                        postEvent(key, baseResp);
                        Logger.logError("msg---" + message);
                    }
                }));
    }

    /**
     * 设置密码（验证码+新密码）
     */
    public void bindPhone(String key, String account, String verifyCode,
                          String state,
                          String accessToken) {
        // Submits account, verifyCode, state and accessToken through userService.changePassword;
        // posting follows the sendVerifyCode pattern, so a non-200 reply produces no event.
        addDisposable(userService.changePassword(account, verifyCode, state, accessToken)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        Logger.logError("onNoNetWork---");
                    }


                    public void handleResponse(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postEvent(key, response);
                        }
                        Logger.logError("onSuccess---");
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        BaseResponse error = new BaseResponse();
                        error.setMessage(message);
                        error.setCode(code);
                        postEvent(key, error);
                        Logger.logError("msg---" + message);
                    }
                }));
    }

    public void changeBindPhone(String key, String old_account, String old_verifyCode,
                                String new_account, String new_verifyCode) {
        // Sends the old account and code, then the new account and code, in that order, through
        // userService.forgetPassword, with the same posting rules as bindPhone.
        addDisposable(userService.forgetPassword(old_account, old_verifyCode, new_account,
                new_verifyCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        Logger.logError("onNoNetWork---");
                    }


                    public void handleResponse(BaseResponse response) {
                        if (response != null && response.getCode() == 200) {
                            postEvent(key, response);
                        }
                        Logger.logError("onSuccess---");
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        BaseResponse error = new BaseResponse();
                        error.setMessage(message);
                        error.setCode(code);
                        postEvent(key, error);
                        Logger.logError("msg---" + message);
                    }
                }));
    }

    /**
     * 换绑手机号
     */
    public void forgetPassword(String key, String phone, String pictextCode) {
        // Calls userService.changeBindPhone with phone and pictextCode.
        addDisposable(userService.changeBindPhone(phone, pictextCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        Logger.logError("onNoNetWork---");
                    }


                    public void handleResponse(BaseResponse response) {
                        // Unlike the methods above, the reply is posted whatever its code and even
                        // when null, so observers must null-check it before reading getCode().
                        postEvent(key, response);
                        Logger.logError("onSuccess---");
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // Failures become a BaseResponse carrying message and code, the same type
                        // the success path posts; no log line is written here.
                        BaseResponse error = new BaseResponse();
                        error.setMessage(message);
                        error.setCode(code);
                        postEvent(key, error);
                    }
                }));
    }

    /**
     * 绑定手机号
     */
    public void changePassword(String key, String old_password, String new_password) {
        // Sends old_password and new_password through userService.bindPhone; like forgetPassword
        // it posts every reply without checking its code, and failures as a built BaseResponse.
        addDisposable(userService.bindPhone(old_password, new_password)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                        Logger.logError("onNoNetWork---");
                    }


                    public void handleResponse(BaseResponse response) {
                        postEvent(key, response);
                        Logger.logError("onSuccess---");
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        BaseResponse error = new BaseResponse();
                        error.setMessage(message);
                        error.setCode(code);
                        postEvent(key, error);
                    }
                }));
    }

    /**
     * 一键绑定手机号（运营商 token）
     */
    public void logout(String key, String device_id) {
        // Calls userService.quickBindPhone with device_id; observers of key receive the reply, and
        // replies that are not code 200, as well as failures, are also shown to the user as a
        // toast.
        addDisposable(userService.quickBindPhone(device_id)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }


                    // The response is posted in all three branches, including when it is null, so
                    // the subscriber is always notified. Only non-200 and null replies also call
                    // ToastUtils.showShort. onFailure posts null instead.
                    public void handleResponse(BaseResponse response) {
                        if (response != null) {
                            if (response.getCode() == 200) {
                                postEvent(key, response);
                            } else {
                                postEvent(key, response);
                                ToastUtils.showShort(R.string.tips_api_resp_exception, response.getCode(), response.getMessage());
                            }
                        } else {
                            postEvent(key, response);//响应异常
                            ToastUtils.showShort("响应异常！");
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // Formats R.string.tips_api_resp_exception with the failure code and
                        // message, the same resource the non-200 branch uses with the reply's code
                        // and message.
                        ToastUtils.showShort(R.string.tips_api_resp_exception, code, message);
                        postEvent(key, null);
                    }
                }));
    }

    /**
     * 同步用户信息
     */
    public void syncUserInfo(String key) {
        // Fetches the current user's profile and posts through EventBus.getDefault() directly
        // rather than through postEvent.
        addDisposable(userService.fetchMyProfile()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<IuMineEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<IuMineEntity> response) {
                        handleResponse(response);
                    }

                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }


                    public void handleResponse(BaseResponse<IuMineEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            // A 200 reply without data posts nothing, unlike the branch below,
                            // which posts null.
                            if (response.getData() != null) {
                                response.getData().sync2LocalUser();
                                // The event carries whatever AppGlobalState.getUser() returns
                                // after sync2LocalUser has run, not the fetched entity itself, and
                                // refreshState is called only after the post.
                                EventBus.getDefault().post(key,
                                        AppGlobalState.getUser());
                                AppGlobalState.refreshState();
                            }
                        } else {
                            // A null reply or a code other than 200 posts null, as does onFailure,
                            // so observers see null for every unsuccessful profile fetch.
                            EventBus.getDefault().post(key, null);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        EventBus.getDefault().post(key, null);
                    }
                }));
    }


    //处理登陆结果
    private void handleLoginResult(String key, BaseResponse<LoginRespData> response) {
        // A 200 reply with data rewrites, stores and posts the user; a 200 reply without data and
        // any other code post getMessage() instead, so key carries either a user object or a
        // String.
        if (response != null && response.getCode() == 200) {
            if (response.getData() != null) {
                // reWriteData is called before user is read, so the posted and the stored user are
                // the object as left by that call. The global user is replaced before the event is
                // posted, so requests its observers make carry the new token.
                response.getData().reWriteData();
                AppGlobalState.setUser(response.getData().user);
                postEvent(key, response.getData().user);
            } else {
                postEvent(key, response.getMessage());
            }

        } else {
            postEvent(key, response.getMessage());
        }
    }

    public void release() {
    }

}
