/*
 * Static helpers copy a stream to a file with progress callbacks and build paths and directories.
 * The paths sit under the app's internal files dir and its external pictures, movies, downloads
 * and documents dirs. Path getters return an empty string for a null context and only build
 * strings. Directory getters return null instead, and create missing folders through
 * createDirectory or getLogsDir. Log file paths go through getLogsDir, which creates
 * documents/logs and yields null when that fails.
 */
package com.ixsatra.app.common.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.SDCardUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
    /**
     * Progress reports the cumulative byte count, not a percentage, and onComplete gets true after
     * a full copy and false after an IOException.
     */
    public interface ProgressListener {
        void onProgress(int progress);
        void onComplete(boolean result);
    }

    /**
     * Don't let anyone instantiate this class.
     */
    private FileUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean copyStream(InputStream is, FileOutputStream os, ProgressListener listener) {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            bis = new BufferedInputStream(is);
            bos = new BufferedOutputStream(os);
            // With a 1 MiB buffer, a 2.5 MiB stream reports 1048576, 2097152 and 2621440, assuming
            // each read fills the buffer.
            int len, size = 1024 * 1024;
            byte[] buf = new byte[size];
            int length = 0;
            while ((len = bis.read(buf)) > 0) {
                bos.write(buf, 0, len);
                length += len;
                if (listener != null) {
                    listener.onProgress(length);
                }
            }
            bos.flush();
            bos.flush();
            if (listener != null) {
                listener.onComplete(true);
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onComplete(false);
            }
            e.printStackTrace();
            return false;
        } finally {
            // This runs on both success and failure and closes the buffered wrappers and the raw
            // streams passed in, so callers must not reuse is or os afterwards.
            CloseUtils.closeIO(bos, os, bis, is);
        }
        return true;
    }

    public static File createDirectory(String path) {
        // An empty or null path gives null. Otherwise the File is returned whatever mkdirs
        // reports, so the folder's existence is not guaranteed.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getGfzipDir(Context context) {
        if (context == null) {
            return null;
        }
        return createDirectory(context.getFilesDir().getPath() + "/gfzip/");
    }

    /**
     * Null unless context is non-null and SDCardUtils.isSDCardEnableByEnvironment() is true.
     */
    public static File getCarVideoDir(Context context) {
        if (context != null && SDCardUtils.isSDCardEnableByEnvironment()) {
            return createDirectory(getCarVideoPath(context));
        }
        return null;
    }

    /**
     * Get the external picture cache directory.
     *
     * @param context The context to use
     * @return The picture cache dir
     */
    public static File getExternalPicDir(Context context) {
        if (context != null && SDCardUtils.isSDCardEnableByEnvironment()) {
            return createDirectory(getPicCachePath(context));
        }
        return null;
    }

    public static String getPicCachePath(Context context) {
        if (context == null) {
            return "";
        }
        final String cachePath;
        // External pictures storage is used when the medium is mounted or built in. Otherwise the
        // internal cache dir itself is returned, without the u_cache/pic suffix.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {

            cachePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    + "/u_cache/pic";
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * 获取座驾视频的下载路径
     */
    public static String getCarVideoPath(Context context) {
        if (context == null) {
            return "";
        }
        return context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                + "/u_cache/mp4/car";
    }

    /**
     * 获取礼物视频的下载路径
     */
    public static String getGiftVideoPath(Context context) {
        if (context == null) {
            return "";
        }
        return context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                + "/u_cache/mp4/gift";
    }

    /**
     * 获取礼物图片的下载路径
     */
    public static String getGiftPicPath(Context context) {
        if (context == null) {
            return "";
        }
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                + "/u_cache/pic/gift";
    }

    /**
     * 获取APK下载路径
     */
    public static String getApkPath(Context context) {
        if (context == null) {
            return "";
        }
        // The APK lands under a fixed file name in the external downloads dir, so every download
        // reuses that one path.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/com.example.app.apk";
    }

    public static File getGfzipDirEnsured(Context context) {
        // This gives the same folder as getGfzipDir but has no null check, so context must be
        // non-null.
        String path = context.getFilesDir().getPath() + "/gfzip/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getLogsDir(Context context) {
        File nas = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "logs");
        if (!nas.exists()) {
            // When mkdirs fails the folder can't be used, so null tells callers there is no log
            // folder.
            if (!nas.mkdirs()) {
                // Error while creating directory
                return null;
            }
        }
        return nas;
    }

    // 获取日志目录的路径
    public static String getLogsPath(Context context) {
        File logsDir = getLogsDir(context);
        return logsDir != null && logsDir.exists() ? logsDir.getAbsolutePath() : "";
    }

    /**
     * 获取声网日志的路径
     */
    public static String getAgoraLogPath(Context context) {
        return resolveLogFile(context, "agora-rtc.log");
    }

    private static String resolveLogFile(Context Context, String logName) {
        File logsDir = getLogsDir(Context);
        // getLogsDir has already tried to create the folder, and any null or missing result here
        // yields an empty path.
        if (logsDir == null || !logsDir.exists()) {
            if (logsDir == null || !logsDir.mkdir()) {
                return "";
            }
        }
        File logFile = new File(logsDir, logName);
        return logFile.getAbsolutePath();
    }

    /**
     * 获取 gift_one.mp4 的路径
     */
    public static String getGiftOnePath(Context context) {
        // A null context makes getGiftVideoPath return an empty string, which gives /gift_one.mp4.
        return getGiftVideoPath(context) + File.separator + "gift_one.mp4";
    }
}
