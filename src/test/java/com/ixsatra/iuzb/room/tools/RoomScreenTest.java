package com.ixsatra.iuzb.room.tools;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.room.model.entity.RoomMoreToolsEntity;
import com.ixsatra.iuzb.room.RoomJobTest;
import com.ixsatra.iuzb.room.ui.RoomActivity;
import com.ixsatra.room.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The voice room screen (RoomActivity) as the hall opens it, and the screens and dialogs it opens. */
public abstract class RoomScreenTest extends RoomJobTest {

    /** 周末开黑 (20005), owned by Mia (13800000005), not live until she opens it. */
    protected static final long MY_ROOM = 20005;
    /** 小雨的歌房 (20001): live, 小雨 (10000101) on the host seat; Mia manages it; 老王 (...04) follows 小雨. */
    protected static final long SONG_ROOM = 20001;
    protected ActivityController<RoomActivity> room;

    /** Mia opens her own room as the hall's "my room" does (a build): she takes the host seat. */
    protected UserEntity openMyRoom() {
        UserEntity me = login("13800000005");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RoomEnterUtils.enterRoom(app, MY_ROOM, 1, true);
        startRoomScreen();
        waitUntil(RoomUtils::isMicStateZero);
        return me;
    }

    /** A room card tapped in the hall. */
    protected UserEntity enterRoom(String phone, long rid) {
        UserEntity me = login(phone);
        RoomEnterUtils.enterRoom(app, String.valueOf(rid));
        startRoomScreen();
        return me;
    }

    protected void startRoomScreen() {
        room = Robolectric.buildActivity(RoomActivity.class, waitForStart(RoomActivity.class)).setup();
        screens.add(room);
        idle(1500);
    }

    /** The screen that the app started last, as Android would start it. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A startNext() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        try {
            ActivityController<A> screen = Robolectric.buildActivity(
                    (Class<A>) Class.forName(next[0].getComponent().getClassName()), next[0]).setup();
            screens.add(0, screen);
            idle(600);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view of the room screen. */
    protected void tap(int id) {
        View v = room.get().findViewById(id);
        assertNotNull(v);
        assertTrue(v.performClick());
        idle(600);
    }

    /** Taps the tool of that name in the open "more" panel (its row scrolls to it first). */
    protected void tapTool(String name) {
        RecyclerView tools = dialogView().findViewById(R.id.rv_tools);
        List<?> data = ((BaseQuickAdapter<?, ?>) tools.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(((RoomMoreToolsEntity) data.get(i)).getName())) {
                clickItem(tools, i);
                return;
            }
        }
        throw new AssertionError("no tool " + name);
    }

    protected void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(100);
        assertTrue(laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick());
        idle(600);
    }

    /** A list in a dialog, laid out as the screen would draw it. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    protected static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
