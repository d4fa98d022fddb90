/*
 * Downloads an APK from the URL given in the start intent, shows its progress in a notification,
 * and opens the installer once the file is saved. onStartCommand reads the URL, creates the
 * channel and the first progress notification, then passes a listener to getApkResource. The HTTP
 * callback either hands the response to SaveFileTask, which reports through the listener's
 * onProgress and onFinished, or calls onFinished(null) itself. The three notification fields are
 * assigned in onStartCommand before the request is sent, and every listener callback reuses them,
 * so that order must hold.
 */
package com.ixsatra.iuzb.user.ui.update

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.ToastUtils
import com.ixsatra.iuzb.arch.mvvm.log.Logger
import com.ixsatra.iuzb.common.network.HttpRequester
import com.ixsatra.app.common.utils.FileUtils
import com.ixsatra.iuzb.user.R
import com.ixsatra.iuzb.user.utils.file.SaveFileTask
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DownLoadApkService : Service() {

    private lateinit var notification: Notification
    private var downLoadUrl: String? = null
    private lateinit var notificationManager: NotificationManager
    private lateinit var notificationBuilder: NotificationCompat.Builder

    companion object {
        /**
         * ID of the progress notification. The final success or failure notification replaces it
         * under ID 0.
         */
        private const val NotificationID = 1
        private const val CHANNEL_ID = "channel_01"
        private const val CHANNEL_NAME = "android_download_apk_name"

        private const val NOTIFICAITON_DESCRIPTION = "download_notification"
        private const val TAG = "DownLoadApkService :"
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * If the extra is missing, stopSelf is requested, but the method still posts the initial
     * notification. The download only starts when a URL is present.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        downLoadUrl = intent?.getStringExtra("apk_download_url")
        Logger.logVerbose(TAG, downLoadUrl ?: "don't get download url")
        if (downLoadUrl == null) {
            stopSelf()
        }

        notificationManager = createNotification()
        notificationBuilder = getNotificationBuilder()
        notification = notificationBuilder.build()

        notificationManager.notify(NotificationID, notification)

        downLoadUrl?.let {
            getApkResource(it, object : SaveFileTask.OnDownFileListener {
                // Percent is truncated to whole numbers. For example, 3,500,000 of 10,000,000
                // divides to 0.35 (two decimals, rounded down), times 100 gives 35. 9,999 of
                // 10,000 gives 0.99, so 99, and 100 appears only when current equals total.
                override fun onProgress(current: Int, total: Long) {
                    val bigCurrent = BigDecimal(current)
                    val bigTotal = BigDecimal(total)
                    val percent = bigCurrent.divide(bigTotal, 2, BigDecimal.ROUND_DOWN)
                    val progress = BigDecimal(100).multiply(percent)

                    notificationBuilder.setContentText(
                        getString(
                            R.string.update_download_progress,
                            progress.toInt()
                        ) + "%"
                    )
                    // The maximum of 100 matches the percent scale built above and the initial bar
                    // set in getNotificationBuilder.
                    notificationBuilder.setProgress(100, progress.toInt(), false)
                    notification = notificationBuilder.build()
                    notificationManager.notify(NotificationID, notification)
                }

                // A non-null file means the save succeeded. A null file is the shared failure
                // signal from both error paths in getApkResource.
                override fun onFinished(file: File?) {
                    file?.let {
                        Logger.logVerbose(TAG, "下载成功-----------")
                        ToastUtils.showShort(getString(R.string.update_download_success))
                        notificationBuilder.setContentTitle(getString(R.string.update_download_success))
                        notificationBuilder.setContentText(getString(R.string.update_click_to_install))
                        notificationBuilder.setAutoCancel(true)
                        // The same install intent is built twice: once wrapped here so tapping the
                        // notification opens it, and once started right away below.
                        val pendingIntent = PendingIntent.getActivity(
                            applicationContext,
                            0,
                            ApkInstallHelper.getInstallIntent(applicationContext, file), 0
                        )//安装某个程序
                        notification = notificationBuilder.setContentIntent(pendingIntent).build()
                        // Cancelling the progress ID before posting under ID 0 swaps the progress
                        // bar for a tap-to-install notification. Auto-cancel removes it when
                        // tapped.
                        notificationManager.cancel(NotificationID)
                        notificationManager.notify(0, notification)
                        startActivity(ApkInstallHelper.getInstallIntent(applicationContext, file))
                        stopSelf()
                    } ?: kotlin.run {
                        notificationBuilder.setContentTitle(getString(R.string.update_download_failed))
                        notificationBuilder.setContentText("")
                        notificationBuilder.setAutoCancel(true)
                        notification = notificationBuilder.build()
                        // Same swap as on success, but with a failure title and empty text, and no
                        // installer started.
                        notificationManager.cancel(NotificationID)
                        notificationManager.notify(0, notification)
                        stopSelf()
                    }
                }
            })
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Both failure paths, a network error or a non-success status, show the same toast and report
     * onFinished(null). On success, the response is passed on to SaveFileTask for saving. The
     * non-success path closes the body itself.
     */
    private fun getApkResource(url: String, listener: SaveFileTask.OnDownFileListener) {
        HttpRequester.getInstance()
            .get2(url, object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    Logger.logError("---失败1--", e.message ?: "")
                    ToastUtils.showShort(
                        applicationContext.getString(R.string.app_update_check_failed),

                    )
                    listener.onFinished(null)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        ToastUtils.showShort(getString(R.string.update_download_background))
                        val fileTask = SaveFileTask().apply {
                            setListener(listener)
                        }
                        // The target file comes from FileUtils.getApkPath for this service.
                        // SaveFileTask receives the still-open response to read from.
                        fileTask.execute(
                            File(FileUtils.getApkPath(this@DownLoadApkService)),
                            response
                        )
                    } else {
                        Logger.logError("---失败2--", "${response.code()}")
                        response.body()?.close()
                        ToastUtils.showShort(applicationContext.getString(R.string.app_update_check_failed))
                        listener.onFinished(null)
                    }
                }
            })
    }

    /**
     * Starts at 0% with a determinate bar on the same 0–100 scale that onProgress updates.
     */
    private fun getNotificationBuilder(): NotificationCompat.Builder {
        val notificationBuilder = NotificationCompat
            .Builder(applicationContext, CHANNEL_ID)
            .setContentTitle(getString(R.string.update_downloading))
            .setContentText(getString(R.string.update_download_progress, 0) + "%")
            .setSmallIcon(R.mipmap.bg_splash_icon)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.bg_splash_icon))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setProgress(100, 0, false)
        return notificationBuilder
    }

    /**
     * On API 26 and above, the channel must exist before posting with CHANNEL_ID. Recreating an
     * existing channel ID keeps its current user-visible settings.
     */
    private fun createNotification(): NotificationManager {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        //判断8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
            channel.description = NOTIFICAITON_DESCRIPTION
            // canBypassDnd and canShowBadge only return values, which are discarded. Only the
            // setters change the channel.
            channel.canBypassDnd()
            channel.setBypassDnd(true) //能否绕过，免打扰模式
            channel.canShowBadge() //桌面launcher消息角标
            channel.setShowBadge(false) //桌面launcher消息角标
            // The channel has no sound, lights or vibration, so repeated progress updates stay
            // silent.
            channel.setSound(null, null)
            channel.enableLights(false) //闪光
            channel.lightColor = Color.RED
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
        }
        return notificationManager
    }

}
