/*
 * Binds each matched user of the recommend header to a row, loading the head image as a circle and
 * setting the nickname.
 */
package com.ixsatra.iuzb.hall.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.iuzb.hall.R
import com.ixsatra.iuzb.hall.model.entity.IuHomeRecommendEntity

/**
 * 首页推荐头部：匹配到的用户（头像和昵称）
 */
class HomeRecommendHeaderAdapter(layoutId: Int) : BaseQuickAdapter<IuHomeRecommendEntity.ListDTO, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: IuHomeRecommendEntity.ListDTO) {
        // The ?. calls let a row with no data or no user still bind, passing null to the image
        // loader and the text view.
        val user = item.data?.user
        ImageLoader.getInstance().loadCircle(context, user?.headimage, holder.getView(R.id.ivHeadImage))
        holder.setText(R.id.tvNickName, user?.nickname)
    }
}
