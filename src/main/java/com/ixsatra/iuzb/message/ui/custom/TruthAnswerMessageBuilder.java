/*
 * Shows an answer from the truth game in a chat bubble, picking a right-side or left-side layout
 * and writing the entity's answer into its answer view.
 */
package com.ixsatra.iuzb.message.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.iuzb.message.model.entity.TruthAnswerEntity;

/**
 * 自定义消息
 */

class TruthAnswerMessageBuilder {

    static void buildTruthAnswerView(ICustomMessageViewGroup parent, TruthAnswerEntity data, Context context, boolean isRight) {
        View itemView;
        // Right bubbles use item_custom_truth_right_answer and left ones item_custom_truth_answer.
        // Both layouts must contain a TextView with id answer.
        if (isRight) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_custom_truth_right_answer, null);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_custom_truth_answer, null);
        }
        ((TextView) itemView.findViewById(R.id.answer)).setText(data.getAnswer());
        parent.addMessageContentView(itemView);

    }

}
