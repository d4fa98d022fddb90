/*
 * Shows the paged notice list and routes taps on it to other screens. The first load waits until
 * the fragment is first visible; pull-to-refresh resets pageIndex to 1 and load-more increments
 * it, and each result list arrives through the observable keyed by the view model's requestKey.
 * Results are held in noticeList and applied 200ms later by hideLoadingTask, which stops the
 * spinner and then replaces the adapter data for page 1, appends it for later pages, or shows the
 * empty layout. As the adapter's NoticeItemListener it records the tapped notice and position so
 * follow events from EventBus can update that row or reload, and several other EventBus events
 * also reload from page 1.
 */
package com.ixsatra.iuzb.message.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.DefaultHeader;
import com.ixsatra.iuzb.common.widget.NoDataFragmeLayout;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.iuzb.message.model.entity.NoticeHistoryEntity;
import com.ixsatra.iuzb.message.third.upush.manager.PushMsgHandleManager;
import com.ixsatra.iuzb.message.ui.listener.NoticeItemListener;

import java.util.List;

public class NoticeListFragment extends AbsLifecycleFragment<NoticeListViewModel> implements View.OnClickListener, NoticeItemListener {

    private static final String emptyTag = "";
    //-----view-----------
    private RecyclerView recyclerView;
    private NoticeListAdapter noticeAdapter;
    private NoDataFragmeLayout emptyLayout;
    private SmartRefreshLayout refreshLayout;
    private ImageView loadingIcon;
    //----request---------
    private int pageIndex = 1;
    /**
     * Latest page returned by the view model, read by hideLoadingTask when it runs.
     */
    private List noticeList;

    /**
     * Set by onItemClick before a follow or unfollow request so the follow event observers know
     * which notice to update.
     */
    private NoticeHistoryEntity selectedNotice = null;

    /**
     * Adapter position of selectedNotice; stays -1 until the first follow tap.
     */
    private int selectedPosition = -1;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_iubar_left_btn) {
            getActivity().finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_notice_list_fragment;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        initToolbar();
        initRefresh();
        PushMsgHandleManager.getInstance().cancelNotificationIds1101And1105(getContext());
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // Loading is deferred to first visibility rather than done in initView.
        requestNotices();
    }

    private void requestNotices() {
        mViewModel.loadNotices(pageIndex);
    }

    private void initToolbar() {
        TextView titleText = (TextView) findView(R.id.tv_iubar_title);
        titleText.setText("");
        findView(R.id.iv_iubar_left_btn).setOnClickListener(this);
    }

    private void initRefresh() {
        emptyLayout = (NoDataFragmeLayout) findView(R.id.no_data_fl);
        refreshLayout = (SmartRefreshLayout) (findView(R.id.srl_notice));

        refreshLayout.setRefreshHeader(new DefaultHeader(getActivity()));
        refreshLayout.setRefreshFooter(new DefaultFooter(getActivity()));

        // 刷新与加载更多的行为开关
        refreshLayout.r(true);
        refreshLayout.s(true);
        refreshLayout.g(false);
        refreshLayout.k(false);
        refreshLayout.f(true);

        // Both callbacks only change pageIndex and request; the response path through
        // hideLoadingTask ends the refresh or load-more animation.
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));

        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));

        recyclerView = (RecyclerView) findView(R.id.rv_notice_list);
        noticeAdapter = new NoticeListAdapter();
        noticeAdapter.setItemListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(noticeAdapter);

        loadingIcon = (ImageView) findView(R.id.iv_load);
        // The spinner keeps rotating until hideLoadingTask clears it on the first result.
        loadingIcon.setAnimation(createLoadingAnimation(getActivity()));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes hideLoadingTask replace the list instead of appending.
        pageIndex = 1;
        mViewModel.loadNotices(pageIndex);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before the request, and hideLoadingTask reads it to decide
        // between appending and ending load-more.
        pageIndex += 1;
        mViewModel.loadNotices(pageIndex);
    }

    /**
     * LinearInterpolator makes the loading animation run at a constant rate.
     */
    public static Animation createLoadingAnimation(Activity context) {
        Animation animation =
                AnimationUtils.loadAnimation(context, com.ixsatra.iuzb.common.R.anim.anim_loading);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();

        // Results come back under the view model's requestKey; each one is stored and shown after
        // a short delay instead of immediately.
        getEventObservable(mViewModel.requestKey, List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(List result) {
                noticeList = result;
                handler.postDelayed(hideLoadingTask, 200);
            }
        });

        EventBus.getInstance().getEvent(EventNames.followResult, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String string) {
                // Any payload other than "-1" counts as a follow and marks the selected notice
                // followed.
                if (!"-1".equals(string)) {
                    selectedNotice.getParams().getFollow_info().setIs_follow(1);
                    // On page 1 the whole list is reloaded; with more pages loaded only the
                    // selected row is notified, so the loaded pages are kept.
                    if (pageIndex == 1) {
                        requestNotices();
                    } else {
                        noticeAdapter.notifyItemChanged(selectedPosition, selectedNotice);
                    }
                    noticeAdapter.notifyDataSetChanged();
                }
            }
        });

        // Same handling as the follow result, triggered by any non-null follow response.
        EventBus.getInstance().getEvent(EventNames.followResponse, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse rsp) {
                if (rsp != null) {
                    selectedNotice.getParams().getFollow_info().setIs_follow(1);
                    if (pageIndex == 1) {
                        requestNotices();
                    } else {
                        noticeAdapter.notifyItemChanged(selectedPosition, selectedNotice);
                    }
                    noticeAdapter.notifyDataSetChanged();
                }
            }
        });

        // Each of these three events resets to page 1 and reloads the list.
        EventBus.getInstance().getEvent(EventNames.uiEvent18, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                pageIndex = 1;
                requestNotices();
            }
        });
        EventBus.getInstance().getEvent(EventNames.uiEvent33, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                pageIndex = 1;
                requestNotices();
            }
        });
        EventBus.getInstance().getEvent(EventNames.uiEvent31, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                pageIndex = 1;
                requestNotices();
            }
        });
    }

    private Handler handler = new Handler();
    /**
     * If two results arrive within 200ms, two runs are pending; the first run removes the second
     * through removeCallbacks, and it already sees the latest noticeList.
     */
    private Runnable hideLoadingTask = new Runnable() {
        @Override
        public void run() {
            loadingIcon.clearAnimation();
            loadingIcon.setVisibility(View.GONE);
            if (noticeList != null && noticeList.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // Page 1 replaces the adapter data; later pages append to what is already shown.
                if (pageIndex == 1) {
                    noticeAdapter.getData().clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                noticeAdapter.addData(noticeList);
            } else {

                if (pageIndex > 1) {
                    // An empty later page ends load-more after 500ms with success and the
                    // no-more-data flag, leaving the loaded rows in place.
                    refreshLayout.finishLoadMore(500, true, true);
                } else {
                    // An empty first page ends the refresh and swaps the list for the empty
                    // layout.
                    refreshLayout.finishRefresh();
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
            handler.removeCallbacks(hideLoadingTask);
        }
    };

    @Override
    public void onItemClick(NoticeHistoryEntity item, int postion) {
        selectedNotice = item;
        selectedPosition = postion;
        // An is_follow of 1 asks for confirmation before unfollowing; otherwise a follow is sent
        // whose result comes back on the followResult event observed above.
        if (item.getIs_follow() == 1) {
            showUnfollowDialog(item.getUser().getFrom_uid());
        } else {
            CcRouter.addFollow(item.getUser().getFrom_uid(), EventNames.followResult, "");
        }
    }

    @Override
    public void onItemMediaClick(NoticeHistoryEntity item) {

        // Invite notices do nothing, follow notices open the sender's profile, and all other types
        // need feed info and must pass checkBlocked before the feed detail opens.
        if (item.getNotice_type() == 5) {
            return;

        } else if (item.getNotice_type() == 1) {
           CcRouter.startPersonDynamic(item.getUser().getFrom_uid(), StatEventKeys.NOTICE_EVENT_ID, "");
           return;
        } else{
            if(item.getParams().getFeed_info() == null){
                return;
            }
        }

        if(!checkBlocked(item)){
            CcRouter.startDynamicDetail(item.getParams().getFeed_info().getFeed_id(), -1, null, -1L);
        }
    }

    @Override
    public void onAvatarClick(NoticeHistoryEntity item) {
        CcRouter.startPersonDynamic(item.getUser().getFrom_uid(), StatEventKeys.NOTICE_EVENT_ID, "");
    }

    @Override
    public void onMediaClick(NoticeHistoryEntity item) {
        if(!checkBlocked(item)){
            CcRouter.startDynamicDetail(item.getParams().getFeed_info().getFeed_id(), -1, null, -1L);
        }
    }

    @Override
    public void onReplyClick(NoticeHistoryEntity item) {
        if(!checkBlocked(item)){
            // Unlike a media tap, a reply opens the feed detail with the sender's nickname and id
            // passed along.
            CcRouter.startDynamicDetail(item.getParams().getFeed_info().getFeed_id(), 1, item.getUser().getFrom_nickname(), item.getUser().getFrom_uid());
        }
    }


    /**
     * Confirming only calls cancelFollow; only the cancel path dismisses the dialog explicitly.
     */
    public void showUnfollowDialog(long userId) {
        new TwoButtonMessageDialog.Builder(getActivity()).setMessage("您确定要取消关注么？")
                .setTextListener(new TwoButtonMessageDialog.TextConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String text) {
                        CcRouter.cancelFollow(userId);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Returns true, after showing a toast, when navigation to the feed should be stopped; deletion
     * flags are checked first, then getIs_black, then getIs_black_from, and the first match
     * decides the message.
     */
    public boolean checkBlocked(NoticeHistoryEntity data){
        if(data.getDynamic_delete()== 1 || data.getDynamic_commont_delete() == 1){
            if(data.getDynamic_delete() == 1){
                ToastUtils.showShort("该动态已删除");
                return true;
            } else if(data.getDynamic_commont_delete() == 1){
                ToastUtils.showShort("该评论已删除");
                return true;
            }
        } else if(data.getIs_black() == 1 || data.getIs_black() == 3){
            ToastUtils.showShort("您已拉黑该用户，不能进行评论及回复");
            return true;
        } else if(data.getIs_black() == 2){
            ToastUtils.showShort("您已被动态发布者拉黑，不能在该动态下评论及回复");
            return true;
        } else if(data.getIs_black_from() == 1 || data.getIs_black_from() == 3){
            ToastUtils.showShort("您已拉黑该用户，不能进行评论及回复");
            return true;
        } else if(data.getIs_black_from() == 2){
            ToastUtils.showShort("您已被该用户拉黑，不能进行评论及回复");
            return true;
        } else {
            return false;
        }
        return false;
    }

    @Override
    public void initImmersionBar() {
        // The status bar takes the primary color with light text, and the layout is padded to fit
        // the system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }


}
