// Stand-in for the customised TUIKit (MessageBaseHolder): a row of the chat list, with the adapter and the list's styles (properties).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {
    protected View rootView;
    protected MessageListAdapter mAdapter;
    /** The message list, which holds the styles the rows are drawn with. */
    protected MessageLayout properties;

    public MessageBaseHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public void setAdapter(MessageListAdapter adapter) {
        mAdapter = adapter;
        properties = adapter.getMessageLayout();
    }

    /** Draws the message at an adapter position (the first message is at 1). */
    public abstract void layoutViews(MessageInfo msg, int position);
}
