// Stand-in for the customised TUIKit (AudioPlayer): records voice to a file with the device's MediaRecorder and plays voice with its MediaPlayer, one at a time.
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

public class AudioPlayer {
    private static final int MAX_RECORD_MS = 60 * 1000;
    private static final AudioPlayer instance = new AudioPlayer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable recordLimit = this::stopRecord;
    private MediaRecorder recorder;
    private Callback recordCallback;
    private long recordStart;
    private String path;
    private int duration;
    private MediaPlayer player;
    private Callback playCallback;

    public static AudioPlayer getInstance() {
        return instance;
    }

    /** Records into a new file until stopRecord or 60 s; the callback comes when it stops. */
    public void startRecord(Callback callback) {
        stopPlay();
        stopRecord();
        path = new File(TUIKit.getAppContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".m4a").getPath();
        duration = 0;
        recordCallback = callback;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            recordStart = SystemClock.elapsedRealtime();
            handler.postDelayed(recordLimit, MAX_RECORD_MS);
        } catch (Exception e) {
            finishRecord(false);
        }
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        duration = (int) (SystemClock.elapsedRealtime() - recordStart);
        finishRecord(ok);
    }

    private void finishRecord(boolean success) {
        handler.removeCallbacks(recordLimit);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        Callback callback = recordCallback;
        recordCallback = null;
        if (callback != null) {
            callback.onCompletion(success);
        }
    }

    /** Plays the file; the callback comes when it ends (true) or is stopped or fails (false). */
    public void startPlay(String filePath, Callback callback) {
        stopPlay();
        playCallback = callback;
        try {
            player = new MediaPlayer();
            player.setDataSource(filePath);
            player.setOnCompletionListener(mp -> finishPlay(true));
            player.prepare();
            player.start();
        } catch (Exception e) {
            finishPlay(false);
        }
    }

    public void stopPlay() {
        if (player != null) {
            finishPlay(false);
        }
    }

    private void finishPlay(boolean success) {
        if (player != null) {
            player.release();
            player = null;
        }
        Callback callback = playCallback;
        playCallback = null;
        if (callback != null) {
            callback.onCompletion(success);
        }
    }

    public boolean isPlaying() {
        return player != null;
    }

    /** The last recording's file. */
    public String getPath() {
        return path;
    }

    /** The last recording's length in milliseconds. */
    public int getDuration() {
        return duration;
    }

    public interface Callback {
        void onCompletion(Boolean success);
    }
}
