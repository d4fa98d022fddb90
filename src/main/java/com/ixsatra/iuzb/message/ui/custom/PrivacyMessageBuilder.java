/*
 * Shows a privacy notice in a chat bubble by putting the entity's content into tv_msg and adding
 * the view to the parent.
 */
package com.ixsatra.iuzb.message.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.iuzb.message.model.entity.PrivacyMsgEntity;

/**
 * 自定义消息
 */

public class PrivacyMessageBuilder {

    public static void buildPrivacyView(ICustomMessageViewGroup parent, PrivacyMsgEntity data, Context context, boolean isRight) {

        // The same self layout is inflated whatever isRight is, so the notice looks identical on
        // both sides.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_custom_privacy_msg_self, null);
        ((TextView) itemView.findViewById(R.id.tv_msg)).setText(data.getContent());
        parent.addMessageContentView(itemView);

    }

}
