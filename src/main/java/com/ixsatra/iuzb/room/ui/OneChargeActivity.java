/*
 * Offers a one-time recharge screen and walks the user from the offer to the reward. initView
 * reads its settings from the launching intent and picks artwork by chargeType. It also logs a
 * statistics code, with a different set of codes depending on fromPage. Tapping the charge button
 * opens a bottom payment dialog, whose callbacks start the purchase with rid. The result comes
 * back as a Long on the event bus and either shows a result panel or closes the screen. onDestroy
 * resets global flags and posts events however the screen closes.
 */
package com.ixsatra.iuzb.room.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.LiveDataBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics;
import com.ixsatra.iuzb.common.widget.dialog.BottomPayDialog;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.ui.headview.RechargeAwardDialog;
import com.ixsatra.app.room.util.EventKeys;

public class OneChargeActivity extends AbsLifecycleActivity<RoomViewModel> {


    private ImageView charge;
    private TextView tvResult;

    private ConstraintLayout clResult;
    private ConstraintLayout clFirstCharge;
    private ImageView ivResultBtn;
    private ImageView tvNewUser;
    private LinearLayout llDesc;
    private View vDesc;
    /**
     * When this is 1, onDestroy also posts eventName61.
     */
    private int type;
    private long resultGain;
    /**
     * A value of 1 selects the first set of statistics codes; any other value, including a missing
     * one (0), selects the second.
     */
    private int fromPage;
    private ImageView ivRoomChatBg;
    private boolean isFinish = false;
    /**
     * A value of 3 swaps both background images and forces the payment type passed to the dialog
     * to "3".
     */
    private int chargeType;
    private int rid;
    /**
     * Flips on each tap of the new-user image: true means the next tap shows the description,
     * false means it hides it.
     */
    private boolean isShowDesc = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_charge;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImageView ibClose = findViewById(R.id.ib_close);

        // The settings sit in a nested bundle stored under the key "fromPage", which also holds an
        // int named "fromPage". getInt returns 0 for absent keys, so missing values fall into the
        // else branches below.
        Bundle bundle = getIntent().getBundleExtra("fromPage");
        type = bundle.getInt("type");
        fromPage = bundle.getInt("fromPage");
        chargeType = bundle.getInt("chargeType");
        rid = bundle.getInt("rid");

        charge = findViewById(R.id.ib_charge);
        tvResult = findViewById(R.id.tv_result);
        ivResultBtn = findViewById(R.id.iv_result_btn);
        clResult = findViewById(R.id.cl_result_one);
        tvNewUser = findViewById(R.id.tv_new_user);
        llDesc = findViewById(R.id.ll_desc);
        clFirstCharge = findViewById(R.id.cl_first_charge);
        vDesc = findViewById(R.id.close_desc);
        ivRoomChatBg = findViewById(R.id.iv_room_chat_bg);
        if (chargeType == 3) {
            tvNewUser.setBackgroundResource(R.mipmap.icon_new_user_tv3);
            ivRoomChatBg.setBackgroundResource(R.mipmap.ic_activity_new_user_dialog_bg3);
        } else {
            tvNewUser.setBackgroundResource(R.mipmap.icon_new_user_tv);
            ivRoomChatBg.setBackgroundResource(R.mipmap.ic_activity_new_user_dialog_bg);
        }

        ibClose.setOnClickListener(v -> {
            if (fromPage == 1) {
                UmengStatistics.trackEvent(this, "2031");
            } else {
                UmengStatistics.trackEvent(this, "2041");
            }
            finish();
        });
        // Hides both the description panel and this close area, but leaves isShowDesc as it is.
        vDesc.setOnClickListener(v -> {
            llDesc.setVisibility(View.GONE);
            vDesc.setVisibility(View.GONE);
        });
        ivResultBtn.setOnClickListener(v -> {

            showAward();

        });
        charge.setOnClickListener(v -> {

            if (isFinish) {
                ToastUtils.showShort("您在宝箱中抽到 " + resultGain + " 钻石");
                finish();
            } else {
                if (fromPage == 1) {
                    UmengStatistics.trackEvent(this, "2030");
                } else {
                    UmengStatistics.trackEvent(this, "2040");
                }
                sendPay("1", "100");
            }
        });
        // The hide branch also makes the charge button visible again.
        tvNewUser.setOnClickListener(v ->
        {
            if (isShowDesc) {
                llDesc.setVisibility(View.VISIBLE);
                isShowDesc = false;
            } else {
                isShowDesc = true;
                llDesc.setVisibility(View.GONE);
                charge.setVisibility(View.VISIBLE);
            }
        });
        if (fromPage == 1) {
            UmengStatistics.trackEvent(this, "2029");
        } else {
            UmengStatistics.trackEvent(this, "2039");
        }
    }

    @Override
    protected void addObserver() {
        super.addObserver();

        // A positive amount swaps the first-charge panel for the result panel and writes the
        // amount into it. Zero or a negative amount shows a toast saying the reward and coins will
        // arrive later, then closes.
        LiveDataBus.get().with(EventNames.chatEvent4, Long.class).observe(this, aLong -> {
            Logger.logError("pay--", "EVENT_INFORM_ONE_BAG_RESULE   long = " + aLong);
            UmengStatistics.trackEvent(this, "2068");
            if (aLong > 0) {
                clResult.setVisibility(View.VISIBLE);
                clFirstCharge.setVisibility(View.GONE);
                String gain = "恭喜您获得" + aLong + "金币";
                tvResult.setText(gain);
            } else {
                ToastUtils.showShort("充值成功，宝箱奖励及充值金币稍后发放");
                finish();
            }
        });
        // These three events have no handling beyond closing the screen.
        LiveDataBus.get().with(EventNames.uiEvent44, Integer.class).observe(this, aLong -> {
            finish();
        });
        LiveDataBus.get().with(EventNames.eventName30, Boolean.class).observe(this, aLong -> {
            finish();
        });
        LiveDataBus.get().with(EventNames.eventName47, Boolean.class).observe(this, aLong -> {
            finish();
        });

    }

    /**
     * Hides both panels so that only the award dialog is visible. The activity stays open behind
     * it.
     */
    private void showAward() {
        RechargeAwardDialog.Builder builder = new RechargeAwardDialog.Builder(this);
        builder.setBgAward(0, R.mipmap.charge_award_one);
        builder.show();
        clFirstCharge.setVisibility(View.GONE);
        clResult.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every exit path (close button, pay result, bus events), so the flags and key122
        // notification are always sent.
        AppGlobalState.isMuted = true;
        AppGlobalState.isSplashShown = false;
        LiveDataBus.get().post(EventKeys.key122, true);
        if (type == 1) {
            LiveDataBus.get().post(EventNames.eventName61, true);
        }
    }

    public static void open(Context mContext) {
        mContext.startActivity(new Intent(mContext, OneChargeActivity.class));
    }

    /**
     * The type parameter shadows the field and is passed unchanged to the dialog. payType is
     * replaced by "3" when chargeType is 3, so the same call serves both offers.
     */
    private void sendPay(String payType, String type) {
        String payTypePara = payType;
        if (chargeType == 3) {
            payTypePara = "3";
        }
        //创建一个对话框
        BottomPayDialog dialog = new BottomPayDialog(this, payTypePara, type);
        //设置支付回调
        dialog.setWalletPayCallBackListener(new BottomPayDialog.WalletPayListener() {
            @Override
            public void onWechatPay(int payPlatform) {
                // Both callbacks pass 1 and rid as a string. They differ in the second argument
                // (110 here, 100 below) and in whether the dialog is dismissed before or after
                // routing.
                CcRouter.oneBagAct(payPlatform, 110, 1, rid + "");
                dialog.dismiss();
            }

            @Override
            public void onAlipayPay(int payPlatform) {
                dialog.dismiss();
                CcRouter.oneBagAct(payPlatform, 100, 1, rid + "");
            }

        });
        //显示对话框
        dialog.show();

    }

}
