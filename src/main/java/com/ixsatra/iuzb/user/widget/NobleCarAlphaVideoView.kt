/*
 * Wraps an alpha-channel video player in a FrameLayout and plays a file from the car video
 * directory on a loop. A caller runs initPlayerController first, then attachView and
 * startVideoGift. Every other call goes through the nullable controller and does nothing until
 * then. When playback ends, the end callback restarts the stored fileName while it is non-empty,
 * so releasePlayerController and resetPlayer clear it to break the loop.
 */
package com.ixsatra.iuzb.user.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.controller.IPlayerController
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.ixsatra.app.common.utils.FileUtils
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.room.player.AlphaMediaPlayer
import java.io.File

class NobleCarAlphaVideoView : FrameLayout {
    /**
     * Computed once at construction from the View's context, which the superclass constructor has
     * already set. It always ends with a path separator, so a bare file name can be appended.
     */
    private val resPath = FileUtils.getCarVideoDir(context!!).getAbsolutePath() + File.separator

    /**
     * Empty means the end callback replays nothing.
     */
    var fileName = ""
    private var playerController: IPlayerController? = null
    private val playerAction = object : IPlayerAction {
        override fun onVideoSizeChanged(width: Int, height: Int, scaleType: ScaleType) {}
        override fun startAction() {
            Logger.logError(TAG, "call startAction()")
        }

        override fun endAction() {
            Logger.logError(TAG, "call endAction")
            if (fileName.isNotEmpty()) {
                //播放完成后，重新播放当前视频
                startVideoGift(fileName)
            }
        }
    }
    private val monitor: IMonitor = object : IMonitor {
        override fun monitor(state: Boolean, playType: String, what: Int, extra: Int, errorInfo: String) {}
    }

    private val videoContainer: RelativeLayout

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(getResourceLayout(), this)
        // The player's view is attached into this container, not directly into this FrameLayout.
        videoContainer = findViewById(R.id.video_view)
    }

    private fun getResourceLayout(): Int {
        return R.layout.alpha_video_view
    }

    fun initPlayerController(context: Context, lifecycleOwner: LifecycleOwner) {
        val alphaVideoViewModel: com.ss.ugc.android.alpha_player.model.Configuration =
            com.ss.ugc.android.alpha_player.model.Configuration(context, lifecycleOwner)
        // Renders through a GL texture view, and the factory receives an AlphaMediaPlayer instance
        // as its media player.
        alphaVideoViewModel.alphaVideoViewType = AlphaVideoViewType.GL_TEXTURE_VIEW
        //创建播放器，设置MediaPlayer的继承类
        playerController = PlayerController.get(
            alphaVideoViewModel,
            AlphaMediaPlayer(context) as com.ss.ugc.android.alpha_player.player.IMediaPlayer
        ) as IPlayerController?
        if (playerController != null) {
            playerController!!.setPlayerAction(playerAction)
            playerController!!.setMonitor(this.monitor)
        }
    }

    private fun startDataSource(dataSource: DataSource) {
        if (!dataSource.isValid()) {
            Logger.logError(TAG, "startDataSource: dataSource is invalid.")
        }
        Logger.logError(TAG, "开始播放")
        playerController?.start(dataSource)
    }


    /**
     * 播放礼物视频特效
     */
    fun startVideoGift(fileName: String) {
        if (TextUtils.isEmpty(resPath)) {
            return
        }
        // Stored before starting so the end callback can restart the same file.
        this.fileName = fileName
        Logger.logError("---path--", resPath)
        // The same file name serves both the portrait and landscape paths, so orientation does not
        // change what plays.
        startDataSource(
            DataSource()
                .setBaseDir(resPath).setPortraitPath(fileName, 8).setLandscapePath(fileName, 8)
        )
    }

    fun attachView() {
        playerController?.attachAlphaView(videoContainer)
    }

    fun detachView() {
        playerController?.detachAlphaView(videoContainer)
    }


    fun releasePlayerController() {
        fileName = ""
        // fileName is cleared first, so an end callback after this point does not restart
        // playback. The controller then stops, detaches from the container and releases, in that
        // order.
        playerController?.apply {
            stop()
            detachAlphaView(videoContainer)
            release()
        }

    }

    fun stopPlayer() {
        // Keeps fileName, unlike resetPlayer and releasePlayerController.
        playerController?.stop()
    }

    fun resetPlayer() {
        fileName = ""
        playerController?.reset()
    }

    companion object {
        const val TAG = "AlphaVideoView"
    }
}
