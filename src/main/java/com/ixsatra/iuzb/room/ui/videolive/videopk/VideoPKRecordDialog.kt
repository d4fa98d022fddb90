/*
 * Shows a bottom dialog with video PK records: three summary figures at the top and a paged list
 * below. The Builder sets up its views in initView, then listens on the app EventBus for record
 * results and close requests. Both listeners are tied to a lifecycle owner taken from the hosting
 * activity. Scrolling to the bottom raises page and passes it to roomViewModel.setRoomTip. Results
 * come back through bindRecords, which replaces the list, appends to it or rolls the page back.
 */
package com.ixsatra.iuzb.room.ui.videolive.videopk

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.base.IuDialogFragment
import com.ixsatra.app.common.utils.AppUtils
import com.ixsatra.iuzb.common.widget.DefaultFooter
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.model.entity.VideoPKRecordEntity
import com.ixsatra.iuzb.room.ui.RoomViewModel
import com.ixsatra.iuzb.room.ui.adapter.VideoPKRecordAdapter
import com.ixsatra.app.room.util.EventKeys

class VideoPKRecordDialog {
    class Builder(activity: FragmentActivity) : IuDialogFragment.Builder<Builder>(activity) {
        private var pkCountView: TextView? = null
        private var pkWinRateView: TextView? = null
        private var pkIncomeView: TextView? = null
        private var refreshLayout: SmartRefreshLayout? = null
        private var recordList: RecyclerView? = null
        /**
         * Must be set by the caller for paging to work; while it is null, load-more requests leave
         * page unchanged.
         */
        var roomViewModel: RoomViewModel? = null
        private val videoPKRecordAdapter by lazy { VideoPKRecordAdapter(R.layout.item_video_pk_record) }
        /**
         * Page shown last: page 1 replaces the list and higher pages are appended. It is raised in
         * onLoadMore and lowered again in bindRecords when a page comes back empty.
         */
        var page = 1

        init {
            setContentView(R.layout.dialog_video_pk_record)
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
            setGravity(Gravity.BOTTOM)
            setCanceledOnTouchOutside(true)
            setBackgroundDimEnabled(true)
            // Dimming is enabled but its amount is 0, so the backdrop behind the dialog is not
            // darkened.
            setBackgroundDimAmount(0f)

            // Runs after setContentView because initView looks up views inside that layout.
            initView()
        }

        private fun initView() {
            findViewById<View>(R.id.iv_iubar_left_btn).setOnClickListener(this::onCloseClicked)
            findViewById<TextView>(R.id.tv_iubar_title).text = context.getString(R.string.video_dialog_pk_record_title)
            // The three stat cells reuse one included layout, so each label and number is found
            // inside its own include rather than by a unique id.
            findViewById<View>(R.id.includePKCount).findViewById<TextView>(R.id.tvPKTypeName)?.text = context.getString(R.string.video_dialog_pk_record_session)
            findViewById<View>(R.id.includePKWinRate).findViewById<TextView>(R.id.tvPKTypeName)?.text = context.getString(R.string.video_dialog_pk_record_win_rate)
            findViewById<View>(R.id.includePKIncome).findViewById<TextView>(R.id.tvPKTypeName)?.text = context.getString(R.string.video_dialog_pk_record_income)

            pkCountView = findViewById<View>(R.id.includePKCount).findViewById(R.id.tvPKNum)
            pkWinRateView = findViewById<View>(R.id.includePKWinRate).findViewById(R.id.tvPKNum)
            pkIncomeView = findViewById<View>(R.id.includePKIncome).findViewById(R.id.tvPKNum)

            refreshLayout = findViewById(R.id.srlRec)
            recordList = findViewById(R.id.rvRecord)
            refreshLayout?.let {
                // Only load-more is allowed; pull-down refresh is off.
                it.setEnableRefresh(false)
                it.setOnLoadMoreListener(OnLoadMoreListener { refreshLayout ->
                    onLoadMore(refreshLayout)
                })
                it.setRefreshFooter(DefaultFooter(it.context))
            }
            recordList?.let {
                it.layoutManager = LinearLayoutManager(getActivity())
                it.setHasFixedSize(true)
                it.adapter = videoPKRecordAdapter
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            val activity = getActivity()
            // The observers are bound to the lifecycle owner derived from the hosting activity.
            addObserver(activity)
        }

        private fun onCloseClicked(view: View) {
            dismiss()
        }

        private fun onLoadMore(it: RefreshLayout) {
            roomViewModel?.let {
                // The page is incremented before the request, so from page 1 the stored value and
                // the requested page both become 2.
                it.setRoomTip(++page)
            }
        }

        fun addObserver(ctx: Context) {
            val lifecycleOwner = AppUtils.asLifecycleOwner(ctx)
            // Each record result goes to bindRecords. Any close event dismisses the dialog
            // whatever its Boolean value.
            EventBus.get().with(EventKeys.VIDEO_PK_RECORD_RESULT, VideoPKRecordEntity::class.java)
                .observe(lifecycleOwner) { entity ->
                    bindRecords(entity)
                }
            EventBus.get().with(EventKeys.CLOSE_VIDEO_PK_DIALOG, Boolean::class.java)
                .observe(lifecycleOwner) { entity ->
                    onDismissEvent(entity)
                }
        }

        private fun bindRecords(entity: VideoPKRecordEntity) {
            // The summary counters update whenever a summary is present, even when the page itself
            // is empty.
            entity.summary?.let {
                pkCountView?.text = "${it.total}"
                pkWinRateView?.text = it.win_ratio.toString()
                pkIncomeView?.text = "${it.profit}"
            }
            // For example, if page 3 comes back empty, page drops to 2, so the next load-more asks
            // for page 3 again.
            if (entity.list.isNullOrEmpty()) {
                // Nothing more was loaded, so step back to the last page that had data
                if (page > 1) page--
                refreshLayout?.finishLoadMore()
                return
            }
            // Only later pages call finishLoadMore here, because page 1 is not a load-more result.
            if (page == 1) {
                videoPKRecordAdapter.setList(entity.list)
            } else {
                videoPKRecordAdapter.addData(entity.list)
                refreshLayout?.finishLoadMore()
            }
        }

        private fun onDismissEvent(closed: Boolean) {
            dismiss()
        }

    }
}
