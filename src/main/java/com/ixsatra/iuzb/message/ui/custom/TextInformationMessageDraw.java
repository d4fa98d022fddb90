/*
 * Draws a plain text notice bubble from a protobuf text message. It uses the same single-text
 * layout as the accost message, but with the layout-shape backgrounds and the layout's own text
 * color, and it fills in only the content field, not the title.
 */
package com.ixsatra.iuzb.message.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.room.pb.UserTextInformation;

/**
 * desc   : 自定义消息
 */
public class TextInformationMessageDraw {

    public static void addTextInformationView(ICustomMessageViewGroup parent, UserTextInformation entity, Context context, boolean isSelfMessage) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_custom_like_me_chat_mesage, null, false);
        // The background side follows the sender: right for own messages, left otherwise.
        if (isSelfMessage) {
            rootView.setBackgroundResource(R.drawable.im_chat_right_layout_bg_shape);
        } else {
            rootView.setBackgroundResource(R.drawable.im_chat_left_layout_bg_shape);
        }
        TextView subTitleTv = rootView.findViewById(R.id.tv_custom_like_me_chat_content);

        subTitleTv.setText(entity.getContent());

        parent.addMessageContentView(rootView);
    }
}
