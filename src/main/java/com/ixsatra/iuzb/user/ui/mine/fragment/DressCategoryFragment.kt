/*
 * Shows one dress-up category as a three-column grid of section headers and items. The integer
 * type read from the arguments picks which ViewModel fetch runs and which lists of the result are
 * shown. A loading image animates from view creation until a result arrives on the rankTag event
 * channel. The first visible moment triggers the fetch through lazyLoad, and tab changes and
 * load-more repeat the same fetch. Each non-null result replaces the adapter data with an optional
 * newest section and then an optional full section, each led by a header entry.
 */
package com.ixsatra.iuzb.user.ui.mine.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ObjectUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.iuzb.common.widget.DefaultFooter
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.DressCategory
import com.ixsatra.iuzb.user.model.entity.DressEntity
import com.ixsatra.iuzb.user.ui.mine.adapter.DressAdapter
import com.ixsatra.iuzb.user.ui.vm.StoreViewModel
import com.ixsatra.user.utils.LoadingAnimUtils
import com.youth.banner.Banner

class DressCategoryFragment : AbsLifecycleFragment<StoreViewModel>(), OnLoadMoreListener,
    DressAdapter.TabListener {

    private lateinit var recommendAdapter: DressAdapter
    private var categoryType: Int = 0
    /**
     * Mirrors the latest Boolean from the shopTag event. While it is true, item taps post nothing.
     */
    private var isShowBuyDialog: Boolean = false
    /**
     * Category selector from the arguments, where 0, 1 and 2 pick the fetch and the result lists.
     * It is -1 when there are no arguments; that value matches no branch, so nothing is fetched.
     */
    var type: Int = 0
    private var dressCategory: DressCategory? = null
    /**
     * Titles for the full-list header, indexed by type. Only indices 0 to 2 are reached by the
     * result branches.
     */
    private val headTitle =
        arrayOf("热门推荐", "全部勋章", "全部头像框", "全部座驾")
    /**
     * Titles for the newest-list header, indexed by type in the same way as headTitle.
     */
    private val headerTitles =
        arrayOf("新装上线", "最新勋章", "最新头像框", "最新座驾")
    /**
     * Backing list handed to the adapter. It is cleared and refilled on every non-null result.
     */
    private val allData = mutableListOf<DressEntity>()
    /**
     * Set by onTabSelected. For types 1 and 2, true shows the all_ lists and false shows the
     * access_ lists.
     */
    private var isSelectAll = true

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dressup_cateory
    }

    override fun getIntentData(bundle: Bundle?) {
        super.getIntentData(bundle)
        type = bundle?.getInt(KEY_TYPE) ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.run {
            layoutManager = GridLayoutManager(this@DressCategoryFragment.context, 3)
        }

        // No initial data is passed; rows come from setNewInstance once a result arrives.
        recommendAdapter = DressAdapter(
            R.layout.item_dress_cateory_header,
            R.layout.item_store_list,
            null,
            type
        )

        recommendAdapter.setOnItemClickListener { adapter1, view1, position ->
            if (ClickUtils.isFastClick(view1)) return@setOnItemClickListener
            val dressEntity = adapter1.data[position] as DressEntity
            // Header rows are entries in the same list, so taps on them are ignored here.
            if (dressEntity.isHeader) return@setOnItemClickListener
            if (!isShowBuyDialog) { //并且未在弹窗展示中
                EventBus.getInstance().post(
                    "EVENT_SHOW_DIALOG",
                    dressEntity
                )
            }
        }
        recommendAdapter.setSelectListener(this)

        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.run {
            adapter = recommendAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.setItemViewCacheSize(16)
        // Pull-to-refresh is off, so only the load-more footer is used. Load-more is disabled
        // again after each non-null result.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!
            .setEnableRefresh(false)

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!
            .setRefreshFooter(DefaultFooter(context))
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!
            .setOnLoadMoreListener(this)
        //载入
        requireView().findViewById<ImageView>(R.id.iv_load)!!.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_load)!!.animation =
            LoadingAnimUtils.createLoadingAnim(activity)  //初始化加载动画
    }

    /**
     * Data loads on first visibility, not at view creation, so a fragment that is never shown
     * fetches nothing.
     */
    override fun onFirstVisible() {
        lazyLoad()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        initData()
    }

    fun initData() {
        when (type) {
            0 -> mViewModel!!.fetchRankList()
            1 -> mViewModel!!.fetchRankDetail()
            2 -> mViewModel!!.fetchRankHistory()
        }
    }

    override fun addObserver() {
        // Tracks whether a purchase dialog is shown, which gates item taps.
        EventBus.getInstance().observe(mViewModel!!.shopTag, Boolean::class.java)
            .observe(this, Observer {
                Log.e("addObserver", "---------")
                isShowBuyDialog = it
            })

        // Receives fetch results and hides the loading image on both the null and the non-null
        // path.
        EventBus.getInstance().observe(mViewModel!!.rankTag, DressCategory::class.java)
            .observe(this, Observer {
                requireView().findViewById<ImageView>(R.id.iv_load)!!.clearAnimation()
                requireView().findViewById<ImageView>(R.id.iv_load)!!.visibility = View.GONE
                // A null result only ends any pending refresh or load-more and leaves the current
                // list as it is.
                if (it == null) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!
                        .finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!
                        .finishLoadMore()
                } else { //数据有且重新获取成功
                    allData.clear()
                    //有数据
                    var list = ArrayList<DressEntity>()
                    when (type) {
                        0 -> list = it.new_list as ArrayList<DressEntity>
                        1 -> list = it.new_badge as ArrayList<DressEntity>
                        2 -> list = it.new_frame as ArrayList<DressEntity>
                    }

                    if(ObjectUtils.isEmpty(list).not()){
                        // The header carries the item count taken before it is inserted. For
                        // example, 5 items give a header holding 5 and a section of 6 entries.
                        list.add(0, DressEntity(true, false, headerTitles[type], list.size ))
                        allData.addAll(list)
                    }

                    var list1 = ArrayList<DressEntity>()
                    when (type) {
                        0 -> list1 = it.list as ArrayList<DressEntity>
                        // Tab state picks between the two badge lists. Type 0 ignores isSelectAll.
                        1 -> list1 = if(isSelectAll) it.all_badge as ArrayList<DressEntity> else it.access_badge as ArrayList<DressEntity>
                        2 -> list1 = if(isSelectAll) it.all_frame as ArrayList<DressEntity> else it.access_frame as ArrayList<DressEntity>

                    }

                    if(ObjectUtils.isEmpty(list1).not()){
                        list1.add(0, DressEntity(true, true, headTitle[type], list1.size ))
                        allData.addAll(list1)
                    }

                    // allData is passed as the new data, so every result rebuilds the grid from
                    // scratch.
                    recommendAdapter.setNewInstance(allData)
                    recommendAdapter.notifyDataSetChanged()

                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!
                        .setEnableLoadMore(false)

                    if (type == 0) {
                        view?.findViewById<Banner<*, *>>(R.id.banner)?.visibility = View.GONE
                    } else {
                        view?.findViewById<Banner<*, *>>(R.id.banner)?.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Repeats the same fetch as initData, but this path is reachable only until the first non-null
     * result disables load-more.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (type) {
            0 -> mViewModel!!.fetchRankList()
            1 -> mViewModel!!.fetchRankDetail()
            2 -> mViewModel!!.fetchRankHistory()
        }
    }

    /**
     * Refetches the whole category. The observer then rebuilds the lists using the new
     * isSelectAll.
     */
    override fun onTabSelected(show: Boolean) {
        isSelectAll = show
        if (show) {
            categoryType = 0
        } else {
            categoryType = 1
        }
        when (type) {
            0 -> mViewModel!!.fetchRankList()
            1 -> mViewModel!!.fetchRankDetail()
            2 -> mViewModel!!.fetchRankHistory()
        }
    }

    /**
     * Notifies only the rows currently on screen, passing payload -1. For example, a first visible
     * position of 3 and a last of 8 give a range of 6 starting at 3.
     */
    fun updateSvga() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            val layoutManager = layoutManager as GridLayoutManager
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            // 刷新第一个到最后一个可见项
            recommendAdapter.notifyItemRangeChanged(firstPosition, lastPosition - firstPosition + 1, -1)
        }
    }

    companion object {
        var KEY_TYPE: String = "key_type"

        /**
         * 0 代表热门
         * 1 勋章
         * 2 头像框
         */
        fun newInstance(type: Int): DressCategoryFragment {
            val bundle = Bundle()
            val fragment = DressCategoryFragment()
            // The type goes into the arguments so that getIntentData can read it back under
            // KEY_TYPE.
            bundle.putInt(KEY_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
