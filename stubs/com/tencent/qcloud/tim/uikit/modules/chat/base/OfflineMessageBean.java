// Stand-in for the customised TUIKit (OfflineMessageBean): the chat a vendor push notification opens, as JSON in the push's ext.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class OfflineMessageBean implements Serializable {
    public int version = 1;
    /** 1 opens a chat. */
    public int action = 1;
    public String sender;
    public String nickname;
    public String faceUrl;
    public String content;
}
