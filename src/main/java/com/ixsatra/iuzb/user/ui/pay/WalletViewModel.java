/*
 * View model over PaymentModel that loads the wallet, creates recharge orders, and polls the
 * payment status of orderId. startPayCheck posts checkRunnable on handler, and each run sends a
 * v1/pay/check request and schedules the next run 600 ms later until isPollingDone, so orderId
 * must be set before startPayCheck. Poll replies reach callers through the event bus, not through
 * this class. The same handler also takes Alipay results from payWithAlipay. The remaining methods
 * are UI helpers: preset amounts, keyboard control, money text styling and opening a QQ chat.
 */
package com.ixsatra.iuzb.user.ui.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.WalletDataEntity;
import com.ixsatra.iuzb.user.model.repository.FriendRepository;
import com.ixsatra.iuzb.user.model.repository.PaymentModel;
import com.ixsatra.iuzb.user.utils.pay.PayResult;

import java.util.ArrayList;

public class WalletViewModel extends AbsViewModel<PaymentModel> {

    /**
     * Checks done in the current polling round; only stopPolling resets it.
     */
    public int checkCount = 0;//轮询次数
    /**
     * With the first check immediate and the rest 600 ms apart, ten checks span about 5.4 seconds,
     * the tenth at 9 × 600 ms.
     */
    private final int maxCheckCount = 10;
    public String orderId;
    private Runnable checkRunnable;
    /**
     * When true, isPollingDone reports done whatever the count; startPayCheck clears it.
     */
    public boolean payFinished = false;
    /**
     * Set by payWithAlipay and used as the parent of the result dialogs.
     */
    private Activity activity;
    /**
     * Bound to the thread that builds the view model; it runs the polling runnable and handles
     * Alipay results as message 2, starting polling on 9000 but, unlike the activity, setting no
     * user flags and closing nothing on cancel.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    try {
                        String result = (String) msg.obj;
                        Logger.logError("pay result = " + result);
                        try {
                            String resultInfo = result.substring(
                                    result.indexOf("resultStatus=") +
                                            "resultStatus={".length(), result
                                            .indexOf("};memo="));
                            PayResult payResult = new PayResult(result);
                            int retVal = payResult.getStatus();
                            Logger.logError("pay retVal = " + retVal);
                            if (retVal == 1) {
                                //签名错误
                                UiUtils.showAlertDialog(activity, "",
                                        activity.getResources().getString(R.string.check_sign_failed),
                                        android.R.drawable.ic_dialog_alert);
                            } else {
                                if (resultInfo.equals("9000")) {
                                    //支付成功
                                    ToastUtils.showShort("");
                                    startPayCheck();
                                } else if (resultInfo.equals("6001")) {
                                    //用户取消支付
                                    ToastUtils.showShort("");
                                } else {
                                    //出错
                                    UiUtils.showAlertDialog(activity, "",
                                            "", R.drawable.infoicon);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UiUtils.showAlertDialog(activity, "", result, R.drawable.infoicon);
                        }
                    } catch (Exception e) {
                        Logger.logError("", "" + e.getMessage());
                    }
            }
        }
    };
    private final FriendRepository userInfoStore = new FriendRepository();
    /**
     * requestTag is passed with loadPage requests.
     */
    public String requestTag = EventKeys.generateKey();
    public String checkTag = EventKeys.generateKey();
    public String payTag = EventKeys.generateKey();

    public WalletViewModel(Application application) {
        super(application);
    }

    /**
     * 加载钱包信息
     */
    public void loadWallet() {
        mRepository.loadWallet("v1/user/wallet");
    }

    /**
     * Loads the wallet from a caller-given path; the activity passes EventNames.RECHARGE_WALLET
     * and observes that same key.
     */
    public void fetch(String url) {
        mRepository.loadWallet(url);
    }


    /**
     * 创建充值订单
     */
    public void createPayOrder(int money, int type, String third, String rid, String recover, String rid1, String tag) {
        mRepository.createPayment(money, type, third, rid, recover, rid1, tag);
    }

    public void createPayOrderSimple(int money, int type, String rid) {
        mRepository.loadOrder(money, type, rid);
    }

    /**
     * 开始进行支付轮询
     */
    public void startPayCheck() {
        // Removing the pending runnable first keeps a restart from running two loops at once;
        // checkCount is not reset here.
        payFinished = false;
        if (checkRunnable != null && handler != null) {
            handler.removeCallbacks(checkRunnable);
        }
        checkRunnable = () -> requestPayCheck();
        handler.post(checkRunnable);
    }

    /**
     * The request is sent before counting, so every run, the last one included, issues one check.
     */
    private void requestPayCheck() {
        mRepository.checkPayStatus(orderId, "v1/pay/check");
        pollPayResult();
    }

    private void pollPayResult() {
        Logger.logError("pay--", "---------  doCheck ------- ----- " + checkCount);
        // Trace: the tenth run raises the count to 10, isPollingDone turns true, and stopPolling
        // ends the loop instead of scheduling another run.
        checkCount++;
        if (isPollingDone()) {
            stopPolling();
        } else {
            handler.postDelayed(checkRunnable, 600);
        }
    }

    public boolean isPollingDone() {
        return payFinished || checkCount >= maxCheckCount;
    }

    /**
     * Zeroing the count gives the next startPayCheck a full ten checks.
     */
    public void stopPolling() {
        if (handler != null) {
            handler.removeCallbacks(checkRunnable);
        }
        checkCount = 0;
    }


    /**
     * The activity is stored for the result dialogs; PayTask.pay blocks, so it runs on a new
     * thread and posts its result to handler as message 2.
     */
    public void payWithAlipay(Activity activity, String orderInfo) {
        this.activity = activity;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用pay 方法获取支付结果
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Six preset recharge amounts in ascending order, 10, 48, 98, 198, 498 and 998, with only
     * money set.
     */
    public ArrayList<WalletDataEntity> buildWalletList() {
        ArrayList<WalletDataEntity> walletDataEntityList = new ArrayList<>();
        WalletDataEntity walletDataEntity = new WalletDataEntity();
        walletDataEntity.setMoney(10);
        walletDataEntityList.add(walletDataEntity);

        WalletDataEntity walletDataEntity1 = new WalletDataEntity();
        walletDataEntity1.setMoney(48);
        walletDataEntityList.add(walletDataEntity1);

        WalletDataEntity walletDataEntity2 = new WalletDataEntity();
        walletDataEntity2.setMoney(98);
        walletDataEntityList.add(walletDataEntity2);

        WalletDataEntity walletDataEntity3 = new WalletDataEntity();
        walletDataEntity3.setMoney(198);
        walletDataEntityList.add(walletDataEntity3);

        WalletDataEntity walletDataEntity4 = new WalletDataEntity();
        walletDataEntity4.setMoney(498);
        walletDataEntityList.add(walletDataEntity4);

        WalletDataEntity walletDataEntity5 = new WalletDataEntity();
        walletDataEntity5.setMoney(998);
        walletDataEntityList.add(walletDataEntity5);

        return walletDataEntityList;
    }

    protected void hideKeyboard(Activity context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet; then only focus is
        // cleared.
        View view = context.getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    protected void showKeyboard(Activity context, EditText editText) {
        // Focus is made possible before requestFocus, which would otherwise fail on a field that
        // is not focusable.
        editText.setFocusable(true);//获取焦点
        editText.setFocusableInTouchMode(true);//可以通过点击的方式获取焦点
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setMoneyText(Context context, String money, TextView text_view) {
        if (money.contains("") || money.contains("")) {
            SpannableString spannableString_1 = new SpannableString(money);
            // Only the final character, from length - 1 to length, gets the wallet_tv_styleunit
            // appearance.
            spannableString_1.setSpan(new TextAppearanceSpan(context, R.style.wallet_tv_styleunit), money.length() - 1, money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text_view.setText(spannableString_1);
        } else {
            text_view.setText(money);
        }
    }

    public void openQqChat(Activity activity, String qq) {
        // Empty or null numbers open nothing.
        if (TextUtils.isEmpty(qq)) return;
        String url = "";
        if (qq.startsWith("800")) url = "";
        else url = "";
        try {
            // The URI ends with the number and version=1 and opens in whichever app handles the
            // mqqwpa scheme; when none does, startActivity throws and a toast is shown.
            url = "mqqwpa://im/chat?chat_type=" + url + "" + qq + "&version=1";
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastUtils.showShort("");
        }


    }

    public void refreshUserInfo() {
        // Needs a current user; the reply is tagged "userinfo".
        userInfoStore.fetchUserById(AppGlobalState.getCurrentUser().getUid(), "userinfo");
    }

    public void loadPage(int packageId, int changeId) {
        mRepository.loadOnePackageOrder(packageId, changeId, requestTag);
    }
}
