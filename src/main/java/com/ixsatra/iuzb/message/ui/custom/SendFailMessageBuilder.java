/*
 * Shows a send-failure tip in a chat bubble by putting the entity's content into tv_content and
 * adding the view to the parent.
 */
package com.ixsatra.iuzb.message.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.ixsatra.iuzb.common.model.entity.SendFailEntity;
import com.ixsatra.iuzb.message.R;

/**
 * 自定义消息
 */

public class SendFailMessageBuilder {

    public static void buildSendFailView(ICustomMessageViewGroup parent, SendFailEntity data, Context context, boolean isRight) {

        // One tip layout is used for either side; isRight does not change the view.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_custom_send_fail_tip, null, false);
        ((TextView) itemView.findViewById(R.id.tv_content)).setText(data.getContent());
        parent.addMessageContentView(itemView);

    }

}
