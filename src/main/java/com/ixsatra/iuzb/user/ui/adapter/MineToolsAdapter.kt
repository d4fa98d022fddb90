package com.ixsatra.iuzb.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.MineToolsEntity

/**
 * 个人工具: one cell a tool of the mine page, its icon over its name.
 */
class MineToolsAdapter(layoutResId: Int) : BaseQuickAdapter<MineToolsEntity?, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MineToolsEntity?) {
        item ?: return
        holder.setImageResource(R.id.iv_icon, item.icon)
        holder.setText(R.id.tv_name, item.name)
    }
}
