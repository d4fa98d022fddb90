/*
 * Keeps two lists in step: selected, the labels chosen on this page, and recommend, whose isCheck
 * flags mirror selected by label name. Each click handler first changes the lists, then refreshes
 * both adapters and the counter through updateView. Done sends the ids to MineViewModel, and the
 * result on tagRecommend posts two events and ends the page.
 */
package com.ixsatra.iuzb.user.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.LabelListEntity
import com.ixsatra.iuzb.user.model.entity.LikeLabelEntity
import com.ixsatra.iuzb.user.model.entity.UserLabelListEntity
import com.ixsatra.iuzb.user.ui.adapter.LabelRVAdapter
import com.ixsatra.iuzb.user.ui.adapter.LabelRecommendRVAdapter
import com.ixsatra.iuzb.user.ui.login.onekey.OneKeyLoginHelper
import com.ixsatra.iuzb.user.ui.mine.MineViewModel

/**
 * 喜欢的标签: the second label page. It offers the liked-label group that LabelEditFragment hands
 * on under "data"; Done saves the labels chosen on both pages in one request.
 */
class LikeLabelEditFragment : AbsLifecycleFragment<MineViewModel>() {

    /**
     * Stays an empty LikeLabelEntity when the bundle has no "data" entry, so both lists start
     * empty.
     */
    private var data = LikeLabelEntity()
    private val selected = mutableListOf<UserLabelListEntity>()
    private var recommend: List<LabelListEntity.ChildrenBean> = emptyList()

    private val selectedAdapter by lazy { LabelRVAdapter(R.layout.rv_fragment_label_item) }
    private val recommendAdapter by lazy { LabelRecommendRVAdapter(R.layout.rv_fragment_label_item) }

    override fun getLayoutResId() = R.layout.fragment_label_edit

    override fun getIntentData(bundle: Bundle?) {
        (bundle?.getSerializable("data") as? LikeLabelEntity)?.let { data = it }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<TextView>(R.id.tv_iubar_title).text = "喜欢的标签"
        findViewById<View>(R.id.iv_iubar_right_text).visibility = View.GONE
        findViewById<View>(R.id.iv_iubar_left_btn).setOnClickListener { activity?.finish() }
        findViewById<TextView>(R.id.tvNext).text = "完成"

        // Labels are matched by label_name, not by id: a recommended label named "Music" starts
        // checked when "Music" is already among likeSelectedLabelList.
        data.likeSelectedLabelList?.let { selected.addAll(it) }
        recommend = data.recommendLabelList ?: emptyList()
        recommend.forEach { label -> label.isCheck = selected.any { it.label_name == label.label_name } }

        val rvSelected = findViewById<RecyclerView>(R.id.rvSelectedLabel)
        rvSelected.layoutManager = GridLayoutManager(context, 3)
        rvSelected.adapter = selectedAdapter
        val rvRecommend = findViewById<RecyclerView>(R.id.rvRecommendLabel)
        rvRecommend.layoutManager = GridLayoutManager(context, 3)
        rvRecommend.adapter = recommendAdapter
        selectedAdapter.setList(selected)
        recommendAdapter.setList(recommend)

        // Removes by position in selected, then unchecks the recommended label with the same name;
        // when no recommended label has that name, indexOfFirst gives -1 and only the selected
        // list changes.
        selectedAdapter.setOnItemClickListener { _, _, position ->
            val name = selected.removeAt(position).label_name
            recommend.indexOfFirst { it.label_name == name }.takeIf { it >= 0 }?.let {
                recommend[it].isCheck = false
                recommendAdapter.notifyItemChanged(it)
            }
            selectedAdapter.setList(selected)
            updateView()
        }
        // The limit of 8 counts only this page's labels, not the first page's, and is checked only
        // when adding. With 8 selected, tapping an unchecked label shows the toast and returns
        // before isCheck flips, while tapping a checked one still removes it.
        recommendAdapter.setOnItemClickListener { _, _, position ->
            val label = recommend[position]
            if (label.isCheck) {
                selected.removeAll { it.label_name == label.label_name }
            } else if (selected.size >= 8) {
                ToastUtils.showShort("最多可选8个哦")
                return@setOnItemClickListener
            } else {
                val entity = UserLabelListEntity()
                entity.label_id = label.id
                entity.pid = label.pid
                entity.label_name = label.label_name
                selected.add(entity)
            }
            // Runs for both the remove and the add branch, so isCheck always ends up matching
            // whether the name is now in selected.
            label.isCheck = !label.isCheck
            recommendAdapter.notifyItemChanged(position)
            selectedAdapter.setList(selected)
            updateView()
        }
        findViewById<View>(R.id.tvNext).setOnClickListener {
            if (ClickUtils.isFastClick(it)) return@setOnClickListener
            // The first page's labels and this page's are saved together.
            val ids = (data.selectedLabelList.orEmpty() + selected).mapNotNull { label -> label.label_id?.toIntOrNull() }
            mViewModel.requestTrueLoveUsers(ids)
        }
        updateView()
    }

    override fun addObserver() {
        super.addObserver()
        EventBus.getInstance().getEvent(mViewModel.tagRecommend, Boolean::class.java).observe(this) {
            ToastUtils.showShort("保存成功")
            EventBus.getInstance().post(EventNames.EVENT_LABELS_SAVED, true)
            // The first label page closes on this event.
            EventBus.getInstance().post(EventNames.eventName21, true)
            // When loginType is anything other than -1, the login flow continues through
            // goAfterLogin before this activity finishes.
            if (OneKeyLoginHelper.loginType != -1) {
                OneKeyLoginHelper.goAfterLogin(activity, null)
            }
            activity?.finish()
        }
    }

    private fun updateView() {
        findViewById<TextView>(R.id.tvSelectedNum).text = selected.size.toString()
        // INVISIBLE rather than GONE keeps the placeholder's space in the layout when labels
        // exist.
        findViewById<View>(R.id.iv_no_selected_data).visibility = if (selected.isEmpty()) View.VISIBLE else View.INVISIBLE
    }
}
