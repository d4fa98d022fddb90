/*
 * Binds a mixed list of hall entries to four row kinds, chosen by each holder's item view type: a
 * section title, a banner header, a room card, and an empty placeholder (type 3) that gets no
 * binding. The constructor's from and room type values decide which layouts are registered, and
 * convert later reads the same values to style title rows. A title click starts a sub page whose
 * room type comes from the title text. Room cards load a tag image asynchronously, keeping the
 * running Glide target in the view's tag so a recycled row can cancel it. The image is then
 * rescaled to a fixed height.
 */
package com.ixsatra.iuzb.hall.ui.adapter

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.iuzb.common.base.SubPageActivity
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics
import com.ixsatra.iuzb.hall.R
import com.ixsatra.iuzb.hall.model.entity.HallHomeRoomEntity
import com.ixsatra.iuzb.hall.ui.fragment.RoomListSubFragment
import com.ixsatra.iuzb.hall.ui.widget.IuHallFragmentHeaderView

/**
 * 主页数据适配器
 */
class HallFragmentMultipleItemQuickAdapter(data: MutableList<HallHomeRoomEntity>, from: Int, roomType: Int) : BaseMultiItemQuickAdapter<HallHomeRoomEntity, BaseViewHolder>(data) {

    /**
     * Read both when layouts are registered in init and on every bind; changing it later only
     * affects binding, not which layouts exist.
     */
    var mFrom: Int = from

    var mRoomType: Int = roomType

    /**
     * Item types must be registered before any bind. A type with no registered layout cannot be
     * inflated.
     */
    init {
        addItemType(3, R.layout.rv_hall_fragment_hot_recommend_item_null)
        if (mFrom == 1) {
            addItemType(0, R.layout.rv_hall_fragment_hot_recommend_item_view2)
        } else {
            addItemType(0, R.layout.rv_hall_fragment_hot_recommend_item_view)
        }
        // Reduces to mFrom != 1 or mRoomType == 0, so with from 1 and a nonzero room type no title
        // layout is registered.
        if (mFrom != 1 || (mFrom == 1 && mRoomType == 0)) {
            addItemType(1, R.layout.include_hall_fragment_type_title)
        }
        addItemType(2, R.layout.hall_banner_view)
    }

    override fun convert(holder: BaseViewHolder, item: HallHomeRoomEntity) {
        item.let {
            val viewType = holder.itemViewType
            if (viewType == 1) {
                val iv_type_title = holder.getView<ImageView>(R.id.iv_type_title)
                val ll_title = holder.getView<LinearLayout>(R.id.ll_title)
                ImageLoader.getInstance().load(context, it.icon_url, iv_type_title)
                val tv_type_title = holder.getView<TextView>(R.id.tv_type_title)
                // True only when mRoomType is 0 and mFrom is 0 or 1. The icon is then hidden and
                // the text gets left padding instead.
                if (mFrom == 1 && mRoomType == 0 || (mFrom == 0 && mRoomType == 0)) {
                    iv_type_title.visibility = View.GONE
                    tv_type_title.setPadding(SizeUtils.dp2px(10f), 0, 0, 0)
                    ll_title.setPadding(0, 0, 0, SizeUtils.dp2px(8f))
                }
                tv_type_title.setText(it.title_name)
                tv_type_title.setOnClickListener { view ->
                    if (ClickUtils.isFastClick(view)) {
                        return@setOnClickListener
                    }
                    val arguments = Bundle()
                    // Stays 0 for any title other than the three matched below. Example: the
                    // second title string gives roomType 5 and logs event 2051.
                    var roomType = 0
                    when (it.title_name) {
                        "今日推荐" -> {
                            UmengStatistics.trackEvent(context, "2050")
                            roomType = 4
                        }
                        "新人推荐" -> {
                            UmengStatistics.trackEvent(context, "2051")
                            roomType = 5
                        }
                        "热门推荐" -> {
                            UmengStatistics.trackEvent(context, "2052")
                            roomType = 6
                        }
                    }
                    arguments.putInt("roomType", roomType)
                    arguments.putString("title", it.title_name)
                    SubPageActivity.startSubPageActivity(context, RoomListSubFragment::class.java, arguments)
                }
            } else if (holder.itemViewType == 2) {
                var iuHallFragmentHeaderView = holder.getView<IuHallFragmentHeaderView>(R.id.iuHallFragmentHeaderView)
                val bannerEntity = it.banner
                iuHallFragmentHeaderView.updateHeaderData(bannerEntity)
            } else if (holder.itemViewType != 3) {
                val iv_img = holder.getView<ImageView>(R.id.iv_img)
                val iv_red_pack = holder.getView<ImageView>(R.id.iv_red_pack)
                val include_tag = holder.getView<View>(R.id.include_tag)
                // The included tag layout must contain these three views, or the !! throws.
                val iv_anim = include_tag.findViewById<ImageView>(R.id.iv_anim)!!
                val iv_tag_bg = include_tag.findViewById<ImageView>(R.id.iv_tag_bg)!!
                val tv_tag = include_tag.findViewById<TextView>(R.id.tv_tag)!!
                // The cast throws unless iv_anim's background is an AnimationDrawable.
                val animationDrawable = iv_anim.getBackground() as AnimationDrawable
                if (!TextUtils.isEmpty(it.tagEntity.name)) {
                    if (it.is_online == 1) {
                        include_tag.setVisibility(View.VISIBLE)
                        // For these five tag names the text is cleared and the animation hidden
                        // and stopped. Any other name is shown as text with the animation running.
                        if ("心动" == it.tagEntity.name || "团战" == it.tagEntity.name || "交友" == it.tagEntity.name || "视频" == it.tagEntity.name || "PK" == it.tagEntity.name) {
                            iv_anim.setVisibility(View.GONE)
                            tv_tag.setText("")
                            animationDrawable.stop()
                        } else {
                            iv_anim.setVisibility(View.VISIBLE)
                            tv_tag.setText(it.tagEntity.name)
                            animationDrawable.start()
                        }
                    } else {
                        include_tag.setVisibility(View.GONE)
                        animationDrawable.stop()
                    }
                    // The tag image path ends in the lowercase hex MD5 of "id_" plus the tag id.
                    // It is loaded whether or not the room is online.
                    val tagID = EncryptUtils.encryptMD5ToString("id_" + it.tagEntity.tag_id)
                    val substring = tagID.lowercase()
                    val url = "http://file1.example/roomtag/$substring"
                    loadTagImage(iv_tag_bg, url)
                } else {
                    include_tag.setVisibility(View.GONE)
                    animationDrawable.stop()
                }
                // Falls back to the owner's head image when the cover is empty, with corners
                // rounded at 16.
                ImageLoader.getInstance().loadWithRadius(context, if (TextUtils.isEmpty(it.cover)) it.headimage else it.cover, iv_img, 16f)
                holder.setText(R.id.tv_title, if (!TextUtils.isEmpty(it.topic_name)) it.topic_name else it.owner_name)
                holder.setText(R.id.tv_nike, it.owner_name)
                holder.setText(R.id.tv_user_amount, it.online_number.toString())
                // The lock icon is shown only when is_lock equals 1.
                holder.setGone(R.id.iv_lock, it.is_lock != 1)
                iv_red_pack.visibility = if (it.isIs_have_redpack) View.VISIBLE else View.GONE
            }
        }
    }

    private fun loadTagImage(iv_tag_bg: ImageView, url: String) {
        // The previous request for this view is kept in its tag. Clearing it keeps a late bitmap
        // from an earlier bind landing on a recycled row.
        val previous = iv_tag_bg.tag
        if (previous is SimpleTarget<*>) {
            Glide.with(context).clear(previous)
        }
        iv_tag_bg.tag = Glide.with(context).asBitmap().load(url)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val width = resource.width // 获取图片长度
                        val height = resource.height//获取图片高度
                        val s = (width.toFloat()) / (height.toFloat())//把它转换成float,去获得和旧图高度的相对值s
                        // Height is fixed at 17dp and the width keeps the aspect ratio. Example: a
                        // 60x20 bitmap gives s = 3, and if 17dp is 51px the width is 153.
                        val caculateHeigth = SizeUtils.dp2px(17f) as Int
                        val newWidth = caculateHeigth * s
                        val zoomImg = imageScale(resource, newWidth.toInt(), caculateHeigth)
                        iv_tag_bg.setImageBitmap(zoomImg)//把新图显示的AdapterView对应的itemIMG
                    }
                })
    }

    //确定长和宽之后再去设置压缩图片
    fun imageScale(bitmap: Bitmap, dst_w: Int, dst_h: Int): Bitmap {
        val src_w: Int = bitmap.width
        val src_h: Int = bitmap.height
        // Each axis gets its own factor, so a target with a different aspect ratio stretches the
        // image. Example: 60x20 scaled to 153x51 gives 2.55 on both axes.
        val scale_w = dst_w.toFloat() / src_w
        val scale_h = dst_h.toFloat() / src_h
        val matrix = Matrix()
        matrix.postScale(scale_w, scale_h)
        // The true flag filters the bitmap while scaling, which smooths the result.
        val dstbmp: Bitmap = Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true)
        return dstbmp
    }
}
