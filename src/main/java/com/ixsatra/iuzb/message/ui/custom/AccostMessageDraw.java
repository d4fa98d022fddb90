/*
 * Builds the chat bubble for an accost message. It inflates a single-text layout and picks the
 * bubble background and text color by whether the current user sent the message. It then fills in
 * the protobuf content and attaches the view to the message holder.
 */
package com.ixsatra.iuzb.message.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.room.pb.UserAccostText;

/**
 * desc   : 自定义消息
 */
public class AccostMessageDraw {

    public static void addAccostMessageView(ICustomMessageViewGroup parent, UserAccostText entity, Context context, boolean isSelfMessage) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_custom_like_me_chat_mesage, null, false);
        TextView subTitleTv = rootView.findViewById(R.id.tv_custom_like_me_chat_content);
        // Own messages get the right bubble with the button text color; others get the left bubble
        // with a dark text color.
        if (isSelfMessage) {
            rootView.setBackgroundResource(R.drawable.bg_right_chat_bubble);
            subTitleTv.setTextColor(context.getResources().getColor(com.ixsatra.iuzb.common.R.color.iu_color_btn_text_color));
        } else {
            rootView.setBackgroundResource(R.drawable.bg_left_chat_bubble);
            subTitleTv.setTextColor(context.getResources().getColor(com.ixsatra.iuzb.common.R.color.color_0d0d04));
        }
        subTitleTv.setText(entity.getContent());
        parent.addMessageContentView(rootView);
    }
}
