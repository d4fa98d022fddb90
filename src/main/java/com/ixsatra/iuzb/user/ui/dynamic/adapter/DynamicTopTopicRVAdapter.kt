/*
 * Binds one TopicEntity to each list row. convert hands the item to bindTopicItem, which sets the
 * name, loads an animated background, shows the post count and chooses whether the corner icon
 * appears.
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
class DynamicTopTopicRVAdapter (layoutResId:Int): BaseQuickAdapter<TopicEntity, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: TopicEntity) {
        bindTopicItem(helper, item)
    }

    protected fun bindTopicItem(helper: BaseViewHolder, item: TopicEntity) {

        val ivTopicBg = helper.getView(R.id.ivTopicBg) as ImageView
        // The mask view is hidden on every bind, so a recycled row never carries it over as
        // visible.
        helper.setVisible(R.id.view_mask, false)

        helper.setText(R.id.tvTopicName, "# " + item.name)


        // The image field is loaded as a GIF into the background view, using the adapter's
        // context.
        ImageLoader.getInstance().loadGif(context, item.image, ivTopicBg)

        helper.setText(R.id.tv_feed_num, "${item.feed_num}条动态")

        // The corner icon stays only when type is exactly "2"; TextUtils.equals treats a null type
        // as unequal, so the icon is then gone.
        helper.setGone(R.id.ivRightTopIcon,!TextUtils.equals("2",item.type))

    }
}
