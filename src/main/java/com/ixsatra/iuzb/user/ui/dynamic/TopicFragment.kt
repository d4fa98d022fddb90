/*
 * Shows one tab of topics as a pull-to-refresh, paged list, and opens a detail page when a topic
 * is tapped. Refresh and load-more set page and isRefresh, then ask the view model for that page
 * through onTabSelected. Results come back on the event bus under the view model's
 * topicListEventKey and go to updateData, which replaces or appends rows and closes the matching
 * refresh or load-more state. A second bus event scrolls to the top and refreshes, but only while
 * the tab is visible.
 */
package com.ixsatra.iuzb.user.ui.dynamic

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.AbstractCommonStateFragment
import com.ixsatra.iuzb.common.base.SubPageActivity
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.iuzb.common.widget.DefaultFooter
import com.ixsatra.iuzb.common.widget.DefaultHeader
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.TopicEntity
import com.ixsatra.iuzb.user.ui.dynamic.adapter.TopicAdapter

class TopicFragment : AbstractCommonStateFragment<SquareViewModel>(), OnRefreshLoadMoreListener {
    //数据类型 -1
    private var type: Int = -1
    private var topicAdapter: TopicAdapter? = null
    private var page: Int = 0
    /**
     * Starts false, so the first result after the initial request at page 0 is handled as a
     * load-more and appended to the still-empty adapter.
     */
    private var isRefresh: Boolean = false
    override fun getLayoutResId(): Int {
        return R.layout.fragment_topic
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewInFragmentKotlin()
    }

    private fun initViewInFragmentKotlin() {
        // The tab type is kept as the root view's tag.
        view?.findViewById<RelativeLayout>(R.id.topicFragmentRoot)?.tag = type

        val srlTopic = view?.findViewById<SmartRefreshLayout>(R.id.srlTopic)
        if (srlTopic != null) {
            srlTopic.setOnRefreshLoadMoreListener(this)
            srlTopic.setRefreshHeader(DefaultHeader(activity))
            srlTopic.setRefreshFooter(DefaultFooter(activity))
        }

        topicAdapter = TopicAdapter(R.layout.fragment_topic_item_view);
        val rvTopic = view?.findViewById<RecyclerView>(R.id.rvTopic)
        if (rvTopic != null) {
            rvTopic.layoutManager = (LinearLayoutManager(context))
            rvTopic.setHasFixedSize(true)
            rvTopic.adapter = (topicAdapter)
        }
        // Passes only the tapped topic's id to the detail page, under the key "topicId".
        topicAdapter?.setOnItemClickListener { adapter,_,i  ->
            val topicEntity = adapter.data[i] as TopicEntity
            val bundle = Bundle()
            bundle.putString("topicId",topicEntity.id)
            SubPageActivity.startSubPageActivity(context,TopicDetailFragment().javaClass,bundle)
        }
        // Sends the first request straight away, without the refresh animation.
        mViewModel.onTabSelected(page)
    }

    /**
     * autoRefresh runs the header animation and calls onRefresh through the listener set in
     * initViewInFragmentKotlin, so a reload always starts again from page 0.
     */
    override fun pageReload() {
        val srlTopic = view?.findViewById<SmartRefreshLayout>(R.id.srlTopic)
        srlTopic?.autoRefresh()
    }

    override fun getIntentData(bundle: Bundle?) {
        super.getIntentData(bundle)
        type = bundle?.getInt("dynamic_type_find", -1)!!
    }

    override fun addObserver() {
        super.addObserver()
        // The bus delivers an untyped List, which is cast to TopicEntity rows unchecked; a null
        // value means the request failed.
        EventBus.get().with(mViewModel.topicListEventKey, List::class.java)
            .observe(this, Observer<List<*>> { topicList ->
                @Suppress("UNCHECKED_CAST")
                updateData(topicList as List<TopicEntity>?)
            })
        EventBus
            .get()
            .with(EventNames.uiEvent19, Boolean::class.java)
            .observe(this) {
                // 页面可见时滚动到顶部并刷新
                if (userVisibleHint) {
                    val rvTopic = view?.findViewById<RecyclerView>(R.id.rvTopic)
                    rvTopic?.smoothScrollToPosition(0)

                    val srlTopic = view?.findViewById<SmartRefreshLayout>(R.id.srlTopic)
                    srlTopic?.autoRefresh()
                }
            }
    }

    private fun updateData(data: List<TopicEntity>?) {

        // On failure the open state is closed (refresh or load-more), and the retry empty view is
        // shown in both cases.
        if (data == null) {
            if (isRefresh) {
                val srlTopic = view?.findViewById<SmartRefreshLayout>(R.id.srlTopic)
                srlTopic?.finishRefresh()

            } else {
                // The guard keeps page from going below 0. For example, if loading page 3 fails,
                // page goes back to 2, so the next load-more asks for 3 again.
                if (page > 0) page--
                val srlTopic = view?.findViewById<SmartRefreshLayout>(R.id.srlTopic)
                srlTopic?.finishLoadMore()
            }
            showClickableEmptyView(
                topicAdapter,
                view?.findViewById<RecyclerView>(R.id.rvTopic),
                R.mipmap.ic_status_no_net,
                "网络不太顺畅，请点击重试~",
                0,
                true
            )
            return
        }

        if (data.isEmpty()) {
            // An empty page 0 means there are no topics at all, so the list is cleared. An empty
            // later page means the end was reached, so further load-more is turned off.
            if (page == 0) {
                topicAdapter?.setNewInstance(mutableListOf())
                val srlTopic = view?.findViewById<SmartRefreshLayout>(R.id.srlTopic)
                srlTopic?.finishRefresh()

            } else {
                val srlTopic = view?.findViewById<SmartRefreshLayout>(R.id.srlTopic)
                srlTopic?.setNoMoreData(true)//设置是否全部加载完毕

                val srlTopic2 = view?.findViewById<SmartRefreshLayout>(R.id.srlTopic)
                srlTopic2?.finishLoadMore()
            }
        } else {
            // Makes the refresh layout visible again whenever rows arrive.
            view?.findViewById<SmartRefreshLayout>(R.id.srlTopic)!!.visibility = View.VISIBLE
            if (isRefresh) {
                // A refresh replaces the whole list, while a load-more appends the page to the
                // rows already shown.
                topicAdapter?.setNewInstance(data as MutableList<TopicEntity>)
                val srlTopic = view?.findViewById<SmartRefreshLayout>(R.id.srlTopic)
                srlTopic?.finishRefresh()
            } else {
                topicAdapter?.addData(data as MutableList<TopicEntity>)
                val srlTopic = view?.findViewById<SmartRefreshLayout>(R.id.srlTopic)
                srlTopic?.finishLoadMore()
            }
        }

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Each load-more asks for the next page, and a failed one steps the counter back; a
        // pull-to-refresh resets it. After two load-mores it is 2.
        page++
        isRefresh = false
        mViewModel.onTabSelected(page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets paging so that updateData replaces rows instead of appending them.
        page = 0
        isRefresh = true
        mViewModel.onTabSelected(page)
    }

    companion object {
        /**
         * Creates the fragment with its tab type in the arguments under "dynamic_type_find".
         */
        fun getInstance(type: Int): TopicFragment {
            val topicFragment = TopicFragment()
            val args = Bundle()
            args.putInt("dynamic_type_find", type)
            topicFragment.arguments = args
            return topicFragment
        }
    }

}
