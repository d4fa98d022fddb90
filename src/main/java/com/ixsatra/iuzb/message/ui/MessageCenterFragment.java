/*
 * Shows the conversation list in a RecyclerView. loadConversations asks ConversationManagerKit for
 * the conversations, puts the result into ConversationAdapter and toggles an empty-state text. The
 * list reloads at view setup, on IM conversation refresh events from ImSessionManager, and on a
 * tab-selected EventBus event. A clear-unread event marks the listed C2C conversations that have
 * unread messages as read. The IM listener is added in initView and removed in onDestroy, while
 * the EventBus observers are bound to the fragment's lifecycle. Clicking a row opens a private
 * chat through CcRouter when the conversation's user id is numeric.
 */
package com.ixsatra.iuzb.message.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.SimpleIMEventListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.ixsatra.iuzb.arch.mvvm.base.BaseFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.iuzb.message.third.imlistener.ImSessionManager;

import java.util.List;

/**
 * The Messages tab (chat_type 1) and the message list of a room (chat_type 2): the logged-in
 * user's private conversations, newest first, with their unread counts. A row opens the chat.
 */
public class MessageCenterFragment extends BaseFragment {

    private ConversationAdapter adapter;
    private TextView emptyText;

    /**
     * Kept in a field so the same instance can be removed in onDestroy. Any conversation change
     * reloads the whole list rather than patching single rows.
     */
    private final SimpleIMEventListener conversationListener = new SimpleIMEventListener() {
        @Override
        public void onRefreshConversation(List<V2TIMConversation> conversations) {
            loadConversations();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.im_msg_center_fragment;
    }

    @Override
    public void initView(Bundle state) {
        emptyText = findView(R.id.tv_msg_empty);
        RecyclerView list = findView(R.id.rv_conversation);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ConversationAdapter();
        // The row is looked up by position at click time, so it matches the list as it stands
        // after any reload.
        adapter.setOnItemClickListener((a, view, position) -> openChat(adapter.getItem(position)));
        list.setAdapter(adapter);
        // Paired with the removal in onDestroy.
        ImSessionManager.getInstance().addIMEventListener(conversationListener);
        // The selected value is ignored, so any post reloads the list.
        EventBus.getInstance().with(EventNames.EVENT_MESSAGE_TAB_SELECTED, Boolean.class).observe(this, selected -> loadConversations());
        // The count is ignored, so every listed conversation with unread messages is marked read.
        EventBus.getInstance().with(EventNames.EVENT_CLEAR_MSG_UNREAD, Integer.class).observe(this, count -> markAllRead());
        loadConversations();
    }

    @Override
    protected void lazyLoad() {
    }

    private void loadConversations() {
        ConversationManagerKit.getInstance().loadConversation(0, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // adapter is null only before initView has run, and in that case the result is
                // dropped.
                if (adapter == null) {
                    return;
                }
                // The cast assumes a List of V2TIMConversation, and any other type would throw
                // ClassCastException.
                List<V2TIMConversation> conversations = (List<V2TIMConversation>) data;
                adapter.setList(conversations);
                // An empty list shows the empty text, and any entry hides it.
                emptyText.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        }, true);
    }

    private void markAllRead() {
        // Only conversations already in the adapter are marked. The null callback means no outcome
        // is reported back.
        for (V2TIMConversation conversation : adapter.getData()) {
            if (conversation.getUnreadCount() > 0) {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(conversation.getUserID(), null);
            }
        }
    }

    private void openChat(V2TIMConversation conversation) {
        try {
            // The user id must parse as a long, so "10086" opens a chat with 10086, while a
            // non-numeric id throws and the click does nothing.
            CcRouter.startPrivateChat(Long.parseLong(conversation.getUserID()), conversation.getShowName());
        } catch (NumberFormatException e) {
            // Only users with numeric ids can be chatted with.
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImSessionManager.getInstance().removeIMEventListener(conversationListener);
    }

    private static class ConversationAdapter extends BaseQuickAdapter<V2TIMConversation, BaseViewHolder> {

        ConversationAdapter() {
            super(R.layout.im_conversation_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, V2TIMConversation item) {
            holder.setText(R.id.tv_nickname, item.getShowName());
            holder.setText(R.id.tv_msg, summary(item.getLastMessage()));
            int unread = item.getUnreadCount();
            // Counts above 99 are capped in the text, so 150 shows "99+" and 7 shows "7".
            holder.setText(R.id.tv_unread, unread > 99 ? "99+" : String.valueOf(unread));
            // The badge is hidden when there are no unread messages, so 0 is never shown.
            holder.setGone(R.id.tv_unread, unread <= 0);
            ImageView head = holder.getView(R.id.iv_head);
            // For a null or empty face URL nothing loads, and the view keeps its current image.
            if (item.getFaceUrl() != null && !item.getFaceUrl().isEmpty()) {
                ImageLoader.getInstance().load(getContext(), item.getFaceUrl(), head);
            }
        }

        private String summary(V2TIMMessage message) {
            // A conversation with no last message gets an empty summary.
            if (message == null) {
                return "";
            }
            // Text messages show their own text, sound messages a fixed string, and every other
            // type the generic summary string.
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                return message.getTextElem().getText();
            }
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                return getContext().getString(R.string.msg_center_sound_summary);
            }
            return getContext().getString(R.string.msg_center_text_summary);
        }
    }
}
