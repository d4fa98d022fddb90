/*
 * Shows a paged, pull-to-refresh feed of dynamic entries, with a header strip of topics above the
 * list, and reacts to item actions and to events from other screens. Loads start from
 * onFirstVisible, onRefresh, onLoadMore, onRetry or certain bus events: each sets pageNumber and
 * isRefresh, then calls mViewModel.requestUserList. The answer comes back on the bus under
 * dynamicListEventKey, and handleDynamicList and updateDynamicList then replace or extend the
 * adapter's list and close the refresh or load-more state. Item callbacks record clickedPosition
 * for the delete observer, and playingPosition tracks which entry shows voice playback. initView
 * must run before the loading and event paths, because they use the views, adapter and animation
 * it creates.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AbstractCommonStateFragment;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.SynchronizationFollowAndCancelEntity;
import com.ixsatra.app.common.utils.AccountManager;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.DefaultHeader;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DynamicEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicPraiseEntity;
import com.ixsatra.iuzb.user.model.entity.FollowState;
import com.ixsatra.iuzb.user.model.entity.InformUpdateDataEntity;
import com.ixsatra.iuzb.user.model.entity.RoomInfo;
import com.ixsatra.iuzb.user.model.entity.TopicEntity;
import com.ixsatra.iuzb.user.model.entity.response.IuDynamicRespData;
import com.ixsatra.iuzb.user.ui.dynamic.adapter.DynamicAdapter;
import com.ixsatra.iuzb.user.ui.dynamic.adapter.DynamicTopTopicRVAdapter;
import com.ixsatra.user.utils.EventKeys;

import java.util.Iterator;
import java.util.List;

public class DynamicFragment extends AbstractCommonStateFragment<SquareViewModel> implements OnRefreshLoadMoreListener, DynamicAdapter.RoomClickListener, DynamicActionListener {

    /**
     * Argument key for the feed type; newInstance writes it and handleArguments reads it back.
     */
    public static final String DYNAMIC_TYPE_KEY = "dynamic_type";
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ConstraintLayout noDataLayout;
    private ImageView loadingView;
    private DynamicAdapter adapter;
    private Animation loadingAnimation;
    /**
     * Index into the adapter's data list (no header offset) of the last item acted on; the delete
     * observer removes the entry at this index.
     */
    private int clickedPosition;
    private int dynamicType;
    /**
     * One-based page requested from the view model; load-more raises it before the request and a
     * failed or empty-answer page rolls it back.
     */
    private int pageNumber = 1;
    /**
     * Decides whether a response replaces the list and ends a refresh, or appends to it and ends a
     * load-more.
     */
    private boolean isRefresh = true;
    /**
     * A single bundle reused for every topic click, so each click overwrites the previous topicId.
     */
    private final Bundle arguments = new Bundle();
    /**
     * Ensures the topic header is added to the adapter only once, on the first list response.
     */
    private boolean isFirstLoad = true;
    private TextView noDataText;
    private RecyclerView topicRecyclerView;
    private TextView topicTitleView;
    private ImageView topicIconView;
    private View headerLine;
    private DynamicTopTopicRVAdapter topicAdapter;
    /**
     * Data-list index of the entry marked as playing voice, or -1 when none; reset whenever the
     * list is replaced.
     */
    private int playingPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.my_dynamic_fragment;
    }

    /**
     * Stores the type in the fragment's arguments so it is restored with the fragment and read in
     * handleArguments.
     */
    public static DynamicFragment newInstance(int dynamicType) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DYNAMIC_TYPE_KEY, dynamicType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
        // Falls back to -1 when the bundle has no type entry.
        dynamicType = savedInstanceState.getInt(DynamicFragment.DYNAMIC_TYPE_KEY, -1);
        Logger.logError(DynamicFragment.DYNAMIC_TYPE_KEY, dynamicType + DynamicFragment.DYNAMIC_TYPE_KEY);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        noDataLayout = (ConstraintLayout) findView(R.id.no_data);
        noDataText = (TextView) findView(R.id.tv_hiht);
        noDataText.setText("暂无数据");
        loadingView = (ImageView) findView(R.id.iv_loads);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_dynamic);
        recyclerView = (RecyclerView) findView(R.id.rv_dynamic);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new DefaultHeader(getActivity()));
        refreshLayout.setRefreshFooter(new DefaultFooter(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter receives dynamicType at construction, so the type has to be read before this
        // point.
        adapter = new DynamicAdapter(getContext(), dynamicType);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setRoomClickListener(this);
        recyclerView.setItemViewCacheSize(13);
        adapter.setCallback(this);
        findView(R.id.root).setTag(dynamicType);

        // Reports whether the list has scrolled off its top: first fully visible item 0 posts
        // false, item 1 posts true, and any other position posts nothing, so listeners keep the
        // last value.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition();
                if (firstCompletelyVisibleItemPosition == 0) {
                    EventBus.getInstance().post(EventKeys.dynamicListScrollState, false);
                } else if (firstCompletelyVisibleItemPosition == 1) {
                    EventBus.getInstance().post(EventKeys.dynamicListScrollState, true);
                }
            }
        });

        //加载动画
        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), com.ixsatra.iuzb.common.R.anim.anim_loading);
        // A linear interpolator makes the loading animation run at a constant rate across each
        // cycle.
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);
    }

    @Override
    protected void onFirstVisible() {
        // Starts the spinner, or shows the no-network state instead when offline.
        showLoading(loadingAnimation);
        // pageNumber is still 1 here, so the first visible load always fetches the first page.
        mViewModel.requestUserList(pageNumber);
    }

    /**
     * 为 rv 添加 header
     */
    private void addTopicHeader() {
        // Inflated against the root's parent only for layout parameters; attachToRoot is false
        // because the adapter takes ownership as a header.
        View headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.rv_find_fragment_header_item_view, (ViewGroup) getRootView()
                        .getParent(), false);
        topicRecyclerView = headerView.findViewById(R.id.rv_dynamic_top_topic_header);
        topicTitleView = headerView.findViewById(R.id.tvTopicTitle);
        topicIconView = headerView.findViewById(R.id.ivTopicIcon);
        headerLine = headerView.findViewById(R.id.viewHeaderLine);
        // A two-row horizontal grid: topics fill columns of two and the strip scrolls sideways.
        topicRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false));
        topicRecyclerView.setHasFixedSize(true);
        topicAdapter = new DynamicTopTopicRVAdapter(R.layout.dynamic_top_topic_rv_item);
        topicRecyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener((adapter, view, position) -> onTopicClick((BaseQuickAdapter) adapter, view, position));
        this.adapter.addHeaderView(headerView);
    }

    private void onTopicClick(BaseQuickAdapter adapter, View view, int position) {

        // Drops repeated taps on the same view that fall inside ClickUtils' fast-click window.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // The clicked topic's id is read from the adapter's data at the tapped position and passed
        // to the detail page.
        arguments.putString("topicId", ((TopicEntity) (adapter.getData().get(position))).getTopic_id());
        SubPageActivity.startSubPageActivity(getActivity(), TopicDetailFragment.class, arguments);
    }


    /**
     * 为 header 的 rv 设置可见状态
     */
    private void setTopicVisible(boolean isVisible) {
        // Title, icon and divider are always hidden; only the topic grid switches with the flag.
        topicTitleView.setVisibility(View.GONE);
        topicIconView.setVisibility(View.GONE);
        topicRecyclerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        headerLine.setVisibility(View.GONE);
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        //动态列表
        EventBus.getInstance().getObservable(mViewModel.dynamicListEventKey, IuDynamicRespData.class)
                .observe(this, new Observer<IuDynamicRespData>() {
                    @Override
                    public void onChanged(IuDynamicRespData iuDynamicRespData) {
                        handleDynamicList(iuDynamicRespData);
                    }

                    // Hides the spinner on every response, including a failed one. A null response
                    // only closes the pending refresh or load-more; for a load-more it also steps
                    // the page back, e.g. a failed request for page 3 leaves pageNumber at 2 so
                    // the next load-more asks for page 3 again.
                    public void handleDynamicList(IuDynamicRespData iuDynamicRespData) {
                        hideLoading();
                        // The header must exist before setTopicVisible touches its views, so it is
                        // added before the null check and even a failed first response creates it.
                        if (isFirstLoad) {
                            addTopicHeader();
                            isFirstLoad = false;
                        }
                        if (iuDynamicRespData == null) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                pageNumber--;
                                refreshLayout.finishLoadMore();
                            }
                            return;
                        }

                        List<TopicEntity> topicList = iuDynamicRespData.getTopics();
                        // Topics are updated only on refresh; load-more pages leave the strip
                        // alone. An empty topic list on refresh hides the grid but keeps its old
                        // data.
                        if (isRefresh) {
                            setTopicVisible(!ObjectUtils.isEmpty(topicList));
                            if (!ObjectUtils.isEmpty(topicList)) {
                                topicAdapter.setNewInstance(topicList);
                            }
                        }
                        Log.e("setDynamicList", "setDynamicList");
                        // The topic list goes along so updateDynamicList can decide whether to
                        // show the no-data view.
                        updateDynamicList(iuDynamicRespData.getList(), iuDynamicRespData.getTopics());
                    }
                });
        //点赞
        EventBus.getInstance().getObservable(mViewModel.praiseEventKey, DynamicPraiseEntity.class)
                .observe(this, new Observer<DynamicPraiseEntity>() {
                    @Override
                    public void onChanged(DynamicPraiseEntity dynamicPraiseEntity) {
                        handlePraise(dynamicPraiseEntity);
                    }

                    public void handlePraise(DynamicPraiseEntity dynamicPraiseEntity) {
                    }
                });
        //取消点赞
        EventBus.getInstance().getObservable(mViewModel.cancelPraiseEventKey, DynamicPraiseEntity.class)
                .observe(this, new Observer<DynamicPraiseEntity>() {
                    @Override
                    public void onChanged(DynamicPraiseEntity dynamicPraiseEntity) {
                        handlePraise(dynamicPraiseEntity);
                    }

                    public void handlePraise(DynamicPraiseEntity dynamicPraiseEntity) {
                    }
                });
        //关注
        EventBus.getInstance().getObservable(mViewModel.followEventKey, FollowState.class)
                .observe(this, new Observer<FollowState>() {
                    @Override
                    public void onChanged(FollowState followState) {
                        handleFollow(followState);
                    }

                    public void handleFollow(FollowState followState) {
                    }
                });
        //关注回调
        EventBus.getInstance().getObservable(mViewModel.followResponseEventKey, BaseResponse.class)
                .observe(this, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse baseResponse) {
                    }
                });
        //删除
        EventBus.getInstance().getObservable(mViewModel.deleteEventKey, BaseResponse.class)
                .observe(this, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse baseResponse) {
                        // The entry at clickedPosition, as set by deleteDynamic, is removed from
                        // the data list; clickedPosition must still hold that index when the
                        // response arrives. A null response leaves the list unchanged.
                        if (baseResponse != null) {
                            ToastUtils.showShort("已删除");
                            adapter.getData().remove(clickedPosition);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        // Reloads page 1 only when the posted value is true, resetting state exactly as onRefresh
        // does.
        EventBus.getInstance().getObservable( EventKeys.refreshDynamicList, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean b) {
                        handleBoolean(b);
                    }

                    public void handleBoolean(Boolean aBoolean) {
                        if (aBoolean) {
                            Logger.logError("SquareFragment", "dy 收到了通知");
                            pageNumber = 1;
                            isRefresh = true;
                            // Removes the no-more-data footer so it does not stay under the fresh
                            // first page.
                            adapter.removeAllFooterView();
                            mViewModel.requestUserList(pageNumber);
                        }
                    }
                });
        //同步关注状态
        EventBus.getInstance().getObservable( EventNames.syncFollowState, SynchronizationFollowAndCancelEntity.class).
                observe(this, new Observer<SynchronizationFollowAndCancelEntity>() {
                    @Override
                    public void onChanged(SynchronizationFollowAndCancelEntity entity) {
                        handleSynchronization(entity);
                    }

                    // Any sync event, whatever its content, reloads the feed from page 1.
                    public void handleSynchronization(SynchronizationFollowAndCancelEntity entity) {
                        pageNumber = 1;
                        isRefresh = true;
                        adapter.removeAllFooterView();
                        mViewModel.requestUserList(pageNumber);
                    }
                });

        //点赞状态改变
        EventBus.getInstance().getObservable( EventKeys.dynamicPraiseChanged, InformUpdateDataEntity.class)
                .observe(this, new Observer<InformUpdateDataEntity>() {
                    @Override
                    public void onChanged(InformUpdateDataEntity entity) {
                        handleInformUpdate(entity);
                    }

                    // Finds the first entry whose id matches, copies the praise flag from
                    // getIsFollow and moves the count by one: flag 0 turns upnum 5 into 4, any
                    // other flag turns it into 6. Only that row is rebound, offset by the header
                    // count because adapter positions include the header.
                    public void handleInformUpdate(InformUpdateDataEntity entity) {
                        if (entity != null) {
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                DynamicEntity dynamicEntity = adapter.getData().get(i);
                                if (TextUtils.equals(dynamicEntity.getDynamicid(), entity.getDynamicId())) {
                                    dynamicEntity.setIs_praise(entity.getIsFollow());
                                    if (entity.getIsFollow() == 0) {
                                        dynamicEntity.setUpnum(dynamicEntity.getUpnum() - 1);
                                    } else {
                                        dynamicEntity.setUpnum(dynamicEntity.getUpnum() + 1);
                                    }
                                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                                    break;
                                }
                            }
                        }
                    }
                });

        //评论状态改变
        EventBus.getInstance().getObservable( EventKeys.dynamicReplyChanged, InformUpdateDataEntity.class)
                .observe(this, new Observer<InformUpdateDataEntity>() {
                    @Override
                    public void onChanged(InformUpdateDataEntity entity) {
                        handleInformUpdate(entity);
                    }

                    // Copies the reply count of the first matching entry and rebinds the whole
                    // list; unlike the praise handler, the count is taken from the event rather
                    // than adjusted.
                    public void handleInformUpdate(InformUpdateDataEntity entity) {
                        if (entity != null) {
                            for (DynamicEntity dynamicEntity : adapter.getData()) {
                                if (TextUtils.equals(dynamicEntity.getDynamicid(), entity.getDynamicId())) {
                                    dynamicEntity.setReplynum(entity.getReplynum());
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                });

        EventBus.getInstance().getObservable( EventKeys.autoRefreshDynamic, Boolean.class).
                observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        handleBoolean(aBoolean);
                    }

                    public void handleBoolean(Boolean aBoolean) {
                        // Pulls to refresh only when the first visible position is below 8; a list
                        // scrolled to position 8 or further is left as it is.
                        if (aBoolean && refreshLayout != null) {
                            if (UiUtils.getFirstVisiblePosition(recyclerView) < 8) {
                                refreshLayout.autoRefresh();
                            }
                        }
                    }
                });

        EventBus.getInstance().getObservable(EventNames.scrollToTopRefresh, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        handleBoolean(aBoolean);
                    }

                    public void handleBoolean(Boolean aBoolean) {
                        // sUserVisible holds the hint that this instance received from
                        // setUserVisibleHint last.
                        if (sUserVisible == true) {
                            // Only the page whose last hint was visible scrolls to the top and
                            // refreshes; hidden pages ignore the event.
                            recyclerView.smoothScrollToPosition(0);
                            refreshLayout.autoRefresh();
                        }
                    }
                });
    }

    /**
     * Handles three cases: a missing list (failed load), an empty list (no entries or end of
     * paging) and a non-empty page that is filtered and then set or appended.
     */
    private void updateDynamicList(List<DynamicEntity> dynamicEntityList, List<TopicEntity> topicEntityList) {
        // With no list, topicEntityList may be null. The no-data view shows only when there
        // are no topics either.
        if (dynamicEntityList == null) {
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                pageNumber--;
                refreshLayout.finishLoadMore();
            }
            if (ObjectUtils.isEmpty(topicEntityList)) {
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);
            }
            return;
        } else if (dynamicEntityList.size() == 0) {
            if (pageNumber == 1) {
                adapter.setList(dynamicEntityList);
                // The list was replaced, so no entry can still be marked as playing.
                playingPosition = -1;
                if (ObjectUtils.isEmpty(topicEntityList)) {
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }

                refreshLayout.finishRefresh();
            } else {
                refreshLayout.setNoMoreData(true);
                // A new footer view is inflated each time; refresh and retry remove it with
                // removeAllFooterView.
                adapter.addFooterView(createEmptyFooter());
                refreshLayout.finishLoadMore();
            }
        } else {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (isRefresh) {
                // A refresh replaces every entry, so any voice playback is stopped and the playing
                // index cleared before the indices change.
                AccountManager.getInstance().stopVoice();
                playingPosition = -1;
                EventBus.getInstance().post(EventNames.dynamicListRefreshed, true);
                //过滤掉未关注用户动态信息
                removeInvalidEntities(dynamicEntityList);
                adapter.setNewInstance(dynamicEntityList);
                refreshLayout.finishRefresh();
            } else {
                // The appended page is filtered with the same rule as the first page.
                removeInvalidEntities(dynamicEntityList);
                adapter.addData(dynamicEntityList);
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Drops entries whose is_follow is 0 unless they belong to the signed-in user; followed
     * entries are kept whoever wrote them. Removal goes through the iterator so the list can be
     * changed while it is walked, and every unfollowed entry needs non-null info for the uid
     * check.
     */
    private void removeInvalidEntities(List<DynamicEntity> list) {
        for (Iterator<DynamicEntity> iterator = list.iterator(); iterator.hasNext(); ) {
            DynamicEntity entity = iterator.next();
            if (entity.getIs_follow() == 0) {
                if (!UserUtils.isSelfUid(entity.getInfo().getUid())) {
                    iterator.remove();
                }
            }
        }
    }


    private View createEmptyFooter() {
        // Inflated with the root's parent for layout parameters only, not attached, so the adapter
        // can add it as a footer.
        return LayoutInflater.from(getActivity()).inflate(R.layout.footer_no_data, (ViewGroup) getRootView().getParent(), false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; a failed page rolls it back. If the request
        // never answers, the next load-more still asks for the page after this one.
        pageNumber++;
        isRefresh = false;
        mViewModel.requestUserList(pageNumber);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts paging at page 1 and removes the end footer before asking for fresh data.
        pageNumber = 1;
        isRefresh = true;
        adapter.removeAllFooterView();
        mViewModel.requestUserList(pageNumber);
    }

    @Override
    public void onLikeClick(int isFollow, long tUid, int pos) {
        // Records the item index, then routes on the flag: 0 calls sendPrivateMessage with the
        // praise event key, anything else calls requestBlockUser.
        clickedPosition = pos;
        if (isFollow == 0) {
            mViewModel.sendPrivateMessage(tUid, mViewModel.praiseEventKey);
        } else {
            mViewModel.requestBlockUser(tUid);
        }
    }

    @Override
    public void onPraise(int isFollow, long tUid, int pos, int[] isFollowParam, int postType, int shareType) {
        // Routes exactly like onLikeClick; isFollowParam, postType and shareType are not used.
        clickedPosition = pos;
        if (isFollow == 0) {
            mViewModel.sendPrivateMessage(tUid, mViewModel.praiseEventKey);
        } else {
            mViewModel.requestBlockUser(tUid);
        }
    }

    @Override
    public void onFollowChange(int isFollow, long goodsId, int goodsNum, String url) {
        // goodsNum is stored as the clicked index; a flag of 0 sends a gift with the id and url,
        // anything else requests attention for the id.
        clickedPosition = goodsNum;
        if (isFollow == 0) {
            mViewModel.sendGift(goodsId, url);
        } else {
            mViewModel.requestAttention(goodsId);
        }
    }

    @Override
    public void onStickyChange(int shareType, long postId) {
        // Does not update clickedPosition; shareType 0 calls requestFriendship, any other value
        // calls requestPostLike.
        if (shareType == 0) {
            mViewModel.requestFriendship(postId, shareType);
        } else {
            mViewModel.requestPostLike(postId);
        }
    }

    @Override
    public void deleteDynamic(int pos, long postId) {
        // The entry is removed only later, when a response arrives under deleteEventKey; this
        // index is what that observer removes.
        clickedPosition = pos;
        mViewModel.requestPostDetail(postId);
    }

    /**
     * Kept per instance, so each page holds its own hint.
     */
    private boolean sUserVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before the checks, so the scroll-to-top handler sees the latest hint even when
        // the view is not built yet.
        sUserVisible = isVisibleToUser;
        if (!isVisibleToUser) {
            // The hint can arrive before initView has created the adapter; nothing is playing
            // then.
            if (adapter == null) {
                return;
            }
            if (AccountManager.getInstance().isVoicePlaying()) {
                // Only the adapter's playing position is used here; the fragment's own
                // playingPosition is left unchanged. For example, with one header row and adapter
                // position 4, data entry 3 is cleared and row 4 rebound.
                int playingPosition = adapter.getPlayingPosition();

                if (playingPosition == -1) {
                    return;
                } else {
                    // The adapter's playing position counts the header; the data list does not.
                    ((DynamicEntity) adapter.getData().get(playingPosition - adapter.getHeaderLayoutCount())).setVoicePlaying(false);
                    adapter.notifyItemChanged(playingPosition);
                    AccountManager.getInstance().stopVoice();
                }
            }
        }
    }

    @Override
    public void onRetry() {
        // Resets paging the same way as onRefresh so a retry always starts from page 1.
        pageNumber = 1;
        isRefresh = true;
        adapter.removeAllFooterView();
        mViewModel.requestUserList(pageNumber);
    }

    @Override
    public void onVoicePlay(int pos, String url) {
        List<DynamicEntity> data = adapter.getData();
        if (playingPosition == -1) {
            data.get(pos).setVoicePlaying(true);
            adapter.notifyItemChanged(pos + adapter.getHeaderLayoutCount(), 1);
            playingPosition = pos;
        } else {
            //未置空之前playPosition有值
            data.get(playingPosition).setVoicePlaying(false);
            //通知旧的播放item修改UI  1
            adapter.notifyItemChanged(playingPosition + adapter.getHeaderLayoutCount(), 1);
            //修改新的点击item的播放状态
            data.get(pos).setVoicePlaying(true);
            //通知新的手动点击播放的item修改UI 2
            adapter.notifyItemChanged(pos + adapter.getHeaderLayoutCount(), 2);
            //播放后保存当前item pos
            playingPosition = pos;
        }
    }

    @Override
    public void onRoomClick(RoomInfo roomInfo, int roomType) {
        // roomType 0 opens a private chat and reports it; 1 stores the uid in
        // RoomEnterUtils.enterTime and enters room type 1; 2 enters room type 2; other values do
        // nothing.
        if (roomType == 0) {
            CcRouter.startPrivateChat(roomInfo.getUid(), roomInfo.getNick_name());
            CcRouter.reportImChatPoint(StatEventKeys.FEED_LIST_EVENT_ID, roomInfo.getUid());
        } else if (roomType == 1) {
            //语音房
            Log.e("语音房", "roomType");
            RoomEnterUtils.enterTime = roomInfo.getUid();
            RoomEnterUtils.enterRoom(getContext(), String.valueOf(roomInfo.getRid()), 1,StatEventKeys.DYNAMIC_ROOM_SOURCE);
        } else if (roomType == 2) {
            RoomEnterUtils.enterRoom(getContext(), String.valueOf(roomInfo.getRid()), 2,StatEventKeys.DYNAMIC_ROOM_SOURCE);
        }
    }

    private void showLoading(Animation animation) {
        // Offline, the spinner stays hidden and the no-network state is shown instead; the list
        // request in onFirstVisible is still sent either way.
        if (!NetworkUtils.isConnected()) {
            loadingView.setVisibility(View.GONE);
            showNoNet(adapter, recyclerView);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setAnimation(animation);
        }
    }

    private void hideLoading() {
        // Setting the repeat count to 0 before cancel and clearAnimation stops the spinner; it is
        // called on every list response, successful or not.
        loadingAnimation.setRepeatCount(0);
        loadingAnimation.cancel();
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }
}
