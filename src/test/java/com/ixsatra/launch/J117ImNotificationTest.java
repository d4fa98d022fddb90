/*
 * Logs a user in, waits for the IM login to match that uid, then has two senders message the user
 * and checks where a tap on each IM notification leads: a chat page for one, the notice list for
 * the other.
 */
package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.message.ui.ImChatFragment;
import com.ixsatra.iuzb.message.ui.NoticeListFragment;
import com.tencent.imsdk.v2.InProcessImServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

public class J117ImNotificationTest extends PushJob {

    /** J117: with the app in the background an IM message shows a notification; a tap opens the chat, or for the interaction notices the notice list. */
    @Test
    public void j117_tapOnAnImNotificationOpensTheChatOrTheNotices() throws Exception {
        login("13800000001");
        // The IM login name is the uid as text, so it is compared with getLoginUser as a string.
        String me = String.valueOf(AppGlobalState.getCurrentUser().getUid());
        waitFor(() -> me.equals(V2TIMManager.getInstance().getLoginUser()));

        // Gives the sender a nickname before the message arrives.
        InProcessImServer.setUserProfile("10000010", "小鹿", "");
        Intent chat = tapAfter(() -> InProcessImServer.sendC2CTextMessage("10000010", me, "在吗"));
        assertEquals(SubPageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ImChatFragment.class, chat.getSerializableExtra(SubPageActivity.KEY_FRAGMENT_CLASS));

        // Messages from this sender open the notice list rather than a chat.
        Intent notices = tapAfter(() -> InProcessImServer.sendC2CTextMessage("10000002", me, "有人关注了你"));
        assertEquals(NoticeListFragment.class, notices.getSerializableExtra(SubPageActivity.KEY_FRAGMENT_CLASS));
    }

    /**
     * Clears all notifications, runs the send, waits for notification id 1102, fires its content
     * intent and returns the screen that starts; clearing first keeps the first message's
     * notification from satisfying the second wait.
     */
    private Intent tapAfter(Runnable send) throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);
        manager.cancelAll();
        send.run();
        waitFor(() -> notifications.getNotification(1102) != null);
        Notification shown = notifications.getNotification(1102);
        shown.contentIntent.send();
        idle(100);
        return nextActivity();
    }
}
