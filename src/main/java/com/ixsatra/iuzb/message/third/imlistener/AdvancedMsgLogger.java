/*
 * Logs three advanced message callbacks from the IM SDK (new messages, one-to-one read receipts
 * and revocations) at error level under one short tag, and keeps no state of its own.
 */
package com.ixsatra.iuzb.message.third.imlistener;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;

import java.util.List;

public class AdvancedMsgLogger extends V2TIMAdvancedMsgListener {
    private final static String TAG = "b";

    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        super.onRecvNewMessage(msg);
        // Reads the custom element's data when the new message has a custom element.
        Logger.logError(TAG, "onRecvNewMessage----msg = -" + (msg.getCustomElem() != null ? msg.getCustomElem().getData() : null));
    }

    @Override
    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
        // Only the callback name is logged; neither the receipt list here nor the revoked message
        // ID below is read.
        Logger.logError(TAG, "onRecvC2CReadReceipt-----");
    }

    @Override
    public void onRecvMessageRevoked(String msgID) {
        Logger.logError(TAG, "onRecvMessageRevoked-----");
    }
}
