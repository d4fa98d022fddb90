/*
 * Binds one room card per HallHomeRoomEntity. Each card shows an image with 16 rounded corners, a
 * title, the owner, the online count, and lock, red-packet and tag marks that are shown or hidden
 * per room.
 */
package com.ixsatra.iuzb.hall.ui.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.iuzb.hall.R
import com.ixsatra.iuzb.hall.model.entity.HallHomeRoomEntity

/**
 * 房间卡片列表（搜索结果、推荐房间）：封面、标题、房主、在线人数、上锁和红包标记。
 * showTag false 隐藏房间标签一行。
 */
class IuHallFragmentHeaderRVAdapter(layoutId: Int, private val showTag: Boolean) :
    BaseQuickAdapter<HallHomeRoomEntity, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: HallHomeRoomEntity) {
        // Falls back to the owner's head image when there is no cover, as the hall cards do.
        ImageLoader.getInstance().loadWithRadius(context, if (TextUtils.isEmpty(item.cover)) item.headimage else item.cover, holder.getView(R.id.iv_img), 16f)
        // The topic name is the title when present; otherwise the owner's name fills it, so it
        // then repeats tv_nike.
        holder.setText(R.id.tv_title, if (!TextUtils.isEmpty(item.topic_name)) item.topic_name else item.owner_name)
        holder.setText(R.id.tv_nike, item.owner_name)
        holder.setText(R.id.tv_user_amount, item.online_number.toString())
        // Only is_lock equal to 1 shows the lock; any other value hides it.
        holder.setGone(R.id.iv_lock, item.is_lock != 1)
        holder.setGone(R.id.iv_red_pack, !item.isIs_have_redpack)
        // The tag row hides when showTag is false or the tag name is empty; tagEntity itself is
        // read without a null check, so it must be set.
        holder.setGone(R.id.include_tag, !showTag || TextUtils.isEmpty(item.tagEntity.name))
        holder.setText(R.id.tv_tag, item.tagEntity.name)
    }
}
