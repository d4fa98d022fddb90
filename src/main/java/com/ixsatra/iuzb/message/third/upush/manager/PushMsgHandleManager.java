/*
 * Turns pushes and IM messages into system notifications. showNotification parses a push JSON
 * string into NotificeEntiry and NotificeDetailsEntiry, packs the detail fields into a broadcast
 * to NotificationClickReceiver, and may play the default ringtone. It then posts under a fixed ID
 * picked by msgtype; type 4 also saves the notice, posts an event and refreshes notices through
 * the shared NoticeRepository. showImNotification does the same for a V2TIMMessage, using
 * MsgNotificationClickReceiver and ID 1102. The cancel methods clear those same IDs, and vibrate
 * is a separate helper.
 */
package com.ixsatra.iuzb.message.third.upush.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.ixsatra.iuzb.arch.mvvm.event.EventDispatcher;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.common.utils.preference.AppSettings;
import com.ixsatra.iuzb.common.utils.preference.PreferenceStore;
import com.ixsatra.iuzb.common.utils.preference.SharedPreferencesUtils;
import com.ixsatra.iuzb.common.utils.preference.UserConfig;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.iuzb.message.model.UiEventKeys;
import com.ixsatra.iuzb.message.model.entity.NotificeDetailsEntiry;
import com.ixsatra.iuzb.message.model.entity.NotificeEntiry;
import com.ixsatra.iuzb.message.model.repository.NoticeRepository;
import com.ixsatra.iuzb.message.third.upush.receiver.MsgNotificationClickReceiver;
import com.ixsatra.iuzb.message.third.upush.receiver.NotificationClickReceiver;
import com.ixsatra.iuzb.message.utils.NotificationBuilderFactory;
import com.ixsatra.iuzb.message.utils.NotificationPermissionUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  推送消息的通知处理
 *
 */
public class PushMsgHandleManager {

    private static final String TAG = "PushMsgHandleManager";

    private static final String SHOW_DETAIL_SP_KEY = "sp_show_detail_message";
    private static final int NOTIFY_ID_1001 = 1001;
    /**
     * Each category posts under one fixed ID, so a new notification of that category replaces the
     * one still shown. The cancel methods below rely on these same values.
     */
    private static final int NOTIFY_ID_1101 = 1101;
    private static final int NOTIFY_ID_1102 = 1102;
    private static final int NOTIFY_ID_1103 = 1103;
    private static final int NOTIFY_ID_1104 = 1104;
    private static final int NOTIFY_ID_1105 = 1105;

    public static PushMsgHandleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final PushMsgHandleManager INSTANCE = new PushMsgHandleManager();
    }

    /**
     * Created once with the singleton and shared. Case 4 in showNotification uses it to fetch
     * notices.
     */
    private final NoticeRepository messageStore;

    private PushMsgHandleManager() {
        messageStore = new NoticeRepository();
    }

    public NoticeRepository getMessageStore() {
        return messageStore;
    }

    public void showNotification(Context context, String msg) {

        if(!TextUtils.isEmpty(msg)){
            Logger.logError(TAG, msg);
        }
        // This flag does not decide whether anything is posted here; it is only forwarded as
        // pushAppstatus. showImNotification uses the same key to skip posting.
        boolean isAppstatus = SharedPreferencesUtils.getDefault().getBoolean("SP_Notification_Status");
        boolean isAllowed = NotificationPermissionUtils.isNotificationEnabled(context);
        // Posting needs either system notifications enabled for the app or UserConfig reporting
        // open.
        if (isAllowed || UserConfig.getInstance().isOpen()) {
            NotificeEntiry notificeEntiry = GsonUtils.fromJson(msg,NotificeEntiry.class);
            NotificeDetailsEntiry detailsEntiry =  GsonUtils.fromJson(notificeEntiry.getBody().getCustom(),NotificeDetailsEntiry.class);
            // The body's custom field is itself a JSON string. When it parses to null, the details
            // are rebuilt from the body's plain title and text, and every other field stays as a
            // new NotificeDetailsEntiry has it.
            if (detailsEntiry == null){
                detailsEntiry = new NotificeDetailsEntiry();
                detailsEntiry.setText(notificeEntiry.getBody().getText());
                detailsEntiry.setTitle(notificeEntiry.getBody().getTitle());
            }

            if (detailsEntiry != null){
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Intent clickIntent = new Intent(context, NotificationClickReceiver.class);
                clickIntent.putExtra("pushAppstatus", isAppstatus);
                clickIntent.putExtra("url", detailsEntiry.getUrl());
                clickIntent.putExtra("linkContent", detailsEntiry.getLinkContent());
                clickIntent.putExtra("imgUrl", detailsEntiry.getImgUrl());
                int msgType = detailsEntiry.getMsgtype();
                clickIntent.putExtra("msgtype", msgType);
                clickIntent.putExtra("nickname", detailsEntiry.getNickname());
                clickIntent.putExtra("phonehallposter", detailsEntiry.getPhonehallposter());
                clickIntent.putExtra("rid", detailsEntiry.getRid());
                clickIntent.putExtra("title", detailsEntiry.getTitle());
                clickIntent.putExtra("message", msg);
                clickIntent.setAction("notification_clicked");
                // A fresh request code keeps each PendingIntent distinct. With a shared code,
                // FLAG_UPDATE_CURRENT would overwrite the extras of an earlier notification still
                // on screen.
                int notifyId = generateNotifyId();
                PendingIntent contentIntent = PendingIntent.getBroadcast(context, notifyId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = NotificationBuilderFactory.createBuilder(context, manager)
                        .setTicker(notificeEntiry.getBody().getTicker())
                        .setSmallIcon(R.mipmap.bg_splash_icon)
                        .setContentTitle(detailsEntiry.getTitle())
                        .setContentText(detailsEntiry.getText())
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent)
                        .setPriority(Notification.PRIORITY_MAX)
                        .build();
                boolean playSound = notificeEntiry.getBody().getPlay_sound();
                // The ringtone is played by hand only when the push asks for sound and system
                // notifications are enabled. In every other case, including posting only because
                // UserConfig is open, the notification's own sound is cleared.
                if (playSound && isAllowed) {
                    Uri systemDefaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone ringtone = RingtoneManager.getRingtone(context, systemDefaultRingtoneUri);
                    ringtone.play();
                } else {
                    notification.sound = null;
                }

                if (manager != null) {

                    // msgtype 0, 1, 3 and any unknown value share ID 1104, because default falls
                    // into case 0. Type 2 uses 1103, type 4 uses 1101 and type 5 uses 1105.
                    // Example: two type-2 pushes in a row leave one notification, the second.
                    switch (msgType) {
                        default:
                        case 0:
                            manager.notify(NOTIFY_ID_1104, notification);
                            break;
                        case 1:
                            manager.notify(NOTIFY_ID_1104, notification);
                            break;
                        case 2:
                            manager.notify(NOTIFY_ID_1103, notification);
                            break;
                        case 3:
                            manager.notify(NOTIFY_ID_1104, notification);
                            break;
                        case 4:
                            // For a notice (type 4), the details are saved as JSON as the last
                            // notice and posted as PUSH_NOTICE_MESSAGE, then notices are refreshed
                            // before the notification is shown.
                            AppSettings.getInstance().setLastNotice(new Gson().toJson(detailsEntiry));
                            EventDispatcher.getInstance().post(EventNames.PUSH_NOTICE_MESSAGE, detailsEntiry);
                            PushMsgHandleManager.getInstance().getMessageStore().fetchNotice(1, UiEventKeys.NOTICE);
                            manager.notify(NOTIFY_ID_1101, notification);
                            break;
                        case 5:
                            manager.notify(NOTIFY_ID_1105, notification);
                            break;
                    }
                }
            }
        }
    }

    /**
     * 生成NotifyId
     */
    public int generateNotifyId() {
        // Milliseconds modulo 1,000,000 give 0 to 999999; for example, 12345678 ms gives 345678.
        // Values repeat every 1,000 seconds, and two calls in the same millisecond return the same
        // code.
        return (int) (System.currentTimeMillis() % 1000000);
    }

    /**
     * 触发震动
     */
    public void vibrate(Context context) {
        // Vibration is on unless the sp_en_able_msg_vibrator preference is stored as false.
        boolean enable = PreferenceStore.getBoolean("sp_en_able_msg_vibrator", true);
        if (!enable) {
            return;
        }

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // Pattern: wait 50 ms, vibrate 200 ms, pause 50 ms, vibrate 200 ms. Repeat index -1 plays
        // it once.
        long[] pattern = new long[]{50L, 200L, 50L, 200L};
        vibrator.vibrate(pattern, -1,
                new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build());
    }

    public void showImNotification(Context context, V2TIMMessage timMessage) {
        // Skips null messages, any message while SP_Notification_Status is true, and messages with
        // no user ID. Unlike showNotification, it does not check notification permission and plays
        // no sound. It always posts under 1102, so a newer IM message replaces the previous one.
        if (timMessage == null) {
            return;
        }
        if (SharedPreferencesUtils.getDefault().getBoolean("SP_Notification_Status")){
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String fromName = timMessage.getNickName();
        int msgType = timMessage.getElemType();
        // Only image messages get "[图片]"; text, sound, custom and every other type keep this
        // generic line, so message text is never shown.
        String content = "您有一条新消息";
        switch (msgType){
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                content = "[图片]";
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                break;
            default:
                break;
        }

        String id =  timMessage.getUserID();
        if(TextUtils.isEmpty(id)){
            return;
        }
        // The click broadcast carries the sender's user ID and nickname, plus msgType when the
        // custom payload parses.
        Intent clickIntent = new Intent(context, MsgNotificationClickReceiver.class);
        clickIntent.putExtra("id", id);
        clickIntent.putExtra("nickname", timMessage.getNickName());
       // The "biz" key must be present, or the JSONException skips the msgType extra. A "type"
       // that is not an integer also skips the msgType extra.
       if(timMessage.getCustomElem() != null) {
           try {
               // The bytes are decoded with the platform default charset. For example,
               // {"biz":"x","type":"3"} adds msgType 3, while a type of 3.0 gives "3.0", which
               // throws NumberFormatException and adds nothing.
               String jsonString = new String(timMessage.getCustomElem().getData());
               JSONObject jsonObject = new JSONObject(jsonString);
               jsonObject.get("biz").toString();
               int type = Integer.parseInt(jsonObject.get("type").toString());
               clickIntent.putExtra("msgType", type);
           } catch (JSONException | NumberFormatException e) {
               e.printStackTrace();
           }
       }
        int notifyId = generateNotifyId();
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, notifyId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = NotificationBuilderFactory.createBuilder(context, manager)
                .setSmallIcon(R.mipmap.bg_splash_icon)
                .setContentTitle(fromName)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .build();

        if (manager != null) {
            manager.notify(NOTIFY_ID_1102, notification);
        }
    }

    private int parseNotifyId(String id){
        return Integer.parseInt(id);
    }

    /**
     * Removes only the IM notification that showImNotification posts under 1102.
     */
    public void cancelImNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null){
            manager.cancel(NOTIFY_ID_1102);
        }
    }

    /**
     * 清空全部系统通知
     * @param context
     */
    public void cancelAllNotifications(Context context){
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * Clears the msgtype 2 notification.
     */
    public void cancelNotificationId1103(Context context){
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFY_ID_1103);
        }
    }

    /**
     * Clears the notice (type 4) and type 5 notifications; types 0, 1, 3 and unknown types under
     * 1104 are left.
     */
    public void cancelNotificationIds1101And1105(Context context){
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFY_ID_1101);
            manager.cancel(NOTIFY_ID_1105);
        }
    }

}
