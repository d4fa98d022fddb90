/*
 * Drives the room's promotional banner carousel. The constructor removes banners the current user
 * no longer qualifies for. show then either hides the view when nothing is left, or loads the
 * list, sets indicator dots and a rotation interval, and routes each tap by banner type to a
 * recharge page, a first-charge page, a half-screen game, a web page or an event-bus post. refresh
 * filters the same list again and redraws. release stops the carousel and clears queued
 * main-thread work. Filtering removes items from the list passed in, so the caller's list changes
 * too.
 */
package com.ixsatra.iuzb.room.ui.marketing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics;
import com.ixsatra.iuzb.common.widget.banner.live.BannerBean;
import com.ixsatra.iuzb.common.widget.banner.live.BannerView;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.game.RoomH5HalfActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理banner推广逻辑
 */
public class RoomMarketingManager {

    /**
     * Type codes a banner's getType is compared against in show; the listener there tests the
     * plain numbers 0 to 4.
     */
    public final static int TYPE_CHARGE_PACKAGE = 0; // 充值礼包
    public final static int TYPE_FIRST_CHARGE = 1; // 首充
    public final static int TYPE_GAME = 2; // 游戏页面
    public final static int TYPE_WEB = 3; // h5页面
    public final static int TYPE_EVENT = 4;

    // banner类型
    public final static int SHOW_TYPE_ONE_BAG = 0; // 一袋大礼包
    /**
     * Show-type codes that filterBanners compares with BannerBean.getShow_type.
     */
    public final static int SHOW_TYPE_CHARGE = 1;
    /**
     * filterBanners removes entries from this list in place, and tap positions are looked up in
     * it.
     */
    private final List<BannerBean> bannerList;

    private final BannerView bannerView;
    private final Context context;
    /**
     * Only touched in release, where its pending messages are cleared.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RoomInfoEntity roomInfo;
    public RoomMarketingManager(List<BannerBean> bannerList, BannerView bannerView, Context mContext, RoomInfoEntity roomInfoEntity) {
        this.bannerList = bannerList;
        this.bannerView = bannerView;
        this.context = mContext;
        this.roomInfo = roomInfoEntity;
        // Filtering runs here and in refresh; show itself does not filter.
        filterBanners();
    }



    public void show() {
        // A null or empty list hides the carousel and registers no tap listener.
        if (bannerList == null || bannerList.size() == 0) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setData(bannerList);
        bannerView.setIndicatorIcons(R.mipmap.select, R.mipmap.default_select);//选中点，默认点
        // 5000 ms, so each banner stays for five seconds.
        bannerView.setPlayInterval(5000L);//图片轮播时间
        bannerView.setOnItemClickLinstener(new BannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

                // position is used directly as an index into bannerList.
                BannerBean bannerBean = bannerList.get(position);

                // Type 0 opens the package recharge page with the room id and the one-package
                // amount, so roomInfo and its pay data must be non-null here.
                if (bannerBean.getType() == 0) {
                    // 充值礼包
                    UmengStatistics.trackEvent(context, "2028");

                    Bundle bundle = new Bundle();
                    bundle.putInt("fromPage", 2);
                    bundle.putInt("type", 2);
                    bundle.putInt("rid", roomInfo.getRid());
                    bundle.putInt("chargeType", roomInfo.getPay().getOne_package_money());
                    CcRouter.startOneChargeActivity(bundle);
                    // Types 0, 1 and 2 set this flag after starting their page; the web and event
                    // types do not.
                    AppGlobalState.isSplashShown = true;




                } else if (bannerBean.getType() == 1) {
                    // 首充充值

                    UmengStatistics.trackEvent(context, "2028");
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromPage", 2);
                    bundle.putInt("first_charge_type", 1);//首充充值
                    bundle.putInt("rid", roomInfo.getRid());
                    CcRouter.startFirstChargeActivity(bundle);
                    AppGlobalState.isSplashShown = true;


                } else if (bannerBean.getType() == 2) {
                    // 跳转至游戏页面
                    startGame(bannerBean);
                    AppGlobalState.isSplashShown = true;


                } else if (bannerBean.getType() == 3) {
                    openWebPage(bannerBean);
                } else if (bannerBean.getType() == 4) {
                    // Type 4 only posts BANNER_ACTION with true; any type outside 0 to 4 does
                    // nothing on tap.
                    EventBus.get().post(EventNames.BANNER_ACTION, true);
                }

            }
        });
    }


    /**
     * 过滤掉不需要的banner
     */
    private void filterBanners() {
        // With no current user or a null list, nothing is removed.
        UserEntity userEntity = AppGlobalState.getCurrentUser();
        if (userEntity != null && bannerList != null) {
            BannerBean oneBagBanner = null;
            BannerBean chargeBanner = null;
            List<BannerBean> unwantedBanners = new ArrayList<>();

            // Every match of each show type is collected, so all unwanted one-bag and charge
            // banners go in a single call.
            for (BannerBean bannerBean : bannerList) {
                // Example: a user with is_one_bag 1 and is_charge 0 loses every banner of show
                // type 0 but keeps those of show type 1.
                if (bannerBean.getShow_type() == SHOW_TYPE_ONE_BAG && userEntity.getIs_one_bag() == 1) {
                    // 判断是否是礼包banner
                    oneBagBanner = bannerBean;
                    unwantedBanners.add(bannerBean);
                } else if (bannerBean.getShow_type() == SHOW_TYPE_CHARGE && userEntity.getIs_charge() == 1) {
                    chargeBanner = bannerBean;
                    unwantedBanners.add(bannerBean);
                    // 判断是否是首充banner
                }
            }

            // The two single-banner variables only tell whether anything matched before removeAll
            // runs.
            if (oneBagBanner != null || chargeBanner != null) {
                bannerList.removeAll(unwantedBanners);
            }
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Filters the same list again before the view redraws, so banners the user no longer
        // qualifies for since construction disappear.
        filterBanners();
        bannerView.refreshData();
    }


    private void startGame(BannerBean bannerBean){
        Logger.logError("RoomMarketingManager", "startGameActivity");
        // Opens the half-screen H5 page with the banner's title, url and game flag; the room id
        // comes from the selected room, or -1 when none is selected.
        Intent intent = new Intent(context, RoomH5HalfActivity.class);
        intent.putExtra("liveroom", "liveroom");
        intent.putExtra("title", bannerBean.getTitle());
        intent.putExtra("isGame", bannerBean.isGame());
        bannerBean.getShow_type();
        // The show_type extra is always 1, whatever the banner's own show type is.
        intent.putExtra("show_type", 1);
        if(RoomManager.getInstance().getSelectedRoom() != null) {
            intent.putExtra("roomId", RoomManager.getInstance().getSelectedRoom().getRid());
        } else {
            intent.putExtra("roomId", -1);
        }
        intent.putExtra("url", bannerBean.getUrl());
        intent.putExtra("appName", bannerBean.getTitle());
        // context must be a FragmentActivity, because it is cast to one to set the slide-up
        // transition.
        context.startActivity(intent);
        ((FragmentActivity)context).overridePendingTransition(R.anim.activity_games_bottom_in,
                R.anim.activity_games_bottom_out);

    }

    private void openWebPage(BannerBean bannerBean){
        Bundle bundle = new Bundle();
        // Reads the banner's url and title fields directly and passes them to the advertise page
        // along with the "liveroom" marker.
        bundle.putString("url", bannerBean.url);
        bundle.putString("title", bannerBean.title);
        bundle.putString("liveroom", "liveroom");
        CcRouter.startImAdvertiseActivity(bundle);
    }

    /**
     * 首充充值
     */
    private void showFirstCharge(){
        Logger.logError("RoomMarketingManager", "firstCharge size = " );
        // Shows the recharge guide dialog with a callback that does nothing.
        RechargeGuideDialog rechargeGuideDialog = new RechargeGuideDialog(context);
        rechargeGuideDialog.show(new RechargeGuideDialog.Callback() {
            @Override
            public void onCallback() {

            }
        });
    }



    public void release(){
        if (bannerView != null) {
            // Destroys the carousel and then drops every callback and message queued on the
            // main-thread handler.
            bannerView.destroy();
        }

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }


}
