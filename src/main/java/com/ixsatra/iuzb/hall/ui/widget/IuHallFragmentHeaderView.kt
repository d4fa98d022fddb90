/*
 * Header above the hall list that shows an auto-looping banner with rounded corners. The
 * constructor inflates the layout and sets up the banner once with an empty adapter. Items arrive
 * later through updateHeaderData, which hides the banner when the list is empty. A click records a
 * statistics event. It then opens a web page with the account token appended, or enters a room by
 * the item's rid.
 */
package com.ixsatra.iuzb.hall.ui.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.SizeUtils
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.app.common.utils.RoomEnterUtils
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics
import com.ixsatra.iuzb.hall.R
import com.ixsatra.iuzb.hall.model.entity.response.IuHallHomeRecommendRespData
import com.ixsatra.iuzb.hall.ui.adapter.HallBannerAdapter
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

class IuHallFragmentHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is nullable because findViewById returns null when the id is absent, and every later
     * use goes through ?. so a missing banner only disables the header.
     */
    private var banner: Banner<IuHallHomeRecommendRespData.BannerDTO, HallBannerAdapter>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_hall_fragment_header_view,this)
        // This must run after inflate, because it looks the banner up among the children just
        // added.
        initBanner()
    }

    private fun initBanner() {
        banner = findViewById(R.id.hall_fragment_banner)
        banner?.run {
            // The radius and indicator sizes are given in dp and converted to pixels, so 16 dp on
            // a density-3 screen becomes 48 px.
            setBannerRound2(SizeUtils.dp2px(16F).toFloat())
            isAutoLoop(true)
            setLoopTime(5000)
            // The adapter starts with a null list, and items are supplied later by setDatas in
            // updateHeaderData.
            setAdapter(HallBannerAdapter(null, this@IuHallFragmentHeaderView.context))
            setIndicator(RoundLinesIndicator(this@IuHallFragmentHeaderView.context))
            setIndicatorWidth(SizeUtils.dp2px(10f), SizeUtils.dp2px(10f))
            setIndicatorSpace(SizeUtils.dp2px(4f))
        }

        banner?.setOnBannerListener(object : OnBannerListener<IuHallHomeRecommendRespData.BannerDTO?> {
            override fun OnBannerClick(datas: IuHallHomeRecommendRespData.BannerDTO?, position: Int) {
                handleBannerClick(datas, position)
            }

            private fun handleBannerClick(
                bannerDTO: IuHallHomeRecommendRespData.BannerDTO?,
                pos: Int
            ) {
                // The event is recorded before branching, so it is counted for every click
                // whatever the banner type.
                UmengStatistics.trackEvent(context, "2053")
                if (bannerDTO?.type == 0) {
                    // Type 0 banners open a web page, everything else enters a room
                    val bundle = Bundle()
                    // The token is added as a query parameter, so a link_url of /p becomes
                    // /p?token= followed by the current account token.
                    bundle.putString("url", bannerDTO.link_url + "?token=" + AppGlobalState.getAccountToken())
                    bundle.putString("title", bannerDTO.title)
                    CcRouter.startImAdvertiseActivity(bundle)
                } else {
                    // Any type other than 0 lands here, including a null item, and a null rid
                    // reaches enterRoom as the text null.
                    RoomEnterUtils.enterRoom(context, bannerDTO?.rid.toString(), StatEventKeys.TYPE_ID_1,"2")
                }
            }
        })
    }

    /**
     * An empty list hides the banner and leaves its previous items in place. A non-empty list
     * shows the banner and replaces its items.
     */
    fun updateHeaderData(respData: MutableList<IuHallHomeRecommendRespData.BannerDTO>) {
        if (respData.isEmpty()) {
            banner?.visibility = View.GONE
        } else {
            banner?.visibility = View.VISIBLE
            banner?.setDatas(respData)
        }
    }
}
