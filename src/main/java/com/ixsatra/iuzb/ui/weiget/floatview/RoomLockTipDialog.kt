/*
 * Builds a lock prompt for a room that the user cannot close by tapping outside it. The user
 * either enters a password, which is posted on the EventBus under VERIFY_ROOM_PASSWORD, or leaves
 * the room. The first init block sets the layout, the view fields are then looked up from it, and
 * the second init wires both buttons to onClick. startCountDownTime starts a timer that writes
 * each tick into the time label and exits the room on the tick whose value is 1. cancel and
 * dismissDialog both stop the timer before dismissing.
 */
package com.ixsatra.iuzb.ui.weiget.floatview

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.ixsatra.app.R
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.base.IuDialogFragment
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.app.common.utils.RxTimer
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.widget.SmartTextView

class RoomLockTipDialog {


    class Builder(activity: FragmentActivity) : IuDialogFragment.Builder<Builder>(activity), View.OnClickListener {
        // The content view must be set before the views below are looked up
        init {
            setCanceledOnTouchOutside(false)
            setContentView(R.layout.iu_dialog_live_room_lock_tips)
        }

        private val mClLock = findViewById<ConstraintLayout>(R.id.cl_lock)
        private val mTvLock = findViewById<TextView>(R.id.tv_lock)
        private val mEdPaw = findViewById<EditText>(R.id.ed_paw)
        private val mTvTime = findViewById<TextView>(R.id.tv_time)
        private val mTvMessageCancel = findViewById<SmartTextView>(R.id.tv_message_cancel)
        private val mMessageLine = findViewById<View>(R.id.v_message_line)
        private val mTvMessageConfirm = findViewById<AppCompatTextView>(R.id.tv_message_confirm)
        /**
         * Null whenever no timer is running; cancelTimer nulls it after cancelling, so a second
         * call does nothing.
         */
        private var mRxTimer: RxTimer? = null
        private var rid: String? = null

        init {
            mTvMessageCancel.setOnClickListener(this)
            mTvMessageConfirm.setOnClickListener(this)
        }

        override fun getDialog(): BaseDialog? {
            return super.getDialog()
        }

        /**
         * 退出房间
         */
        fun cancel() {
            // The timer is stopped first, then the float window is closed and the room exited;
            // these run even when dialog is null, and only the dismiss is skipped.
            cancelTimer()
            FloatWindowManager.getInstance().closeWindow()
            CcRouter.exitRoom()
            dialog?.let {
                it.dismiss()
            }
        }

        fun cancelTimer() {
            mRxTimer?.let {
                it.cancel()
                mRxTimer = null
            }
        }

        fun dismissDialog(){
            cancelTimer()
            dialog?.let {
                it.dismiss()
            }
        }

        override fun onClick(v: View) {
            // Taps that ClickUtils counts as too fast are dropped, so one quick double tap cannot
            // post the password twice.
            if (ClickUtils.isFastClick(v)) return
            when (v.id) {
                R.id.tv_message_cancel -> cancel()
                R.id.tv_message_confirm -> {
                    // Only a zero-length string is rejected, so input made only of spaces is still
                    // posted.
                    if(TextUtils.isEmpty(mEdPaw.text.toString())){
                        ToastUtils.showShort("请输入密码！")
                        return
                    }
                    vertifyPassword(mEdPaw.text.toString())
                }
            }
        }

        fun startCountDownTime(time: Long) {
            mRxTimer= RxTimer()
            mRxTimer?.let {
                // The callback value l is shown as, for example, "5 s"; when it reaches 1 the full
                // exit path in cancel runs, so "1 s" is the last text shown.
                it.scheduleDelayed(time, object : RxTimer.ActionCallback{
                    override fun action(l: Long) {
                        mTvTime.text=l.toString()+" s"
                        if(1L==l){
                            cancel()
                        }
                    }
                })
            }
        }

        private fun vertifyPassword(password:String?){
            // Nothing here waits for a reply: the dialog stays open until dismissDialog or cancel
            // is called.
            EventBus.getInstance().post(EventNames.VERIFY_ROOM_PASSWORD, password);
        }

        fun setRid(rid: String?) {
            this.rid = rid
        }
    }
}
