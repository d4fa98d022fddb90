/*
 * Shows a horizontal list of beauty filters with a strength bar, and restores the last choice from
 * the history data held by BeautyDataManager. initView fills the adapter and picks the starting
 * selection and bar state. A tap moves the single selection, records it in the history, and shows
 * the bar for any item other than the first. Bar changes write the value into the history's
 * current filter and forward it through the callback, which must be set through setFilterCallback
 * or the changes are not passed on.
 */
package com.ixsatra.iuzb.room.ui.videolive

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.model.entity.FilterRecordHistoryData
import com.ixsatra.iuzb.room.ui.RoomViewModel
import com.ixsatra.iuzb.room.ui.adapter.BeautyFilterAdapter
import com.ixsatra.iuzb.room.ui.videolive.framework.FilterItem
import com.ixsatra.iuzb.room.ui.videolive.utils.BeautyDataManager
import com.ixsatra.iuzb.room.ui.videolive.widget.BeautyOptionProgressBar

/**
 * Beauty filter selection fragment
 */
class BeautyFilterFragment : AbsLifecycleFragment<RoomViewModel>(),
    BeautyOptionProgressBar.OnProgressChangedListener {

    private var recyclerView: RecyclerView? = null
    private var progressBar: BeautyOptionProgressBar? = null
    /**
     * Changed in place by taps and bar changes. Its filterItemSet collects every tapped item
     * except the first one.
     */
    private val historyData: FilterRecordHistoryData = BeautyDataManager.historyFilterRecordHistoryData
    private var callback: IFilterCallback? = null

    private val filterAdapter: BeautyFilterAdapter by lazy {
        BeautyFilterAdapter(R.layout.beauty_filter_item_view)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_beauty_filter

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        recyclerView = findView(R.id.rv_beauty_filter)
        progressBar = findView(R.id.progress_beauty_filter)
        progressBar?.setOnProgressChangedListener(this)
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView?.adapter = filterAdapter
        // An empty set is treated as a first visit: the list is built fresh, the first item is
        // selected and the bar is hidden.
        if (historyData.filterItemSet.isEmpty()) {
            progressBar?.visibility = View.INVISIBLE
            val data = BeautyDataManager.buildFilterInitData()
            data[0].isSelected = true
            filterAdapter.setList(data)
        } else {
            val data = BeautyDataManager.getFilterInitData()
            val key = historyData.filterItem.key
            // A null or empty current key falls back to the first item with the bar hidden.
            // Otherwise the bar shows the stored strength.
            if (key.isNullOrEmpty()) {
                data[0].isSelected = true
                progressBar?.visibility = View.INVISIBLE
            } else {
                progressBar?.progress = historyData.filterItem.value
            }
            filterAdapter.setList(data)
        }

        filterAdapter.setOnItemClickListener { adapter, view, position ->
            onFilterItemClick(adapter, view, position)
        }
    }

    private fun onFilterItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data as MutableList<FilterItem>
        // Tapping the item that is already selected returns early and leaves the bar and history
        // as they are.
        if (data[position].isSelected) {
            return
        }
        // Clears the old flag so only one item stays selected.
        data.find { it.isSelected }?.isSelected = false
        data[position].isSelected = true
        // Stores a reference to the list item itself, so later bar changes update that item's
        // value too.
        historyData.filterItem = data[position]
        if (position == 0) {
            progressBar?.visibility = View.INVISIBLE
        } else {
            historyData.filterItemSet.add(data[position])
            if (progressBar!!.visibility != View.VISIBLE) {
                progressBar?.visibility = View.VISIBLE
            }
        }
        progressBar?.progress = data[position].value
        // A full refresh redraws both the old and the new selection.
        filterAdapter.notifyDataSetChanged()
    }

    override fun getIntentData(bundle: Bundle?) {
        super.getIntentData(bundle)
    }

    /**
     * isFormUser is not checked, so every change, whether from the user or from code, updates the
     * value and notifies the callback.
     */
    override fun onProgressChanged(progressBar: BeautyOptionProgressBar?, progress: Float, isFormUser: Boolean) {
        historyData.filterItem.value = progress
        callback?.updateFilter(historyData.filterItem)
    }

    override fun onTouchAction(action: Int) {
        callback?.onProgressbarTouchAction(action)
    }

    /**
     * Implemented by the host to apply the chosen filter and react to touches on the bar.
     */
    interface IFilterCallback {
        fun updateFilter(filterItem: FilterItem)

        fun onProgressbarTouchAction(action: Int)
    }

    fun setFilterCallback(callback: IFilterCallback) {
        this.callback = callback
    }
}
