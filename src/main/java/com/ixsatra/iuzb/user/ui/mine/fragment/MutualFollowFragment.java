/*
 * Shows a paged list of mutual-follow users, lets the user pick one of them, and asks
 * StoreViewModel to send the item identified by dressId to that user's uid. The arguments supply
 * dressId and type. initView builds the list and the refresh layout, shows the balance and starts
 * loading page 1. onViewModelReady subscribes to EventBus channels, so list pages, error codes and
 * balance updates all arrive as events. The page number and the selection state are shared by
 * refresh, load-more, item clicks and the send button.
 */
package com.ixsatra.iuzb.user.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.Utils;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.DefaultHeader;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DressBuyEntity;
import com.ixsatra.iuzb.user.model.entity.MutualFollowBean;
import com.ixsatra.iuzb.user.model.entity.MutualFollowEntity;
import com.ixsatra.iuzb.user.ui.mine.adapter.MutualFollowAdapter;
import com.ixsatra.iuzb.user.ui.pay.WalletActivity;
import com.ixsatra.iuzb.user.ui.vm.StoreViewModel;
import com.ixsatra.user.utils.EventKeys;

import java.util.List;

/**
 * 互关
 */
public class MutualFollowFragment extends AbsLifecycleFragment<StoreViewModel> implements OnItemClickListener, OnRefreshLoadMoreListener {
    /**
     * Argument key for the item id read in handleArguments; newInstance puts nothing in its
     * Bundle, so dressId and type stay 0 unless the caller adds these keys.
     */
    public static final String dressKey = "key_dress";
    private long dressId;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private MutualFollowAdapter adapter;
    /**
     * Page requested next; it is overwritten by the page number echoed back in each
     * MutualFollowEntity.
     */
    private int page = 1;
    /**
     * A value of 2 selects the diamond icon and gold balance, and any other value selects the
     * money balance.
     */
    private int type;
    private ImageView iconView;
    private TextView diamondCountView;
    private TextView goldCountView;

    // 点击的position
    private int selectedPosition = -1;

    // key
    private String frameKey = "sendOrBuyFrameKey";

    // bean
    private MutualFollowBean selectedBean;

    public static MutualFollowFragment newInstance() {
        Bundle args = new Bundle();
        MutualFollowFragment fragment = new MutualFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mutaual_follow;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // With no Bundle, dressId and type keep their default 0, which means money mode.
        if (arguments != null) {
            dressId = arguments.getLong(dressKey);
            type = arguments.getInt("type");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        iconView = (ImageView) findView(R.id.icon_ub);
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; the first page is filled in when the categoryTag event
        // arrives.
        adapter = new MutualFollowAdapter(R.layout.item_mutual_follow, null);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        DefaultFooter footer = new DefaultFooter(getContext());
        smartRefreshLayout.setRefreshFooter(footer);
        DefaultHeader defaultHeader = new DefaultHeader(getContext());
        smartRefreshLayout.setRefreshHeader(defaultHeader);
        adapter.setOnItemClickListener(this);
        findView(R.id.iv_iubar_left_btn).setOnClickListener(view -> onBackClicked(view));
        diamondCountView = (TextView) findView(R.id.diamondCount);
        goldCountView = (TextView) findView(R.id.goldCount);
        findView(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGift();
            }
        });
        TextView title = (TextView) findView(R.id.tv_iubar_title);
        title.setText("选择赠送");
        // Besides drawing the balance, refreshBalance starts the first list request, so the list
        // load depends on this call.
        refreshBalance();
    }

    private void onBackClicked(View view) {
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void refreshBalance() {
        // For example, type 2 shows icon_zhuanshi with getGold(), while type 1 or 0 shows icon_ub
        // with getMoney().
        if (type == 2) {
            iconView.setBackgroundResource(R.mipmap.icon_zhuanshi);
            goldCountView.setText(Utils.Companion.formatNumber(AppGlobalState.getCurrentUser().getGold()));
        } else {
            iconView.setBackgroundResource(R.mipmap.icon_ub);
            goldCountView.setText(Utils.Companion.formatNumber(AppGlobalState.getCurrentUser().getMoney()));
        }
        // page is still 1 here, so this loads the first page.
        mViewModel.loadCategory(page);
    }

    @Override
    protected void onViewModelReady() {
        // Observers are tied to this fragment's lifecycle, so events are delivered only while it
        // is active.
        EventBus.get().with(mViewModel.categoryTag, MutualFollowEntity.class).observe(this, mutualFollowEntity -> {
            showMutualFollowList(mutualFollowEntity);
        });
        EventBus.get().with(EventKeys.REQUEST_ERROR_CODE, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                handleErrorCode(code);
            }

            public void handleErrorCode(Integer code) {
                // Only this code opens the recharge dialog; every other error code is ignored by
                // this observer.
                if (code == 4001306) {
                    new TwoButtonMessageDialog.Builder(getActivity())
                            .setCancelText("取消")
                            .setConfirmText("去充值")
                            .setMessage("你的金币余额不足")
                            .setListener(new TwoButtonMessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    WalletActivity.Companion.start(getContext());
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
        EventBus.get().with(EventKeys.DRESS_BUY_RESULT, DressBuyEntity.class).observe(this, dressBuyDto -> {
            showBalanceAfterBuy(dressBuyDto);
        });
        EventBus.get().with(EventNames.GOLD_BALANCE, Long.class).observe(this, balance -> {
            showGoldBalance(balance);
        });
    }

    private void showMutualFollowList(MutualFollowEntity mutualFollowEntity) {
        if (mutualFollowEntity != null) {
            // The page is taken from the response, so a later onLoadMore increments from the
            // server's page.
            page = mutualFollowEntity.getPage();
            List<MutualFollowBean> beans = mutualFollowEntity.getList();
            // An empty result stops the refresh animation and turns off load-more. Only on page 1
            // are the list and the selection cleared, so a later empty page keeps the rows already
            // shown.
            if (ObjectUtils.isEmpty(beans)) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.setEnableLoadMore(false);
                if (page == 1) {
                    selectedPosition = -1;
                    selectedBean = null;
                    adapter.setNewInstance(beans);
                }
                return;
            }
            // A short page is treated as the last one; for example, 12 items with a pageSize of 20
            // are shown and load-more is then disabled.
            if (beans.size() < mutualFollowEntity.getPageSize()) {
                smartRefreshLayout.setEnableLoadMore(false);
            }
            // The first page replaces the data and clears the selection, because the old positions
            // no longer match the new rows.
            if (page == 1) {
                smartRefreshLayout.finishRefresh();
                selectedPosition = -1;
                selectedBean = null;
                adapter.setNewInstance(beans);
            } else {
                smartRefreshLayout.finishLoadMore();
                adapter.addData(beans);
            }
        }
    }

    /**
     * 购买后刷新显示数据
     */
    private void showBalanceAfterBuy(DressBuyEntity dressBuyDto) {
        // Picks diamond or money from the purchase result according to type, in the same way
        // refreshBalance picks gold or money from the current user.
        int balance = 0;
        if (type == 2) {
            balance = dressBuyDto.getDiamond();
        } else {
            balance = dressBuyDto.getMoney();
        }
        goldCountView.setText(Utils.Companion.formatNumber(balance));
    }

    private void showGoldBalance(Long balance) {
        // A GOLD_BALANCE event replaces the shown balance whatever the type.
        goldCountView.setText(Utils.Companion.formatNumber(balance.longValue()));
    }

    /**
     * 加载跟多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, and showMutualFollowList later syncs it with
        // the response.
        page++;
        mViewModel.loadCategory(page);
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response take the page-1 branch, which replaces the list and
        // clears the selection.
        page = 1;
        mViewModel.loadCategory(page);
    }

    /**
     * 赠送
     */
    private void sendGift() {
        // A selection must exist; it is set in onItemClick and cleared on deselect or when page 1
        // reloads.
        if (selectedBean == null) {
            ToastUtils.showShort("请选择要赠送的人");
            return;
        }
        // Passes the item id, the selected user's uid and frameKey to the view model.
        mViewModel.updateGoodsCount(dressId, selectedBean.getUid(), frameKey);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).
                statusBarDarkFont(false).statusBarColor(R.color.iu_color_primary).init();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single-select toggle with three cases: with nothing selected, the tapped row is checked;
        // with another row selected, the old row is unchecked and the tapped row is checked;
        // tapping the selected row unchecks it and clears the selection.
        if (selectedPosition == -1) {
            selectedBean = (MutualFollowBean) adapter.getData().get(position);
            selectedBean.setChecked(true);
            selectedPosition = position;
            adapter.notifyItemChanged(position);
        } else if (selectedPosition != position) {
            // selectedBean briefly points at the previous row only to uncheck it. For example,
            // with row 2 selected and row 5 tapped, row 2 is unchecked and redrawn, then row 5 is
            // checked and selectedPosition becomes 5.
            selectedBean = (MutualFollowBean) adapter.getData().get(selectedPosition);
            selectedBean.setChecked(false);
            adapter.notifyItemChanged(selectedPosition);
            selectedPosition = position;
            selectedBean = (MutualFollowBean) adapter.getData().get(selectedPosition);
            selectedBean.setChecked(true);
            adapter.notifyItemChanged(selectedPosition);
        } else {
            // The tapped row is already selected, so it is unchecked and redrawn, and both
            // selection fields are reset to their empty state.
            selectedBean = (MutualFollowBean) adapter.getData().get(selectedPosition);
            selectedBean.setChecked(false);
            adapter.notifyItemChanged(selectedPosition);
            selectedPosition = -1;
            selectedBean = null;
        }
    }
}
