/*
 * Builds a bottom sheet where the user picks a room background from three grid pages (free,
 * featured and owned) and, for featured items, buys one for a chosen duration. A tap only sends a
 * request through RoomViewModel. The visible selection changes when the matching EventBus event
 * arrives, so the click handlers park the tapped index and page in shared fields that the
 * observers read later. Each list marks an item as selected by comparing its id with
 * curRoomInfo.back_id, which keeps the three pages in step after a change. setRoomViewModel must
 * be called before any tap or event reaches the dialog, because every handler dereferences the
 * view model.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingTabLayout;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.EssenceSelectRoomEntity;
import com.ixsatra.iuzb.room.model.entity.RoomBgEntity;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.headview.adapter.EssenceSelectRoomAdapter;
import com.ixsatra.iuzb.room.ui.headview.adapter.MyRoomBgAdapter;
import com.ixsatra.iuzb.room.ui.headview.adapter.RoomBgAdapter;
import com.ixsatra.iuzb.room.ui.headview.adapter.RoomListViewPagerAdapter;
import com.ixsatra.app.room.util.EventKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间背景选择弹窗
 */
public class SelectRoomBgDialog {

    /**
     * This is a bottom dialog with three tabs (free, featured, mine), each a grid page in a
     * ViewPager. Selection and purchase results come back through EventBus observers that are tied
     * to the activity's lifecycle until the dialog is dismissed.
     */
    public static final class Builder
            extends CommonDialogs.DialogBuilder<Builder>
            implements
            View.OnClickListener {


        /**
         * Page titles, in the same order as the pages added to views: index 0 is free, 1 is
         * featured and 2 is owned. posTab and setCurrentItem(1) rely on this order.
         */
        private final String[] mTitles = {
                "免费", "精选", "我的"
        };
        private SlidingTabLayout tabLayout;
        private ViewPager viewpager;
        private List<View> views;
        private View mFreeView;
        private View mSelectedView;
        private View mMyView;
        private RecyclerView mRvFree;
        private RecyclerView mRvSelected;
        private RecyclerView mRvMyView;
        private LinearLayout llRoom;
        private Context mContext;
        private MyRoomBgAdapter mMyRoomBgAdapter;
        private EssenceSelectRoomAdapter mEssenceSelectRoomAdapter;
        private RoomBgAdapter mRvFreeAdapter;
        private final List<EssenceSelectRoomEntity.ListBean> mList = new ArrayList<>();
        /**
         * Null until setRoomViewModel is called.
         */
        private RoomViewModel roomViewModel;
        /**
         * This is the index of the last item clicked on the free or the mine tab; both click
         * handlers write it. The ROOM_BG_SET observer reads it back as an index into the list of
         * the page recorded in posTab when the item was clicked.
         */
        private int pos;
        /**
         * Page of the last tapped item: 0 for free, 2 for owned, and -1 before any tap, in which
         * case a ROOM_BG_SET event changes nothing. It is never reset, so a later event reapplies
         * the same page and pos.
         */
        private int posTab = -1;
        /**
         * Index in the featured list of the item whose get button was last tapped. The ROOM_BG_BUY
         * observer updates the item at this index, and it stays 0 until such a tap.
         */
        private int buyPosition;
        /**
         * Set to the tapped index when the close icon on an owned item is tapped.
         */
        private int deletePosition;
        private RoomListViewPagerAdapter mRoomListViewPagerAdapter;

        /**
         * The content view must be in place before initView looks up the tab layout, pager and
         * container in it; the event observers are registered against the activity before that.
         */
        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_room_select_bg);
            mContext = activity;
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            dataObsever(activity);
            initView();
        }

        /**
         * Inflates the same list layout three times, one per page, and takes each page's
         * RecyclerView by the shared id. All three pages are handed to the pager here, so every
         * adapter exists once the constructor returns.
         */
        private void initView() {

            views = new ArrayList<>();

            tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
            viewpager = (ViewPager) findViewById(R.id.viewpager);

            mFreeView = View.inflate(getContext(), R.layout.dialog_recycler_list, null);
            mSelectedView = View.inflate(getContext(), R.layout.dialog_recycler_list, null);
            mMyView = View.inflate(getContext(), R.layout.dialog_recycler_list, null);

            mRvFree = mFreeView.findViewById(R.id.rv_mic_list);
            mRvSelected = mSelectedView.findViewById(R.id.rv_mic_list);
            mRvMyView = mMyView.findViewById(R.id.rv_mic_list);
            llRoom = findViewById(R.id.ll_room_bg);
            views.add(mFreeView);
            views.add(mSelectedView);
            views.add(mMyView);

            //免费页
            GridLayoutManager freeManger = new GridLayoutManager(getContext(), 3);
            mRvFree.setHasFixedSize(true);
            mRvFree.setLayoutManager(freeManger);
            mRvFreeAdapter = new RoomBgAdapter(getContext());
            mRvFree.setAdapter(mRvFreeAdapter);
            //精选页
            GridLayoutManager ss = new GridLayoutManager(getContext(), 2);
            mRvSelected.setHasFixedSize(true);
            mRvSelected.setLayoutManager(ss);
            // Without an item animator, notifyItemChanged from the duration picker rebinds the
            // cell in place rather than cross-fading it.
            mRvSelected.setItemAnimator(null);
            mEssenceSelectRoomAdapter = new EssenceSelectRoomAdapter();
            mRvSelected.setAdapter(mEssenceSelectRoomAdapter);
            //我的页
            GridLayoutManager my = new GridLayoutManager(getContext(), 2);
            mRvMyView.setHasFixedSize(true);
            mRvMyView.setLayoutManager(my);
            mRvMyView.setItemAnimator(null);
            mMyRoomBgAdapter = new MyRoomBgAdapter();
            mRvMyView.setAdapter(mMyRoomBgAdapter);

            // Only views listed here reach the child click listener below.
            mEssenceSelectRoomAdapter.addChildClickViewIds(R.id.iv_preview, R.id.tv_get_bg,
                    R.id.iv_content, R.id.tv_time, R.id.iv_time, R.id.tv_time_7,
                    R.id.tv_time_15, R.id.tv_time_30);
            mEssenceSelectRoomAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The time label or its arrow toggles the duration picker of that one item open or
                // closed, and only that cell is redrawn.
                if (view.getId() == R.id.iv_time || view.getId() == R.id.tv_time) {
                    Logger.logError("Builder", "onItemChildClick: 2020/8/====" + position);
                    mEssenceSelectRoomAdapter.getData().get(position).setOpen(
                            !mEssenceSelectRoomAdapter.getData().get(position).isOpen());
                    mEssenceSelectRoomAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.tv_time_7) {
                    // The three duration options store index 0, 1 or 2 and close the picker. The
                    // buy branch uses this index into getSkus(), so tapping the 15 day option and
                    // then the get button requests the product id of the sku at index 1.
                    mEssenceSelectRoomAdapter.getData().get(position).setmSelectTimePosition(0);
                    mEssenceSelectRoomAdapter.getData().get(position).setOpen(false);
                    mEssenceSelectRoomAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.tv_time_15) {
                    mEssenceSelectRoomAdapter.getData().get(position).setmSelectTimePosition(1);
                    mEssenceSelectRoomAdapter.getData().get(position).setOpen(false);
                    mEssenceSelectRoomAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.tv_time_30) {
                    mEssenceSelectRoomAdapter.getData().get(position).setmSelectTimePosition(2);
                    mEssenceSelectRoomAdapter.getData().get(position).setOpen(false);
                    mEssenceSelectRoomAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.iv_preview || view.getId() == R.id.iv_content) {
                    //预览
                    new PreviewDialog.Builder(getActivity())
                            .setEssenceSelectRoomEntity(mEssenceSelectRoomAdapter.getData().get(position))
                            .show();
                } else if (view.getId() == R.id.tv_get_bg) {
                    // The get button acts by item type: "3" requests a purchase of the chosen
                    // sku's product id, "1" opens the item's jump URL in a web view or shows a
                    // toast when it has none, and "4" opens the noble store; other types do
                    // nothing. buyPosition is stored first so the ROOM_BG_BUY observer can find
                    // the item.
                    RoomBgEntity.ListBean bean = mEssenceSelectRoomAdapter.getData().get(position);
                    if (bean != null) {
                        buyPosition = position;
                        if ("3".equals(bean.getType())) {
                            bean.getSkus().get(bean.getmSelectTimePosition()).getBack_validity();
                            int id = bean.getSkus().get(bean.getmSelectTimePosition()).getProduct_id();
                            roomViewModel.setRoomGift(id, 0);
                        } else if ("1".equals(bean.getType())) {
                            if (!TextUtils.isEmpty(bean.getJump_url())) {
                                CcRouter.startWebViewActivity(bean.getJump_url(), "");
                            } else {
                                ToastUtils.showShort("活动目前没有进行呢~");
                            }
                        } else if (bean.getType().equals("4")) {
                            CcRouter.startNobleStoreFragment(0);
                        }
                    }
                }
            });
            mMyRoomBgAdapter.addChildClickViewIds(R.id.tv_buy, R.id.iv_close);
            mMyRoomBgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The close icon sends the item's id as a string, plus its index, to setSeatLabel.
                if (view.getId() == R.id.iv_close) {
                    deletePosition = position;
                    roomViewModel.setSeatLabel(mMyRoomBgAdapter.getItem(position).getId() + "", position);
                } else if (view.getId() == R.id.tv_buy) {
                    // Buying a type "3" owned item again switches to the featured page (index 1),
                    // where the purchase happens.
                    if ("3".equals(mMyRoomBgAdapter.getData().get(position).getType())) {
                        //切到精选页购买
                        viewpager.setCurrentItem(1);
                    }
                }
            });

            mRoomListViewPagerAdapter = new RoomListViewPagerAdapter(views);
            // Keeping all three pages alive means their RecyclerViews and adapters are not torn
            // down while the user switches tabs.
            viewpager.setOffscreenPageLimit(views.size());
            viewpager.setAdapter(mRoomListViewPagerAdapter);
            tabLayout.setViewPager(viewpager, mTitles);
            mRvFreeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Fast repeated taps, and taps on the background already in use, are ignored.
                    // Otherwise the index and page are parked for the ROOM_BG_SET observer, and
                    // the request goes out with the id of the currently selected room.
                    if (ClickUtils.isFastClick(view)) {
                        return;
                    }
                    if (mRvFreeAdapter.getData().get(position).isSelect()) {
                        return;
                    }
                    pos = position;
                    posTab = 0;
                    roomViewModel.setSeatState(mRvFreeAdapter.getData().get(position).getId(),
                            RoomManager.getInstance().getSelectedRoom().getRid());
                }
            });
            mMyRoomBgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (ClickUtils.isFastClick(view)) {
                        return;
                    }
                    if (mMyRoomBgAdapter.getData().get(position).isSelect()) {
                        return;
                    }
                    // Same flow as the free page, but with page 2, so the observer reads the owned
                    // list.
                    pos = position;
                    posTab = 2;
                    roomViewModel.setSeatState(mMyRoomBgAdapter.getData().get(position).getId(),
                            RoomManager.getInstance().getSelectedRoom().getRid());
                }
            });

        }

        /**
         * Flags as goBuy only the featured items whose id equals the given id and clears the flag
         * on the rest. It then hands the same list back to the adapter so it redraws.
         */
        private void updateRoomBgUI(int id) {
            for (RoomBgEntity.ListBean bean : mEssenceSelectRoomAdapter.getData()) {
                if (bean.getId() == id) {
                    bean.setGoBuy(true);
                } else {
                    bean.setGoBuy(false);
                }
            }
            mEssenceSelectRoomAdapter.setNewInstance(mEssenceSelectRoomAdapter.getData());
        }


        /**
         * Routes taps on the three duration options inside the given view to onClick.
         */
        private void handleOnClick(View view) {
            view.findViewById(R.id.tv_time_7).setOnClickListener(this);
            //点击选中15天
            view.findViewById(R.id.tv_time_15).setOnClickListener(this);
            //点击选中30天
            view.findViewById(R.id.tv_time_30).setOnClickListener(this);
        }

        /**
         * If the activity can't serve as a lifecycle owner, no observer is registered and the
         * dialog never reacts to events. untilDismissed narrows the owner so the observers stop
         * once the dialog is dismissed.
         */
        private void dataObsever(FragmentActivity activity) {
            LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(activity);
            if (null != lifecycleOwner) {
                lifecycleOwner = untilDismissed(lifecycleOwner);
                EventBus.getInstance().with(EventKeys.ROOM_BG_LIST, RoomBgEntity.class).observe(lifecycleOwner, new Observer<RoomBgEntity>() {
                    @Override
                    public void onChanged(@Nullable RoomBgEntity entity) {
                        //免费背景和主题
                        if (null != entity && entity.getList().size() > 0) {
                            setRoomBg(entity.getList());
                        }
                        //精选房间背景和主题
                        if (null != entity && entity.getHot().size() > 0) {
                            setEssenceSelectRoomRoomBg(entity.getHot());
                        }
                        //我的房间背景和主题
                        if (null != entity && entity.getMine().size() > 0) {
                            setMyRoomViewBg(entity.getMine());
                        } else {
                            setEmptyView(mMyRoomBgAdapter, mRvMyView, "暂无已购背景哦，快去挑选吧~", 0);
                        }
                    }
                });

                // The response body is not read; the change is applied from pos and posTab.
                // Example: a tap on the fifth free item, with id 12, sets pos 4 and posTab 0. When
                // this fires, back_id becomes 12, every free item is cleared and item 4 is marked.
                // The owned and featured lists are then re-marked, so any item with id 12 there is
                // selected as well.
                EventBus.getInstance().with(EventKeys.ROOM_BG_SET, BaseResponse.class).observe(lifecycleOwner, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(@Nullable BaseResponse response) {
                        //设置房间背景
                        if (posTab == 0) {
                            for (RoomBgEntity.ListBean bean : mRvFreeAdapter.getData()) {
                                bean.setSelect(false);
                            }
                            // curRoomInfo is written before the other lists are refreshed because
                            // those refreshes select by back_id.
                            roomViewModel.curRoomInfo.back_id = mRvFreeAdapter.getData().get(pos).getId();
                            roomViewModel.curRoomInfo.back_ext = mRvFreeAdapter.getData().get(pos).getImg_extend();
                            mRvFreeAdapter.getData().get(pos).setSelect(true);
                            mRvFreeAdapter.notifyDataSetChanged();
                            setMyRoomViewBg(mMyRoomBgAdapter.getData());
                            setEssenceSelectRoomRoomBg(mEssenceSelectRoomAdapter.getData());
                        } else if (posTab == 2) {
                            for (RoomBgEntity.ListBean bean : mMyRoomBgAdapter.getData()) {
                                bean.setSelect(false);
                            }
                            // Same steps against the owned list. pos indexes that list as it
                            // stands when the event arrives, which may differ from the list that
                            // was tapped if a ROOM_BG_LIST event replaced it in between.
                            roomViewModel.curRoomInfo.back_id = mMyRoomBgAdapter.getData().get(pos).getId();
                            roomViewModel.curRoomInfo.back_ext = mMyRoomBgAdapter.getData().get(pos).getImg_extend();
                            mMyRoomBgAdapter.getData().get(pos).setSelect(true);
                            mMyRoomBgAdapter.notifyDataSetChanged();
                            setRoomBg(mRvFreeAdapter.getData());
                            setEssenceSelectRoomRoomBg(mEssenceSelectRoomAdapter.getData());
                        }
                    }
                });

                // Codes: 0 marks the item at buyPosition as owned, redraws it and calls clearMics.
                // 1 only calls clearMics. -1 shows a dialog that can lead to the wallet for
                // recharge. Any other value does nothing.
                EventBus.getInstance().with(EventKeys.ROOM_BG_BUY, Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer error) {
                        RoomBgEntity.ListBean mListBean = mEssenceSelectRoomAdapter.getData().get(buyPosition);
                        if (error == 0) {
                            //购买成功，更新列表
                            mListBean.setIs_has(1);
                            mEssenceSelectRoomAdapter.notifyItemChanged(buyPosition);
                            roomViewModel.clearMics();
                        } else if (error == 1) {
                            roomViewModel.clearMics();
                        } else if (error == -1) {
                            //金币余额不足
                            new TwoButtonMessageDialog.Builder(getActivity())
                                    .setCancelText("取消")
                                    .setConfirmText("去充值")
                                    .setMessage("你的金币余额不足")
                                    .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            //打开充值
                                            CcRouter.startWalletActivity();
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    }
                });

                // Any change result, whatever its value, leads to clearMics.
                EventBus.getInstance().with(EventKeys.ROOM_BG_CHANGED, Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer err) {
                        roomViewModel.clearMics();
                    }
                });
            }
        }

        /**
         * Marks as selected every item whose id equals the room's current back_id and clears the
         * rest, then gives the list to the free adapter. If no id matches, nothing shows as
         * selected. The two methods below do the same for the owned and featured adapters.
         */
        private void setRoomBg(List<RoomBgEntity.ListBean> data) {
            for (RoomBgEntity.ListBean bean : data) {
                if (bean.getId() == roomViewModel.curRoomInfo.back_id) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
            mRvFreeAdapter.setNewInstance(data);
            mRvFreeAdapter.notifyDataSetChanged();
        }

        private void setMyRoomViewBg(List<RoomBgEntity.ListBean> data) {
            for (RoomBgEntity.ListBean bean : data) {
                if (bean.getId() == roomViewModel.curRoomInfo.back_id) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
            mMyRoomBgAdapter.setNewInstance(data);
            mMyRoomBgAdapter.notifyDataSetChanged();
        }

        private void setEssenceSelectRoomRoomBg(List<RoomBgEntity.ListBean> data) {
            for (RoomBgEntity.ListBean bean : data) {
                if (bean.getId() == roomViewModel.curRoomInfo.back_id) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
            mEssenceSelectRoomAdapter.setNewInstance(data);
            mEssenceSelectRoomAdapter.notifyDataSetChanged();
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        /**
         * Every click handler and observer uses the view model, so this must run before the dialog
         * takes taps or events. It also calls clearMics right away.
         */
        public void setRoomViewModel(RoomViewModel roomViewModel) {
            this.roomViewModel = roomViewModel;
            roomViewModel.clearMics();
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_time_7 || view.getId() == R.id.tv_time_15) {

            } else if (view.getId() == R.id.tv_time_30) {

            }
        }

        /**
         * Builds a view from the no-result layout with a fixed message and returns a new view on
         * each call.
         */
        public View getEmptyView() {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_dynamic_no_result_layout, null, false);
            TextView tvEmpty = emptyView.findViewById(com.ixsatra.iuzb.common.R.id.tv_no_title);
            tvEmpty.setText("暂无评论呢，快来夸夸Ta吧~");
            return emptyView;
        }


    }
}
