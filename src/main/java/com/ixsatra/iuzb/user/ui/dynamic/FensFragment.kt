/*
 * Shows a paged list of followers in a refreshable RecyclerView; it requests pages from the view
 * model and renders the results that arrive on an event bus. initView finds the views, builds the
 * adapter and listeners, then asks for page 1. Pull-to-refresh sets pageIndex back to 1 and
 * load-more increments it; both call mViewModel.deleteDynamic with the page number as a string.
 * Each list published under praiseEventId is stored in mFollowListEntity and applied 100 ms later
 * by mRunnable through setData. Follow and unfollow requests go through replyComment, and
 * actionType records which one was sent so the reply observer can pick its toast and reload page
 * 1.
 */
package com.ixsatra.iuzb.user.ui.dynamic

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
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
import com.ixsatra.iuzb.user.ui.a.FollowListListener
import com.ixsatra.iuzb.user.ui.adapter.FollowAdapter
import com.ixsatra.user.utils.UserUtils
import com.ixsatra.iuzb.user.widget.FollowSmartRefreshLayout

/**
 * 粉丝列表
 */
class FensFragment : AbstractCommonStateFragment<FollowViewModel>() {
    private var mRvFollowList: NoDataRecyclerView? = null


    private var mAdapter: FollowAdapter? = null
    private var mIvLoad: ImageView? = null

    private var mSmartRefreshLayout: FollowSmartRefreshLayout? = null


    /**
     * Follower the user last tapped; the item click listener sets it and reads it in the same
     * call.
     */
    private var mFollowBean: FollowListEntity.FollowBean? = null

    /**
     * Latest list from the event bus, held until mRunnable passes it to setData.
     */
    private var mFollowListEntity: FollowListEntity? = null
    private val isHideDialog = true

    private var mBaseDialog: BaseDialog? = null

    /**
     * Read from the "showType" argument in getIntentData; getInt returns 0 when the key is absent.
     */
    private var showType: Int = 0
    /**
     * Holds "1" after a follow request and "2" after a confirmed unfollow; the reply observer
     * reads it to choose its toast, so it must be set before replyComment is called.
     */
    private var actionType: String? = null
    override fun getLayoutResId(): Int {
        return R.layout.dynamic_activity_fens_list
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        onRetry()
        // Views and adapter must exist before initData requests page 1, because setData
        // dereferences them with !!.
        init()
        initData()
    }

    override fun getIntentData(bundle: Bundle) {
        super.getIntentData(bundle)
        showType = bundle.getInt("showType")
    }

    /**
     * Current page, starting at 1; setData checks pageIndex == 1 to decide between replacing the
     * rows and appending to them.
     */
    private var pageIndex = 1
    private fun initData() {
        mViewModel!!.deleteDynamic(pageIndex.toString())
    }

    private fun init() {
        initView()
    }


    /**
     * 初始化列表
     */
    private fun initView() {
        mRvFollowList = findViewById(R.id.rv_list_follow) as NoDataRecyclerView?
        mIvLoad = findViewById(R.id.iv_loads) as ImageView?
        //刷新加加载
        initSmartRefreshLayout()
        //初始化其他
        mAdapter = FollowAdapter(activity, mViewModel, R.layout.dynamic_recycle_item_follow)
        mAdapter!!.mode = 2
        mRvFollowList?.layoutManager = LinearLayoutManager(activity)
        mRvFollowList?.adapter = mAdapter
        // With no item animator, row changes are applied without animation.
        mRvFollowList?.itemAnimator = null
        initLinstener()
        initMyTitleBar()
        // The spinner keeps running until setData hides it on the first page or on an empty
        // result.
        mIvLoad?.animation = UserUtils.loadingAnimation(activity)

    }

    private fun initMyTitleBar() {
        findViewById<View>(R.id.tv_follow)
        val pageTitleBar: View = findViewById(R.id.title_bar)
        pageTitleBar.visibility = View.VISIBLE
        pageTitleBar.findViewById<TextView>(R.id.tv_iubar_title).text = "粉丝"
        //左侧返回按钮
        pageTitleBar.findViewById<View>(R.id.iv_iubar_left_btn).setOnClickListener {
            activity!!.finish()
        }
    }

    /**
     * 监听
     */
    private fun initLinstener() {
        mAdapter!!.addChildClickViewIds(R.id.tv_follow_status)

        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            //判断当前是否点击过快
            if (ClickUtils.isFastClick(view)) {
                return@setOnItemClickListener
            }
            mFollowBean = adapter.getItem(position) as FollowListEntity.FollowBean?
            if (mFollowBean!!.online == 2 || mFollowBean!!.online == 3) {
                RoomEnterUtils.enterTime = mFollowBean?.uid!!
                RoomEnterUtils.enterRoom(activity, "" + mFollowBean!!.track_room.rid)
            } else {
                CcRouter.startPrivateChat(mFollowBean!!.uid, mFollowBean!!.nickname)

            }
        }
        mAdapter!!.setClickListener(object : FollowListListener {
            override fun onFollowStatusChanged(
                uid: Int,
                guid: Long,
                name: String,
                status: String
            ) {
                // "已关注" or "互相关注" means the follower is already followed, so the user confirms
                // before an unfollow is sent; any other status sends a follow request (action "1")
                // at once.
                if (status == "已关注" || status == "互相关注") {
                    showCancelFollowDialog(guid, uid, name)
                } else {
                    actionType = "1"
                    mViewModel!!.replyComment(guid, uid, "1")
                }


            }

            override fun onFollowItemClick(item: FollowListEntity.FollowBean, uid: Int) {


            }


        })
    }

    private fun showCancelFollowDialog(uid: Long, position: Int, name: String) {
        TwoButtonMessageDialog.Builder(activity)
            .setTitle(null as CharSequence?)
            .setHighlightEnabled(true)
            .setHighlightKeyword("@" + name)
            .setMessage(context!!.getString(R.string.room_live_user_info_dialog_message, name))
            .setCancelText(context!!.getString(R.string.common_cancel))
            .setAutoDismiss(true)
            .setConfirmText(context!!.getString(R.string.common_confirm))
            .setActionListener(object : TwoButtonMessageDialog.DialogActionListener {
                override fun onConfirm(dialog: BaseDialog) {
                    actionType = "2"
                    mViewModel!!.replyComment(uid, position, "2")

                }

                override fun onCancel(dialog: BaseDialog) {
                    // Cancel only closes the dialog; no request is sent and actionType is left
                    // unchanged.
                    dialog.dismiss()
                }
            })
            .show()

    }


    /**
     * 初始化刷新加载布局
     */
    private fun initSmartRefreshLayout() {
        mSmartRefreshLayout = findViewById(R.id.srl_follow) as FollowSmartRefreshLayout?
        mSmartRefreshLayout?.setRefreshHeader(DefaultHeader(activity))
        mSmartRefreshLayout?.setRefreshFooter(DefaultFooter(activity))
        mSmartRefreshLayout?.r(true)
        mSmartRefreshLayout?.s(true)
        mSmartRefreshLayout?.g(false)
        mSmartRefreshLayout?.k(false)
        mSmartRefreshLayout?.f(false)

        // 下拉刷新：从第一页重新加载
        mSmartRefreshLayout?.setOnRefreshListener(OnRefreshListener {
            pageIndex = 1
            mViewModel!!.deleteDynamic(pageIndex.toString())
        })

        // 上拉加载：加载下一页
        mSmartRefreshLayout?.setOnLoadMoreListener(OnLoadMoreListener {
            // Incremented before the request so the result is appended; for example, after pages 1
            // and 2 have loaded, the next load-more asks for "3".
            pageIndex++
            mViewModel!!.deleteDynamic(pageIndex.toString())
        })
        // The listener returns !isHideDialog; the field is fixed at true, so this is false.
        mSmartRefreshLayout?.setOnDispatchTouchLinstener {
            val isHideDialog = isHideDialog
            dismissRecommendList()
            !isHideDialog
        }
    }

    private fun dismissRecommendList() {

    }

    /**
     * A non-empty result on page 1 clears the rows, ends the refresh and hides the spinner; on a
     * later page it only ends load-more; in both cases the new rows are then appended. A null or
     * empty result shows the no-data view and hides the spinner. On page 1 it also clears and
     * redraws the list and ends the refresh; otherwise it ends load-more.
     */
    fun setData(followListEntity: FollowListEntity?) {
        if (followListEntity != null && followListEntity.follow != null && !followListEntity.follow.isEmpty()) {
            if (pageIndex == 1) {
                // Clearing the backing list before addData makes page 1 replace the old rows
                // instead of adding to them.
                mAdapter!!.data.clear()
                mSmartRefreshLayout!!.finishRefresh()
                mIvLoad!!.clearAnimation()
                mIvLoad!!.visibility = View.GONE
            } else {
                mSmartRefreshLayout!!.finishLoadMore()
            }

            mAdapter!!.addData(followListEntity.follow)
        } else {
            showEmptyView(
                mAdapter,
                mRvFollowList,
                R.mipmap.ic_status_no_data,
                "你还没有粉丝哦~",
                0
            )
            mIvLoad!!.clearAnimation()
            mIvLoad!!.visibility = View.GONE
            if (pageIndex == 1) {
                mAdapter!!.data.clear()
                mAdapter!!.notifyDataSetChanged()
                mSmartRefreshLayout!!.finishRefresh()
            } else {
                mSmartRefreshLayout!!.finishLoadMore()
            }
        }
    }

    override fun addObserver() {
        EventBus.getInstance().get(
            mViewModel!!.praiseEventId,
            FollowListEntity::class.java
        )
            .observe(this, { followListEntity: FollowListEntity? ->
                mFollowListEntity = followListEntity
                // Each event stores its list and posts the runnable with a 100 ms delay; whenever
                // the runnable runs, it applies whatever list was stored most recently.
                mHandler.postDelayed(mRunnable, 100)
            })
        EventBus.getInstance().get(
            mViewModel!!.replyEventId,
            Int::class.java
        )
            .observe(this, { followStatus: Int ->

                if (followStatus != -1) {
                    when (actionType) {
                        "1" ->
                            ToastUtils.showShort("关注成功")
                        else ->
                            ToastUtils.showShort("取消关注成功")
                    }

                    // Reloads from the first page so the list is rebuilt rather than appended.
                    pageIndex = 1
                    initData()
                }

            })

    }

    /**
     * A Handler built with no arguments uses the Looper of the thread that creates it, here the
     * thread constructing the fragment.
     */
    private val mHandler = Handler()

    private val mRunnable = object : Runnable {
        override fun run() {
            setData(mFollowListEntity)
            // Removes any other pending posts of this runnable. If two events arrive within 100
            // ms, the first run applies the newer list and cancels the second post.
            mHandler.removeCallbacks(this)
        }

    }

    override fun onDestroyView() {
        // Pending posts are dropped before the view goes away, so setData cannot run against
        // destroyed views.
        mHandler.removeCallbacks(mRunnable)
        super.onDestroyView()
    }

    /**
     * 状态栏
     */
    override fun initImmersionBar() {
        // Light status bar icons on the primary color, with the layout padded to fit the system
        // windows.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.iu_color_primary)
            .init()
    }


    override fun pageReload() {

    }

}
