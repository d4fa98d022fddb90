// Stand-in for Tencent IM SDK v2 (V2TIMMessageManager): makes messages, sends them through InProcessImServer, reads history and marks C2C conversations read.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.List;

public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text), null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(null, new V2TIMCustomElem(data), null);
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(null, null, new V2TIMSoundElem(soundPath, duration));
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !V2TIMManager.getInstance().advancedMsgListeners.contains(listener)) {
            V2TIMManager.getInstance().advancedMsgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().advancedMsgListeners.remove(listener);
    }

    /** Sends to receiver (C2C) or to groupID as the logged-in user; returns the message id, or null when it failed. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // Unlike the real SDK, which sends in the background and returns the new message id at
        // once, this stub finishes the send before it returns. The status is therefore already
        // final on the next line, a failed send returns null, and the callback's onProgress is
        // never called.
        send(message, receiver, groupID, priority, onlineUserOnly, offlinePushInfo, callback);
        return message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC ? message.getMsgID() : null;
    }

    void send(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
              V2TIMOfflinePushInfo offlinePushInfo, V2TIMValueCallback<V2TIMMessage> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        int error = 0;
        String desc = null;
        if (user == null) {
            error = V2TIMManager.ERR_SDK_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (!TextUtils.isEmpty(groupID) && !InProcessImServer.isMember(groupID, user)) {
            error = V2TIMManager.ERR_NOT_GROUP_MEMBER;
            desc = "not a member of group " + groupID;
        } else if (TextUtils.isEmpty(groupID) && TextUtils.isEmpty(receiver)) {
            error = V2TIMManager.ERR_INVALID_PARAMETERS;
            desc = "no receiver";
        }
        if (error != 0) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            int code = error;
            String text = desc;
            if (callback != null) {
                InProcessImServer.runOnMain(() -> callback.onError(code, text));
            }
            return;
        }
        message.priority = priority;
        message.offlinePushInfo = offlinePushInfo;
        InProcessImServer.post(message, user, TextUtils.isEmpty(groupID) ? receiver : null,
                TextUtils.isEmpty(groupID) ? null : groupID, onlineUserOnly);
        if (callback != null) {
            InProcessImServer.runOnMain(() -> callback.onSuccess(message));
        }
    }

    /** Up to count messages with the user older than lastMsg (all when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        getHistory(userID, null, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        getHistory(null, groupID, count, lastMsg, callback);
    }

    private void getHistory(String userID, String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            InProcessImServer.runOnMain(() -> callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMMessage> list = InProcessImServer.history(user, userID, groupID, count, lastMsg);
        InProcessImServer.runOnMain(() -> callback.onSuccess(list));
    }

    /** Clears the unread count of the conversation with the user and sends them a read receipt. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation conv = InProcessImServer.markRead(user, userID);
        if (conv != null) {
            V2TIMManager.getInstance().onConversationChanged(user, conv);
            V2TIMManager.getInstance().onReadReceipt(user, userID, System.currentTimeMillis() / 1000);
        }
        V2TIMManager.succeed(callback);
    }

    /** Removes the message from the logged-in user's own history; the other party keeps it. */
    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (msg.getMsgID() != null) {
            InProcessImServer.delete(user, msg);
        }
        V2TIMManager.succeed(callback);
    }
}
