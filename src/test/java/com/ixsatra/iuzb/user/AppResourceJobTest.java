package com.ixsatra.iuzb.user;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixsatra.app.common.utils.FileUtils;
import com.ixsatra.app.common.utils.PrefsHolder;
import com.ixsatra.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppResourceJobTest {

    /**
     * J64: the badge and gift resource lists load from the server, and the files they name are
     * fetched (the animated gift's too); their versions and the gift list are kept for the next run.
     * A badge picture replaced on the server is fetched on the next run.
     */
    @Test
    public void resourceListsLoad() {
        AppResourceJobService job = Robolectric.buildService(AppResourceJobService.class).create().get();
        job.onHandleWork(new Intent().putExtra(AppResourceJobService.KEY_TASK, AppResourceJobService.TASK_DOWNLOAD_BADGE));
        job.onHandleWork(new Intent().putExtra(AppResourceJobService.KEY_TASK, AppResourceJobService.TASK_DOWNLOAD_VIDEO_GIFT));
        File badge = new File(job.getCacheDir(), "badgeResource/3101.png");
        File castle = new File(FileUtils.getGiftVideoPath(job), "5.mp4");
        waitFor(() -> badge.length() > 0 && castle.length() > 0
                && PrefsHolder.PreferenceStore.getString3(AppResourceJobService.KEY_LOCAL_VIDEO_GIFT_LIST_DATA) != null);
        assertNotEquals(-1, PrefsHolder.PreferenceStore.getInt2(AppResourceJobService.KEY_LOCAL_VERSION, -1));
        assertNotEquals(-1, PrefsHolder.PreferenceStore.getInt2(AppResourceJobService.KEY_LOCAL_VIDEO_GIFT_VERSION, -1));
        assertTrue(PrefsHolder.PreferenceStore.getString3(AppResourceJobService.KEY_LOCAL_VIDEO_GIFT_LIST_DATA).contains("\"gid\":\"5\""));

        byte[] replaced = "a new picture for the badge, replacing the placeholder".getBytes(StandardCharsets.UTF_8);
        StubServer.replaceFile("badge/3101_b", replaced);
        job.onHandleWork(new Intent().putExtra(AppResourceJobService.KEY_TASK, AppResourceJobService.TASK_DOWNLOAD_BADGE));
        waitFor(() -> Arrays.equals(replaced, read(badge)));
    }

    /** J64: the car resource list loads from the server, and its version is kept for the next run. */
    @Test
    public void carResourceListLoads() {
        AppResourceJobService job = Robolectric.buildService(AppResourceJobService.class).create().get();
        job.onHandleWork(new Intent().putExtra(AppResourceJobService.KEY_TASK, AppResourceJobService.TASK_DOWNLOAD_ZUO_JIA));
        waitFor(() -> PrefsHolder.PreferenceStore.getInt2(AppResourceJobService.KEY_LOCAL_CAR_VERSION, -1) == 1);
    }

    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
