/*
 * Shows a vertical list in a SmartRefreshLayout where pull-to-refresh is off and load-more is on.
 * initView fills the adapter with 30 copies of one string. Load-more and tab selection each ask
 * the view model for the rank list. The result on mViewModel.rankTag only stops the refresh and
 * load-more indicators. refreshVisibleItems rebinds just the rows currently on screen.
 */
package com.ixsatra.iuzb.user.ui.mine.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DressCategory;
import com.ixsatra.iuzb.user.model.entity.DressEntity;
import com.ixsatra.iuzb.user.ui.mine.adapter.DressAdapter;
import com.ixsatra.iuzb.user.ui.mine.adapter.ZuojiaAdapter;
import com.ixsatra.iuzb.user.ui.vm.StoreViewModel;

import java.util.ArrayList;
import java.util.List;

public class ZuojiaFragment extends AbsLifecycleFragment<StoreViewModel> implements OnLoadMoreListener, DressAdapter.TabListener {
    public int type;
    /**
     * The same key name is used by UserDressCategoryFragment, each with its own Bundle.
     */
    public static String KEY_TYPE = "key_type";

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ZuojiaAdapter adapter;

    /**
     * page and hasMore are written only by onTabSelected, and hasMore is read in onLoadMore.
     */
    private final List<DressEntity> dataList = new ArrayList<>();
    private int page = 0;
    private boolean hasMore = true;

    public static ZuojiaFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        ZuojiaFragment fragment = new ZuojiaFragment();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zuojia;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        type = bundle.getInt(KEY_TYPE);
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        Logger.logError("------SELECT_2----");
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ZuojiaAdapter(R.layout.item_zuojia_list, null, type);
        recyclerView.setAdapter(adapter);
        // With refresh off, only the load-more gesture reaches onLoadMore, and DefaultFooter shows
        // progress until finishLoadMore runs in the rankTag observer.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new DefaultFooter(getContext()));
        refreshLayout.setOnLoadMoreListener(this);
        loadMockData();
    }

    @Override
    protected void onViewModelReady() {
        // Each result stops both indicators, whichever gesture started the fetch.
        EventBus.get().with(mViewModel.rankTag, DressCategory.class).observe(this, new Observer<DressCategory>() {
            @Override
            public void onChanged(DressCategory category) {
                // Every result ends the pending refresh or load-more. Non-null results leave the
                // list as it is.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Both branches call fetchRankList, so hasMore does not change what is fetched.
        if (hasMore) {
            mViewModel.fetchRankList();
        } else {
            mViewModel.fetchRankList();
        }
    }

    @Override
    public void onTabSelected(boolean bubbleType) {
        // Example: true gives hasMore true and page 0, while false gives hasMore false and page 1.
        hasMore = bubbleType;
        page = 0;
        if (!bubbleType) {
            page = 1;
        }

        mViewModel.fetchRankList();

    }

    public void refreshVisibleItems() {
        if (recyclerView != null) {
            // The cast relies on the LinearLayoutManager set in initView.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // 仅刷新可见项
            adapter.notifyItemRangeChanged(firstVisibleItemPosition, lastVisibleItemPosition - firstVisibleItemPosition + 1, -1);

        }
    }

    private void loadMockData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            list.add("data:");
        }
        // The adapter gets a list of String, and it replaces whatever the adapter held.
        adapter.setNewInstance(list);
    }
}
