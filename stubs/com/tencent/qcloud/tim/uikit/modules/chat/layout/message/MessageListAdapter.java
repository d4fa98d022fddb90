// Stand-in for the customised TUIKit (MessageListAdapter): the chat list's rows: a header at position 0, then one row per message, drawn by the holder of its kind.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageAudioHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The app's own row holders, made by name so that this list builds while they are out of the build. */
    private static final String APP_HOLDERS = "com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.";
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_AUDIO = 2;
    private static final int TYPE_CUSTOM = 3;
    private static final int TYPE_ASSISTANT_PUSH = 4;
    private static final int TYPE_HEADER_FRAME = 5;

    private final MessageLayout layout;
    private final List<MessageInfo> messages = new ArrayList<>();
    private AdapterDataChageListener dataChangeListener;

    public MessageListAdapter(MessageLayout layout) {
        this.layout = layout;
    }

    public MessageLayout getMessageLayout() {
        return layout;
    }

    /** The message at an adapter position; null for the header at 0. */
    public MessageInfo getItem(int position) {
        if (position <= 0 || position > messages.size()) {
            return null;
        }
        return messages.get(position - 1);
    }

    @Override
    public int getItemCount() {
        return messages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        MessageInfo info = getItem(position);
        if (info == null) {
            return TYPE_HEADER;
        }
        if (info.getMsgType() == MessageInfo.MSG_TYPE_AUDIO) {
            return TYPE_AUDIO;
        }
        if (info.getMsgType() != MessageInfo.MSG_TYPE_CUSTOM) {
            return TYPE_TEXT;
        }
        // The app's custom payload is {"type": N, "data": ...}: type 6 is a gifted dress-up
        // (MessageHeaderFrameHolder), type 9 with sub_type 6 to 8 an assistant push card
        // (AssistantPushMsgCenterHolder); the app's custom draw does the others.
        try {
            JSONObject json = new JSONObject(new String(info.getTimMessage().getCustomElem().getData()));
            int type = json.optInt("type");
            if (type == 6) {
                return TYPE_HEADER_FRAME;
            }
            if (type == 9) {
                Object data = json.opt("data");
                JSONObject body = data instanceof JSONObject ? (JSONObject) data : new JSONObject(String.valueOf(data));
                int subType = body.optInt("sub_type");
                if (subType >= 6 && subType <= 8) {
                    return TYPE_ASSISTANT_PUSH;
                }
            }
        } catch (JSONException e) {
            // not the app's JSON: the custom draw decides
        }
        return TYPE_CUSTOM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            View header = new View(parent.getContext());
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        MessageBaseHolder holder = null;
        if (viewType == TYPE_ASSISTANT_PUSH) {
            holder = appHolder("AssistantPushMsgCenterHolder", inflater.inflate(R.layout.tuikit_message_assistant_push, parent, false));
        } else if (viewType == TYPE_HEADER_FRAME) {
            holder = appHolder("MessageHeaderFrameHolder", inflater.inflate(R.layout.tuikit_message_item, parent, false));
        }
        if (holder == null) {
            View item = inflater.inflate(R.layout.tuikit_message_item, parent, false);
            holder = viewType == TYPE_TEXT ? new MessageTextHolder(item)
                    : viewType == TYPE_AUDIO ? new MessageAudioHolder(item) : new MessageCustomHolder(item);
        }
        holder.setAdapter(this);
        return holder;
    }

    private static MessageBaseHolder appHolder(String name, View view) {
        try {
            return (MessageBaseHolder) Class.forName(APP_HOLDERS + name).getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageBaseHolder) {
            MessageInfo info = getItem(position);
            info.setPosition(position);
            ((MessageBaseHolder) holder).layoutViews(info, position);
        }
    }

    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        changed();
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        changed();
    }

    public void removeMessage(MessageInfo info) {
        if (messages.remove(info)) {
            changed();
        }
    }

    /** Redraws the rows after a status or style change. */
    public void refresh() {
        notifyDataSetChanged();
    }

    private void changed() {
        notifyDataSetChanged();
        layout.scrollToPosition(getItemCount() - 1);
        if (dataChangeListener != null) {
            dataChangeListener.change();
        }
    }

    public void setAdapterDataChageListener(AdapterDataChageListener listener) {
        this.dataChangeListener = listener;
    }

    public interface AdapterDataChageListener {
        void change();
    }
}
