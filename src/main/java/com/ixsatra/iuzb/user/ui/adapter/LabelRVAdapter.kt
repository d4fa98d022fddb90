package com.ixsatra.iuzb.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.UserLabelListEntity

/**
 * 已选标签: every label shown here is chosen, so each cell is drawn selected.
 */
class LabelRVAdapter(layoutResId: Int) : BaseQuickAdapter<UserLabelListEntity, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: UserLabelListEntity) {
        holder.setText(R.id.tvLabel, item.label_name)
        holder.getView<android.view.View>(R.id.tvLabel).isSelected = true
    }
}
