package com.ixsatra.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.iuzb.room.model.source.service.LiveNotificationService;
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraServiceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

public class J119LiveNotificationTest extends LaunchJob {

    /** J119: in a room an ongoing notification with the room's own layouts, small and big, stays up; leaving the room takes it away. */
    @Test
    public void j119_ongoingNotificationWhileInTheRoom() {
        // cpt_lroom's a_init makes the voice engine at the start (CptRoom is not in the build yet).
        AgoraServiceManager.getInstance().init(app);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

        // The room starts the service as RoomActivity.startLiveService does.
        Intent start = new Intent(app, LiveNotificationService.class).putExtra("room_cover", "http://file1.cdn.example/cover/20001.png");
        ServiceController<LiveNotificationService> service = Robolectric.buildService(LiveNotificationService.class, start)
                .create().startCommand(0, 1);
        waitFor(() -> notifications.getNotification(101) != null);
        Notification ongoing = notifications.getNotification(101);
        assertTrue((ongoing.flags & Notification.FLAG_NO_CLEAR) != 0);
        assertNotNull(ongoing.contentView);
        assertNotNull(ongoing.bigContentView);
        assertTrue(String.valueOf(ongoing.extras.getCharSequence(Notification.EXTRA_TITLE)).endsWith("房间中"));

        // Leaving the room (cpt_lroom go_exit_room) sends the room event 400: the service stops.
        RoomUtils.notifyRoomRefresh();
        idle(100);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertNull(notifications.getNotification(101));
        assertEquals(0, notifications.size());
    }
}
