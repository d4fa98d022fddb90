/*
 * Fills each topic row with a "# "-prefixed name, a GIF background, a corner icon and a post
 * count. convert delegates each item to bindTopicItem; unlike the top-topic adapter, no mask view
 * is touched.
 */
package com.ixsatra.iuzb.user.ui.dynamic.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.TopicEntity
import com.ixsatra.iuzb.common.image.ImageLoader

/**
 * 动态页面顶部的话题列表适配器
 */
class FindDynamicTopTopicRVAdapter(layoutResId:Int): BaseQuickAdapter<TopicEntity, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: TopicEntity) {
        bindTopicItem(helper, item)
    }

    protected fun bindTopicItem(helper: BaseViewHolder, item: TopicEntity) {

        val ivTopicBg = helper.getView(R.id.ivTopicBg) as ImageView

        // The prefix is plain string concatenation, so a topic named foo displays as "# foo".
        helper.setText(R.id.tvTopicName, "# " + item.name)

        ImageLoader.getInstance().loadGif(context, item.image, ivTopicBg)

        // The icon is visible only when type equals "2"; any other value, null included, hides it.
        helper.setGone(R.id.ivRightTopIcon,!TextUtils.equals("2",item.type))

        helper.setText(R.id.tv_feed_num, "${item.feed_num}条动态")

    }
}
