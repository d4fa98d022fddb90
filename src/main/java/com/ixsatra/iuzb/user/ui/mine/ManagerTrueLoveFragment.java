/*
 * Shows the signed-in user's own true-love group: a header with head image, name and counts, and a
 * fan list loaded page by page. initView binds the views and then asks the view model for the info
 * and for page 1. The results come back through EventBus observables, registered in
 * onViewModelReady and keyed by the same path strings the view model sends. Scrolling to the
 * bottom raises pageIndex and asks for the next page, which showFansList appends. Renaming goes
 * through an input dialog whose text waits in pendingNickname until the update event arrives.
 */
package com.ixsatra.iuzb.user.ui.mine;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AbstractCommonStateFragment;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveListEntity;
import com.ixsatra.iuzb.common.model.entity.TrueLoveInfoEntity;
import com.ixsatra.iuzb.common.ui.adapter.TrueLoveFensListAdapter;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;

public class ManagerTrueLoveFragment extends AbstractCommonStateFragment<MineViewModel> implements View.OnClickListener {

    private ImageView headImage;

    private ImageView medalImage;


    private TextView groupName;


    private TextView nickName;

    private TextView charmView;

    private TextView updateView;

    private TextView loveCount;

    private TextView fansCount;

    private TextView endorsement;

    private View divider;

    private TextView trueLoveListView;

    private RecyclerView micList;

    private SmartRefreshLayout refreshLayout;

    /**
     * Page number of the fan list, starting at 1; only onLoadMore raises it, and showFansList
     * reads it to tell the first page, which may show the empty state, from later pages, which
     * close the footer.
     */
    private int pageIndex = 1;
    private TrueLoveFensListAdapter fansAdapter;

    /**
     * Name typed in the rename dialog; the update observer shows it only while it is non-empty, so
     * an update event with no rename pending changes nothing.
     */
    private String pendingNickname;

    public static ManagerTrueLoveFragment newInstance() {
        Bundle bundle = new Bundle();
        ManagerTrueLoveFragment instance = new ManagerTrueLoveFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_true_love_manager;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Views are bound before the requests go out because the observers write into these fields
        // when results arrive.
        bindViews();
        requestData();
    }

    private void requestData() {
        // Both requests read the uid of AppGlobalState's current user, so this screen expects a
        // signed-in user.
        mViewModel.loadTrueLoveInfo(AppGlobalState.getCurrentUser().getUid());
        mViewModel.loadFansList(AppGlobalState.getCurrentUser().getUid(), pageIndex);
    }

    private void bindViews() {
        headImage = (ImageView) findView(R.id.iv_head);
        groupName = (TextView) findView(R.id.tv_group_name);
        nickName = (TextView) findView(R.id.tv_nick_name);
        medalImage = (ImageView) findView(R.id.iv_medal);
        endorsement = (TextView) findView(R.id.tv_endorsement);
        loveCount = (TextView) findView(R.id.tv_love);
        fansCount = (TextView) findView(R.id.tv_fens_num);
        charmView = (TextView) findView(R.id.tv_charm);
        divider = findView(R.id.view_line);

        trueLoveListView = (TextView) findView(R.id.tv_true_love_list);
        micList = (RecyclerView) findView(R.id.rv_mic_list);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srf);
        updateView = (TextView) findView(R.id.tv_update);
        updateView.setOnClickListener(this);
        charmView.setOnClickListener(this);

        refreshLayout.setRefreshFooter(new DefaultFooter(getActivity()));
        fansAdapter = new TrueLoveFensListAdapter();
        micList.setLayoutManager(new LinearLayoutManager(getActivity()));
        micList.setAdapter(fansAdapter);
        // Pull-down refresh is off; the layout is used only for its load-more footer.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            onLoadMore(layout);
        });

    }

    /**
     * 加载更多
     */
    private void onLoadMore(RefreshLayout layout) {
        pageIndex++;
        mViewModel.loadFansList(AppGlobalState.getCurrentUser().getUid(), pageIndex);
        // Schedules the footer to close as unsuccessful after 10000 ms; showFansList closes it as
        // successful sooner when the next page arrives.
        refreshLayout.finishLoadMore(10000, false, false);
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        // Observers are bound to this fragment's lifecycle, and each key matches the path string
        // MineViewModel passes with the request.
        EventBus.getInstance().getEventObservable("v1/user/truelove/info", TrueLoveInfoEntity.class).observe(this, new Observer<TrueLoveInfoEntity>() {
            @Override
            public void onChanged(TrueLoveInfoEntity entity) {
                showInfo(entity);
            }
        });
        EventBus.getInstance().getEventObservable("v1/user/truelove/fanslist", IuTrueLoveListEntity.class).observe(this, new Observer<IuTrueLoveListEntity>() {
            @Override
            public void onChanged(IuTrueLoveListEntity entity) {
                showFansList(entity);
            }
        });

        EventBus.getInstance().getEventObservable("v1/user/truelove/update", BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                // A null response or an empty pending name leaves the shown name as it is.
                if (baseResponse != null && !TextUtils.isEmpty(pendingNickname)) {
                    ToastUtils.showShort("");
                    nickName.setText(pendingNickname);
                }
            }
        });
    }

    private void showFansList(IuTrueLoveListEntity entity) {
        // Page 1 comes from initView rather than from the footer, so only later pages close the
        // footer here.
        if (pageIndex > 1) {
            refreshLayout.finishLoadMore(true);
        }
        // An empty first page hides the list title, shows the empty-state view and turns load-more
        // off; an empty later page only returns, leaving the loaded rows as they are.
        if (ObjectUtils.isEmpty(entity.getTrue_love_fans())) {
            if (pageIndex == 1) {
                trueLoveListView.setVisibility(View.GONE);
                showNoData(fansAdapter, micList, "你还没有真爱粉噢~", 0);
                refreshLayout.setEnableLoadMore(false);
            }
            return;
        }
        entity.updateBadge();
        refreshLayout.setEnableLoadMore(true);
        trueLoveListView.setVisibility(View.VISIBLE);
        // addData appends, so rows accumulate page after page, e.g. two pages of ten fans each
        // give twenty rows.
        fansAdapter.addData(entity.getTrue_love_fans());
    }


    private void showInfo(TrueLoveInfoEntity entity) {
        // Head image, name and points are each set only when the entity's value is non-empty, so a
        // blank field keeps what the layout already shows; the fan count is always written.
        if (!TextUtils.isEmpty(entity.getAnchor_headimage())) {
            ImageLoader.getInstance().loadGif(getActivity(), entity.getAnchor_headimage(), headImage);
        }
        if (!TextUtils.isEmpty(entity.getAnchor_nickname())) {
            nickName.setText(entity.getBadge());
        }
        if (!TextUtils.isEmpty(entity.getPoints())) {
            String semantic1 = "" + entity.getPoints();
            SpannableStringBuilder builder = UiUtils.highlightText(getContext(), semantic1, entity.getPoints(), R.color.iu_primary_color);
            loveCount.setText(builder);
        }

        String semantic2 = "" + entity.getFans();
        // The highlighted part is the whole text: a fan count of 12 gives the text "12" with "12"
        // as the part to highlight.
        SpannableStringBuilder builder2 = UiUtils.highlightText(getContext(), semantic2, entity.getFans() + "", R.color.iu_primary_color);
        fansCount.setText(builder2);
    }

    @Override
    public void onRetry2() {

    }

    @Override
    public void onClick(View v) {
        // Repeated taps within ClickUtils' fast-click window are dropped.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (v.getId() == R.id.tv_update) {
            // Auto-dismiss is off, so each listener below closes the dialog itself.
            new TwoButtonMessageDialog.Builder(getActivity())
                    .setTitle((CharSequence) null)
                    .setInputMode(true)
                    .setMessage("")
                    .setCancelText("")
                    .setConfirmText("")
                    .setAutoDismiss(false)
                    .setTextListener(new TwoButtonMessageDialog.TextConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog, String content) {
                            // The name is kept before the request so the update observer can show
                            // it once the response arrives.
                            pendingNickname = content;
                            mViewModel.updateTrueLoveName(AppGlobalState.getCurrentUser().getUid(), content);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (v.getId() == R.id.tv_charm) {
            CcRouter.startCharmActivity(AppGlobalState.getCurrentUser().getUid());
        }
    }
}
