/*
 * Shows a paged list of recommended users in a RecyclerView inside a SmartRefreshLayout,
 * requesting data from HomeViewModel and receiving the results as EventBus posts. The type
 * argument picks the source: 0 uses the recommend list and adds a header view, and any other value
 * uses the tab list. Refresh, retry and load-more set dataPage and isRefresh before each request,
 * and updateData reads those same fields when the result arrives. The first load starts on first
 * visibility, after a network check chooses between the loading spinner and the no-network state.
 */
package com.ixsatra.iuzb.hall.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.AbstractCommonStateFragment
import com.ixsatra.iuzb.common.model.entity.SynchronizationFollowAndCancelEntity
import com.ixsatra.iuzb.common.model.entity.UserEntity
import com.ixsatra.app.common.utils.AccountManager
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.app.common.utils.RoomEnterUtils
import com.ixsatra.iuzb.hall.R
import com.ixsatra.iuzb.hall.model.entity.IuHomeRecommendEntity
import com.ixsatra.iuzb.hall.model.entity.response.HomeQuickMatchRespData
import com.ixsatra.iuzb.hall.ui.vm.HomeViewModel
import com.ixsatra.iuzb.hall.util.HallRoomUtils
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys
import com.ixsatra.iuzb.common.widget.DefaultFooter
import com.ixsatra.iuzb.common.widget.DefaultHeader
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog
import com.ixsatra.iuzb.hall.ui.adapter.HomeRecommendAdapter
import com.ixsatra.iuzb.hall.ui.widget.IuHomeRecommendFragmentHeaderView

class HomeRecommendFragment : AbstractCommonStateFragment<HomeViewModel>(), OnRefreshLoadMoreListener,
    HomeRecommendAdapter.OnRoomTypeOnClickListener {

    companion object {
        /**
         * Stores type in the arguments under HomeFragment.HOME_FRAGMENT_TYPE, where
         * handleArguments reads it back.
         */
        fun getInstance(type: Int): HomeRecommendFragment {
            return HomeRecommendFragment().apply {
                arguments = Bundle().apply {
                    putInt(HomeFragment.HOME_FRAGMENT_TYPE, type)
                }
            }
        }
    }

    /**
     * The adapter is shared by setupViews, the event observers and updateFollowState, and its data
     * list is what follow-state lookups scan.
     */
    private val homeRecommendAdapter: HomeRecommendAdapter by lazy {
        HomeRecommendAdapter(R.layout.home_rv_item_anchor_show_view)
    }

    /**
     * The linear interpolator keeps the spin at constant speed; the animation is first built from
     * context in showLoadingView.
     */
    private val loadingAnim by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_loading).apply {
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Holds -1 until handleArguments runs; 0 selects the recommend list with a header, and other
     * values select the tab list.
     */
    private var type = -1

    /**
     * Page for the next request: reset to 1 by refresh and retry, and incremented before each
     * load-more; updateData checks for 1 to tell an empty first page from an empty later page.
     */
    private var dataPage = 1
    /**
     * When true, the next result replaces the adapter data; when false, the result is appended.
     */
    private var isRefresh = true

    /**
     * Only created when type is 0, so for other tabs every safe call on it does nothing.
     */
    private var headerView: IuHomeRecommendFragmentHeaderView? = null
    /**
     * Mirrors the last value given to setUserVisibleHint and gates the scroll-to-top refresh
     * event.
     */
    private var isVisibleHint = false

    override fun getLayoutId(): Int {
        return R.layout.home_fragment_recommend
    }

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        type = bundle?.getInt(HomeFragment.HOME_FRAGMENT_TYPE, -1)!!
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
    }

    private fun initLoad() {
        refreshData()
    }

    private fun setupViews() {
        // Sizes the v_status spacer to the status bar height so the list starts below it.
        val layoutParams = view?.findViewById<View>(R.id.v_status)!!.layoutParams
        layoutParams?.height = statusBarHeight
        view?.findViewById<View>(R.id.v_status)!!.layoutParams = layoutParams
        view?.findViewById<RelativeLayout>(R.id.homeRecFragmentRoot)?.tag = type
        // A tap opens the tapped user's dynamic page; ClickUtils.isFastDoubleClick drops rapid
        // repeat taps.
        homeRecommendAdapter.setOnItemClickListener { adapter, view, position ->
            if (ClickUtils.isFastDoubleClick(view)) return@setOnItemClickListener
            CcRouter.startPersonDynamic(
                (adapter.data[position] as IuHomeRecommendEntity.ListDTO).data.user.uid,
                StatEventKeys.RECOMMEND_USER_TYPE_ID,
                ""
            )
        }
        homeRecommendAdapter.setRoomTypeOnClickListener(this)
        // The fragment is both refresh and load-more listener, so onRefresh and onLoadMore below
        // are driven by this layout.
        view?.findViewById<SmartRefreshLayout>(R.id.srlHomeRec)?.apply {
            setOnRefreshLoadMoreListener(this@HomeRecommendFragment)
            setRefreshHeader(DefaultHeader(context))
            setRefreshFooter(DefaultFooter(context))
        }
        // Change animations are turned off so notifyItemChanged in updateFollowState redraws a row
        // in place.
        view?.findViewById<RecyclerView>(R.id.rvHomeRec)?.apply {
            layoutManager = LinearLayoutManager(this@HomeRecommendFragment.context)
            setHasFixedSize(true)
            adapter = homeRecommendAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        if (type == 0) {
            initHeaderView()
        }
    }

    /**
     * Needs an attached context; the header sits before the data rows, which is why
     * headerLayoutCount offsets positions elsewhere.
     */
    private fun initHeaderView() {
        headerView = IuHomeRecommendFragmentHeaderView(context!!)
        homeRecommendAdapter.setHeaderView(headerView!!)
    }

    /**
     * Footer shown when there is no more data to load.
     */
    private fun getFooterView(): View {
        // Passing the parent with attachToRoot false gives the view layout params without
        // attaching it, leaving the adapter to own it.
        val v =
            LayoutInflater.from(context)
                .inflate(R.layout.home_recommend_footer_no_data, rootView.parent as ViewGroup, false)
        return v
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        // When data is null, data?.match is null and isNullOrEmpty is true, so the header is
        // refreshed only when match has entries.
        EventBus.getInstance().with(mViewModel.getRecommendEventKey(), IuHomeRecommendEntity::class.java)
            .observe(this) { data: IuHomeRecommendEntity? ->
                hideLoadingView()
                updateData(data?.list)
                if (!data?.match.isNullOrEmpty()) {
                    headerView?.updateHeaderView(data!!)
                }
            }
        // Any post on this key starts a quick match, whatever Boolean it carries.
        EventBus.getInstance().with(HallRoomUtils.EVENT_KEY, Boolean::class.java)
            .observe(this) {
                mViewModel.quickMatch()
            }
        // Tab results only feed updateData; the header is not touched.
        EventBus.getInstance().with(mViewModel.getTabListEventKey(), IuHomeRecommendEntity::class.java)
            .observe(this) { data: IuHomeRecommendEntity? ->
                hideLoadingView()
                updateData(data?.list)
            }
        // Only a result that carries a room dismisses the loading dialog; the room uid is recorded
        // before entering the room by its rid.
        EventBus.getInstance().with(mViewModel.getQuickMatchEventKey(), HomeQuickMatchRespData::class.java)
            .observe(this) { data: HomeQuickMatchRespData? ->
                if (data != null) {
                    data.room?.apply {
                        LoadingDialog.dismiss()
                        ToastUtils.showShort("\u5339\u914d\u6210\u529f")
                        RoomEnterUtils.enterRoomUid = uid
                        RoomEnterUtils.enterRoom(context, rid.toString(), StatEventKeys.QUICK_MATCHING_EVENT_ID)
                    }
                }
            }
        // Keeps rows in step with follow or unfollow actions made elsewhere.
        EventBus.getInstance().with(EventNames.uiEvent42, SynchronizationFollowAndCancelEntity::class.java)
            .observe(this) { uiEvent: SynchronizationFollowAndCancelEntity ->
                updateFollowState(uiEvent.uid, uiEvent.actionType)
            }
        EventBus.getInstance().with(EventNames.uiEvent21, Boolean::class.java)
            .observe(this) {
                // Scroll back to the top and refresh while this page is visible
                if (this.isVisibleHint) {
                    view?.findViewById<RecyclerView>(R.id.rvHomeRec)!!.scrollToPosition(0)
                    view?.findViewById<SmartRefreshLayout>(R.id.srlHomeRec)!!.autoRefresh()
                }
            }
    }

    /**
     * Scans for the first entry with a matching uid, sets is_follow and redraws that row, then
     * stops, so later entries with the same uid keep their old state. The header count is added
     * because adapter positions include headers: with the type 0 header, data index 2 is adapter
     * position 3.
     */
    private fun updateFollowState(uid: Long, isFollow: Int) {
        val num = homeRecommendAdapter.data.size
        if (num > 0) {
            for (i in 0 until num) {
                if (uid == homeRecommendAdapter.data[i].data.user.uid) {
                    homeRecommendAdapter.data[i].data.user.is_follow = isFollow
                    homeRecommendAdapter.notifyItemChanged(i + homeRecommendAdapter.headerLayoutCount)
                    break
                }
            }
        }
    }

    /**
     * Starts the header animation when the page becomes visible and stops it when hidden; with no
     * header, both calls do nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isVisibleHint = isVisibleToUser
        if (isVisibleToUser) {
            startHeaderSVGAAnim()
        } else {
            stopHeaderSVGAAnim()
        }
    }

    private fun startHeaderSVGAAnim() {
        headerView?.startSVGAAnim()
    }

    private fun stopHeaderSVGAAnim() {
        headerView?.stopSVGAAnim()
    }

    /**
     * Handles three cases: a null list, an empty list and a non-empty list. For a non-empty list,
     * isRefresh picks between replacing the data and appending it; for example, after one
     * load-more, dataPage is 2 and isRefresh is false, so the rows are appended and finishLoadMore
     * ends the footer spinner.
     */
    private fun updateData(list: List<IuHomeRecommendEntity.ListDTO>?) {
        list?.also {
            if (it.isEmpty()) {
                // An empty first page shows the no-network state; an empty later page adds the
                // no-more-data footer and calls setNoMoreData(false) on the refresh layout.
                if (dataPage == 1) {
                    view?.findViewById<SmartRefreshLayout>(R.id.srlHomeRec)?.finishRefresh()
                    showNoNet(homeRecommendAdapter, view?.findViewById(R.id.rvHomeRec))
                } else {
                    homeRecommendAdapter.setFooterView(getFooterView())
                    view?.findViewById<SmartRefreshLayout>(R.id.srlHomeRec)?.setNoMoreData(false)
                    view?.findViewById<SmartRefreshLayout>(R.id.srlHomeRec)?.finishLoadMore()
                }
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.srlHomeRec)!!.visibility = View.VISIBLE
                if (isRefresh) {
                    // setNewInstance takes a mutable list, so the incoming list is cast to one.
                    homeRecommendAdapter.setNewInstance(it as MutableList<IuHomeRecommendEntity.ListDTO>)
                    view?.findViewById<SmartRefreshLayout>(R.id.srlHomeRec)?.finishRefresh()
                } else {
                    homeRecommendAdapter.addData(it)
                    view?.findViewById<SmartRefreshLayout>(R.id.srlHomeRec)?.finishLoadMore()
                }
            }
        } ?: run {
            // No list received
            if (isRefresh) {
                // Ends whichever spinner the request started, then shows the no-network state on
                // any page.
                view?.findViewById<SmartRefreshLayout>(R.id.srlHomeRec)?.finishRefresh()
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.srlHomeRec)?.finishLoadMore()
            }
            showNoNet(homeRecommendAdapter, view?.findViewById(R.id.rvHomeRec))
        }
    }

    /**
     * Removes footers first so a no-more-data footer from earlier paging does not survive a
     * reload; the first page is requested without a page argument.
     */
    private fun refreshData() {
        homeRecommendAdapter.removeAllFooterView()
        if (type == 0) {
            mViewModel.loadRecommendList()
        } else {
            mViewModel.loadTabList()
        }
    }

    /**
     * Passes dataPage, which onLoadMore has already incremented.
     */
    private fun loadMoreData() {
        if (type == 0) {
            mViewModel.loadRecommendList(dataPage)
        } else {
            mViewModel.loadTabList(dataPage)
        }
    }

    /**
     * Hides the list and shows the spinning image in its place.
     */
    private fun showLoadingView() {
        view?.findViewById<RecyclerView>(R.id.rvHomeRec)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.ivLoading)?.setAnimation(loadingAnim)
        view?.findViewById<ImageView>(R.id.ivLoading)?.visibility = View.VISIBLE
    }

    private fun hideLoadingView() {
        view?.findViewById<RecyclerView>(R.id.rvHomeRec)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.ivLoading)?.visibility = View.GONE
        // Zero repeats plus cancel stops the animation, and clearAnimation detaches it from the
        // image view.
        loadingAnim.repeatCount = 0
        loadingAnim.cancel()
        view?.findViewById<ImageView>(R.id.ivLoading)?.clearAnimation()
    }

    /**
     * For type 0 the superclass onViewCreated is skipped, while setupViews runs for every type.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (type != 0) {
            super.onViewCreated(view, savedInstanceState)
        }
        setupViews()
    }

    /**
     * Reloads the first page when the network is available.
     */
    override fun onRetry2() {
        // Without a connection nothing happens; otherwise page and mode are reset exactly as in
        // onRefresh.
        if (NetworkUtils.isConnected()) {
            dataPage = 1
            isRefresh = true
            refreshData()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The first load-more moves dataPage from 1 to 2 before the request goes out.
        dataPage++
        isRefresh = false
        loadMoreData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        dataPage = 1
        isRefresh = true
        refreshData()
    }

    /**
     * Status 0 follows the user, 1 opens a private chat, 2 enters the room and 3 shows a toast;
     * any other status is ignored.
     */
    override fun onRoomTypeClick(status: Int, userEntity: UserEntity, position: Int, location: IntArray) {
        when (status) {
            0 -> {
                mViewModel.followUser(userEntity.uid)
            }
            2 -> {
                goRoom(userEntity)
            }
            1 -> {
                goIM(userEntity.uid, userEntity.nickname)
            }
            3 -> {
                ToastUtils.showShort("\u8fdb\u5165\u89c6\u9891\u623f")
            }
        }
    }

    /**
     * Records the user's uid, then enters the room given by the user's track_room rid.
     */
    private fun goRoom(entity: UserEntity) {
        RoomEnterUtils.enterRoomUid = entity.uid
        RoomEnterUtils.enterRoom(context, entity.track_room.rid.toString(), StatEventKeys.TYPE_ID_0)
    }

    /**
     * Opens a private chat with the user.
     */
    private fun goIM(uid: Long, name: String) {
        CcRouter.startPrivateChat(uid, name)
        CcRouter.reportImChatPoint(StatEventKeys.RECOMMEND_USER_EVENT_ID, uid)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown closes audio playback, releases the account manager and clears any loading
        // animation.
        CcRouter.closePlayAudio()
        AccountManager.getInstance().release()
        view?.findViewById<ImageView>(R.id.ivLoading)?.clearAnimation()
    }

    /**
     * The network check only picks spinner or no-network state; initLoad requests data either way.
     */
    override fun onFirstVisible() {
        checkNetworkAndLoad()
        initLoad()
    }

    private fun checkNetworkAndLoad() {
        if (!NetworkUtils.isConnected()) {
            hideLoadingView()
            showNoNet(homeRecommendAdapter, view?.findViewById(R.id.rvHomeRec))
        } else {
            showLoadingView()
        }
    }
}
