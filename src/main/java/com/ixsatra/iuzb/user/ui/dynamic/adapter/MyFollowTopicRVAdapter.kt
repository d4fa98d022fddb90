/*
 * Binds followed-topic rows. convert passes each TopicEntity to bindTopicItem, which sets the
 * prefixed name, the follower and post counts, a rounded cover image and the corner icon.
 */
package com.ixsatra.iuzb.user.ui.dynamic.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.model.entity.TopicEntity
import com.ixsatra.iuzb.common.image.ImageLoader

/**
 * 我关注的话题适配器
 */
class MyFollowTopicRVAdapter (layoutResId:Int): BaseQuickAdapter<TopicEntity, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: TopicEntity) {
        bindTopicItem(helper, item)
    }

    protected fun bindTopicItem(helper: BaseViewHolder, item: TopicEntity) {

        helper.setText(R.id.tvTopicName, "# " + item.name)

        helper.setText(R.id.tvAttentionUserCount, "${item.follow_num}关注")
        helper.setText(R.id.tvDynamicCount, "${item.feed_num}动态")

        // The cover comes from cover_url rather than image, and 8f is passed as the corner radius.
        ImageLoader.getInstance().loadWithRadius(context, item.cover_url, helper.getView(R.id.ivTopicBg),8f)

        // The icon is shown only for type "2"; a null or any other type hides it.
        helper.setGone(R.id.ivRightTopIcon,!TextUtils.equals("2",item.type))

    }
}
