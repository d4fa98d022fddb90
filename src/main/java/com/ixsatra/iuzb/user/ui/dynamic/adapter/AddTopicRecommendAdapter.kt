package com.ixsatra.iuzb.user.ui.dynamic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.TopicEntity

/**
 * 添加话题页的推荐话题: name, dynamics count, and the corner icon for type "2", as the other topic
 * lists show it.
 */
class AddTopicRecommendAdapter(layoutResId: Int) : BaseQuickAdapter<TopicEntity, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: TopicEntity) {
        helper.setText(R.id.tvTopicName, "# " + item.name)
        helper.setText(R.id.tvDynamicCount, "${item.dynamic_num}动态")
        helper.setGone(R.id.ivRightIcon, item.type != "2")
    }
}
