/*
 * Binds each recommended user entry to a list row, showing location, nickname, age, signature,
 * sex-dependent backgrounds, online label, blurred avatar, voice clip, room-type icon and up to
 * three album thumbnails. convert passes each item to convertItem, which reads the user and the
 * album from item.getData(); handleMediaView fills the thumbnail views. Voice playback state spans
 * rows through currentPlayPos together with each sound entity's isVoicePlaying flag, so starting
 * one clip first clears the clip recorded there. Taps on the room icon report a roomType code, the
 * user and the row position to onRoomTypeOnClickListener.
 */
package com.ixsatra.iuzb.hall.ui.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.iuzb.common.model.entity.IuUserInfoRoomEntity
import com.ixsatra.iuzb.common.model.entity.IuUserInfoSoundEntity
import com.ixsatra.iuzb.common.model.entity.UserEntity
import com.ixsatra.app.common.utils.AccountManager
import com.ixsatra.iuzb.hall.R
import com.ixsatra.iuzb.hall.model.entity.HomeMediaEntity
import com.ixsatra.iuzb.hall.model.entity.IuHomeRecommendEntity
import com.ixsatra.iuzb.hall.ui.widget.HomeItemVideoImageView
import kotlin.math.roundToInt

/**
 * 首页推荐Adapter
 */
class HomeRecommendAdapter(layoutId: Int) : BaseQuickAdapter<IuHomeRecommendEntity.ListDTO, BaseViewHolder>(layoutId) {
    /**
     * 房间类型点击监听
     */
    var onRoomTypeOnClickListener: OnRoomTypeOnClickListener? = null

    /**
     * 当前播放音频所在位置
     */
    private var currentPlayPos = -1

    /**
     * Forwards to convertItem, which does all of the binding.
     */
    override fun convert(holder: BaseViewHolder, item: IuHomeRecommendEntity.ListDTO) {
        convertItem(holder, item)
    }

    protected fun convertItem(
        helper: BaseViewHolder,
        item: IuHomeRecommendEntity.ListDTO
    ) {
        // The room icon's click listener captures this code: 0 is not followed, 1 is followed, 2
        // is a friend room and 3 is a video room, matching the status values of
        // OnRoomTypeOnClickListener.
        var roomType = 0
        val user = item.getData().getUser()
        //头像
        val ivHeadImage: ImageView = helper.getView<ImageView>(R.id.ivHeadImage)
        //照片第1张
        val homeIVFirst: HomeItemVideoImageView = helper.getView<HomeItemVideoImageView>(R.id.homeIVFirst)
        //照片第2张
        val homeIVSec: HomeItemVideoImageView = helper.getView<HomeItemVideoImageView>(R.id.homeIVSec)
        //照片第3张
        val homeIVThir: HomeItemVideoImageView = helper.getView<HomeItemVideoImageView>(R.id.homeIVThir)
        //房间状态
        val ivRoomAnim: ImageView = helper.getView<ImageView>(R.id.ivRoomAnim)
        //录音时长
        val tvVoiceLength: TextView = helper.getView<TextView>(R.id.tvVoiceLength)
        //录音播放开关
        val ivVoiceSwitch: ImageView = helper.getView<ImageView>(R.id.ivVoiceSwitch)
        //当前定位城市
        if (!user.gps_city.isNullOrEmpty()) {
            // gps_city takes priority, and city is used only when gps_city is empty; when both are
            // empty, tvCity is not set in this bind.
            helper.setText(R.id.tvCity, user?.gps_city)
        } else if (!user.city.isNullOrEmpty()) {
            helper.setText(R.id.tvCity, user?.city)
        }
        //昵称
        helper.setText(R.id.tvNickName, user?.nickname)
        //年龄
        helper.setText(R.id.tvAge, user?.age.toString())
        //个性签名
        helper.setText(
            R.id.tvDesc,
            if (user?.signature.isNullOrEmpty()) "还没有介绍呢~" else user?.signature
        )

        //性别
        helper.setBackgroundResource(
            R.id.linLayoutSexAge,
            if ("2" == user?.sex) R.drawable.bg_home_item_sex_women else R.drawable.bg_home_item_sex_man
        )
        // Only sex "2" selects the women resources; any other value, including null, gets the man
        // resources.
        helper.setBackgroundResource(
            R.id.ivSex,
            if ("2" == user?.sex) R.mipmap.iv_mine_sex_women else R.mipmap.iv_mine_sex_man
        )

        //item背景
        helper.setBackgroundResource(
            R.id.itemRoot,
            if ("2" == user?.sex) R.drawable.home_fragment_rv_item_woman_bg else R.drawable.home_fragment_rv_item_man_bg
        )

        //漂浮的图片
        helper.setImageResource(
            R.id.ivItemFloat,
            if ("2" == user?.sex) R.mipmap.ic_home_rv_item_woman_float else R.mipmap.ic_home_rv_item_man_float
        )

        //当前状态是否在线-0：不在线 1：在线
        helper.setGone(R.id.tvIsLining, user?.online == 0)
        //是否设置省份
        helper.setGone(
            R.id.linLayoutCity,
            user?.province.isNullOrEmpty() && user?.gps_province.isNullOrEmpty()
        )

        //显示头像
        ImageLoader.getInstance().loadBlurred(
            context,
            user?.headimage,
            ivHeadImage
        )
        //显示声音
        val entity: IuUserInfoSoundEntity? = user?.sound
        // The duration label and the switch are both hidden when there is no sound or its url is
        // empty.
        if (entity?.url.isNullOrEmpty()) {
            tvVoiceLength.visibility = View.GONE
            ivVoiceSwitch.visibility = View.GONE
        } else {
            tvVoiceLength.visibility = View.VISIBLE
            ivVoiceSwitch.visibility = View.VISIBLE
            if (entity != null) {
                // The duration is rounded to the nearest whole number before a quote mark is
                // added, so 4.6 shows as 5 ".
                tvVoiceLength.text = "${entity.duration.toFloat().roundToInt()} \""
                // The playing flag is stored on the entity, so the open or closed icon comes back
                // correctly when a recycled row is bound again.
                ivVoiceSwitch.setBackgroundResource(if (entity.isVoicePlaying) R.mipmap.ic_home_rv_item_voice_switch_open else R.mipmap.ic_home_rv_item_voice_switch_close)
                tvVoiceLength.setOnClickListener { v: View? ->
                    /**
                     * 录音播放点击切换
                     */
                    val playPos = helper.adapterPosition
                    // Tapping the clip that is playing clears its flag, redraws its row and stops
                    // the player.
                    if (entity.isVoicePlaying) {
                        entity.isVoicePlaying = false
                        this.notifyItemChanged(playPos)
                        //停止播放
                        AccountManager.getInstance().stopPlay()
                    } else {
                        // A different clip is marked as playing, so its flag is found by index in
                        // data, cleared and redrawn, and playback stops before the new clip
                        // starts.
                        if (currentPlayPos != -1) {
                            this.data[currentPlayPos].getData().user.sound.isVoicePlaying =
                                false
                            this.notifyItemChanged(currentPlayPos)
                            //停止播放
                            AccountManager.getInstance().stopPlay()
                        }
                        // The position is recorded and the flag is set before notifyItemChanged,
                        // so the rebind draws this row with the open switch.
                        currentPlayPos = playPos
                        entity.isVoicePlaying = true
                        this.notifyItemChanged(currentPlayPos)
                        AccountManager.getInstance().startPlay(
                            entity.url,
                            object : AccountManager.AudioPlayCallback {
                                override fun onPlayComplete(complete: Boolean?) {
                                    // Only a true completion resets the state; false leaves the
                                    // flag and currentPlayPos as they are.
                                    if (complete!!) {
                                        //播放完成
                                        entity.isVoicePlaying = false
                                        // This reads currentPlayPos when playback finishes, not
                                        // playPos from when the tap happened.
                                        this@HomeRecommendAdapter.notifyItemChanged(
                                            currentPlayPos
                                        )
                                        // -1 means that no clip is recorded as playing.
                                        currentPlayPos = -1
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }

        //房间类型
        val data_type: IuUserInfoRoomEntity? = user?.track_room
        var tvIsLining = ""
        // A null room or any other type value goes to the else branch, which clears the icon
        // background with 0.
        when (data_type?.type) {
            0 -> {
                roomType = 0
                tvIsLining = if (user.online != 0) "当前在线" else ""
                // For a followed user, the static liked icon is set only when isAnim is false. A
                // tap sets isAnim, so the rebind after it keeps the running animation and resets
                // the flag, and later binds show the static icon again.
                if (user.is_follow == 1) {
                    roomType = 1
                    if (!item.isAnim)ivRoomAnim.setBackgroundResource(R.mipmap.ic_home_fragment_like28)
                    else item.isAnim = false
                } else
                    ivRoomAnim.setBackgroundResource(R.mipmap.ic_home_rv_item_room_type_like_small)

            }
            1 -> {
                roomType = 2
                ivRoomAnim.setBackgroundResource(R.mipmap.ic_home_rv_item_room_type_voice_small)
                tvIsLining = "交友房中"
            }
            2 -> {
                roomType = 3
                ivRoomAnim.setBackgroundResource(R.mipmap.ic_home_rv_item_room_type_video_small)
                tvIsLining = "视频房中"
            }
            else -> ivRoomAnim.setBackgroundResource(0)
        }

        addChildClickViewIds()
        //在线状态
        helper.setText(R.id.tvIsLining, tvIsLining)


        //点击爱心，关注
        ivRoomAnim.setOnClickListener { v: View? ->
            //未关注状态：播放关注动画
            when (roomType) {
                // For an unfollowed user, a tap on the user's own uid shows a toast and returns
                // before the listener is called; any other uid marks isAnim and plays the like
                // animation.
                0 -> {
                    if (AppGlobalState.getCurrentUser()?.uid == item.getData().getUser().uid){
                        ToastUtils.showShort("不能关注自己")
                        return@setOnClickListener
                    }
                    item.isAnim = true
                    //改为动画
                    val drawable = context.resources.getDrawable(
                        R.drawable.anim_home_like
                    ) as AnimationDrawable
                    ivRoomAnim.setBackgroundDrawable(drawable)
                    drawable.start()
                }

                1, 2, 3 -> {}
            }
            // The array is passed as it was created, holding two zeros.
            val location = IntArray(2)
            // roomType is the value computed when the row was last bound, not re-read at tap time;
            // layoutPosition is used as the row position.
            onRoomTypeOnClickListener?.onRoomTypeClick(
                roomType,
                item.getData()?.getUser()!!,
                helper.layoutPosition,
                location
            )
        }

        val album: List<HomeMediaEntity>? = item.getData()?.getAlbum()


        // A null or empty album hides all three thumbnail slots.
        if (album.isNullOrEmpty()) {
            homeIVFirst.visibility = View.GONE
            homeIVSec.visibility = View.GONE
            homeIVThir.visibility = View.GONE
        } else {
            // With one or two items, the unused slots become INVISIBLE, so they still take up
            // layout space. Three or more items fill all three slots and ignore the rest.
            when (album.size) {
                1 -> {
                    homeIVSec.visibility = View.INVISIBLE
                    homeIVThir.visibility = View.INVISIBLE
                    handleMediaView(1, album, homeIVFirst)
                }

                2 -> {
                    homeIVThir.visibility = View.INVISIBLE
                    handleMediaView(2, album, homeIVFirst, homeIVSec)
                }

                else -> handleMediaView(3, album, homeIVFirst, homeIVSec, homeIVThir)
            }
        }
    }

    /**
     * @param type 展示图片个数
     * @param list 图片列表
     * @param items HomeItemVideoImageView 显示图片的 组件
     */
    private fun handleMediaView(
        type: Int,
        list: List<HomeMediaEntity>,
        vararg items: HomeItemVideoImageView
    ) {
        // The do-while fills slots 0 to type-1, so type must be no larger than both the vararg
        // count and the list size; each caller passes matching numbers.
        if (type > 0) {
            var i = 0
            do {
                items[i].visibility = View.VISIBLE
                // Media of type 3 gets the video placeholder overlay, and any other type gets an
                // image only.
                items[i].setVideoPlaceholderVis(list[i].type == 3)
                items[i].loadRVImage(list[i].url)
            } while (++i < type)
        }
    }

    /**
     * Does the same as assigning the public property directly.
     */
    fun setRoomTypeOnClickListener(onRoomTypeOnClickListener: OnRoomTypeOnClickListener) {
        this.onRoomTypeOnClickListener = onRoomTypeOnClickListener
    }

    /**
     * 点击回调
     */
    interface OnRoomTypeOnClickListener {
        /**
         * @param status     房间状态：0：未关注,1：关注  2：交友房中 3，视频房中
         * @param userEntity 用户
         * @param position   位置
         */
        fun onRoomTypeClick(status: Int, userEntity: UserEntity, position: Int, location: IntArray)
    }
}
