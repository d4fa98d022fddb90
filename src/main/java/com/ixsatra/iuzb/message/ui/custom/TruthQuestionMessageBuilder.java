/*
 * Builds a truth-game question bubble: it picks the left or right layout, shows the title and
 * turns underscore-separated option text into a column of 35dp buttons. The entity's own title and
 * content win over those of its truth phrase. Each option tap posts a TruthOptionEvent with the
 * option text and the bubble's side under UiEventKeys.FIFTH on EventBus.
 */
package com.ixsatra.iuzb.message.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.iuzb.message.model.UiEventKeys;
import com.ixsatra.iuzb.message.model.entity.TruthQuestionEntity;

/**
 * 自定义消息
 */

public class TruthQuestionMessageBuilder {

    static void buildTruthQuestionView(ICustomMessageViewGroup parent, TruthQuestionEntity data, Context context, boolean isRight) {

        // Logs the whole entity as Gson JSON at error level every time a bubble is built.
        Logger.logError("TruthMessageDraw", "" + new Gson().toJson(data));
        View itemView ;
        if (isRight) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_right_truth_word, null);
        } else {
            // 问题显示
            itemView = LayoutInflater.from(context).inflate(R.layout.item_left_truth_word, null);
        }
        TextView question = itemView.findViewById(R.id.question);
        //问题
        if (TextUtils.isEmpty(data.getTitle())) {
            // getTruth_phrase() is dereferenced without a check, so an empty title needs a truth
            // phrase to be present.
            question.setText(data.getTruth_phrase().getTitle());
        } else {
            question.setText(data.getTitle());
        }
        //添加答案选项
        LinearLayout answerOptionContainer = itemView.findViewById(R.id.answerOptionContainer);
        bindOptionButtons(context, answerOptionContainer, data, isRight);
        parent.addMessageContentView(itemView);
    }

    private static void bindOptionButtons(Context context, LinearLayout answerOptionContainer,
                                          TruthQuestionEntity truthQuestionEntity, boolean isRight) {
        // Clears the container first so it holds only this entity's option buttons.
        answerOptionContainer.removeAllViews();

        ScreenUtil.getPxByDp(12);
        // 12dp gap placed above every button except the first.
        int topPx = ScreenUtil.getPxByDp(12);
        String content;
        if (TextUtils.isEmpty(truthQuestionEntity.getContent())) {
            content = truthQuestionEntity.getTruth_phrase().getContent();
        } else {
            content = truthQuestionEntity.getContent();
        }
        // Empty content from both the entity and its truth phrase leaves the container with no
        // buttons.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // For example, "A_B_C" gives three buttons A, B and C, with top margins of 0, 12dp and
        // 12dp. String.split drops trailing empty parts, so "A_B_" gives two buttons, but "A__B"
        // gives three, the middle one blank.
        String[] words = content.split("_");
        for (int i = 0; i < words.length; i++) {
            String s = words[i];

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(35));

            TextView button = new TextView(context);
            button.setText(s);
            button.setGravity(Gravity.CENTER);
            button.setBackgroundResource(R.drawable.bg_item_custom_truth_words);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            button.setTextColor(context.getResources().getColor(R.color.color_0d0d04));
            if (i != 0) {
                lp.topMargin = topPx;
            } else {
                lp.topMargin = 0;
            }
            button.setLayoutParams(lp);

            answerOptionContainer.addView(button);
            // Each listener captures its own option text s from that loop pass.
            button.setOnClickListener(v -> postOptionClick(s, isRight, v));
        }
    }

    /**
     * Posts the tapped option's text, with isRight carried as the event's self flag.
     */
    private static void postOptionClick(String content, boolean isRight, View v) {
        EventBus.getInstance().post(UiEventKeys.FIFTH,
                new TruthOptionEvent(content, isRight));
    }

    /**
     * Event payload: content is the tapped option text and self is the side flag of the bubble it
     * came from. The constructor is package-private, so only code in this package creates these
     * events.
     */
    public static class TruthOptionEvent {
        public String content;
        public boolean self;

        TruthOptionEvent(String content, boolean self) {
            this.content = content;
            this.self = self;
        }
    }

}
