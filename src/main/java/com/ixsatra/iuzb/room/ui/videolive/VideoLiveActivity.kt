/*
 * Hosts a video live room: it reads the room entity from the launching intent, puts the room
 * content fragment into the page, and wires up the charge entry button and the beauty panel.
 * Several EventBus channels drive charge popups. A request event asks the view model for data, and
 * the matching data event shows a popup or opens a page. The two RxTimers are shared by those
 * popups and are cancelled on refresh and on destroy. initUI reads mRoomInfo, so it depends on
 * initBundleData having set it first.
 */
package com.ixsatra.iuzb.room.ui.videolive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGAImageView
import com.ixsatra.app.common.utils.EventNames
import com.ixsatra.app.common.utils.RxTimer
import com.ixsatra.app.room.util.EventKeys
import com.ixsatra.app.room.util.RoomPopupHelper
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity
import com.ixsatra.iuzb.room.model.entity.UserChargeState
import com.ixsatra.iuzb.room.model.entity.response.ChargeBagRespData
import com.ixsatra.iuzb.room.ui.RoomViewModel
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager
import com.ixsatra.iuzb.room.ui.roomchargebag.ChargeTreasureActivity
import com.ixsatra.iuzb.room.ui.videolive.framework.PreprocessorByteDance

class VideoLiveActivity : VideoLiveBaseActivity<RoomViewModel>() {
    private var rlOperate: ConstraintLayout? = null
    private var svRed: SVGAImageView? = null
    private var mRoomInfo: RoomInfoEntity? = null
    /**
     * Handed to RoomPopupHelper.showChargeBag. It is cancelled when REFRESH_CHARGE_BAG arrives and
     * in onDestroy.
     */
    private var mRxTimerChargeBag: RxTimer? = null
    private var mRxTimerChargeFirst: RxTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_video_live_room_new
    }

    override fun initUI() {
        mRxTimerChargeBag = RxTimer()
        mRxTimerChargeFirst = RxTimer()
        // The lambda returns hideBoardFragment's result, so a touch on the content area is
        // consumed only when that call reports true.
        findViewById<View>(R.id.flyContent)?.setOnTouchListener { v, event -> hideBoardFragment() }
        EventBus.get().post(EventKeys.VIDEO_ROOM_INIT, true)
        replaceFragment()
        rlOperate = findViewById(R.id.rl_operate)
        svRed = findViewById(R.id.sv_red_package)
        rlOperate?.setOnClickListener { openChargeDialog() }

        // The returned flag later steers openChargeDialog: 0 opens the single charge page, and any
        // other value opens the first-charge page.
        isRechargeType = RoomPopupHelper.showPayPopups(this, mRoomInfo, rlOperate, svRed)
        RoomPopupHelper.useDelay = false
        // The first request runs with useDelay false. Its reply comes back through the
        // CHARGE_BAG_DATA observer in addObserver.
        mViewModel.setRoomTagDesc(EventKeys.CHARGE_BAG_DATA)

        // Hides the panel and posts HIDE_BEAUTY_BOARD, which this activity's own observer turns
        // into hideBoardFragment.
        findViewById<View>(R.id.ll_beatuy)?.setOnClickListener {
            findViewById<View>(R.id.ll_beatuy)?.visibility = View.GONE
            EventBus.get().post(EventKeys.HIDE_BEAUTY_BOARD, true)
        }
    }

    //为1时显示首冲
    private var isRechargeType = 0

    /**
     * Hides the entry button, then builds the page arguments. chargeType and rid are added only
     * when the room and its pay state are present. Example: with isRechargeType 0 the bundle gets
     * type=1 and opens the single charge page; with 1 it gets first_charge_type=1 and opens the
     * first-charge page.
     */
    private fun openChargeDialog() {
        rlOperate?.setVisibility(View.GONE)
        UmengStatistics.trackEvent(this, "2028")
        val bundle = Bundle()
        bundle.putInt("fromPage", 2)
        val bean: UserChargeState? =mRoomInfo?.pay
        if (bean != null) {
            bundle.putInt("chargeType", bean.one_package_money)
        }
        mRoomInfo?.let {
            bundle.putInt("rid", it.rid)
        }

        if (isRechargeType == 0) {
            bundle.putInt("type", 1)
            CcRouter.startOneChargeActivity(bundle)
        } else {
            bundle.putInt("first_charge_type", 1)
            CcRouter.startFirstChargeActivity(bundle)
        }
    }

    override fun initBundleData() {
        val intent = getIntent()
        val serializableExtra = intent.getSerializableExtra("key_room_data")
        // The cast is to a non-nullable type, so a missing or mistyped extra throws here instead
        // of reaching replaceFragment's null check.
        mRoomInfo = serializableExtra as RoomInfoEntity
    }

    override fun addObserver() {
        super.addObserver()
        val observable = EventBus.get().with(EventKeys.SHOW_BEAUTY_BOARD, Boolean::class.java)

        observable.observe(this,  {
            //开启美颜
            findViewById<View>(R.id.ll_beatuy)?.visibility = View.VISIBLE
            // The preprocessor is fetched only once, and only by the room owner. initCamera must
            // run first so that the camera manager's config can be read.
            if (preprocessor == null) {
                val manager = RoomLiveManager.getInstance()!!
                if (manager.isVideoRoomOwner()) {
                    initCamera()
                    preprocessor = mCameraVideoManager?.getConfig() as PreprocessorByteDance
                }
            }
            showBoardFragment()
        });

        //关闭美颜
        EventBus.get().with(EventKeys.HIDE_BEAUTY_BOARD, Boolean::class.java).observe(this) {
            hideBoardFragment()
        }

        // Only a true payload finishes the room.
        EventBus.get().with(EventNames.FINISH_LIVE_ROOM, Boolean::class.java).observe(this, {
            if (it) {
                finish()
            }
        })
        // An empty bag list is ignored. Otherwise the bag popup is shown for this room's rid,
        // using the bag timer.
        EventBus.get().with(EventKeys.CHARGE_BAG_DATA, ChargeBagRespData::class.java).observe(this, {
            if (it.bag_list.isEmpty()) {
                return@observe
            }
            mRoomInfo?.let { floatView ->
                RoomPopupHelper.showChargeBag(this@VideoLiveActivity, mRxTimerChargeBag, it, floatView.rid)
            }

        })
        // Both timers are cancelled first so that pending popups from the earlier data do not
        // fire. Then delayed display is switched on and the bag data is requested again.
        EventBus.get().with(EventNames.REFRESH_CHARGE_BAG, Boolean::class.java).observe(this, Observer {
            mRxTimerChargeFirst?.cancel()
            mRxTimerChargeBag?.cancel()
            RoomPopupHelper.useDelay = true
            mViewModel.setRoomTagDesc(EventKeys.CHARGE_BAG_DATA)
        })

        EventBus.get().with(EventNames.REQUEST_CHARGE_TREASURE, Boolean::class.java).observe(this, Observer {
            mViewModel.setRoomTagDesc(EventKeys.CHARGE_TREASURE_DATA)
        })
        // This is the second half of REQUEST_CHARGE_TREASURE. A non-empty reply is passed whole as
        // an extra to ChargeTreasureActivity.
        EventBus.get().with(EventKeys.CHARGE_TREASURE_DATA, ChargeBagRespData::class.java).observe(this, Observer {
            if (it.bag_list.isEmpty()) {
                return@Observer
            }
            val intent = Intent(this@VideoLiveActivity, ChargeTreasureActivity::class.java)
            intent.putExtra("chargeBagEntities", it)
            startActivity(intent)
        })


        EventBus.get().with(EventNames.SHOW_FIRST_CHARGE, Boolean::class.java).observe(this, Observer {
            mRoomInfo?.let {
                RoomPopupHelper.showFirstChargePage(this@VideoLiveActivity, mRxTimerChargeFirst, it.rid)
            }
        })


    }

    /**
     * Without room data the page cannot render, so the user is told to re-enter and the activity
     * closes.
     */
    private fun replaceFragment() {
        val roomInfo = mRoomInfo
        if (roomInfo == null) {
            ToastUtils.showShort("直播间异常，请重新进房")
            finish()
            return
        }
        supportFragmentManager.beginTransaction()
                .replace(R.id.flyContent, VideoLiveContentFragment.newInstance(roomInfo))
                .commitAllowingStateLoss()
    }

    /**
     * Back first closes an open board. If nothing was closed, ROOM_BACK_PRESSED is posted so that
     * room content can react. super is not called for the back key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            val result = hideBoardFragment()
            if (!result) {
                EventBus.get().post(EventKeys.ROOM_BACK_PRESSED, true)
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * True only for the room owner when isBuild is set. The non-null assertions throw if either
     * the room or the current user is missing.
     */
    override fun isMustPer(): Boolean {
        return mRoomInfo!!.owner == AppGlobalState.getCurrentUser()!!.uid && mRoomInfo!!.isBuild

    }


    override fun initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(false)
                .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mRxTimerChargeBag != null) {
            mRxTimerChargeBag!!.cancel()
        }
        if (mRxTimerChargeFirst != null) {
            mRxTimerChargeFirst!!.cancel()
        }
    }

    companion object {
        /**
         * 获取开启当前页面的intent
         *
         * @param context      context
         * @param roomInfoEntity 直播间实体类
         * @return Intent
         */

        @JvmStatic
        fun getStartIntent(context: Context, roomInfoEntity: RoomInfoEntity): Intent {
            // key_room_data is the extra that initBundleData reads back. key_single_room is not
            // read in this file.
            val intent = Intent(context, VideoLiveActivity::class.java)
            intent.putExtra("key_room_data", roomInfoEntity)
            intent.putExtra("key_single_room", true)
            return intent
        }
    }
}
