/*
 * Shows the live-room gift panel as a full-screen dialog anchored to the bottom of the window.
 * Callers pass data through showWithGifts, which stores a tab-to-gift map, the mic users and the
 * room before show(). onCreateDialog then binds the views, builds one inner pager of 4×2 gift
 * grids per tab, and registers event-bus observers for balance, follow state and send results.
 * Grid taps come back through onGiftSelected, which records the gift and sets the red-pack, paid
 * and charge-hint flags. trySend then sends to all mics, to the selected mics, or to the single
 * targetUid. The GiftPanelManager presenter holds the shared pending target and mic selection;
 * onDismiss resets them.
 */
package com.ixsatra.live.room.ui.gift;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.IuWalletEntity;
import com.ixsatra.iuzb.common.network.ApiConfig;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.preference.UserConfig;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingTabLayout;
import com.ixsatra.iuzb.common.widget.tablayout.listener.OnTabSelectListener;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.GiftEntity;
import com.ixsatra.iuzb.room.model.entity.IuFollowStateEntity;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.TruthRedPackEntity;
import com.ixsatra.iuzb.room.model.entity.UserGiftStockEntity;
import com.ixsatra.iuzb.room.model.entity.response.UserAssetsRespData;
import com.ixsatra.iuzb.room.ui.game.RoomH5HalfActivity;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.iuzb.room.widget.CircleGressBarDoubleHit;
import com.ixsatra.iuzb.room.widget.CustomViewPager2;
import com.ixsatra.iuzb.room.widget.indicator.CirclePageIndicator;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftDialog extends DialogFragment implements View.OnClickListener, OnItemChildClickListener,
        GiftAdapter.OnGiftSelectedListener, GiftSelectListener {

    /**
     * Keys are tab indexes. initGiftPages reads them with get(i) for i from 0 to size-1, so keys
     * must be contiguous from 0 or the missing tabs become empty pagers.
     */
    private HashMap<Integer, List<GiftEntity>> giftMap = new HashMap<>();

    private RecyclerView onlineUserList;

    private LinearLayout sendAmountLayout;

    private RelativeLayout singleUserLayout;

    private CustomViewPager2 giftPager;

    /**
     * The what-code sent by scheduleDismiss and the only message dismissHandler acts on; it is
     * removed again on send and on dismiss.
     */
    public static final int MSG_DISMISS = 101;
    private static final String TAG = "--GiftDialog---";
    public static final int DISMISS_DELAY_MS = 1000;

    /**
     * Compared against the selected gid in handleTruthRedPackGift to pick the single-recipient
     * red-pack path instead of the paid red-pack path.
     */
    public static final int GIFT_ID_TRUTH_RED_PACK = 100081;

    public static final int GIFT_ID_SPECIAL_BOX = 100082;

    private List<MicInfoEntity> micUsers = new ArrayList<>();

    private TextView amountText;

    /**
     * Updated by the outer pager's page listener; onGiftSelected reads it to decide whether
     * sendSource is 1 (special tab) or 0.
     */
    public int currentTabPosition = 0;

    /**
     * Set by onGiftSelected. Cleared when updateGiftStock removes the gift, when a true-love red
     * pack is blocked, and on dismiss when its stock is non-zero.
     */
    public GiftEntity selectedGift;

    /**
     * Together these name the grid page holding the highlighted gift: tab position, then page
     * index within that tab. They are used to clear the old highlight when another gift is picked.
     */
    private int selectedTabIndex = 0;
    private int selectedItemIndex = 0;

    /**
     * Both lists grow in the same order as initGiftPages builds tabs, so index n in each refers to
     * the same tab.
     */
    private List<ViewPager> giftPagers;
    private List<LiveGiftPagerAdapter> giftPagerAdapters;

    /**
     * Takes one argument: the tab value of the selected gift, its gid for tab "99", or a fixed tag
     * for combo gifts. The result is loaded into giftDescImage.
     */
    private static final String GIFT_TAB_URL_FORMAT = "http://file1.gift-assets.example/gift_tab/%s";
    /**
     * Filled with gid, type, tab and a timestamp in seconds, then opened in a half-screen web
     * activity when a gift allows detail clicks.
     */
    public static final String GIFT_DETAIL_URL_FORMAT =
            ApiConfig.H5_BASE_URL + "mobileapp/#/giftDetail?gid=%s&type=%s&tab=%s&timestamp=%s";

    private View viewClickArea;
    private ConstraintLayout namingLayout;

    private TextView namingEventText;

    private TextView namingContentText;
    private SwitchButton noRunwaySwitch;

    /**
     * Static, so every instance shares it. It serves as both the giftMap key and the index into
     * giftPagers/giftPagerAdapters for the tab that refreshGiftPage, updateGiftStock and
     * showEmptyPage rebuild.
     */
    public static int specialTabIndex = 2;
    /**
     * Set from the amount popup or the custom-amount callback, and forced back to 1 whenever gid 2
     * is selected.
     */
    private int giftCount = 1;     //赠送的数量

    private SlidingTabLayout tabLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logError(TAG, "create");
    }

    /**
     * Leaves presenter null. The fragment framework uses this constructor when it recreates the
     * dialog, so only refreshHeader and onDismiss guard against a missing presenter.
     */
    public GiftDialog() {

    }

    /**
     * The presenter owns the pending target (pendingKey, pendingName, pendingType, pendingMode),
     * the mic selection and the actual send calls.
     */
    public GiftDialog(GiftPanelManager presenter) {
        this.presenter = presenter;
    }

    /**
     * Queues a dismiss after DISMISS_DELAY_MS (1000 ms) only when boxToggleText is not selected.
     * Its selected state mirrors the stored "keep gift box shown" preference, so a user who keeps
     * the box shown never gets the auto-close.
     */
    public void scheduleDismiss() {
        if (dismissHandler != null && !boxToggleText.isSelected()) {
            dismissHandler.sendEmptyMessageDelayed(MSG_DISMISS, DISMISS_DELAY_MS);
        }
    }

    /**
     * Data must be assigned before show(), because onCreateDialog reads it to build pages and the
     * header. If giftDialog was already built, the pages are not rebuilt from the new map.
     */
    public void showWithGifts(FragmentManager fragmentManager, HashMap<Integer, List<GiftEntity>> map, List<MicInfoEntity> micInfoEntities, RoomInfoEntity roomInfoEntity) {
        giftMap = map;
        micUsers = micInfoEntities;
        roomInfo = roomInfoEntity;
        show(fragmentManager, "gift");
    }

    /**
     * Passed as the source argument of setMicListAndDismiss; onGiftSelected recomputes it on every
     * gift pick.
     */
    private int sendSource = 0;

    @Override
    public void show(FragmentManager dialog, String key) {
        // Removes any earlier commit of this fragment first, with state loss allowed, so show()
        // does not add it twice. An exception from either step, such as calling after the host
        // saved its state, is only printed, and the dialog then does not appear.
        try {
            FragmentTransaction ft = dialog.beginTransaction();
            ft.remove(this).commitAllowingStateLoss();
            super.show(dialog, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one page view per tab. Each tab's gifts are split into grids of 8 shown 4 per row,
     * each grid wrapped by a LiveGiftPagerAdapter, and the tab views go into the outer giftPager.
     */
    private void initGiftPages() {
        List<View> pagerViews = new ArrayList<>();
        giftPagers = new ArrayList<>();
        giftPagerAdapters = new ArrayList<>();

        for (int i = 0; i < giftMap.size(); i++) {
            // With more than three tabs, map keys 1 and 2 are not built, so list position and map
            // key differ from then on. For 5 tabs, keys 0, 3 and 4 become list entries 0, 1 and 2.
            if (giftMap.size() > 3 && (i == 1 || i == 2)) {
                Logger.logError("giftMap", "--continue--giftMap----" + giftMap.size());
                continue;
            }
            Logger.logError("giftMap", "----giftMap----" + giftMap.size());
            List<RecyclerView> viewList = new ArrayList<>();
            View giftPagerView = View.inflate(getContext(), R.layout.room_live_gift_pager, null);
            CirclePageIndicator indicator = giftPagerView.findViewById(R.id.cpi);
            ViewPager childPager = giftPagerView.findViewById(R.id.vp_child);
            // A null list still produces a tab, with an inner pager that has no grid pages.
            List<GiftEntity> giftEntities = giftMap.get(i);
            if (giftEntities != null) {
                // Ceiling division by 8. For example, 19 gifts give 19/8 = 2 plus 1 for the
                // remainder 3, so 3 grids holding 8, 8 and 3 gifts.
                int size = giftEntities.size() / 8 + (giftEntities.size() % 8 > 0 ? 1 : 0);
                for (int j = 0; j < size; j++) {
                    List<GiftEntity> list = new ArrayList<>();
                    RecyclerView giftRecycler = (RecyclerView) View.inflate(getContext(), R.layout.room_live_gift_recycler, null).findViewById(R.id.rv_gift);
                    // k runs over the 8 slots of grid j; slots past the end of the list are
                    // skipped, so the last grid may hold fewer than 8.
                    for (int k = j * 8; k < (j + 1) * 8; k++) {
                        if (k < giftEntities.size()) {
                            list.add(giftEntities.get(k));
                        }
                    }
                    giftRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
                    // The tab index i and grid index j handed to the adapter are what come back as
                    // tabPosition/itemPosition in onGiftSelected and are stored as
                    // selectedTabIndex/selectedItemIndex.
                    GiftAdapter giftAdapter = new GiftAdapter(getContext(), list, i, j);
                    ((SimpleItemAnimator) giftRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
                    giftRecycler.setAdapter(giftAdapter);
                    viewList.add(giftRecycler);
                    // Routes taps in this grid to onGiftSelected, which clears the highlight in
                    // whichever grid held the previous pick.
                    giftAdapter.setOnGiftSelectedListener(this);
                }
            }

            LiveGiftPagerAdapter liveGiftPagerAdapter = new LiveGiftPagerAdapter(viewList);
            childPager.setAdapter(liveGiftPagerAdapter);
            giftPagerAdapters.add(liveGiftPagerAdapter);
            indicator.setViewPager(childPager);
            giftPagers.add(childPager);
            pagerViews.add(giftPagerView);
        }

        // When the first gift of tab 0 has none in hand, a countdown starts with that gift's
        // remaining time. Each tick decrements the remaining time in the first grid's adapter of
        // the first built tab, and the tick number is ignored.
        if (giftMap.get(0) != null && giftMap.get(0).get(0) != null && giftMap.get(0).get(0).getHave() <= 0) {
            GiftAdapter finalAdapter = (GiftAdapter) ((RecyclerView) giftPagerAdapters.get(0).getPages().get(0)).getAdapter();
            // The timer is reused across rebuilds and only recreated after cancelCountDown has set
            // it to null.
            if (countDownHelper == null) {
                countDownHelper = new RxTimer();
            }
            countDownHelper.scheduleDelayed(giftMap.get(0).get(0).getRemaintime(), new RxTimer.ActionCallback() {
                @Override
                public void action(long number) {
                    if (finalAdapter != null) {
                        finalAdapter.decrementRemainTime();
                    }
                }
            });
        }

        // The outer pager gets one view per built tab.
        giftPager.setAdapter(new ParentAdapter(giftMap, pagerViews));
        // A limit of 5 keeps every tab view alive, which matters because giftPagers and
        // giftPagerAdapters hold references to those views and later refreshes update them in
        // place.
        giftPager.setOffscreenPageLimit(5);// 设置缓存页面，当前页面的相临N各页面都会被缓存
        try {
            // The three titles are fixed, whatever number of tabs was built. Any exception from
            // binding is swallowed and leaves the tab strip unbound.
            tabLayout.setViewPager(giftPager, new String[]{"礼物", "专属", "包裹"});
        } catch (Exception e) {

        }

    }

    /**
     * Rebuilds only the special tab from giftMap[specialTabIndex] using the same 8-per-grid split
     * as initGiftPages. It keeps that tab's existing LiveGiftPagerAdapter and swaps in the new
     * grid list. It requires initGiftPages to have built at least specialTabIndex+1 tabs.
     */
    public void refreshGiftPage() {
        List<RecyclerView> viewList = new ArrayList<>();

        ViewPager viewPager = giftPagers.get(specialTabIndex);
        List<GiftEntity> giftEntities = giftMap.get(specialTabIndex);

        if (giftEntities != null) {
            int size = giftEntities.size() / 8 + (giftEntities.size() % 8 > 0 ? 1 : 0);
            for (int j = 0; j < size; j++) {
                List<GiftEntity> list = new ArrayList<>();
                // Inflates with the application context, while the layout manager and adapter use
                // the fragment context.
                RecyclerView giftRecycler = View.inflate(AppGlobalState.appContext, R.layout.room_live_gift_recycler, null).findViewById(R.id.rv_gift);
                for (int k = j * 8; k < (j + 1) * 8; k++) {
                    if (k < giftEntities.size()) {
                        list.add(giftEntities.get(k));
                    }
                }
                giftRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
                // Grid size does not depend on adapter contents, so RecyclerView can skip
                // re-measuring itself when items change.
                giftRecycler.setHasFixedSize(true);
                GiftAdapter giftAdapter = new GiftAdapter(getContext(), list, specialTabIndex, j);
                ((SimpleItemAnimator) giftRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
                giftRecycler.setAdapter(giftAdapter);
                viewList.add(giftRecycler);
                giftAdapter.setOnGiftSelectedListener(this);
            }
        }

        LiveGiftPagerAdapter pagerAdapter = giftPagerAdapters.get(specialTabIndex);
        // Replaces the grid list and then reattaches the same adapter, which makes the ViewPager
        // drop its cached pages and query the new list.
        pagerAdapter.setPages(viewList);

        viewPager.setAdapter(pagerAdapter);

    }

    /**
     * Puts a single empty-state view on the special tab's inner pager. The entry in
     * giftPagerAdapters is left as is, so refreshGiftPage or updateGiftStock still work on the old
     * grids and refreshGiftPage reattaches them.
     */
    public void showEmptyPage() {
        ViewPager viewPager = giftPagers.get(specialTabIndex);
        View emptyView = View.inflate(getContext(), R.layout.gift_pager_empty_layout, null);
        GiftPagerEmptyAdapter emptyAdapter = new GiftPagerEmptyAdapter(emptyView);
        viewPager.setAdapter(emptyAdapter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The Dialog and all bound views are built once per fragment instance and reused on later
        // shows. dialogCreated and refreshHeader still run on every call.
        if (null == giftDialog) {
            giftDialog = new Dialog(getActivity(), R.style.showDialog);
            giftDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.room_live_gift_new, null);
            giftDialog.setContentView(dialogView);
            giftDialog.setCanceledOnTouchOutside(true);

            // Order matters: restoreBoxState needs boxToggleText and initGiftPages needs giftPager
            // and tabLayout from bindViews. observeEvents comes after both because its observers
            // touch followButton and the pagers.
            bindViews(dialogView);
            restoreBoxState();
            initGiftPages();

            observeEvents();
            Window window = giftDialog.getWindow();

            window.setWindowAnimations(R.style.room_gift_anim);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//设置该属性，表示Window可以延伸至整个DecorView，一定要设置，不然只能延伸至状态栏以下。
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.BOTTOM;
            // Lets content lay out under the status bar, which, with the transparent status bar
            // color above, gives a panel that can cover the whole screen.
            wlp.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The window fills the screen. The visible panel sits at the bottom, and the rest of
            // the layout includes the view_click area that closes the dialog when tapped.
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(wlp);
        }
        dialogCreated = true;
        refreshHeader();
        return giftDialog;
    }

    @Override
    public void onStart() {
        // In DialogFragment, super.onStart shows the dialog, so the dim amount set afterwards
        // overrides any dimming from the dialog style and leaves the room visible behind the
        // panel.
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0f;
        window.setAttributes(params);
    }

    private void observeEvents() {
        // Observers are tied to the lifecycle owner derived from the context rather than to this
        // fragment, so they stay active across dismissals until that owner is destroyed. If the
        // context is not a lifecycle owner, nothing is registered.
        LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(getContext());
        if (lifecycleOwner != null) {
            EventBus.getInstance().getEvent(EventKeys.GIFT_LIST_LOADED, List.class).observe(lifecycleOwner, new Observer<List>() {
                @Override
                public void onChanged(@Nullable List list) {
                    handleGifts(list);
                }

                private void handleGifts(List list) {
                    // Hands the loaded list and this dialog, as the GiftSelectListener, to the
                    // presenter for per-tab processing.
                    presenter.handleTabGifts(list, GiftDialog.this);
                }
            });

            EventBus.getInstance().getEvent(EventKeys.WALLET_CHANGED, IuWalletEntity.class).observe(lifecycleOwner, new Observer<IuWalletEntity>() {
                @Override
                public void onChanged(@Nullable IuWalletEntity entity) {
                    handleWallet(entity);
                }

                private void handleWallet(IuWalletEntity entity) {
                    // Pushes the new diamond (money) and gold-bean (tokencoin) totals into the
                    // header through updateBalance.
                    updateBalance(entity.getWallet().getMoney(), entity.getWallet().getTokencoin());
                }
            });

            EventBus.getInstance().getEvent(EventKeys.FOLLOW_SUCCESS, Boolean.class).observe(lifecycleOwner, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    handleBoxReset(aBoolean);
                }

                private void handleBoxReset(Boolean aBoolean) {
                    // After a follow succeeds, the follow button is hidden here. MIC_USER_FOLLOWED
                    // is posted only when the pending target is on a mic, and
                    // HIDE_GIFT_FOLLOW_BUTTON is then posted, which this dialog also observes
                    // below.
                    followButton.setVisibility(View.GONE);
                    if (RoomUtils.isUserOnMic(presenter.pendingKey)) {
                        EventBus.getInstance().post(EventKeys.MIC_USER_FOLLOWED, true);
                    }
                    EventBus.getInstance().post(EventKeys.HIDE_GIFT_FOLLOW_BUTTON, true);
                }
            });

            EventBus.getInstance().getEvent(EventKeys.HIDE_GIFT_FOLLOW_BUTTON, Boolean.class).observe(lifecycleOwner, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    handleBoxVisibility(aBoolean);
                }

                private void handleBoxVisibility(Boolean aBoolean) {
                    // True hides the follow button and false shows it. Other listeners can post
                    // this key to keep the button in step.
                    if (aBoolean) {
                        followButton.setVisibility(View.GONE);
                    } else {
                        followButton.setVisibility(View.VISIBLE);
                    }
                }
            });

            EventBus.getInstance().getEvent(EventKeys.SEND_GIFT_RESULT, BaseResponse.class).observe(lifecycleOwner, new Observer<BaseResponse>() {
                @Override
                public void onChanged(@Nullable BaseResponse baseResponse) {
                    handleSendResponse(baseResponse);
                }

                private void handleSendResponse(BaseResponse response) {//礼物应答
                    // With is_first_pay == 1 on the presenter's room, the first-charge screen
                    // opens with first_charge_type 2, fromPage 2 and the rid of the room passed to
                    // showWithGifts. Otherwise a two-button prompt leads to the wallet screen.
                    if (response.getCode() == 400990) {//无余额 提示充值
                        if (presenter.roomInfo.getPay().getIs_first_pay() == 1) {
                            Bundle firstChargeBundle = new Bundle();
                            firstChargeBundle.putInt("first_charge_type", 2);
                            firstChargeBundle.putInt("fromPage", 2);
                            firstChargeBundle.putInt("rid", roomInfo.getRid());
                            CcRouter.startFirstChargeActivity(firstChargeBundle);
                        } else {
                            new TwoButtonMessageDialog.Builder(getActivity())
                                    .setTitle((CharSequence) null).setMessage(getContext().getString(R.string.room_live_diamond_empty_go_charge))
                                    .setCancelText(getContext().getString(R.string.common_cancel))
                                    .setAutoDismiss(true)
                                    .setConfirmText(getContext().getString(R.string.room_live_charge))
                                    .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            CcRouter.startWalletActivity();
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    } else if (response.getCode() == 200) {
                        // On success, data is cast to UserAssetsRespData, and the stock tab is
                        // updated only when is_stock is 1.
                        UserAssetsRespData assets = (UserAssetsRespData) response.getData();
                        if (assets.getIs_stock() == 1) {
                            updateGiftStock(assets.getStock());
                        }
                    } else {
                        // For any other code, the server message is toasted when it is non-empty
                        // and otherwise ignored.
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                }
            });

            EventBus.getInstance().getEvent(EventKeys.FOLLOW_STATE, IuFollowStateEntity.class).observe(lifecycleOwner, new Observer<IuFollowStateEntity>() {
                @Override
                public void onChanged(@Nullable IuFollowStateEntity entity) {
                    handleFollowState(entity);
                }

                private void handleFollowState(IuFollowStateEntity entity) {
                    if (entity.getRelation().getIs_follow() == 1) {
                        followButton.setVisibility(View.GONE);
                    } else {
                        followButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Scans the special tab's grids for the first gift whose gid matches. A count of 0 removes the
     * item, drops selectedGift and resets that adapter's selection; any other count overwrites its
     * stock. For example, gid 7 with num 3 sets stock 3, and with num 0 deletes it. Only the first
     * match is touched, then the method returns.
     */
    public void updateGiftStock(UserGiftStockEntity entity) {
        List<RecyclerView> pages = giftPagerAdapters.get(specialTabIndex).getPages();
        for (RecyclerView page : pages) {
            GiftAdapter adapter = (GiftAdapter) page.getAdapter();
            for (int k = 0; k < adapter.getGifts().size(); k++) {
                if (adapter.getGifts().get(k).getGid() == entity.getGid()) {

                    if (entity.getNum() == 0) {//0 用光了，则删除
                        adapter.getGifts().remove(k);
                        selectedGift = null;
                        adapter.resetSelectedPosition();
                    } else {
                        adapter.getGifts().get(k).setStock(entity.getNum());
                    }
                    adapter.notifyDataSetChanged();
                    return;

                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger.logError(TAG, "--dismiss---");
        if (null != presenter) {
            // Returns the presenter to "no specified target" (-1) and empties its mic selection,
            // so the next show starts from the default header.
            presenter.pendingKey = -1;
            presenter.clearSelection();
        }
        // Drops any auto-dismiss still queued so it cannot fire against a later show.
        if (dismissHandler != null) {
            dismissHandler.removeMessages(MSG_DISMISS);
        }
        // A selected gift whose stock is 0 stays selected across dismissals; any other selection
        // is cleared.
        if (selectedGift != null && selectedGift.getStock() != 0) {
            selectedGift = null;
        }
        allMicMode = false;
        // presenter.pendingKey is reset before the switch is unchecked. As a result, the switch
        // listener that fires from this call does not toggle the single-user layout back to
        // visible. The listener only fires if the switch was actually checked.
        allSwitch.setChecked(false);
        // From here on, setOnlineUsers accepts new lists again and setUsersSelected ignores calls,
        // until onCreateDialog runs again. isUserSelected, specifiedUserMode and targetUid return
        // to their defaults: no recipient chosen.
        dialogCreated = false;
        isUserSelected = false;
        specifiedUserMode = false;
        targetUid = -1;
    }

    /**
     * Cached by onCreateDialog and reused for every later show of this instance.
     */
    private Dialog giftDialog;
    private TextView dataButton;
    private TextView followButton;

    private ImageView amountIcon;

    private LinearLayout micLayout;

    private TextView diamondText;

    private TextView boxToggleText;

    private RelativeLayout chargeLayout;

    private PopupWindow amountPopup;

    private TextView anchorNameText;

    private ImageView anchorAvatar;

    private TextView micNumText;

    private ImageView giftDescImage;

    private View sendButton, amountSelectLayout;

    /**
     * Single recipient uid. -1 means none; in that state sendToSingleUser toasts and refuses
     * unless a mic was picked from the list.
     */
    private long targetUid = -1;
    /**
     * True while the all-mic switch is on. trySend then routes to sendToAllMics, and taps on
     * individual mic users are ignored.
     */
    private boolean allMicMode = false;

    /**
     * True between onCreateDialog and onDismiss. It decides which of setOnlineUsers and
     * setUsersSelected takes effect.
     */
    private boolean dialogCreated = false;

    /**
     * The room given to showWithGifts; its rid is used in charge-screen bundles, while sends use
     * presenter.roomInfo.
     */
    private RoomInfoEntity roomInfo;

    private SwitchButton allSwitch;

    private TextView goldBeanText;

    private int noRunwayFlag = 1;  //是否过滤礼物动画， 0 过滤  1 不过滤 默认不过滤动画

    /**
     * Drives the remaining-time countdown started in initGiftPages; cancelCountDown stops it.
     */
    private RxTimer countDownHelper;

    public void refreshSpeakingUsers() {
        // speakingAdapter only exists after setupSpeakingUsers has run, so before that this does
        // nothing.
        if (speakingAdapter != null)
            speakingAdapter.notifyDataSetChanged();
    }

    /**
     * Every clickable view shares this dialog as its OnClickListener, and onClick dispatches on
     * view id. Switch, pager and combo-progress listeners are attached here, so this must run
     * before anything reads these fields.
     */
    private void bindViews(View rootView) {
        giftPager = rootView.findViewById(R.id.vp_container);
        sendAmountLayout = rootView.findViewById(R.id.ll_send_amount);
        amountText = rootView.findViewById(R.id.tv_amount);
        singleUserLayout = rootView.findViewById(R.id.ll_single);
        onlineUserList = rootView.findViewById(R.id.rv_online_user);
        allSwitch = rootView.findViewById(R.id.sw_all);
        noRunwaySwitch = rootView.findViewById(R.id.sw_no_runway);
        micLayout = rootView.findViewById(R.id.ll_mic);
        anchorNameText = rootView.findViewById(R.id.tv_anchor);
        anchorAvatar = rootView.findViewById(R.id.iv_anchor);
        dataButton = rootView.findViewById(R.id.btn_data);
        followButton = rootView.findViewById(R.id.btn_follow);
        diamondText = rootView.findViewById(R.id.tv_diamand);
        goldBeanText = rootView.findViewById(R.id.tv_gold_bean);
        chargeLayout = rootView.findViewById(R.id.rl_charge);
        micNumText = rootView.findViewById(R.id.tv_mic_num);
        sendButton = rootView.findViewById(R.id.tv_send);
        boxToggleText = rootView.findViewById(R.id.tv_is_show_gift_switch);
        amountSelectLayout = rootView.findViewById(R.id.lv_amount_sel_root);
        amountIcon = rootView.findViewById(R.id.iv_select_gift_num);
        doubleHitLayout = rootView.findViewById(R.id.fl_send_double_hit);
        namingLayout = rootView.findViewById(R.id.cl_naming);
        namingEventText = rootView.findViewById(R.id.naming_event);
        viewClickArea = rootView.findViewById(R.id.view_click);
        namingContentText = rootView.findViewById(R.id.tv_naming_content);
        // Being selected lets a marquee-ellipsized TextView scroll without having focus.
        namingContentText.setSelected(true);
        giftDescImage = rootView.findViewById(R.id.giftDescImg);
        tabLayout = rootView.findViewById(R.id.stl_my_label_edit);
        giftDescImage.setOnClickListener(this);
        boxToggleText.setOnClickListener(this);
        dataButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        chargeLayout.setOnClickListener(this);
        anchorAvatar.setOnClickListener(this);
        doubleHitLayout.setOnClickListener(this);

        sendButton.setOnClickListener(this);
        amountSelectLayout.setOnClickListener(this);
        viewClickArea.setOnClickListener(this);
        allSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning all-mic on marks every mic as selected in the presenter. When a
                // specified target is pending, the single-user card gives way to the mic list so
                // the whole row is visible.
                if (isChecked) {
                    allMicMode = true;
                    presenter.setAllSelected(true);
                    if (presenter.pendingKey != -1) {
                        singleUserLayout.setVisibility(View.GONE);
                        onlineUserList.setVisibility(View.VISIBLE);
                    }
                } else {
                    allMicMode = false;
                    // Turning it off clears the presenter selection only when more than one mic is
                    // selected, so a single explicit pick survives. targetUid is kept when the
                    // dialog was opened for a specified user.
                    if (presenter.getSelectedMics().size() > 1) {
                        presenter.setAllSelected(false);
                        presenter.clearSelection();
                        isUserSelected = false;
                        if (!specifiedUserMode) targetUid = -1;
                    }
                    // With a pending specified target, the single-user card comes back instead of
                    // the list.
                    if (presenter.pendingKey != -1) {
                        singleUserLayout.setVisibility(View.VISIBLE);
                        onlineUserList.setVisibility(View.GONE);
                    }
                }
            }
        });
        noRunwaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means animations are filtered (0), unchecked means they play (1). The
                // value goes into setMicListAndDismiss as noRunwayFlag.
                if (isChecked) {
                    noRunwayFlag = 0;
                } else {
                    noRunwayFlag = 1;
                }
            }
        });
        giftPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int currentPosition) {
                // The first move onto the special tab from a different tab calls
                // presenter.initRoom once per instance; firstSwitchPending stops later visits from
                // repeating it.
                if (currentPosition == specialTabIndex) {//特殊定义关系为2
                    if (currentTabPosition != specialTabIndex) {
                        if (firstSwitchPending) {
                            firstSwitchPending = false;
                            presenter.initRoom();
                        }
                    }
                }
                currentTabPosition = currentPosition;
                giftPager.setCurrentItem(currentTabPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Must come after doubleHitLayout and sendAmountLayout are bound, since the progress
        // completion callback toggles them.
        bindDoubleHitProgress(rootView);
    }

    private boolean isUserSelected;
    private SpeakingUserAdapter speakingAdapter;
    private boolean specifiedUserMode;
    /**
     * Bound to the main looper so dismiss() runs on the UI thread. Messages other than
     * MSG_DISMISS, and null messages, are ignored.
     */
    private Handler dismissHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            if (msg.what == MSG_DISMISS) {
                dismiss();
            }
        }
    };

    private GiftPanelManager presenter;

    /**
     * Room type 2, or a type that RoomUtils.isRoleOne accepts, shows the mic-user header. Without
     * presenter or room info, only the anchor card is shown. With a room of another type, neither
     * runs and the header keeps its layout defaults.
     */
    private void refreshHeader() {
        if (presenter != null && presenter.roomInfo != null) {
            if (presenter.roomInfo.getRoom_type() == 2) {
                setupSpeakingUsers();
            } else if (RoomUtils.isRoleOne(presenter.roomInfo.getRoom_type())) {
                setupSpeakingUsers();
            }
        } else {
            showAnchorOnly();
        }
        if (presenter != null) {
            // Both presenter calls run on every onCreateDialog, before the balance texts are set
            // from the current user.
            presenter.initRoom();
            presenter.leaveRoom();
        }
        diamondText.setText(RoomUtils.formatCount(AppGlobalState.getCurrentUser().getMoney()));
        goldBeanText.setText(RoomUtils.formatCount(AppGlobalState.getCurrentUser().getTokencoin()));
    }

    /**
     * With a pending specified target, the single-user card is shown and specifiedUserMode is set;
     * otherwise the horizontal mic list is shown. In both cases a new SpeakingUserAdapter is bound
     * to micUsers, so later list changes go through setOnlineUsers or setUsersSelected.
     */
    private void setupSpeakingUsers() {
        if (presenter.pendingKey != -1) {
            specifiedUserMode = true;
            showSpecifiedUser();
        } else {
            singleUserLayout.setVisibility(View.GONE);
            onlineUserList.setVisibility(View.VISIBLE);
            micLayout.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        onlineUserList.setLayoutManager(layoutManager);
        onlineUserList.setHasFixedSize(true);
        speakingAdapter = new SpeakingUserAdapter(getContext());
        onlineUserList.setAdapter(speakingAdapter);
        speakingAdapter.setNewInstance(micUsers);
        speakingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Taps that come too close together are ignored, so a double tap does not select
                // and then deselect.
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                MicInfoEntity micInfoEntity = null;
                try {
                    // The list can change between layout and tap, which makes getItem throw. The
                    // list is then redrawn and the tap dropped.
                    micInfoEntity = speakingAdapter.getItem(position);
                } catch (IndexOutOfBoundsException e) {
                    Logger.logError(TAG, "IndexOutOfBoundsException重新notifyData");
                    speakingAdapter.notifyDataSetChanged();
                    return;
                }
                if (null == micInfoEntity) return;
                // In all-mic mode every mic is already selected, so single taps are ignored.
                if (allMicMode) return;
                if (position >= speakingAdapter.getData().size()) {
                    return;
                }
                // While a red-pack gift is selected, stealth mic users (getStealth() == 1) cannot
                // be picked.
                if (micInfoEntity.getStealth() == 1 && redPackMode) {
                    ToastUtils.showShort("不能给神秘人发送红包");
                    return;
                }
                // Once a mic has been tapped, sendToSingleUser uses the presenter's selection
                // instead of targetUid. The selection flag is mirrored into the list item so the
                // adapter can draw it.
                isUserSelected = true;
                if (presenter.isSelected(micInfoEntity)) {
                    presenter.deselectMic(micInfoEntity);
                    speakingAdapter.getData().get(position).setSelect(false);
                } else {
                    presenter.selectMic(micInfoEntity);
                    speakingAdapter.getData().get(position).setSelect(true);
                }
                speakingAdapter.notifyDataSetChanged();
            }
        });
        speakingAdapter.notifyDataSetChanged();
    }

    /**
     * Treats the first mic user as the anchor and makes it the single recipient. When that user is
     * the current user, follow is hidden and no target owner is set. With an empty list, nothing
     * changes and targetUid stays -1, so a send asks the user to pick a recipient.
     */
    private void showAnchorOnly() {
        if (micUsers.size() > 0) {
            MicInfoEntity anchor = micUsers.get(0);
            targetUid = anchor.getUid();
            if (anchor.getUid() != AppGlobalState.getCurrentUser().getUid()) {
                if (presenter != null) presenter.setTargetOwner(targetUid);
            } else {
                followButton.setVisibility(View.GONE);
            }
            singleUserLayout.setVisibility(View.VISIBLE);
            onlineUserList.setVisibility(View.GONE);
            micLayout.setVisibility(View.GONE);
            micNumText.setText("主");
            anchorNameText.setText(anchor.getNickname());
            ImageLoader.getInstance().loadGif(getContext(), anchor.getHeadimage(), anchorAvatar);
            if (presenter != null && presenter.roomInfo != null && presenter.roomInfo.isIs_follow()) {
                followButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the presenter's pendingKey as the recipient. With no mic users, the card falls back to
     * pendingName and pendingUrl. Otherwise the first mic is pre-selected when it is the target,
     * and the seat label reflects pendingType: 0 shows the host label, -1 hides the label, and any
     * other value shows that number.
     */
    private void showSpecifiedUser() {
        targetUid = presenter.pendingKey;
        presenter.setTargetOwner(targetUid);
        singleUserLayout.setVisibility(View.VISIBLE);
        onlineUserList.setVisibility(View.GONE);
        micLayout.setVisibility(View.GONE);

        if (ObjectUtils.isEmpty(micUsers)) {
            anchorNameText.setText(presenter.pendingName);
            ImageLoader.getInstance().loadGif(getContext(), presenter.pendingUrl, anchorAvatar);

        } else {
            if (micUsers.get(0).getUid() == targetUid) {
                Logger.logError("currentSendUserId", "currentSendUserId  = " + targetUid);
                presenter.selectMic(micUsers.get(0));
            }
            if (presenter.pendingType == 0) {
                micNumText.setText("主");
            } else if (presenter.pendingType == -1) {
                micNumText.setVisibility(View.GONE);
            } else {
                micNumText.setText(presenter.pendingType + "");
            }
            // A room type that RoomUtils.isRoleOne accepts shows the mic row, unless
            // presenter.pendingFlag hides it again on the next check.
            if (RoomUtils.isRoleOne(presenter.roomInfo.getRoom_type())) {
                micLayout.setVisibility(View.VISIBLE);
            }
            if (presenter.pendingFlag) {
                micLayout.setVisibility(View.GONE);
            }
            // pendingMode 1 replaces the name and avatar with the fixed mystery-user text and
            // image.
            if (presenter.pendingMode == 1) {
                anchorNameText.setText("神秘人");
                ImageLoader.getInstance().loadResource(getContext(), R.mipmap.icon_head_image_shenmiren, anchorAvatar);
            } else {
                anchorNameText.setText(presenter.pendingName);
                ImageLoader.getInstance().loadGif(getContext(), presenter.pendingUrl, anchorAvatar);
            }
            if (presenter.roomInfo.isIs_follow()) {
                followButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The amount popup is blocked while gid 2 is selected, because that gift is always sent
        // with a count of 1.
        if (view.getId() == R.id.lv_amount_sel_root) {
            if (selectedGift != null && selectedGift.getGid() == 2)
                return;
            showAmountPopup();

        } else if (view.getId() == R.id.tv_send) {
            // Cancels any queued auto-dismiss first, so the panel cannot close while a send is in
            // flight.
            dismissHandler.removeMessages(MSG_DISMISS);
            boolean sendSuccess = trySend();
            // Gifts with streamer_num "1" switch to the combo button after a successful send; the
            // combo button then resends on each tap.
            if (selectedGift != null && TextUtils.equals(selectedGift.getStreamer_num(), "1")) {//选中的是连送礼物
                if (sendSuccess) {
                    setDoubleHitVisible(true);
                }
            }
        } else if (view.getId() == R.id.btn_follow) {
            presenter.sendTargetUser();
        } else if (view.getId() == R.id.btn_data) {
            // The mystery flag decides whether the mystery card or the normal card for targetUid
            // is requested. The panel closes either way.
            if (presenter.pendingMode == 1) {
                EventBus.getInstance().post(EventKeys.SHOW_MYSTERY_USER_CARD, true);
            } else {
                EventBus.getInstance().post(EventKeys.SHOW_USER_CARD, targetUid);
            }
            dismiss();
        } else if (view.getId() == R.id.rl_charge) {
            // Users who have not made a first payment (is_first_pay == 1) go to the first-charge
            // screen; everyone else goes to recharge with 0.
            if (presenter.roomInfo.getPay().getIs_first_pay() == 1) {
                Bundle firstChargeBundle = new Bundle();
                firstChargeBundle.putInt("first_charge_type", 2);
                firstChargeBundle.putInt("fromPage", 2);
                firstChargeBundle.putInt("rid", roomInfo.getRid());
                CcRouter.startFirstChargeActivity(firstChargeBundle);
            } else {
                CcRouter.startRechargeActivity(0L);
            }
        } else if (view.getId() == R.id.iv_anchor) {
            if (presenter.pendingMode == 1) {
                EventBus.getInstance().post(EventKeys.SHOW_MYSTERY_USER_CARD, true);
            } else {
                EventBus.getInstance().post(EventKeys.SHOW_USER_CARD, targetUid);
            }
            dismiss();
        } else if (view.getId() == R.id.fl_send_double_hit) {
            // Each combo tap sends again and restarts the countdown ring at 100. When the ring
            // finishes, its callback restores the normal send layout.
            boolean sendSuccess = trySend();
            if (sendSuccess) {
                doubleHitProgress.startProgressAnimation(100);
            }
        } else if (view.getId() == R.id.view_click) {
            giftDialog.dismiss();
        } else if (view.getId() == R.id.tv_is_show_gift_switch) {
            // Flips the stored keep-shown preference along with the button style; scheduleDismiss
            // reads the style's selected state.
            if (boxToggleText.isSelected()) {
                ToastUtils.showLong(" 特效礼物赠送成功后，礼物盒将自动收起哦~");
                styleBoxCollapsed();
                UserConfig.getInstance().setShowGiftBox(false);
            } else {
                ToastUtils.showLong("特效礼物赠送成功后，礼物盒将保持一直展开的状态哦~");
                styleBoxExpanded();
                UserConfig.getInstance().setShowGiftBox(true);
            }

        } else if (view.getId() == R.id.giftDescImg) {
            // The tag image acts in priority order: one-package charge hint, then first-charge
            // hint, then the gift detail page. The detail page opens only when the gift's is_click
            // is 1.
            if (selectedGift == null) return;
            if (firstOneChargeMode) {
                Bundle firstChargeBundle = new Bundle();
                firstChargeBundle.putInt("fromPage", 2);
                firstChargeBundle.putInt("type", 2);
                firstChargeBundle.putInt("rid", roomInfo.getRid());
                firstChargeBundle.putInt("chargeType", roomInfo.getPay().getOne_package_money());
                CcRouter.startOneChargeActivity(firstChargeBundle);
            } else if (firstChargeMode) {
                Bundle firstChargeBundle = new Bundle();
                firstChargeBundle.putInt("first_charge_type", 1);
                firstChargeBundle.putInt("fromPage", 2);
                firstChargeBundle.putInt("rid", roomInfo.getRid());
                CcRouter.startFirstChargeActivity(firstChargeBundle);
            } else {
                if (selectedGift.getIs_click() == 1) {
                    // The timestamp is in whole seconds, for example 1700000000123 ms becomes
                    // 1700000000.
                    long time = (long) (System.currentTimeMillis() / 1000L);
                    String mUrl = String.format(GIFT_DETAIL_URL_FORMAT, selectedGift.getGid(), selectedGift.getType(), selectedGift.getTab(), time);
                    RoomH5HalfActivity.openActivity(getContext(), mUrl, (int) AppGlobalState.lastSyncTime);
                }
            }
        }
    }

    /**
     * Cleared the first time the special tab is entered, so that transition calls
     * presenter.initRoom only once.
     */
    private boolean firstSwitchPending = true;
    private int unusedCounter = 0;

    /**
     * Together with styleBoxExpanded, this records the keep-shown preference as the button's
     * selected state: false here, true there.
     */
    private void styleBoxCollapsed() {//礼物盒收起状态框
        boxToggleText.setBackgroundResource(R.drawable.iu_bg_normal_small);           // 收起按钮背景
        boxToggleText.setTextColor(getResources().getColor(R.color.iu_color_btn_text_color)); // 收起按钮字体颜色
        boxToggleText.setText("收起礼物盒");
        boxToggleText.setSelected(false);
    }

    private void styleBoxExpanded() {
        boxToggleText.setBackgroundResource(R.drawable.iu_bg_selected_small);          // 展开按钮背景
        boxToggleText.setTextColor(getResources().getColor(R.color.iu_color_text_level_2_dark)); // 展开按钮字体颜色
        boxToggleText.setText("展开礼物盒");
        boxToggleText.setSelected(true);
    }

    /**
     * Applies the saved preference to the toggle button on first build, before any send can call
     * scheduleDismiss.
     */
    private void restoreBoxState() {
        boolean isShowGiftBox = UserConfig.getInstance().isShowGiftBox();
        if (isShowGiftBox) {
            styleBoxExpanded();
        } else {
            styleBoxCollapsed();
        }
    }

    /**
     * Joins the selected mic uids with commas and trims the trailing one, for example 11 and 22
     * give "11,22". An empty selection sends an empty string. Paid red packs go through
     * setRoomConfig with the price parsed as an int; other gifts go through setMicListAndDismiss
     * with the all-mic argument set. Always reports success.
     */
    private boolean sendToAllMics() {
        StringBuffer micIds = new StringBuffer();
        for (MicInfoEntity micInfoEntity : presenter.getSelectedMics()) {
            micIds.append(micInfoEntity.getUid());
            micIds.append(",");
        }
        if (micIds.length() > 0) {
            micIds.replace(micIds.length() - 1, micIds.length(), "");
        }
        if (paidSendMode) {
            presenter.setRoomConfig(micIds.toString(), presenter.roomInfo.getRid(), giftCount, 1, Integer.parseInt(selectedGift.getPrice()), allMicMode ? 1 : 0);
        } else {
            presenter.setMicListAndDismiss(true, presenter.roomInfo.getRid(), micIds.toString(), selectedGift.getGid(), giftCount, sendSource, 1, noRunwayFlag, 1, selectedGift.getRestype());
        }
        return true;
    }

    /**
     * Picks the recipients for a non-all-mic send. After a list tap, an empty selection is
     * refused. A single selection becomes targetUid. A multi-selection is refused for a true-love
     * red pack and otherwise goes to sendPaidToMics or sendToMultipleMics. Without a list tap,
     * targetUid must not be -1. Returns false only where a toast tells the user why.
     */
    private boolean sendToSingleUser() {
        if (isUserSelected) {
            if (presenter.getSelectedMics().size() == 0) {
                ToastUtils.showShort("请选择要送礼的人");
                return false;
            }
            if (presenter.getSelectedMics().size() == 1) {
                targetUid = presenter.getSelectedMics().get(0).getUid();
                Logger.logError("AAAAAAAAA", "send gift : time =" + System.currentTimeMillis());
                if (redPackMode) {
                    // The true-love red pack is not sent from here; a TruthRedPackEntity carrying
                    // recipient and room is posted on the event bus.
                    if (truthRedPackMode) {//真爱红包
                        TruthRedPackEntity truthRedPackEntity = new TruthRedPackEntity();
                        truthRedPackEntity.setDstuid(targetUid);
                        truthRedPackEntity.setRid(presenter.roomInfo.getRid());
                        EventBus.getInstance().post(EventKeys.SEND_TRUTH_RED_PACK, truthRedPackEntity);
                    } else if (paidSendMode) presenter.setRoomConfig(targetUid + "", presenter.roomInfo.getRid(), giftCount, 1, Integer.parseInt(selectedGift.getPrice()), allMicMode ? 1 : 0);
                } else {
                    presenter.setMicListAndDismiss(false, presenter.roomInfo.getRid(), targetUid + "", selectedGift.getGid(), giftCount, sendSource, 1, noRunwayFlag, 0, selectedGift.getRestype());
                }
            } else {
                if (redPackMode) {
                    if (truthRedPackMode) {//真爱红包
                        ToastUtils.showShort("每个真爱红包只能送给一个人噢");
                        return false;
                    } else if (paidSendMode) sendPaidToMics();
                } else sendToMultipleMics();
            }
        } else {
            if (targetUid == -1) {
                ToastUtils.showShort("请选择要送礼的人");
                return false;
            }
            if (redPackMode) {
                if (truthRedPackMode) {//真爱红包
                    TruthRedPackEntity truthRedPackEntity = new TruthRedPackEntity();
                    truthRedPackEntity.setDstuid(targetUid);
                    truthRedPackEntity.setRid(presenter.roomInfo.getRid());
                    EventBus.getInstance().post(EventKeys.SEND_TRUTH_RED_PACK, truthRedPackEntity);
                } else if (paidSendMode) presenter.setRoomConfig(targetUid + "", presenter.roomInfo.getRid(), giftCount, 1, Integer.parseInt(selectedGift.getPrice()), allMicMode ? 1 : 0);
            } else {
                presenter.setMicListAndDismiss(false, presenter.roomInfo.getRid(), targetUid + "", selectedGift.getGid(), giftCount, sendSource, 1, noRunwayFlag, 0, selectedGift.getRestype());
            }
        }
        return true;
    }

    /**
     * Same comma join as sendToAllMics, for example 5, 9 and 12 give "5,9,12". The all-mic flag is
     * true, but the ninth argument is 0 instead of 1.
     */
    private void sendToMultipleMics() {
        StringBuffer micIds = new StringBuffer();
        for (MicInfoEntity micInfoEntity : presenter.getSelectedMics()) {
            micIds.append(micInfoEntity.getUid());
            micIds.append(",");
        }
        if (micIds.length() > 0) micIds.replace(micIds.length() - 1, micIds.length(), "");
        presenter.setMicListAndDismiss(true, presenter.roomInfo.getRid(), micIds.toString(), selectedGift.getGid(), giftCount, sendSource, 1, noRunwayFlag, 0, selectedGift.getRestype());
    }

    /**
     * Paid red pack to several selected mics. The price must parse as an int, and the last
     * argument reflects allMicMode.
     */
    private void sendPaidToMics() {
        StringBuffer micIds = new StringBuffer();
        for (MicInfoEntity micInfoEntity : presenter.getSelectedMics()) {
            micIds.append(micInfoEntity.getUid());
            micIds.append(",");
        }
        if (micIds.length() > 0) micIds.replace(micIds.length() - 1, micIds.length(), "");
        presenter.setRoomConfig(micIds.toString(), presenter.roomInfo.getRid(), giftCount, 1, Integer.parseInt(selectedGift.getPrice()), allMicMode ? 1 : 0);
    }

    private void showAmountPopup() {

        // The popup is built once and reused. Its options come from presenter.getCountOptions when
        // it is first built, so later changes to those options are not shown.
        if (null == amountPopup) {

            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = layoutInflater.inflate(R.layout.room_live_gift_select_amount, null, false);

            RecyclerView amountRecycler = contentView.findViewById(R.id.rv_amount);
            amountRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            amountRecycler.setHasFixedSize(true);
            AmountAdapter amountAdapter = new AmountAdapter();
            amountRecycler.setAdapter(amountAdapter);
            amountAdapter.addData(presenter.getCountOptions());
            amountAdapter.addChildClickViewIds(R.id.tv_amount);
            amountAdapter.setOnItemChildClickListener(this);
            amountRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(getResources().getColor(R.color.iu_color_line_common)).build());

            amountPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            amountPopup.setClippingEnabled(true);

            // Giving the popup a background drawable lets outside taps close it on older platform
            // versions, together with setOutsideTouchable.
            amountPopup.setBackgroundDrawable(new ColorDrawable());
            amountPopup.setOutsideTouchable(true);
            amountPopup.setFocusable(true);
            GiftDialog giftDialog = this;
            // Restores the normal amount icon however the popup closes, whether by picking an
            // option or by tapping outside.
            amountPopup.setOnDismissListener(() -> giftDialog.resetAmountIcon());
        }

        // Shows the selected-state icon while the popup is open, and places the popup bottom-right
        // at a 16 dp by 47 dp offset within the window of sendAmountLayout.
        amountIcon.setImageResource(R.mipmap.room_icon_gift_select_amount);
        amountPopup.showAtLocation(sendAmountLayout, Gravity.BOTTOM | Gravity.RIGHT, SizeUtils.dp2px(16), SizeUtils.dp2px(47));
    }

    private void resetAmountIcon() {
        amountIcon.setImageResource(R.mipmap.room_icon_gift_normal_amount);
    }

    @Override
    public void onGiftsLoaded(List<GiftEntity> gifts) {
        // Stores the new list under the special tab key and rebuilds that tab's grids from it.
        giftMap.put(specialTabIndex, gifts);
        refreshGiftPage();
    }

    @Override
    public void onGiftSelected(int amount) {
        // Callback from the custom-amount entry: the count is taken as given and shown as text.
        giftCount = amount;
        amountText.setText(String.valueOf(amount));
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Row 0 opens custom entry instead of being used as a count. Other rows must hold integer
        // text, for example "66" sets giftCount to 66. The popup closes in both cases.
        if (position == 0) {
            openCustomAmount();
        } else {
            amountText.setText(presenter.getCountOptions().get(position));
            giftCount = Integer.parseInt(presenter.getCountOptions().get(position));
        }
        amountPopup.dismiss();
    }

    private void openCustomAmount() {
        presenter.showCustomAmount(this);
    }

    private boolean firstOneChargeMode, firstChargeMode;

    @Override
    public void onGiftSelected(int giftType, GiftEntity selectedGift, int tabPosition, int itemPosition) {
        // The source is taken from the tab currently shown in the outer pager, not from
        // tabPosition.
        if (currentTabPosition == specialTabIndex) {
            sendSource = 1;
        } else {
            sendSource = 0;
        }
        // Picking any gift ends a running combo and brings back the normal send layout.
        setDoubleHitVisible(false);
        // In the same tab, the old grid's highlight is cleared only when the pick is in a
        // different grid.
        if (tabPosition == selectedTabIndex) {
            if (itemPosition != selectedItemIndex) {
                if (giftPagerAdapters.size() > selectedTabIndex) {
                    List<RecyclerView> pages = giftPagerAdapters.get(selectedTabIndex).getPages();
                    if (pages.size() > selectedItemIndex) {
                        ((GiftAdapter) pages.get(selectedItemIndex).getAdapter()).clearSelection();
                    } else {
                        ToastUtils.showShort("数据异常！");
                    }
                }

            }
        } else {
            if (giftPagerAdapters.size() > selectedTabIndex) {
                // When the stored indexes no longer fit the lists, the method returns here, before
                // the new gift, tab or grid is recorded.
                if (!(selectedTabIndex < giftPagerAdapters.size() && selectedItemIndex < giftPagerAdapters.get(selectedTabIndex).getPages().size())) {
                    return;
                }
                ((GiftAdapter) giftPagerAdapters.get(selectedTabIndex).getPages().get(selectedItemIndex).getAdapter()).clearSelection();
            } else {
                Logger.logError("error____liveGiftPagerAdapters_preCategory");
            }
        }
        selectedTabIndex = tabPosition;
        selectedItemIndex = itemPosition;
        this.selectedGift = selectedGift;
        // gid 2 is fixed to a count of 1, forces all-mic off and locks the switch so that
        // trySend's host-only check can hold.
        if (selectedGift.getGid() == 2) {
            giftCount = 1;
            amountText.setText("1");

            if (allMicMode) {
                allMicMode = false;
                allSwitch.setChecked(false);
            }

            if (speakingAdapter != null) speakingAdapter.notifyDataSetChanged();

            allSwitch.setClickable(false);
        } else {
            allSwitch.setClickable(true);
        }
        // Every per-gift mode flag is reset here, and the tag-image logic below sets only the ones
        // that apply to this gift.
        redPackMode = false;
        truthRedPackMode = false;
        paidSendMode = false;
        firstOneChargeMode = false;
        firstChargeMode = false;
        noRunwaySwitch.setClickable(true);
        namingLayout.setVisibility(View.GONE);
        giftDescImage.setVisibility(View.GONE);
        // Tabs other than "0" and "1" show a tag image loaded by format. Tab "99" marks a red
        // pack: handleTruthRedPackGift runs, and the gid replaces the tab in the image URL.
        if (!TextUtils.equals(selectedGift.getTab(), "1") && !TextUtils.equals(selectedGift.getTab(), "0")) {
            giftDescImage.setVisibility(View.VISIBLE);
            String mUrl;
            if (TextUtils.equals(selectedGift.getTab(), "99")) {
                handleTruthRedPackGift(selectedGift);
                mUrl = String.format(GIFT_TAB_URL_FORMAT, String.valueOf(selectedGift.getGid()));
            } else {
                mUrl = String.format(GIFT_TAB_URL_FORMAT, selectedGift.getTab());
            }
            Glide.with(getContext()).load(mUrl).dontAnimate().into(giftDescImage);
        } else {
            // Combo gifts show the combo tag and return early, so no charge hint is shown for
            // them.
            if (isLianSongGift(selectedGift)) {//连送礼物展示标签
                String mUrl = String.format(GIFT_TAB_URL_FORMAT, "liansong");
                giftDescImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadCropped(getContext(), mUrl, giftDescImage);
                return;
            }
            if (AppGlobalState.getCurrentUser() != null) {
                // Charge hints for plain gifts: is_one_bag == 0 selects the one-package hint.
                // Otherwise is_charge == 0 selects the first-charge hint. onClick reads these
                // flags when the tag image is tapped.
                if (AppGlobalState.getCurrentUser().getIs_one_bag() == 0) {
                    firstOneChargeMode = true;
                    giftDescImage.setVisibility(View.VISIBLE);
                    giftDescImage.setImageResource(R.mipmap.ic_room_gift_image_tips_first_one_charge);
                } else if (AppGlobalState.getCurrentUser().getIs_charge() == 0) {
                    giftDescImage.setVisibility(View.VISIBLE);
                    firstOneChargeMode = false;
                    firstChargeMode = true;
                    giftDescImage.setImageResource(R.mipmap.ic_room_gift_image_tips_first_charge);
                }
            }
        }
    }

    private boolean redPackMode, truthRedPackMode, paidSendMode;

    /**
     * Any red-pack gift locks animations on (switch unchecked and disabled). gid 100081 is a
     * true-love red pack for one recipient, so all-mic is forced off and locked. It is refused
     * outright when the presenter reports a stealth mic, which clears the selection. Any other red
     * pack becomes a paid send, and all-mic stays allowed.
     */
    private void handleTruthRedPackGift(GiftEntity selectedGift) {
        redPackMode = true;
        noRunwaySwitch.setChecked(false);
        noRunwaySwitch.setClickable(false);
        // Reads the field that onGiftSelected set just before the call, which is the same gift as
        // the parameter.
        if (GiftDialog.this.selectedGift.getGid() == GIFT_ID_TRUTH_RED_PACK) {//真爱红包
            if (presenter.hasStealthMic()) {//有神人
                redPackMode = false;
                selectedGift.setSelected(false);
                GiftDialog.this.selectedGift = null;
                ToastUtils.showShort("不能给神秘人发送红包");
                return;
            }
            truthRedPackMode = true;
            paidSendMode = false;
            if (allMicMode) {
                allMicMode = false;
                allSwitch.setChecked(false);
            }
            if (speakingAdapter != null) speakingAdapter.notifyDataSetChanged();
            allSwitch.setClickable(false);
        } else {
            truthRedPackMode = false;
            paidSendMode = true;
            allSwitch.setClickable(true);
        }
    }

    private boolean isLianSongGift(GiftEntity selectedGift) {
        // && binds tighter than ||: streamer_num "1" with tab "1" is a combo gift, and so is any
        // gift with a null or empty tab, whatever its streamer_num.
        return TextUtils.equals(selectedGift.getStreamer_num(), "1") && TextUtils.equals(selectedGift.getTab(), "1") || TextUtils.isEmpty(selectedGift.getTab());
    }

    public void updateBalance(long money, long coinMoney) {
        // The texts are null until bindViews runs, so wallet events before the first build are
        // dropped.
        if (diamondText != null && goldBeanText != null) {
            diamondText.setText(RoomUtils.formatCount(money));
            goldBeanText.setText(RoomUtils.formatCount(coinMoney));
        }
    }

    public void setOnlineUsers(List<MicInfoEntity> onlineUsers) {
        // Accepted only while the dialog is not created; the list is then read by the next
        // onCreateDialog. An empty list also clears the single recipient.
        if (dialogCreated) return;
        this.micUsers = onlineUsers;
        if (onlineUsers.size() == 0) targetUid = -1;
        if (speakingAdapter != null) speakingAdapter.setNewInstance(onlineUsers);
    }

    public void setUsersSelected(List<MicInfoEntity> onlineUsers, boolean isSelect) {
        // Accepted only while the dialog is showing. Each user's selection flag is set to
        // isSelect, each is passed to presenter.selectMic, and the adapter then gets the new list.
        if (!dialogCreated) return;
        this.micUsers = onlineUsers;
        if (onlineUsers.size() == 0) targetUid = -1;
        for (int index = 0; index < micUsers.size(); index++) {
            MicInfoEntity micInfoEntity = micUsers.get(index);
            micInfoEntity.setSelect(isSelect);
            presenter.selectMic(micInfoEntity);
        }
        if (speakingAdapter != null) speakingAdapter.setList(onlineUsers);
    }

    public void cancelCountDown() {
        if (countDownHelper != null) {
            countDownHelper.cancel();
            // Setting the timer to null makes the next initGiftPages create a new one instead of
            // reusing a cancelled timer.
            countDownHelper = null;
        }
    }

    private CircleGressBarDoubleHit doubleHitProgress;

    private View doubleHitLayout;

    public void bindDoubleHitProgress(View rootView) {
        doubleHitProgress = rootView.findViewById(R.id.pb_double_hit_less_progress);

        // When the combo ring runs out, the panel goes back to the amount/send layout.
        doubleHitProgress.setProgressCallBack(new CircleGressBarDoubleHit.CompletionCallback() {
            @Override
            public void onComplete() {
                setDoubleHitVisible(false);
            }
        });
    }

    /**
     * Switches between the combo button with its ring restarted at 100 and the normal amount/send
     * row; exactly one of the two is visible.
     */
    private void setDoubleHitVisible(boolean visible) {
        if (visible) {
            doubleHitLayout.setVisibility(View.VISIBLE);
            doubleHitProgress.startProgressAnimation(100);
            sendAmountLayout.setVisibility(View.GONE);
        } else {
            doubleHitProgress.cancelAnimation();
            doubleHitLayout.setVisibility(View.GONE);
            sendAmountLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean trySend() {
        // The checks run in order: a red pack in a locked room is refused first, then a missing
        // gift, then the gid 2 rule. Each refusal toasts and returns false, so callers skip the
        // combo UI.
        if (redPackMode && presenter.roomLocked) {//当前送礼是红包送礼，并且房间上锁，不能送红包
            ToastUtils.showShort("房间上锁状态不能发红包哦~");
            return false;
        }
        if (selectedGift == null) {
            ToastUtils.showShort("请选择礼物");
            return false;
        }
        if (selectedGift.getGid() == 2) {//当前送礼是鲜花
            // gid 2 needs the first mic in the list, the host, to be selected and to be the only
            // one selected. A null first item skips the check.
            MicInfoEntity micInfoEntity = speakingAdapter.getItem(0);
            if (micInfoEntity != null && (!presenter.isSelected(micInfoEntity) || presenter.getSelectedMics().size() > 1)) {//未选中主持人
                ToastUtils.showShort("鲜花只能送给主持人哦");
                return false;
            }
        }
        boolean result;
        // All-mic mode sends to every selected mic at once; otherwise sendToSingleUser picks
        // between the list selection and targetUid.
        if (allMicMode) {
            Logger.logError(TAG, "全麦送礼");
            result = sendToAllMics();
        } else {
            Logger.logError(TAG, "单人送礼");
            result = sendToSingleUser();
        }
        return result;
    }
}
