/*
 * Shows a bottom-anchored dialog with up to five paged ranking lists for a room, built through the
 * nested Builder. The Builder inflates every page up front, listens on the app EventBus for one
 * list event per page, and fills the matching adapter through an update method that either
 * replaces or appends rows. Pull-to-refresh on the visible page resets that page's counter and
 * asks RoomViewModel for page 0 with PAGE_SIZE rows. setViewModel and updateRoomInfo must run
 * before any refresh or reloadAllRankings, because both dereference viewModel and roomInfo.
 * updateRoomInfo also decides whether three or five pages and titles are shown, and is the only
 * place the page-change listener is attached.
 */
package com.ixsatra.iuzb.room.ui.heart;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.DialogBuilder;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.DefaultHeader;
import com.ixsatra.iuzb.common.widget.NoDataRecyclerView;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingTabLayout;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.BeckoningListEntity;
import com.ixsatra.iuzb.room.model.entity.CharmListEntity;
import com.ixsatra.iuzb.room.model.entity.FensListEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.callback.RoomControl;
import com.ixsatra.iuzb.room.ui.game.RoomModHelper;
import com.ixsatra.iuzb.room.ui.headview.adapter.CharmAdapter;
import com.ixsatra.iuzb.room.ui.headview.adapter.FensItemAdapter;
import com.ixsatra.iuzb.room.ui.headview.adapter.HeartUserRankListAdapter;
import com.ixsatra.iuzb.room.ui.headview.adapter.RoomListViewPagerAdapter;
import com.ixsatra.app.room.util.EventKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer dialog type with no members of its own; all setup, state and callbacks live in Builder.
 */
public class HeartRankDialog extends DialogFragment {


    /**
     * Builds and drives the ranking dialog; it is its own page-change, refresh/load-more, click
     * and RoomControl listener, so every callback reads and writes the same fields.
     */
    public static final class Builder extends DialogBuilder<Builder> implements ViewPager.OnPageChangeListener, OnRefreshLoadMoreListener, View.OnClickListener, RoomControl {

        private static final String LOG_TAG = "FensListDialogBuilder";

        /**
         * Used both as the row count sent with each request and as the threshold below which a
         * returned page is treated as the last one.
         */
        private final int PAGE_SIZE = 20;

        private final List<View> pages;
        /**
         * Index of the current page, 0 to 4 in the order heart, site, day, charm-day, charm-month;
         * it decides which list onRefresh reloads. It changes only through onClick and
         * onPageSelected, and onPageSelected only fires after updateRoomInfo has attached the
         * listener.
         */
        private int selectedTab = 0;

        private final TextView loveTab;
        private final TextView monthTab;
        private final TextView siteTab;
        /**
         * Each counter starts at 0 and is set back to 0 by onRefresh or reloadAllRankings; the
         * matching update method replaces the list when its counter is 0 and appends otherwise.
         */
        private int siteRankPage = 0;
        private int dayRankPage = 0;
        private int heartRankPage = 0;
        private int charmDayRankPage = 0;
        private int charmMonthRankPage = 0;



        /**
         * The host arrays hold five titles and the other arrays hold three; the array passed to
         * setViewPager must have as many entries as the pages list that updateRoomInfo builds for
         * the same host state.
         */
        private final String[] heartTabTitlesHost = {"心动土豪榜", "本日粉丝榜", "本月粉丝榜", "本日魅力榜", "本月魅力榜"};
        private final String[] teamTabTitlesHost = {"团战土豪榜", "本日粉丝榜", "本月粉丝榜", "本日魅力榜", "本月魅力榜"};
        private final String[] heartTabTitles = {"心动土豪榜", "本日粉丝榜", "本月粉丝榜"};
        private final String[] teamTabTitles = {"团战土豪榜", "本日粉丝榜", "本月粉丝榜"};

        private final SlidingTabLayout tabLayout;
        private final ViewPager viewPager;
        private final View sitePageView;
        private final View dayPageView;
        private final View heartPageView;
        private final View charmDayPageView;

        private final View charmMonthPageView;

        private final NoDataRecyclerView dayRankList;

        private final NoDataRecyclerView siteRankList;

        private final NoDataRecyclerView heartRankList;

        private final NoDataRecyclerView charmDayRankList;

        private final NoDataRecyclerView charmMonthRankList;


        private final SmartRefreshLayout siteRefresh;
        private final SmartRefreshLayout dayRefresh;
        private final SmartRefreshLayout heartRefresh;

        private final SmartRefreshLayout charmDayRefresh;
        private final SmartRefreshLayout charmMonthRefresh;

        private final FensItemAdapter siteAdapter;
        private final FensItemAdapter dayAdapter;

        private final HeartUserRankListAdapter heartAdapter;

        private final CharmAdapter charmDayAdapter;

        private final CharmAdapter charmMonthAdapter;

        /**
         * Assigned only by setViewModel; onRefresh and reloadAllRankings dereference it, so it
         * must be set before either runs.
         */
        private RoomViewModel viewModel;

        /**
         * Null until updateRoomInfo runs; updateTabsForGameMode, onRefresh and reloadAllRankings
         * all read it.
         */
        private RoomInfoEntity roomInfo;

        /**
         * Assigned only in updateRoomInfo; the constructor's adapter is kept in a local variable
         * instead.
         */
        private RoomListViewPagerAdapter pagerAdapter;

        /**
         * Sets the dialog to slide in from the bottom with dimming turned on but the dim amount at
         * 0, registers the five list observers, then inflates five identical list pages and gives
         * each its own refresh layout, adapter and listener.
         */
        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_room_beckoning_fens);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0f);
            // The EventBus observers are bound to this owner's lifecycle; if the activity cannot
            // act as a LifecycleOwner, none of the five lists ever receives data.
            LifecycleOwner owner = AppUtils.asLifecycleOwner(activity);

            if (owner != null) {
                // Site-list events feed updateSiteRankList; null entities are dropped before any
                // list work.
                EventBus.getInstance().observeEvent(EventKeys.EVENT_UI_SHOW_GET_ROOM_FENS_SITE, FensListEntity.class)
                        .observe(owner, new Observer<FensListEntity>() {
                            @Override
                            public void onChanged(FensListEntity fensListEntity) {
                                handleEntity(fensListEntity);
                            }

                            public void handleEntity(FensListEntity fensListEntity) {
                                if (fensListEntity != null) {
                                    Logger.logError(LOG_TAG, "EVENT_UI_SHOW_GET_ROOM_FENS_SITE");
                                    updateSiteRankList(fensListEntity.getUsers());
                                }
                            }
                        });
            }


            if (owner != null) {
                // Month fan-list events are routed into the day page through updateDayRankList.
                EventBus.getInstance().observeEvent(EventKeys.EVENT_UI_SHOW_GET_ROOM_FENS_MONTH, FensListEntity.class)
                        .observe(owner, new Observer<FensListEntity>() {
                            @Override
                            public void onChanged(FensListEntity fensListEntity) {
                                handleEntity(fensListEntity);
                            }

                            public void handleEntity(FensListEntity fensListEntity) {
                                if (fensListEntity != null) {
                                    Logger.logError(LOG_TAG, "EVENT_UI_SHOW_GET_ROOM_FENS_MONTH");
                                    updateDayRankList(fensListEntity.getUsers());
                                }
                            }
                        });
            }

            if (owner != null) {
                // The heart page reads its rows from getList() rather than getUsers() like the
                // other entities.
                EventBus.getInstance().observeEvent(EventKeys.EVENT_UI_SHOW_GET_ROOM_BECKONING, BeckoningListEntity.class)
                        .observe(owner, new Observer<BeckoningListEntity>() {
                            @Override
                            public void onChanged(BeckoningListEntity sofaListEntity) {
                                handleEntity(sofaListEntity);
                            }

                            public void handleEntity(BeckoningListEntity sofaListEntity) {
                                if (sofaListEntity != null) {
                                    Logger.logError(LOG_TAG, "EVENT_UI_SHOW_GET_ROOM_FENS_MONTH");
                                    updateHeartRankList(sofaListEntity.getList());
                                }
                            }
                        });
            }

            if (owner != null) {
                // Charm-day events feed the fourth page through updateCharmDayRankList.
                EventBus.getInstance().observeEvent(EventKeys.EVENT_UI_SHOW_GET_ROOM_CHARM_DAY, CharmListEntity.class)
                        .observe(owner, new Observer<CharmListEntity>() {
                            @Override
                            public void onChanged(CharmListEntity sofaListEntity) {
                                handleEntity(sofaListEntity);
                            }

                            public void handleEntity(CharmListEntity sofaListEntity) {
                                if (sofaListEntity != null) {
                                    Logger.logError(LOG_TAG, "EVENT_UI_SHOW_GET_ROOM_FENS_MONTH");
                                    updateCharmDayRankList(sofaListEntity.getUsers());
                                }
                            }
                        });
            }

            if (owner != null) {
                // Charm-month events feed the fifth page through updateCharmMonthRankList.
                EventBus.getInstance().observeEvent(EventKeys.EVENT_UI_SHOW_GET_ROOM_CHARM_MONTH, CharmListEntity.class)
                        .observe(owner, new Observer<CharmListEntity>() {
                            @Override
                            public void onChanged(CharmListEntity sofaListEntity) {
                                handleEntity(sofaListEntity);
                            }

                            public void handleEntity(CharmListEntity sofaListEntity) {
                                if (sofaListEntity != null) {
                                    Logger.logError(LOG_TAG, "EVENT_UI_SHOW_GET_ROOM_FENS_MONTH555");
                                    updateCharmMonthRankList(sofaListEntity.getUsers());
                                }
                            }
                        });
            }
            tabLayout = findViewById(R.id.slidingTabLayout);
            pages = new ArrayList<>();
            loveTab = findViewById(R.id.tv_love);
            monthTab = findViewById(R.id.tv_month);
            siteTab = findViewById(R.id.tv_site);
            viewPager = findViewById(R.id.vp_fens);

            monthTab.setOnClickListener(this);
            siteTab.setOnClickListener(this);
            loveTab.setOnClickListener(this);

            // Every page inflates the same layout, so each page is told apart only by the view
            // references kept below, found by the shared ids rv_fens and srl inside that page.
            sitePageView = View.inflate(getContext(), R.layout.dialog_room_fens_list, null);

            dayPageView = View.inflate(getContext(), R.layout.dialog_room_fens_list, null);

            heartPageView = View.inflate(getContext(), R.layout.dialog_room_fens_list, null);

            charmDayPageView = View.inflate(getContext(), R.layout.dialog_room_fens_list, null);
            charmMonthPageView = View.inflate(getContext(), R.layout.dialog_room_fens_list, null);

            dayRankList = dayPageView.findViewById(R.id.rv_fens);

            siteRankList = sitePageView.findViewById(R.id.rv_fens);

            heartRankList = heartPageView.findViewById(R.id.rv_fens);

            charmDayRankList = charmDayPageView.findViewById(R.id.rv_fens);

            charmMonthRankList = charmMonthPageView.findViewById(R.id.rv_fens);

            siteRefresh = sitePageView.findViewById(R.id.srl);
            dayRefresh = dayPageView.findViewById(R.id.srl);
            heartRefresh = heartPageView.findViewById(R.id.srl);

            charmDayRefresh = charmDayPageView.findViewById(R.id.srl);
            charmMonthRefresh = charmMonthPageView.findViewById(R.id.srl);

            // Every refresh layout gets its own header and footer instance, since one view cannot
            // be attached under two parents.
            siteRefresh.setRefreshHeader(new DefaultHeader(getActivity()));
            dayRefresh.setRefreshHeader(new DefaultHeader(getActivity()));
            heartRefresh.setRefreshHeader(new DefaultHeader(getActivity()));

            siteRefresh.setRefreshFooter(new DefaultFooter(getActivity()));
            dayRefresh.setRefreshFooter(new DefaultFooter(getActivity()));
            heartRefresh.setRefreshFooter(new DefaultFooter(getActivity()));


            charmDayRefresh.setRefreshHeader(new DefaultHeader(getActivity()));
            charmDayRefresh.setRefreshFooter(new DefaultFooter(getActivity()));

            charmMonthRefresh.setRefreshHeader(new DefaultHeader(getActivity()));
            charmMonthRefresh.setRefreshFooter(new DefaultFooter(getActivity()));

            // All five refresh layouts share this Builder as their listener, so onRefresh picks
            // the list from selectedTab rather than from the layout passed in.
            dayRefresh.setOnRefreshLoadMoreListener(this);
            siteRefresh.setOnRefreshLoadMoreListener(this);
            heartRefresh.setOnRefreshLoadMoreListener(this);

            charmDayRefresh.setOnRefreshLoadMoreListener(this);
            charmMonthRefresh.setOnRefreshLoadMoreListener(this);


            // Each list gets a vertical LinearLayoutManager; onPageSelected casts
            // getLayoutManager() back to LinearLayoutManager, which only holds because of these
            // calls.
            siteRankList.setLayoutManager(new LinearLayoutManager(getContext()));
            siteAdapter = new FensItemAdapter(getContext());
            siteRankList.setHasFixedSize(true);
            siteRankList.setAdapter(siteAdapter);

            dayRankList.setLayoutManager(new LinearLayoutManager(getContext()));
            dayAdapter = new FensItemAdapter(getContext());
            dayRankList.setHasFixedSize(true);
            dayRankList.setAdapter(dayAdapter);

            heartRankList.setLayoutManager(new LinearLayoutManager(getContext()));
            heartAdapter = new HeartUserRankListAdapter(getContext());
            heartRankList.setHasFixedSize(true);
            heartRankList.setAdapter(heartAdapter);

            charmDayRankList.setLayoutManager(new LinearLayoutManager(getContext()));
            charmDayAdapter = new CharmAdapter(getContext());
            charmDayRankList.setHasFixedSize(true);
            charmDayRankList.setAdapter(charmDayAdapter);

            charmMonthRankList.setLayoutManager(new LinearLayoutManager(getContext()));
            charmMonthAdapter = new CharmAdapter(getContext());
            charmMonthRankList.setHasFixedSize(true);
            charmMonthRankList.setAdapter(charmMonthAdapter);


            // The order of pages fixes the page indices used by selectedTab, onRefresh,
            // onPageSelected and refreshTabColors: heart 0, site 1, day 2, charm-day 3,
            // charm-month 4.
            pages.add(heartPageView);
            pages.add(sitePageView);
            pages.add(dayPageView);
            pages.add(charmDayPageView);
            pages.add(charmMonthPageView);

            RoomListViewPagerAdapter pagerAdapter = new RoomListViewPagerAdapter(pages);
            // The offscreen limit equals the page count, so all five pages stay attached and keep
            // their scroll position and data while the user swipes.
            viewPager.setOffscreenPageLimit(pages.size());
            viewPager.setAdapter(pagerAdapter);
            // The five-title host array matches the five pages added above; updateRoomInfo later
            // replaces both the pages and the titles.
            tabLayout.setViewPager(viewPager, teamTabTitlesHost);

            // Only the charm-day and day adapters get click listeners, and both forward to the
            // static handlers declared below.
            charmDayAdapter.setOnItemClickListener((adapter, view, position) -> {
                onCharmItemClick(adapter, view, position);
            });

            dayAdapter.setOnItemClickListener((adapter, view, position) -> {
                onFensItemClick(adapter, view, position);
            });
        }

        /**
         * 根据游戏类型更新Tab显示
         */
        public Builder updateTabsForGameMode(int roomModId) {
            // 获取用于tab显示的条件
            boolean isHost = roomInfo.isSingedHost();
            // 根据条件选择合适的Tab内容
            if (isHost) {
                // Only the titles are swapped here; the pages are left as they are. The host
                // arrays assume the five-page list and the others the three-page list that
                // updateRoomInfo built, so this depends on updateRoomInfo having run with the same
                // host state.
                if (RoomModHelper.isHeartModId(roomModId)) {
                    tabLayout.setViewPager(viewPager, heartTabTitlesHost);
                }else {
                    tabLayout.setViewPager(viewPager, teamTabTitlesHost);
                }
            }else {
                if (RoomModHelper.isHeartModId(roomModId)) {
                    tabLayout.setViewPager(viewPager, heartTabTitles);
                }else {
                    tabLayout.setViewPager(viewPager, teamTabTitles);
                }
            }
            // Returns the builder so the call can be chained with other builder setters.
            return this;
        }

        private static void onFensItemClick(BaseQuickAdapter adapter, View view, int position) {
        }

        private static void onCharmItemClick(BaseQuickAdapter adapter, View view, int position) {
        }


        private void updateDayRankList(List users) {
            // An empty result shows the empty view, ends the refresh with finishRefresh() and
            // returns before finishLoadMore() or setEnableLoadMore(false) runs.
            if (users.isEmpty()) {
                setEmptyView(dayAdapter, dayRankList, R.mipmap.ic_status_no_data, "暂无榜单数据~", 0);
                dayRefresh.finishRefresh();
                return;
            } else {
                // Page 0 replaces the whole list and calls finishRefresh() and
                // setEnableLoadMore(false). Later pages append and call finishLoadMore().
                if (dayRankPage == 0) {
                    dayAdapter.setNewInstance(users);
                    dayRefresh.finishRefresh();
                    dayRefresh.setEnableLoadMore(false);
                } else {
                    dayAdapter.addData(users);
                    dayRefresh.finishLoadMore();
                }

                // Example: 20 rows leaves load-more as it is, 7 rows calls setEnableLoadMore(false).
                // A full last page of exactly 20 still allows one more load-more.
                if (users.size() < PAGE_SIZE) {
                    dayRefresh.setEnableLoadMore(false);
                }
            }
        }

        /**
         * Same replace-or-append flow as updateDayRankList, driven by siteRankPage, siteAdapter
         * and siteRefresh; users must be non-null because isEmpty is called on it first.
         */
        private void updateSiteRankList(List users) {
            if (users.isEmpty()) {
                setEmptyView(siteAdapter, siteRankList, R.mipmap.ic_status_no_data, "暂无榜单数据~", 0);
                siteRefresh.finishRefresh();
                return;
            } else {
                if (siteRankPage == 0) {
                    siteAdapter.setNewInstance(users);
                    siteRefresh.finishRefresh();
                    siteRefresh.setEnableLoadMore(false);
                } else {
                    siteAdapter.addData(users);
                    siteRefresh.finishLoadMore();
                }

                if (users.size() < PAGE_SIZE) {
                    siteRefresh.setEnableLoadMore(false);
                }
            }
        }

        /**
         * Same flow for the heart page; it is fed by the beckoning event's getList() result and
         * uses heartRankPage.
         */
        private void updateHeartRankList(List users) {
            if (users.isEmpty()) {
                setEmptyView(heartAdapter, heartRankList, R.mipmap.ic_status_no_data, "暂无榜单数据~", 0);
                heartRefresh.finishRefresh();
                return;
            } else {
                if (heartRankPage == 0) {
                    heartAdapter.setNewInstance(users);
                    heartRefresh.finishRefresh();
                    heartRefresh.setEnableLoadMore(false);
                } else {
                    heartAdapter.addData(users);
                    heartRefresh.finishLoadMore();
                }

                if (users.size() < PAGE_SIZE) {
                    heartRefresh.setEnableLoadMore(false);
                }
            }
        }

        /**
         * Same flow for the charm-day page, driven by charmDayRankPage; with fewer than 20 rows
         * load-more is switched off.
         */
        private void updateCharmDayRankList(List users) {
            if (users.isEmpty()) {
                setEmptyView(charmDayAdapter, charmDayRankList, R.mipmap.ic_status_no_data, "暂无榜单数据~", 0);
                charmDayRefresh.finishRefresh();
                return;
            } else {
                if (charmDayRankPage == 0) {
                    charmDayAdapter.setNewInstance(users);
                    charmDayRefresh.finishRefresh();
                    charmDayRefresh.setEnableLoadMore(false);
                } else {
                    charmDayAdapter.addData(users);
                    charmDayRefresh.finishLoadMore();
                }

                if (users.size() < PAGE_SIZE) {
                    charmDayRefresh.setEnableLoadMore(false);
                }
            }
        }

        /**
         * Same flow for the charm-month page, driven by charmMonthRankPage.
         */
        private void updateCharmMonthRankList(List users) {
            if (users.isEmpty()) {
                setEmptyView(charmMonthAdapter, charmMonthRankList, R.mipmap.ic_status_no_data, "暂无榜单数据~", 0);
                charmMonthRefresh.finishRefresh();
                return;
            } else {
                if (charmMonthRankPage == 0) {
                    charmMonthAdapter.setNewInstance(users);
                    charmMonthRefresh.finishRefresh();
                    charmMonthRefresh.setEnableLoadMore(false);
                } else {
                    charmMonthAdapter.addData(users);
                    charmMonthRefresh.finishLoadMore();
                }

                if (users.size() < PAGE_SIZE) {
                    charmMonthRefresh.setEnableLoadMore(false);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps selectedTab in step with swipes, so a later pull-to-refresh reloads the page
            // now on screen.
            selectedTab = position;
            refreshTabColors();
            Logger.logError(LOG_TAG, "onPageSelected_____________________" + position);
            if (position == 0) {
                // Only the rows currently on screen are rebound; for example, with rows 3 to 7
                // visible the count is 7 - 3 + 1 = 5, covering positions 3 through 7.
                int firstItemPosition = ((LinearLayoutManager) heartRankList.getLayoutManager()).findFirstVisibleItemPosition();
                int lastItemPosition = ((LinearLayoutManager) heartRankList.getLayoutManager()).findLastVisibleItemPosition();

                //刷新局部更新Item UI
                heartAdapter.notifyItemRangeChanged(firstItemPosition, lastItemPosition - firstItemPosition + 1, -1);
            } else if (position == 1) {
                int firstItemPosition = ((LinearLayoutManager) siteRankList.getLayoutManager()).findFirstVisibleItemPosition();
                int lastItemPosition = ((LinearLayoutManager) siteRankList.getLayoutManager()).findLastVisibleItemPosition();

                //刷新局部更新Item UI
                siteAdapter.notifyItemRangeChanged(firstItemPosition, lastItemPosition - firstItemPosition + 1, -1);
            } else if (position == 2) {
                int firstItemPosition = ((LinearLayoutManager) dayRankList.getLayoutManager()).findFirstVisibleItemPosition();
                int lastItemPosition = ((LinearLayoutManager) dayRankList.getLayoutManager()).findLastVisibleItemPosition();

                //刷新局部更新Item UI
                dayAdapter.notifyItemRangeChanged(firstItemPosition, lastItemPosition - firstItemPosition + 1, -1);
            } else if (position == 3) {
                int firstItemPosition = ((LinearLayoutManager) charmDayRankList.getLayoutManager()).findFirstVisibleItemPosition();
                int lastItemPosition = ((LinearLayoutManager) charmDayRankList.getLayoutManager()).findLastVisibleItemPosition();

                //刷新局部更新Item UI
                charmDayAdapter.notifyItemRangeChanged(firstItemPosition, lastItemPosition - firstItemPosition + 1, -1);
            } else if (position == 4) {
                int firstItemPosition = ((LinearLayoutManager) charmMonthRankList.getLayoutManager()).findFirstVisibleItemPosition();
                int lastItemPosition = ((LinearLayoutManager) charmMonthRankList.getLayoutManager()).findLastVisibleItemPosition();

                //刷新局部更新Item UI
                charmMonthAdapter.notifyItemRangeChanged(firstItemPosition, lastItemPosition - firstItemPosition + 1, -1);
            }

        }

        /**
         * Only three text tabs exist, for indices 0, 1 and 2; when page 3 or 4 is selected, all
         * three show the unselected color and have their background removed, since a resource id
         * of 0 clears it.
         */
        private void refreshTabColors() {
            monthTab.setTextColor(getColor(selectedTab == 2 ? R.color.iu_primary_color : R.color.room_color_999999));
            monthTab.setBackgroundResource(selectedTab == 2 ? R.drawable.tab_fens_item_select : 0);
            siteTab.setTextColor(getColor(selectedTab == 1 ? R.color.iu_primary_color : R.color.room_color_999999));
            siteTab.setBackgroundResource(selectedTab == 1 ? R.drawable.tab_fens_item_select : 0);
            loveTab.setTextColor(getColor(selectedTab == 0 ? R.color.iu_primary_color : R.color.room_color_999999));
            loveTab.setBackgroundResource(selectedTab == 0 ? R.drawable.tab_fens_item_select : 0);
        }

        @Override
        public void onClick(View v) {
            // An id that matches none of the three tabs leaves selectedTab unchanged, so
            // setCurrentItem simply re-selects the current page.
            if (v.getId() == R.id.tv_site) {
                selectedTab = 1;
            } else if (v.getId() == R.id.tv_month) {
                selectedTab = 2;
            } else if (v.getId() == R.id.tv_love) {
                selectedTab = 0;
            }

            // Once updateRoomInfo has attached the listener, moving to another page also fires
            // onPageSelected, which sets selectedTab again and repaints the tabs.
            viewPager.setCurrentItem(selectedTab);
            refreshTabColors();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Load-more requests no new data and does not advance any page counter; it only ends
            // both the refresh and the load-more states of the layout that fired it.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        /**
         * Ends the refresh on the chosen list and turns load-more back on, which is the reverse of
         * the page-0 path in the update methods, where load-more is turned off.
         */
        private void finishRefreshForTab(int tabIndex) {
            switch (tabIndex) {
                case 1:
                    dayRefresh.finishRefresh();
                    dayRefresh.setEnableLoadMore(true);
                    break;
                case 2:
                    siteRefresh.finishRefresh();
                    siteRefresh.setEnableLoadMore(true);
                    break;
                case 0:
                    heartRefresh.finishRefresh();
                    heartRefresh.setEnableLoadMore(true);
                    break;
                case 3:
                    charmDayRefresh.finishRefresh();
                    charmDayRefresh.setEnableLoadMore(true);
                    break;
                case 4:
                    charmMonthRefresh.finishRefresh();
                    charmMonthRefresh.setEnableLoadMore(true);
                    break;
            }
        }

        public void reloadAllRankings() {
            // 重置分页计数
            siteRankPage = 0;
            dayRankPage = 0;
            heartRankPage = 0;
            charmDayRankPage = 0;
            charmMonthRankPage = 0;

            // 重新加载数据
            viewModel.removeMic(roomInfo.getRid());
            viewModel.setMicSlot(roomInfo.getRid(), siteRankPage, PAGE_SIZE);
            viewModel.setMicOrder(roomInfo.getRid(), dayRankPage, PAGE_SIZE);
            viewModel.setMicLock(roomInfo.getRid(), charmDayRankPage, PAGE_SIZE);
            viewModel.setMicMute(roomInfo.getRid(), charmMonthRankPage, PAGE_SIZE);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Only the list on the visible page is reloaded. Its counter is set to 0 before the
            // request, so the matching update method will replace rather than append when it runs.
            // For example, with selectedTab 2 the day counter is reset and setMicOrder is called
            // with page 0 and 20 rows.
            if (selectedTab == 0) {
                heartRankPage = 0;
                viewModel.removeMic(roomInfo.getRid());
            }
            if (selectedTab == 1) {
                siteRankPage = 0;
                viewModel.setMicSlot(roomInfo.getRid(), siteRankPage, PAGE_SIZE);
            }
            if (selectedTab == 2) {
                dayRankPage = 0;
                viewModel.setMicOrder(roomInfo.getRid(), dayRankPage, PAGE_SIZE);
            }
            if (selectedTab == 3) {
                charmDayRankPage = 0;
                viewModel.setMicLock(roomInfo.getRid(), charmDayRankPage, PAGE_SIZE);
            }
            if (selectedTab == 4) {
                charmMonthRankPage = 0;
                viewModel.setMicMute(roomInfo.getRid(), charmMonthRankPage, PAGE_SIZE);
            }
        }

        @Override
        public void refresh() {

        }

        @Override
        public BaseDialog getDialog() {
            // Delegates to DialogBuilder; the override is here only because RoomControl also
            // declares getDialog.
            return super.getDialog();
        }

        @Override
        public void updateRoomInfo(RoomInfoEntity roomInfo) {
            // Stored first because the host check below and later refresh calls read this field.
            this.roomInfo = roomInfo;
            // 获取用于tab显示的条件
            boolean isHost = roomInfo.isSingedHost();
            // The pages are rebuilt from the same inflated views, so lists keep their rows;
            // non-hosts get three pages and hosts get five.
            pages.clear();
            pages.add(heartPageView);
            pages.add(sitePageView);
            pages.add(dayPageView);
            if (isHost) {
                pages.add(charmDayPageView);
                pages.add(charmMonthPageView);
                // Five host tabs get a fixed width of 110 without equal spacing, while three tabs
                // use width 0 with equal spacing to share the strip.
                tabLayout.setTabWidth(110);
                tabLayout.setTabSpaceEqual(false);
            } else {
                tabLayout.setTabWidth(0);
                tabLayout.setTabSpaceEqual(true);
            }
            // A new adapter is created because the page count may have changed, and the ViewPager
            // must be given a fresh adapter to show a different number of pages.
            pagerAdapter = new RoomListViewPagerAdapter(pages);
            viewPager.setAdapter(pagerAdapter);
            // The constructor never adds this listener, so page callbacks start only from here;
            // it is removed first so repeated calls keep a single registration.
            viewPager.removeOnPageChangeListener(this);
            viewPager.addOnPageChangeListener(this);
            // 根据条件选择合适的Tab内容
            if (isHost) {
                if (RoomModHelper.isHeartModId(roomInfo.getRoomModId())) {
                    tabLayout.setViewPager(viewPager, heartTabTitlesHost);
                }else {
                    tabLayout.setViewPager(viewPager, teamTabTitlesHost);
                }
            }else {
                if (RoomModHelper.isHeartModId(roomInfo.getRoomModId())) {
                    tabLayout.setViewPager(viewPager, heartTabTitles);
                }else {
                    tabLayout.setViewPager(viewPager, teamTabTitles);
                }
            }
        }

        @Override
        public void resetRoomType(int roomType) {
        }

        @Override
        public void setViewModel(AbsViewModel viewModel) {
            // The cast throws ClassCastException if any AbsViewModel other than a RoomViewModel is
            // passed in.
            this.viewModel = (RoomViewModel) viewModel;
        }
    }
}
