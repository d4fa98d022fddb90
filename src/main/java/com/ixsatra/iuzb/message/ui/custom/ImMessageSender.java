/*
 * Wraps Tencent IM V2TIM calls that send one-to-one text or custom messages and group text or
 * custom messages. It also builds JSON strings that wrap a body in a CustomMsgEntity with a type
 * code. One-to-one sends report the result through toasts and EventBus posts. Group sends mostly
 * log through Logger.
 */
package com.ixsatra.iuzb.message.ui.custom;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.model.entity.custom.BaseCustomMsgBodyEntity;
import com.ixsatra.iuzb.common.model.entity.custom.CustomMsgEntity;
import com.ixsatra.iuzb.common.model.entity.custom.LikeMsgEntity;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.JsonUtils;

public class ImMessageSender {

    /**
     * Tag used for the Logger lines written by the group send methods.
     */
    private static final String TAG = "TxImUikitHelper";
    public static final int CMD_100000 = 100000;
    public static final int CMD_100001 = 100001;
    public static final int CMD_100002 = 100002;
    public static final int CODE_NEGATIVE_501 = -501;
    public static final int CMD_100003 = 100003;
    public static final int CMD_100004 = 100004;

    /**
     * Type codes written into CustomMsgEntity by the encoders: encodeBodyType4, encodeBodyType5
     * and encodeBodyType10 use 4, 5 and 10.
     */
    public static final int TYPE_BODY_4 = 4;
    public static final int TYPE_BODY_5 = 5;
    public static final int TYPE_BODY_6 = 6;
    public static final int TYPE_BODY_7 = 7;
    public static final int TYPE_BODY_8 = 8;
    public static final int TYPE_BODY_9 = 9;
    public static final int TYPE_BODY_10 = 10;

    /**
     * Sends content unchanged, via passThrough, as custom message bytes from String.getBytes() in
     * the platform default charset. The uid becomes its decimal string, so 12345 is sent to
     * receiver "12345". Both outcomes show a toast.
     */
    public static void sendCustomToUser(long toUid, String content) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(passThrough(content, 1).getBytes());
        // The arguments are the receiver, a null group ID, priority 0, onlineUserOnly false and no
        // offline push info.
        V2TIMManager.getMessageManager().sendMessage(message, toUid + "", null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort("发送失败");
            }

            @Override
            public void onSuccess(V2TIMMessage msg) {
                ToastUtils.showShort("发送成功");
            }
        });
    }

    /**
     * Unlike sendCustomToUser, the content is wrapped as LikeMsgEntity JSON with type 1. A success
     * also posts chatEvent2 with true after the toast.
     */
    public static void sendCustomToUserAndNotify(long toUid, String content) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(buildLikeMessageJson(content, 1).getBytes());
        V2TIMManager.getMessageManager().sendMessage(message, toUid + "", null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort("发送失败");
            }

            @Override
            public void onSuccess(V2TIMMessage msg) {
                ToastUtils.showShort("发送成功");
                EventBus.getInstance().post(EventNames.chatEvent2, true);
            }
        });
    }

    /**
     * Sends plain text. A success shows no toast and only posts chatEvent3 with true; a failure
     * shows the failure toast.
     */
    public static void sendTextToFixedUser(long uid, String content) {

        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(content);
        V2TIMManager.getMessageManager().sendMessage(message, uid + "", null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort("发送失败");
            }

            @Override
            public void onSuccess(V2TIMMessage msg) {
                EventBus.getInstance().post(EventNames.chatEvent3, true);
            }
        });
    }

    /**
     * Behaves the same as sendTextToFixedUser: failure toast, and chatEvent3 posted with true on
     * success.
     */
    public static void sendTextToUserAndNotify(long toUid, String content) {

        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(content);
        V2TIMManager.getMessageManager().sendMessage(message, toUid + "", null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort("发送失败");
            }

            @Override
            public void onSuccess(V2TIMMessage msg) {
                EventBus.getInstance().post(EventNames.chatEvent3, true);
            }
        });
    }

    /**
     * Puts content into a LikeMsgEntity under a CustomMsgEntity of the given type, then serialises
     * it with JsonUtils.toJson2. For example, "hi" with type 1 gives the JSON of type 1 carrying a
     * like body with content "hi".
     */
    private static String buildLikeMessageJson(String content, int type) {
        CustomMsgEntity msgEntity = new CustomMsgEntity();
        msgEntity.setType(type);
        LikeMsgEntity likeMsgEntity = new LikeMsgEntity();
        likeMsgEntity.setContent(content);
        msgEntity.setData(likeMsgEntity);
        return JsonUtils.toJson2(msgEntity);
    }

    /**
     * The three encoders differ only in the type code they stamp on the wrapper around the given
     * body.
     */
    public static String encodeBodyType10(BaseCustomMsgBodyEntity body) {
        CustomMsgEntity msgEntity = new CustomMsgEntity();
        msgEntity.setType(TYPE_BODY_10);
        msgEntity.setData(body);
        return JsonUtils.toJson2(msgEntity);
    }

    public static String encodeBodyType4(BaseCustomMsgBodyEntity body) {
        CustomMsgEntity msgEntity = new CustomMsgEntity();
        msgEntity.setType(TYPE_BODY_4);
        msgEntity.setData(body);
        return JsonUtils.toJson2(msgEntity);
    }

    public static String encodeBodyType5(BaseCustomMsgBodyEntity body) {
        CustomMsgEntity msgEntity = new CustomMsgEntity();
        msgEntity.setType(TYPE_BODY_5);
        msgEntity.setData(body);
        return JsonUtils.toJson2(msgEntity);
    }

    public static void sendGroupText(String groupId, String text) {
        // The success callback is empty, and a failed group text send is only logged.
        V2TIMManager.getInstance().sendGroupTextMessage(text, groupId, 1, new V2TIMValueCallback() {
            @Override
            public void onError(int code, String desc) {
                Logger.logError(TAG, "---sendGroupText--------onError-------- code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(Object object) {

            }
        });
    }

    /**
     * Sends content bytes to the group with priority argument 2, where sendGroupText passes 1. A
     * success is logged through logError as well.
     */
    public static void sendGroupCustom(String groupId, String content) {
        V2TIMManager.getInstance().sendGroupCustomMessage(content.getBytes(), groupId, 2, new V2TIMValueCallback() {
            @Override
            public void onSuccess(Object object) {
                Logger.logError(TAG, "---sendRoomMessageCustom--------onSuccess-------- + o = " + object);
            }

            @Override
            public void onError(int code, String desc) {
                Logger.logError(TAG, "---sendRoomMessageCustom--------onError--------");
                // Only error code 10016 with a non-empty description reaches the user, as a toast
                // of that description. Every other failure is only logged.
                if (code == 10016 && !TextUtils.isEmpty(desc)) {
                    ToastUtils.showShort(desc);
                }
            }
        });
    }

    /**
     * Returns cmdContent as is; cmd has no effect on the result.
     */
    private static String passThrough(String cmdContent, int cmd) {
        return cmdContent;
    }

}
