// Stand-in for the customised TUIKit (MessageTextHolder): a text message in the sender's bubble.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageTextHolder extends MessageContentHolder {
    protected TextView msgBodyText;

    public MessageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.tuikit_message_text;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = rootView.findViewById(R.id.tuikit_msg_body);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        V2TIMMessage timMessage = msg.getTimMessage();
        // The text is set as it stands, whereas TUIKit's own text holder passes it through its
        // emoji handling so that face codes show as pictures.
        msgBodyText.setText(timMessage.getTextElem() != null ? timMessage.getTextElem().getText() : "");
        boolean self = msg.isSelf();
        Drawable bubble = self ? properties.getRightBubble() : properties.getLeftBubble();
        msgBodyText.setBackground(bubble != null ? copy(bubble) : null);
        int color = self ? properties.getRightChatContentFontColor() : properties.getLeftChatContentFontColor();
        if (!self && properties.getChatUserNobleId() > 0 && properties.getNobleChatMessageColor() != 0) {
            color = properties.getNobleChatMessageColor();
        }
        if (color != 0) {
            msgBodyText.setTextColor(color);
        }
        if (properties.getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContextFontSize());
        }
    }
}
