/*
 * Styles a TUIKit chat screen in one static call. It takes the ChatLayout's message list and sets
 * its background, default avatar, avatar shape and size, and the fonts and colours for names,
 * bubbles, content, timestamps and tips messages. It then installs CustomMessageDrawListener and
 * turns off three input-bar actions. Nothing is stored, and every setting goes straight into the
 * layout passed in, so it must be called for each new ChatLayout.
 */
package com.ixsatra.iuzb.message.third.imlistener.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.iuzb.message.ui.custom.CustomMessageDrawListener;

/**
 * 聊天页样式美化器。
 */
public class ChatLayoutStyler {
    private static final String TAG = "a";

    /**
     * Neither argument is null-checked. The Context supplies the bubble drawables and the custom
     * message listener.
     */
    public static void applyChatStyle(final Context mContext, final ChatLayout mChatLayout) {

        // MessageLayout
        MessageLayout mMessageLayout = mChatLayout.getMessageLayout();
        mMessageLayout.setBackground(new ColorDrawable(0xffffffff));
        mMessageLayout.setAvatar(R.mipmap.default_iu);
        //聊天界面头像圆角自己设置
        mMessageLayout.setAvatarRadius(50);
        mMessageLayout.setAvatarSize(new int[]{50, 50});
        mMessageLayout.setNameFontSize(12);
        mMessageLayout.setNameFontColor(0xff8B5A2B);
        mMessageLayout.setRightBubble(mContext.getResources().getDrawable(R.drawable.im_chat_right_layout_bg_shape));
        mMessageLayout.setLeftBubble(mContext.getResources().getDrawable(R.drawable.im_chat_left_layout_bg_shape));
        mMessageLayout.setChatContextFontSize(14);
        mMessageLayout.setRightChatContentFontColor(Color.parseColor("#333333"));
        // Both sides use the same text colour, so only the two bubble drawables above tell sent
        // and received messages apart.
        mMessageLayout.setLeftChatContentFontColor(Color.parseColor("#333333"));

        mMessageLayout.setChatTimeBubble(new ColorDrawable(0xfff8f8f8));
        mMessageLayout.setChatTimeFontSize(11);
        mMessageLayout.setChatTimeFontColor(0xffbdbdbd);

        //设置提示消息气泡样式
        mMessageLayout.setTipsMessageBubble(new ColorDrawable(0xffE4E7EB));
        mMessageLayout.setTipsMessageFontSize(12);
        mMessageLayout.setTipsMessageFontColor(0xff7E848C);

        //自定义消息设置
        mMessageLayout.setOnCustomMessageDrawListener(new CustomMessageDrawListener(mContext));
        // InputLayout
        InputLayout mInputLayout = mChatLayout.getInputLayout();
        // Each disable call is passed true, so the more-input panel, file sending and video
        // recording are all switched off.
        mInputLayout.disableMoreInput(true);
        mInputLayout.disableSendFileAction(true);
        mInputLayout.disableVideoRecordAction(true);
    }
}
