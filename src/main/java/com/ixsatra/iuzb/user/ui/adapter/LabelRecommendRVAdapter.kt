/*
 * Binds the recommended labels in a BaseQuickAdapter list, one label name per cell.
 */
package com.ixsatra.iuzb.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.LabelListEntity

/**
 * 推荐标签: a label is drawn selected while its check flag is set.
 */
class LabelRecommendRVAdapter(layoutResId: Int) : BaseQuickAdapter<LabelListEntity.ChildrenBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: LabelListEntity.ChildrenBean) {
        holder.setText(R.id.tvLabel, item.label_name)
        // The selected state is set on every bind, to both true and false, because a recycled cell
        // may still carry the previous label's state.
        holder.getView<android.view.View>(R.id.tvLabel).isSelected = item.isCheck
    }
}
