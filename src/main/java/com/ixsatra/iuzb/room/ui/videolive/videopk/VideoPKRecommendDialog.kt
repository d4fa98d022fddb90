/*
 * Shows a bottom dialog listing PK candidates that the user can browse as recommendations or
 * search by text, then invite one. Every request goes through roomViewModel.setRoomTipped(query,
 * page), with an empty query for recommendations. Results come back later on the
 * VIDEO_PK_RECOMMEND_LIST event channel. The mode is read from searchContent: empty means
 * recommendations, anything else means search. Recommendations and search keep separate page
 * counters, which are advanced before a request and rolled back when a later page comes back
 * empty. Tapping invite saves the topic and punishment, sends the invite and closes the dialog.
 */
package com.ixsatra.iuzb.room.ui.videolive.videopk

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.base.IuDialogFragment
import com.ixsatra.app.common.utils.AppUtils
import com.ixsatra.app.common.utils.PrefsHolder
import com.ixsatra.app.common.utils.UiUtils
import com.ixsatra.iuzb.common.widget.DefaultFooter
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.model.entity.VideoPKRecommendEntity
import com.ixsatra.iuzb.room.ui.RoomViewModel
import com.ixsatra.iuzb.room.ui.adapter.VideoPKRecommendAdapter
import com.ixsatra.app.room.util.EventKeys

/**
 * 视频PK推荐列表弹窗
 */

class VideoPKRecommendDialog {

    class Builder(activity: FragmentActivity) : IuDialogFragment.Builder<Builder>(activity) {

        private var refreshLayout: SmartRefreshLayout? = null
        private var recyclerView: RecyclerView? = null
        /**
         * Every request is made with a null-safe call, so nothing is fetched until a caller
         * assigns this.
         */
        var roomViewModel: RoomViewModel? = null
        /**
         * pkTopic and pkPunish are dereferenced with !! when an invite is tapped, so both must be
         * set before the list is shown.
         */
        var pkTopic: String? = null
        var pkPunish: String? = null
        /**
         * Both counters are 1-based. page is used for recommendations and searchPage for search
         * results.
         */
        private var page: Int = 1
        private var searchPage: Int = 1
        var tvRecommendTitle: TextView? = null
        var tvEmptyContent: TextView? = null
        /**
         * This is only updated by the search button or by clearing the box. Typing alone does not
         * change the mode.
         */
        var searchContent: String = ""

        private val videoPKRecommendAdapter by lazy {
            VideoPKRecommendAdapter(R.layout.item_video_pk_recommend, activity)
        }

        init {
            // The content view must be set before initView looks up its views. The observers are
            // added last, so refreshLayout is already found when results arrive.
            setContentView(R.layout.dialog_video_pk_recommend)
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
            setGravity(Gravity.BOTTOM)
            setCanceledOnTouchOutside(true)
            setBackgroundDimEnabled(true)
            setBackgroundDimAmount(0.0f)
            initView()
            addObserver(activity)
        }


        private fun initView() {
            findViewById<View>(R.id.iv_iubar_left_btn).setOnClickListener {
                dismiss()
            }
            val tvIubarTitle = findViewById<TextView>(R.id.tv_iubar_title)
            tvIubarTitle.setText(context.getString(R.string.video_dialog_pk_recommend))


            tvRecommendTitle = findViewById<TextView>(R.id.tvRecommendTitle)
            tvEmptyContent = findViewById<TextView>(R.id.tvEmptyContent)
            val etContent = findViewById<EditText>(R.id.etContent)
            etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // 搜索框清空后回到推荐列表
                    if (s.isNullOrEmpty()) {
                        // A reload happens only when leaving search mode. Clearing text that was
                        // never searched sends no request.
                        if (!isRecommendNow()) {
                            searchContent = ""
                            page = 1
                            roomViewModel?.setRoomTipped(searchContent , page)
                        }
                    }
                }
            })

            findViewById<View>(R.id.tvSearch).setOnClickListener {
                // The text is trimmed, so input made only of spaces counts as empty and is
                // rejected below.
                searchContent = etContent.text.toString().trim()
                if (searchContent.isEmpty()) {
                    ToastUtils.showShort("内容不可为空")
                    return@setOnClickListener
                }
                searchPage = 1
                // Hiding the title right away makes the next load-more page through search
                // results, before any response arrives.
                tvRecommendTitle?.visibility = View.GONE
                roomViewModel?.setRoomTipped( searchContent, searchPage)
            }

            refreshLayout = findViewById<SmartRefreshLayout>(R.id.srlRec)
            recyclerView = findViewById<RecyclerView>(R.id.rvRecommend)

            refreshLayout?.let {
                it.setEnableRefresh(false)
                it.setOnLoadMoreListener(OnLoadMoreListener { refreshLayout ->
                    // 推荐标题可见时翻推荐页，否则翻搜索结果页
                    if (tvRecommendTitle!!.visibility == View.VISIBLE) {
                        roomViewModel?.setRoomTipped("", ++page)
                    } else {
                        roomViewModel?.setRoomTipped(searchContent, ++searchPage)
                    }
                })
                it.setRefreshFooter(DefaultFooter(it.context))
            }


            recyclerView?.let {
                it.layoutManager = LinearLayoutManager(activity)
                // The default animator is DefaultItemAnimator, which is a SimpleItemAnimator, so
                // the cast below holds unless the animator is replaced. Turning off change
                // animations stops rows from flashing when they are updated.
                it.setHasFixedSize(true)
                it.adapter = videoPKRecommendAdapter
                val itemAnimator = it.itemAnimator
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            videoPKRecommendAdapter.addChildClickViewIds(R.id.tvInvite)
            videoPKRecommendAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (!UiUtils.isVibrateAllowed()) return@setOnItemChildClickListener
                val data = adapter.data as List<VideoPKRecommendEntity.PKUserEntity>

                // Tapping invite on the current user's own entry does nothing.
                if (data[position].uid == AppGlobalState.getCurrentUser()!!.uid) {
                    return@setOnItemChildClickListener
                }
                PrefsHolder.AppSettings.getInstance().setSaveVideoPkTopic(pkTopic)
                PrefsHolder.AppSettings.getInstance().setSaveVideoPkPunish(pkPunish)
                // The selected user's uid is converted with toInt() before the invite is sent. The
                // dialog then closes.
                roomViewModel?.setRoomStickers(1, pkTopic!!, pkPunish!!, data[position].uid.toInt())
                dismiss()
            }

        }

        /**
         * 请求当前页的推荐列表
         */
        fun getRecommendList() {
            // This requests the current recommendation page without resetting it, so the caller
            // should set roomViewModel first.
            roomViewModel?.setRoomTipped("", page)
        }


        fun addObserver(ctx: Context) {
            // Both observers are bound to the activity's lifecycle, so they stop receiving events
            // once it is destroyed.
            val owner: LifecycleOwner = AppUtils.asLifecycleOwner(ctx)
            EventBus.getInstance().channel<VideoPKRecommendEntity>(EventKeys.VIDEO_PK_RECOMMEND_LIST, VideoPKRecommendEntity::class.java)
                .observe(
                    owner
                ) { t: VideoPKRecommendEntity ->
                    if (t.list.isNullOrEmpty()) {
                        refreshLayout?.finishLoadMore()
                        // An empty or null list still stops the load-more footer. Which page
                        // counter is passed depends on the mode when the response arrives.
                        showEmptyState(if (isRecommendNow()) page else searchPage)
                    } else {
                        showRecommendList(if (isRecommendNow()) page else searchPage, t)
                    }
                }

            // Lets other code close the dialog; the Boolean value is ignored.
            EventBus.getInstance().channel<Boolean>(EventKeys.CLOSE_VIDEO_PK_RECOMMEND, Boolean::class.java)
                .observe(
                    owner
                ) { t: Boolean ->
                    dismiss()
                }
        }


        private fun showRecommendList(currentPage: Int, entity: VideoPKRecommendEntity) {
            // Page 1 replaces the whole list and shows the title only in recommendation mode.
            // Later pages are appended to the list.
            if (currentPage == 1) {
                tvEmptyContent?.visibility = View.GONE
                refreshLayout?.visibility = View.VISIBLE
                tvRecommendTitle?.visibility = if (isRecommendNow()) View.VISIBLE else View.GONE
                videoPKRecommendAdapter.setList(entity.list)
            } else {
                videoPKRecommendAdapter.addData(entity.list)
                refreshLayout?.finishLoadMore()
            }
        }


        private fun showEmptyState(currentPage: Int) {
            // When a later page comes back empty, its counter is moved back so the next load-more
            // asks for the same page again. When page 1 is empty, the list is hidden and a message
            // for the current mode is shown.
            if (currentPage > 1) {
                // 加载更多无数据，回退页码
                if (isRecommendNow()) {
                    page--
                } else {
                    searchPage--
                }
            } else {
                refreshLayout?.visibility = View.GONE
                tvRecommendTitle?.visibility = View.GONE
                tvEmptyContent?.text = if (isRecommendNow()) "当前暂无推荐" else "主播可能不在家~看看其他主播吧"
                tvEmptyContent?.visibility = View.VISIBLE
            }
        }

        // 搜索内容为空时显示的是推荐列表
        private fun isRecommendNow(): Boolean {
            return searchContent.isEmpty()
        }

    }
}
