/*
 * Shows a draggable floating bubble above other windows through WindowManager and keeps a single
 * shared instance of the manager. showPermissionWindow leads to showWindow, which inflates the
 * view, starts its frame animation, attaches the click and touch listeners and adds the view at a
 * position stored in AppGlobalState. Dragging moves the window and writes the new position back
 * into AppGlobalState, so the next showWindow reuses it. closeWindow removes the view and clears
 * mWindowManager and mView, and showWindow will not run again until both are null.
 */
package com.ixsatra.iuzb.ui.weiget.floatview

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SizeUtils
import com.ixsatra.app.R
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.DisplayUtils
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog
import java.io.Serializable

/**
 *  悬浮组件
 */
class FloatWindowManager private constructor() : Serializable {
    /**
     * Created in showWindow and then changed in place by the drag handler; updateViewLayout pushes
     * each change to the window.
     */
    private var mLayoutParams: WindowManager.LayoutParams? = null
    /**
     * Receives the display size in showWindow.
     */
    private val point = Point()

    /**
     * Together with mView, this is non-null while the bubble is shown; showWindow checks both to
     * refuse a second window.
     */
    private var mWindowManager: WindowManager? = null
    private var mView: View? = null

    /**
     * Set from the platform's status_bar_height dimen; it stays 0 if that resource is not found,
     * and then drag Y gets no offset.
     */
    private var statusBarHeight = 0

    /**
     * Public entry point; it only delegates to showWindow.
     */
    fun showPermissionWindow(context: Context) {
        showWindow(context)
    }

    private fun showWindow(context: Context) {
        Logger.logError(
            "RoomChatFragment",
            "FloatWindowUtil showWindow"
        )
        // Returns without showing anything if a bubble already exists or the gif source is empty;
        // in each of these cases isReconnecting is cleared.
        if (mWindowManager != null || mView != null || TextUtils.isEmpty(AppGlobalState.lastLogMessage)) {
            AppGlobalState.isReconnecting = false
            return
        }
        Logger.logError(
            "RoomChatFragment",
            "FloatWindowUtil showWindow-----"
        )
        // mView must be assigned before the two listener setters run, because both dereference it
        // with !!.
        mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mView = LayoutInflater.from(context).inflate(R.layout.live_room_view_float, null)
        mWindowManager!!.defaultDisplay.getSize(point)
        val ivClose = mView!!.findViewById<ImageView>(R.id.iv_float)
        val ivAnim = mView!!.findViewById<ImageView>(R.id.iv_anim)
        ImageLoader.getInstance().loadGif(context, AppGlobalState.lastLogMessage, ivClose)
        // Precondition: the iv_anim background must be an AnimationDrawable, or the cast throws
        // out of showWindow.
        val drawable = ivAnim!!.background
        val animationDrawable = drawable as AnimationDrawable
        animationDrawable.start()
        setOnClickListener(context, ivAnim)
        setOnTouchListener(context)
        // 创建WindowManager.LayoutParams
        mLayoutParams = WindowManager.LayoutParams()
        //设置背景颜色透明
        mLayoutParams!!.format = PixelFormat.RGBA_8888
        // With START|TOP gravity, x and y are pixel offsets from the top-left corner, so the drag
        // handler can write absolute positions.
        mLayoutParams!!.gravity = Gravity.START or Gravity.TOP
        // NOT_TOUCH_MODAL sends touches outside the bubble to the windows below it, and
        // NOT_FOCUSABLE keeps key input away from the bubble.
        mLayoutParams!!.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        mLayoutParams!!.width = SizeUtils.dp2px(74f)
        mLayoutParams!!.height = SizeUtils.dp2px(74f)
        // A value of 0 means no position is stored, so a default is computed; for example, the
        // default y on a 2000 px tall screen is 2000 × 0.65 = 1300.
        if (AppGlobalState.unreadMessageCount == 0) {
            val `is` = DisplayUtils.getScreenWidth(context)
            AppGlobalState.unreadMessageCount = `is` - mView!!.width
        }
        if (AppGlobalState.unreadNoticeCount == 0) {
            AppGlobalState.unreadNoticeCount = (DisplayUtils.getScreenHeight(context) * 0.65).toInt()
        }
        // The position comes from shared state, so the bubble reappears where it was last dragged.
        mLayoutParams!!.x = AppGlobalState.unreadMessageCount
        mLayoutParams!!.y = AppGlobalState.unreadNoticeCount
        mWindowManager!!.addView(mView, mLayoutParams)
    }

    private fun setOnClickListener(context: Context, ivAnim: ImageView?) {
        val ivClose = mView!!.findViewById<ImageView>(R.id.iv_close)
        ivClose!!.setOnClickListener { view ->
            if (ClickUtils.isFastDoubleClick(view)) {
                return@setOnClickListener
            }

            // When getMessage returns null or an empty string, the app leaves at once; any other
            // text first asks for confirmation.
            val mess: String? = getMessage()
            if (TextUtils.isEmpty(mess)) {
                ivAnim!!.clearAnimation()
                CcRouter.dismissFloatView()
                CcRouter.exitRoom()
            } else {
                // The context must be a FragmentActivity, or this cast throws when the close
                // button is clicked.
                TwoButtonMessageDialog.Builder(context as FragmentActivity)
                    .setTitle(null)
                    .setMessage(mess)
                    .setCancelText("关闭")
                    .setConfirmText("留在直播间")
                    .setAutoDismiss(false)
                    .setActionListener(object : TwoButtonMessageDialog.DialogActionListener {
                        // The "stay" choice only dismisses the dialog and leaves the bubble in
                        // place.
                        override fun onConfirm(dialog: BaseDialog) {
                            dialog.dismiss()
                        }

                        // Clears the shared flags, then removes the bubble and exits the room
                        // through CcRouter.
                        override fun onCancel(dialog: BaseDialog) {
                            ivAnim!!.clearAnimation()
                            AppGlobalState.isInBackground = false
                            AppGlobalState.isUpdating = false
                            dialog.dismiss()
                            AppGlobalState.isReconnecting = false
                            AppGlobalState.isInBackground = false
                            CcRouter.dismissFloatView()
                            CcRouter.exitRoom()
                        }
                    }).show()
            }
        }
        // Clicking the bubble body goes back to the room only while isReconnecting is true; the
        // touch handler triggers this click after a tap.
        mView!!.setOnClickListener { v ->
            Logger.logError("--jump-0-" + System.currentTimeMillis())
            if (AppGlobalState.isReconnecting) {
                Logger.logError("--jump-1-" + System.currentTimeMillis())
                CcRouter.floatToRoomActivity()
            }
        }
    }

    private fun getMessage(): String? {
        // Tab 0 gives null and any unknown tab gives an empty string; both count as empty at the
        // close handler. Tabs 1 and 2 give confirmation text.
        when (AppGlobalState.currentTabIndex) {
            0 -> return null

            1 -> return "退出后将断开连麦，是否退出房间?"

            2 -> return "将断开连麦并于3分钟后关闭房间，是否退出？"

            else -> return ""

        }
    }

    /**
     * 根据触摸情况设置WindowManager.LayoutParams中的x和y值初始化Views
     */
    private fun setOnTouchListener(context: Context) {
        // Any exception during setup is logged and swallowed, and the bubble then has no drag
        // handling.
        try {
            val config = ViewConfiguration.get(context)
            val touchSlop = config.scaledTouchSlop
            // getIdentifier returns 0 when the resource is not found, which the check below
            // handles.
            val resourceId: Int = context.resources.getIdentifier(
                "status_bar_height",
                "dimen", "android"
            )
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
            }
            mView!!.setOnTouchListener(object : View.OnTouchListener {
                // Kept per listener; startX and startY are the touch offsets inside the view at
                // ACTION_DOWN.
                private var startX = 0
                private var startY = 0
                private var isPerformClick = false
                private var finalMoveX = 0
                private var isRemove = false
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = event.x.toInt()
                            startY = event.y.toInt()
                            isPerformClick = true
                            // DOWN must be consumed, or MOVE and UP events would not arrive.
                            return true
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // moved的距离超出这个值，监听认为是触发Move，而非Click
                            if (Math.abs(startX - event.x) >= touchSlop || Math.abs(startY - event.y) >= touchSlop) {
                                isPerformClick = false
                            }
                            // New top-left = raw finger position minus the grab offset; for
                            // example, a grab at (20,30), a finger at (500,800) and a 60 px status
                            // bar give x=480 and y=710.
                            mLayoutParams!!.x = (event.rawX - startX).toInt()
                            mLayoutParams!!.y =
                                (event.rawY - startY - statusBarHeight).toInt()
                            // Stored so that the next showWindow starts from this position.
                            AppGlobalState.unreadMessageCount = mLayoutParams!!.x
                            AppGlobalState.unreadNoticeCount = mLayoutParams!!.y
                            //  注意：getRawX是触摸位置相对于屏幕的坐标，而getX是相对于按钮的坐标。
                            updateViewLayout()
                            return true
                        }
                        MotionEvent.ACTION_UP -> {
                            // performClick runs the mView click listener set in
                            // setOnClickListener.
                            if (isPerformClick) {
                                mView!!.performClick()
                            }
                            finalMoveX =
                                if (mLayoutParams!!.x + mView!!.measuredWidth / 2 >= mWindowManager!!.defaultDisplay.width / 2) mWindowManager!!.defaultDisplay.width - mView!!.measuredWidth else 0
                            if (isRemove) {
                                closeWindow()
                            }
                            // Returns false after a tap and true after a drag.
                            return !isPerformClick
                        }
                        else -> {}
                    }
                    // Other actions, such as CANCEL, are not consumed.
                    return false
                }
            })
        } catch (e: Exception) {
            Logger.logError("flooooaaa", e.message ?: "")
        }
    }

    /**
     * 关闭窗口
     */
    fun closeWindow() {
        try {
            // The null check makes repeated calls harmless; removeViewImmediate detaches the view
            // synchronously.
            if (mWindowManager != null && mView != null) {
                mWindowManager!!.removeViewImmediate(mView)
            }
        } catch (e: Exception) {
            Logger.logBugFix(e.message)
        } finally {
            // The fields are reset in finally even if removal throws, so showWindow can add a
            // bubble again.
            mWindowManager = null
            mView = null
        }
    }

    /**
     * 更新位置信息
     */
    private fun updateViewLayout() {
        // Does nothing after closeWindow has cleared mView.
        if (mView != null && mLayoutParams != null) {
            mWindowManager!!.updateViewLayout(mView, mLayoutParams)
        }
    }

    /**
     * The single instance is created when SingletonHolder's companion is first used.
     */
    private class SingletonHolder {
        companion object {
            val instance = FloatWindowManager()
        }
    }

    /**
     * read resolve method to keep singleton instance
     *
     * @return instance
     */
    private fun readResolve(): Any {
        // Deserialization returns the shared instance instead of a new copy, which keeps a single
        // manager.
        return SingletonHolder.instance
    }

    companion object {
        @JvmStatic
        fun getInstance(): FloatWindowManager {
            return SingletonHolder.instance
        }
    }
}
