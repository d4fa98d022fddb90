/*
 * Inflates a fixed text message layout and adds it as the content view of a custom chat message
 * group.
 */
package com.ixsatra.iuzb.message.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.iuzb.message.model.entity.PrivacyMsgEntity;

/**
 * @Description: 隐私
 */
public class PrivacyMessageHelper {

    public static void addTextContent(ICustomMessageViewGroup messageView, PrivacyMsgEntity entiry, Context context, boolean isSelf) {
        // Inflated without a parent; the message view group receives the layout as it is.
        View layout = LayoutInflater.from(context).inflate(R.layout.message_adapter_content_text_new, null);

        messageView.addMessageContentView(layout);
    }


}
