/*
 * Shows a paged, pull-to-refresh two-column grid of rooms whose data source is chosen by roomType,
 * read from the arguments that newInstance writes. Requests start in loadByRoomType and go to the
 * view model; results come back on EventBus channels registered in onViewModelReady, mostly
 * through onHallDataChanged, which passes lists to onRoomsLoaded to replace or append adapter
 * data. pageIndex and isRefresh are shared state: refreshFromFirstPage and loadNextPage set them
 * before each request, and the response handlers read them to choose replace or append and to roll
 * the page back. For roomType 0 the fetch has two steps: a recommend list arrives and is stored,
 * then a delayed handler message requests the live list, and the two are merged into titled
 * sections. Pause time is stored on pause or when the app goes to the background, and it is
 * checked on resume or return to the foreground to force a first-page reload.
 */
package com.ixsatra.iuzb.hall.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AbstractCommonStateFragment;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.PrefsHolder;
import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.DefaultHeader;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.model.entity.HallHomeRoomEntity;
import com.ixsatra.iuzb.hall.model.entity.SignInDataEntity;
import com.ixsatra.iuzb.hall.model.entity.response.IuHallHomeRecommendRespData;
import com.ixsatra.iuzb.hall.ui.adapter.HallFragmentMultipleItemQuickAdapter;
import com.ixsatra.iuzb.hall.ui.vm.HallKeys;
import com.ixsatra.iuzb.hall.ui.vm.HallViewModel;
import com.ixsatra.iuzb.hall.ui.widget.SignInDialog;
import com.ixsatra.iuzb.hall.util.HallRoomUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class RoomListSubFragment extends AbstractCommonStateFragment<HallViewModel> implements View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * 2 * 60 * 1000 = 120000 ms; refreshIfStale reloads once the time since pausedAt is greater
     * than this.
     */
    private static final long REFRESH_INTERVAL_MS = 2 * 60 * 1000;

    /**
     * 房间列表布局容器
     */
    private RecyclerView recyclerView;

    /**
     * 刷新控件
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * 当前第几页
     */
    private int pageIndex = 1;

    /**
     * 房间列表类型
     */
    private int roomType = 1;

    /**
     * 标题
     */
    private String title;

    /**
     * 标题文字
     */
    private TextView titleView;

    /**
     * 列表适配器
     */
    private HallFragmentMultipleItemQuickAdapter adapter;

    /**
     * 加载控件
     */
    private ImageView loadingView;

    /**
     * 动画
     */
    private Animation loadingAnimation;

    /**
     * 这个fragment是否可见
     */
    private boolean userVisible = false;

    /**
     * 标题栏容器，根据不同列表做适配
     */
    private ConstraintLayout titleBar;

    /**
     * 请求的标签
     */
    private String roomTagName;

    /**
     * 从哪里进
     */
    private int from;

    /**
     * Written only for roomType 1, by recordPauseTime; 0 means no pause has been recorded yet.
     */
    private long pausedAt = 0;
    /**
     * Limits the view model refresh in onResume to once per 5000 ms.
     */
    private long lastResumeTime = 0;
    /**
     * Given to the adapter in setupList; later reassigned to each rebuilt list, which
     * onRoomsLoaded pushes with adapter.setList.
     */
    private List<HallHomeRoomEntity> roomEntities = new ArrayList<>();
    /**
     * Recommend response stored by onRecommendLoaded; addGuessLikeSection reads its list.
     */
    IuHallHomeRecommendRespData recommendData;
    /**
     * Holder whose section list is rebuilt on each roomType 0 refresh and flattened into grid rows
     * by HallRoomUtils.buildModList.
     */
    IuHallHomeRecommendRespData recommendCache = new IuHallHomeRecommendRespData();
    /**
     * Sections for roomType 0, in order: the live section, then an optional guess-you-like
     * section. Cleared in onRecommendLoaded before the live request is queued.
     */
    List<IuHallHomeRecommendRespData.ModDTO> modList = new ArrayList<>();
    /**
     * Set to 1 by loadByRoomType case 0 and reset by onRecommendLoaded, so recommend broadcasts
     * that arrive while this instance has no request outstanding are ignored.
     */
    private int awaitingRecommend = 0;

    /**
     * Runs on the main looper. Its only sender in this class is onRecommendLoaded, with a 500 ms
     * delay. For roomType 0 with from 1 the second argument is 2; every other case passes 1.
     * pageIndex is always passed unchanged.
     */
    Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (roomType == 0 && from == 1) {
                mViewModel.fetchByType(pageIndex, 2);
            } else {
                mViewModel.fetchByType(pageIndex, 1);
            }
        }
    };

    private boolean isRefresh = true;

    @Override
    protected void onFirstVisible() {
        // The spinner started here is stopped by hideLoading when onHallDataChanged gets any
        // response, null or not.
        showLoading(loadingAnimation);
        loadCurrentPage();
    }

    /**
     * The "title" key is always empty, so initTitleBar leaves the title text unset. The "name" key
     * gets 1 when from is 1 and 0 otherwise, and handleArguments does not read it.
     */
    public static RoomListSubFragment newInstance(int type, String name, int from) {
        RoomListSubFragment fragment = new RoomListSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("roomType", type);
        bundle.putString("title", "");
        bundle.putString("roomTagName", name);
        if (from == 1) {
            bundle.putInt("name", 1);
        } else {
            bundle.putInt("name", 0);
        }
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before setupList, because setupList changes titleBar's visibility.
        initTitleBar();
        recyclerView = (RecyclerView) findView(R.id.rv_recommand);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl);
        loadingView = (ImageView) findView(R.id.iv_loads);
        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), com.ixsatra.iuzb.common.R.anim.anim_loading);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);
        // Tags the root view with the list type, so other code holding the view can tell which
        // list it belongs to.
        findView(R.id.rootView).setTag(roomType);
        setupList();
        // The recommend list also refreshes view model state once at creation, as it does in
        // onResume, onRefresh and onRoomChanged.
        if (roomType == 1) {
            mViewModel.onResume();
        }
    }

    private void initTitleBar() {
        titleView = (TextView) findView(R.id.tv_iubar_title);
        titleBar = (ConstraintLayout) findView(R.id.title_bar);
        // Hidden by default; setupList shows it for roomType 4, 5 and 6.
        titleBar.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        findView(R.id.iv_iubar_left_btn).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        // requireNonNull throws NullPointerException if the fragment is no longer attached to an
        // activity.
        Objects.requireNonNull(getActivity()).finish();
    }

    private void loadCurrentPage() {
        loadByRoomType();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Throttle example: last resume at t=3000 and now t=10000 gives 7000 > 5000, so it runs.
        // Only roomType 1 updates lastResumeTime, and it does so even when the user is logged out.
        if (System.currentTimeMillis() - lastResumeTime > 5000) {
            if (roomType == 1) {
                lastResumeTime = System.currentTimeMillis();
                if (AppGlobalState.isLoggedIn()) {
                    mViewModel.onResume();
                }
            }
        }
        // Runs on every resume, outside the 5-second throttle.
        refreshIfStale();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // Each key overrides the field default (roomType 1, from 0) only when present. The casts
        // throw if a key holds another type.
        if (bundle.get("roomType") != null) {
            roomType = (int) bundle.get("roomType");
        }
        if (bundle.get("title") != null) {
            title = (String) bundle.get("title");
        }
        if (bundle.get("roomTagName") != null) {
            roomTagName = (String) bundle.get("roomTagName");
        }
        if (bundle.get("from") != null) {
            from = (int) bundle.get("from");
        }
    }

    private void setupList() {//设置列表
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new DefaultHeader(getActivity()));
        refreshLayout.setRefreshFooter(new DefaultFooter(getActivity()));
        // Two columns; each item's width comes from getSpanSize.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // Types 4 and 5 show the title bar and disable load more. Type 6 shows the bar and keeps
        // paging. All other types keep the bar hidden.
        if (roomType == 4 || roomType == 5) {
            titleBar.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadMore(false);
        } else {
            if (roomType == 6) {
                titleBar.setVisibility(View.VISIBLE);
            }
            refreshLayout.setEnableLoadMore(true);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        adapter = new HallFragmentMultipleItemQuickAdapter(roomEntities, from, roomType);
        // Every list except the recommend list (type 1) gets a placeholder header view above its
        // items.
        if (roomType != 1) {
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.hall_fragment_follow_place_holder_header_view, (ViewGroup) getRootView().getParent(), false);
            adapter.setHeaderView(headerView);
        }
        adapter.setGridSpanSizeLookup(this::getSpanSize);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onRoomItemClick);
    }

    private int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
        // An item's span is its getItem_count: 2 fills the row and 1 takes half.
        return adapter.getData().get(position).getItem_count();
    }

    private void onRoomItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Repeated fast taps are dropped. room_type is parsed as an int, so an empty value gives 0
        // and a non-numeric value throws NumberFormatException.
        if (ClickUtils.isFastClick(view)) return;
        List<HallHomeRoomEntity> roomBean = baseQuickAdapter.getData();
        long rid = roomBean.get(position).getRid();
        int newType = 0;
        if (!TextUtils.isEmpty(roomBean.get(position).getRoom_type())) {
            newType = Integer.parseInt(roomBean.get(position).getRoom_type());
        }
        // A rid of 0 opens nothing. The enter source defaults to "2". The first matching branch
        // wins, by title name or by type: type 4 gives "2", type 5 gives "1", type 6 gives "0".
        if (rid != 0) {
            String title_name;
            String enterSource = "2";
            title_name = roomBean.get(position).getTitle_name();
            if ("今日推荐".equals(title_name) || newType == 4) {
                enterSource = "2";
            } else if ("新人推荐".equals(title_name) || newType == 5) {
                enterSource = "1";
            } else if ("热门推荐".equals(title_name) || newType == 6) {
                enterSource = "0";
            }
            RoomEnterUtils.enterRoom(getContext(), String.valueOf(rid), newType, StatEventKeys.TYPE_ID_1, enterSource);
        }
    }

    private void recordPauseTime() { //保存时间，用于数据刷新
        // Only the recommend list stores a pause time, so only it reloads after a long absence.
        if (roomType == 1) {
            pausedAt = System.currentTimeMillis();
        }
    }

    private void refreshIfStale() {//检测长时间不刷新情况
        // For roomType 1 the check passes even before any pause. With pausedAt at 0 the elapsed
        // time is the whole clock value, far above 120000, so it reloads. Other types never set
        // pausedAt, so the check fails for them.
        if (pausedAt != 0 || roomType == 1) {
            if (System.currentTimeMillis() - pausedAt > REFRESH_INTERVAL_MS) {
                // Scrolls to the top first, so the replaced first page is seen from its start.
                recyclerView.scrollToPosition(0);
                refreshFromFirstPage();
            }
        }
    }

    /**
     * Needs recommendData from onRecommendLoaded. Appends its list after the live section already
     * in modList, then flattens all sections into the grid.
     */
    private void addGuessLikeSection() {
        IuHallHomeRecommendRespData.ModDTO room = new IuHallHomeRecommendRespData.ModDTO();
        room.setTitle("猜你喜欢");
        room.setIcon("");
        room.setData(recommendData.getList());
        modList.add(room);
        recommendCache.setMod(modList);
        roomEntities = HallRoomUtils.buildModList(recommendCache);
        onRoomsLoaded(roomEntities);
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        // Each observer is bound to this fragment's lifecycle. Page results arrive on the view
        // model's sessionId channel, and the stealth result on its token channel.
        EventBus.getInstance().with(EventNames.recommendRoomList, IuHallHomeRecommendRespData.class).observe(this, this::onRecommendLoaded);
        EventBus.getInstance().with(mViewModel.sessionId, IuHallHomeRecommendRespData.class).observe(this, this::onHallDataChanged);
        EventBus.getInstance().with(EventNames.hallRefresh, Boolean.class).observe(this, this::onUpdateRefresh);
        EventBus.getInstance().with(mViewModel.token, Boolean.class).observe(this, RoomListSubFragment::onStealthResult);
        EventBus.getInstance().with(HallKeys.SIGN_IN_DATA, SignInDataEntity.class).observe(this, this::onSignInChanged);
        EventBus.getInstance().with(EventNames.roomChanged, Boolean.class).observe(this, this::onRoomChanged);
        EventBus.getInstance().with(EventNames.signInCheck, Boolean.class).observe(this, this::onDailyCheck);
        EventBus.getInstance().with(EventNames.appForeground, Boolean.class).observe(this, this::onForegroundChanged);
        EventBus.getInstance().with(EventNames.reloadRoomList, Boolean.class).observe(this, this::onReloadRequested);
    }

    private void onRecommendLoaded(IuHallHomeRecommendRespData response) {
        // Only the answer to this instance's own case 0 request is used. The flag is cleared so
        // that later broadcasts are skipped.
        if (awaitingRecommend == 1) {
            recommendData = response;
            modList.clear();
            if (recommendCache.getMod() != null) {
                recommendCache.getMod().clear();
            }
            awaitingRecommend = 0;
            // The live-list request goes out 500 ms later through refreshHandler, whose answer
            // comes back on the sessionId channel to onHallDataChanged.
            refreshHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    private void onHallDataChanged(IuHallHomeRecommendRespData response) {
        if (response != null) {//请求正常
            hideLoading();
            // On a refresh the list shape depends on roomType. On load more the raw list is always
            // appended.
            if (isRefresh) {//刷新
                if (roomType == 1) {
                    roomEntities = HallRoomUtils.buildRecommendList(response, from, roomType);
                    onRoomsLoaded(roomEntities);
                } else if ((from == 1 && roomType == 0) || (from == 0 && roomType == 0)) {
                    // Old sections are dropped before the new live section is added.
                    if (recommendCache.getMod() != null) {
                        recommendCache.getMod().clear();
                    }
                    IuHallHomeRecommendRespData.ModDTO room = new IuHallHomeRecommendRespData.ModDTO();
                    // The title carries the live count; for example, 2 live rooms show "（2）" after
                    // the label.
                    room.setTitle("正在直播（" + response.getList().size() + "）");
                    room.setIcon("");
                    room.setData(response.getList());
                    modList.add(room);
                    // With fewer than 3 live rooms, including none, the guess-you-like section is
                    // added. Example: 2 rooms give live plus guess; 3 rooms give the live section
                    // only.
                    if (response.getList().isEmpty()) {
                        addGuessLikeSection();
                    } else if (response.getList().size() < 3) {
                        addGuessLikeSection();
                    } else {
                        recommendCache.setMod(modList);
                        roomEntities = HallRoomUtils.buildModList(recommendCache);
                        onRoomsLoaded(roomEntities);
                    }
                } else {
                    onRoomsLoaded(response.getList());
                }
            } else {
                onRoomsLoaded(response.getList());
            }
        } else {//数据异常
            // A null response stops the pull indicator that was active. On load more, pageIndex is
            // rolled back so the same page is asked for again.
            hideLoading();
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
                // 请求失败，页数恢复加载前的页数
                pageIndex--;
            }
        }
    }

    private void onUpdateRefresh(Boolean result) {
        // Only the list that setUserVisibleHint marked visible reacts. autoRefresh shows the
        // header and calls onRefresh, which reloads from page 1.
        if (userVisible) {
            Logger.logError("setUserVisibleHint", "更新啦");
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Static, since it changes only global user state. Success sets stealth to 0. The assert is
     * checked only when assertions are enabled.
     */
    private static void onStealthResult(Boolean success) {
        if (success) {
            assert AppGlobalState.getCurrentUser() != null;
            AppGlobalState.getCurrentUser().setStealth(0);
        } else {
            ToastUtils.showShort("设置失败,请重试");
        }
    }

    private void onSignInChanged(SignInDataEntity response) {
        // The dialog appears only when today is not marked as 1, and only from the list shown to
        // the user (every list observes this answer).
        if (response.getSignIn().getToday() != 1 && getUserVisibleHint() && isResumed()) {
            showSignInDialog(response.getSignIn().getInfo_list());
        }
    }

    private void onRoomChanged(Boolean result) {
        // Only the recommend list refreshes view model state when the room changes.
        if (roomType == 1) {
            mViewModel.onResume();
        }
    }

    /**
     * Only the day of month is compared, so a dialog closed on the 5th of one month also
     * suppresses the check on the 5th of the next month. The request is also skipped while
     * AppGlobalState.isMicMuted is true. Only the list shown to the user asks, as in onUpdateRefresh.
     */
    private void onDailyCheck(Boolean result) {
        if (AppGlobalState.isLoggedIn() && getUserVisibleHint() && isResumed()) {
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            if (currentDay != PrefsHolder.AppSettings.getInstance().getSignInDialogCloseDay() && !AppGlobalState.isMicMuted) {
                // The request uses the same HallKeys.SIGN_IN_DATA name that onSignInChanged
                // observes.
                mViewModel.fetchByName(HallKeys.SIGN_IN_DATA);
            }
        }
    }

    private void onForegroundChanged(Boolean result) {
        // true means the app came back to the foreground; false means it went to the background.
        if (result) {
            refreshIfStale();
        } else {
            recordPauseTime();
        }
    }

    private void onReloadRequested(Boolean result) {
        // Reloads with the current pageIndex and isRefresh, without resetting them.
        loadCurrentPage();
    }

    private void refreshFromFirstPage() {
        // Removes the no-data footer that onRoomsLoaded adds when a later page comes back empty.
        adapter.removeAllFooterView();
        pageIndex = 1;
        isRefresh = true;
        loadByRoomType();
    }

    private void loadNextPage() {
        // The page is advanced before the request. onRoomsLoaded or onHallDataChanged moves it
        // back if the page comes back empty or fails.
        pageIndex++;
        isRefresh = false;
        loadByRoomType();

    }

    /**
     * 按照类型筛选
     */
    private void loadByRoomType() {
        switch (roomType) {
            case 0:
                // Type 0 always asks for page 1 and ignores pageIndex. Its answer arrives on the
                // recommendRoomList channel, and the live list follows through refreshHandler.
                awaitingRecommend = 1;
                UmengStatistics.trackEvent(getContext(), "2078");
                if (from == 1) {
                    mViewModel.fetchFiltered(1, 1, EventNames.recommendRoomList);
                } else {
                    mViewModel.fetchFilteredWithDefault(1, 1, EventNames.recommendRoomList);
                }
                break;
            case 1:
                UmengStatistics.trackEvent(getContext(), "2077");
                if (from == 1) {
                    mViewModel.fetchNextPage(pageIndex);
                } else {
                    mViewModel.fetchPage(pageIndex);
                }
                break;
            case 2:
                UmengStatistics.trackEvent(getContext(), "2082");
                mViewModel.refreshList(pageIndex);
                break;
            case 3:
                UmengStatistics.trackEvent(getContext(), "2084");
                mViewModel.fetchFiltered(pageIndex, 0, "");
                break;
            // Types 4, 5 and 6 send no tracking event.
            case 4:
                mViewModel.fetchSeats(pageIndex);
                break;
            case 5:
                mViewModel.fetchOnline(pageIndex);
                break;
            case 6:
                mViewModel.fetchRank(pageIndex);
                break;
            case 7:
                mViewModel.fetchByTag(pageIndex, roomTagName);
                // Only tag names "1", "2" and "3" are tracked; other tags load without an event.
                if ("1".equals(roomTagName)) {
                    UmengStatistics.trackEvent(getContext(), "2081");
                } else if ("2".equals(roomTagName)) {
                    UmengStatistics.trackEvent(getContext(), "2080");
                } else if ("3".equals(roomTagName)) {
                    UmengStatistics.trackEvent(getContext(), "2079");
                }
                break;
            // Any other roomType sends no request, so a pending spinner or pull indicator is not
            // finished here.
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRetry2() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Called by the refresh layout when the user scrolls past the end. Types 4 and 5 disable
        // this in setupList.
        loadNextPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull on the recommend list also refreshes view model state before page 1 is reloaded.
        if (roomType == 1) {
            mViewModel.onResume();
        }
        refreshFromFirstPage();
    }

    private void onRoomsLoaded(List<HallHomeRoomEntity> roomList) {
        // null means the request failed: the active indicator stops and the no-network view is
        // shown.
        if (roomList == null) {
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            showNoNet(adapter, recyclerView);
        } else {
            if (roomList.isEmpty()) {
                // An empty first page clears the grid and shows the empty view. An empty later
                // page adds a footer and rolls the page back; for example, empty page 3 sets
                // pageIndex to 2, so the next load asks for page 3 again.
                if (pageIndex == 1) {
                    adapter.setList(roomList);
                    showDefaultEmptyView(adapter, recyclerView);
                    refreshLayout.finishRefresh();
                } else {
                    adapter.setFooterView(createNoDataFooter());
                    // Passing false leaves load more enabled, so the user can still retry paging.
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishLoadMore();
                    // 请求的页数恢复加载前的页数，以免因为无数据导致后续请求一直跳到最后停着
                    pageIndex--;
                }
                return;
            }
            // A refresh replaces the data; load more appends it.
            if (isRefresh) {
                adapter.setList(roomList);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(roomList);
                refreshLayout.finishLoadMore();
            }
        }
    }

    private void showSignInDialog(List<SignInDataEntity.SignInDataInfo> signInDataInfo) {
        // The dialog gets the view model so it can send requests itself.
        new SignInDialog.Builder(getActivity()).setViewModel(mViewModel).setData(signInDataInfo).show();
    }

    @Override
    public int getLayoutId() {
        // from 0 uses one layout and any other value uses the second.
        return from == 0 ? R.layout.hall_fragment_home_friend_radio : R.layout.hall_fragment_home_friend_radio2;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for onUpdateRefresh, which ignores refresh broadcasts when this is false.
        userVisible = isVisibleToUser;
        Logger.logError("setUserVisibleHint", "---------" + userVisible);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {//fragment显隐
        super.onHiddenChanged(hidden);
        // Only logs the visibility flag; no state changes here.
        Logger.logError("hide", "---------" + userVisible);
    }

    /**
     * 没有数据是的底部
     */
    private View createNoDataFooter() {
        // The parent supplies layout parameters while attachToRoot false leaves attaching to the
        // adapter.
        return LayoutInflater.from(getActivity()).inflate(R.layout.home_recommend_footer_no_data, (ViewGroup) getRootView().getParent(), false);
    }

    /**
     * 展示加载等待
     */
    private void showLoading(Animation animation) {
        // When offline, no spinner is shown; the no-network view appears and the caller still
        // sends its request.
        if (!NetworkUtils.isConnected()) {
            loadingView.setVisibility(View.GONE);
            showNoNet(adapter, recyclerView);
            return;
        }
        //给加载控件设置动画
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setAnimation(animation);
    }

    /**
     * 隐藏加载等待
     */
    private void hideLoading() {
        //  设置重复次数  取消动画
        loadingAnimation.setRepeatCount(0);
        loadingAnimation.cancel();
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also records the time on each pause, so returning after more than 120000 ms reloads page
        // 1.
        recordPauseTime();
    }
}
