/*
 * Shows a paged feed of dynamic posts with a pull-to-refresh and load-more list and a grid of
 * topics above it. initView builds the list and asks the view model for page 1. Each response
 * comes back on the EventBus key dynamicListEvent and goes to handleDynamicList, which reads the
 * shared pageNum and isRefresh fields to decide whether to replace or append rows. Other EventBus
 * observers keep the shown rows in step with praise, reply, follow and delete changes. Row
 * callbacks are forwarded to the view model, and clickedPosition records the row for the delete
 * observer.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.DefaultHeader;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DynamicEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicPraiseEntity;
import com.ixsatra.iuzb.user.model.entity.InformUpdateDataEntity;
import com.ixsatra.iuzb.user.model.entity.RoomInfo;
import com.ixsatra.iuzb.user.model.entity.TopicEntity;
import com.ixsatra.iuzb.user.model.entity.response.IuDynamicRespData;
import com.ixsatra.iuzb.user.ui.dynamic.adapter.DynamicAdapter;
import com.ixsatra.iuzb.user.ui.dynamic.adapter.FindDynamicTopTopicRVAdapter;
import com.ixsatra.user.utils.EventKeys;

import java.util.List;

public class FindFragment extends AbstractCommonStateFragment<SquareViewModel> implements OnRefreshLoadMoreListener,
    DynamicAdapter.RoomClickListener, DynamicActionListener {

    /**
     * Argument key for the feed type; handleArguments reads it back with -1 as the default when it
     * is absent.
     */
    public static final String DYNAMIC_TYPE_KEY = "dynamic_type_find";

    private DynamicAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private RecyclerView topicRecyclerView;
    private FindDynamicTopTopicRVAdapter topicAdapter;
    private TextView topicTitleView;
    private ImageView topicIconView;
    private View topicLineView;

    /**
     * Set by the row callbacks; the delete observer uses it as an index into adapter.getData(), so
     * it must be stored before the request is sent.
     */
    private int clickedPosition;
    /**
     * Data-list index of the row that onVoicePlay marked as playing, or -1 before any row has been
     * played.
     */
    private int playingPosition = -1;
    private int dynamicType;
    /**
     * 1-based page to request. onLoadMore increments it; refresh, retry and REFRESH_DYNAMIC_LIST
     * reset it to 1; a null load-more response decrements it again.
     */
    private int pageNum = 1;
    /**
     * Tells the response handlers whether the latest request was a page-1 reload (replace rows,
     * finishRefresh) or a load-more (append rows, finishLoadMore).
     */
    private boolean isRefresh = true;

    private ViewGroup rootLayout;
    /**
     * Mirrors the last setUserVisibleHint value; only a visible instance reacts to
     * SCROLL_TO_TOP_REFRESH.
     */
    private boolean isVisibleToUser;

    /**
     * One Bundle reused for every topic click; each click overwrites its "topicId" entry before
     * starting the detail page.
     */
    private final Bundle topicArgs = new Bundle();

    private ImageView loadingView;
    private Animation loadingAnimation;
    /**
     * Makes the topic header get added on the first response only, so the adapter ends up with
     * exactly one header.
     */
    private boolean isFirstLoad = true;

    public static FindFragment newInstance(int dynamicType) {
        FindFragment fragment = new FindFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DYNAMIC_TYPE_KEY, dynamicType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_dynamic_fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // Falls back to -1 when the key is missing; the value is later handed to the adapter and
        // stored as the root view's tag.
        dynamicType = arguments.getInt(DYNAMIC_TYPE_KEY, -1);
        Logger.logError(DYNAMIC_TYPE_KEY, dynamicType + "dynamic_type");
    }


    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        refreshLayout = findView(R.id.srl_dynamic);
        recyclerView = findView(R.id.rv_dynamic);

        loadingView = findView(R.id.iv_loads);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new DefaultHeader(getActivity()));
        refreshLayout.setRefreshFooter(new DefaultFooter(getActivity()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new DynamicAdapter(getContext(), dynamicType);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setRoomClickListener(this);
        adapter.setCallback(this);
        recyclerView.setItemViewCacheSize(13);
        rootLayout = findView(R.id.root);

        rootLayout.setTag(dynamicType);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstCompletelyVisibleItemPosition returns -1 when no item fits fully on
                // screen. Only positions 0 and 1 post an event (false and true); any other
                // position posts nothing, so listeners keep the last value.
                int itemPosition =
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (itemPosition == 0) {
                    EventBus.get().post(EventKeys.DYNAMIC_LIST_SCROLLED, false);
                } else if (itemPosition == 1) {
                    EventBus.get().post(EventKeys.DYNAMIC_LIST_SCROLLED, true);
                }
            }
        });

        // A linear interpolator makes the loading animation run at a constant speed.
        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), com.ixsatra.iuzb.common.R.anim.anim_loading);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);
        // When there is no connection this shows the no-network state instead of the spinner, but
        // the request below is still sent.
        showLoading(loadingAnimation);

        // First request; pageNum is 1 and isRefresh is true from the field initialisers, so the
        // response replaces the list.
        mViewModel.requestRoomList(pageNum);

    }

    private void addTopicHeader() {
        // The parent is passed only to supply layout params, with attachToRoot false; the adapter
        // attaches the view.
        View headerView =
            LayoutInflater.from(getContext()).inflate(R.layout.rv_find_fragment_header_item_view,
                (ViewGroup) getRootView().getParent(), false);
        topicRecyclerView = headerView.findViewById(R.id.rv_dynamic_top_topic_header);
        topicTitleView = headerView.findViewById(R.id.tvTopicTitle);
        topicIconView = headerView.findViewById(R.id.ivTopicIcon);
        topicLineView = headerView.findViewById(R.id.viewHeaderLine);
        // A HORIZONTAL GridLayoutManager with span count 2 lays topics out in two rows that scroll
        // sideways.
        topicRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2,
            GridLayoutManager.HORIZONTAL, false));
        topicRecyclerView.setHasFixedSize(true);
        topicAdapter = new FindDynamicTopTopicRVAdapter(R.layout.dynamic_top_topic_rv_item);
        topicRecyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(this::onTopicItemClick);
        // Once the header is added, adapter positions are shifted by getHeaderLayoutCount()
        // relative to data indexes, and later notify calls add that offset.
        adapter.addHeaderView(headerView);
    }

    private void onTopicItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores rapid repeat taps so the detail page is not opened twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // The adapter parameter here is the topic adapter that was clicked, not the dynamic list
        // field, so the cast to TopicEntity matches its data.
        TopicEntity topicEntity = (TopicEntity) adapter.getData().get(position);
        topicArgs.putString("topicId", topicEntity.getTopic_id());
        SubPageActivity.startSubPageActivity(getActivity(), TopicDetailFragment.class, topicArgs);
    }

    /**
     * Only the topic grid follows the flag; the title, icon and divider are hidden in both cases.
     */
    private void setHeaderVisible(boolean visible) {
        topicTitleView.setVisibility(View.GONE);
        topicIconView.setVisibility(View.GONE);
        topicRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        topicLineView.setVisibility(View.GONE);
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();

        // External request to reload from page 1; removing the footers drops the no-data footer so
        // that load-more can be shown again.
        EventBus.get().with(EventKeys.REFRESH_DYNAMIC_LIST, Boolean.class)
            .observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean o) {
                    onEvent(o);
                }

                public void onEvent(Boolean event) {
                    if (event) {
                        Logger.logError("SquareFragment", "dy 收到了通知");
                        pageNum = 1;
                        isRefresh = true;
                        adapter.removeAllFooterView();
                        mViewModel.requestRoomList(pageNum);
                    }
                }
            });

        EventBus.get().with(mViewModel.dynamicListEvent, IuDynamicRespData.class)
            .observe(this, new Observer<IuDynamicRespData>() {
                @Override
                public void onChanged(IuDynamicRespData o) {
                    onEvent(o);
                }

                public void onEvent(IuDynamicRespData data) {
                    // Every response, even a null one, stops the spinner, and the first one also
                    // creates the header.
                    hideLoading();
                    if (isFirstLoad) {
                        addTopicHeader();
                        isFirstLoad = false;
                    }
                    if (data == null) {
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            // A null load-more response undoes the increment from onLoadMore, so
                            // the next pull asks for the same page again; for example, page 3
                            // fails and pageNum goes back to 2.
                            pageNum--;
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        List<TopicEntity> topicList = data.getTopics();
                        // Topics update the header only on a refresh; on load-more they are passed
                        // on to handleDynamicList but leave the grid alone.
                        if (isRefresh) {
                            setHeaderVisible(!ObjectUtils.isEmpty(topicList));
                            if (!ObjectUtils.isEmpty(topicList)) {
                                // With no topics the old grid data is kept but the grid is hidden
                                // by the line above.
                                topicAdapter.setNewInstance(topicList);
                            }
                        }
                        handleDynamicList(data.getList(), topicList);
                    }
                }
            });

        EventBus.get().with(mViewModel.praiseEvent, DynamicPraiseEntity.class)
            .observe(this, new Observer<DynamicPraiseEntity>() {
                @Override
                public void onChanged(DynamicPraiseEntity o) {
                    onEvent(o);
                }

                public void onEvent(DynamicPraiseEntity entity) {

                }
            });

        EventBus.get().with(mViewModel.cancelPraiseEvent, DynamicPraiseEntity.class)
            .observe(this, new Observer<DynamicPraiseEntity>() {
                @Override
                public void onChanged(DynamicPraiseEntity o) {
                    onEvent(o);
                }

                public void onEvent(DynamicPraiseEntity entity) {

                }
            });

        EventBus.get().with(mViewModel.followEvent, String.class)
            .observe(this, new Observer<String>() {
                @Override
                public void onChanged(String o) {
                    onEvent(o);
                }

                public void onEvent(String state) {
                    // "1" and "2" each show a short toast; any other state shows nothing.
                    if ("1".equals(state)) {
                        ToastUtils.showShort("关注成功");
                    } else if ("2".equals(state)) {
                        ToastUtils.showShort("取消关注成功");
                    }
                }
            });

        EventBus.get().with(mViewModel.commentEvent, BaseResponse.class)
            .observe(this, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse o) {
                    onEvent(o);
                }

                public void onEvent(BaseResponse response) {

                }
            });

        //删除动态
        EventBus.get().with(mViewModel.deleteEvent, BaseResponse.class)
            .observe(this, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse o) {
                    onEvent(o);
                }

                public void onEvent(BaseResponse response) {
                    if (response != null) {
                        ToastUtils.showShort("已删除");
                        // Removes the data row at clickedPosition, then posts
                        // REFRESH_DYNAMIC_LIST. This fragment observes that key itself, so a
                        // successful delete also triggers a full reload from page 1.
                        adapter.getData().remove(clickedPosition);
                        adapter.notifyDataSetChanged();
                        EventBus.get().post(EventKeys.REFRESH_DYNAMIC_LIST, true);
                    }
                }
            });

        // 同步关注状态
        EventBus.get().with(EventNames.SYNC_FOLLOW_STATE,
            SynchronizationFollowAndCancelEntity.class)
            .observe(this, new Observer<SynchronizationFollowAndCancelEntity>() {
                @Override
                public void onChanged(SynchronizationFollowAndCancelEntity o) {
                    onEvent(o);
                }

                public void onEvent(SynchronizationFollowAndCancelEntity event) {

                    // Every row whose author uid matches is updated, not just the first, because
                    // one user can have several posts in the list.
                    if (event != null) {
                        List<DynamicEntity> dynamicTopInfoEntities =
                            adapter.getData();
                        for (DynamicEntity dynamicTopInfoEntity : dynamicTopInfoEntities) {
                            if (dynamicTopInfoEntity.getInfo().getUid() == (event.getUid())) {
                                dynamicTopInfoEntity.setIs_follow(event.getActionType());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        EventBus.get().with(EventKeys.DYNAMIC_PRAISE_CHANGED,
            InformUpdateDataEntity.class)
            .observe(this, new Observer<InformUpdateDataEntity>() {
                @Override
                public void onChanged(InformUpdateDataEntity o) {
                    onEvent(o);
                }

                public void onEvent(InformUpdateDataEntity event) {

                    // Changes only the first row whose id matches and moves its count up or down
                    // by one. The adapter position adds the header count; for example, data index
                    // 4 with one header is refreshed at position 5.
                    if (event != null) {
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            DynamicEntity bean = adapter.getData().get(i);
                            if (TextUtils.equals(bean.getDynamicid(),
                                event.getDynamicId())) {
                                bean.setIs_praise(event.getIsFollow());
                                if (event.getIsFollow() == 0) {
                                    bean.setUpnum(bean.getUpnum() - 1);
                                } else {
                                    bean.setUpnum(bean.getUpnum() + 1);
                                }
                                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                                return;
                            }
                        }
                    }
                }
            });

        EventBus.get().with(EventKeys.DYNAMIC_REPLY_CHANGED,
            InformUpdateDataEntity.class)
            .observe(this, new Observer<InformUpdateDataEntity>() {
                @Override
                public void onChanged(InformUpdateDataEntity o) {
                    onEvent(o);
                }

                public void onEvent(InformUpdateDataEntity event) {

                    // Copies the reply count from the event onto the first matching row and stops
                    // searching.
                    if (event != null) {
                        for (DynamicEntity bean : adapter.getData()) {
                            if (TextUtils.equals(bean.getDynamicid(),
                                event.getDynamicId())) {
                                bean.setReplynum(event.getReplynum());
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }
            });

        EventBus.get().with(EventNames.SCROLL_TO_TOP_REFRESH,
            Boolean.class)
            .observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean o) {
                    onEvent(o);
                }

                public void onEvent(Boolean event) {
                    // Several instances of this fragment can observe the same key; only the one
                    // currently visible scrolls up and starts a refresh.
                    if (isVisibleToUser) {
                        recyclerView.smoothScrollToPosition(0);
                        refreshLayout.autoRefresh();
                    }
                }
            });
    }

    @Override
    protected void onFirstVisible() {
    }

    /**
     * Three outcomes: no list, an empty list, or rows. A null topicList counts as empty. An empty
     * later page adds a no-data footer;
     * onRefresh and onRetry2 remove it again.
     */
    private void handleDynamicList(List<DynamicEntity> dynamicList,
                                   List<TopicEntity> topicList) {
        // Same rollback as a null response. The no-network view appears only when there are no
        // topics either, so a filled topic header stays in use.
        if (dynamicList == null) {
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                pageNum--;
                refreshLayout.finishLoadMore();
            }
            if (ObjectUtils.isEmpty(topicList)) {
                showNoNet(adapter, recyclerView);
            }
        } else if (dynamicList.size() == 0) {
            // Checks pageNum rather than isRefresh: an empty first page clears the list, and the
            // no-network view appears only when topics are empty too.
            if (pageNum == 1) {
                adapter.setList(dynamicList);
                refreshLayout.finishRefresh();
                if (ObjectUtils.isEmpty(topicList)) {
                    showNoNet(adapter, recyclerView);
                }
            } else {
                // An empty later page turns off further load-more and adds the no-data footer;
                // pageNum keeps the empty page's number.
                refreshLayout.setNoMoreData(true);
                adapter.addFooterView(createNoDataFooter());
                refreshLayout.finishLoadMore();
            }
        } else {
            // Rows arrived, so the list is made visible again.
            recyclerView.setVisibility(View.VISIBLE);
            if (isRefresh) {
                // Before the rows are replaced on refresh, playback is stopped through the same
                // AccountManager call that setUserVisibleHint uses.
                AccountManager.getInstance().stop();
                adapter.setNewInstance(dynamicList);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(dynamicList);
                refreshLayout.finishLoadMore();
            }
        }
    }

    private View createNoDataFooter() {
        // Inflated with the root's parent only for layout params, in the same way as the topic
        // header.
        return LayoutInflater.from(getActivity()).inflate(R.layout.footer_no_data,
            (ViewGroup) getRootView().getParent(), false);
    }

    @Override
    public void onLoadMore(RefreshLayout smartRefreshLayout) {
        // The page number is advanced before the request; a failed page rolls it back, an empty
        // page does not.
        pageNum++;
        isRefresh = false;
        mViewModel.requestRoomList(pageNum);
    }

    @Override
    public void onRefresh(RefreshLayout smartRefreshLayout) {
        // Also reached through autoRefresh from the scroll-to-top event.
        pageNum = 1;
        isRefresh = true;
        adapter.removeAllFooterView();
        mViewModel.requestRoomList(pageNum);
    }

    @Override
    public void onLikeClick(int praiseState, long itemId, int position) {
        // Stores the row first. State 0 calls sendPrivateMessage with the praiseEvent key; any
        // other state calls requestBlockUser.
        clickedPosition = position;
        if (praiseState == 0) {
            mViewModel.sendPrivateMessage(itemId, mViewModel.praiseEvent);
        } else {
            mViewModel.requestBlockUser(itemId);
        }
    }

    @Override
    public void onPraise(int praiseState, long itemId, int position,
                                   int[] mPraiseSpecialUids, int rosePrice, int isFollow) {
        // Uses the same routing as onLikeClick, keyed on praiseState.
        clickedPosition = position;
        if (praiseState == 0) {
            mViewModel.sendPrivateMessage(itemId, mViewModel.praiseEvent);
        } else {
            mViewModel.requestBlockUser(itemId);
        }
    }

    @Override
    public void onFollowChange(int type, long mDynamicId, int position,
                              String content) {
        clickedPosition = position;
        if (type == 0) {
            mViewModel.sendGift(mDynamicId, content);
        } else {
            mViewModel.sendGift(mDynamicId, content);
        }
    }

    @Override
    public void onStickyChange(int position, long mUid) {
        if (position == 0) {
            mViewModel.requestFriendship(mUid, position);
        } else {
            mViewModel.requestPostLike(mUid);
        }
    }

    @Override
    public void deleteDynamic(int position, long itemId) {
        // Records the row that the delete observer will remove from the data list.
        clickedPosition = position;
        mViewModel.requestPostDetail(itemId);
    }

    @Override
    public void onVoicePlay(int position, String dynamicid) {
        List<DynamicEntity> list = adapter.getData();
        if (playingPosition == -1 || playingPosition >= list.size()) {
            list.get(position).setVoicePlaying(true);
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 1);
            playingPosition = position;
        } else {
            list.get(playingPosition).setVoicePlaying(false);
            adapter.notifyItemChanged(playingPosition + adapter.getHeaderLayoutCount(), 1);
            list.get(position).setVoicePlaying(true);
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 2);
            playingPosition = position;
        }
    }

    /**
     * This can be called before initView, hence the adapter null check. Hiding the page stops
     * playback. It uses the adapter's own playing position, not playingPosition; -1 there leaves
     * playback running. That position counts the topic header; the data list does not.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.logError("---lazy--find", "" + isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            if (adapter == null) {
                return;
            }
            if (AccountManager.getInstance().isPlaying()) {
                int currentPlayingPos = adapter.getPlayingPosition();
                if (currentPlayingPos == -1) {
                    return;
                }
                // Converts the adapter position to a data index; for example, playing position 3
                // with one header clears data row 2. The notify call then uses the raw position 3.
                adapter.getData().get(currentPlayingPos - adapter.getHeaderLayoutCount()).setVoicePlaying(false);
                adapter.notifyItemChanged(currentPlayingPos);
                AccountManager.getInstance().stop();
            }
        }
    }

    @Override
    public void onRetry2() {
        // Does nothing while offline; otherwise it reloads page 1 in the same way as onRefresh.
        if (NetworkUtils.isConnected()) {
            pageNum = 1;
            isRefresh = true;
            adapter.removeAllFooterView();
            mViewModel.requestRoomList(pageNum);
        }
    }

    @Override
    public void onRoomClick(RoomInfo info, int status) {
        // Status 0 opens a private chat, 1 stores the uid in RoomEnterUtils.enterTime and enters
        // the room with mode 1, and 2 enters with mode 2. Any other status is ignored.
        if (status == 0) {
            CcRouter.startPrivateChat(info.getUid(), info.getNick_name());
        } else if (status == 1) {
            RoomEnterUtils.enterTime = info.getUid();
            RoomEnterUtils.enterRoom(getContext(), String.valueOf(info.getRid()), 1,
                StatEventKeys.ROOM_ENTER_SOURCE);
        } else if (status == 2) {
            RoomEnterUtils.enterRoom(getContext(), String.valueOf(info.getRid()), 2,
                StatEventKeys.ROOM_ENTER_SOURCE);
        }

    }

    private void showLoading(Animation loadingAnimation) {
        // Offline, the spinner is hidden and the no-network state is shown at once.
        if (!NetworkUtils.isConnected()) {
            loadingView.setVisibility(View.GONE);
            showNoNet(adapter, recyclerView);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setAnimation(loadingAnimation);
        }
    }

    private void hideLoading() {
        // Setting the repeat count to 0 and cancelling stops a repeating animation; clearAnimation
        // then detaches it from the view. This runs on every response.
        loadingAnimation.setRepeatCount(0);
        loadingAnimation.cancel();
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }
}
