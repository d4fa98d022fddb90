/*
 * Plays room-entry vehicle effects as alpha videos inside a frame layout and makes sure only one
 * plays at a time. handleEnterMsg filters each entry message, then either starts it at once or
 * adds it to a bounded queue. The player's start and end callbacks set isPlaying, and each
 * finished video pulls the next queued entry until the queue is empty and the player is stopped.
 * initPlayerController must run before any playback, attachView mounts the video container, and
 * releasePlayerController detaches and frees the controller.
 */
package com.ixsatra.iuzb.room.widget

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
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.app.common.utils.FileUtils
import com.ixsatra.iuzb.common.utils.cc.CcRouter
import com.ixsatra.room.pb.EnterRoom
import com.ixsatra.room.R
import com.ixsatra.iuzb.room.player.AlphaMediaPlayer
import java.io.File
import java.util.ArrayDeque

class AlphaVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val videoContainer: RelativeLayout
    private var playerController: IPlayerController? = null
    private var msgQue: ArrayDeque<EnterRoom>? = null
    var effectOpen = true

    private var isPlaying = false // 记录当前是否在播放

    /**
     * These player callbacks move the queue forward: isPlaying becomes true only when the player
     * reports a start, and each finished video triggers the next queued entry, so playback chains
     * without a timer.
     */
    private val playerAction = object : IPlayerAction {
        override fun onVideoSizeChanged(width: Int, height: Int, scaleType: ScaleType) {
            // do nothing
        }

        override fun startAction() {
            Logger.logError("AlphaVideoView", "call startAction()")
            isPlaying = true
        }

        override fun endAction() {
            Logger.logError("AlphaVideoView", "call endAction")
            isPlaying = false
            displayFromMsgQue()
        }
    }

    private val resourceLayout: Int
        get() = R.layout.alpha_video_view

    init {
        val view = LayoutInflater.from(context).inflate(resourceLayout, this)
        videoContainer = view.findViewById(R.id.video_view)
    }

    fun handleEnterMsg(ePb: EnterRoom) {
        // Entries are dropped when effects are switched off, the car id is 0, or the entrant is in
        // stealth (isStealth 1). Of the rest, only those with repeat 1 play, and the queue is
        // created on the first such entry.
        if (effectOpen && ePb.car.toInt() != 0 && ePb.isStealth != 1) {
            if (ePb.repeat == 1) {
                if (msgQue == null) {
                    msgQue = ArrayDeque()
                }
                show(ePb)
            }
        }
    }

    private fun show(room: EnterRoom) {
        if (!effectOpen) {
            return
        }
        // While a video is playing, the entry waits in the queue; show relies on handleEnterMsg
        // having created msgQue first.
        if (!isPlaying) {
            //如果当前队列没在播放，则播放此条消息
            startEnterRoomEffect(room)
        } else {
            // The oldest entry is dropped once more than 30 are waiting, so the queue peaks at 31:
            // at 31 one is removed and the new one is added, which brings it back to 31.
            if (msgQue?.size!! > 30) {
                msgQue?.removeFirst()
            }
            msgQue?.addLast(room)
        }
    }

    private fun startEnterRoomEffect(room: EnterRoom) {
        val car = room.car
        if (car.toInt() == 0) return
        if (TextUtils.isEmpty(car.toString())) return
        val videoPath: String =
            FileUtils.getCarVideoDir(context).absolutePath + File.separator
        // Each car's video is stored in the car video directory as the car id plus .mp4, so car 12
        // maps to 12.mp4.
        val carFileStr = File(videoPath, "$car.mp4")
        // When the file is absent, a reload of that car's resource is requested and this entry is
        // skipped for the next queued one, so a missing file does not stall the queue.
        if (!carFileStr.exists()) {
            CcRouter.reloadCarResource(car, false)
            displayFromMsgQue()
        } else {
            startVideoGift(
                FileUtils.getCarVideoDir(context).absolutePath + File.separator,
                car.toString()
            )
        }
    }

    /**
     * 待播放队列播放下一条
     */
    private fun displayFromMsgQue() {
        // An empty or never-created queue means nothing is left to play, so the player is stopped.
        if (msgQue == null || msgQue!!.isEmpty()) {
            stopPlayer()
            return
        }
        val room = msgQue!!.removeFirst()
        startEnterRoomEffect(room)
    }

    private val monitor = object : IMonitor {
        override fun monitor(
            state: Boolean,
            playType: String,
            what: Int,
            extra: Int,
            errorInfo: String
        ) {
        }
    }

    /**
     * 创建PlayerController
     */
    fun initPlayerController(context: Context, owner: LifecycleOwner) {
        val playerConfig = Configuration(context, owner).apply {
            //设置view type
            alphaVideoViewType = AlphaVideoViewType.GL_TEXTURE_VIEW
        }
        playerController =
            PlayerController.get(playerConfig, AlphaMediaPlayer(context))
        playerController?.setPlayerAction(playerAction)
        playerController?.setMonitor(monitor)

    }

    private fun startVideoGift(file: String, resType: String) {
        if (TextUtils.isEmpty(file)) {
            return
        }
        Logger.logError("---path--", file)
        // The same file serves as both the portrait and the landscape source, so orientation does
        // not change which video plays.
        startDataSource(
            DataSource().setBaseDir(file)
                .setPortraitPath("$resType.mp4", 8)
                .setLandscapePath("$resType.mp4", 8)
        )
    }


    /**
     * Plays gift_one.mp4 from the gift video path, passing the caller's type for both
     * orientations; it returns without playing when that path is empty.
     */
    fun startTestVideoGift(type: Int) {
        if (TextUtils.isEmpty(FileUtils.getGiftVideoPath(context))) {
            return
        }
        startDataSource(
            DataSource().setBaseDir(FileUtils.getGiftVideoPath(context) + File.separator)
                .setPortraitPath("gift_one.mp4", type)
                .setLandscapePath("gift_one.mp4", type)
        )
    }

    /**
     * 开始播放
     */
    private fun startDataSource(dataSource: DataSource) {
        // Invalid sources are logged and dropped; with no controller created yet, the start call
        // does nothing because of the null-safe call.
        if (!dataSource.isValid()) {
            Logger.logError("AlphaVideoView", "startDataSource: dataSource is invalid.")
            return
        }
        Logger.logError("AlphaVideoView", "开始播放")
        playerController?.start(dataSource)
    }

    /**
     * 挂载控件
     */
    fun attachView() {
        playerController?.attachAlphaView(videoContainer)
    }

    /**
     * 解除控件和PlayerController绑定
     */
    fun detachView() {
        playerController?.detachAlphaView(videoContainer)
    }

    fun release() {
    }

    /**
     * 销毁及释放资源
     */
    fun releasePlayerController() {
        Logger.logError("AlphaVideoView", "releaseView")
        playerController?.detachAlphaView(videoContainer)
        playerController?.release()
    }

    /**
     * 停止播放视频
     */
    private fun stopPlayer() {
        playerController?.stop()
    }

    companion object {
        const val TAG = "AlphaVideoView"
    }
}
