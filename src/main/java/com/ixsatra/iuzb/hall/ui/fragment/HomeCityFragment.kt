/*
 * Shows a scrollable list of room cards for one room type inside the home screen. getInstance
 * stores the type in the fragment arguments and getIntentData reads it back into type. After the
 * view exists, initViewInKotlinFragment tags the root layout with that type, adds a header and the
 * refresh header and footer, and connects the RecyclerView to the adapter. Clicks on child views
 * inside items go to onItemChildClick, which shows a short toast naming the element and its
 * position.
 */
package com.ixsatra.iuzb.hall.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.ixsatra.iuzb.common.base.AbstractCommonStateFragment
import com.ixsatra.iuzb.common.widget.DefaultFooter
import com.ixsatra.iuzb.common.widget.DefaultHeader
import com.ixsatra.iuzb.hall.R
import com.ixsatra.iuzb.hall.model.entity.HomeRecommendEntity
import com.ixsatra.iuzb.hall.ui.adapter.HomeRecommendAdapter
import com.ixsatra.iuzb.hall.ui.vm.HomeViewModel

class HomeCityFragment: AbstractCommonStateFragment<HomeViewModel>() ,OnRefreshLoadMoreListener{

    //房间类型
    private var type = -1

    companion object{
        /**
         * The type travels in the arguments bundle under HomeFragment.HOME_FRAGMENT_TYPE, so the
         * framework can restore it when it recreates the fragment.
         */
        fun getInstance(type: Int): HomeCityFragment {
            val mHomeRecommendFragment = HomeCityFragment()
            val bundle = Bundle()
            bundle.putInt(HomeFragment.HOME_FRAGMENT_TYPE, type)
            mHomeRecommendFragment.arguments = bundle
            return mHomeRecommendFragment
        }
    }

    private val dataList: MutableList<HomeRecommendEntity> by lazy {
        mutableListOf(
            HomeRecommendEntity(0),
            HomeRecommendEntity(0),
            HomeRecommendEntity(0),
            HomeRecommendEntity(1),
            HomeRecommendEntity(0)
        )
    }

    /**
     * Lazy, so each fragment builds a single adapter on first use.
     */
    private val homeRecommendAdapter: HomeRecommendAdapter by lazy {
        HomeRecommendAdapter(R.layout.home_rv_item_anchor_show_view)
    }

    override fun getLayoutResId(): Int {
        return R.layout.home_fragment_recommend
    }

    override fun getIntentData(bundle: Bundle?) {
        super.getIntentData(bundle)
        // Falls back to -1 when the bundle has no HOME_FRAGMENT_TYPE entry.
        type = bundle?.getInt(HomeFragment.HOME_FRAGMENT_TYPE, -1)!!
    }

    private fun initViewInKotlinFragment() {
        //设置房间类型
        view?.findViewById<RelativeLayout>(R.id.homeRecFragmentRoot)?.tag = type
        //添加头部
        val headerView: View =
            LayoutInflater.from(context).inflate(R.layout.home_rv_item_header_view, rootView.parent as ViewGroup, false)
        // The header was inflated with the root view's parent only to supply layout params;
        // passing false leaves attaching it to the adapter.
        homeRecommendAdapter.setHeaderView(headerView)
        homeRecommendAdapter.setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }
        //添加刷新器
        view?.findViewById<SmartRefreshLayout>(R.id.srlHomeRec)?.apply {
            // The fragment itself receives both the refresh and the load-more callbacks.
            setOnRefreshLoadMoreListener(this@HomeCityFragment)
            setRefreshHeader(DefaultHeader(context))
            setRefreshFooter(DefaultFooter(context))
        }
        //添加RecyclerView
        view?.findViewById<RecyclerView>(R.id.rvHomeRec)?.apply {
            layoutManager = LinearLayoutManager(this@HomeCityFragment.context)
            // Tells RecyclerView that adapter changes never resize the list container, so it can
            // skip a full re-layout.
            setHasFixedSize(true)
            adapter = homeRecommendAdapter
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ids not listed here are ignored. For example, tapping homeIVSec in the item at position
        // 3 shows "1-图片3".
        when (view.id) {
            R.id.ivRoomType -> {
                ToastUtils.showShort("房间类型$position")
            }

            R.id.homeIVFirst -> {
                ToastUtils.showShort("0-图片$position")
            }

            R.id.homeIVSec -> {
                ToastUtils.showShort("1-图片$position")
            }

            R.id.homeIVThir -> {
                ToastUtils.showShort("2-图片$position")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super so that view is non-null for the findViewById lookups.
        initViewInKotlinFragment()
    }

    override fun pageReload() {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }
}
