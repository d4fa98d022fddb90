// Stand-in for the customised TUIKit (MessageLayout): the chat's message list, holding the styles its rows are drawn with and the app's custom-message draw.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends RecyclerView {
    private int avatar;
    private int avatarRadius;
    private int[] avatarSize;
    private int nameFontSize;
    private int nameFontColor;
    private Drawable rightBubble;
    private Drawable leftBubble;
    private int chatContextFontSize;
    private int rightChatContentFontColor;
    private int leftChatContentFontColor;
    private Drawable chatTimeBubble;
    private int chatTimeFontSize;
    private int chatTimeFontColor;
    private Drawable tipsMessageBubble;
    private int tipsMessageFontSize;
    private int tipsMessageFontColor;
    private String avatarFrame;
    private float frameRatio;
    private int chatUserNobleId;
    private int nobleChatMessageColor;
    private String nickName;
    private String headImage;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;
    private OnItemClickListener onItemClickListener;
    private ChatManagerKit chatManager;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageListAdapter(this));
    }

    public void setChatManager(ChatManagerKit chatManager) {
        this.chatManager = chatManager;
    }

    /** A menu on the message at index (in the list of messages): copy its text, or delete it. */
    public void showItemPopMenu(int index, final MessageInfo messageInfo, View view) {
        // The menu offers only copy and delete, while TUIKit's message menu also lets users revoke
        // their own recent message.
        if (messageInfo == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), view);
        final V2TIMMessage msg = messageInfo.getTimMessage();
        final boolean text = msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        if (text) {
            menu.getMenu().add(0, 1, 0, "复制");
        }
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", msg.getTextElem().getText()));
            } else if (chatManager != null) {
                chatManager.deleteLocalMessage(messageInfo, null);
            }
            return true;
        });
        menu.show();
    }

    private void redraw() {
        if (getAdapter() != null) {
            ((MessageListAdapter) getAdapter()).refresh();
        }
    }

    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int resId) {
        this.avatar = resId;
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }

    /** In dp. */
    public void setAvatarRadius(int radius) {
        this.avatarRadius = radius;
    }

    public int[] getAvatarSize() {
        return avatarSize;
    }

    /** {width, height} in dp. */
    public void setAvatarSize(int[] size) {
        this.avatarSize = size;
    }

    public int getNameFontSize() {
        return nameFontSize;
    }

    public void setNameFontSize(int size) {
        this.nameFontSize = size;
    }

    public int getNameFontColor() {
        return nameFontColor;
    }

    public void setNameFontColor(int color) {
        this.nameFontColor = color;
    }

    public Drawable getRightBubble() {
        return rightBubble;
    }

    public void setRightBubble(Drawable bubble) {
        this.rightBubble = bubble;
    }

    public Drawable getLeftBubble() {
        return leftBubble;
    }

    public void setLeftBubble(Drawable bubble) {
        this.leftBubble = bubble;
    }

    public int getChatContextFontSize() {
        return chatContextFontSize;
    }

    public void setChatContextFontSize(int size) {
        this.chatContextFontSize = size;
    }

    public int getRightChatContentFontColor() {
        return rightChatContentFontColor;
    }

    public void setRightChatContentFontColor(int color) {
        this.rightChatContentFontColor = color;
    }

    public int getLeftChatContentFontColor() {
        return leftChatContentFontColor;
    }

    public void setLeftChatContentFontColor(int color) {
        this.leftChatContentFontColor = color;
    }

    public Drawable getChatTimeBubble() {
        return chatTimeBubble;
    }

    public void setChatTimeBubble(Drawable bubble) {
        this.chatTimeBubble = bubble;
    }

    public int getChatTimeFontSize() {
        return chatTimeFontSize;
    }

    public void setChatTimeFontSize(int size) {
        this.chatTimeFontSize = size;
    }

    public int getChatTimeFontColor() {
        return chatTimeFontColor;
    }

    public void setChatTimeFontColor(int color) {
        this.chatTimeFontColor = color;
    }

    /** Tip rows are not made by this list; the tip styles are kept for them. */
    public void setTipsMessageBubble(Drawable bubble) {
        this.tipsMessageBubble = bubble;
    }

    public void setTipsMessageFontSize(int size) {
        this.tipsMessageFontSize = size;
    }

    public void setTipsMessageFontColor(int color) {
        this.tipsMessageFontColor = color;
    }

    /** The other user's avatar frame and its ratio; the frame art is not drawn here. */
    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public void setFrameRatio(float frameRatio) {
        this.frameRatio = frameRatio;
    }

    public int getChatUserNobleId() {
        return chatUserNobleId;
    }

    /** The other user's noble id; above 0, their text is drawn in the noble message colour. */
    public void setChatUserNobleId(int nobleId) {
        this.chatUserNobleId = nobleId;
        redraw();
    }

    public int getNobleChatMessageColor() {
        return nobleChatMessageColor;
    }

    public void setNobleChatMessageColor(int color) {
        this.nobleChatMessageColor = color;
        redraw();
    }

    public String getNickName() {
        return nickName;
    }

    /** The other user's nickname: the name on their rows that show names (group chats) when the message carries none. */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /** The other user's head image URL; the rows show the avatar resource, as no image loader is at hand. */
    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public IOnCustomMessageDrawListener getOnCustomMessageDrawListener() {
        return onCustomMessageDrawListener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        this.onCustomMessageDrawListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }
}
