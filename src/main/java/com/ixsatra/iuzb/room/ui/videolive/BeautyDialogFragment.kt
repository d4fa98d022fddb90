/*
 * Puts a face-beauty page and a filter page into a tabbed pager and forwards their choices to one
 * IBeautyDialogCallback that is set from outside. The child pages report back through the face and
 * filter callback interfaces. This fragment switches the effect on or off and passes node sets or
 * filters on to the callback. Back clicks and page selections are posted on EventBus, and
 * BEAUTY_BACK_VISIBLE events show or hide the back view. While no callback is set, every forward
 * is skipped.
 */
package com.ixsatra.iuzb.room.ui.videolive

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.widget.NoScrollViewPager
import com.ixsatra.iuzb.common.widget.tablayout.SlidingTabLayout
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.ui.RoomViewModel
import com.ixsatra.iuzb.room.ui.videolive.framework.ComposerNode
import com.ixsatra.iuzb.room.ui.videolive.framework.FilterItem
import com.ixsatra.iuzb.room.ui.videolive.utils.BeautyDataManager
import com.ixsatra.app.room.util.EventKeys

class BeautyDialogFragment : AbsLifecycleFragment<RoomViewModel?>(), ViewPager.OnPageChangeListener,
    BeautyFaceFragment.IBeautyFaceCallback, BeautyFilterFragment.IFilterCallback {
    private var viewPager: NoScrollViewPager? = null
    /**
     * Filled in initView with the face page at index 0 and the filter page at 1. The adapter reads
     * it by position, so mTitles must keep the same order.
     */
    private var fragments: MutableList<Fragment>? = null
    private var tvBeautyBack: View? = null
    private var iBeautyDialogCallback: IBeautyDialogCallback? = null
    override fun getLayoutResId(): Int {
        return R.layout.dialog_beauty_option
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        val tab_layout: SlidingTabLayout = findView(R.id.stl_beauty_option)
        tvBeautyBack = findView(R.id.tv_back)
        viewPager = findView(R.id.vp_beauty_option)
        fragments = ArrayList()
        val beautyFragment = BeautyFaceFragment()
        fragments?.add(beautyFragment)
        val filterFragment = BeautyFilterFragment()
        viewPager?.addOnPageChangeListener(this)
        beautyFragment.setBeautyFaceCallBack(this)
        filterFragment.setFilterCallback(this)
        fragments?.add(filterFragment)
        // Both pages must be in the list before the adapter is attached, because getCount reads
        // the list's size and getItem indexes into it.
        viewPager?.setAdapter(BeautyFragmentDialogPageAdapter(childFragmentManager))
        tab_layout.setViewPager(viewPager, mTitles)
        //返回
        tvBeautyBack?.setOnClickListener {
            EventBus.get().post(EventKeys.BEAUTY_BACK_CLICK, true)
        }
    }


    /**
     * Until a callback is set, or after null is passed, the selections made on the child pages
     * have no effect.
     */
    fun setIBeautyDialogCallback(iBeautyDialogCallback: BeautyDialogFragment.IBeautyDialogCallback?) {
        this.iBeautyDialogCallback = iBeautyDialogCallback
    }

    /**
     * 美颜回调
     */
    override fun onBeautyMenuSelected(index: Int) {
        // Index 0 only disables the effect and sends no nodes. Any other index, for example 2,
        // enables the effect and then sends BeautyDataManager's menu data for 2 as a set, so
        // duplicate nodes are dropped.
        if (index == 0) {
            if (iBeautyDialogCallback != null) {
                iBeautyDialogCallback!!.enableEffect(false)
            }
            return
        }
        if (iBeautyDialogCallback != null) {
            iBeautyDialogCallback!!.enableEffect(true)
        }
        if (iBeautyDialogCallback != null) {
            iBeautyDialogCallback!!.updateComposeNodes(BeautyDataManager.getBeautyMenuData(index).toSet())
        }
    }

    /**
     * Enables the effect before passing the set on, the same order that onBeautyMenuSelected uses
     * for a non-zero index.
     */
    override fun updateEffect(nodeList: Set<ComposerNode>) {
        //开启美颜效果
        if (iBeautyDialogCallback != null) {
            iBeautyDialogCallback!!.enableEffect(true)
        }
        if (iBeautyDialogCallback != null) {
            iBeautyDialogCallback!!.updateComposeNodes(nodeList)
        }
    }

    /**
     * A filter change is passed on without touching the enabled state.
     */
    override fun updateFilter(filterItem: FilterItem) {
        if (iBeautyDialogCallback != null) {
            iBeautyDialogCallback!!.updateFilter(filterItem)
        }
    }

    /**
     * 调节美颜参数时禁止ViewPager滑动，防止拉过头，无法接收up事件
     * @param action
     */
    override fun onProgressbarTouchAction(action: Int) {
        // Only down, up and cancel change the pager; move and other actions leave it as it is.
        when (action) {
            MotionEvent.ACTION_DOWN -> viewPager?.setNoScroll(false)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> viewPager?.setNoScroll(true)
            else -> {
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // The back view shows only on the face page at position 0. The position is also posted so
        // that observers elsewhere can follow the page.
        tvBeautyBack?.visibility = if (position == 0) View.VISIBLE else View.GONE
        EventBus.get().post(EventKeys.BEAUTY_PAGE_SELECTED, position)
    }


    override fun onPageScrollStateChanged(state: Int) {}

    override fun addObserver() {
        super.addObserver()
        // A true value shows the back view and false hides it; the null check covers events that
        // arrive before initView has found the view.
        getEventObservable(
            EventKeys.BEAUTY_BACK_VISIBLE,
            Boolean::class.java
        ).observe(this
        ) { pick: Boolean ->
            if (tvBeautyBack != null) {
                tvBeautyBack!!.visibility = if (pick) View.VISIBLE else View.GONE
            }
        }
    }

    interface IBeautyDialogCallback {
        fun updateComposeNodes(composerNodeSet: Set<ComposerNode>)
        fun updateFilter(filterItem: FilterItem)
        fun enableEffect(isEnable: Boolean)
    }

    /**
     * Positions map directly into fragments and mTitles, which both hold two entries. A null
     * manager throws at construction because of the forced unwrap.
     */
    private inner class BeautyFragmentDialogPageAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getItem(position: Int): Fragment {
            return fragments!![position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getCount(): Int {
            return fragments!!.size
        }
    }

    companion object {
        /**
         * Tab titles in page order: the face page first, then the filter page.
         */
        private val mTitles = arrayOf("美颜", "滤镜")
    }
}
