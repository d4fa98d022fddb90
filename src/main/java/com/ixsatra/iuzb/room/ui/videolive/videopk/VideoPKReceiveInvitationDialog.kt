/*
 * Shows a centered dialog that invites the host to a 1v1 video PK, fills in the challenger's
 * details from a PKInvitation and counts down to an automatic refusal. The builder's init inflates
 * the layout and wires the buttons; the caller then sets pkInvitation and calls initUI. Accept,
 * refuse and timeout each post a VideoPKActionEntity under VIDEO_PK_ACTION and then dismiss.
 * Accept sends action 1, while refuse and timeout send 2. dismiss cancels the shared timer, so no
 * tick runs after the dialog closes.
 */
package com.ixsatra.iuzb.room.ui.videolive.videopk

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.IuDialogFragment
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.app.common.utils.RxTimer
import com.ixsatra.room.pb.PKInvitation
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.model.entity.VideoPKActionEntity
import com.ixsatra.app.room.util.EventKeys

class VideoPKReceiveInvitationDialog {

    class Builder(activity: FragmentActivity) : IuDialogFragment.Builder<Builder>(activity) {

        /**
         * Must be set before initUI. The click handlers and the final tick read it with !!, so a
         * null value at that point throws.
         */
        var pkInvitation: PKInvitation? = null

        private var tvChallengerName: TextView? = null //挑战者

        private var ivChallengerHeadImage: ImageView? = null  //挑战者头像

        private var tvChallengerRName: TextView? = null //挑战者房间名称

        private var tvChallengerRid: TextView? = null //挑战者房间号

        private var tvChallengerRHeat:TextView? = null //挑战者房间热度

        private var tvPKTheme: TextView? = null //PK主题

        private var tvPKPunish:TextView? = null //惩罚方式

        private var tvAccept: TextView? = null //接受

        private var tvCountdownTime: TextView? = null //倒计时

        /**
         * Built lazily on first use and shared by initUI, onCountdownTick and dismiss.
         */
        private val rxTimer: RxTimer by lazy { RxTimer() }

        init {
            setContentView(R.layout.dialog_video_pk_receive_invitation)
            setAnimStyle(1)
            setGravity(Gravity.CENTER)
            // Outside touches don't close the dialog, so it ends only through accept, refuse or
            // the countdown.
            setCanceledOnTouchOutside(false)
            setBackgroundDimEnabled(true)
            // Dimming is on but the amount is 0, so the screen behind stays at full brightness.
            setBackgroundDimAmount(0.0f)
            // Views are bound here, so they already exist when initUI fills them.
            initView()
        }


        fun initUI() {
            // If pkInvitation is null, the fields keep their layout text, but the countdown below
            // still starts.
            pkInvitation?.let {
                tvChallengerName?.text = "${it.nick}发来约战1v1 PK是否接受？"
                tvChallengerRName?.text = "房间名： ${it.roomTitle}"
                tvChallengerRid?.text = "房间号： ${it.fromRid}"
                tvChallengerRHeat?.text = "房间热度： ${it.roomHot}"
                tvPKTheme?.text = "PK主题： ${it.topic}"
                tvPKPunish?.text = "惩罚方式： ${it.punish}"
                ImageLoader.getInstance().load(
                    activity,
                    it.avatar,
                    ivChallengerHeadImage
                )
            }
            rxTimer.countdown(1L, 11L) { onCountdownTick(it) }
        }


        private fun onCountdownTick(l: Long) {
            // A tick value of 1 counts as a timeout and sends the same action code 2 as refuse.
            // Other ticks show one less than the value, so a tick of 5 shows "4秒内".
            if (l == 1L) {
                rxTimer.cancel()
                EventBus.getInstance().post(EventKeys.VIDEO_PK_ACTION, VideoPKActionEntity(pkInvitation!!.pkid,2))
                this@Builder.dismiss()
            } else {
                tvCountdownTime?.text = "${l - 1L}秒内"
            }

        }

        private fun initView(){
            tvChallengerName = findViewById(R.id.tvChallengerName)
            tvChallengerRName = findViewById(R.id.tvChallengerRName)
            tvChallengerRid =findViewById(R.id.tvChallengerRid)
            tvChallengerRHeat = findViewById(R.id.tvChallengerRHeat)
            tvPKTheme = findViewById(R.id.tvPKTheme)
            tvPKPunish = findViewById(R.id.tvPKPunish)
            tvAccept = findViewById(R.id.tvAccept)
            tvCountdownTime =  findViewById(R.id.tvCountdownTime)
            ivChallengerHeadImage = findViewById(R.id.ivChallengerHeadImage)

            // The refuse view is only looked up to attach its listener and is not kept in a field.
            findViewById<View>(R.id.tvRefuse).setOnClickListener(View.OnClickListener { onRefuseClick(it)  }) //拒绝
            tvAccept?.setOnClickListener(View.OnClickListener { onAcceptClick(it)  })
        }


        /**
         * 拒绝
         */
        private fun onRefuseClick(view: View) {
            EventBus.getInstance().post(EventKeys.VIDEO_PK_ACTION, VideoPKActionEntity(pkInvitation!!.pkid,2))
            dismiss()
        }

        /**
         * 接受
         */
        private fun onAcceptClick(view: View){
            EventBus.getInstance().post(EventKeys.VIDEO_PK_ACTION, VideoPKActionEntity(pkInvitation!!.pkid,1))
            dismiss()
        }



        override fun dismiss() {
            // Cancelling first stops later ticks from posting another action or dismissing a
            // second time.
            rxTimer.cancel()
            super.dismiss()
        }
    }
}
