// Stand-in for the customised TUIKit (MessageCustomHolder): a custom message, drawn by the app's IOnCustomMessageDrawListener.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageCustomHolder extends MessageContentHolder implements ICustomMessageViewGroup {

    public MessageCustomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void initVariableViews() {
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        msgContentFrame.removeAllViews();
        IOnCustomMessageDrawListener draw = properties.getOnCustomMessageDrawListener();
        if (draw != null) {
            draw.onDraw(this, msg);
        }
        if (msgContentFrame.getChildCount() == 0) {
            TextView unknown = new TextView(rootView.getContext());
            unknown.setText(R.string.tuikit_custom_message);
            unknown.setTextColor(Color.WHITE);
            addMessageContentView(unknown);
        }
    }

    @Override
    public void addMessageContentView(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        msgContentFrame.addView(view);
    }
}
