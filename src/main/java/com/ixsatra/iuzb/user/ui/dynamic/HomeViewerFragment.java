/*
 * Shows a paged list of visitors with pull-to-refresh and load-more, and opens a visitor's user
 * info page when a row is tapped. initView builds the title bar, refresh layout and list, then
 * asks the view model for page 1. Results do not come back from that call. They arrive on the
 * event bus under VISIT_LIST_RESULT, are kept in visitList, and are shown 150 ms later by a posted
 * runnable. pageIndex is shared state: refresh sets it to 1, load-more increments it, and
 * showViewers reads it to choose between replacing and appending rows and which refresh state to
 * finish.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.DefaultHeader;
import com.ixsatra.iuzb.common.widget.NoDataFragmeLayout;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.HomeViewerEntity;
import com.ixsatra.iuzb.user.model.entity.response.VisitListRespData;
import com.ixsatra.iuzb.user.ui.dynamic.adapter.HomeViewerAdapter;
import com.ixsatra.user.utils.EventKeys;
import com.ixsatra.user.utils.LoadingUtils;
import com.ixsatra.iuzb.user.widget.FollowSmartRefreshLayout;

import java.util.List;

public class HomeViewerFragment extends AbsLifecycleFragment<HomeViewerViewModel> implements View.OnClickListener {

    /**
     * Page number sent with each request; showViewers treats 1 as the first page and replaces the
     * list, and anything above 1 as an appended page.
     */
    private int pageIndex = 1;

    private FollowSmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeViewerAdapter adapter;
    private ImageView loadView;
    private NoDataFragmeLayout noDataLayout;
    /**
     * Latest list received from the event bus, held here until updateRunnable passes it to
     * showViewers.
     */
    private List<HomeViewerEntity> visitList;
    /**
     * One bundle shared by all row clicks; each click overwrites the same three keys before
     * starting the page.
     */
    private Bundle args = new Bundle();

    @Override
    public int getLayoutId() {
        return R.layout.vv_user_home_viewer_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar();
        initRefreshLayout();
        initRecyclerView();
        // Requests page 1; the result reaches this fragment through the observer registered in
        // onViewModelReady.
        loadData();
    }

    private void loadData() {
        mViewModel.loadVisitList(pageIndex);
    }

    private void initTitleBar() {
        ((TextView) this.findView(R.id.tv_iubar_title)).setText("访客列表");
        this.findView(R.id.iv_iubar_left_btn).setOnClickListener(this);
    }

    private void initRecyclerView() {
        loadView = (ImageView) this.findView(R.id.iv_load);
        loadView.setAnimation(LoadingUtils.createAnimation(getActivity()));
        noDataLayout = (NoDataFragmeLayout) this.findView(R.id.no_data_rl);

        recyclerView = (RecyclerView) this.findView(R.id.rv_viewer_list);
        adapter = new HomeViewerAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.home_viewer_item_diliver_shape));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops taps that ClickUtils judges too quick, so a double tap opens the page
                // once.
                if (ClickUtils.isFastClick(view)) {
                    return;
                }

                // Uses the typed field rather than the listener parameter, so getData yields
                // HomeViewerEntity items with getUid.
                args.putLong("user_id", HomeViewerFragment.this.adapter.getData().get(position).getUid());
                args.putInt("statisticsType", StatEventKeys.VISIT_EVENT_ID);
                args.putString("statisticsParam", "");
                SubPageActivity.startSubPageActivity(getActivity(), IuUserInfoFragment.class, args);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Same fast-click guard as the list rows, so a double tap on the back button calls finish
        // once.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        int id = v.getId();

        if (id == R.id.iv_iubar_left_btn) {
            getActivity().finish();
        }
    }

    private void initRefreshLayout() {
        refreshLayout = (FollowSmartRefreshLayout) this.findView(R.id.srl_follow);
        refreshLayout.setRefreshHeader(new DefaultHeader(getActivity()));
        refreshLayout.setRefreshFooter(new DefaultFooter(getActivity()));
        refreshLayout.r(true);
        refreshLayout.s(true);
        refreshLayout.g(false);
        refreshLayout.f(false);

        refreshLayout.setOnRefreshListener(layout -> {
            onRefresh(layout);
        });

        refreshLayout.setOnLoadMoreListener(layout -> {
            onLoadMore(layout);
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Back to the first page so showViewers clears the old rows instead of appending to them.
        pageIndex = 1;
        mViewModel.loadVisitList(pageIndex);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so when data comes back showViewers sees pageIndex above
        // 1 and appends, e.g. after page 1 a load-more asks for page 2.
        pageIndex++;
        mViewModel.loadVisitList(pageIndex);
        // Ends the load-more state after 10000 ms if showViewers has not already ended it with its
        // 500 ms finishLoadMore call.
        this.refreshLayout.finishLoadMore(10000, false, false);
    }

    public void showViewers(List<HomeViewerEntity> resultBeans) {
        loadView.clearAnimation();
        loadView.setVisibility(View.GONE);

        // A null or empty list counts as no data.
        if (resultBeans != null && resultBeans.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // First page: old rows are cleared and the adapter notified before the new rows are
            // added, so a refresh replaces the list.
            if (pageIndex == 1) {
                refreshLayout.finishRefresh(500, true, Boolean.valueOf(false));
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.addData(resultBeans);
            } else if (pageIndex > 1) {
                refreshLayout.finishLoadMore(500, true, false);
                adapter.addData(resultBeans);
            }
        } else {
            // An empty later page ends load-more with the no-more-data flag set, while the rows
            // already shown stay.
            if (pageIndex > 1) {
                refreshLayout.finishLoadMore(500, true, true);
            } else {
                // An empty first page hides the list and shows the no-data layout instead.
                refreshLayout.finishRefresh(500, true, Boolean.valueOf(false));
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        // Bound to this fragment's lifecycle; every VISIT_LIST_RESULT payload is routed to
        // handleVisitData.
        EventBus.get().with(EventKeys.VISIT_LIST_RESULT, VisitListRespData.class).observe(this, visitListRespData -> {
            handleVisitData(visitListRespData);
        });
    }

    private Handler handler = new Handler();
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            showViewers(visitList);
            handler.removeCallbacks(updateRunnable);
        }
    };

    @Override
    public void onDestroyView() {
        // Cancels a pending update so showViewers does not run against views that are being
        // destroyed.
        handler.removeCallbacks(updateRunnable);
        super.onDestroyView();
    }

    private void handleVisitData(VisitListRespData visitListRespData) {
        visitList = visitListRespData.getList();
        // The runnable reads visitList only when it runs, so if another response arrives during
        // the 150 ms delay, the newer list is the one shown.
        handler.postDelayed(updateRunnable, 150);
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(true).statusBarColor(R.color.iu_color_primary).init();
    }
}
