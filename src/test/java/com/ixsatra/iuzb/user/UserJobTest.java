package com.ixsatra.iuzb.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.hall.HallJobTest;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * The dynamics and profile jobs run as the hall jobs do. Robolectric starts each test's clock
 * afresh while the app's tap guards keep the last tap times of earlier tests, so the guards are
 * cleared around each test, as a fresh app process would have them; so is the flag of a mic that
 * an earlier room test left the user on (it stops the voice recorders).
 */
public abstract class UserJobTest extends HallJobTest {

    @Before
    @After
    public void clearTapGuards() throws ReflectiveOperationException {
        for (String name : new String[]{"lastViewClickTime", "lastGlobalClickTime", "lastSendTime"}) {
            set(ClickUtils.class, name, Long.MIN_VALUE / 2);
        }
        set(ClickUtils.class, "lastViewId", View.NO_ID);
        set(ClickUtils.class, "lastView", new java.lang.ref.WeakReference<View>(null));
        set(UiUtils.class, "lastIntervalClickTime", Long.MIN_VALUE / 2);
        AppGlobalState.setInBackground(false);
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The list row that shows text, scrolling the list to it; null when no row does. */
    protected View row(RecyclerView list, String text) {
        for (int i = 0; i <= list.getAdapter().getItemCount(); i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                if (withText(list.getChildAt(c), text) != null) {
                    return list.getChildAt(c);
                }
            }
            if (i < list.getAdapter().getItemCount()) {
                list.scrollToPosition(i);
                waitFor(() -> false, 50);
            }
        }
        return null;
    }

    /** An MP4 file whose movie header gives its length. */
    protected static void writeMp4(File file, int ms) throws IOException {
        ByteBuffer mp4 = ByteBuffer.allocate(16 + 8 + 108);
        mp4.putInt(16).put("ftypM4A ".getBytes()).putInt(0);
        mp4.putInt(8 + 108).put("moov".getBytes());
        mp4.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(ms);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(mp4.array());
        }
    }
}
