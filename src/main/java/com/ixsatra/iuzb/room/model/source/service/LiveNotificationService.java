/*
 * Foreground service that keeps a silent, non-dismissable notification up while the user is in a
 * live room. onCreate takes the room manager, publishes the application context in global state,
 * subscribes to room live events and posts a created event. The first start command builds the
 * notification on a pool thread, loading the room cover image synchronously into two custom
 * layouts. An event of type 400 stops the service. onDestroy cancels the notification, tears down
 * the room manager, clears the global context and unsubscribes.
 */
package com.ixsatra.iuzb.room.model.source.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Observer;

import com.ixsatra.app.common.utils.ThreadPoolManager;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.iuzb.arch.mvvm.event.BaseEvent;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraServiceManager;
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager;
import com.ixsatra.iuzb.room.ui.reciver.LiveNotificationClickReceiver;

import java.util.concurrent.ExecutionException;

public class LiveNotificationService extends Service {
    private static final String TAG = "LiveNotificationService";
    /**
     * The same id is passed to startForeground and to cancel in onDestroy.
     */
    private final int NOTIFICATION = 101;
    private static final String NOTIFICATION_CHANNEL_NAME = "进房通知";
    private NotificationManager notificationManager;
    private RoomLiveManager roomLiveManager;
    private String room_cover;
    /**
     * Ensures the channel is created only once per service instance.
     */
    boolean isCreateChannel = false;
    /**
     * Makes only the first start command show the notification; reset in onDestroy.
     */
    boolean isServiceStart = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logError(TAG, "---------------service onCreate---------------");
        if (roomLiveManager == null) {
            roomLiveManager = RoomLiveManager.getInstance();
        }
        AppGlobalState.applicationContext = getApplicationContext();
        Logger.logVerbose("regine2",AgoraServiceManager.getInstance().getRtcEngine().hashCode()+"");
        // observeForever has no lifecycle owner, so the unsubscribe in onDestroy is the only thing
        // that removes this observer.
        EventBus.getInstance().subscribe(EventKeys.ROOM_LIVE_EVENT, BaseEvent.class).observeForever(observer);
        EventBus.getInstance().post(EventKeys.LIVE_SERVICE_CREATED, true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A later start command replaces the cover, but the notification is not rebuilt
            // because isServiceStart is already true.
            room_cover = intent.getStringExtra("room_cover");
        }

        if (!isServiceStart) {
            showNotification();
            isServiceStart = true;
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void showNotification() {
        Logger.logError(TAG, "---------------showNotification---------------");
        // Built on a pool thread because getBigContentView blocks on the cover image download
        // through get().
        ThreadPoolManager.getInstance().execute(() -> startForeground(NOTIFICATION, buildNotification()));
    }

    private Notification buildNotification() {
        Logger.logError(TAG, "---------------buildNotification---------------");
        NotificationCompat.Builder builder;

        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }


        // One channel id is shared by the channel created once and every builder on Android O and
        // later.
        String CHANNEL_ONE_ID = "foreground";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                // Lowered to low importance before createNotificationChannel, so the channel is
                // registered with low importance despite the constructor's default.
                notificationChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableLights(true);
                notificationChannel.setDescription(NOTIFICATION_CHANNEL_NAME);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                //设置静音
                notificationChannel.setSound(null, null);
                isCreateChannel = true;
            }

            builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ONE_ID);
        } else {
            // Before Android O no channel exists, so the builder is created without one.
            builder = new NotificationCompat.Builder(getApplicationContext());
        }

        // A failure while setting content is only logged; the notification is still built from
        // whatever was set before the exception.
        try {
            builder.setSmallIcon(R.mipmap.bg_splash_icon)
                    .setContentTitle("“示例应用”房间中")
                    .setContentText("点击按钮即可返回房间")
                    .setOnlyAlertOnce(true)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(createAppDetailsIntent())
                    .setCustomContentView(getBigContentView(0))
                    .setCustomBigContentView(getBigContentView(1));
        } catch (Exception e) {
            Logger.logError(TAG, "buildNotification error: " + e);
        }

        Notification notification = builder.build();
        //设置通知不可清除
        notification.flags |= Notification.FLAG_NO_CLEAR;
        //设置通知为静音
        notification.sound = null;
        notification.vibrate = null;
        return notification;

    }


    private PendingIntent createAppDetailsIntent() {
        Intent intent = new Intent(LiveNotificationService.this, LiveNotificationClickReceiver.class);
        // A tap sends a broadcast to LiveNotificationClickReceiver; FLAG_CANCEL_CURRENT replaces
        // any earlier pending intent with request code 0.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding returns null.
        return null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logError("leaveChannel", "onDestroy = " + System.currentTimeMillis());
        Logger.logError(TAG, "service destroy");
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION);
        }

        if (roomLiveManager != null) {
            roomLiveManager.destroyManager();
            roomLiveManager = null;
        }

        isServiceStart = false;

        // Pairs with the assignment in onCreate.
        AppGlobalState.applicationContext = null;

        EventBus.getInstance().unsubscribe(EventKeys.ROOM_LIVE_EVENT, BaseEvent.class, observer);
    }

    /**
     * Field initializers run during construction, so the observer exists before onCreate
     * subscribes it and is the same instance onDestroy unsubscribes.
     */
    private final Observer<BaseEvent> observer = event -> {
        if (event.eventType == 400) {//收到400事件时停止服务
            Logger.logError("RoomLiveManager", "--stopService ----");
            stopSelf();
        }
    };


    /**
     * Type 0 builds the collapsed view, hiding the text and large icon and showing the small icon;
     * any other type does the opposite. Both image views get the same bitmap, so only visibility
     * differs. get() blocks until the cover loads; on failure the views keep their layout
     * defaults, and an interrupt restores the thread's interrupt flag.
     */
    private RemoteViews getBigContentView(int type) {
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.live_room_notification);

        try {
            Bitmap resource = ImageLoader.getInstance().buildCroppedRequest(AppGlobalState.applicationContext, room_cover).get();
            if (type == 0) {//设置小的
                contentView.setViewVisibility(R.id.tv_content, View.GONE);
                contentView.setViewVisibility(R.id.big_icon, View.GONE);
                contentView.setViewVisibility(R.id.big_icon_s, View.VISIBLE);
            } else {//设置大的
                contentView.setViewVisibility(R.id.tv_content, View.VISIBLE);
                contentView.setViewVisibility(R.id.big_icon, View.VISIBLE);
                contentView.setViewVisibility(R.id.big_icon_s, View.GONE);
            }
            contentView.setImageViewBitmap(R.id.big_icon, resource);
            contentView.setImageViewBitmap(R.id.big_icon_s, resource);
        } catch (ExecutionException e) {
            Logger.logError(TAG, "cover load error: " + e);
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Logger.logError(TAG, "cover load interrupted: " + e);
            e.printStackTrace();
        }
        return contentView;
    }

    /**
     * Output is a square of side width * scale. A circle is drawn first; SRC_IN then keeps source
     * pixels only inside it. The source is drawn unscaled at the origin. Example: a 200-pixel-wide
     * bitmap with scale 0.5 gives a 100x100 output with a radius-50 circle showing only its
     * top-left 100x100 region.
     */
    public Bitmap circleBitmap(Bitmap bitmap, float scale) {
        Log.e("圆形bitmap", "" + scale);
        int width = (int) (bitmap.getWidth() * scale);
        Log.e("圆形bitmap", "" + scale);
        Bitmap outputBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        //创建一个不属于原bitmap的bitmap
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        //对边进行抗锯齿处理，让边角更加平滑
        paint.setAntiAlias(true);
        //绘制出圆形
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);
        //SRC_IN指取两图层交集部分，只显示上层图像
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //绘制原图
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return outputBitmap;
    }
}
