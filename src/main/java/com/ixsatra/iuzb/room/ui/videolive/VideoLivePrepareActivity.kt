/*
 * Runs the screen shown before a video live stream starts. It opens a local camera preview with
 * saved beauty settings and lets the host set a title, cover, city and share target. Room data
 * arrives on EventBus channels observed in addObserver and fills prepareEntity, shareEntity and
 * the form. Pressing start checks the title, then sends title, locationCity and coverImagePath
 * through mViewModel.setRoomExtra, and the tagStart_1 reply calls startLive. startLive shares
 * first or starts the countdown directly; the countdown's finish enters the room and sets
 * prepareSuccess so onDestroy leaves video running.
 */
package com.ixsatra.iuzb.room.ui.videolive

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.CountDownTimer
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.zhouwei.library.CustomPopWindow
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.AbstractAccessPerActivity
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.iuzb.common.base.BaseDialog
import com.ixsatra.iuzb.common.image.ImageLoader
import com.ixsatra.iuzb.common.umeng.Platform
import com.ixsatra.iuzb.common.umeng.ShareEntity
import com.ixsatra.iuzb.common.umeng.ShareUtil
import com.ixsatra.app.common.utils.ClickUtils
import com.ixsatra.app.common.utils.EventNames
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.ixsatra.app.common.utils.RoomEnterUtils
import com.ixsatra.iuzb.common.utils.upload.QiniuUploader
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraServiceManager
import com.ixsatra.iuzb.room.model.entity.PrepareShareEntity
import com.ixsatra.iuzb.room.model.entity.VideoPrepareEntity
import com.ixsatra.iuzb.room.model.entity.VideoRandTopicEntity
import com.ixsatra.iuzb.room.ui.RoomViewModel
import com.ixsatra.iuzb.room.ui.adapter.VideoLivePrepareShareAdapter
import com.ixsatra.iuzb.room.ui.videolive.framework.PreprocessorByteDance
import com.ixsatra.iuzb.room.ui.videolive.utils.BeautyDataManager
import com.ixsatra.iuzb.room.ui.videolive.widget.CustomSurfaceView
import com.ixsatra.app.room.util.EventKeys
import com.ixsatra.app.room.util.RoomUtils
import com.yalantis.ucrop.UCrop

import kotlin.math.roundToInt

/**
 * Serves as the click listener for the camera switch, beauty, start, location, cover and random
 * topic views; the back button, root touch and share items use their own listeners.
 */
class VideoLivePrepareActivity : VideoLiveBaseActivity<RoomViewModel>(), View.OnClickListener {

    /**
     * Built on the first share-item tap by initPopWindow and then reused; tvPopWindowTip is its
     * text view, whose text and style are set on every tap.
     */
    private var popWindowTip: CustomPopWindow? = null
    private var tvPopWindowTip: TextView? = null

    private var mLocationClient: LocationClient? = null

    private var mLocalPreviewLayout: FrameLayout? = null
    private var ivLiveCountdown: ImageView? = null
    private var ivCover: ImageView? = null
    private var tvSetLocationHint: TextView? = null
    private var tvSetBeautyHint: TextView? = null
    private var tvSetCoverHint: TextView? = null
    private var tvLocation: TextView? = null
    private var tvRandTopic: TextView? = null
    private var etRoomTitle: EditText? = null
    private var tvPrepareStartPlay: TextView? = null
    private var functionParentView: View? = null

    private var shareEntity: ShareEntity? = null
    private var ryShare: RecyclerView? = null
    /**
     * Holds one PrepareShareEntity per share icon; the click listener keeps zero or one of them
     * selected, and startLive reads that selection.
     */
    private val shareAdapter by lazy { VideoLivePrepareShareAdapter(R.layout.video_prepare_share_item_view) }


    /**
     * Remote URL from a successful cover upload; it stays empty until one succeeds and is sent
     * as-is to setRoomExtra.
     */
    private var coverImagePath = ""
    /**
     * Empty means location is off. It is filled from room info or a location fix, cleared by the
     * close dialog, and sent to setRoomExtra.
     */
    private var locationCity = ""

    //房间信息
    private var prepareEntity: VideoPrepareEntity? = null

    //准备倒计时
    private val countDownTimer: CountDownTimer = object : CountDownTimer(4000, 1000) {
        // The rounding absorbs timer drift: a tick with 2998 ms left gives round(2.998) - 1 = 2,
        // 2000 gives 1 and 1000 gives 0, choosing a countdown icon. The first tick near 4000 gives
        // 3 and fails the range check, so it shows nothing.
        override fun onTick(l: Long) {
            val i = (l / 1000.toDouble()).roundToInt() - 1
            if (i in 0..2) {
                ivLiveCountdown?.setBackgroundResource(RoomUtils.COUNTDOWN_ICONS[i])
                scale()
            }
        }

        // Sets prepareSuccess before entering the room so that onDestroy keeps the camera and
        // video running for the room screen; prepareEntity must already hold room info here.
        override fun onFinish() {
            prepareSuccess = true
            ivLiveCountdown?.visibility = View.GONE
            val clLiveCountdown = findViewById<ConstraintLayout>(R.id.cl_live_countdown)
            clLiveCountdown?.visibility = View.GONE
            RoomEnterUtils.enterRoom(
                this@VideoLivePrepareActivity,
                prepareEntity!!.room.rid, 2, true, 1, true, "1", "2"
            )

        }
    }

    //倒计时结束, 已进入直播间
    private var prepareSuccess = false

    companion object {

        /**
         * Request code handed to selectImage and matched in onActivityResult to recognise the
         * photo picker's result.
         */
        const val SELECT_PHOTO_CODE = 0x65

        //界面启动
        fun open(context: Context) {
            val intent = Intent().apply {
                setClass(context, VideoLivePrepareActivity::class.java)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_live_prepare
    }

    /**
     * Video is enabled and the preview view is added before initCamera, and the camera manager is
     * started before the beauty parameters are applied.
     */
    override fun initUI() {
        //开启视频采集
        AgoraServiceManager.getInstance().enableVideo()

        mLocalPreviewLayout = findViewById(R.id.local_preview_layout)
        ivLiveCountdown = findViewById(R.id.iv_live_countdown)
        ivCover = findViewById(R.id.iv_room_cover)
        tvSetCoverHint = findViewById(R.id.tvSetCoverHint)
        tvSetLocationHint = findViewById(R.id.tvSetLocationHint)
        tvLocation = findViewById(R.id.tv_prepare_live_loc)
        tvSetBeautyHint = findViewById(R.id.tvSetBeautyHint)
        tvRandTopic = findViewById(R.id.tv_random_topic)
        etRoomTitle = findViewById(R.id.et_input_live_title)
        functionParentView = findViewById(R.id.functionParentView)
        tvPrepareStartPlay = findViewById(R.id.tv_prepare_start_play)

        // Touch events on the preview are forwarded to the camera manager together with the view's
        // current width and height.
        val localView =
            CustomSurfaceView(this@VideoLivePrepareActivity).apply {
                setCustomEvent { event: MotionEvent ->
                    mCameraVideoManager?.dispatchTouch(
                        event,
                        width,
                        height
                    )
                }
            }
        mLocalPreviewLayout?.addView(localView)

        //初始化视讯分享
        ryShare = findViewById(R.id.ryShare)
        ryShare?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = shareAdapter
        }

        //初始化分享数据
        val list = RoomUtils.SHARE_ICONS.indices.map {
            // Pairs icons by index, so SHARE_ICONS_SELECTED needs at least as many entries as
            // SHARE_ICONS. The same positions later index the share tip arrays.
            PrepareShareEntity(RoomUtils.SHARE_ICONS[it], RoomUtils.SHARE_ICONS_SELECTED[it])
        }
        initShareClickListener()
        shareAdapter.setList(list)

        //相机切换
        findViewById<View>(R.id.tv_prepare_live_switch_camera)?.setOnClickListener(this)

        //相加美颜按钮
        findViewById<View>(R.id.ivBeauty)?.setOnClickListener(this)

        //房间返回
        findViewById<View>(R.id.ib_back)?.setOnClickListener { finish() }

        //空白处触摸,隐藏面板
        findViewById<View>(R.id.root)?.setOnTouchListener { v: View?, event: MotionEvent? -> hideBoardFragment() }

        tvPrepareStartPlay?.setOnClickListener(this)
        tvLocation?.setOnClickListener(this)
        ivCover?.setOnClickListener(this)
        tvRandTopic?.setOnClickListener(this)

        //设置默认房间
        mViewModel?.setDefaultRoom()

        // Must run before mCameraVideoManager is used below.
        initCamera()

        //预备视像流
        mCameraVideoManager?.run {
            start()
            startPreview(
                localView,
                AppGlobalState.getCurrentUser()!!.uid.toString()
            )
        }
        // The beauty parameters set next are applied through the preprocessor taken from the
        // camera manager's config.
        preprocessor = mCameraVideoManager?.config as PreprocessorByteDance

        // Restores the last recorded beauty nodes and filter before updateEffectsByParam applies
        // them to the preview.
        externParam.setComposerNodes(BeautyDataManager.getCurrentRecordBeautyData().toTypedArray());
        externParam.setFilterItem(BeautyDataManager.historyFilterRecordHistoryData.filterItem)

        updateEffectsByParam()

        // Only prepares the location client; no fix is requested until the host taps the location
        // view.
        initLocation()

    }

    override fun addObserver() {
        super.addObserver()
        //关闭准备页
        EventBus.getInstance().channel(EventKeys.FINISH_VIDEO_PREPARE, Boolean::class.java).observe(this) { finish() }

        //房间信息, 房间相关配置
        EventBus.getInstance().channel(mViewModel?.tagRepeatRequest, VideoPrepareEntity::class.java)
            .observe(this) {
                // Room info fills the form: a missing cover shows the add-cover hint, and an empty
                // open_live_city shows the closed label and leaves locationCity unchanged.
                prepareEntity = it
                shareEntity = it.share
                //房间封面
                if (it.room.cover.isNullOrEmpty()) {
                    tvSetCoverHint?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvCoverHint)?.text = getString(R.string.add_cover)
                } else {
                    tvSetCoverHint?.visibility = View.GONE
                    findViewById<TextView>(R.id.tvCoverHint)?.text = getString(R.string.change_cover)
                    ImageLoader.getInstance().loadRoundedCorners(this@VideoLivePrepareActivity, it.room.cover, ivCover, RoundedCornersTransformation.CornerType.TOP, 8)
                }

                //直播定位
                if (it.room.open_live_city.isNullOrEmpty()) {
                    tvLocation?.text = getString(R.string.LOCATION_CLOSED)
                    tvSetLocationHint?.visibility = View.VISIBLE
                } else {
                    locationCity = it.room.open_live_city
                    tvLocation?.text = locationCity
                    tvSetLocationHint?.visibility = View.GONE
                }

                //标题
                it.room_topic.title?.let { title ->
                    etRoomTitle?.setText(title)
                }

            }

        //分享返回后开始倒计时
        EventBus.getInstance().channel(EventNames.SHARE_CALLBACK, Boolean::class.java).observe(this) {
            // Sharing has returned, so the panel is hidden and the countdown that leads into the
            // room starts.
            functionParentView?.visibility = View.GONE
            countDownTimer.start()
        }

        //房间设置提交成功, 开始直播
        EventBus.getInstance().channel(mViewModel?.tagStart_1, Boolean::class.java).observe(this) {
            // Sent after setRoomExtra succeeds, so the title, city and cover are saved before
            // going live.
            startLive()
        }

        //随机主题
        EventBus.getInstance().channel(mViewModel?.tagStart_2, VideoRandTopicEntity::class.java)
            .observe(this) {
                // randomOrNull gives null for an empty topic list, so the title is cleared instead
                // of throwing.
                etRoomTitle?.setText(it.topics.randomOrNull() ?: "")
            }
    }

    override fun onClick(view: View) {
        // Repeated fast taps on the same view are dropped.
        if (ClickUtils.isFastClick(view)) return
        when (view.id) {

            //切换摄像头
            R.id.tv_prepare_live_switch_camera -> mCameraVideoManager?.switchFacing()

            //直播开启
            R.id.tv_prepare_start_play -> {
                // The title is trimmed both for the check and when sent; the request needs
                // prepareEntity from the room info event.
                if (checkRoomTitleLength()) {
                    mViewModel?.setRoomExtra(
                        prepareEntity!!.room.rid,
                        etRoomTitle?.text!!.trim().toString(),
                        locationCity,
                        coverImagePath
                    )
                }
            }

            //定位
            R.id.tv_prepare_live_loc -> updateLocation()

            //设置封面
            R.id.iv_room_cover -> selectImage(SELECT_PHOTO_CODE)

            //随机话题
            R.id.tv_random_topic -> mViewModel?.setRoomReady()

            //美颜
            R.id.ivBeauty -> showBoardFragment()
        }
    }

    /**
     * Counts the trimmed title: "  abc " has length 3 and passes, while 11 characters fail with
     * the too-long toast.
     */
    private fun checkRoomTitleLength(): Boolean {
        val len = etRoomTitle?.text!!.trim().length
        if (len == 0) {
            ToastUtils.showShort("标题不能为空")
            return false
        } else if (len !in 1..10) {
            ToastUtils.showShort("标题不能超过10个字")
            return false
        }
        return true
    }

    private fun startLive() {

        // Returns without action if no room info has arrived yet. An empty share image falls back
        // to the current user's head image.
        val nonNullShareEntity = shareEntity ?: return
        nonNullShareEntity.image = if (nonNullShareEntity.image.isNullOrEmpty()) {
            AppGlobalState.getCurrentUser()?.headimage
        } else {
            nonNullShareEntity.image
        }

        // The selected item's position picks the share platform, and sharing reports back on
        // SHARE_CALLBACK, whose observer starts the countdown. With nothing selected, the
        // countdown starts at once.
        shareAdapter.data.indexOfFirst { it.isSelected }.takeIf { it != -1 }?.let {
            ShareUtil.share2(this, shareEntity, Platform.buildPlatformFromInt(it), EventNames.SHARE_CALLBACK)
            return
        }
        functionParentView?.visibility = View.GONE
        countDownTimer.start()
    }

    private fun initShareClickListener() {
        // Selecting an item clears any other selected item first, and tapping the selected item
        // deselects it, so at most one stays selected; the tip text comes from the open or closed
        // tip array at the same position.
        shareAdapter.setOnItemClickListener { adapter, view, position ->

            initPopWindow()

            val list = (adapter.data as List<PrepareShareEntity>)
            if (!list[position].isSelected) {
                list.firstOrNull { it.isSelected }?.isSelected = false
                list[position].isSelected = true
                tvPopWindowTip?.text = RoomUtils.SHARE_OPEN_TIPS[position]
            } else {
                list[position].isSelected = false
                tvPopWindowTip?.text = RoomUtils.SHARE_CLOSED_TIPS[position]
            }

            shareAdapter.notifyDataSetChanged()
            tvPopWindowTip?.apply {
                setTextColor(resources.getColor(R.color.iu_color_text_level_1_dark))
                setBackgroundResource(R.mipmap.ic_prepare_pop_window_tip_gray)
            }
            // Shown under the tapped item, shifted 10 dp to the left.
            popWindowTip?.showAsDropDown(view, -SizeUtils.dp2px(10f), 0)

        }
    }

    private fun initPopWindow() {
        // The popup is created once and reused for later taps.
        if (popWindowTip != null) return;
        val view = LayoutInflater.from(this).inflate(R.layout.pop_window_prepare_room_tip, null)
        tvPopWindowTip = view.findViewById<TextView>(R.id.tvContent)
        popWindowTip = CustomPopWindow.PopupWindowBuilder(this@VideoLivePrepareActivity)
            .setView(view)
            .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setFocusable(false)
            .create()
    }

    private fun initLocation() {
        mLocationClient = LocationClient(applicationContext)
        mLocationClient?.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                // A fix without a city counts as a failure and leaves locationCity unchanged.
                if (location != null && !location.city.isNullOrEmpty()) {
                    locationCity = location.city
                    tvLocation?.text = locationCity
                    tvSetLocationHint?.visibility = View.GONE
                } else {
                    ToastUtils.showShort("定位失败")
                }
            }
        })

        mLocationClient?.run {
            val option = LocationClientOption().apply {
                // Address data is requested because the listener reads the city from each fix.
                setIsNeedAddress(true)
            }
            setLocOption(option)
        }
    }

    /**
     * Toggles location. If a city is set, the host is only offered to clear it. Otherwise the GPS
     * provider must be on and the permission granted before a fix is started.
     */
    private fun updateLocation() {

        //定位已开启先关闭
        if (locationCity.isNotEmpty()) {
            showCloseLocationDialog()
            return
        }

        //定位功能没打开
        if (!isProviderEnabled(Context.LOCATION_SERVICE, LocationManager.GPS_PROVIDER)) {
            showGoSettingStartPermissionsDialog(
                getString(R.string.PLEASE_START_SETTING_LCOCATION_SERVICES),
                Settings.ACTION_LOCATION_SOURCE_SETTINGS
            )
            return
        }

        // Request code 3 is matched in onRequestPermissionsResult, which starts location when the
        // first result is granted.
        if (hasPermissions(AbstractAccessPerActivity.LOCATION_PERMISSION)) {
            startLocation()
        } else {
            requestPermissions(
                3,
                AbstractAccessPerActivity.LOCATION_PERMISSION,
                R.string.tips_access_location_permisson
            )
        }
    }

    private fun showCloseLocationDialog() {

        // Confirming clears locationCity and shows the closed label, so the next setRoomExtra
        // sends an empty city.
        val b = TwoButtonMessageDialog.Builder(this)
            .setTitle(null as CharSequence?)
            .setTipMessage(getString(R.string.VIDEO_PREPARE_CLOSE_LOCATION_TIPS))
            .setCancel(getString(R.string.common_cancel))
            .setAutoDismiss(true)
            .setConfirm(getString(R.string.common_confirm))

        b.setActionListener(object : TwoButtonMessageDialog.DialogActionListener {
            override fun onConfirm(dialog: BaseDialog?) {
                tvLocation?.text = getString(R.string.LOCATION_CLOSED)
                locationCity = ""
                tvSetLocationHint?.visibility = View.VISIBLE
            }

            override fun onCancel(dialog: BaseDialog?) {
                b.dialog?.dismiss()
            }
        })
        b.show()

    }

    private fun upLoadCoverImage(path: String?) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showShort("请选择封面")
            return
        }

        LoadingDialog.show(this, "封面上传中...")
        // The loading dialog is closed on both outcomes. On success, the returned URL becomes
        // coverImagePath.
        QiniuUploader.getInstance().uploadFile(path!!, "room_cover") { isSuccess, code, url ->
            LoadingDialog.dismiss()
            if (isSuccess) {
                coverImagePath = url
                ToastUtils.showShort("已上传，后台审核通过后展示")
                findViewById<TextView>(R.id.tvCoverHint)?.text = getString(R.string.change_cover)
                tvSetCoverHint?.visibility = View.GONE
                // Shows the local file just uploaded rather than the remote URL.
                ImageLoader.getInstance().loadRoundedCorners(
                    this@VideoLivePrepareActivity,
                    path,
                    ivCover,
                    RoundedCornersTransformation.CornerType.TOP,
                    8
                )
            } else {
                ToastUtils.showShort("上传失败")
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation()
            } else {
                ToastUtils.showShort(getString(R.string.PLEASE_SETTING_PER))
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result Intent is ignored for every request code.
        if (data == null) return

        // Checks run in order: a successful crop uploads its output, a crop error shows its
        // message, and a photo-picker result sends the first chosen photo to doCrop, which leads
        // back here with the crop result.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data)
            upLoadCoverImage(resultUri?.path)
        } else if (resultCode == UCrop.RESULT_ERROR) {
            val cropError = UCrop.getError(data)
            ToastUtils.showShort(cropError!!.message)
        } else if (requestCode == SELECT_PHOTO_CODE) {
            val photos = data.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
            val photoPath = photos!![0].uri
            doCrop(photoPath)
        }
    }


    private fun startLocation() {
        // Restarts the client if it is already running so that a new fix is delivered, and starts
        // it otherwise.
        if (mLocationClient?.isStarted!!) {
            mLocationClient?.restart()
        } else {
            mLocationClient?.start()
        }
    }

    override fun onStart() {
        super.onStart()
        // Starts the camera manager again each time the screen returns to the foreground.
        mCameraVideoManager?.start()
    }

    private fun scale() {
        // Shrinks the countdown icon from full size to 30% on both axes over 400 ms, once per
        // visible tick.
        val animator1 = ObjectAnimator.ofFloat(ivLiveCountdown, "scaleX", 1.0f, 0.3f)
        val animator2 = ObjectAnimator.ofFloat(ivLiveCountdown, "scaleY", 1.0f, 0.3f)
        val animSet = AnimatorSet()
        animSet.play(animator1).with(animator2)
        animSet.setDuration(400).start()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back is handled normally only while the start button's own visibility is
                // VISIBLE; otherwise the key is consumed and ignored.
                return if (tvPrepareStartPlay!!.visibility == View.VISIBLE) {
                    super.onKeyDown(keyCode, event)
                } else false;
            }
            else -> super.onKeyDown(keyCode, event);
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(false).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Video is stopped only when the room was not entered; after a finished countdown the room
        // keeps the running camera.
        if (!prepareSuccess) {
            mCameraVideoManager?.stop()
            AgoraServiceManager.getInstance().rtcEngine.disableVideo()
        }
        countDownTimer.cancel()
        mLocationClient?.stop()
    }

    override fun onStop() {
        super.onStop()
        // Beauty and filter choices are saved each time the screen stops, so initUI can restore
        // them next time.
        BeautyDataManager.saveBeautyRecordHistoryData()
        BeautyDataManager.saveFilterRecordHistoryData()
    }


}
