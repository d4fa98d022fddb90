/*
 * Builds a bottom-sheet dialog that shows one room user's profile and offers actions on that user.
 * The profile shows the avatar and frame, location, sex and age, signature, wealth, charm and fan
 * levels, and gift and honor walls. getUserInfo asks the RoomViewModel for the user. The
 * ROOM_USER_INFO observer registered in addObserver stores the answer in roomUserInfoEntity, fills
 * the header in setViewData and rebuilds the management menu in initData. Clicks in onClick and in
 * the menu's item listener call the view model or CcRouter. Result keys on the EventBus then
 * update the follow button and the menu row at mPosition, so the view model must be set before
 * getUserInfo is called.
 */
package com.ixsatra.iuzb.room.ui.headview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.example.zhouwei.library.CustomPopWindow
import com.opensource.svgaplayer.SVGAImageView
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.base.CommonEventKeys
import com.ixsatra.iuzb.common.base.IuDialogFragment
import com.ixsatra.iuzb.common.image.GlideImageEngine
import com.ixsatra.iuzb.common.model.entity.BaseResponse
import com.ixsatra.iuzb.common.model.entity.BlackStatusEntity
import com.ixsatra.iuzb.common.model.entity.UserEntity
import com.ixsatra.app.common.utils.AppUtils
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.app.common.utils.ImageUtils
import com.ixsatra.app.common.utils.UiUtils
import com.ixsatra.app.common.utils.UserUtils
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys
import com.ixsatra.iuzb.common.widget.CircularImageView
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity
import com.ixsatra.iuzb.room.model.entity.RoomUserInfoEntity
import com.ixsatra.iuzb.room.model.entity.SettingEntity
import com.ixsatra.iuzb.room.model.entity.UserInfoEntity
import com.ixsatra.iuzb.room.ui.RoomManager
import com.ixsatra.iuzb.room.ui.RoomNavigator
import com.ixsatra.iuzb.room.ui.RoomViewModel
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager
import com.ixsatra.live.room.ui.gift.GiftWallActivity
import com.ixsatra.live.room.ui.gift.HonorWallActivity
import com.ixsatra.iuzb.room.ui.headview.adapter.SettingAdapter
import com.ixsatra.iuzb.room.ui.callback.RoomControl
import com.ixsatra.app.room.util.EventKeys
import com.ixsatra.app.room.util.RoomUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * Holds the nested Builder, which does all the work, and the OnListener callback; the outer class
 * has no members of its own.
 */
class UserInfoDialog {

    /**
     * Inflates the layout in init, binds every view to a val, registers itself as click listener
     * and subscribes to the EventBus keys. After construction the setters return this, so
     * configuration calls can be chained.
     */
    class Builder(activity: FragmentActivity) : IuDialogFragment.Builder<Builder>(activity), View.OnClickListener,
        RoomControl {
        /**
         * Replaced by a new builder on each showTrueLoveUser call.
         */
        private var mTrueLoveUserDialog: TrueLoveUserDialog.Builder? = null
        /**
         * Last profile received on ROOM_USER_INFO. It is null until then, and most click branches
         * return early while it is null.
         */
        private var roomUserInfoEntity: RoomUserInfoEntity? = null
        private val ivGoOtherRoom: ImageView
        private var roomInfoEntity: RoomInfoEntity? = null
        private var roomViewModel: RoomViewModel? = null
        /**
         * When true, initData leaves out the kick, ban and hold-mic block, and setViewData may
         * show ivGoOtherRoom in a float live room.
         */
        var isDstAnchor = false
        private val clGift: ConstraintLayout
        private val clHonor: ConstraintLayout
        private val tvGiftNum: TextView
        private val tvHonorNum: TextView
        private val tvPrivateReward: TextView
        /**
         * Prefix that loadHonor joins with a badge id and the "_s" suffix to form a badge image
         * address.
         */
        private val honorUrl = "http://file1.cdn-host.example/badge/"
        /**
         * Tapping it opens the management pop-up; initData hides it when the profile is the
         * current user's own.
         */
        private val ivMark: ImageView

        /**
         * Returns the default display width in pixels. init gives the gift and honor walls each a
         * third of it minus SizeUtils.dp2px(16f), e.g. 1080 / 3 = 360 before the subtraction.
         */
        fun getScreenWidth(fragmentActivity: FragmentActivity): Int {
            // Display.getSize reports the usable app area, which can be smaller than the physical
            // panel when system bars take space.
            val defaultDisplay = fragmentActivity.windowManager.defaultDisplay
            val point = Point()
            defaultDisplay.getSize(point)
            return point.x
        }

        /**
         * Opened from showTrueLoveDialog when the profile belongs to the current user. A new
         * builder replaces any earlier one. It is shown first, then given the room view model and
         * mUid to load its data.
         */
        private fun showHostTrueLove() {
            val builder: TrueLoveHostDialog.Builder? = TrueLoveHostDialog.Builder(context as FragmentActivity)
            mTrueLoveHostDialog = builder
            // Shows through the builder when it has no dialog yet; otherwise it shows the existing
            // dialog directly.
            if (mTrueLoveHostDialog!!.getDialog() == null) {
                mTrueLoveHostDialog!!.show()
            } else {
                mTrueLoveHostDialog!!.dialog.show()
            }
            mTrueLoveHostDialog!!.setViewModel(roomViewModel as AbsViewModel<*>?)
            mTrueLoveHostDialog!!.getTrueLoveInfo(mUid)
        }

        /**
         * Opened for another user whose true_love entry does not report is_true_love 1. Unlike the
         * host and task variants, it receives the view model, room info, uid and rid before it is
         * shown.
         */
        private fun showTrueLoveUser() {
            val builder: TrueLoveUserDialog.Builder? = TrueLoveUserDialog.Builder(context as FragmentActivity)
            mTrueLoveUserDialog = builder
            mTrueLoveUserDialog!!.setViewModel(roomViewModel as AbsViewModel<*>?)
            mTrueLoveUserDialog!!.updateRoomInfo(roomInfoEntity)
            // Logs the room id, or an empty string when getUserInfo has not yet stored one.
            Logger.logError("-mY-RID1-", mRid ?: "")
            mTrueLoveUserDialog!!.getTrueLoveInfo(mUid, mRid)
            if (mTrueLoveUserDialog!!.getDialog() == null) {
                mTrueLoveUserDialog!!.show()
            } else {
                mTrueLoveUserDialog!!.dialog.show()
            }
        }

        private var mTrueLoveTaskDialog: TrueLoveTaskDialog.Builder? = null
        private var mTrueLoveHostDialog: TrueLoveHostDialog.Builder? = null
        /**
         * Opened for another user whose true_love entry reports is_true_love 1. Like the host
         * variant, it gets the view model, mUid and mRid only after showing.
         */
        private fun showTrueLoveTask() {
            val builder: TrueLoveTaskDialog.Builder? = TrueLoveTaskDialog.Builder(context as FragmentActivity)
            mTrueLoveTaskDialog = builder
            if (mTrueLoveTaskDialog!!.getDialog() == null) {
                mTrueLoveTaskDialog!!.show()
            } else {
                mTrueLoveTaskDialog!!.dialog.show()
            }
            mTrueLoveTaskDialog!!.setViewModel(roomViewModel as AbsViewModel<*>?)
            mTrueLoveTaskDialog!!.getTrueLoveInfo(mUid, mRid)
        }

        /**
         * RoomControl callback. It only stores the room; the menu actions later send that room's
         * rid to the view model.
         */
        override fun updateRoomInfo(mRoomInfo: RoomInfoEntity) {
            roomInfoEntity = mRoomInfo
        }

        override fun resetRoomType(roomType: Int) {
        }

        override fun refresh() {
        }

        /**
         * Chainable counterpart of updateRoomInfo that also accepts null.
         */
        fun updateRoomEntity(mRoomInfo: RoomInfoEntity?): Builder {
            roomInfoEntity = mRoomInfo
            return this
        }

        /**
         * Accepts only a RoomViewModel or null: the cast throws ClassCastException for any other
         * AbsViewModel subtype.
         */
        override fun setViewModel(viewModel: AbsViewModel<*>?) {
            roomViewModel = viewModel as RoomViewModel?
        }

        /**
         * Chainable form of setViewModel with the same cast rule.
         */
        fun setViewModel2(viewModel: AbsViewModel<*>?): Builder {
            roomViewModel = viewModel as RoomViewModel?
            return this
        }

        fun setIsDstAnchor(isDstAnchor: Boolean): Builder {
            this.isDstAnchor = isDstAnchor
            return this
        }

        /**
         * Starts the profile fetch. roomViewModel must already be set, and rid must parse as an
         * Int (for example "1024"), or toInt throws NumberFormatException. The request passes
         * EventKeys.ROOM_USER_INFO, the same key the observer in addObserver listens on. mUid and
         * mRid are kept for the follow, block and true-love calls.
         */
        fun getUserInfo(uid: Long, rid: String): Builder {
            roomViewModel!!.updateUserState(uid, rid.toInt(), EventKeys.ROOM_USER_INFO)
            mUid = uid
            mRid = rid
            return this
        }

        /**
         * Current management pop-up. It is kept so that menu clicks, FOLLOW_KEY results and
         * blank-area taps can dismiss it.
         */
        private var mPopWindow: CustomPopWindow? = null
        /**
         * Last circle-cropped avatar delivered by Glide in setViewData.
         */
        private var mAvatarBitmap: Bitmap? = null
        private var mRvList: RecyclerView? = null
        /**
         * Created once in init. initData hands it the shared data list, and the update methods
         * edit the row at mPosition in place.
         */
        private val mAdapter: SettingAdapter
        /**
         * Receives onCancel when a blank-area tap finds no pop-up open.
         */
        private var mListener: OnListener? = null
        /**
         * Builds a new pop-up on every ivMark tap, sized to the current menu. Its height is
         * singleMenuHeight times data.size: with 3 items that is 3 × dp2px(40), and a further
         * dp2px(10) margin is added to the window size.
         */
        private fun initJurisdictionPopWindow() {
            val location = IntArray(2)
            ivMark.getLocationInWindow(location)
            mPopWindowHeight = singleMenuHeight * data.size
            val margin = SizeUtils.dp2px(10f)
            val contentView = LayoutInflater.from(context)
                .inflate(R.layout.pop_live_room_jurisdiction, null)
            handleOnClick(contentView)
            // Shown above ivMark. The negative y offset lifts it by its own height, the margin,
            // the mark's height and a further SizeUtils.dp2px(15f). The x offset shifts it left by SizeUtils.dp2px(80f).
            mPopWindow = CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(SizeUtils.dp2px(108f), mPopWindowHeight + margin).setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDissmissListener { isDisssmiss = true }
                .create()
                .showAsDropDown(
                    ivMark,
                    -SizeUtils.dp2px(80f),
                    -(margin + mPopWindowHeight + ivMark.height) - SizeUtils.dp2px(15f)
                )
            // Cleared after showing; the dismiss listener sets it again. The blank-area click uses
            // it to decide whether a tap closes the pop-up or cancels the dialog.
            isDisssmiss = false
        }

        /**
         * Menu rows for the pop-up. initData clears and refills this same list and passes it to
         * the adapter, so its size also sets the pop-up height.
         */
        val data: MutableList<SettingEntity> = ArrayList()
        /**
         * Recomputed from the menu size every time the pop-up opens.
         */
        private var mPopWindowHeight = 76
        /**
         * Uid of the viewed user, as given to getUserInfo. The follow, block and true-love calls
         * use this value, not the uid inside the profile.
         */
        var mUid: Long = 0
        /**
         * Room id in string form, as given to getUserInfo; null before that call.
         */
        private var mRid: String? = null
        /**
         * Only configures the pop-up's RecyclerView: vertical layout, a light divider and the
         * shared mAdapter. Each pop-up inflates a fresh list, so the decoration is added once per
         * list.
         */
        private fun handleOnClick(view: View) {
            mRvList = view.findViewById(R.id.rv_mic_list)
            if (mRvList != null) mRvList!!.setLayoutManager(LinearLayoutManager(context))
            if (mRvList != null) mRvList!!.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .color(ContextCompat.getColor(context, R.color.room_color_F8F8F8))
                    .build()
            )
            if (mRvList != null) mRvList!!.setAdapter(mAdapter)
        }

        /**
         * Shows the avatar frame, which is requested only after the avatar bitmap has loaded.
         */
        private val decorateImg: SVGAImageView
        /**
         * Path of a badgeResource folder under the context cache directory, set in init.
         */
        private val badgeFilePath: String
        fun setListener(listener: OnListener?): Builder {
            mListener = listener
            return this
        }

        /**
         * Single handler for every view wired in init. ClickUtils.isFastDoubleClick drops rapid
         * repeats, and the view id then selects the action. Most branches that open another screen
         * also dismiss this sheet.
         */
        override fun onClick(view: View) {
            if (ClickUtils.isFastDoubleClick(view)) {
                return
            }
            if (view.id == R.id.iv_mark) { //初始化权限该变popwindow
                initJurisdictionPopWindow()
            } else if (view.id == R.id.iv_go_other_room) {
                // The event is chosen by the simple class name of the top activity, and activities
                // with any other name get no event. The payload is track_room.rid as a String, or
                // null when no profile is loaded.
                val currentActivity =
                    ActivityUtils.getTopActivity()
                if (TextUtils.equals(
                        "RoomActivity",
                        currentActivity.javaClass.simpleName
                    )
                ) {
                    EventBus.getInstance().post(CommonEventKeys.SWITCH_ROOM, roomUserInfoEntity?.user?.user?.track_room?.rid?.toString())
                } else if (TextUtils.equals(
                        "VideoLiveActivity",
                        currentActivity.javaClass.simpleName
                    )
                ) {
                    EventBus.getInstance().post(CommonEventKeys.SWITCH_VIDEO_ROOM, roomUserInfoEntity?.user?.user?.track_room?.rid?.toString())
                }
            } else if (view.id == R.id.tv_follow) { //关注
                // Following oneself is refused with a toast. Otherwise addFollow is sent with code
                // "1" only while is_follow is 0, and the FOLLOW_KEY observer applies the outcome.
                if (roomUserInfoEntity == null) {
                    return
                }
                if (roomUserInfoEntity!!.user?.user != null && UserUtils.isSelf(
                        roomUserInfoEntity!!.user?.user!!.uid
                    )
                ) {
                    ToastUtils.showShort("不能关注自己")
                    return
                }
                if (roomUserInfoEntity!!.user?.user!!.is_follow == 0) {
                    CcRouter.addFollow(mUid, FOLLOW_KEY, "1")
                }
            } else if (view.id == R.id.tv_private_chat) { //私聊
                // Copies the black flag, uid, nickname and identity into a fresh UserEntity with
                // an empty chatMsg. It then opens the chat screen and reports the in-room stat
                // event for that uid.
                if (roomUserInfoEntity == null) {
                    return
                }
                if (UserUtils.isSelf(
                        roomUserInfoEntity!!.user?.user!!.uid
                    )
                ) {
                    ToastUtils.showShort("不能私聊自己")
                    return
                }
                val userEntity =
                    UserEntity()
                userEntity.is_black = roomUserInfoEntity!!.user?.user!!.is_black
                userEntity.uid = roomUserInfoEntity!!.user?.user!!.uid
                userEntity.nickname = roomUserInfoEntity!!.user?.user!!.nickname
                userEntity.identity = roomUserInfoEntity!!.user?.user!!.identity
                userEntity.chatMsg = ""
                CcRouter.startImChatActivity(userEntity, null)
                CcRouter.reportImChatPoint(
                    StatEventKeys.ROOM_USER_IN_ROOM_EVENT_ID,
                    userEntity.uid
                )
            } else if (view.id == R.id.view_click || view.id == R.id.view_click1) { //空白处dismiss
                // While the pop-up is open, the first blank-area tap only closes it. A tap with no
                // pop-up open goes to the listener's onCancel instead.
                if (!isDisssmiss && mPopWindow != null) {
                    mPopWindow!!.dissmiss()
                    isDisssmiss = true
                } else {
                    mListener?.onCancel(dialog)
                }
            } else if (view.id == R.id.tv_gift || view.id == R.id.tv_private_reward) {
                // Dismisses first. The gift post then runs 400 ms later on the Handler of the
                // current (main) looper, with the profile's uid, avatar and nickname. If no
                // profile is loaded by then, nothing is posted.
                dismiss()
                val handler =
                    Handler()
                handler.postDelayed({
                    if (roomUserInfoEntity == null) {
                        return@postDelayed
                    }
                    val micInfoEntity =
                        MicInfoEntity()
                    micInfoEntity.uid = roomUserInfoEntity!!.user?.user!!.uid
                    micInfoEntity.headimage = roomUserInfoEntity!!.user?.user!!.headimage
                    micInfoEntity.nickname = roomUserInfoEntity!!.user?.user!!.nickname
                    EventBus.getInstance().post(EventKeys.SEND_GIFT_TO_USER, micInfoEntity)
                }, 400)
            } else if (view.id == R.id.iv_head_img) {
                // Opens the dynamics page for mUid with the in-room type id and an empty extra
                // argument, then closes.
                CcRouter.startPersonDynamic(mUid, StatEventKeys.ROOM_USER_IN_ROOM_TYPE_ID, "")
                dismiss()
            } else if (view.id == R.id.tv_at_other) {
                dismiss()
                // The mention text is "@", the nickname and a trailing space; for the nickname Amy
                // it is "@Amy ".
                val nickname = "@" + roomUserInfoEntity?.user?.user?.nickname + " "
                EventBus.getInstance().post(EventKeys.AT_USER, nickname)
            } else if (view.id == R.id.cl_gift) {
                // The gift wall opens, and the sheet closes, only once the profile's user entry is
                // present.
                val nickname = roomUserInfoEntity?.user?.user
                nickname?.let {
                    GiftWallActivity.open(context, it.uid)
                    dismiss()
                }

            } else if (view.id == R.id.cl_honor) {
                // Same pattern as the gift wall, opening the honor wall for the same uid.
                val nickname = roomUserInfoEntity?.user?.user
                nickname?.let {
                    HonorWallActivity.open(context, it.uid)
                    dismiss()
                }
            } else if (view.id == R.id.cl_fens_level){
                // The fan-level card leads to one of the three true-love dialogs.
                showTrueLoveDialog()
            }
        }

        /**
         * Chooses one of three dialogs. The current user gets the host view, another user with
         * true_love.getIs_true_love() equal to 1 gets the task view, and anyone else gets the user
         * view. This sheet is dismissed first, and for other users true_love must be non-null.
         */
        private fun showTrueLoveDialog() {
            val info = roomUserInfoEntity?.user?.user
            info?.let {
                val uid = it.uid
                dismiss()
                if (UserUtils.isSelf(uid)) {
                    showHostTrueLove()

                } else{
                    //判断是否是情侣
                    if (roomUserInfoEntity!!.user!!.true_love!!.getIs_true_love() == 1) {
                        showTrueLoveTask()
                    } else {
                        showTrueLoveUser()
                    }
                }
            }
        }

        /**
         * Rebuilds the wall previews and the management menu from a profile. It reads exactly the
         * first three gift and medal entries, so both lists must hold at least three. A status of
         * 0 dims that icon to 0.25 alpha. The menu order is: optional hold-mic at index 0, then
         * kick and ban, then report and block, then the optional manager toggle.
         */
        private fun initData(entity: RoomUserInfoEntity?) {
            if (entity == null) return
            data.clear()
            // Each gift icon address is the base path plus the gift id plus "_s".
            GlideImageEngine().loadImage(
                context,
                "http://file1.cdn-host.example/gift/" + entity.user!!.gift_wall!!.gift!![0]!!.gift + "_s",
                ivGift1
            )
            GlideImageEngine().loadImage(
                context,
                "http://file1.cdn-host.example/gift/" + entity.user!!.gift_wall!!.gift!![1]!!.gift + "_s",
                ivGift2
            )
            GlideImageEngine().loadImage(
                context,
                "http://file1.cdn-host.example/gift/" + entity.user!!.gift_wall!!.gift!![2]!!.gift + "_s",
                ivGift3
            )
            if (entity.user!!.gift_wall!!.gift!![0]!!.status == 0) {
                ivGift1.alpha = 0.25f
            }
            if (entity.user!!.gift_wall!!.gift!![1]!!.status == 0) {
                ivGift2.alpha = 0.25f
            }
            if (entity.user!!.gift_wall!!.gift!![2]!!.status == 0) {
                ivGift3.alpha = 0.25f
            }
            // Badge icons use loadHonor, which has a placeholder and no crossfade, unlike the gift
            // icons.
            loadHonor(context, entity.user!!.honor_badge!!.medal!![0]!!.badge, ivHonor1)
            loadHonor(context, entity.user!!.honor_badge!!.medal!![1]!!.badge, ivHonor2)
            loadHonor(context, entity.user!!.honor_badge!!.medal!![2]!!.badge, ivHonor3)
            //增加勋章点亮与未点亮状态
            if (entity.user!!.honor_badge!!.medal!![0]!!.status == 0) {
                ivHonor1.alpha = 0.25f
            }
            if (entity.user!!.honor_badge!!.medal!![1]!!.status == 0) {
                ivHonor2.alpha = 0.25f
            }
            if (entity.user!!.honor_badge!!.medal!![2]!!.status == 0) {
                ivHonor3.alpha = 0.25f
            }
            // Management block, added only when the current user can manage the room and the
            // target is not the anchor. Hold-mic goes first when mic state is zero, when the user
            // owns the room, or when the user has a special identity outside float live. Because
            // && binds tighter than ||, the float-live check applies only to the special-identity
            // case.
            if (RoomUtils.canManageRoom() && !isDstAnchor) {
                if (RoomUtils.isMicStateZero() || RoomUtils.isCurrentRoomOwner() || RoomUtils.isSpecialIdentity() && !RoomUtils.isFloatLive()) {
                    data.add(
                        0, SettingEntity(
                            "抱麦",
                            R.mipmap.live_room_icon_baomai, false, false, false
                        )
                    )
                }
                data.add(
                    SettingEntity(
                        "踢人",
                        R.mipmap.dialog_icon_user_kick_people, false, false, false
                    )
                )
                // The label and the third flag both come from relation.is_ban_speak; 1 gives the
                // unban label with the flag set.
                data.add(
                    SettingEntity(
                        if (roomUserInfoEntity!!.user!!.relation.is_ban_speak == 1) "解除禁言" else "禁言",
                        R.mipmap.live_room_icon_forbidden_words_nor, false,
                        roomUserInfoEntity!!.user!!.relation.is_ban_speak == 1, false
                    )
                )
            }
            // Report and block are added for every profile, including the user's own.
            data.add(
                SettingEntity(
                    "举报", R.mipmap.dialog_icon_user_report, false, false, false
                )
            )
            // The label flips on user.is_black: 1 gives the unblock label, and any other value
            // gives the block label.
            data.add(
                SettingEntity(
                    if (entity.user.user.is_black == 1) "取消拉黑" else "拉黑",
                    R.mipmap.common_icon_add_black, false, false, false
                )
            )
            // Manager toggle. In float live, only the video room owner sees it, and never for an
            // anchor target. Elsewhere it appears when mic state is zero, or when the user owns
            // the room and the target is not the anchor. For example, mic state zero with
            // isDstAnchor true still adds it, because || is evaluated last.
            if (RoomUtils.isFloatLive() && !isDstAnchor) {
                if (RoomLiveManager.getInstance()?.isVideoRoomOwner() == true) {
                    data.add(
                        SettingEntity(
                            if (roomUserInfoEntity!!.user!!.relation.is_manager == 1) "解除管理" else "设为管理",
                            R.mipmap.live_room_icon_setting_manager_nor,
                            roomUserInfoEntity!!.user!!.relation.is_manager == 1, false, false
                        )
                    )
                }
            } else {
                if (RoomUtils.isMicStateZero() || RoomUtils.isCurrentRoomOwner() && !isDstAnchor) {
                    data.add(
                        SettingEntity(
                            if (roomUserInfoEntity!!.user!!.relation.is_manager == 1) "解除管理" else "设为管理",
                            R.mipmap.live_room_icon_setting_manager_nor,
                            roomUserInfoEntity!!.user!!.relation.is_manager == 1, false, false
                        )
                    )
                }
            }
            // The pop-up trigger is hidden for one's own profile, although the menu list is still
            // built.
            if (UserUtils.isSelf(entity.user!!.user.uid)) {
                ivMark.visibility = View.GONE
            } else {
                ivMark.visibility = View.VISIBLE
            }
            // Hands the adapter the same data list object on every rebuild.
            mAdapter.setNewInstance(data)
        }

        private var mUserInfo: UserInfoEntity? = null
        /**
         * Pixel height of one menu row, dp2px(40). The pop-up height is this times the number of
         * rows.
         */
        private val singleMenuHeight = SizeUtils.dp2px(40f)
        /**
         * Fills the header from a profile. is_follow is read from the roomUserInfoEntity field,
         * not the parameter, so the caller must assign that field first, as the ROOM_USER_INFO
         * observer does. gps_province, signature, true_love, gift_wall.gift and honor_badge.medal
         * must be non-null, or the !! operators throw.
         */
        private fun setViewData(userInfoEntity: RoomUserInfoEntity) {
            val is_follow = roomUserInfoEntity!!.user?.user?.is_follow
            // When the user is already followed, the follow button is hidden and the bottom row's
            // weightSum drops to 3. The FOLLOW_KEY "2" path restores 4.
            if (is_follow == 1) {
                llBootttom.setWeightSum(3.0f)
                mTvFollow.visibility = View.GONE
            }
            // The go-to-room button shows only for an anchor target in float live whose
            // track_room.rid is nonzero.
            if (isDstAnchor && RoomUtils.isFloatLive()) {
                if (userInfoEntity.user.user.track_room.rid == 0) {
                    ivGoOtherRoom?.visibility = View.GONE
                } else {
                    ivGoOtherRoom?.visibility = View.VISIBLE
                }
            } else {
                ivGoOtherRoom?.visibility = View.GONE
            }
            // Circle crop at an override of 250 px. A SimpleTarget receives only successful
            // bitmaps, so the head image becomes visible and the frame is requested only after the
            // avatar has loaded.
            val options =
                RequestOptions.circleCropTransform().override(250)
            Glide.with(context).asBitmap().load(userInfoEntity.user?.user?.headimage)
                .placeholder(R.mipmap.ic_comm_iu_default_head)
                .error(R.mipmap.ic_comm_iu_default_head)
                .apply(options)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, glideAnimation: Transition<in Bitmap>?
                    ) {
                        ivHeadImg.visibility = View.VISIBLE
                        mAvatarBitmap = resource
                        ivHeadImg.setImageBitmap(mAvatarBitmap)
                        if (!TextUtils.isEmpty(userInfoEntity.user?.user?.avatar_frame)) {
                            // The frame path is avatar_frame plus "_art", loaded into decorateImg
                            // at dp2px(110) with a 1.2f factor. It is skipped when avatar_frame is
                            // null or empty, since TextUtils.isEmpty covers both cases.
                            ImageUtils.loadMediaSized(
                                context,
                                "http://file1.cdn-host.example/frame/" + userInfoEntity.user?.user!!.avatar_frame + "_art",
                                decorateImg,
                                SizeUtils.dp2px(110f),
                                1.2f
                            )
                        }
                    }
                })

            tvNikeName.setText(userInfoEntity.user?.user?.nickname)
            // An empty province hides both the address icon and its text.
            if (userInfoEntity.user?.user?.gps_province!!.length == 0) {
                tvAddress.visibility = View.GONE
                ivAddress.visibility = View.GONE
            } else {
                tvAddress.visibility = View.VISIBLE
                ivAddress.visibility = View.VISIBLE
                tvAddress.text = userInfoEntity.user?.user?.gps_province
            }
            tvConstellation.text = userInfoEntity.user?.user?.constellation
            // sex 1 selects the male icon and prefix; any other value, including null, selects the
            // other icon. The text is the prefix, the age and a suffix.
            if (userInfoEntity.user?.user?.sex == 1) {
                ivSex.setBackgroundResource(R.mipmap.icon_userinfo_sex_man)
                tvSex.text = "男·" + userInfoEntity.user?.user!!.age + "岁"
            } else {
                ivSex.setBackgroundResource(R.mipmap.icon_userinfo_sex_women)
                tvSex.text = "女·" + userInfoEntity.user?.user!!.age + "岁"
            }
            if (userInfoEntity.user?.user?.signature!!.length == 0) {
                tvSign.text = "这位朋友过于个性，还未签名~"
            } else {
                tvSign.text = userInfoEntity.user?.user?.signature
            }
            // Levels are turned into text with toString; appending "" does not change the result.
            tvWeathLevel.text = userInfoEntity.user?.wallets?.wealth_level.toString() + ""
            tvMeiliLevel.text = userInfoEntity.user?.wallets?.credit_level.toString() + ""
            // With zero fans, the invitation text is shown at 10sp; otherwise the count is shown
            // at 12sp. setTextSize(float) uses sp units.
            if (userInfoEntity.user?.true_love!!.fans_count == 0) {
                tvFensLevel.text = "快来加入"
                tvFensLevel.setTextSize(10.0f)
            } else {
                tvFensLevel.text = userInfoEntity.user?.true_love!!.fans_count.toString() + ""
                tvFensLevel.setTextSize(12.0f)
            }
            // These keep the full gift and medal lists; initData reads its three previews from the
            // profile itself.
            gift = userInfoEntity.user?.gift_wall?.gift!!
            honor = userInfoEntity.user?.honor_badge?.medal!!
            // Counts are shown as "(have/total)", for example "(3/20)".
            tvGiftNum.text = "(" + userInfoEntity.user?.gift_wall?.have + "/" + userInfoEntity.user?.gift_wall?.total + ")"
            tvHonorNum.text = "(" + userInfoEntity.user?.honor_badge?.have + "/" + userInfoEntity.user?.honor_badge?.total + ")"
            // Only identity 2 makes the charm-level card visible.
            if (userInfoEntity.user?.user?.identity == 2) {
                clCharmLevel.visibility = View.VISIBLE
            }
        }

        /**
         * Set to 1 by the ban row and 2 by the unban row. BAN_SPEAK_RESULT treats 1 as banned and
         * any other value as unbanned.
         */
        private var mSpeakType = 0
        /**
         * 0 until a block choice is made, then 1 for block or 2 for unblock. BLACK_STATUS events
         * are ignored while it is 0.
         */
        var mBlackType = 0
        /**
         * Registers every result observer for the lifetime of the owner from
         * AppUtils.getLifecycleOwner; nothing is registered if there is no owner. It runs from
         * init, so each Builder adds its own set. Several observers dereference mUserInfo with !!,
         * so USER_INFO must have arrived before they fire.
         */
        fun addObserver(ctx: Context) {
            val owner = AppUtils.getLifecycleOwner(ctx) ?: return
            // Permission codes: 1 grants manager, 2 removes it, 3 bans, 4 unbans. Any other value
            // is ignored. Every change applies to the menu row at mPosition.
            EventBus.getInstance().with(EventKeys.ROOM_PERMISSION_CHANGED, Int::class.java)
                .observe(owner, Observer<Int> { roomPerSonInfoEntity: Int? ->
                    //即时更新该个人房间信息
                    if (roomPerSonInfoEntity != null && roomPerSonInfoEntity == 1) {
                        updateManager(true)
                    } else if (roomPerSonInfoEntity != null && roomPerSonInfoEntity == 2) {
                        updateManager(false)
                    } else if (roomPerSonInfoEntity != null && roomPerSonInfoEntity == 3) {
                        updateBanspeek(true)
                    } else if (roomPerSonInfoEntity != null && roomPerSonInfoEntity == 4) {
                        updateBanspeek(false)
                    }
                })
            // Order matters here: the field is stored first because setViewData reads it, and then
            // the menu is rebuilt from the same profile.
            EventBus.getInstance().with(EventKeys.ROOM_USER_INFO, RoomUserInfoEntity::class.java)
                .observe(owner, Observer { userInfoEntity: RoomUserInfoEntity? ->
                    if (userInfoEntity == null) return@Observer
                    roomUserInfoEntity = userInfoEntity
                    setViewData(userInfoEntity)
                    initData(roomUserInfoEntity)
                })
            // Stores the current user info used by synHostStatus, updateStatus and updateBlack.
            // stealth equal to 1 hides mRlCon.
            EventBus.getInstance().with(EventKeys.USER_INFO, UserInfoEntity::class.java)
                .observe(owner, Observer { userInfoEntity: UserInfoEntity? ->
                    Logger.logError(
                        "Builder",
                        "onChanged: 2019/12/3==用户信息"
                    )

                    mUserInfo = userInfoEntity
                    if (mUserInfo!!.stealth == 1) {
                        mRlCon.visibility = View.GONE
                    } else {
                        mRlCon.visibility = View.VISIBLE
                    }
                })

            // A non-empty message counts as success. The observer shows the message, marks the
            // user followed, syncs the host's follow state and broadcasts FOLLOW_STATE_CHANGED as
            // true.
            EventBus.getInstance().with(EventKeys.FOLLOW_RESULT, BaseResponse::class.java)
                .observe(owner, Observer { roomPerSonInfoEntity: BaseResponse<*>? ->
                    if (!TextUtils.isEmpty(roomPerSonInfoEntity!!.message)) {
                        ToastUtils.showShort(roomPerSonInfoEntity.message)
                        updateStatus(1)
                        synHostStatus(true)
                        EventBus.getInstance().post(EventKeys.FOLLOW_STATE_CHANGED, true)
                    }
                })
            // The codes match those passed to CcRouter.addFollow: "1" followed, "2" unfollowed
            // (weightSum goes back to 4), "3" blocked, "4" unblocked. Each code updates the cached
            // profile and rebuilds the menu so labels flip. The pop-up is dismissed after any
            // value, including null.
            EventBus.getInstance().with(FOLLOW_KEY, String::class.java)
                .observe(owner, Observer { result: String? ->
                    if (result != null) {
                        when (result) {
                            "1" -> {
                                llBootttom.setWeightSum(3.0f)
                                ToastUtils.showShort("关注成功")
                                mTvFollow.visibility = View.GONE
                                roomUserInfoEntity!!.user?.user!!.is_follow = 1
                                initData(roomUserInfoEntity)
                            }
                            "2" -> {
                                llBootttom.setWeightSum(4.0f)
                                ToastUtils.showShort("取消关注成功")
                                mTvFollow.visibility = View.VISIBLE
                                roomUserInfoEntity!!.user?.user!!.is_follow = 0
                                initData(roomUserInfoEntity)
                            }
                            "3" -> {
                                ToastUtils.showShort("拉黑成功")
                                roomUserInfoEntity!!.user?.user!!.is_black = 1
                                initData(roomUserInfoEntity)
                            }
                            "4" -> {
                                roomUserInfoEntity!!.user?.user!!.is_black = 0
                                initData(roomUserInfoEntity)
                            }
                        }
                    }
                    if (mPopWindow != null) mPopWindow!!.dissmiss()
                })
            // Mirror of FOLLOW_RESULT: a non-empty message marks the user unfollowed and
            // broadcasts false. The toast uses fixed text, not the response message.
            EventBus.getInstance().with(EventKeys.UNFOLLOW_RESULT, BaseResponse::class.java)
                .observe(owner, Observer { data: BaseResponse<*>? ->
                    if (!TextUtils.isEmpty(data!!.message)) {
                        ToastUtils.showShort("取关成功")
                        updateStatus(0)
                        synHostStatus(false)
                        EventBus.getInstance().post(EventKeys.FOLLOW_STATE_CHANGED, false)
                    }
                })
            // Shows the response message only when it is non-empty.
            EventBus.getInstance().with(EventKeys.OPERATION_RESULT, BaseResponse::class.java)
                .observe(owner, Observer { data: BaseResponse<*>? ->
                    if (!TextUtils.isEmpty(data!!.message)) {
                        ToastUtils.showShort(data.message)
                    }
                })
            // Success flips the row at mPosition to the cancel-manager state.
            EventBus.getInstance().with(EventKeys.SET_MANAGER_RESULT, BaseResponse::class.java)
                .observe(owner, Observer { userInfoEntity: BaseResponse<*>? ->
                    if (!TextUtils.isEmpty(userInfoEntity!!.message)) {
                        ToastUtils.showShort(userInfoEntity.message)
                        updateManager(true)
                    }
                })
            // Success flips the row at mPosition back to the set-manager state.
            EventBus.getInstance().with(EventKeys.CANCEL_MANAGER_RESULT, BaseResponse::class.java)
                .observe(owner, Observer { userInfoEntity: BaseResponse<*>? ->
                    if (!TextUtils.isEmpty(userInfoEntity!!.message)) {
                        ToastUtils.showShort(userInfoEntity.message)
                        updateManager(false)
                    }
                })
            // The row's new state comes from mSpeakType, which was set when the ban or unban row
            // was tapped.
            EventBus.getInstance().with(EventKeys.BAN_SPEAK_RESULT, BaseResponse::class.java)
                .observe(owner, Observer { userInfoEntity: BaseResponse<*>? ->
                    if (!TextUtils.isEmpty(userInfoEntity!!.message)) {
                        ToastUtils.showShort(userInfoEntity.message)
                        updateBanspeek(mSpeakType == 1)
                    }
                })
            // Ignored until a block choice is made. It copies the reported type into mUserInfo and
            // updates the row at mPosition. Type 1 also marks the user unfollowed and syncs the
            // host state.
            EventBus.getInstance().with(EventNames.BLACK_STATUS, BlackStatusEntity::class.java)
                .observe(owner, Observer { blackStatusEntity: BlackStatusEntity ->

                    if (mBlackType == 0) {
                        return@Observer
                    }
                    mUserInfo!!.is_black = blackStatusEntity.getType()
                    Logger.logError(
                        "lcy",
                        "onChanged: mBlackType===" + mBlackType
                                + "----mUserInfo.getIs_follow()---" + mUserInfo!!.is_follow
                    )
                    updateBlack(blackStatusEntity.getType() == 1)
                    if (blackStatusEntity.getType() == 1) {
                        updateStatus(0)
                        Logger.logError("lcy", "onChanged: mBlackType=======>>>>>同步主持状态")
                        synHostStatus(false)
                    }
                })
            // true maps to follow type 1 and false to 0, and the same value goes to synHostStatus;
            // a null value throws on the !!.
            EventBus.getInstance().with(EventNames.FOLLOW_STATUS, Boolean::class.java).observe(owner, Observer({ b ->
                //同步个人粉丝状态
                updateStatus(if (b!!) 1 else 0)
                synHostStatus(b)
            }))
            // UiUtils.isBlackType decides the block state. A blocked user is also shown as
            // unfollowed, with the host state synced to false.
            EventBus.getInstance().with(EventNames.BLACK_TYPE, Int::class.java)
                .observe(owner, Observer({ type ->
                    if (UiUtils.isBlackType(type!!)) {
                        updateStatus(0)
                        synHostStatus(false)
                    }
                    updateBlack(UiUtils.isBlackType(type))
                    mUserInfo!!.is_black = type
                }))
        }

        /**
         * Posts HOST_FOLLOW_STATUS only when the uid in mUserInfo is currently on a mic.
         */
        private fun synHostStatus(isFollow: Boolean) {
            if (RoomUtils.isUserOnMic(mUserInfo!!.uid)) {
                EventBus.getInstance().post(EventKeys.HOST_FOLLOW_STATUS, isFollow)
            }
        }

        /**
         * Type 0 shows the follow button with its follow text and highlighted background. Any
         * other type hides it, sets the followed text and uses the neutral background. The menu is
         * rebuilt afterwards in both cases.
         */
        private fun updateStatus(followType: Int) {
            mUserInfo!!.is_follow = followType
            if (followType == 0) {
                mTvFollow.visibility = View.VISIBLE
                mTvFollow.setText("关注TA")
                mTvFollow.setBackgroundResource(R.drawable.dialog_live_room_shape_bg_follow_pre_25)
            } else {
                mTvFollow.visibility = View.GONE
                mTvFollow.setText("已关注")
                mTvFollow.setBackgroundResource(R.drawable.dialog_live_room_shape_bg_nor_25)
            }
            initData(roomUserInfoEntity)
        }

        /**
         * Edits the row at mPosition, the last one tapped. Its label and black flag change only if
         * the label contains the block substring, which both block labels share, and
         * notifyItemChanged runs in every case.
         */
        private fun updateBlack(isBlack: Boolean) {
            val item =
                mAdapter.getItem(mPosition)
            val name = item.name
            if (name.contains("拉黑")) {
                if (isBlack) {
                    item.name = "取消拉黑"
                    mUserInfo!!.is_black = 1
                } else {
                    mUserInfo!!.is_black = 0
                    item.name = "拉黑"
                }
                item.setBlack(isBlack)
            }
            mAdapter.notifyItemChanged(mPosition)
        }

        /**
         * Loads id plus "_s" under honorUrl, with default_iu as placeholder; dontAnimate turns off
         * Glide's transition.
         */
        private fun loadHonor(context: Context, id: Long, iv: ImageView) {
            Glide.with(context).load(honorUrl + id + "_s").placeholder(R.mipmap.default_iu)
                .dontAnimate().into(iv)
        }

        /**
         * Filled from the profile in setViewData.
         */
        private var gift: List<RoomUserInfoEntity.User.GiftWall.Gift> = ArrayList()
        private var honor: List<RoomUserInfoEntity.User.HonorMedal.Medal> = ArrayList()
        /**
         * Index of the last tapped menu row. The result observers modify this row, so a result is
         * applied to whichever row was tapped most recently.
         */
        private var mPosition = 0
        /**
         * True when the pop-up is closed or was closed by a menu tap.
         */
        private var isDisssmiss = false
        /**
         * Passing true hides both the mention and private-reward buttons; false shows them.
         */
        fun setRewardVisible(showReward: Boolean): Builder {
            tvAtOther.setVisibility(if (showReward) View.GONE else View.VISIBLE)
            tvPrivateReward.setVisibility(if (showReward) View.GONE else View.VISIBLE)
            return this
        }

        /**
         * Changes the label and ban flag only when the row at mPosition contains the ban
         * substring, which both ban labels share.
         */
        private fun updateBanspeek(speakType: Boolean) {
            val item =
                mAdapter.getItem(mPosition)
            val name = item.name
            if (name.contains("禁言")) {
                if (speakType) {
                    item.name = "解除禁言"
                } else {
                    item.name = "禁言"
                }
                item.setForbiddenWords(speakType)
            }
            mAdapter.notifyItemChanged(mPosition)
        }

        /**
         * Same pattern for the manager toggle: the flag is set first, then the label is picked
         * from it.
         */
        private fun updateManager(manage: Boolean) {
            val item =
                mAdapter.getItem(mPosition)
            val name = item.name
            if (name.contains("管理")) {
                item.setManager(manage)
                if (manage) {
                    item.name = "解除管理"
                } else {
                    item.name = "设为管理"
                }
            }
            mAdapter.notifyItemChanged(mPosition)
        }

        private val tvAddress: TextView
        private val ivAddress: ImageView
        private val ivSex: ImageView
        private val tvWeathLevel: TextView
        private val tvMeiliLevel: TextView
        private val tvFensLevel: TextView
        private val tvAtOther: TextView
        private val clCharmLevel: ConstraintLayout
        private val llGiftWall: LinearLayout
        private val llHonorWall: LinearLayout
        private val mTvFollow: TextView
        /**
         * Bottom action row whose weightSum switches between 3 and 4 as the follow button hides
         * and shows.
         */
        private val llBootttom: LinearLayout
        private val mTvChat: TextView
        private val ivHeadImg: CircularImageView
        private val tvNikeName: TextView
        private val ivGift1: ImageView
        private val ivGift2: ImageView
        private val ivGift3: ImageView
        private val ivHonor1: ImageView
        private val ivHonor2: ImageView
        private val ivHonor3: ImageView
        private val tvFens: TextView
        private val tvSign: TextView
        private val tvConstellation: TextView
        private val tvSex: TextView
        private val mRlContent: ConstraintLayout
        /**
         * Hidden when the current user's stealth is 1.
         */
        private val mRlCon: RelativeLayout
        /**
         * mViewClick and mViewClick1 are the blank areas whose taps close the pop-up or cancel the
         * dialog.
         */
        private val mViewClick: View
        private val mViewClick1: View

        companion object {
            /**
             * EventBus key passed to CcRouter.addFollow with codes "1" to "4" and observed in
             * addObserver. Being a constant, it is shared by every Builder.
             */
            const val FOLLOW_KEY = "room_follow_key"
        }

        /**
         * blackType 1 asks for confirmation to block, with block and cancel buttons; any other
         * value asks to unblock. Confirm sends code "3" or "4" and only then records mBlackType,
         * while cancel does nothing.
         */
        private fun showBlackDialog(blackType: Int) {
            val msg: String
            msg = if (blackType == 1) {
                "拉黑后将不会收到对方发来的消息，可在”设置->黑名单”中解除，是否拉黑?"
            } else {
                "您已拉黑该用户，不可发送，是否取消拉黑"
            }
            TwoButtonMessageDialog.Builder(activity)
                .setTitle(null as CharSequence?)
                .setMessage(msg)
                .setCancel(if (blackType == 1) "取消" else "保持拉黑")
                .setAutoDismiss(true)
                .setConfirm(if (blackType == 1) "拉黑" else "取消拉黑")
                .setListener(object : TwoButtonMessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        if (blackType == 1) {
                            CcRouter.addFollow(mUid, FOLLOW_KEY, "3")
                        } else {
                            CcRouter.addFollow(mUid, FOLLOW_KEY, "4")
                        }
                        mBlackType = blackType
                    }

                    override fun onCancel(dialog: BaseDialog?) {}
                })
                .show()
        }

        var isShowReward = true

        /**
         * Sets the dialog's appearance before looking up views: bottom gravity with the bottom
         * animation, cancel on outside touch, and dimming enabled at amount 0. Every non-null view
         * val must be assigned in this block.
         */
        init {
            setContentView(R.layout.dialog_userinfo_new)
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
            setCanceledOnTouchOutside(true)
            setGravity(Gravity.BOTTOM)
            setBackgroundDimEnabled(true)
            setBackgroundDimAmount(0f)
            // Created before the item listener below and before any initData call, which both use
            // it.
            mAdapter = SettingAdapter(context)
            ivGoOtherRoom = findViewById(R.id.iv_go_other_room)
            clGift = findViewById(R.id.cl_gift)
            clHonor = findViewById(R.id.cl_honor)
            tvGiftNum = findViewById(R.id.tv_gift_num)
            tvHonorNum = findViewById(R.id.tv_honor_num)
            tvPrivateReward = findViewById(R.id.tv_private_reward)
            ivMark = findViewById(R.id.iv_mark)
            llBootttom = findViewById(R.id.ll_bottom)
            tvConstellation = findViewById(R.id.tv_constellation)
            tvAddress = findViewById(R.id.tv_address)
            tvSex = findViewById(R.id.tv_sex)
            ivAddress = findViewById(R.id.iv_address)
            tvWeathLevel = findViewById(R.id.tv_weath_level)
            tvMeiliLevel = findViewById(R.id.tv_meili_level)
            tvFensLevel = findViewById(R.id.tv_fens_num)
            tvAtOther = findViewById(R.id.tv_at_other)
            clCharmLevel = findViewById(R.id.cl_charm_level)
            llGiftWall = findViewById(R.id.ll_gift_wall)
            llHonorWall = findViewById(R.id.ll_honor_wall)
            findViewById<View>(R.id.cl_fens_level).setOnClickListener(this);
            val layoutParams = llGiftWall.layoutParams
            // Each wall gets a third of the screen width minus dp2px(16f).
            layoutParams.width = getScreenWidth(activity) / 3 - SizeUtils.dp2px(16f)
            llGiftWall.layoutParams = layoutParams
            val hhP = llHonorWall.layoutParams
            hhP.width = getScreenWidth(activity) / 3 - SizeUtils.dp2px(16f)
            llHonorWall.layoutParams = hhP
            mTvFollow = findViewById(R.id.tv_follow)
            mTvChat = findViewById(R.id.tv_private_chat)
            ivHeadImg = findViewById(R.id.iv_head_img)
            tvNikeName = findViewById(R.id.tv_nick_name)
            ivGift1 = findViewById(R.id.iv_content)
            ivGift2 = findViewById(R.id.iv_content2)
            ivGift3 = findViewById(R.id.iv_content3)
            ivHonor1 = findViewById(R.id.iv_honor_content)
            ivHonor2 = findViewById(R.id.iv_honor_content2)
            ivHonor3 = findViewById(R.id.iv_honor_content3)
            tvFens = findViewById(R.id.tv_fens)
            tvSign = findViewById(R.id.tv_sign)
            ivSex = findViewById(R.id.iv_sex)
            mRlContent = findViewById(R.id.rl_content)
            mRlCon = findViewById(R.id.rl_con)
            mViewClick = findViewById(R.id.view_click)
            mViewClick1 = findViewById(R.id.view_click1)
            decorateImg = findViewById(R.id.decorateImg)
            mTvFollow.setOnClickListener(this)
            mViewClick.setOnClickListener(this)
            mViewClick1.setOnClickListener(this)
            mTvChat.setOnClickListener(this)
            mRlContent.setOnClickListener(this)
            ivHeadImg.setOnClickListener(this)
            ivMark.setOnClickListener(this)
            tvAtOther.setOnClickListener(this)
            tvPrivateReward.setOnClickListener(this)
            ivGoOtherRoom.setOnClickListener(this)
            clGift.setOnClickListener(this)
            clHonor.setOnClickListener(this)
            // Ignores fast repeats and taps before a profile arrives, closes the pop-up, and
            // records mPosition for the result observers. It then acts on the row label.
            // setMicTarget receives 3 for ban, 4 for unban, 5 for kick, 1 for set manager and 2
            // for cancel manager, each with the room rid and the target uid, so roomInfoEntity
            // must be set.
            mAdapter.setOnItemClickListener(OnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                if (ClickUtils.isFastDoubleClick(view)) {
                    return@OnItemClickListener
                }
                if (roomUserInfoEntity == null) {
                    return@OnItemClickListener
                }
                if (mPopWindow != null) {
                    mPopWindow!!.dissmiss()
                    isDisssmiss = true
                }
                mPosition = position
                val entity = adapter.data[position] as SettingEntity
                when (entity.name) {
                    "禁言" -> if (RoomUtils.isSpecialIdentity()) {
                        mSpeakType = 1
                        roomViewModel!!.setMicTarget(
                            3,
                            roomInfoEntity!!.rid,
                            roomUserInfoEntity!!.user?.user!!.uid
                        )
                    } else {
                        mSpeakType = 1
                        roomViewModel!!.setMicTarget(
                            3,
                            roomInfoEntity!!.rid,
                            roomUserInfoEntity!!.user?.user!!.uid
                        )
                    }
                    "解除禁言" -> {
                        mSpeakType = 2
                        roomViewModel!!.setMicTarget(
                            4,
                            roomInfoEntity!!.rid,
                            roomUserInfoEntity!!.user?.user!!.uid
                        )
                    }
                    "踢人" -> if (RoomUtils.isSpecialIdentity()) {
                        roomViewModel!!.setMicTarget(
                            5,
                            roomInfoEntity!!.rid,
                            roomUserInfoEntity!!.user?.user!!.uid
                        )
                    } else {
                        roomViewModel!!.setMicTarget(
                            5,
                            roomInfoEntity!!.rid,
                            roomUserInfoEntity!!.user?.user!!.uid
                        )
                    }
                    "抱麦" -> if (RoomManager.getInstance().isFirstMicOccupied() || RoomUtils.isMicStateOne()) {
                        roomViewModel!!.setRoomVisit(
                            EventKeys.HOLD_MIC,
                            roomUserInfoEntity!!.user?.user!!.uid,
                            -1
                        )
                        dialog.dismiss()
                    } else {
                        ToastUtils.showShort("主持不在麦位上，不可抱人噢")
                        return@OnItemClickListener
                    }
                    "设为管理" -> roomViewModel!!.setMicTarget(
                        1,
                        roomInfoEntity!!.rid,
                        roomUserInfoEntity!!.user?.user!!.uid
                    )
                    "解除管理" -> roomViewModel!!.setMicTarget(
                        2,
                        roomInfoEntity!!.rid,
                        roomUserInfoEntity!!.user?.user!!.uid
                    )
                    "拉黑" -> {
                        // Blocking goes through the confirmation dialog; unblocking sends code "4"
                        // at once.
                        mBlackType = 1
                        showBlackDialog(mBlackType)
                    }
                    "取消拉黑" -> {
                        CcRouter.addFollow(mUid, FOLLOW_KEY, "4")
                        mBlackType = 2
                    }
                    "举报" -> {
                        dismiss()
                        RoomNavigator.openReport(
                            context,
                            roomUserInfoEntity!!.user?.user!!.uid
                        )
                    }
                    "取消关注" -> CcRouter.addFollow(mUid, FOLLOW_KEY, "2")
                }
                // Every branch that does not return early closes the sheet. The observers stay
                // registered on the activity's lifecycle, so later results still update these
                // views.
                dismiss()
            })
            // Cache path for badge resources, built from the context's cache directory.
            badgeFilePath = context.cacheDir.absolutePath + "/badgeResource/"
            // Observers are registered at construction, before getUserInfo can send a request.
            addObserver(activity)
        }
    }

    /**
     * Callback for a blank-area tap made with no pop-up open; it receives this dialog.
     */
    interface OnListener {
        fun onCancel(dialog: BaseDialog?)
    }
}
