/*
 * Shows a paged list of history entries with follow and unfollow actions, backed by
 * FollowViewModel. Page requests go through praiseDynamic with pageIndex. The result comes back
 * through EventBus on praiseEventId, is kept in historyList, and is applied by setData from
 * refreshRunnable 100 ms later. Follow changes go through replyComment; the reply event on
 * replyEventId picks its toast from type and reloads page 1.
 */
package com.ixsatra.iuzb.user.ui.dynamic

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.AbstractCommonStateFragment
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.RoomEnterUtils
import com.ixsatra.iuzb.common.widget.DefaultFooter
import com.ixsatra.iuzb.common.widget.DefaultHeader
import com.ixsatra.iuzb.common.widget.NoDataRecyclerView
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.HistoryPlayEntity
import com.ixsatra.iuzb.user.ui.a.HistoryPlayListener
import com.ixsatra.iuzb.user.ui.adapter.HistoryAdapter
import com.ixsatra.iuzb.user.widget.FollowSmartRefreshLayout
import com.ixsatra.user.utils.LoadingAnimUtils

class HistoryFragment : AbstractCommonStateFragment<FollowViewModel>() {

    private var recyclerView: NoDataRecyclerView? = null
    private lateinit var adapter: HistoryAdapter
  private var refreshLayout : FollowSmartRefreshLayout? = null
    /**
     * Holds "1" for a follow request and "2" for an unfollow. The reply observer reads it to
     * choose the toast, so it is written before replyComment is called.
     */
    private var type : String ?=null
    private var selectedPlay: HistoryPlayEntity.HistoryPlay? = null
    override fun getLayoutId(): Int {
        return R.layout.dynamic_activity_fens_list
    }

    override fun onRetry2() {
    }

    private var baseDialog: BaseDialog? = null
    private var showType : Int = 0

    /**
     * initList runs before loadData because setData uses the lateinit adapter and the views found
     * in initRecyclerView.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initStateView()
        initList()
        loadData()
    }

    override fun handleArguments(params: Bundle) {
        super.handleArguments(params)
        showType = params.getInt("showType",0)
    }
  private var loadingImage : ImageView? = null
    private fun loadData() {
      mViewModel!!.praiseDynamic(pageIndex, 2, 1)
    }

    /**
     * Holds the latest page from the praise event until refreshRunnable hands it to setData.
     */
    private var historyList: List<HistoryPlayEntity.HistoryPlay>? = null
    private fun initList() {
        initRecyclerView()
    }

    private val isHideDialog: Boolean = true
    private fun initRecyclerView() {
      recyclerView = rootView.findViewById<NoDataRecyclerView>(R.id.rv_list_follow)
        loadingImage = rootView.findViewById<ImageView>(R.id.iv_loads)
        initSmartRefreshLayout()
      // The adapter is assigned here, before initListener, because it is lateinit and initListener
      // registers its listeners on it.
      adapter = HistoryAdapter(activity, mViewModel, R.layout.history_recycle_item)
        adapter.mode = 2
        recyclerView.let {
            it?.setLayoutManager(LinearLayoutManager(activity))
        }
        recyclerView?.setAdapter(adapter)
        recyclerView?.setItemAnimator(null)
        initListener()
        initTitleBar()
      loadingImage?.setAnimation(LoadingAnimUtils.getLoadingAnimation(activity))

    }
    private fun initTitleBar() {
      rootView.findViewById<View>(R.id.tv_follow)

      val title = rootView.findViewById<View>(R.id.title_bar)!!

      title.visibility = View.VISIBLE
        //设置标题文字
        title.findViewById<TextView>(R.id.tv_iubar_title)!!.text = "历史记录"
        //标题栏左边按钮点击事件
        title.findViewById<View>(R.id.iv_iubar_left_btn)!!.setOnClickListener { v: View? -> onBackClick(v) }

    }

    private fun onBackClick(v: View?) {

      requireActivity().finish()

    }

    private fun initListener() {
        adapter.addChildClickViewIds(R.id.tv_follow_status)
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            onItemClick(
                adapter!!,
                view!!,
                position
            )
        }
        val listener:HistoryPlayListener = object : HistoryPlayListener {
            override fun onHistoryItemClick(history: HistoryPlayEntity.HistoryPlay, position: Int) {

            }


            override fun onHistoryStatusChanged(pos: Int, uid: Long, nickName: String?, status: String?) {
                // An entry already marked as followed asks for confirmation before unfollowing,
                // and does nothing if nickName is null. Any other status follows at once with "1".
                if(status == "已关注") {
                  if (nickName != null) {
                    showCancelFollowDialog(uid,pos,nickName)
                  }

                }else{
                  type = "1"

                  mViewModel!!.replyComment(uid,pos,"1")
                }
            }





        }
        adapter.setClickListener(listener)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Repeated quick taps on the same view are dropped.
        if (ClickUtils.isFastDoubleClick(view)) return
      selectedPlay = adapter.getItem(position) as HistoryPlayEntity.HistoryPlay?
      RoomEnterUtils.enterRoom(activity, selectedPlay?.room?.rid.toString())


    }

    private fun showCancelFollowDialog(uid: Long, position: Int, name: String) {
      TwoButtonMessageDialog.Builder(activity)
          .setTitle(null)
          .setHighlightEnabled(true)
          .setUserName(
              "@" + name
          )
          .setMessage(context!!.getString(R.string.room_live_user_info_dialog_message, name))
          .setCancelText(context!!.getString(R.string.common_cancel))
          .setAutoDismiss(true)
          .setConfirmText(context!!.getString(R.string.common_confirm))
          .setActionListener(object : TwoButtonMessageDialog.DialogActionListener {
            // Records type "2" before sending the unfollow, so the reply toast reports an
            // unfollow.
            override fun onConfirm(baseDialog: BaseDialog) {
              type = "2"
              mViewModel!!.replyComment(uid,position,"2")
            }

            override fun onCancel(baseDialog: BaseDialog) {
              baseDialog.dismiss()
            }
          })
          .show()
    }

    /**
     * Tracks the page to request. It starts at 1, is reset to 1 on pull-to-refresh and after a
     * follow change, and is raised by one for each load more (1, 2, 3 as the user scrolls).
     */
    private var pageIndex :Int = 1
  override fun initImmersionBar() {
    ImmersionBar.with(this)
        .statusBarDarkFont(false)
        .fitsSystemWindows(true)
        .statusBarColor(R.color.iu_color_primary)
        .init()
  }


  private fun initSmartRefreshLayout() {
      refreshLayout = rootView.findViewById<FollowSmartRefreshLayout>(R.id.srl_follow)
        refreshLayout?.apply {
            setRefreshHeader(DefaultHeader(activity))
            setRefreshFooter(DefaultFooter(activity))
            r(true)
            s(true)
            g(false)
            k(false)
            f(false)
            // setData sees pageIndex 1 and clears the adapter before adding the new rows.
            setOnRefreshListener {
                pageIndex = 1
                mViewModel!!.praiseDynamic(pageIndex, 2, 1)
            }
            setOnLoadMoreListener {
                pageIndex++
                mViewModel!!.praiseDynamic(pageIndex, 2, 1)

            }

            // isHideDialog is a constant true, so this lambda always returns false.
            setOnDispatchTouchLinstener {

                val isHide = isHideDialog
                dismissRecommendList()
                !isHide
            }



        }

    }

    private fun dismissRecommendList() {

    }

    /**
     * The value of pageIndex when the result arrives decides between replacing and appending. On
     * page 1 the adapter is cleared and finishRefresh is called; on later pages finishLoadMore is
     * called and rows go to the end. For example, after one load more pageIndex is 2, so the new
     * items follow the existing ones.
     */
    fun setData(list : List<HistoryPlayEntity.HistoryPlay>?){

      // An empty page shows the no-data view, clearing old rows first on page 1. A null list skips
      // this branch, so on page 1 it only clears the adapter.
      if(list?.isEmpty() == true){
        if (pageIndex == 1) {
          adapter.data.clear()
          adapter.notifyDataSetChanged()
        }
        showEmptyView(adapter, recyclerView, R.mipmap.ic_status_no_data, "暂无数据~", 0)
        loadingImage!!.clearAnimation()
        loadingImage!!.setVisibility(View.GONE)
        if (pageIndex == 1) refreshLayout!!.finishRefresh() else refreshLayout!!.finishLoadMore()
      }else {


        if (pageIndex == 1) {
          adapter.data.clear()
          adapter.notifyDataSetChanged()
          refreshLayout!!.finishRefresh()

          loadingImage!!.clearAnimation()

          loadingImage!!.setVisibility(View.GONE)
        } else {
          refreshLayout!!.finishLoadMore()
        }

        list?.let { adapter.addData(it) }

      }

    }
    override fun onViewModelReady() {
        run {
            EventBus.getDefault()
                .with(mViewModel!!.praiseEventId, HistoryPlayEntity::class.java)
                .observe(this, Observer<HistoryPlayEntity> { entity: HistoryPlayEntity? ->
                    historyList = entity?.history_play

                    // The list is posted rather than applied here, so several events within 100 ms
                    // end in one setData with the newest list.
                    handler.postDelayed(refreshRunnable, 100)

              })
        }

      run {
        EventBus.getDefault()
            .with(mViewModel!!.replyEventId, Int::class.java)
            .observe(this, Observer<Int> { entity: Int ->
              if(entity!=-1){
                if(type == "1") ToastUtils.showShort("关注成功")else ToastUtils.showShort("取消关注成功")


                pageIndex = 1
                loadData()

              }

            })
      }
    }

    override fun onDestroyView() {
        // Drops a pending refreshRunnable so setData does not run after the view is destroyed.
        handler.removeCallbacks(refreshRunnable)
        super.onDestroyView()
    }

    /**
     * Handler() binds to the Looper of the thread that creates the fragment, so refreshRunnable
     * runs on that thread.
     */
    private val handler: Handler = Handler()
    private val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            setData(historyList)
            // This run's own post is already off the queue, so this call removes any later posts.
            // Example: events at 0 ms and 50 ms post runs for 100 ms and 150 ms. The 100 ms run
            // already reads the second list and cancels the 150 ms run.
            handler.removeCallbacks(this)
        }
    }




}
