/*
 * Binds search-result topic rows with the bare name, a count taken from dynamic_num and a fixed
 * background drawable.
 */
package com.ixsatra.iuzb.user.ui.dynamic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.TopicEntity

/**
 * 搜索界面的话题列表适配器
 */
class SearchTopicRVAdapter(layoutResId:Int): BaseQuickAdapter<TopicEntity, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: TopicEntity) {
        bindTopicItem(helper, item)
    }

    protected fun bindTopicItem(helper: BaseViewHolder, item: TopicEntity) {

        helper.setText(R.id.tvTopicName, item.name)

        helper.setText(R.id.tvDynamicCount, "${item.dynamic_num}动态")

        // This is the reverse of the other topic adapters: ivRightIcon is hidden when type is "2"
        // and shown for every other value, including null.
        helper.setGone(R.id.ivRightIcon,item.type == "2")
        // The background is set on each bind, so new and recycled rows get the same drawable.
        helper.setBackgroundResource(R.id.itemRoot,R.drawable.iu_search_topic_item_bg)

    }
}
