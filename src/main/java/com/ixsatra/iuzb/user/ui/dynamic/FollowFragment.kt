/*
 * Shows a paged follow list in a pull-to-refresh layout, with a recommendation panel that can
 * slide out of view. Requests go through the view model with the current pageIndex and the request
 * chosen by displayType. Each list result arrives on a LiveBus event, is stored in listEntity, and
 * is applied 200 ms later by setData, which either resets or appends the list and decides whether
 * to show the recommendation panel. Follow and unfollow actions first set actionType and then call
 * replyComment, and the reply event reloads page 1. Touching the refresh layout hides the panel.
 */
package com.ixsatra.iuzb.user.ui.dynamic

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixsatra.iuzb.arch.mvvm.event.LiveBus
import com.ixsatra.iuzb.common.base.AbstractCommonStateFragment
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.RoomEnterUtils
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.widget.DefaultFooter
import com.ixsatra.iuzb.common.widget.DefaultHeader
import com.ixsatra.iuzb.common.widget.NoDataRecyclerView
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.FollowListEntity
import com.ixsatra.iuzb.user.ui.adapter.FollowAdapter
import com.ixsatra.iuzb.user.ui.adapter.RecommendAdapter
import com.ixsatra.iuzb.user.ui.a.FollowListListener
import com.ixsatra.user.utils.LoadAnimUtils
import com.ixsatra.iuzb.user.widget.FollowSmartRefreshLayout

class FollowFragment : AbstractCommonStateFragment<FollowViewModel>() {

    /**
     * Set once the no-data layout height has been computed from the recommend panel. It is
     * cleared each time the panel height is requested again.
     */
    private var heightApplied = false
    private var selectedFollow: FollowListEntity.FollowBean? = null
    /**
     * Read from the "showType" argument, where a missing key gives 0. A value of 3 changes the
     * request, the adapter mode, the title and setData; a value of 2 or 3 shows the back-button
     * title bar.
     */
    private var displayType = 0
    // 刷新
    private var refreshLayout: FollowSmartRefreshLayout? = null
    private var recommendLayout: RelativeLayout? = null
    private var noDataLayout: LinearLayout? = null
    private var followRecyclerView: NoDataRecyclerView? = null
    private var recommendRecyclerView: RecyclerView? = null
    // 关闭推荐弹窗按钮
    private var closeRecommendButton: ImageView? = null

    private var followAdapter: FollowAdapter? = null
    private var recommendAdapter: RecommendAdapter? = null
    private var listEntity: FollowListEntity? = null
    private var loadingView: ImageView? = null
    // 是否关闭了推荐列表
    private var isDialogHidden = true

    /**
     * This index is 1-based. A refresh resets it to 1, load-more increments it, and onFollowResult
     * resets it; setData clears the adapter only when it is 1.
     */
    private var pageIndex = 1
    // "1" 关注，"2" 取消关注
    private var actionType: String? = null
    /**
     * Set to true after a successful follow and to false after an unfollow; while it is true,
     * setData shows recommendations whatever the list size.
     */
    private var showRecommend = false
    // 是否取消关注导致的状态改变
    private var recommendCancelled = false

    /**
     * Built with no looper argument, so it uses the looper of the thread that constructs the
     * fragment. It is used only to delay loadRunnable.
     */
    private val mainHandler = Handler()
    /**
     * Reads listEntity when it runs, not when it is posted, and then removes its own pending
     * posts. For example, with results A at 0 ms and B at 100 ms, the run at 200 ms applies B and
     * cancels the post due at 300 ms, so setData runs only once.
     */
    private val loadRunnable = object : Runnable {
        override fun run() {
            setData(listEntity)
            mainHandler.removeCallbacks(this)
        }
    }

    override fun onDestroyView() {
        // Drops a pending delayed setData so that it cannot touch views that are being torn down.
        mainHandler.removeCallbacks(loadRunnable)
        super.onDestroyView()
    }

    /**
     * Lets FollowDialogListener reach the view model to send its unfollow call.
     */
    val viewModel: FollowViewModel?
        get() = mViewModel

    override fun getLayoutId(): Int {
        return R.layout.dynamic_activity_follow_list
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        onRetry()
        initViews()

        // Initial load, with pageIndex still at 1.
        requestFollowList()
    }

    override fun handleArguments(arguments: Bundle) {
        super.handleArguments(arguments)
        displayType = arguments.getInt("showType")
    }

    /**
     * 请求关注列表数据
     */
    private fun requestFollowList() {
        // Only the value 3 selects follow(); every other value, including the default 0, requests
        // through cancelFollow(). Both receive the page as a string.
        if (displayType == 3) {
            mViewModel!!.follow(pageIndex.toString())
        } else {
            mViewModel!!.cancelFollow(pageIndex.toString())
        }
    }

    private fun initViews() {
        initBindView()
    }

    private fun initBindView() {
        followRecyclerView = findView(R.id.rv_list_follow) as NoDataRecyclerView?
        recommendLayout = findView(R.id.rl_recommend) as RelativeLayout?
        noDataLayout = findView(R.id.ll_nodata) as LinearLayout?

        initSmartRefreshLayout()
        loadingView = findView(R.id.iv_loads) as ImageView?
        followAdapter = FollowAdapter(activity, mViewModel, R.layout.dynamic_recycle_item_follow)
        // 3：好友列表
        followAdapter!!.mode = 1
        if (displayType == 3) {
            followAdapter!!.mode = 3
        }
        followRecyclerView?.layoutManager = LinearLayoutManager(activity)
        followRecyclerView?.adapter = followAdapter
        recommendRecyclerView = findView(R.id.rv_list_recommend) as RecyclerView?
        recommendAdapter = RecommendAdapter(activity)
        recommendRecyclerView?.layoutManager = LinearLayoutManager(activity)
        recommendRecyclerView?.adapter = recommendAdapter
        val itemAnimator = recommendRecyclerView?.itemAnimator
        // A change duration of zero makes item-change updates in the recommendation list redraw
        // without the change animation.
        itemAnimator!!.changeDuration = 0
        closeRecommendButton = findView(R.id.iv_close_recommend_list) as ImageView?
        loadingView?.setAnimation(LoadAnimUtils.loadingAnimation(activity))
        initListeners()
        initTitleBar()
    }

    private fun initTitleBar() {
        val followView = findView<View>(R.id.tv_follow)
        val fansView = findView<View>(R.id.title_bar)
        // Types 2 and 3 hide the tv_follow view and show the title bar with a back button that
        // finishes the host activity; any other type does the reverse.
        if (displayType == 2 || displayType == 3) {
            followView.visibility = View.INVISIBLE
            fansView.visibility = View.VISIBLE
            val tv = fansView.findViewById<TextView>(R.id.tv_iubar_title)
            tv.text = "关注"
            if (displayType == 3) {
                tv.text = "好友列表"
            }
            fansView.findViewById<View>(R.id.iv_iubar_left_btn).setOnClickListener { v ->
                if (ClickUtils.isFastClick(v)) {
                    return@setOnClickListener
                }
                activity!!.finish()
            }
        } else {
            followView.visibility = View.VISIBLE
            fansView.visibility = View.GONE
        }
    }

    private fun initListeners() {
        followAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (ClickUtils.isFastClick(view)) {
                return@setOnItemClickListener
            }
            // An online value of 2 or 3 opens the tracked room, keyed by track_room.rid turned
            // into a string; any other value opens a private chat with the user.
            selectedFollow = adapter.getItem(position) as FollowListEntity.FollowBean
            if (selectedFollow!!.online == 2
                || selectedFollow!!.online == 3) {
                // 进入直播间
                RoomEnterUtils.enterTime = selectedFollow!!.uid
                RoomEnterUtils.enterRoom(activity, "" + selectedFollow!!.track_room.rid)
            } else {
                // 进入私聊
                CcRouter.startPrivateChat(selectedFollow!!.uid, selectedFollow!!.nickname)
            }
        }

        followAdapter!!.addChildClickViewIds(R.id.tv_follow_status)
        // Both adapters share this listener. A status text of "已关注" or "互相关注" leads to a
        // confirmation before the unfollow; any other text follows right away with actionType "1".
        val itemClickListener = object : FollowListListener {
            override fun onFollowStatusChanged(position: Int, uid: Long, name: String, status: String) {
                // 取消关注
                if (status == "已关注" || status == "互相关注") {
                    showCancelFollowDialog(uid, position, name)
                } else {
                    // 关注
                    actionType = "1"
                    mViewModel!!.replyComment(uid, position, "1")
                }
            }

            override fun onFollowItemClick(bean: FollowListEntity.FollowBean, position: Int) {
                // An item-level action opens the action sheet rather than unfollowing directly.
                showUnfollowDialog(bean, position)
            }
        }
        recommendAdapter!!.setListener(itemClickListener)
        followAdapter!!.setClickListener(itemClickListener)
        // The close button and touches on the list both end in hideRecommendList, which ignores
        // the call when the panel is already hidden.
        closeRecommendButton!!.setOnClickListener { hideRecommendList() }
    }

    private fun initSmartRefreshLayout() {
        refreshLayout = findView(R.id.srl_follow) as FollowSmartRefreshLayout?
        refreshLayout?.setRefreshHeader(DefaultHeader(activity))
        refreshLayout?.setRefreshFooter(DefaultFooter(activity))
        refreshLayout?.r(true)
        refreshLayout?.s(true)
        refreshLayout?.g(false)
        refreshLayout?.k(false)
        refreshLayout?.f(false)
        refreshLayout?.setOnRefreshListener(OnRefreshListener {
            // Pulling to refresh always reloads from the first page, which makes setData clear the
            // list.
            pageIndex = 1
            requestFollowList()
        })
        refreshLayout?.setOnLoadMoreListener(OnLoadMoreListener {
            // Load-more advances the page, so setData appends instead of clearing.
            pageIndex++
            requestFollowList()
        })
        refreshLayout?.setOnDispatchTouchLinstener { onDispatchTouch() }
    }

    // 触摸时收起推荐列表，推荐列表原本显示时消费该事件
    private fun onDispatchTouch(): Boolean {
        // Returns true only when the panel was visible before the touch. For example, with
        // isDialogHidden false, preShow is false, the panel slides away and the touch is consumed.
        val preShow = isDialogHidden
        hideRecommendList()
        return !preShow
    }

    /**
     * 设置数据
     * @param entity
     */
    fun setData(entity: FollowListEntity?) {
        // Any result, even an empty one, stops the loading animation.
        loadingView!!.clearAnimation()
        loadingView!!.visibility = View.GONE
        // A null or empty result ends both refresh and load-more, and shows the no-data area only
        // on page 1. Execution then goes on to the paging step below.
        if (entity == null || entity.follow.isEmpty()) {
            refreshLayout!!.finishRefresh()
            refreshLayout!!.finishLoadMore()
            if (pageIndex == 1) {
                noDataLayout!!.visibility = View.VISIBLE
            }
        }

        // Page 1 replaces the list, while later pages append to it and only end the load-more
        // state.
        if (pageIndex == 1) {
            followAdapter!!.data.clear()
            refreshLayout!!.finishRefresh(true)
        } else {
            refreshLayout!!.finishLoadMore(true)
        }

        // The friend-list display never touches the recommendation panel.
        if (displayType == 3) {
            if (entity != null) {
                followAdapter!!.addData(entity.follow)
            }
            return
        }

        if (entity != null) {
            followAdapter!!.addData(entity.follow)
            // 移除推荐列表中已关注的item
            recommendAdapter!!.data.clear()
            val recommends = entity.recommends
            val iterator = recommends.iterator()
            while (iterator.hasNext()) {
                val r = iterator.next()
                if (r.is_follow == 1) {
                    iterator.remove()
                }
            }
            // The panel shows after a follow, or when the page holds fewer than 5 follows. For
            // example, with 3 follows, recommendCancelled false and 2 remaining recommendations,
            // the panel is shown.
            if (showRecommend) {
                if (entity.recommends.size > 0) {
                    recommendAdapter!!.addData(recommends)
                    (closeRecommendButton!!.parent as ViewGroup).visibility = View.VISIBLE
                    (closeRecommendButton!!.parent as ViewGroup).translationY = 0f
                    isDialogHidden = false
                    // Sizes the no-data area once the panel has been laid out.
                    updateRecommendHeight(false)
                }
            } else if (entity.follow.size < 5) {
                if (recommendCancelled) {
                    // 如果是取消关注导致的状态改变，不在推荐列表中
                    return
                }
                if (entity.recommends.size > 0) {
                    recommendAdapter!!.addData(recommends)
                    (closeRecommendButton!!.parent as ViewGroup).visibility = View.VISIBLE
                    (closeRecommendButton!!.parent as ViewGroup).translationY = 0f
                    isDialogHidden = false
                    updateRecommendHeight(false)
                }
            }
        }

    }

    override fun onViewModelReady() {
        // Both subscriptions use this fragment as lifecycle owner, so events are delivered only
        // while it is active.
        LiveBus.getInstance().subscribe(mViewModel!!.followEventId, FollowListEntity::class.java).observe(this, Observer { followListEntity ->
            listEntity = followListEntity
            // Only the newest result is kept; see loadRunnable for how close arrivals collapse
            // into one setData call.
            mainHandler.postDelayed(loadRunnable, 200)
        })
        LiveBus.getInstance().subscribe(mViewModel!!.replyEventId, Int::class.java).observe(this, Observer { position ->
            onFollowResult(position)
        })
    }

    private fun onFollowResult(position: Int) {
        // A position of -1 is ignored. Any other value counts as success and triggers a reload
        // from page 1.
        if (position != -1) {
            // Only "1" counts as a follow. Any other value, including null, takes the unfollow
            // path.
            if (TextUtils.equals("1", actionType)) {
                showRecommend = true
                ToastUtils.showShort("关注成功")
                noDataLayout!!.visibility = View.GONE
            } else {
                showRecommend = false
                recommendCancelled = true
                ToastUtils.showShort("取消关注成功")
            }
            pageIndex = 1
            requestFollowList()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.iu_color_primary)
            .init()
    }

    /**
     * 关闭推荐列表
     */
    private fun hideRecommendList() {
        if (isDialogHidden) {
            // 已经关闭了
            return
        }
        val recommendView = closeRecommendButton!!.parent as ViewGroup

        // Slides the panel down by its own height, which moves it off the area it occupied; the
        // view stays VISIBLE.
        val animator = ObjectAnimator.ofFloat(recommendView, "translationY", recommendView.height.toFloat())
        animator.duration = 300
        animator.start()
        // Marked as hidden at once, without waiting for the 300 ms animation, so a second touch
        // during the slide is not consumed.
        isDialogHidden = true
        // With the panel gone, the no-data area returns to MATCH_PARENT.
        updateRecommendHeight(true)
    }

    /**
     * 更新列表高度
     */
    fun updateRecommendHeight(forceUpdate: Boolean) {
        // If there is no activity or no display, outMetrics stays at 0,0, so resolutionY is 0.
        val context = context as Activity?
        var defaultDisplay: Display? = null
        if (context != null) {
            val manager = context.windowManager
            if (manager != null) {
                defaultDisplay = manager.defaultDisplay
            }
        }
        val outMetrics = Point()
        if (defaultDisplay != null) {
            defaultDisplay.getSize(outMetrics)
        }
        val resolutionY = outMetrics.y
        if (forceUpdate) {
            val listParams = noDataLayout!!.layoutParams as ViewGroup.LayoutParams
            listParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            noDataLayout!!.layoutParams = listParams
        } else {
            // Clearing the flag lets the first layout pass after this call write the height.
            // Earlier listeners stay registered, and every later pass skips them while the flag is
            // true.
            heightApplied = false
            recommendLayout!!.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
                // For example, with a 2000 px screen, a 60 px status bar, 144 px from dp2px(48f)
                // and a 600 px panel, the height comes out as 1196 px.
                if (!heightApplied) {
                    val listParams = noDataLayout!!.layoutParams as ViewGroup.LayoutParams
                    // This is the screen height minus the status bar, a fixed bar value from
                    // SizeUtils.dp2px(48f) and the recommend panel, so the no-data area fills the space above
                    // the panel.
                    listParams.height = resolutionY - statusBarHeight - SizeUtils.dp2px(48f) - recommendLayout!!.height
                    noDataLayout!!.layoutParams = listParams
                    heightApplied = true
                }
            })
        }
    }


    /**
     * 显示关注操作弹窗
     */
    fun showUnfollowDialog(item: FollowListEntity.FollowBean, position: Int) {
        val sheet = DynamicOpDialog.ActionSheetBuilder(activity)
        sheet.setIcon(R.mipmap.ic_dynamic_cancle_follow)
        sheet.setTitle("取消关注")
        sheet.setTextColor(R.color.color_ff7747)
        sheet.setActionListener(object : DynamicOpDialog.ActionSheetListener {
            // Setting actionType to "2" before the confirmation makes onFollowResult report an
            // unfollow; FollowDialogListener sends the matching code.
            override fun onUnfollow() {
                actionType = "2"
                TwoButtonMessageDialog.Builder(
                    activity)
                    .setMessage("确认不在关注@" + item.nickname + "了吗？")
                    .setActionListener(FollowDialogListener(this@FollowFragment, item, position))
                    .show()
                // The action sheet closes once the confirm dialog is up.
                sheet.dialog.dismiss()
            }

            override fun onReport() {
                // Opens the report flow for this user and closes the sheet.
                CcRouter.reportUser(item.uid)
                sheet.dialog.dismiss()
            }
        })
        sheet.show()
    }

    /**
     * 取消关注
     */
    private fun showCancelFollowDialog(uid: Long, position: Int, name: String) {
        // Confirmation for unfollowing from the status button, titled with the user's name.
        TwoButtonMessageDialog.Builder(activity)
            .setTitle(null)
            .setHighlightEnabled(true)
            .setTitle("@" + name)
            .setMessage(context!!.getString(R.string.room_live_user_info_dialog_message, name))
            .setCancelText(context!!.getString(R.string.common_cancel))
            .setAutoDismiss(true)
            .setConfirmText(context!!.getString(R.string.common_confirm))
            .setActionListener(object : TwoButtonMessageDialog.DialogActionListener {
                override fun onConfirm(dialog: BaseDialog) {
                    // actionType must be set before the request, because onFollowResult reads it
                    // when the reply event arrives.
                    actionType = "2"
                    mViewModel!!.replyComment(uid, position, "2")
                }

                override fun onCancel(dialog: BaseDialog) {
                    dialog.dismiss()
                }
            })
            .show()
    }

    fun onEmptyClick() {}

}
