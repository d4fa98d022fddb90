/*
 * Hosts the home screen: a title bar with search, ranking, history and build-room buttons above a
 * two-page ViewPager of RoomListSubFragment lists, bound to a SlidingScaleTabLayout whose titles
 * are parsed from a JSON list kept in shared preferences. onViewCreated wires the click listeners,
 * the pager and the tab listener, and onResume then resizes the first tab's title view. Event-bus
 * observers show or hide the build-room button from the current user's room type and can force the
 * first tab. Selecting a tab fades the title bar and status strip in or out, and every click is
 * debounced before it is routed by view id.
 */
package com.ixsatra.iuzb.hall.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.model.config.ApiConstants
import com.ixsatra.iuzb.common.model.entity.IuTabEntity
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.utils.preference.SharedPreferencesUtils
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics
import com.ixsatra.iuzb.common.widget.tablayout.SlidingScaleTabLayout
import com.ixsatra.iuzb.common.widget.tablayout.listener.OnTabSelectListener
import com.ixsatra.iuzb.hall.R
import com.ixsatra.iuzb.hall.ui.activitys.RankListWebViewActivity
import com.ixsatra.iuzb.hall.ui.activitys.SearchActivity
import com.ixsatra.iuzb.hall.ui.vm.HomeViewModel
import kotlinx.android.synthetic.main.home_fragment.*

class HomeFragment : AbsLifecycleFragment<HomeViewModel>(), View.OnClickListener {

    companion object {
        @JvmStatic
        val HOME_FRAGMENT_TYPE = "home_fragment_type"
    }

    // Built on first access, which is either setViewPager or getCount, and cached for the
    // fragment's lifetime, so tab titles saved to preferences later are not picked up.
    val titleArray: Array<String> by lazy { getTabTitle().map { it.title }.toTypedArray() }

    // onClick appends notchScreenHeight * 0.7 as a Double, so a notch height of 100 yields
    // "...index_1?top=70.0".
    private val PLAN_LIST_H5_URL = ApiConstants.API_PREFIX + "mobileapp/#/charmwealth/index_1?top=";
    // Captured from title view 0 in onResume and reused by onTabSelect, so it stays null until the
    // first resume.
    var tableLayoutParams: ViewGroup.LayoutParams? = null


    override fun getLayoutResId(): Int {
        return R.layout.home_fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun addObserver() {
        super.addObserver()

        // The button is visible only when room_type is exactly 2; a missing user or room gives
        // null, which counts as not 2 and hides it.
        EventBus.getInstance().with(EventNames.uiEvent56, Boolean::class.java).observe(this) {
            val userEntity = AppGlobalState.getCurrentUser()
            val roomType: Int? = userEntity?.room?.room_type
            if (roomType != 2) {
                iv_build_room_iu?.visibility = View.GONE
            } else {
                iv_build_room_iu?.visibility = View.VISIBLE
            }
        }

        EventBus.getInstance().with(EventNames.uiEvent22, Boolean::class.java).observe(this) {
            tableLayout.currentTab
        }


        // Any uiEvent23 post switches the strip and the pager back to the first tab.
        EventBus.getInstance().with(EventNames.uiEvent23, Boolean::class.java).observe(this) {
            tableLayout.currentTab = 0
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Records a statistics event each time the fragment is created, not each time it is shown.
        UmengStatistics.trackEvent(context, "2005")
    }


    private fun initViewInKotlinFragment() {
        iv_search?.setOnClickListener(this)
        iv_list?.setOnClickListener(this)
        iv_history?.setOnClickListener(this)
        iv_build_room_iu?.setOnClickListener(this)
        // The status view is sized to the status bar height because initImmersionBar turns off
        // fitsSystemWindows, so the layout draws beneath the status bar.
        status.layoutParams = status.layoutParams?.apply { height = statusBarHeight }
        vp?.apply {
            offscreenPageLimit = 0
            // Exactly two pages, which differ only in their first argument to newInstance.
            val fs = listOf<Fragment>(
                RoomListSubFragment.newInstance(1, "", 1),
                RoomListSubFragment.newInstance(0, "", 1),
            )
            val vpadapter = ViewPageAdapter(childFragmentManager, fs)
            adapter = vpadapter

            // Ties the tab strip to this pager, so tapping a tab and swiping a page keep each
            // other in step.
            tableLayout?.setViewPager(this, titleArray)

        }

        tableLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Every selection resets title 0 to 4dp, which overrides the 2dp applied on the
                // first resume, but only after onResume has captured the params.
                tableLayoutParams?.height = SizeUtils.dp2px(4f)
                val layoutParams: ViewGroup.LayoutParams? =
                    tableLayout?.getTitleView(0)?.getLayoutParams()

                if (layoutParams != null && tableLayoutParams != null) {
                    tableLayout?.getTitleView(0)?.setLayoutParams(tableLayoutParams)
                }
                // Tab 0 makes the title bar and status strip fully opaque, tab 1 makes them fully
                // transparent, and any other position leaves the alpha as it was.
                if (0 == position) {
                    //滑动到某一个界面时
                    rlTitle.alpha = 1f
                    status.alpha = 1f
                } else if (1 == position) {
                    rlTitle.setAlpha(0f)
                    status.alpha = 0f
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewInKotlinFragment()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume; the flag makes only the first resume in the process use SizeUtils.dp2px(2f),
        // all later resumes use SizeUtils.dp2px(4f).
        tableLayoutParams = tableLayout.getTitleView(0).getLayoutParams()
        if (!AppGlobalState.isVoiceCallActive) {
            tableLayoutParams?.height = SizeUtils.dp2px(2f)

            AppGlobalState.isVoiceCallActive = true
        } else {
            tableLayoutParams?.height = SizeUtils.dp2px(4f)
        }
        // Passing the mutated params back makes the title view lay out again at its new height.
        tableLayout?.getTitleView(0)?.setLayoutParams(tableLayoutParams)
    }


    // Reads the JSON string stored under sp_home_tab_key in the sp_iu_tab_key preference file and
    // parses it into tab entries.
    private fun getTabTitle(): List<IuTabEntity.TabsDTO> {
        return SharedPreferencesUtils.parseList(
            SharedPreferencesUtils.getInstance("sp_iu_tab_key").getString(
                "sp_home_tab_key"
            ), IuTabEntity.TabsDTO::class.java
        )
    }

    // getItem returns the prebuilt fragments by index, while the page count comes from titleArray
    // rather than from the list.
    inner class ViewPageAdapter(fm: FragmentManager, fs: List<Fragment>) :
        FragmentPagerAdapter(fm) {
        private val fragments: List<Fragment> = fs

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return titleArray.size
        }

        override fun getItemPosition(`object`: Any): Int {

            return (`object` as View).tag as Int
        }
    }


    // Keeps light status-bar icons and lets the content extend under the status bar.
    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(false)
            statusBarDarkFont(false)
        }.init()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // childFragmentManager may only be used while the fragment is attached, so visibility
        // hints that arrive before that are dropped.
        if (!isAdded) return
        childFragmentManager.fragments[0]?.setUserVisibleHint(isVisibleToUser)
    }


    override fun onClick(v: View) {
        // A second tap on the same view within 500 ms is ignored.
        if (ClickUtils.isFastClick(v, 500L))
            return
        when (v.id) {
            R.id.iv_search -> {
                startActivity(Intent(context, SearchActivity::class.java))
            }

            R.id.iv_build_room_iu -> {
                // Posts eventName12 with true; this fragment only sends that event and does not
                // observe it.
                EventBus.getInstance().post(EventNames.eventName12, true)
            }

            R.id.iv_list -> {
                RankListWebViewActivity.open(
                    activity!!,
                    PLAN_LIST_H5_URL + notchScreenHeight * 0.7
                )
            }

            R.id.iv_history -> {
                CcRouter.startHistoryActivity()
            }

        }
    }

}
