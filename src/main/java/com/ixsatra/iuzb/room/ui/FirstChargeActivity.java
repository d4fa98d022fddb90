/*
 * Shows a first-recharge offer with four price tiers of 9, 99, 499 and 999. Its type, source page
 * and room id come from the "first_charge" bundle that open() puts in the intent. Tapping a tier
 * stores its price in chooseMoney and moves the selected mark. The charge button opens
 * BottomPayDialog, whose WeChat and Alipay callbacks pass chooseMoney and rid to
 * CcRouter.oneBagAct. The payment result arrives later as an EventBus Long that shows the award or
 * finishes, three other bus events just close the screen, and onDestroy posts key122 and resets
 * two global flags.
 */
package com.ixsatra.iuzb.room.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.dialog.BottomPayDialog;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.ui.headview.RechargeAwardDialog;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.iuzb.room.widget.FirstChargeBgView;

import java.util.ArrayList;
import java.util.List;

public class FirstChargeActivity extends AbsLifecycleActivity<RoomViewModel> implements View.OnClickListener {

    private ImageView close, charge,ivDesc,bg;
    private ConstraintLayout rootView;
    private RelativeLayout rlCloseDesc;
    private FirstChargeBgView firstChargeBgView1, firstChargeBgView2, firstChargeBgView3, firstChargeBgView4;
    private List<FirstChargeBgView> firstChargeBgViewList;
    /**
     * Starts at the 9 tier, matching the selected mark put on the first tier in initView; onClick
     * assigns only 9, 99, 499 or 999.
     */
    private int chooseMoney = 9;
    private int type;
    private Bundle bundle;
    private int fromPage;
    private View vHelp;
    private int rid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_charge_bag;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // getInt is called on this bundle straight away, so the intent has to carry it under
        // "first_charge", as open() does.
        bundle = getIntent().getBundleExtra("first_charge");
        // A missing first_charge_type reads as 0 and keeps the layout's own background; fromPage
        // only decides which series of statistics ids is sent.
        type = bundle.getInt("first_charge_type", 0);
        fromPage = bundle.getInt("fromPage");
        rid = bundle.getInt("rid");

        rootView = (ConstraintLayout) findViewById(R.id.rootView);
        close = (ImageView) findViewById(R.id.close);
        charge = (ImageView) findViewById(R.id.charge);
        ivDesc = (ImageView) findViewById(R.id.iv_desc);
        bg = (ImageView) findViewById(R.id.bg);
        rlCloseDesc = (RelativeLayout) findViewById(R.id.rl_close_desc);
        firstChargeBgView1 = (FirstChargeBgView) findViewById(R.id.firstChargeBgView1);
        firstChargeBgView1.setIvBg(R.mipmap.bg_charge_9);
        vHelp =findViewById(R.id.v_help);

        // Types 1 and 2 swap the background image. Type 2 also moves the first tier down, using
        // SizeUtils.dp2px(60.0f) as its top margin.
        if (type == 1) {
            bg.setBackgroundResource(R.mipmap.ic_activity_first_charge_bg_new);
        }else if (type == 2){
            bg.setBackgroundResource(R.mipmap.ic_activity_first_charge_bg_no_money);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) firstChargeBgView1.getLayoutParams();
            layoutParams.topMargin = SizeUtils.dp2px(60.0f);
            firstChargeBgView1.setLayoutParams(layoutParams);
        }
        // The first tier starts selected, in line with chooseMoney = 9.
        firstChargeBgView1.setIvChoose(R.mipmap.bg_charge_choosenormal_selected);

        firstChargeBgView2 = (FirstChargeBgView) findViewById(R.id.firstChargeBgView2);
        firstChargeBgView2.setIvBg(R.mipmap.bg_charge_99);
        firstChargeBgView3 = (FirstChargeBgView) findViewById(R.id.firstChargeBgView3);
        firstChargeBgView3.setIvBg(R.mipmap.bg_charge_499);
        firstChargeBgView4 = (FirstChargeBgView) findViewById(R.id.firstChargeBgView4);
        firstChargeBgView4.setIvBg(R.mipmap.bg_charge_999);
        firstChargeBgView1.setOnClickListener(this);
        firstChargeBgView2.setOnClickListener(this);
        firstChargeBgView3.setOnClickListener(this);
        firstChargeBgView4.setOnClickListener(this);
        rlCloseDesc.setOnClickListener(this);
        vHelp.setOnClickListener(this);
        charge.setOnClickListener(this);
        close.setOnClickListener(this);
        // The list order gives each tier the choose index 0 to 3 that updateContent uses.
        firstChargeBgViewList = new ArrayList<>();
        firstChargeBgViewList.add(firstChargeBgView1);
        firstChargeBgViewList.add(firstChargeBgView2);
        firstChargeBgViewList.add(firstChargeBgView3);
        firstChargeBgViewList.add(firstChargeBgView4);

        // fromPage 1 selects the first series of statistics ids here and in onClick; any other
        // value selects the second.
        if (fromPage == 1){
            UmengStatistics.trackEvent(this, "2032");
        }else {
            UmengStatistics.trackEvent(this, "2042");
        }
    }

    @Override
    protected void addObserver() {
        super.addObserver();
        // The Long is the payment result; eventName58 is posted with true before either outcome is
        // handled.
        EventBus.getInstance().with(EventNames.chatEvent4, Long.class).observe(this, jinbi -> {
            Logger.logError("pay--", "EVENT_INFORM_ONE_BAG_RESULE   long = " + String.valueOf(jinbi));
            UmengStatistics.trackEvent(this, "2069");
            EventBus.getInstance().post(EventNames.eventName58, true);

            // A positive value shows the award for the current chooseMoney; zero or a negative
            // value shows a toast and finishes instead.
            if (jinbi > 0) {
                showAward();
            } else {
                ToastUtils.showShort("充值成功，宝箱奖励及充值金币稍后发放");
                FirstChargeActivity.this.finish();
            }
        });

        // Each of these three events only finishes the screen; the cleanup still runs in
        // onDestroy.
        EventBus.getInstance().with(EventNames.uiEvent44, Integer.class).observe(this, response -> {
            FirstChargeActivity.this.finish();
        });

        EventBus.getInstance().with(EventNames.eventName30, Boolean.class)
                .observe(this, response -> {
                    FirstChargeActivity.this.finish();
                });

        EventBus.getInstance().with(EventNames.eventName47, Boolean.class)
                .observe(this, response -> {
                    FirstChargeActivity.this.finish();
                });
    }

    /**
     * Posts key122 before finishing, and onDestroy posts it again, so a close through here sends
     * it twice.
     */
    public void close() {
        EventBus.getInstance().post(EventKeys.key122, true);
        FirstChargeActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each destroy posts key122 and sets isSplashShown to false and isMuted to true, whichever
        // way the screen closed.
        EventBus.getInstance().post(EventKeys.key122, true);
        AppGlobalState.isSplashShown = false;
        AppGlobalState.isMuted = true;
    }

    public static void open(Context context, Bundle args) {
        Intent intent = new Intent(context, FirstChargeActivity.class);
        intent.putExtra("first_charge", args);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // choose stays 0 unless a tier branch sets it. The close, charge, description and help
        // branches return before updateContent, while the result-button branch shows the award and
        // then reaches updateContent(0).
        int choose = 0;
        if (v.getId() == R.id.close) {
            if (fromPage == 1){
                UmengStatistics.trackEvent(this, "2034");
                FirstChargeActivity.this.finish();
            }else {
                UmengStatistics.trackEvent(this, "2044");
                FirstChargeActivity.this.finish();
            }
            return;
        } else if (v.getId() == R.id.charge) {
            // Both strings come from chooseMoney: for example 99 gives count "99" and choicePrice
            // "9900".
            sendPay(chooseMoney + "", (100 * chooseMoney) + "");
            if (fromPage == 1){
                UmengStatistics.trackEvent(this, "2033");
            }else {
                UmengStatistics.trackEvent(this, "2043");
            }
            return;
        } else if (v.getId() == R.id.rl_close_desc){
            ivDesc.setVisibility(View.GONE);
            rlCloseDesc.setVisibility(View.GONE);
            return;
        }else if (v.getId() == R.id.v_help){
            // The help view toggles the description image; showing it also shows the close
            // overlay, while hiding it here leaves that overlay unchanged.
            if(ivDesc.getVisibility() == View.VISIBLE){
                ivDesc.setVisibility(View.GONE);
            }else {
                rlCloseDesc.setVisibility(View.VISIBLE);
                ivDesc.setVisibility(View.VISIBLE);
            }
            return;
        }else if (v.getId() == R.id.iv_result_btn){
            showAward();
        }else if (v.getId() == R.id.firstChargeBgView1) {
            choose = 0;
            chooseMoney = 9;
            if (fromPage == 1){
                UmengStatistics.trackEvent(this, "2035");
            }else {
                UmengStatistics.trackEvent(this, "2045");
            }
        } else if (v.getId() == R.id.firstChargeBgView2) {
            choose = 1;
            chooseMoney = 99;
            if (fromPage == 1){
                UmengStatistics.trackEvent(this, "2036");
            }else {
                UmengStatistics.trackEvent(this, "2046");
            }
        } else if (v.getId() == R.id.firstChargeBgView3) {
            choose = 2;
            chooseMoney = 499;
            if (fromPage == 1){
                UmengStatistics.trackEvent(this, "2037");
            }else {
                UmengStatistics.trackEvent(this, "2047");
            }
        } else if (v.getId() == R.id.firstChargeBgView4) {
            chooseMoney = 999;
            choose = 3;
            if (fromPage == 1){
                UmengStatistics.trackEvent(this, "2038");
            }else {
                UmengStatistics.trackEvent(this, "2048");
            }
        }
        updateContent(choose);
    }

    /**
     * Marks only the tier at index choose as selected and resets the others; a choose outside 0 to
     * 3 clears every mark.
     */
    public void updateContent(int choose) {
        for (int i = 0; i < firstChargeBgViewList.size(); i++) {
            if (choose == i){
                firstChargeBgViewList.get(i).setIvChoose(R.mipmap.bg_charge_choosenormal_selected);
            }else {
                firstChargeBgViewList.get(i).setIvChoose(R.mipmap.bg_charge_choose_normal);
            }
        }
    }

       private void sendPay(String count, String choicePrice) {
        BottomPayDialog dialog = new BottomPayDialog(this, count, choicePrice);
        // The two callbacks differ only in the second argument to oneBagAct and in dismissing
        // before or after that call; chooseMoney is read when a payment way is picked, not when
        // the dialog opened.
        dialog.setWalletPayCallBackListener(new BottomPayDialog.WalletPayListener() {
            @Override
            public void onWechatPay(int payWayId) {
                CcRouter.oneBagAct(chooseMoney,110,2,rid+"");
                dialog.dismiss();

            }

            @Override
            public void onAlipayPay(int payWayId) {
                dialog.dismiss();
                CcRouter.oneBagAct(chooseMoney,100,2,rid+"");
            }

        });
        dialog.show();
    }

    /**
     * 展示中奖结果
     */
    private void showAward() {
        // onClick assigns only the four tier prices, so one branch picks the image; for example
        // 499 shows charge_award_499.
        int award = 0;
        if (chooseMoney == 9) {
                award = R.mipmap.charge_award_9;
        } else if (chooseMoney == 99) {
                award = R.mipmap.charge_award_99;
        } else if (chooseMoney == 499) {
                award = R.mipmap.charge_award_499;
        } else if (chooseMoney == 999) {
                award = R.mipmap.charge_award_999;
        }
        RechargeAwardDialog.Builder builder = new RechargeAwardDialog.Builder(this);
        builder.setBgAward(1, award);
        builder.show();
        // The activity is not finished here; the offer layout is hidden and the award dialog is
        // shown in its place.
        rootView.setVisibility(View.GONE);
    }
}
