/*
 * Wraps payment and wallet requests on userService and reports results as events keyed by the
 * caller's request code. Each method applies RxSchedulers and registers the subscription with
 * addDisposable. In onSuccess, each posts the payload only for a non-null response with code 200,
 * and null otherwise. They differ on failure: createPayment posts the error code under
 * EventNames.PAY_CREATE_FAILED instead of its own key, checkPayStatus only shows a toast, and the
 * others post null. loadWallet also writes the parsed money amount into AppGlobalState's user info
 * before it posts.
 */
package com.ixsatra.iuzb.user.model.repository;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.BalanceEntity;
import com.ixsatra.iuzb.common.model.entity.BaseMapResponse;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.PayCreateEntity;
import com.ixsatra.iuzb.common.network.rx.HttpObserver;
import com.ixsatra.iuzb.common.network.rx.RxSchedulers;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.user.model.UserModel;
import com.ixsatra.iuzb.user.model.entity.OrderData;
import com.ixsatra.iuzb.user.model.entity.WalletEntity;

public class PaymentModel extends UserModel {

    /**
     * Passes all six order arguments straight to createPayOrderForSource. The created order is
     * read from the map response under the key pay.
     */
    public void createPayment(int type, int goodsId, String period, String thirdPayChannel, String image, String browserUa, String RequestCode) {
        addDisposable(userService.createPayOrderForSource(type, goodsId, period, thirdPayChannel, image, browserUa)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseMapResponse<PayCreateEntity>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseMapResponse<PayCreateEntity> response) {
                        handlePayCreated(response);
                    }

                    public void handlePayCreated(BaseMapResponse<PayCreateEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            postEvent(RequestCode, response.getData("pay"));
                        } else {
                            postEvent(RequestCode, null);
                        }
                    }

                    // Failures go to PAY_CREATE_FAILED with the numeric code, so a listener that
                    // watches only RequestCode gets no event for them.
                    @Override
                    public void onFailure(String msg, int code) {
                        ToastUtils.showShort(msg);
                        postEvent(EventNames.PAY_CREATE_FAILED, code);
                    }
                }));
    }

    /**
     * thirdPayChannel is an int here, unlike the String in createPayment, and is sent with the id
     * to createPayOrder.
     */
    public void loadOrder(int thirdPayChannel, int id, String RequestCode) {
        addDisposable(userService.createPayOrder(thirdPayChannel, id)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<OrderData>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<OrderData> response) {
                        handleOrder(response);
                    }

                    public void handleOrder(BaseResponse<OrderData> response) {
                        if (response != null && response.getCode() == 200) {
                            postEvent(RequestCode, response.getData());
                        } else {
                            postEvent(RequestCode, null);
                        }
                    }

                    // Shows msg and then posts null, the same value a non-200 response posts, so
                    // the event alone does not tell the two apart.
                    @Override
                    public void onFailure(String msg, int code) {
                        ToastUtils.showShort(msg);
                        postEvent(RequestCode, null);
                    }
                }));
    }

    /**
     * Posts a BalanceEntity.Pay only once the server reports it as paid.
     */
    public void checkPayStatus(String order_code, String RequestCode) {
        addDisposable(userService.checkPayment(order_code)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseMapResponse<BalanceEntity.Pay>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseMapResponse<BalanceEntity.Pay> response) {
                        handlePayCheck(response);
                    }

                    // Three cases post null: a missing or non-200 response, a null check entry,
                    // and a check whose isIs_pay is false. For example, a 200 response whose check
                    // has is_pay false still posts null.
                    public void handlePayCheck(BaseMapResponse<BalanceEntity.Pay> response) {
                        if (response != null && response.getCode() == 200) {
                            BalanceEntity.Pay pay = response.getData("check");
                            if (pay != null && pay.isIs_pay()) {
                                postEvent(RequestCode, pay);
                                return;
                            }
                        }
                        postEvent(RequestCode, null);
                    }

                    // Shows a toast only. Nothing is posted under RequestCode, so a listener gets
                    // no event for a failed check.
                    @Override
                    public void onFailure(String msg, int code) {
                        ToastUtils.showShort(msg);
                    }
                }));
    }

    /**
     * Loads wallet details and copies the money amount into the global user info.
     */
    public void loadWallet(String RequestCode) {
        addDisposable(userService.fetchWalletDetail()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<WalletEntity>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<WalletEntity> response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseResponse<WalletEntity> response) {
                        if (response != null && response.getCode() == 200) {
                            // Needs getData() and its assets to be non-null and the money string
                            // to be a plain integer. Long.parseLong throws NumberFormatException
                            // for a value such as 12.5, before the event below is posted.
                            AppGlobalState.getUserInfo().setMoney(Long.parseLong((response.getData()).getAssets().getMoney()));
                            postEvent(RequestCode, response.getData());
                        } else {
                            postEvent(RequestCode, null);
                        }
                    }

                    // Posts null without a toast, unlike loadOrder.
                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(RequestCode, null);
                    }
                }));
    }

    /**
     * Creates an order through createPayOrderByType with the fixed value onePackage and passes
     * pakage_id unchanged.
     */
    public void loadOnePackageOrder(int type, int pakage_id, String RequestCode) {
        addDisposable(userService.createPayOrderByType(type, pakage_id, "onePackage")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResponse<OrderData>>() {
                    @Override
                    protected void onNoNetWork() {
                        super.onNoNetWork();
                    }

                    @Override
                    public void onSuccess(BaseResponse<OrderData> response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseResponse<OrderData> response) {
                        if (response != null && response.getCode() == 200) {
                            postEvent(RequestCode, response.getData());
                        } else {
                            postEvent(RequestCode, null);
                        }
                    }

                    // Posts null with no toast, the same value a non-200 response posts.
                    @Override
                    public void onFailure(String msg, int code) {
                        postEvent(RequestCode, null);
                    }
                }));
    }
}
