/*
 * Base activity for video live screens that requires camera, audio and storage permissions, and
 * only once they are granted looks up the effect board container and calls the subclass's initUI.
 * It hosts the beauty fragment in that container and receives its callbacks, which write into one
 * lazily created VideoLiveConfig that updateEffectsByParam then pushes into the preprocessor. An
 * event bus flag animates the board height between two fixed sizes. It also sets up the shared
 * camera capture once, and offers helpers to pick a single image and crop it.
 */
package com.ixsatra.iuzb.room.ui.videolive

import android.Manifest
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.huantansheng.easyphotos.EasyPhotos
import com.ixsatra.iuzb.arch.mvvm.event.EventBus
import com.ixsatra.iuzb.common.base.AbstractAccessPerActivity
import com.ixsatra.iuzb.common.base.AppGlobalState
import com.ixsatra.app.room.util.EventKeys
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraHelper
import com.ixsatra.iuzb.videocapture.video.video.camera.VideoCapture
import com.ixsatra.iuzb.common.image.ImageEngineProvider
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.iuzb.common.widget.photopicker.PhotoFileUtils
import com.ixsatra.iuzb.room.ui.RoomViewModel
import com.ixsatra.iuzb.room.ui.roommanager.RoomManagementFragment
import com.ixsatra.iuzb.room.ui.videolive.framework.ComposerNode
import com.ixsatra.iuzb.room.ui.videolive.framework.FilterItem
import com.ixsatra.iuzb.room.ui.videolive.framework.PreprocessorByteDance
import com.ixsatra.iuzb.room.ui.videolive.framework.VideoLiveConfig
import com.ixsatra.iuzb.room.ui.videolive.utils.BeautyDataManager
import com.ixsatra.iuzb.room.ui.videolive.utils.EffectUtils
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraServiceManager
import com.ixsatra.room.R
import com.yalantis.ucrop.UCrop
import java.io.File

abstract class VideoLiveBaseActivity<V : RoomViewModel> : AbstractAccessPerActivity<V>(),
    BeautyDialogFragment.IBeautyDialogCallback {
    /**
     * Every use goes through ?., so effect updates do nothing while this is null.
     */
    protected var preprocessor: PreprocessorByteDance? = null
    @JvmField
    protected var mPermissionGranted: Boolean = false
    private var effectFragment: BeautyDialogFragment? = null
    private var isEnableBeauty = false
    /**
     * Board target heights, converted to pixels once at construction: 220dp when shrunk and 260dp
     * when expanded.
     */
    private val effectDialogLowHeight = SizeUtils.dp2px(220f)
    private val effectDialogHighHeight = SizeUtils.dp2px(260f)
    /**
     * Stays null until permissions are granted, because it is only looked up in
     * onPermissionResult.
     */
    private var effectGroup: ViewGroup? = null

    // 摄像头管理器
    protected var mCameraVideoManager: CameraHelper? = null


    protected abstract fun initUI()
    override fun getPermissionList(): Array<String> {
        return arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * The board container is looked up before initUI, so subclass setup and later height
     * animations can find it.
     */
    override fun onPermissionResult() {
        mPermissionGranted = true
        effectGroup = findViewById(R.id.fl_effect_board)
        initUI()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        CcRouter.cancelStartLiveNotification()
        CcRouter.closePlayAudio()
    }

    override fun getAccessPermissionTips(): Int {
        return R.string.tips_access_camera_permission
    }

    override fun isMustPer(): Boolean {
        return true
    }

    override fun keepScreenOn() = true
    /**
     * The observer is bound to this activity's lifecycle; true shrinks the board and false expands
     * it.
     */
    override fun addObserver() {
        super.addObserver()
        EventBus.getInstance().getEvent(EventKeys.EFFECT_BOARD_HEIGHT_CHANGE, Boolean::class.java).observe(this) {
            startHeightAnim(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The animation always starts from the opposite target, not the current height. For example,
     * shrink = true at 260dp runs 260dp to 220dp over 600 ms, and shrink = true at 220dp starts no
     * animation. A board caught mid-way at 240dp jumps back to 260dp and then shrinks.
     */
    private fun startHeightAnim(shrink: Boolean) {
        val layout = effectGroup?.layoutParams
        layout?.width = ViewGroup.LayoutParams.MATCH_PARENT
        val anim = if (shrink) {
            if (layout!!.height != effectDialogLowHeight) {
                ValueAnimator.ofInt(effectDialogHighHeight, effectDialogLowHeight)
            } else {
                null
            }
        } else {
            if (layout!!.height != effectDialogHighHeight) {
                ValueAnimator.ofInt(effectDialogLowHeight, effectDialogHighHeight)
            } else {
                null
            }
        } ?: return
        anim.apply {
            duration = 600
            addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val int = animation.animatedValue as Int
                layout!!.height = int
                // Reassigning layoutParams on each frame makes the container lay out again at the
                // new height.
                effectGroup?.layoutParams = layout
            })
            start()
        }
    }


    /**
     * Only disabling acts here: the composer nodes are cleared and the effects are reapplied,
     * while the filter setting is left as it was.
     */
    override fun enableEffect(isEnable: Boolean) {
        if (!isEnable) {
            externParam.composerNodes = arrayOf()
            updateEffectsByParam()
        }
    }


    /**
     * Replaces the whole node set rather than merging it, then reapplies the effects.
     */
    override fun updateComposeNodes(composerNodeSet: Set<ComposerNode>) {
        externParam.composerNodes = composerNodeSet.toTypedArray()
        updateEffectsByParam()
    }

    override fun updateFilter(filterItem: FilterItem) {
        externParam.filterItem = filterItem
        updateEffectsByParam()
    }

    /**
     * The three beauty callbacks all write into this single config, so the last value set for
     * nodes or filter is the one applied.
     */
    protected val externParam by lazy { VideoLiveConfig() }

    /**
     * The two blocks run independently. Nodes are pushed only when nodeNames is non-null, with
     * each composer node enabled in turn. The filter path comes from EffectUtils using the item's
     * key, and then its value is applied.
     */
    protected fun updateEffectsByParam() {
        if (externParam.nodeNames != null) {
            preprocessor?.setNodeNames(externParam.nodeNames)
            for (composerNode in externParam.composerNodes) {
                preprocessor?.setComposerNode(composerNode, true)
            }
        }

        if (externParam.filterItem != null) {
            preprocessor?.setFilterPath(EffectUtils.getEffectPath(this, externParam.filterItem.key))
            preprocessor?.setFilterValue(externParam.filterItem.value)
        }
    }

    /**
     * 初始化相机
     */
    protected open fun initCamera() {
        // The capture comes from the AgoraServiceManager singleton. If it already exists the
        // method returns early, so the listener and the capture settings below are applied only
        // when the camera is first created.
        mCameraVideoManager = AgoraServiceManager.getInstance().cameraCapture
        if (mCameraVideoManager != null) {
            return
        }
        AgoraServiceManager.getInstance().initCamera(this)
        mCameraVideoManager = AgoraServiceManager.getInstance().cameraCapture

        mCameraVideoManager?.setCaptureListener(object : VideoCapture.CaptureCallback {
            override fun onCaptureStart() {
            }

            // On a capture error the camera is stopped and a short toast is shown.
            override fun onCaptureError(errorCode: Int, message: String?) {
                mCameraVideoManager?.stop()
                ToastUtils.showShort("摄像头以关闭")
            }

            override fun onCaptureSizeChanged(width: Int, height: Int) {

            }

        })

        // Capture is configured as 1280x720 at 24 fps, with rotation and orientation set to 0.
        mCameraVideoManager?.apply {
            setSize(1280, 720)
            setFps(24)
            setRotation(0)
            setOrientation(0)
        }
    }

    /**
     * The fragment is created once and then reused. The "beauty" tag decides whether it is added
     * or only shown, and commitNow applies the change at once.
     */
    protected fun showBoardFragment() {
        if (effectFragment == null) {
            effectFragment = BeautyDialogFragment()
            effectFragment?.setIBeautyDialogCallback(this)
        }
        val fragmentTransaction: FragmentTransaction =
            supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.board_enter, R.anim.board_exit)
        val dialogFragment = supportFragmentManager.findFragmentByTag("beauty")
        if (dialogFragment == null) {
            fragmentTransaction.add(R.id.fl_effect_board, effectFragment!!, "beauty")
                .show(effectFragment!!).commitNow()
        } else {
            fragmentTransaction.show(dialogFragment).commitNow()
        }
    }

    /**
     * Returns false when the fragment was never created or is not visible. Otherwise it hides the
     * ll_beatuy view, saves the beauty and filter history, hides the fragment and returns true.
     */
    protected fun hideBoardFragment(): Boolean {
        if (effectFragment == null) {
            return false
        }
        if (effectFragment?.isVisible == false) {
            return false
        }
        findViewById<View>(R.id.ll_beatuy)?.visibility = View.GONE

        BeautyDataManager.saveBeautyRecordHistoryData()
        BeautyDataManager.saveFilterRecordHistoryData()

        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.setCustomAnimations(R.anim.board_enter, R.anim.board_exit)
        beginTransaction.hide(effectFragment!!).commitNow()
        return true
    }

    /**
     * The output goes to a newly named jpg under filesDirPath/crop_images. The crop is locked to a
     * 1.4:1 aspect ratio, with free-style cropping off and the bottom controls hidden.
     */
    protected fun doCrop(uri: Uri) {
        val fileName = PhotoFileUtils.createFileName("jpg")
        val outputFile =
            PhotoFileUtils.createFile("${RoomManagementFragment.filesDirPath}/crop_images${File.separator}$fileName")
        val destinationUri = Uri.fromFile(outputFile)

        val options: UCrop.Options = UCrop.Options()
        options.setHideBottomControls(true)
        options.setToolbarColor(ActivityCompat.getColor(this, com.ixsatra.iuzb.common.R.color.color_181818))
        options.setStatusBarColor(ActivityCompat.getColor(this, com.ixsatra.iuzb.common.R.color.color_181818))
        options.setFreeStyleCropEnabled(false)
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, com.ixsatra.iuzb.common.R.color.white))
        //返回Icon设置
        options.setToolbarCancelDrawable(com.ixsatra.iuzb.common.R.mipmap.commom_picker_back)
        //参数1:原图的URI。
        //参数2:裁剪后的图片将保存在Uri。
        UCrop.of(uri, destinationUri)
            .withAspectRatio(1.4f, 1.0f)
            .withOptions(options)
            .start(this as AppCompatActivity?)
        if (outputFile.exists()) {
            outputFile.delete()
        }
    }


    // 打开图片选择界面
    protected fun selectImage(code: Int) {
        // Opens the album with a selection count of 1 and the puzzle and clean menus turned off.
        // The result is delivered under the given request code.
        EasyPhotos.createAlbum(
            this@VideoLiveBaseActivity,
            true,
            false,
            ImageEngineProvider.instance
        )
            .setFileProviderAuthority(AppGlobalState.fileProviderAuthority)
            .setCount(1)
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .start(code)
    }


}
