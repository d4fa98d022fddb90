/*
 * Copies an asset folder tree to a folder of the same relative name under the app's external files
 * directory, on a worker thread named UnzipTask. execute reports the start to the callback at
 * once, runs the recursive copy on the worker, and posts the boolean outcome to the main looper.
 * An IOException anywhere ends the copy and is reported as false; otherwise the result is true.
 */
package com.ixsatra.iuzb.room.ui.videolive.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the beauty resources shipped in the assets folder of the given name to the app's files
 * on a worker thread, and tells the callback on the main thread when it starts and ends.
 */
public class UnzipTask {

    public interface IUnzipViewCallback {
        Context getContext();

        void onStartTask();

        void onEndTask(boolean result);
    }

    private final IUnzipViewCallback callback;

    public UnzipTask(IUnzipViewCallback callback) {
        this.callback = callback;
    }

    public void execute(String name) {
        Handler main = new Handler(Looper.getMainLooper());
        callback.onStartTask();
        // The worker holds only the application context, taken before the thread starts.
        Context context = callback.getContext().getApplicationContext();
        new Thread(() -> {
            boolean result;
            try {
                result = copy(context.getAssets(), name, new File(context.getExternalFilesDir(null), name));
            } catch (IOException e) {
                result = false;
            }
            // The lambda posted to the main thread needs an effectively final copy of the result.
            boolean done = result;
            main.post(() -> callback.onEndTask(done));
        }, "UnzipTask").start();
    }

    /**
     * Recurses on folders and streams each leaf file. A path with listed children counts as a
     * folder and is recreated under target; any other path is opened as a file.
     */
    private static boolean copy(AssetManager assets, String path, File target) throws IOException {
        String[] children = assets.list(path);
        if (children != null && children.length > 0) {
            target.mkdirs();
            for (String child : children) {
                copy(assets, path + "/" + child, new File(target, child));
            }
            return true;
        }
        try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return true;
    }
}
