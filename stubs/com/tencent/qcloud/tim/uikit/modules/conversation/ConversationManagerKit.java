// Stand-in for the customised TUIKit (ConversationManagerKit): loads the logged-in user's conversations and tells the unread watchers the total unread count.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();
    private static final int PAGE_SIZE = 100;

    private final List<MessageUnreadWatcher> unreadWatchers = new CopyOnWriteArrayList<>();
    private int totalUnread;

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher != null && !unreadWatchers.contains(watcher)) {
            unreadWatchers.add(watcher);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        unreadWatchers.remove(watcher);
    }

    public int getTotalUnreadMessageCount() {
        return totalUnread;
    }

    /**
     * Loads a page of conversations from nextSeq (the callback gets the List of V2TIMConversation);
     * a load from 0 also sums the unread counts for the watchers.
     */
    public void loadConversation(long nextSeq, final IUIKitCallBack callBack, boolean isRefresh) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_SIZE, new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> conversations) {
                // The total is summed only on a load from 0, and only over that page of up to 100
                // conversations; TUIKit's own kit also recounts and tells the watchers when
                // conversations change, which this stub never does.
                if (nextSeq == 0) {
                    int unread = 0;
                    for (V2TIMConversation c : conversations) {
                        unread += c.getUnreadCount();
                    }
                    totalUnread = unread;
                    for (MessageUnreadWatcher w : unreadWatchers) {
                        w.updateUnread(unread);
                    }
                }
                if (callBack != null) {
                    callBack.onSuccess(conversations);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("ConversationManagerKit", code, desc);
                }
            }
        });
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
