/*
 * Runs one recharge payment from order creation to confirmation. initView asks WalletViewModel to
 * create an order tagged ROOM_CHARGE, and the order reply, observed in addObserver, stores its
 * trade number and starts the Alipay SDK for pay type 100 or the WeChat SDK for 110. Alipay
 * results come back through mHandler and WeChat results through mWXPayCallBack. On success the
 * trade number is copied into the view model and polling of v1/pay/check begins. A confirmed
 * payment reloads the wallet, and the wallet reply posts the balance gain on RECHARGE_RESULT and
 * closes the screen.
 */
package com.ixsatra.iuzb.user.ui.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.BalanceEntity;
import com.ixsatra.iuzb.common.model.entity.PayCreateEntity;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.ThreadPoolManager;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.WalletEntity;
import com.ixsatra.iuzb.user.utils.pay.PayResult;
import com.ixsatra.iuzb.user.utils.pay.WxPayHelper;

public class PayTranclateActivity extends AbsLifecycleActivity<WalletViewModel> {


    /**
     * Intent extra keys read in initBundleData; ROOM_CHARGE is also the tag handed to
     * createPayOrder and the event key the order reply is observed on, so those two uses must stay
     * equal.
     */
    public static final String FROM_CHARGE = "charge_from";
    public static final String MONEY = "pay_money";
    public static final String TYPE = "pay_type";
    public static final String ROOM_CHARGE = "roomCharge";
    /**
     * A value of 1 passes "1" as the third order argument and, on Alipay success, sets is_one_bag
     * instead of is_charge on the current user.
     */
    private int fromChargeType;
    private int money;
    private int payType;
    private String rid;
    /**
     * Balance snapshot taken before paying; the wallet observer subtracts it to compute how much
     * was added.
     */
    private long localMoney;
    public static final String RID = "";

    /**
     * Trade number of the latest created order, set before either SDK starts and copied into the
     * view model before polling, because the poll reads the view model's own field.
     */
    private String orderId;

    /**
     * Created on the main thread, so results that startALiPaySDK sends from a pool thread are
     * handled here on the UI thread; only message code 2 is handled.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    try {
                        String result = (String) msg.obj;
                        try {
                            // Takes the text between "resultStatus={" and "};memo=", e.g.
                            // "resultStatus={9000};memo={}" gives "9000"; if either marker is
                            // absent the bounds are invalid, substring throws, and the catch below
                            // shows the raw result.
                            String resultInfo = result.substring(
                                    result.indexOf("resultStatus=") +
                                            "resultStatus={".length(), result
                                            .indexOf("};memo="));
                            PayResult payResult = new PayResult(result);
                            int retVal = payResult.getStatus();
                            // A PayResult status of 1 is handled as a signature check failure and
                            // leaves the screen open.
                            if (retVal == 1) {
                                //签名错误
                                UiUtils.showAlertDialog(PayTranclateActivity.this, "",
                                        PayTranclateActivity.this.getResources().getString(R.string.check_sign_failed),
                                        android.R.drawable.ic_dialog_alert);
                            } else {
                                // Status 9000 is success: the user flag is set locally before the
                                // server confirms, then polling starts with this order's trade
                                // number.
                                if (resultInfo.equals("9000")) {
                                    //支付成功
                                    if (fromChargeType == 1) {
                                        AppGlobalState.getCurrentUser().setIs_one_bag(1);
                                    } else {
                                        AppGlobalState.getCurrentUser().setIs_charge(1);
                                    }
                                    mViewModel.orderId = orderId;
                                    mViewModel.startPayCheck();
                                } else if (resultInfo.equals("6001")) {
                                    //用户取消支付
                                    ToastUtils.showShort("");
                                    Log.e("","");
                                    // Cancelling closes every charge page, not just this one.
                                    finishAllSence();
                                } else {
                                    //出错
                                    UiUtils.showAlertDialog(PayTranclateActivity.this, "",
                                            "", R.drawable.infoicon);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UiUtils.showAlertDialog(PayTranclateActivity.this, "", result, R.drawable.infoicon);
                        }
                    } catch (Exception e) {
                        // Outer guard, e.g. if msg.obj is not a String the cast throws and is only
                        // logged.
                        Logger.logError("", "" + e.getMessage());
                    }
            }
        }
    };


    private final WxPayHelper.WxPayCallback mWXPayCallBack = new WxPayHelper.WxPayCallback() {
        @Override
        public void onPaySuccess() {
            //微信支付成功，跳到轮询逻辑
            mViewModel.orderId = orderId;
            mViewModel.startPayCheck();
            // Unlike the Alipay path, WeChat success also refetches user info with the tag
            // "userinfo".
            mViewModel.refreshUserInfo();
        }

        @Override
        public void onPayError(int type) {
            // Error type 1 toasts that WeChat is missing or too old; every error type finishes
            // only this activity, whereas cancel also closes the other charge pages.
            if (type == 1) {
                ToastUtils.showShort("未安装微信或微信版本过低");
            } else if (type == 2) {
                ToastUtils.showShort("");
            } else if (type == 3) {
                ToastUtils.showShort("");
            }
            finish();
        }

        @Override
        public void onPayCancel() {
            Toast.makeText(getApplication(), "", Toast.LENGTH_SHORT).show();
            finishAllSence();
        }
    };
    @Override
    protected void initBundleData() {
        super.initBundleData();
        // Missing extras default to 0, and rid to null, which initView turns into an empty string.
        money = getIntent().getIntExtra(MONEY, 0);
        payType = getIntent().getIntExtra(TYPE, 0);
        rid = getIntent().getStringExtra(RID);
        fromChargeType = getIntent().getIntExtra(FROM_CHARGE, 0);
        // Without a current user the activity finishes and returns before reading the balance,
        // which would otherwise throw.
        if (AppGlobalState.getCurrentUser() == null) {
            finish();
            return;
        }
        localMoney = AppGlobalState.getCurrentUser().getMoney();
        Logger.logError("pay--", "localMoney = " + localMoney);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_translate_act;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mViewModel.loadWallet();

        // A room id of "0" is treated the same as no room id.
        if (TextUtils.isEmpty(rid) || "0".equals(rid)) {
            rid = "";
        }
        // The fromChargeType 1 case differs only in passing "1" as the third argument.
        if (fromChargeType == 1) {
            mViewModel.createPayOrder(money, payType, "1", "", "", rid, ROOM_CHARGE);
        } else {
            mViewModel.createPayOrder(money, payType, "", "", "", rid, ROOM_CHARGE);
        }
    }

    @Override
    protected void addObserver() {
        super.addObserver();
        // Each poll reply lands here; a paid result stops polling and reloads the wallet under the
        // RECHARGE_WALLET key observed below, while an unpaid reply only acts once the view model
        // reports polling done, posting -1 as the failure result.
        EventBus.getInstance().getLiveData("v1/pay/check", BalanceEntity.Pay.class).observe(this, pay -> {
            if (pay != null && pay.isIs_pay()) {
                Logger.logError("pay--", "" + pay.isIs_pay());
                mViewModel.stopPolling();
                mViewModel.fetch(EventNames.RECHARGE_WALLET);
            } else if (mViewModel.isPollingDone()) {
                Logger.logError("pay--", "");
                EventBus.getInstance().post(EventNames.RECHARGE_RESULT, -1L);
                finish();
            }
        });
        EventBus.getInstance().getLiveData(ROOM_CHARGE, PayCreateEntity.class).observe(this, payCreateEntity -> {
            if (payCreateEntity != null) {
                orderId = payCreateEntity.getTrade_no();
                // Pay types other than 100 and 110 start no SDK and leave the screen waiting.
                if (payCreateEntity.getPay_type() == 100) {
                    startALiPaySDK(payCreateEntity.getParams().getSign());
                } else if (payCreateEntity.getPay_type() == 110) {
                    //微信支付SDK
                    startWxPaySdk(payCreateEntity);
                }
            }
        });

        EventBus.getInstance().getLiveData(EventNames.CLOSE_PAY_PAGE, Integer.class).observe(this, integer -> {
            finish();
        });

        EventBus.getInstance().getLiveData(EventNames.RECHARGE_WALLET, WalletEntity.class).observe(this, data -> {
            if (data != null){
                // Gain is the new balance minus the snapshot minus 100, e.g. a 500 snapshot and a
                // 1600 balance post 1000.
                long gold = (AppGlobalState.getCurrentUser().getMoney() - localMoney) - 100;
                EventBus.getInstance().post(EventNames.RECHARGE_RESULT, gold);
                finish();
            }
        });
    }

    /**
     * The app id is registered with WeChat before pay is called; all request fields come from the
     * order's params.
     */
    private void startWxPaySdk(PayCreateEntity payCreateEntity) {
        WxPayHelper.registerApp(PayTranclateActivity.this, payCreateEntity.getParams().getAppid());
        WxPayHelper.getInstance().pay(
                payCreateEntity.getParams().getAppid(),
                payCreateEntity.getParams().getPartnerid(),
                payCreateEntity.getParams().getPrepayid(),
                payCreateEntity.getParams().getPkgs(),
                payCreateEntity.getParams().getNoncestr(),
                payCreateEntity.getParams().getTimestamp(),
                payCreateEntity.getParams().getSign(),
                mWXPayCallBack
        );
    }

    /**
     * PayTask.pay blocks until the user finishes in Alipay, so it runs on the shared thread pool
     * and its result string is sent to mHandler as message 2.
     */
    public void startALiPaySDK(final String paycode) {
        Runnable runnable = () -> {
            PayTask alipay = new PayTask(this);
            // 调用pay 方法获取支付结果
            String result = alipay.pay(paycode, true);
            Message msg = new Message();
            msg.what = 2;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        ThreadPoolManager.getInstance().execute(runnable);
    }
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }


    /**
     * Posts CLOSE_ALL_CHARGE_PAGES so other charge screens close too, then finishes this one.
     */
    private void finishAllSence() {
        EventBus.getInstance().post(EventNames.CLOSE_ALL_CHARGE_PAGES, true);
        finish();
    }
}
