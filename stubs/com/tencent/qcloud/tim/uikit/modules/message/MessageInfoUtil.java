// Stand-in for the customised TUIKit (MessageInfoUtil): builds the chat rows of new messages and of messages from the IM SDK.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        MessageInfo info = buildOwn(V2TIMManager.getMessageManager().createTextMessage(text));
        info.setExtra(text);
        return info;
    }

    public static MessageInfo buildCustomMessage(String data) {
        MessageInfo info = buildOwn(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes()));
        info.setExtra("[自定义消息]");
        return info;
    }

    /** duration is in milliseconds, as AudioPlayer measures it; the message keeps whole seconds. */
    public static MessageInfo buildAudioMessage(String recordPath, int duration) {
        MessageInfo info = buildOwn(V2TIMManager.getMessageManager().createSoundMessage(recordPath, Math.max(1, duration / 1000)));
        info.setExtra("[语音]");
        return info;
    }

    /** The chat row of a message sent or received through the IM SDK. */
    public static MessageInfo fromTimMessage(V2TIMMessage msg) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setSelf(msg.isSelf());
        info.setFromUser(msg.getSender());
        info.setMsgTime(msg.getTimestamp());
        info.setMsgType(typeOf(msg));
        info.setStatus(msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL ? MessageInfo.MSG_STATUS_SEND_FAIL
                : msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING ? MessageInfo.MSG_STATUS_SENDING
                : MessageInfo.MSG_STATUS_SEND_SUCCESS);
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            info.setExtra(msg.getTextElem().getText());
        } else {
            info.setExtra(msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND ? "[语音]" : "[自定义消息]");
        }
        return info;
    }

    private static MessageInfo buildOwn(V2TIMMessage msg) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setSelf(true);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setMsgTime(msg.getTimestamp());
        info.setMsgType(typeOf(msg));
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        return info;
    }

    private static int typeOf(V2TIMMessage msg) {
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return MessageInfo.MSG_TYPE_CUSTOM;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return MessageInfo.MSG_TYPE_AUDIO;
            default:
                return MessageInfo.MSG_TYPE_TEXT;
        }
    }
}
