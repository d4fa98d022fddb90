// Stand-in for the customised TUIKit (ChatManagerKit): the open chat's messages: loads its history, sends, shows arriving messages and marks them read.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike TUIKit, where ChatManagerKit is abstract and chats go through its C2C and group
 * subclasses, this one concrete class serves both kinds of chat by checking the ChatInfo type.
 */
public class ChatManagerKit {
    /**
     * The history is fetched once, as a single batch of up to this many messages; TUIKit instead
     * pages older messages in as the list is scrolled to its top.
     */
    private static final int HISTORY_COUNT = 100;

    /** Positions in the list of a failed message being sent again and of the tip row after it. */
    public int retryPotion = -1;
    public int retryTipsPotion = -1;
    public MessageInfo mTipsMessageInfo;

    private final MessageListAdapter adapter;
    private ChatInfo chatInfo;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (belongsHere(msg)) {
                adapter.addMessage(MessageInfoUtil.fromTimMessage(msg));
                markRead();
            }
        }
    };

    public ChatManagerKit(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        start();
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> newestFirst) {
                List<MessageInfo> infos = new ArrayList<>();
                for (int i = newestFirst.size() - 1; i >= 0; i--) {
                    infos.add(MessageInfoUtil.fromTimMessage(newestFirst.get(i)));
                }
                adapter.setMessages(infos);
                markRead();
            }

            @Override
            public void onError(int code, String desc) {
                adapter.setMessages(new ArrayList<>());
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), HISTORY_COUNT, null, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), HISTORY_COUNT, null, callback);
        }
    }

    /** Starts showing the chat's arriving messages. */
    public void start() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    public void stop() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
    }

    /** Shows the message at the end of the list and sends it; a retry first takes the failed copy out. */
    public void sendMessage(final MessageInfo info, boolean retry, final IUIKitCallBack callBack) {
        if (retry) {
            adapter.removeMessage(info);
        }
        info.setSelf(true);
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        adapter.addMessage(info);
        String id = chatInfo.getId();
        V2TIMManager.getMessageManager().sendMessage(info.getTimMessage(), isGroup() ? null : id, isGroup() ? id : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        info.setMsgTime(message.getTimestamp());
                        adapter.refresh();
                        if (callBack != null) {
                            callBack.onSuccess(info);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        adapter.refresh();
                        if (callBack != null) {
                            callBack.onError("ChatManagerKit", code, desc);
                        }
                    }
                });
    }

    /** Takes the message out of the list and out of the user's own history. */
    public void deleteLocalMessage(final MessageInfo info, final IUIKitCallBack callBack) {
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(info.getTimMessage(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                adapter.removeMessage(info);
                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("ChatManagerKit", code, desc);
                }
            }
        });
    }

    private boolean isGroup() {
        return chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private boolean belongsHere(V2TIMMessage msg) {
        if (chatInfo == null) {
            return false;
        }
        return isGroup() ? chatInfo.getId().equals(msg.getGroupID())
                : msg.getGroupID() == null && chatInfo.getId().equals(msg.getUserID());
    }

    private void markRead() {
        if (!isGroup()) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
        }
    }
}
