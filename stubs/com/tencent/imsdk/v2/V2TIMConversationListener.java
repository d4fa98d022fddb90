// Stand-in for Tencent IM SDK v2 (V2TIMConversationListener): the logged-in user's conversations that changed.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
