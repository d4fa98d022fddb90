/*
 * Builds a bottom-sheet dialog where the host sets a PK topic and punishment and then starts a PK.
 * Construction inflates the layout, wires the clicks and change callbacks, sets the start button's
 * state and subscribes to two EventBus keys. A random-config event fills topicList and punishList,
 * which the refresh callbacks then draw from. Call setRoomViewModel and setSelectType before
 * fillDefaults or a click, because every view-model call is null-safe and is skipped while no
 * model is set. Starting either opens the recommend dialog or calls setRoomStickers directly, and
 * then dismisses this dialog.
 */
package com.ixsatra.iuzb.room.ui.videolive.videopk

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.base.IuDialogFragment
import com.ixsatra.app.common.utils.AppUtils
import com.ixsatra.app.common.utils.PrefsHolder
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.model.entity.VideoPKRandomConfig
import com.ixsatra.iuzb.room.ui.RoomViewModel
import com.ixsatra.iuzb.room.ui.videolive.widget.VideoPKDialogChangeETView
import com.ixsatra.app.room.util.EventKeys

class VideoPKInteractiveDialog {
    class Builder(activity: FragmentActivity) : IuDialogFragment.Builder<Builder>(activity),
        View.OnClickListener, VideoPKDialogChangeETView.OnChangedListener {
        private var widgetChangeTheme : VideoPKDialogChangeETView? = null
        private var widgetChangePunish : VideoPKDialogChangeETView? = null
        private var tvStartPK : TextView? = null
        private var roomViewModel : RoomViewModel? = null
        private var topicList : List<String>? = null
        private var punishList : List<String>? = null
        private var startPkFlag = false
        private var pkType = 1
        private var selectType = 1
        /**
         * Both saved values are read once, when the builder is created, so later changes to the
         * preferences are not seen by this dialog.
         */
        private val defaultTheme = PrefsHolder.AppSettings.getInstance().saveVideoPkTopic
        private val defaultPunish = PrefsHolder.AppSettings.getInstance().saveVideoPkPunish
        init {
            setContentView(R.layout.dialog_video_pk_interactive)
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT)
            setGravity(Gravity.BOTTOM)
            setCanceledOnTouchOutside(true)
            setBackgroundDimEnabled(true)
            setBackgroundDimAmount(0f)
            initView()
        }
        /**
         * Both fields must hold some non-whitespace text: a theme of "abc" with a punishment of "
         * " counts as blank and returns false.
         */
        private fun isStartPKEnabled() : Boolean{
            val pkTopic = widgetChangeTheme?.etContent?.text
            val pkPunish = widgetChangePunish?.etContent?.text

            if(pkTopic.isNullOrBlank() || pkPunish.isNullOrBlank()){
                return false
            }
            return true
        }
        private fun initView() {
            tvStartPK = findViewById(R.id.tvStartPK)
            widgetChangePunish = findViewById(R.id.widgetChangePunish)
            widgetChangeTheme = findViewById(R.id.widgetChangeTheme)
            tvStartPK?.setOnClickListener(this)
            findViewById<View>(R.id.tvPKTitleRule).setOnClickListener(this)
            findViewById<View>(R.id.tvPKRecord).setOnClickListener(this)
            widgetChangeTheme?.onChangedSelectedListener = this
            widgetChangePunish?.onChangedSelectedListener = this
            // Runs the check once right after wiring, so the start button's colour and enabled
            // state match whatever text the fields hold at inflation.
            onEtContentChanged()
            val context = activity
            // The observers are bound to the lifecycle of the activity, not to the dialog itself.
            addObserver(context)
        }

        fun setRoomViewModel(roomViewModel: RoomViewModel?) : Builder {
            this.roomViewModel = roomViewModel
            return this
        }

        fun setSelectType(selectType: Int) : Builder {
            this.selectType = selectType
            return this
        }

        /**
         * Fills the fields only when both saved values are non-empty. The observer below uses the
         * inverse test, so either the saved pair or a random pair ends up in the fields, never a
         * mix.
         */
        fun fillDefaults() : Builder {
            roomViewModel?.setRoomEmpty()
            //有保存的主题和惩罚时填入
            if(!defaultTheme.isNullOrEmpty() && !defaultPunish.isNullOrEmpty()){
                widgetChangeTheme?.etContent?.setText(defaultTheme)
                widgetChangePunish?.etContent?.setText(defaultPunish)
            }
            return this
        }

        override fun onClick(v: View) {
            when(v.id){
                //PK规则
                R.id.tvPKTitleRule -> {
                    VideoPKPlayIllustrateDialog.Builder(activity).show()
                }
                //发起PK
                R.id.tvStartPK -> {
                    startPK()
                }
                //PK记录
                R.id.tvPKRecord -> {
                    val recordBuilder = VideoPKRecordDialog.Builder(activity)
                    recordBuilder.roomViewModel = roomViewModel
                    // The record builder's page value is passed to the view model before the
                    // dialog is shown.
                    recordBuilder.roomViewModel?.setRoomTip(recordBuilder.page)
                    recordBuilder.show()
                }
            }
        }
        //发起PK
        private fun startPK() {
            // selectType 1 opens the recommend dialog with the text. Any other value, for example
            // 2, calls setRoomStickers(2, topic, punishment, 0). Surrounding whitespace is trimmed
            // first, so "  abc " is sent as "abc".
            val type = selectType
            val pkTopic = widgetChangeTheme?.etContent?.text?.trim()
            val pkPunish = widgetChangePunish?.etContent?.text?.trim()
            if(type == 1){
                val recommendBuilder = VideoPKRecommendDialog.Builder(activity)
                recommendBuilder.roomViewModel = roomViewModel
                recommendBuilder.pkTopic = pkTopic.toString()
                recommendBuilder.pkPunish = pkPunish.toString()
                recommendBuilder.getRecommendList()
                recommendBuilder.show()
            }else{
                // 调用接口
                roomViewModel?.setRoomStickers(type,pkTopic.toString(),pkPunish.toString(),0)
            }
            // Dismisses right after handing off, whichever branch ran.
            dismiss()
        }
        fun addObserver(ctx: Context) {
            val owner = AppUtils.asLifecycleOwner(ctx)
            EventBus.getInstance()
                .get(EventKeys.VIDEO_PK_RANDOM_CONFIG, VideoPKRandomConfig::class.java)
                .observe(owner) { config ->
                    topicList = config.conf.topic
                    punishList = config.conf.punish
                    //没有主题或惩罚，获取默认提示语
                    if(defaultTheme.isNullOrEmpty() || defaultPunish.isNullOrEmpty()){
                        setRandomContent()
                    }
                }
            EventBus.getInstance()
                .get(EventKeys.VIDEO_PK_DIALOG_DISMISS, Boolean::class.java)
                .observe(owner) { _ ->
                    this.dismiss()
                }
        }
        private fun setRandomContent() {
            // A null or empty list gives empty text.
            widgetChangeTheme?.etContent?.setText(topicList?.randomOrNull() ?: "")
            // Cancels the widget's refresh animation once the new text is in place.
            widgetChangeTheme?.refreshAnimator?.cancel()
            widgetChangePunish?.etContent?.setText(punishList?.randomOrNull() ?: "")
            widgetChangePunish?.refreshAnimator?.cancel()
        }
        override fun onChangedSelected(widget: VideoPKDialogChangeETView) {
            //点击切换主题
            if(widget.id == R.id.widgetChangeTheme){
                widgetChangeTheme?.etContent?.setText(topicList?.randomOrNull() ?: "")
                widgetChangeTheme?.refreshAnimator?.cancel()
            }
            else{
                widgetChangePunish?.etContent?.setText(punishList?.randomOrNull() ?: "")
                widgetChangePunish?.refreshAnimator?.cancel()
            }
        }

        override fun onEtContentChanged() {
            //判断是否可以点击
            if (isStartPKEnabled()) {
                // The colours and background follow the same check that sets isEnabled below.
                // Touch clicks are not delivered to a disabled view, so startPK is only reached
                // from a tap when both fields are non-blank.
                tvStartPK?.setTextColor(context.resources.getColor(R.color.iu_color_primary))
                tvStartPK?.setBackgroundResource(R.drawable.common_accent_shape)
            } else {
                tvStartPK?.setTextColor(context.resources.getColor(R.color.color_575761))
                tvStartPK?.setBackgroundResource(R.drawable.common_primary_2_shape)
            }
            tvStartPK?.isEnabled = isStartPKEnabled()
        }
    }

}
