/*
 * Routes simple IM messages to the shared dispatcher singleton. Group custom and group text
 * messages are forwarded with their group ID, and C2C custom messages are forwarded under the
 * fixed ID "-1". C2C text is only passed to the base listener. Custom byte payloads become strings
 * using the platform default charset.
 */
package com.ixsatra.iuzb.message.third.imlistener;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.ixsatra.iuzb.common.network.im.ImMessageDispatcher;

public class ImMessageRouter extends V2TIMSimpleMsgListener {
    private static final String TAG = "TxImUikitHelper";
    // 收到群组自定义消息
    @Override
    public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
        super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
        // A null or empty payload is dropped, so the dispatcher never receives an empty group
        // custom string.
        if (customData !=null && customData.length > 0) {
            // intern() returns the pooled copy, so equal payload strings share one instance.
            String sessageStr = (new String(customData)).intern();
            ImMessageDispatcher.getInstance().dispatchGroupCustom(groupID, sessageStr);
        }
    }

    /**
     * 收到群文本消息
     * @param msgID 消息 ID
     * @param groupID 群 ID
     * @param sender 发送者
     * @param text 文本消息内容
     */
    @Override
    public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
        super.onRecvGroupTextMessage(msgID, groupID, sender, text);
        ImMessageDispatcher.getInstance().dispatchGroupText(groupID, text);
    }

    /**
     * 收到 C2C 文本消息
     *
     * @param msgId  消息 ID
     * @param sender 发送者信息
     * @param text   文本消息内容
     */
    @Override
    public void onRecvC2CTextMessage(String msgId, V2TIMUserInfo sender, String text) {
        super.onRecvC2CTextMessage(msgId, sender, text);
    }

    // 收到 C2C 自定义消息
    @Override
    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
        super.onRecvC2CCustomMessage(msgID, sender, customData);
        ImMessageDispatcher.getInstance().dispatchC2CCustom("-1", (new String(customData)).intern());
    }
}
