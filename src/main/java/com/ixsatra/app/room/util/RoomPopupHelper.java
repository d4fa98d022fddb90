/*
 * Shows the room's purchase prompts: a charge-bag screen at most once per day, a first-charge
 * screen two minutes after scheduling, and a looping red-packet animation chosen from the room's
 * pay flags. The two screen prompts run through a caller-supplied RxTimer, so the caller owns its
 * lifetime and any cancelling. The daily limit rests on a timestamp kept in
 * PrefsHolder.AppSettings, written just before the charge-bag activity starts.
 */
package com.ixsatra.app.room.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixsatra.app.common.utils.PrefsHolder;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.response.ChargeBagRespData;
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager;
import com.ixsatra.iuzb.room.ui.roomchargebag.ChargeTreasureActivity;

/**
 * room pop up tools
 *
 */
public class RoomPopupHelper {

    /**
     * Global switch read when scheduling: when true the charge bag waits 120000 ms (two minutes)
     * before its daily check, otherwise it is scheduled with 0 delay.
     */
    public static boolean useDelay = false;

    /**
     * 86,400,000 ms, compared with the time since the last charge bag was shown.
     */
    public static final int ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;

    public static void showChargeBag(Context context, RxTimer rxTimer, ChargeBagRespData
            chargeBagEntities, int roomId) {
        rxTimer.scheduleOnce((useDelay ? 1000 * 120 : 0), (actionCallback) -> {
            showChargeBagIfDue(context, chargeBagEntities, roomId, actionCallback);
        });
    }

    private static void showChargeBagIfDue(Context context, ChargeBagRespData chargeBagEntities, int roomId, long actionCallback) {
        // Shows only when strictly more than a day has passed since the stored stamp; a stamp
        // exactly 86,400,000 ms old still blocks.
        if (System.currentTimeMillis() - PrefsHolder.AppSettings.getInstance().getOneTodayMillis() > ONE_DAY_MILLIS) {
            // A video-room owner is turned away before the stamp is written, so the check passes
            // again on the next call.
            if (RoomLiveManager.getInstance().isVideoRoomOwner()) {
                return;
            }
            // Stamped before launching, so later calls within the next day fail the check above
            // and open no second screen.
            PrefsHolder.AppSettings.getInstance().setOneTodayMillis(System.currentTimeMillis());
            Intent it = new Intent(context, ChargeTreasureActivity.class);
            it.putExtra("chargeBagEntities", chargeBagEntities);
            // The room id travels under the key "rid", the same key the first-charge bundle uses.
            it.putExtra("rid", roomId);
            context.startActivity(it);
        }
    }

    /**
     * 调起首冲。
     */
    public static void showFirstChargePage(Context context, RxTimer rxTimer, int roomId) {
        // Always waits 2 * 60 * 1000 = 120000 ms, whatever useDelay says.
        rxTimer.scheduleOnce(2 * 60 * 1000, new RxTimer.ActionCallback() {
            @Override
            public void action(long time) {
                Bundle bundle = new Bundle();
                bundle.putInt("fromPage", 2);
                bundle.putInt("first_charge_type", 1);
                bundle.putInt("rid", roomId);
                CcRouter.startFirstChargeActivity(bundle);
            }
        });
    }

    /**
     * 付费
     */
    public static int showPayPopups(Context context, RoomInfoEntity roomInfoEntity, ConstraintLayout clRedPack, SVGAImageView redPackView) {
        int isFirstPayPop = roomInfoEntity.getPay().getIs_first_pay_pop();//是否展示首充，1：展示，0：不展示
        int isOnePackagePop = roomInfoEntity.getPay().getIs_one_package_pop();
        // Outcomes: neither flag, or only the one-package flag, shows nothing and returns 0; both
        // flags show the red packet and return 0; only the first-pay flag shows it and returns 1.
        // Flag values other than 0 and 1 also end in 0.
        if (isOnePackagePop == 0 && isFirstPayPop == 0) {
            return 0;
        }
        if (isOnePackagePop == 1 && isFirstPayPop == 1) {
            clRedPack.setVisibility(View.VISIBLE);
            // Event "2027" is tracked once per show, in both showing branches.
            UmengStatistics.trackEvent(context, "2027");
            playRedPackage(redPackView, context);
            return 0;
        } else if (isFirstPayPop == 1 && isOnePackagePop == 0) {
            clRedPack.setVisibility(View.VISIBLE);
            UmengStatistics.trackEvent(context, "2027");
            playRedPackage(redPackView, context);
            return 1;
        }

        return 0;
    }

    /**
     * 播放红包动画
     */
    public static void playRedPackage(SVGAImageView redPackView, Context context) {
        ViewGroup.LayoutParams params = redPackView.getLayoutParams();
        // Sizes the view to 1.5 times 374 x 407 dp before the asset loads; at density 2 that is
        // 748 * 1.5 = 1122 by 814 * 1.5 = 1221 px.
        params.width = (int) (SizeUtils.dp2px(374) * 1.5);
        params.height = (int) (SizeUtils.dp2px(407) * 1.5);
        redPackView.requestLayout();
        SVGAParser parser = new SVGAParser(context);
        parser.decodeFromAssets("red_package.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                // A loop count of 0 makes the player repeat the animation until it is stopped.
                redPackView.setLoops(0);
                redPackView.setVideoItem(svgaVideoEntity);
                redPackView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }
}
