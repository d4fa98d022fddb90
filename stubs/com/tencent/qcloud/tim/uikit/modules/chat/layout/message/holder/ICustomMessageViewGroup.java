// Stand-in for the customised TUIKit (ICustomMessageViewGroup): the row a custom message draw puts its view into.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
