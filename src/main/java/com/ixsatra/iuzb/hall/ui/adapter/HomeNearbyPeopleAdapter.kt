/*
 * Binds each nearby-user row: city, name, age, signature, sex-based backgrounds, blurred avatar,
 * voice clip controls and a status icon that is either a follow button or a room-type marker.
 * Voice playback is shared across rows through currentPlayPos, so at most one row is marked as
 * playing. playVoice flips the rows' flags, redraws them and drives the AccountManager player. A
 * click on the status icon may start a like animation, then reports item.roomTypeStatus to the
 * registered listener.
 */
package com.ixsatra.iuzb.hall.ui.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.iuzb.common.model.entity.IuUserInfoSoundEntity
import com.ixsatra.iuzb.common.model.entity.UserEntity
import com.ixsatra.app.common.utils.AccountManager
import com.ixsatra.iuzb.hall.R
import com.ixsatra.iuzb.hall.model.entity.HomeMediaEntity
import com.ixsatra.iuzb.hall.model.entity.IuHomeNearbyEntity
import com.ixsatra.iuzb.hall.ui.widget.HomeItemVideoImageView

import kotlin.math.roundToInt

class HomeNearbyPeopleAdapter(layoutId: Int) : BaseQuickAdapter<IuHomeNearbyEntity.NearbyUsers, BaseViewHolder>(layoutId) {
    var onRoomTypeOnClickListener: OnRoomTypeOnClickListener? = null
    /**
     * Adapter position of the row whose clip is playing, or -1 when none is. playVoice reads it to
     * stop the previous row before starting another.
     */
    private var currentPlayPos = -1

    companion object {
        @JvmStatic
        private fun playVoice(helper: BaseViewHolder, userSound: IuUserInfoSoundEntity, adapter: HomeNearbyPeopleAdapter,view: View) {
            // Taken at click time from the holder, so it reflects the row's current place in the
            // list.
            val position = helper.adapterPosition
            // Tapping the row that is already playing toggles it off and resets the shared
            // position.
            if (userSound.isVoicePlaying) {
                userSound.isVoicePlaying = false
                adapter.notifyItemChanged(position)
                adapter.currentPlayPos = -1
                AccountManager.getInstance().stopPlay()
                return
            }
            // Another row is playing, so its flag is cleared through the data list and it is
            // redrawn. For example, with row 3 playing, a tap on row 5 clears row 3 and sets
            // currentPlayPos to 5.
            if (adapter.currentPlayPos != -1) {
                adapter.data[adapter.currentPlayPos].data.user.sound.isVoicePlaying = false
                adapter.notifyItemChanged(adapter.currentPlayPos)
                AccountManager.getInstance().stopPlay()
            }
            adapter.currentPlayPos = position
            userSound.isVoicePlaying = true
            adapter.notifyItemChanged(adapter.currentPlayPos)

            // On completion, this sound's flag is cleared and the row currentPlayPos points to at
            // that moment is redrawn. Nothing changes when isComplete is false.
            AccountManager.getInstance().play(userSound.url, object : AccountManager.AudioPlayCallback {
                override fun onPlayComplete(isComplete: Boolean?) {
                    if (isComplete!!) {
                        userSound.isVoicePlaying = false
                        adapter.notifyItemChanged(adapter.currentPlayPos)
                        adapter.currentPlayPos = -1
                    }
                }
            })
        }
    }

    /******获取点赞点击事件*******/
    interface OnRoomTypeOnClickListener {
        /**
         * status is the row's roomTypeStatus. location is a fresh two-element array that the
         * adapter hands over without filling, so it holds zeros.
         */
        fun onRoomTypeClick(status: Int, userEntity: UserEntity, position: Int, location: IntArray)
    }

    /***设置点赞点击事件****/
    fun setRoomTypeOnClickListener(onRoomTypeOnClickListener: OnRoomTypeOnClickListener) {
        this.onRoomTypeOnClickListener = onRoomTypeOnClickListener
    }

    /**
     * Runs on every bind of a recycled row, and reads the play and animation flags stored on the
     * item.
     */
    override fun convert(helper: BaseViewHolder, item: IuHomeNearbyEntity.NearbyUsers) {
        val user = item.data.user
        val ivHeadImage = helper.getView<ImageView>(R.id.ivHeadImage)
        val ivRoomAnim = helper.getView<ImageView>(R.id.ivRoomAnim)
        val tvVoiceLength = helper.getView<TextView>(R.id.tvVoiceLength)
        val ivVoiceSwitch = helper.getView<ImageView>(R.id.ivVoiceSwitch)
        val cl_status = helper.getView<ConstraintLayout>(R.id.cl_status)
        val tv_online = helper.getView<TextView>(R.id.tv_online)
        helper.getView<View>(R.id.v_point)

        // gps_city wins over city. When both are empty, tvCity keeps whatever text it already had.
        if (user.gps_city.isNullOrEmpty()) {
            if (!user.city.isNullOrEmpty()) {
                helper.setText(R.id.tvCity, user.city)
            }
        } else {
            helper.setText(R.id.tvCity, user.gps_city)
        }

        helper.setText(R.id.tvNickName, user.nickname)
        helper.setText(R.id.tvAge, user.age.toString())
        helper.setText(R.id.tvDesc, if (user.signature.isNullOrEmpty()) "还没有介绍呢~" else user.signature)
        // Only the string "2" selects the women drawables. Any other value, null included, gets
        // the man variants.
        helper.setBackgroundResource(R.id.linLayoutSexAge, if (user.sex == "2") R.drawable.bg_home_item_sex_women else R.drawable.bg_home_item_sex_man)
        helper.setBackgroundResource(R.id.ivSex, if (user.sex == "2") R.mipmap.iv_mine_sex_women else R.mipmap.iv_mine_sex_man)

        helper.setBackgroundResource(R.id.itemRoot, if ("2"==user.sex)  R.mipmap.icon_nearby_girl else R.mipmap.icon_nearby_man)

        // The city row is hidden only when both province fields are empty, whatever the city
        // fields hold.
        helper.setGone(R.id.linLayoutCity, user.province.isNullOrEmpty() && user.gps_province.isNullOrEmpty())

        val url = user.headimage
        ImageLoader.getInstance().loadBlurred(context, url, ivHeadImage)

        val userSound = user.sound
        // Voice controls appear only when a sound exists and its url is non-empty.
        if (userSound?.url.isNullOrEmpty()) {
            tvVoiceLength.visibility = View.GONE
            ivVoiceSwitch.visibility = View.GONE
        } else {
            tvVoiceLength.visibility = View.VISIBLE
            ivVoiceSwitch.visibility = View.VISIBLE
            userSound?.let {
                // Duration is rounded to whole seconds, so 4.6 displays as "5 \"".
                tvVoiceLength.text = "${userSound.duration.toFloat().roundToInt()} \""
                // The icon follows isVoicePlaying, which is how notifyItemChanged from playVoice
                // shows the new state.
                ivVoiceSwitch.setBackgroundResource(if (userSound.isVoicePlaying) R.mipmap.ic_home_rv_item_voice_switch_open else R.mipmap.ic_home_rv_item_voice_switch_close)
                tvVoiceLength.setOnClickListener { view ->
                    playVoice(helper, userSound, this@HomeNearbyPeopleAdapter, view)

                }
            }

        }

        // roomTypeStatus is 0 for not followed, 1 for followed, 2 for a voice room and 3 for a
        // video room, and it is handed to the listener on click. A missing track_room gives null,
        // which takes the room branch, leaves roomTypeStatus unchanged and clears the icon.
        val roomType = user?.track_room?.type
        // Stays as the default label unless roomType is 0 and the user is offline.
        var text = "在线"
        if (roomType == 0) {
            cl_status.visibility = View.GONE
            val lastLoginTime = if (user.last_login_time.isNullOrEmpty()) "一周内" else user.last_login_time
            if (user.online == 0) {
                text = lastLoginTime
            }
            if (item.data.user.is_follow == 1) {
                // isAnim marks a like animation started by a click. Skipping the static icon on
                // this one bind leaves the animation visible, and clearing the flag lets the next
                // bind show the static icon.
                if(!item.isAnim){
                    ivRoomAnim.setBackgroundResource(R.mipmap.ic_home_fragment_like28)
                }else{
                    item.isAnim = false
                }
                item.roomTypeStatus = 1
            } else {
                item.roomTypeStatus = 0
                ivRoomAnim.setBackgroundResource(R.mipmap.ic_home_rv_item_room_type_like_small)
            }
        } else {
            cl_status.visibility = View.VISIBLE
            if (roomType == 1) {
                ivRoomAnim.setBackgroundResource(R.mipmap.ic_home_rv_item_room_type_voice_small)
                item.roomTypeStatus = 2

            } else if (roomType == 2) {
                ivRoomAnim.setBackgroundResource(R.mipmap.ic_home_rv_item_room_type_video_small)
                item.roomTypeStatus = 3
            } else {
                ivRoomAnim.setBackgroundResource(0)
            }
        }
        addChildClickViewIds()
        tv_online.text = text

        helper.setText(R.id.tv_sound_room, "语音房中")

        /**距离***/
        val distance = item.data.user.distance
        // The distance is inserted as stored, so 1.2 gives "距您1.2km".
        helper.setText(R.id.tvIsLining, "距您${distance}km")

        // The listener is replaced on each bind and captures this item and holder.
        ivRoomAnim.setOnClickListener {
            // Only the unfollowed state (0) animates. If the row's uid matches the signed-in user,
            // a toast is shown and the listener is never called.
            if (item.roomTypeStatus == 0) {
                val currentUser = AppGlobalState.getCurrentUser()
                val currentUserId: Long? = currentUser?.uid
                if (currentUserId != null && currentUserId == item.data.user.uid) {
                    ToastUtils.showShort("不能关注自己")
                    return@setOnClickListener
                } else {
                    item.isAnim = true
                    val drawable = context.resources.getDrawable(R.drawable.anim_home_like) as AnimationDrawable
                    ivRoomAnim.setBackgroundDrawable(drawable)
                    drawable.start()
                }
            }
            val ivLoc = IntArray(2)
            // The position comes from layoutPosition, while playVoice uses adapterPosition.
            onRoomTypeOnClickListener?.onRoomTypeClick(item.roomTypeStatus, item.data?.user!!, helper.layoutPosition, ivLoc)
        }
    }

    /**
     * Shows the first size views and loads each with the entry at the same index; type 3 turns on
     * the video placeholder. size must not exceed either the views count or dataList, or indexing
     * fails. Views beyond size are left untouched, and a size of zero or less changes nothing.
     */
    private fun handleMediaView(size: Int, dataList: List<HomeMediaEntity>, vararg views: HomeItemVideoImageView) {
        if (size > 0) {
            for (idx in 0 until size) {
                views[idx].visibility = View.VISIBLE
                views[idx].setVideoPlaceholderVis(dataList[idx].type == 3)
                views[idx].loadRVImage(dataList[idx].url)
            }
        }
    }
}
