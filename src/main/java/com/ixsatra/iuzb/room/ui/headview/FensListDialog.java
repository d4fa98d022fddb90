/*
 * Shows a dialog that slides up from the bottom with a room's ranking lists: fans of this session,
 * fans of the month, daily and monthly charm for signed hosts, and a heat list in rooms of type 2.
 * Each list is a paged, pull-to-refresh RecyclerView on its own ViewPager page, with tab titles
 * chosen to match the pages. The caller hands in a RoomViewModel through setViewModel and room
 * data through updateRoomInfo, then calls setData to request the first page of each list. Rows
 * come back as EventBus events observed in the constructor, and each event is routed to an update
 * method that replaces or appends rows. The page counters are shared: refresh, load more and
 * setData move them, and the update methods read them to choose between replacing and appending.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.DefaultHeader;
import com.ixsatra.iuzb.common.widget.NoDataRecyclerView;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingTabLayout;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.CharmListEntity;
import com.ixsatra.iuzb.room.model.entity.FensListEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager;
import com.ixsatra.iuzb.room.ui.headview.adapter.CharmAdapter;
import com.ixsatra.iuzb.room.ui.headview.adapter.FensItemAdapter;
import com.ixsatra.iuzb.room.ui.headview.adapter.RoomListViewPagerAdapter;
import com.ixsatra.iuzb.room.ui.callback.RoomControl;
import com.ixsatra.app.room.util.EventKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * The outer fragment declares no members; all layout, paging and data handling live in the nested
 * Builder.
 */
public class FensListDialog extends DialogFragment {

    /**
     * Builds the dialog content and also acts as the tab click handler, the page listener, the
     * refresh and load-more listener for all five lists, and the RoomControl target that receives
     * the view model and room info.
     */
    public static final class Builder
            extends CommonDialogs.DialogBuilder<Builder>
            implements View.OnClickListener, ViewPager.OnPageChangeListener, OnRefreshLoadMoreListener, RoomControl {

        private static final String TAG = "FensListDialogBuilder";
        private final LinearLayout llLayout;
        private final View viewHot;
        private final TextView tvMonth;
        private final TextView tvSite;
        private final View viewSite;
        private final View viewMonth;
        private final View dayCharmView;
        private final View monCharmView;
        /**
         * Selected ViewPager position, set by tab clicks and page swipes; onRefresh and onLoadMore
         * read it to decide which list to request, whichever refresh layout raised the call.
         */
        private int currentPage = 0;
        private final ViewPager vpFens;
        private final NoDataRecyclerView rvMonth;
        private final NoDataRecyclerView rvHot;
        private final NoDataRecyclerView rvSite;
        private final NoDataRecyclerView dayCharmRv;
        private final NoDataRecyclerView monCharmRv;
        private final SmartRefreshLayout srlSite;
        private final SmartRefreshLayout srlHot;
        private final SmartRefreshLayout srlMonth;
        private final SmartRefreshLayout dayCharmSrl;
        private final SmartRefreshLayout monCharmSrl;

        private final FensItemAdapter monthAdapter;
        private final FensItemAdapter hotAdapter;
        private final FensItemAdapter siteAdapter;
        private final CharmAdapter dayCharmAdapter;
        private final CharmAdapter monCharmAdapter;
        private RoomViewModel roomViewModel;
        /**
         * Zero-based page indexes sent with each request of 15 rows; the update methods treat 0 as
         * the first page and replace rows, and any other value as a later page and append rows.
         */
        private int sitePage = 0;
        private int monthPage = 0;
        private int dayCharmPage = 0;
        private int monCharmPage = 0;
        private RoomInfoEntity roomInfoEntity;
        private final SlidingTabLayout slidingTabLayout;
        private final List<View> views;
        /**
         * Four tab titles used for signed hosts in rooms that are not type 2; their order matches
         * the site, month, day charm and month charm pages that updateRoomInfo adds.
         */
        private final String[] titles = new String[]{
                "本场粉丝榜",
                "本月粉丝榜",
                "本日魅力榜",
                "本月魅力榜"
        };
        /**
         * Five titles for signed hosts in type 2 rooms, with the heat list first; the two shorter
         * arrays below serve hosts who are not signed, with and without the heat page.
         */
        private final String[] signedVideoTitles = new String[]{"房间热度榜", "本场粉丝榜", "本月粉丝榜", "本日魅力榜", "本月魅力榜"};
        private final String[] normalTitles = new String[]{"本场粉丝榜", "本月粉丝榜", };
        private final String[] normalVideoTitles = new String[]{"房间热度榜", "本场粉丝榜", "本月粉丝榜", };

        private RoomListViewPagerAdapter listViewPagerAdapter;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_room_fens);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);

            // If the activity yields no lifecycle owner, none of the five observers is registered,
            // and no list ever receives rows.
            LifecycleOwner owner = AppUtils.asLifecycleOwner(activity);
            if (owner != null) {
                // Session-fans event: in type 2 rooms its rows fill the heat list, otherwise the
                // session list. It reads roomInfoEntity, so updateRoomInfo must have run before
                // the first event arrives.
                EventBus.getInstance().with(EventKeys.EVENT_UI_SHOW_GET_ROOM_FENS_SITE, FensListEntity.class).observe(owner, new Observer<FensListEntity>() {
                    @Override
                    public void onChanged(FensListEntity entity) {
                        if (entity != null) {
                            if (roomInfoEntity.getRoom_type() == 2) {
                                updateViewHot(entity.getUsers());
                            } else {
                                updateViewSite(entity.getUsers());
                            }
                        }
                    }
                });
            }
            // 直播房间粉丝更新
            if (owner != null) {
                // Monthly fans event for video rooms; its rows always go to the monthly list
                // through updateViewRoomFanMonth.
                EventBus.getInstance().with(EventKeys.EVENT_UI_SHOW_GET_VIDEO_ROOM_FENS_MONTH, FensListEntity.class).observe(owner, new Observer<FensListEntity>() {
                    @Override
                    public void onChanged(FensListEntity entity) {
                        if (entity != null) {
                            updateViewRoomFanMonth(entity.getUsers());
                        }
                    }
                });
            }
            if (owner != null) {
                // Monthly fans event: in type 2 rooms its rows fill the session list, otherwise
                // the monthly list, so the same key feeds a different page depending on room type.
                EventBus.getInstance().with(EventKeys.EVENT_UI_SHOW_GET_ROOM_FENS_MONTH, FensListEntity.class).observe(owner, new Observer<FensListEntity>() {
                    @Override
                    public void onChanged(FensListEntity entity) {
                        if (entity != null) {
                            Logger.logError(TAG, "EVENT_UI_SHOW_GET_ROOM_FENS_MONTH");
                            if (roomInfoEntity.getRoom_type() == 2) {
                                updateViewSite(entity.getUsers());
                            } else {
                                updateViewMonth(entity.getUsers());
                            }
                        }
                    }
                });
            }
            if (owner != null) {
                // Daily and monthly charm events go straight to their own lists, whatever the room
                // type.
                EventBus.getInstance().with(EventKeys.EVENT_UI_SHOW_GET_ROOM_CHARM_DAY, CharmListEntity.class).observe(owner, new Observer<CharmListEntity>() {
                    @Override
                    public void onChanged(CharmListEntity entity) {
                        if (entity != null) {
                            Logger.logError(TAG, "EVENT_UI_SHOW_GET_ROOM_FENS_MONTH");
                            updateDayCharmData(entity.getUsers());
                        }
                    }
                });
            }
            if (owner != null) {
                EventBus.getInstance().with(EventKeys.EVENT_UI_SHOW_GET_ROOM_CHARM_MONTH, CharmListEntity.class).observe(owner, new Observer<CharmListEntity>() {
                    @Override
                    public void onChanged(CharmListEntity entity) {
                        if (entity != null) {
                            Logger.logError(TAG, "EVENT_UI_SHOW_GET_ROOM_FENS_MONTH");
                            updateMonCharmData(entity.getUsers());
                        }
                    }
                });
            }

            llLayout = findViewById(R.id.ll_layout);
            slidingTabLayout = findViewById(R.id.slidingTabLayout);
            views = new ArrayList<>();

            // 排行榜切换按钮处理
            tvMonth = findViewById(R.id.tv_month);
            tvSite = findViewById(R.id.tv_site);
            // vp
            vpFens = findViewById(R.id.vp_fens);
            tvMonth.setOnClickListener(this);
            tvSite.setOnClickListener(this);
            // vp中的view
            viewHot = View.inflate(getContext(), R.layout.dialog_room_fens_list, null);
            viewSite = View.inflate(getContext(), R.layout.dialog_room_fens_list, null);
            viewMonth = View.inflate(getContext(), R.layout.dialog_room_fens_list, null);
            dayCharmView = View.inflate(getContext(), R.layout.dialog_room_fens_list, null);
            monCharmView = View.inflate(getContext(), R.layout.dialog_room_fens_list, null);
            // vp中的view中的rv
            rvMonth = viewMonth.findViewById(R.id.rv_fens);
            rvHot = viewHot.findViewById(R.id.rv_fens);
            rvSite = viewSite.findViewById(R.id.rv_fens);
            dayCharmRv = dayCharmView.findViewById(R.id.rv_fens);
            monCharmRv = monCharmView.findViewById(R.id.rv_fens);
            // vp中的view中的refresh
            srlSite = viewSite.findViewById(R.id.srl);
            srlHot = viewHot.findViewById(R.id.srl);
            srlMonth = viewMonth.findViewById(R.id.srl);
            dayCharmSrl = dayCharmView.findViewById(R.id.srl);
            monCharmSrl = monCharmView.findViewById(R.id.srl);
            // 设置头部和底部
            srlMonth.setRefreshHeader(new DefaultHeader(getActivity()));
            srlMonth.setRefreshFooter(new DefaultFooter(getActivity()));
            srlSite.setRefreshHeader(new DefaultHeader(getActivity()));
            srlSite.setRefreshFooter(new DefaultFooter(getActivity()));
            srlHot.setRefreshHeader(new DefaultHeader(getActivity()));
            srlHot.setRefreshFooter(new DefaultFooter(getActivity()));
            dayCharmSrl.setRefreshHeader(new DefaultHeader(getActivity()));
            dayCharmSrl.setRefreshFooter(new DefaultFooter(getActivity()));
            monCharmSrl.setRefreshHeader(new DefaultHeader(getActivity()));
            monCharmSrl.setRefreshFooter(new DefaultFooter(getActivity()));
            // 回调监听
            srlMonth.setOnRefreshLoadMoreListener(this);
            srlSite.setOnRefreshLoadMoreListener(this);
            dayCharmSrl.setOnRefreshLoadMoreListener(this);
            monCharmSrl.setOnRefreshLoadMoreListener(this);
            srlHot.setOnRefreshLoadMoreListener(this);

            // 热度榜
            rvHot.setLayoutManager(new LinearLayoutManager(getContext()));
            hotAdapter = new FensItemAdapter(getContext());
            rvHot.setHasFixedSize(true);
            rvHot.setAdapter(hotAdapter);
            // 本场粉丝榜
            rvSite.setLayoutManager(new LinearLayoutManager(getContext()));
            siteAdapter = new FensItemAdapter(getContext());
            rvSite.setHasFixedSize(true);
            rvSite.setAdapter(siteAdapter);
            // 月榜设置
            rvMonth.setLayoutManager(new LinearLayoutManager(getContext()));
            monthAdapter = new FensItemAdapter(getContext());
            rvMonth.setHasFixedSize(true);
            rvMonth.setAdapter(monthAdapter);
            // 本日魅力榜设置
            dayCharmRv.setLayoutManager(new LinearLayoutManager(getContext()));
            dayCharmAdapter = new CharmAdapter(getContext());
            dayCharmRv.setHasFixedSize(true);
            dayCharmRv.setAdapter(dayCharmAdapter);
            // 本月魅力榜
            monCharmRv.setLayoutManager(new LinearLayoutManager(getContext()));
            monCharmAdapter = new CharmAdapter(getContext());
            monCharmRv.setHasFixedSize(true);
            monCharmRv.setAdapter(monCharmAdapter);

            dayCharmAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            monthAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        }

        /**
         * An empty first page shows the no-data placeholder; an empty later page ends paging and
         * leaves the rows as they are. The page counter is left as it is.
         */
        private void showEmptyPage(BaseQuickAdapter<?, ?> adapter, NoDataRecyclerView list, SmartRefreshLayout refresh, int page) {
            if (page == 0) {
                setEmptyView(adapter, list, R.mipmap.ic_status_no_data, "暂无榜单数据~", 0);
                refresh.finishRefresh();
            } else {
                refresh.finishLoadMore();
                refresh.setEnableLoadMore(false);
            }
        }

        /**
         * Fills the monthly list: on page 0 it replaces the rows and turns load more back on, and
         * on a later page it appends. A batch shorter than the page size of 15 means no more
         * pages.
         */
        private void updateViewMonth(List list) {
            if (list.isEmpty()) {
                showEmptyPage(monthAdapter, rvMonth, srlMonth, monthPage);
            } else {
                if (monthPage == 0) {
                    monthAdapter.setNewInstance(list);
                    srlMonth.finishRefresh();
                    srlMonth.setEnableLoadMore(true);
                } else {
                    monthAdapter.addData(list);
                    srlMonth.finishLoadMore();
                }
                // Example: page 0 returns 15 rows, so load more stays on; page 1 returns 7 rows,
                // which are appended, and load more is turned off.
                if (list.size() < 15) {
                    srlMonth.setEnableLoadMore(false);
                }
            }
        }

        // 本月粉丝榜
        private void updateViewRoomFanMonth(List list) {
            if (list.isEmpty()) {
                showEmptyPage(monthAdapter, rvMonth, srlMonth, dayCharmPage);
            } else {
                if (dayCharmPage == 0) {
                    monthAdapter.setNewInstance(list);
                    srlMonth.finishRefresh();
                    srlMonth.setEnableLoadMore(true);
                } else {
                    monthAdapter.addData(list);
                    srlMonth.finishLoadMore();
                }
                if (list.size() < 15) {
                    srlMonth.setEnableLoadMore(false);
                }
            }
        }

        /**
         * Fills the session-fans list with the same rules: replace on sitePage 0, append
         * otherwise, and stop paging on a batch under 15 rows.
         */
        private void updateViewSite(List list) {
            if (list.isEmpty()) {
                showEmptyPage(siteAdapter, rvSite, srlSite, sitePage);
            } else {
                if (sitePage == 0) {
                    siteAdapter.setNewInstance(list);
                    srlSite.finishRefresh();
                    srlSite.setEnableLoadMore(true);
                } else {
                    siteAdapter.addData(list);
                    srlSite.finishLoadMore();
                }
                if (list.size() < 15) {
                    srlSite.setEnableLoadMore(false);
                }
            }
        }

        /**
         * Fills the heat list. It shares sitePage with the session list, so both lists read the
         * same page counter.
         */
        private void updateViewHot(List list) {
            if (list.isEmpty()) {
                showEmptyPage(hotAdapter, rvHot, srlHot, sitePage);
            } else {
                if (sitePage == 0) {
                    hotAdapter.setNewInstance(list);
                    srlHot.finishRefresh();
                    srlHot.setEnableLoadMore(true);
                } else {
                    hotAdapter.addData(list);
                    srlHot.finishLoadMore();
                }
                if (list.size() < 15) {
                    srlHot.setEnableLoadMore(false);
                }
            }
        }

        /**
         * Daily charm list, paged by dayCharmPage with the same replace, append and stop-at-15
         * rules.
         */
        private void updateDayCharmData(List list) {
            if (list.isEmpty()) {
                showEmptyPage(dayCharmAdapter, dayCharmRv, dayCharmSrl, dayCharmPage);
            } else {
                if (dayCharmPage == 0) {
                    dayCharmAdapter.setNewInstance(list);
                    dayCharmSrl.finishRefresh();
                    dayCharmSrl.setEnableLoadMore(true);
                } else {
                    dayCharmAdapter.addData(list);
                    dayCharmSrl.finishLoadMore();
                }
                if (list.size() < 15) {
                    dayCharmSrl.setEnableLoadMore(false);
                }
            }
        }

        /**
         * Monthly charm list, paged by monCharmPage with the same rules.
         */
        private void updateMonCharmData(List list) {
            if (list.isEmpty()) {
                showEmptyPage(monCharmAdapter, monCharmRv, monCharmSrl, monCharmPage);
            } else {
                if (monCharmPage == 0) {
                    monCharmAdapter.setNewInstance(list);
                    monCharmSrl.finishRefresh();
                    monCharmSrl.setEnableLoadMore(true);
                } else {
                    monCharmAdapter.addData(list);
                    monCharmSrl.finishLoadMore();
                }
                if (list.size() < 15) {
                    monCharmSrl.setEnableLoadMore(false);

                }
            }
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        /**
         * The two text buttons map tv_site to page 0 and tv_month to page 1. Setting the ViewPager
         * item also triggers onPageSelected, which restyles the buttons again.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_site) {
                currentPage = 0;
            } else if (v.getId() == R.id.tv_month) {
                currentPage = 1;
            }
            vpFens.setCurrentItem(currentPage);
            changeState();
        }

        /**
         * Highlights whichever of the two buttons matches currentPage and clears the other's
         * background. Any page above 1 leaves both unhighlighted.
         */
        private void changeState() {
            if (currentPage == 1) {
                tvMonth.setTextColor(getColor(R.color.iu_primary_color));
                tvMonth.setBackgroundResource(R.drawable.tab_fens_item_select);
            } else {
                tvMonth.setTextColor(getColor(R.color.room_color_999999));
                tvMonth.setBackgroundResource(0);
            }
            if (currentPage == 0) {
                tvSite.setTextColor(getColor(R.color.iu_primary_color));
                tvSite.setBackgroundResource(R.drawable.tab_fens_item_select);
            } else {
                tvSite.setTextColor(getColor(R.color.room_color_999999));
                tvSite.setBackgroundResource(0);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Keeps currentPage in step with swipes, then redraws the visible rows of the list tied to
         * the new position, passing -1 as the payload. Positions 0 to 3 map to the site, month,
         * day charm and month charm lists by index alone.
         */
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            changeState();
            Logger.logError(TAG, "onPageSelected_____________________" + position);
            if (position == 0) {
                int position1 = ((LinearLayoutManager) rvSite.getLayoutManager()).findFirstVisibleItemPosition();
                int position2 = ((LinearLayoutManager) rvSite.getLayoutManager()).findLastVisibleItemPosition();
                // Example: rows 3 to 8 visible gives a range of 8 - 3 + 1 = 6 items starting at 3.
                // An empty list reports -1 for the first row, and nothing is redrawn.
                if (position1 >= 0) siteAdapter.notifyItemRangeChanged(position1, position2 - position1 + 1, -1);
            } else if (position == 1) {
                int position1 = ((LinearLayoutManager) rvMonth.getLayoutManager()).findFirstVisibleItemPosition();
                int position2 = ((LinearLayoutManager) rvMonth.getLayoutManager()).findLastVisibleItemPosition();
                if (position1 >= 0) monthAdapter.notifyItemRangeChanged(position1, position2 - position1 + 1, -1);
            } else if (position == 2) {
                int position1 = ((LinearLayoutManager) dayCharmRv.getLayoutManager()).findFirstVisibleItemPosition();
                int position2 = ((LinearLayoutManager) dayCharmRv.getLayoutManager()).findLastVisibleItemPosition();
                if (position1 >= 0) dayCharmAdapter.notifyItemRangeChanged(position1, position2 - position1 + 1, -1);
            } else if (position == 3) {
                int position1 = ((LinearLayoutManager) monCharmRv.getLayoutManager()).findFirstVisibleItemPosition();
                int position2 = ((LinearLayoutManager) monCharmRv.getLayoutManager()).findLastVisibleItemPosition();
                if (position1 >= 0) monCharmAdapter.notifyItemRangeChanged(position1, position2 - position1 + 1, -1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        /**
         * A pull to refresh resets only the counter of the current page to 0 and requests 15 rows
         * from the start, so the update method will replace the rows instead of appending.
         */
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            if (currentPage == 0) {
                sitePage = 0;
                roomViewModel.setMicSlot(roomInfoEntity.getRid(), sitePage, 15);
            }
            if (currentPage == 1) {
                monthPage = 0;
                // Rooms of type 2 request the monthly and daily lists through different view-model
                // calls than other rooms; the session and monthly charm requests do not depend on
                // room type.
                if (roomInfoEntity.getRoom_type() == 2) {
                    roomViewModel.setRoomMicChain(roomInfoEntity.getRid(), monthPage, 15);
                } else {
                    roomViewModel.setMicOrder(roomInfoEntity.getRid(), monthPage, 15);
                }
            }
            if (currentPage == 2) {
                dayCharmPage = 0;
                if (roomInfoEntity.getRoom_type() == 2) {
                    roomViewModel.setRoomMicFlow(roomInfoEntity.getRid(), dayCharmPage, 15);
                } else {
                    roomViewModel.setMicLock(roomInfoEntity.getRid(), dayCharmPage, 15);
                }
            }
            if (currentPage == 3) {
                monCharmPage = 0;
                roomViewModel.setMicMute(roomInfoEntity.getRid(), monCharmPage, 15);
            }
        }

        /**
         * Moves the current page's counter forward before requesting. For example, monthPage 2
         * becomes 3, and page 3 of size 15 is requested; the later update appends because the
         * counter is no longer 0.
         */
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            if (currentPage == 0) {
                sitePage++;
                roomViewModel.setMicSlot(roomInfoEntity.getRid(), sitePage, 15);
            }
            if (currentPage == 1) {
                monthPage++;
                if (roomInfoEntity.getRoom_type() == 2) {
                    roomViewModel.setRoomMicChain(roomInfoEntity.getRid(), monthPage, 15);
                } else {
                    roomViewModel.setMicOrder(roomInfoEntity.getRid(), monthPage, 15);
                }
            }
            if (currentPage == 2) {
                dayCharmPage++;
                if (roomInfoEntity.getRoom_type() == 2) {
                    roomViewModel.setRoomMicFlow(roomInfoEntity.getRid(), dayCharmPage, 15);
                } else {
                    roomViewModel.setMicLock(roomInfoEntity.getRid(), dayCharmPage, 15);
                }
            }
            if (currentPage == 3) {
                monCharmPage++;
                roomViewModel.setMicMute(roomInfoEntity.getRid(), monCharmPage, 15);
            }
        }

        /**
         * The cast throws ClassCastException for any view model that is not a RoomViewModel.
         */
        @Override
        public void setViewModel(AbsViewModel absViewModel) {
                this.roomViewModel = (RoomViewModel) absViewModel;
        }

        /**
         * Rebuilds the page set for this room and keeps the entity that the event observers and
         * the request methods read.
         */
        @Override
        public void updateRoomInfo(RoomInfoEntity roomInfoEntity) {
                this.roomInfoEntity = roomInfoEntity;
                boolean isSingHost = roomInfoEntity.isSingedHost();
                // Clearing the list first lets repeated calls rebuild the page set without
                // duplicate pages.
                views.clear();

                if (roomInfoEntity.getRoom_type() == 2) {
                    views.add(viewHot);
                }

                views.add(viewSite);
                views.add(viewMonth);
                // Signed hosts get two extra charm pages, and their tabs switch from equal spacing
                // to a fixed width of 110 so that four or five titles fit.
                if (isSingHost) {
                    views.add(dayCharmView);
                    views.add(monCharmView);
                    slidingTabLayout.setTabSpaceEqual(false);
                    slidingTabLayout.setTabWidth(110);
                } else {
                    slidingTabLayout.setTabSpaceEqual(true);
                    slidingTabLayout.setTabWidth(0);
                }
                // A new adapter is built on every call, so the ViewPager reflects the current list
                // of views.
                listViewPagerAdapter = new RoomListViewPagerAdapter(views);
                vpFens.setAdapter(listViewPagerAdapter);
                // Removing the listener before adding it keeps one registration, however many
                // times this method runs.
                vpFens.removeOnPageChangeListener(this);
                vpFens.addOnPageChangeListener(this);
                // Keeps every page alive so that lists already filled by events are not rebuilt
                // when the user swipes away from them.
                vpFens.setOffscreenPageLimit(views.size());
                if (isSingHost) {
                    // The title count must equal views.size(): 5 for signed hosts in type 2 rooms,
                    // 4 for signed hosts elsewhere.
                    slidingTabLayout.setViewPager(vpFens, roomInfoEntity.getRoom_type() == 2 ? signedVideoTitles : titles);
                } else {
                    if (roomInfoEntity.getRoom_type() == 2) {
                        slidingTabLayout.setViewPager(vpFens, normalVideoTitles);

                        // In a video room, the room owner starts on the session list at position
                        // 1; everyone else starts on the heat list at position 0.
                        if (RoomLiveManager.getInstance().isVideoRoomOwner()) {
                            vpFens.setCurrentItem(1);
                        } else {
                            vpFens.setCurrentItem(0);
                        }
                    } else {
                        slidingTabLayout.setViewPager(vpFens, normalTitles);
                    }
                }
        }

        @Override
        public void resetRoomType(int type) {
        }

        @Override
        public void refresh() {
        }

        /**
         * Does nothing until both setViewModel and updateRoomInfo have run. Otherwise it resets
         * every counter to 0 and requests the first 15 rows of each ranking this room type uses.
         */
        public void setData() {
            if (roomInfoEntity == null) return;
            if (roomViewModel == null) return;
            sitePage = 0;
            monthPage = 0;
            dayCharmPage = 0;
            monCharmPage = 0;

            roomViewModel.setMicSlot(roomInfoEntity.getRid(), sitePage, 15);
            // Type 2 rooms request session, monthly and daily lists but no monthly charm; other
            // rooms request all four.
            if (roomInfoEntity.getRoom_type() == 2) { // 视频房间
                roomViewModel.setRoomMicChain(roomInfoEntity.getRid(), monthPage, 15);
                roomViewModel.setRoomMicFlow(roomInfoEntity.getRid(), dayCharmPage, 15);

                // Moves the video room owner to position 1 again, matching the start page chosen
                // in updateRoomInfo.
                if (RoomLiveManager.getInstance().isVideoRoomOwner()) {
                    vpFens.setCurrentItem(1);
                }
            } else {
                roomViewModel.setMicOrder(roomInfoEntity.getRid(), monthPage, 15);
                roomViewModel.setMicLock(roomInfoEntity.getRid(), dayCharmPage, 15);
                roomViewModel.setMicMute(roomInfoEntity.getRid(), monCharmPage, 15);
            }
        }

    }
}
