/*
 * Shows the true-love group of the current host: header info, intimacy value, fan count and a
 * paged fans list with pull-to-refresh and load-more. Requests go through the RoomViewModel given
 * to setViewModel. Every response comes back as an EventBus event observed in the constructor:
 * TRUE_LOVE_INFO fills the header, the fans-list key fills the list, and the update key confirms a
 * group rename. mPage and isRefresh are written just before each list request and tell the list
 * handler whether to replace or append the returned page.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveFansEntity;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveListEntity;
import com.ixsatra.iuzb.common.model.entity.TrueLoveInfoEntity;
import com.ixsatra.iuzb.common.ui.adapter.TrueLoveFensListAdapter;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.DefaultHeader;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.ui.RoomNavigator;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.callback.RoomControl;
import com.ixsatra.app.room.util.EventKeys;

import java.util.List;

public class TrueLoveHostDialog {
    public static final class Builder extends CommonDialogs.DialogBuilder<Builder> implements View.OnClickListener, OnRefreshLoadMoreListener, RoomControl {

        /**
         * 分页大小
         */
        public static final int PAGE_SIZE = 10;

        private final TextView mTvLove, mTvUpdate, mTvCharm, mTvRank;
        /**
         * Help page address built from the API prefix and opened by the tips icon.
         */
        public static final String URL = ApiConstants.API_PREFIX+"mobileapp/#/truelovegroup";
        private final TextView mTvNickName;
        private final RecyclerView mRvList;
        private final TextView mTvFensNum;
        private final ImageView mIvHead, mIvMedal, mIvTips;
        private final FragmentActivity mContext;

        /**
         * 1-based page of the fans list last requested. refreshData resets it to 1 and
         * loadMoreData increments it before requesting.
         */
        private int mPage = 1;

        /**
         * True when the pending list response comes from pull-to-refresh. updateData then replaces
         * the list rather than appending, and finishes the matching indicator.
         */
        private boolean isRefresh = true;
        /**
         * 刷新加载布局
         */
        private final SmartRefreshLayout mSmartRefreshLayout;
        /**
         * 粉丝adapter
         */
        private final TrueLoveFensListAdapter mAdapter;
        private RoomViewModel roomViewModel;
private RoomInfoEntity mRoomInfoEntity;
        /**
         * Last name entered in the rename dialog, kept so the update observer can show it once the
         * server responds.
         */
        private String mEdText;

        public Builder(FragmentActivity context) {
            super(context);
            mContext = context;
            setContentView(R.layout.dialog_true_love_host_list);

            mIvHead = findViewById(R.id.iv_head);
            mTvNickName = findViewById(R.id.tv_nick_name);
            mTvUpdate = findViewById(R.id.tv_update);
            mIvMedal = findViewById(R.id.iv_medal);
            mTvLove = findViewById(R.id.tv_love);
            mTvFensNum = findViewById(R.id.tv_fens_num);
            mTvCharm = findViewById(R.id.tv_charm);
            mTvRank = findViewById(R.id.tv_rank);
            mRvList = findViewById(R.id.rv_mic_list);
            mSmartRefreshLayout = findViewById(R.id.srf);
            mIvTips = findViewById(R.id.iv_tips);
            mTvUpdate.setOnClickListener(this);
            mSmartRefreshLayout.setRefreshFooter(new DefaultFooter(getActivity()));
            mSmartRefreshLayout.setRefreshHeader(new DefaultHeader(getActivity()));
            mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
            mAdapter = new TrueLoveFensListAdapter();
            mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvList.setAdapter(mAdapter);

            mIvTips.setOnClickListener(this);
            mTvCharm.setOnClickListener(this);

            addObserver(context);
        }


        private void addObserver(FragmentActivity context) {
            LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(context);
            // Registration needs a LifecycleOwner derived from the activity; without one, no
            // response reaches this dialog.
            if (lifecycleOwner != null) {
                EventBus.get().with(EventKeys.TRUE_LOVE_INFO, TrueLoveInfoEntity.class).observe(lifecycleOwner, trueLoveInfoEntity -> updateTrueGroupUi(trueLoveInfoEntity));

                // The fans-list and update results use API paths as event keys, so only events
                // posted under these exact strings arrive here.
                EventBus.get().with("v1/user/truelove/fanslist", IuTrueLoveListEntity.class).observe(lifecycleOwner, new Observer<IuTrueLoveListEntity>() {
                    @Override
                    public void onChanged(IuTrueLoveListEntity trueLoveListEntity) {
                        updateData(trueLoveListEntity);
                    }
                });

                EventBus.get().with("v1/user/truelove/update", BaseResponse.class).observe(lifecycleOwner, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse baseResponse) {
                        // The label changes only if a name was entered in this dialog. The success
                        // toast appears for any delivery on this key, including a null one.
                        if (!TextUtils.isEmpty(mEdText)) {
                            mTvNickName.setText(mEdText);
                        }
                        ToastUtils.showShort("修改成功");
                    }
                });
            }
        }

        /**
         * Page 1 replaces the list and re-enables load-more. Later pages append and finish the
         * load-more indicator, and a page shorter than PAGE_SIZE ends paging: for example, 7 items
         * on page 3 disables load-more, so no page 4 is requested.
         */
        private void updateUserList(List<IuTrueLoveFansEntity> gameEntities) {
            if (mPage == 1) {
                mAdapter.setNewInstance(gameEntities);
                mSmartRefreshLayout.setEnableLoadMore(true);
            } else {
                mAdapter.addData(gameEntities);
                //加载更多
                mSmartRefreshLayout.finishLoadMore();
                if (gameEntities.size() < PAGE_SIZE) {
                    //直接加载完毕
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }
            }
        }

        private void updateData(IuTrueLoveListEntity trueLoveListEntity) {
            List<IuTrueLoveFansEntity> gameEntities = trueLoveListEntity.getTrue_love_fans();
            // A missing list only stops whichever spinner is running, chosen by isRefresh, and
            // keeps the current list and rank label.
            if (gameEntities == null) {
                if (isRefresh) {
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                }
                return;
            }
            mTvRank.setVisibility(View.VISIBLE);

            // An empty first page hides the rank label and shows the empty-state view. An empty
            // later page marks no more data, so load-more stops.
            if (gameEntities.isEmpty()) {
                if (mPage == 1) {
                    mSmartRefreshLayout.finishRefresh();
                    mTvRank.setVisibility(View.GONE);
                    setEmptyView(mAdapter, mRvList, "你还没有真爱粉噢~", 0);
                } else {
                    mSmartRefreshLayout.setNoMoreData(true);
                    mSmartRefreshLayout.finishLoadMore();
                }
            } else {
                // For a non-empty page, updateBadge is called on the response first. The page then
                // replaces the list on refresh or is appended on load-more.
                trueLoveListEntity.updateBadge();
                if (isRefresh) {
                    mAdapter.setList(gameEntities);
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(gameEntities);
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        }

        private void updateTrueGroupUi(TrueLoveInfoEntity loveInfoEntity) {
            // The head image, name label and intimacy value each sit behind an emptiness check, so
            // an empty field leaves the previous display in place.
            if (!TextUtils.isEmpty(loveInfoEntity.getAnchor_headimage())) {
                ImageLoader.getInstance().loadGif(getActivity(), loveInfoEntity.getAnchor_headimage(), mIvHead);
            }

            if (!TextUtils.isEmpty(loveInfoEntity.getAnchor_nickname())) {
                mTvNickName.setText(loveInfoEntity.getBadge());
            }

            if (!TextUtils.isEmpty(loveInfoEntity.getPoints())) {
                String string = "亲密值：" + loveInfoEntity.getPoints();
                SpannableStringBuilder spannableStringBuilder = UiUtils.highlightText(getContext(), string, loveInfoEntity.getPoints(), R.color.iu_primary_color);
                mTvLove.setText(spannableStringBuilder);
            }

            // The fan count is always written. It is turned into text so highlightText can find
            // and color it; for example, 25 fans gives the label with 25 highlighted.
            String string = "粉丝数：" + loveInfoEntity.getFans();
            SpannableStringBuilder spannableStringBuilder = UiUtils.highlightText(getContext(), string, loveInfoEntity.getFans() + "", R.color.iu_primary_color);
            mTvFensNum.setText(spannableStringBuilder);
        }

        /**
         * 拉取真爱团信息和粉丝列表
         */
        public void getTrueLoveInfo(long roomUid) {
            roomViewModel.setRoomRank(EventKeys.TRUE_LOVE_INFO,roomUid);
            roomViewModel.loadFansList(roomUid, mPage);
        }

        @Override
        protected BaseDialog getDialog() {
            return super.getDialog();
        }


        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_update) {
                // setAutoDismiss(false) keeps the input dialog open on button taps, which is why
                // both callbacks close it themselves.
                new TwoButtonMessageDialog.Builder(getActivity())
                        .setTitle(null)
                        .setInputMode(true)
                        .setMessage("修改团名")
                        .setCancelText("取消")
                        .setConfirmText("完成")
                        .setAutoDismiss(false)
                        .setTextListener(new TwoButtonMessageDialog.TextConfirmListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String editText) {
                                mEdText = editText;
                                // Renames the group of the current user; the result arrives on the
                                // update event key handled in addObserver.
                                roomViewModel.updateTrueLove(AppGlobalState.getCurrentUser().getUid(), mEdText);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            } else if (view.getId() == R.id.iv_tips) {
                // Opens the help page with URL and a fixed title through CcRouter.
                Bundle bundle = new Bundle();
                bundle.putString("url", URL);
                bundle.putString("title", "真爱团");
                CcRouter.startImAdvertiseActivity(bundle);
            } else if (view.getId() == R.id.tv_charm) {
                // Opens the charm ranking for the current user's uid.
                RoomNavigator.openCharmRanking(getContext(), AppGlobalState.getCurrentUser().getUid());

            }
        }


        @Override
        public void setViewModel(AbsViewModel viewModel) {
            roomViewModel = (RoomViewModel) viewModel;
        }


        @Override
        public void updateRoomInfo(RoomInfoEntity roomInfoEntity) {

        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            loadMoreData();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            refreshData();
        }

        /**
         * 刷新数据
         */
        private void refreshData() {
            // Refresh and load-more request fans by the account uid, while getTrueLoveInfo uses
            // the uid passed to it.
            mPage = 1;
            isRefresh = true;
            roomViewModel.loadFansList(AppGlobalState.getAccountUid(),mPage);
        }


        /**
         * 加载下一页数据
         */
        private void loadMoreData() {
            // The page advances before the request, so updateData's page checks see the page being
            // loaded.
            mPage++;
            isRefresh = false;
            roomViewModel.loadFansList(AppGlobalState.getAccountUid(),mPage);
        }


        @Override
        public void refresh() {
        }

        @Override
        public void resetRoomType(int roomType) {
        }
    }
}
