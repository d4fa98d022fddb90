// Stand-in for the customised TUIKit (MessageContentHolder): a message row: time line, avatar on the sender's side, name, send status and the content the subclass lays out.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Outline;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.Date;

public abstract class MessageContentHolder extends MessageBaseHolder {
    protected final TextView chatTimeText;
    protected final ImageView leftAvatar;
    protected final ImageView rightAvatar;
    protected final TextView nameText;
    protected final TextView statusText;
    protected final LinearLayout contentColumn;
    protected final FrameLayout msgContentFrame;

    public MessageContentHolder(View itemView) {
        super(itemView);
        chatTimeText = itemView.findViewById(R.id.tuikit_msg_time);
        leftAvatar = itemView.findViewById(R.id.tuikit_msg_left_avatar);
        rightAvatar = itemView.findViewById(R.id.tuikit_msg_right_avatar);
        nameText = itemView.findViewById(R.id.tuikit_msg_name);
        statusText = itemView.findViewById(R.id.tuikit_msg_status);
        contentColumn = itemView.findViewById(R.id.tuikit_msg_column);
        msgContentFrame = itemView.findViewById(R.id.tuikit_msg_content);
        int layout = getVariableLayout();
        if (layout != 0) {
            LayoutInflater.from(itemView.getContext()).inflate(layout, msgContentFrame, true);
        }
        initVariableViews();
    }

    /** The layout put in the content frame, or 0 for none. */
    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        layoutTime(msg, position);
        boolean self = msg.isSelf();
        leftAvatar.setVisibility(self ? View.GONE : View.VISIBLE);
        rightAvatar.setVisibility(self ? View.VISIBLE : View.GONE);
        ImageView avatar = self ? rightAvatar : leftAvatar;
        styleAvatar(avatar);
        avatar.setOnClickListener(v -> {
            MessageLayout.OnItemClickListener l = properties.getOnItemClickListener();
            if (l != null) {
                l.onUserIconClick(v, position, msg);
            }
        });
        msgContentFrame.setOnLongClickListener(v -> {
            MessageLayout.OnItemClickListener l = properties.getOnItemClickListener();
            if (l != null) {
                l.onMessageLongClick(v, position, msg);
            }
            return true;
        });
        contentColumn.setGravity(self ? Gravity.END : Gravity.START);

        boolean groupRow = !self && msg.getTimMessage() != null && msg.getTimMessage().getGroupID() != null;
        nameText.setVisibility(groupRow ? View.VISIBLE : View.GONE);
        if (groupRow) {
            String name = msg.getTimMessage().getNickName();
            nameText.setText(name != null && !name.isEmpty() ? name
                    : properties.getNickName() != null ? properties.getNickName() : msg.getFromUser());
            if (properties.getNameFontSize() != 0) {
                nameText.setTextSize(properties.getNameFontSize());
            }
            if (properties.getNameFontColor() != 0) {
                nameText.setTextColor(properties.getNameFontColor());
            }
        }

        if (msg.getStatus() == MessageInfo.MSG_STATUS_SENDING || msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(msg.getStatus() == MessageInfo.MSG_STATUS_SENDING ? R.string.tuikit_sending : R.string.tuikit_send_failed);
        } else {
            statusText.setVisibility(View.GONE);
        }
        layoutVariableViews(msg, position);
    }

    /** The time line shows above the first message and above one sent 5 minutes or more after the message before it. */
    private void layoutTime(MessageInfo msg, int position) {
        if (properties.getChatTimeBubble() != null) {
            chatTimeText.setBackground(copy(properties.getChatTimeBubble()));
        }
        if (properties.getChatTimeFontColor() != 0) {
            chatTimeText.setTextColor(properties.getChatTimeFontColor());
        }
        if (properties.getChatTimeFontSize() != 0) {
            chatTimeText.setTextSize(properties.getChatTimeFontSize());
        }
        MessageInfo previous = position > 1 ? mAdapter.getItem(position - 1) : null;
        if (previous == null || msg.getMsgTime() - previous.getMsgTime() >= 300) {
            chatTimeText.setVisibility(View.VISIBLE);
            chatTimeText.setText(DateTimeUtil.getTimeFormatText(new Date(msg.getMsgTime() * 1000L), 0));
        } else {
            chatTimeText.setVisibility(View.GONE);
        }
    }

    private void styleAvatar(ImageView avatar) {
        if (properties.getAvatar() != 0) {
            avatar.setImageResource(properties.getAvatar());
        }
        int[] size = properties.getAvatarSize();
        if (size != null && size.length == 2) {
            ViewGroup.LayoutParams lp = avatar.getLayoutParams();
            lp.width = ScreenUtil.getPxByDp(size[0]);
            lp.height = ScreenUtil.getPxByDp(size[1]);
            avatar.setLayoutParams(lp);
        }
        final int radius = ScreenUtil.getPxByDp(properties.getAvatarRadius());
        if (radius > 0) {
            avatar.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            avatar.setClipToOutline(true);
        }
    }

    /** A drawable of its own for this view, as one drawable shared by several views would share its bounds. */
    protected static android.graphics.drawable.Drawable copy(android.graphics.drawable.Drawable d) {
        return d.getConstantState() != null ? d.getConstantState().newDrawable().mutate() : d;
    }
}
