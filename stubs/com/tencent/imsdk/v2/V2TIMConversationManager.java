// Stand-in for Tencent IM SDK v2 (V2TIMConversationManager): the logged-in user's C2C conversations on InProcessImServer and their change events.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().conversationListener = listener;
    }

    /** Up to count conversations from index nextSeq, the one with the newest message first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            InProcessImServer.runOnMain(() -> callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMConversation> all = InProcessImServer.conversationsOf(user);
        int from = (int) Math.min(nextSeq, all.size());
        List<V2TIMConversation> page = all.subList(from, Math.min(all.size(), from + count));
        InProcessImServer.runOnMain(() -> callback.onSuccess(page));
    }
}
