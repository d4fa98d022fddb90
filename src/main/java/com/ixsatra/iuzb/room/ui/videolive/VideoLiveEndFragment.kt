/*
 * Shows a broadcaster's end-of-stream summary and lets them leave or start another stream.
 * initView binds the views and hands the current user's rid to the view model. addObserver then
 * waits for the EventKeys.KEY_205 event, whose VideoPKEndEntity goes to showLiveSummary to fill in
 * the fields. Until that event arrives, the views keep their layout defaults.
 */
package com.ixsatra.iuzb.room.ui.videolive

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.SizeUtils
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.app.common.utils.TimeUtil
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.model.entity.VideoPKEndEntity
import com.ixsatra.iuzb.room.ui.RoomViewModel
import com.ixsatra.app.room.util.EventKeys

class VideoLiveEndFragment : AbsLifecycleFragment<RoomViewModel>() {


    private var tvLiveNum: TextView? = null//开播次数
    private var tvLiveComment: TextView? = null//开播评价
    private var tvLiveDuration: TextView? = null//开播时长
    private var tvLiveHeat: TextView? = null//开播热度
    private var tvLiveAddFans: TextView? = null//新增粉丝
    private var ivAnchorHeadImage: ImageView? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_video_live_end
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        findView<View>(R.id.tvBack).setOnClickListener { finishHostActivity() }
        // Opens the prepare-live screen first, then finishes the host activity, so this summary
        // screen does not stay behind it.
        findView<View>(R.id.tvLiveAgain).setOnClickListener {
            CcRouter.startPrepareLiveRoomActivity()
            finishHostActivity()
        }
        // Views are kept nullable, and showLiveSummary checks each one before writing to it.
        tvLiveNum = findView(R.id.tvLiveNum) as TextView?
        tvLiveComment = findView(R.id.tvLiveComment) as TextView?
        tvLiveDuration = findView(R.id.tvLiveDuration) as TextView?
        tvLiveHeat = findView(R.id.tvLiveHeat) as TextView?
        tvLiveAddFans = findView(R.id.tvLiveAddFans) as TextView?
        ivAnchorHeadImage = findView(R.id.ivAnchorHeadImage) as ImageView?

        mViewModel.setRoomSlotIndex(AppGlobalState.getCurrentUser()!!.getRid())

    }

    override fun addObserver() {
        super.addObserver()


        // The event value is asserted non-null with !!, so a null post throws here instead of
        // showing an empty summary.
        getEventObservable(EventKeys.KEY_205, VideoPKEndEntity::class.java)
            .observe(this@VideoLiveEndFragment, Observer<VideoPKEndEntity> { entity: VideoPKEndEntity? ->
                showLiveSummary(entity!!)

            })
    }

    /**
     * 收到开播信息
     */
    private fun showLiveSummary(entity: VideoPKEndEntity) {

        // live_summary is asserted with !! only inside each view's null check. If every view is
        // null, a null summary is never dereferenced.
        val live_summary = entity.getLive_summary()

        if (tvLiveNum != null)
            tvLiveNum!!.setText(live_summary!!.live_times.toString())

        if (tvLiveHeat != null) {
            tvLiveHeat!!.setText(live_summary!!.hot.toString())
        }

        if (tvLiveAddFans != null)
            tvLiveAddFans!!.setText(live_summary!!.fans.toString())

        if (tvLiveComment != null)
            tvLiveComment!!.setText(live_summary!!.greeting)

        if (tvLiveDuration != null) {
            // live_time_sec holds seconds, which TimeUtil.formatDuration turns into display text.
            tvLiveDuration!!.setText(TimeUtil.formatDuration(live_summary!!.live_time_sec))
        }
        // The avatar comes from the current user, not the event, and 10dp is converted to pixels
        // for the loader.
        ImageLoader.getInstance().loadWithFallback(context, AppGlobalState.getCurrentUser()!!.headimage, ivAnchorHeadImage,
            SizeUtils.dp2px(10f));


    }


}
