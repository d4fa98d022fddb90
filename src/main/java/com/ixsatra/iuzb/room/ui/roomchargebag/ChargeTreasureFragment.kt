/*
 * Shows one charge bag as a four-column gift grid with a pay button, a countdown and arrows for
 * switching bags, and plays a lighting animation before showing the result. getInstance writes the
 * arguments and handleArguments reads them. initView then binds the views and calls initData,
 * which fills the adapter, sets the arrows and the artwork for the price, and starts the
 * countdown. Payment goes through BottomPayDialog and routing, and a CHARGE_BAG_PAID event then
 * swaps the pay button for the open button. Opening steps the runnable on a main-thread handler
 * through eight cells, using count as shared step state, and then opens the result dialog.
 */
package com.ixsatra.iuzb.room.ui.roomchargebag

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.app.room.util.CountdownTimer
import com.ixsatra.iuzb.common.base.AbstractCommonStateFragment
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics
import com.ixsatra.iuzb.common.widget.dialog.BottomPayDialog
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.room.ui.RoomViewModel
import com.ixsatra.iuzb.room.ui.adapter.RoomChargeGiftAdapter
import com.ixsatra.iuzb.room.ui.headview.TreasureResultDialog
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.model.entity.ChargeGiftEntity
import com.ixsatra.iuzb.room.model.entity.response.ChargeBagRespData.ChargeBagEntity
import java.util.Timer
import java.util.TimerTask

/**
 * Implements OnClickListener itself, so every button goes through onClick, which dispatches on the
 * view id.
 */
class ChargeTreasureFragment : AbstractCommonStateFragment<RoomViewModel?>(),
    View.OnClickListener {

    private var rvGiftView : RecyclerView? = null


    private var ivClose: ImageView? = null
    private var ivGiftBg: ImageView? = null
    private var ivQuestion: ImageView? = null
    private var ivQuestionBg: ImageView? = null
    private var ivQuestionContent: LinearLayout? = null
    private var tvTime: TextView? = null
    private var clContent: ConstraintLayout? = null
    private var ivPay: ImageView? = null
    private var roomChargeGiftAdapter: RoomChargeGiftAdapter? = null
    /**
     * Animation step. Values 0..7 each light one cell, and 8 means the path is done, so the next
     * run opens the result and resets it to 0.
     */
    private var count = 0
    /**
     * Bag price taken from money. It picks the artwork in treasureBgType, and times 100 it gives
     * the second value passed to the pay dialog.
     */
    private var payMoney = 0
    private var chargeGiftEntities: List<ChargeGiftEntity>? = null
    private var ivLeft: ImageView? = null
    private var ivRight: ImageView? = null
    private var tvQuestionContent: TextView? = null
    private var ivOpen: ImageView? = null
    private var chargeBagEntity: ChargeBagEntity? = null
    private var ivClose2: ImageView? = null
    /**
     * size is the number of bags and position is this bag's index. Both are used only by
     * setSwitchBag to choose which arrow shows.
     */
    private var size = 0
    var position = 0
    var countDownUtils: CountdownTimer? = null

    /**
     * Passed as a string to both oneBagAct calls, and stays 0 unless it is set from outside.
     */
    var rid = 0
    /**
     * Delay in milliseconds between animation steps.
     */
    private val REFRESH_TIME = 120

    /**
     * Runs the lighting animation on the main thread, so adapter updates happen on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun getLayoutId(): Int {
        return R.layout.charge_treasure_fragment
    }

    override fun handleArguments(bundle: Bundle) {
        super.handleArguments(bundle)
        // Null when the argument is missing, and initData then finishes the activity.
        chargeBagEntity = bundle.getSerializable("chargeBag") as ChargeBagEntity?
        size = bundle.getInt("size")
        position = bundle.getInt("position")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        ivGiftBg = findView(R.id.iv_gift_bg)
        tvTime = findView(R.id.tv_time)
        ivPay = findView(R.id.iv_pay)
        ivClose2 = findView(R.id.iv_close2)
        ivQuestion = findView(R.id.iv_question)
        ivQuestionContent = findView(R.id.iv_question_content)
        clContent = findView(R.id.cl_content)
        rvGiftView = findView(R.id.rv_gift)
        ivRight = findView(R.id.iv_right)
        ivLeft = findView(R.id.iv_left)
        ivQuestionBg = findView(R.id.iv_question_bg)
        tvQuestionContent = findView(R.id.tv_question_content)
        ivOpen = findView(R.id.iv_open)

        rvGiftView?.setScrollbarFadingEnabled(false)
        rvGiftView?.setScrollBarFadeDuration(0)

        roomChargeGiftAdapter = RoomChargeGiftAdapter(R.layout.room_charge_gift_item)

        rvGiftView?.layoutManager = GridLayoutManager(context, 4)
        rvGiftView?.adapter = roomChargeGiftAdapter

        ivClose = findView(R.id.iv_close)
        ivClose?.setOnClickListener(this)

        ivPay?.setOnClickListener(this)

        ivLeft?.setOnClickListener(this)
        ivRight?.setOnClickListener(this)
        ivQuestion?.setOnClickListener(this)

        ivOpen?.setOnClickListener(this)

        ivClose2?.setOnClickListener(this)

        // Must run after the adapter is created, because initData finishes the activity while the
        // adapter is still null.
        initData(size, chargeBagEntity)
    }


    override fun onViewModelReady() {
        super.onViewModelReady()
        // After payment the pay button and first close button are hidden, and the open button and
        // second close button are shown. The posted Long value is not read.
        EventBus.get().with(EventNames.CHARGE_BAG_PAID, Long::class.java)
            .observe(this) {
                UmengStatistics.trackEvent(activity, "2086")
                ivPay?.visibility = View.GONE
                ivOpen?.visibility = View.VISIBLE
                ivClose?.visibility = View.GONE
                ivClose2?.visibility = View.VISIBLE
            }
    }

    private fun open() {
        // isPageVisible follows setUserVisibleHint, so a bag page that is not the visible one
        // cannot start the animation.
        if (!isPageVisible) return;

        rvGiftView?.smoothScrollToPosition(0);
        handler.postDelayed(runnable, REFRESH_TIME.toLong())
    }

    private var isPageVisible = false

    private var timerTask: TimerTask? = null

    private var timer: Timer? = null

    // Lights the gifts one after another around the grid, then shows the result
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            // Example: counts 0..3 light cells 0..3 left to right, and each step clears the cell
            // lit before it.
            if (count < 8) {
                // Scans every item for the index equal to count, so only one cell is lit per step,
                // and items past index 7 are never lit.
                for (i in 0..chargeGiftEntities!!.size - 1) {
                    if (i == count) {
                        if (i < 4) {
                            chargeGiftEntities!![i].select = true
                            roomChargeGiftAdapter!!.notifyItemChanged(i)
                            if (i > 0) {
                                chargeGiftEntities!![i - 1].select = false
                                roomChargeGiftAdapter!!.notifyItemChanged(i - 1)
                            }
                        } else {
                            // For counts 4..7 the cell is mirrored within the second row. Step 4
                            // lights 7 and clears 3, step 5 lights 6 and clears 7, and step 7
                            // lights 4 and clears 5.
                            val a = resetNum(i)
                            chargeGiftEntities!![a].select = true
                            roomChargeGiftAdapter!!.notifyItemChanged(a)


                            chargeGiftEntities!![resetNum1(a)]
                                .select = false
                            roomChargeGiftAdapter!!.notifyItemChanged(
                                resetNum1(
                                    a
                                )
                            )
                        }
                    }
                }
                count++
                if (count >= 8) {
                    // After the last step cell 4 is cleared so no cell stays lit, and the result
                    // opens after a longer 200 ms pause. This line needs at least five items.
                    chargeGiftEntities!![4].select = false
                    roomChargeGiftAdapter!!.notifyItemChanged(4)
                    handler.postDelayed(this, 200)
                } else {
                    handler.postDelayed(this, REFRESH_TIME.toLong())
                }
            } else {
                // Resetting count lets the animation play again from cell 0.
                openResult()
                count = 0
                handler.removeCallbacks(this)
            }
        }
    }

    // Steps 4..7 run right to left along the second grid row
    private fun resetNum(pos: Int): Int {
        return when (pos) {
            4 -> 7
            5 -> 6
            6 -> 5
            7 -> 4
            else -> 0
        }
    }

    // Cell lit one step before the given cell of the second row
    private fun resetNum1(pos: Int): Int {
        // The predecessor of cell 7 is 3, the end of the first row, which joins both rows into one
        // path. Any other input gives 0.
        return when (pos) {
            4 -> 5
            5 -> 6
            6 -> 7
            7 -> 3
            else -> 0
        }
    }

    private fun treasureBgType() {
        // These defaults stay when payMoney matches none of the cases: the help text is kept and
        // every background resource stays 0.
        var questionText = getString(R.string.room_charge_question_help)
        var payBgRes = 0
        var giftBgRes = 0
        var questionBgRes = 0
        when (payMoney) {
            68 -> {
                giftBgRes = R.mipmap.icon_baoxiang_gift_bg68
                payBgRes = R.mipmap.icon_baoxiang_pay68
                questionBgRes = R.mipmap.icon_baoxiang_queston_68
            }

            618 -> {
                giftBgRes = R.mipmap.icon_baoxiang_gift_bg618
                payBgRes = R.mipmap.icon_baoxiang_pay618
                questionBgRes = R.mipmap.icon_baoxiang_queston_618
            }

            288 -> {
                giftBgRes = R.mipmap.icon_baoxiang_gift_bg288
                payBgRes = R.mipmap.icon_baoxiang_pay288
                questionBgRes = R.mipmap.icon_baoxiang_queston_288
            }

            // The 1688 bag has its own help text and no question background, so questionBgRes
            // stays 0 and that view is hidden.
            1688 -> {
                questionText = getString(R.string.room_charge_question_help2)
                giftBgRes = R.mipmap.icon_baoxiang_gift_bg1688
                payBgRes = R.mipmap.icon_baoxiang_pay1688
            }
        }
        if (questionBgRes != 0) {
            ivQuestionBg?.setBackgroundResource(questionBgRes)
        } else {
            ivQuestionBg?.visibility = View.GONE
        }
        tvQuestionContent?.text = questionText
        // With an unmatched amount these get resource 0, which removes the background.
        ivPay!!.setBackgroundResource(payBgRes)
        ivGiftBg!!.setBackgroundResource(giftBgRes)
    }

    fun initData(size: Int, _chargeBagEntity: ChargeBagEntity?) {
        // Checks the field, not the parameter, so a bag must already have been read from the
        // arguments. Otherwise the host activity is closed.
        if (roomChargeGiftAdapter == null || chargeBagEntity == null) {
           activity?.finish()
            return
        }
        // A bag without a gift list also closes the activity.
        if (_chargeBagEntity != null && _chargeBagEntity.bag_info == null) {
            activity?.finish()
            return
        }
        chargeBagEntity = _chargeBagEntity
        chargeGiftEntities = _chargeBagEntity!!.bag_info
        // Clears any selection left from an earlier animation before the list is shown.
        for (i in chargeGiftEntities!!) {
            i.select = false
        }
        roomChargeGiftAdapter!!.setNewInstance(chargeBagEntity!!.bag_info)
        roomChargeGiftAdapter!!.notifyDataSetChanged()
        payMoney = chargeBagEntity!!.money
        setSwitchBag(size, position)
        treasureBgType()
        // Restarts the countdown, cancelling any timer started by an earlier call.
        countDown()
        clContent?.visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_close || v.id == R.id.iv_close2) {
            activity!!.finish()
        } else if (v.id == R.id.iv_pay) {
            // Example: a bag with money 68 passes "68" and "6800".
            sendPay(payMoney.toString(), (payMoney * 100).toString())
        } else if (v.id == R.id.iv_question) {
            if (ivQuestionContent!!.visibility == View.VISIBLE) {
                ivQuestionContent!!.visibility = View.GONE
            } else {
                ivQuestionContent!!.visibility = View.VISIBLE
            }
        } else if (v.id == R.id.iv_right) {
            // Only posts the direction, 1 for right and 0 for left. Switching is left to whoever
            // observes CHARGE_BAG_SWITCH.
            EventBus.get().post(EventNames.CHARGE_BAG_SWITCH, 1)
        } else if (v.id == R.id.iv_left) {
            EventBus.get().post(EventNames.CHARGE_BAG_SWITCH, 0)
        } else if (v.id == R.id.iv_open) {
            open()
        }
    }

    private fun sendPay(money: String, gold: String) {
        val dialog = BottomPayDialog(context, money, gold)
        dialog.setWalletPayCallBackListener(object : BottomPayDialog.WalletPayListener {
            override fun onWechatPay(payType: Int) {
                // Both pay types route with the pay type, a fixed code (110 here, 100 for the
                // other), 0 and rid as a string, and both close the dialog.
                CcRouter.oneBagAct(payType, 110,0, rid.toString())
                dialog.dismiss()
            }

            override fun onAlipayPay(payType: Int) {
                dialog.dismiss()
                CcRouter.oneBagAct(payType, 100,0, rid.toString())
            }
        })
        dialog.show()
    }


    private fun openResult() {
        // The check is true when activity is null or finishing, so the dialog is built only on a
        // live activity.
        if (activity?.isFinishing != false) return

        // Passes the view model and the bag id on to the result dialog.
        TreasureResultDialog.Builder(activity).setViewModel(mViewModel,chargeBagEntity!!.id).initData()
            .show()
    }

    override fun onRetry2() {}


    private fun countDown() {
        countDownUtils = CountdownTimer()

        val countDownValue = chargeBagEntity!!.count_down
        countDownUtils?.start(countDownValue)

        // Cancelling the old task, and below the old timer, keeps only one ticker running when
        // initData runs again.
        timerTask?.cancel()

        timerTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's background thread, so the text update is sent to
                // updateTimeHandler on the main looper instead of touching the view here.
                if (countDownUtils?.running == true) {
                    val message = Message()
                    message.what = 1
                    updateTimeHandler.sendMessage(message)
                } else {
                    // Once the countdown stops running, the task and timer end and the activity is
                    // closed.
                    this.cancel()
                    timer?.cancel()
                   activity?.finish()

                }
            }
        }

        timer?.cancel()
        timer = Timer()
        // The first tick comes at once, then one every 1000 ms.
        timer?.schedule(timerTask, 0, 1000)
    }

    private val updateTimeHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // tick() supplies the text shown in tvTime on every message with what 1.
            if (msg.what == 1) tvTime!!.text = countDownUtils?.tick()
        }
    }

    private fun setSwitchBag(size: Int, position: Int) {
        // With zero or one bag, no arrows show.
        if (size <= 1) {
            ivLeft!!.visibility = View.GONE
            ivRight!!.visibility = View.GONE
            return
        }
        // Position 0 shows only the right arrow and any other position shows only the left. For
        // example, size 3 with position 1 gives just the left arrow.
        if (position == 0) {
            ivLeft!!.visibility = View.GONE
            ivRight!!.visibility = View.VISIBLE
        } else {
            ivLeft!!.visibility = View.VISIBLE
            ivRight!!.visibility = View.GONE
        }
    }

    /**
     * Clears every selection without replacing the list. It needs initData to have set
     * chargeGiftEntities first.
     */
    fun refresh() {
        for (i in chargeGiftEntities!!) {
            i.select = false
        }
        roomChargeGiftAdapter!!.notifyDataSetChanged()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isPageVisible = isVisibleToUser
    }

    override fun onDestroy() {
        // Stops a pending animation step and the countdown timer so neither keeps running after
        // the fragment is destroyed.
        handler.removeCallbacks(runnable)
        timer?.cancel()
        super.onDestroy()
    }

    companion object {


        /**
         * Stores the bag, page count and index in the fragment arguments, from which
         * handleArguments reads them back.
         */
        fun getInstance(
            size: Int, position: Int,
            chargeBagEntity: ChargeBagEntity?
        ): ChargeTreasureFragment {
            val roomChargeGiftFragment = ChargeTreasureFragment()
            val bundle = Bundle()
            // These keys must match the ones read in handleArguments.
            bundle.putSerializable("chargeBag", chargeBagEntity)
            bundle.putInt("size", size)
            bundle.putInt("position", position)
            roomChargeGiftFragment.arguments = bundle
            return roomChargeGiftFragment
        }

    }
}
