/*
 * Plays a gift's animation video with transparency through the alpha_player library, inside a
 * container inflated from a layout. A caller sets up the player with initPlayerController, shows
 * it with attachView, then calls startVideoEffect for each gift, and frees it with
 * releasePlayerController. startVideoEffect looks for the file named after the gift id in the gift
 * video directory. If that file is missing or too small, it asks CcRouter to reload the resource
 * instead of playing. All player calls go through the nullable mPlayerController, so any call made
 * before initialization does nothing.
 */
package com.ixsatra.iuzb.room.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.controller.IPlayerController
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ixsatra.app.common.utils.FileUtils
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.player.AlphaMediaPlayer
import com.ixsatra.room.pb.GiftSend
import java.io.File

class GiftVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Directory that holds the gift videos, read once during construction.
     */
    private val videoPath: String

    /**
     * Stays null until initPlayerController runs.
     */
    private var mPlayerController: IPlayerController? = null

    private lateinit var mVideoContainer: RelativeLayout

    companion object {

        const val TAG = "GiftVideoView"
    }

    init {

        LayoutInflater.from(context).inflate(getResourceLayout(),this)
        // The player's video view is attached to this container and detached from it.
        mVideoContainer = findViewById<RelativeLayout>(R.id.video_view)!!

        videoPath = FileUtils.getGiftVideoPath(context)

        Log.e(TAG, "VIDEO=$videoPath")
    }

    private fun getResourceLayout(): Int {
        return R.layout.alpha_video_view
    }

    fun startVideoEffect(baseMsgBodyEntity: GiftSend) {

        val giftID = baseMsgBodyEntity.gift.gid

        // A gift id of 0 counts as no gift, so nothing is played or reloaded.
        if (giftID == 0L) {
            return
        }

        // For gid 1024 this is "<videoPath>/1024.mp4".
        val file = File(videoPath, "$giftID.mp4")

        // A reload request replaces playback for this message, and the gift is not queued to play
        // later.
        if (checkReloadVideoGiftResource(file)) {

            CcRouter.reloadVideoGiftResource(giftID);
            return
        }

        startVideoGift(videoPath, "$giftID")
    }

    /**
     * 检查礼物视频资源
     */
    private fun checkReloadVideoGiftResource(file: File) : Boolean {

        // A file of 8 bytes or fewer counts as unusable, for example an empty placeholder.
        return !file.exists() || file.length() <= 8;
    }

    /**
     * Call this before startVideoEffect. The monitor property is already set during construction,
     * so it is ready here.
     */
    fun initPlayerController(context: Context, owner: LifecycleOwner, playerAction: IPlayerAction) {
        val model = Configuration(context, owner)
        model.alphaVideoViewType = AlphaVideoViewType.GL_TEXTURE_VIEW
        // Renders through a GL texture view, with AlphaMediaPlayer as the decoding player.
        mPlayerController = PlayerController.get(model, AlphaMediaPlayer(context)) as IPlayerController?
        mPlayerController?.setPlayerAction(playerAction)
        mPlayerController?.setMonitor(monitor)
    }

    fun releasePlayerController(){
        // The view is detached before the controller is released.
        mPlayerController?.detachAlphaView(mVideoContainer)
        mPlayerController?.release()
    }

    private fun startVideoGift(filePath: String, fileName: String) {
        // An empty base directory ends the call without playback.
        if (TextUtils.isEmpty(filePath)) {
            return
        }

        Logger.logError("---path--", "$filePath")

        val builder = DataSource()

        // The same file serves both portrait and landscape.
        startDataSource(builder.setBaseDir(filePath)
                .setPortraitPath("$fileName.mp4", 8)
                .setLandscapePath("$fileName.mp4", 8))
    }

    private fun startDataSource(dataSource: DataSource) {
        // An invalid source is only logged, and start is still called with it.
        if (!dataSource.isValid()) {
            Logger.logError(TAG, "startDataSource: dataSource is invalid.")
        }

        Logger.logError(TAG, "开始播放")

        mPlayerController?.start(dataSource)
    }

    fun attachView(){
        mPlayerController?.attachAlphaView(mVideoContainer)
    }

    fun detachView(){
        mPlayerController?.detachAlphaView(mVideoContainer)
    }

    private fun stopPlayer() {
        mPlayerController?.stop()
    }

    /**
     * Ignores every report, including errors.
     */
    private val monitor = object : IMonitor {
        override fun monitor(state: Boolean, playType: String, what: Int, extra: Int, errorInfo: String) {
        }
    }

}
