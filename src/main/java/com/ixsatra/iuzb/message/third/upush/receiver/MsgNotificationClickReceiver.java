/*
 * Handles a tap on an interaction notification: it reads id, nickname and msgType from the intent
 * and opens either the notice list or a private chat with that user.
 */
package com.ixsatra.iuzb.message.third.upush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.message.ui.NoticeListFragment;

public class MsgNotificationClickReceiver extends BroadcastReceiver {
    private String logTag = "点击互动通知";
    private String noticeType = "互动通知";

    @Override
    public void onReceive(Context context, Intent intent) {
        //接收数据
        String id = intent.getStringExtra("id");
        String nickname = intent.getStringExtra("nickname"); //昵称
        // msgType defaults to 0 when the extra is absent.
        int msgType = intent.getIntExtra("msgType", 0);

        Logger.logError(logTag, "" + msgType);
        // The notice list opens for msgType 200000, 200001 or 200002, for a nickname equal to
        // noticeType, or for an empty nickname. Otherwise id must hold a number, because
        // Long.parseLong throws on anything else.
        if (msgType == 200000 || noticeType.equals(nickname) || nickname.isEmpty() || msgType == 200001 || msgType == 200002) {
            SubPageActivity.startSubPageActivity(context, NoticeListFragment.class, null);
        } else {
            CcRouter.startPrivateChatWithService(Long.parseLong(id), nickname, true);
        }
    }
}
