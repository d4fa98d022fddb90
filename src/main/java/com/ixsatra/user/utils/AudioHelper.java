/*
 * Records microphone audio to an MPEG-4/AAC file, plays one audio file at a time with a
 * MediaPlayer that each call toggles between play and pause, and plays short sounds through a
 * SoundPool. getInstance hands out one lazily created helper, and callers share its state through
 * it. The recording flag pairs startRecord with stopRecord. playerIdle decides whether playAudio
 * loads a new source or reuses the current one. When a loaded file finishes, the completion
 * listener posts the caller's key with true on EventBus, marks the player idle and resets it.
 * playSound plays only once the loaded flag has been set through onLoadComplete.
 */
package com.ixsatra.user.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.app.common.utils.RxTimer;

import java.io.IOException;

public class AudioHelper implements SoundPool.OnLoadCompleteListener {
    public static final String TAG = "d";

    private static volatile AudioHelper instance;
    private MediaRecorder recorder;
    private MediaPlayer player;
    private RxTimer mediaCallback;
    private boolean recording;
    private boolean paused;
    /**
     * 播放器是否空闲，空闲时才加载新的音源
     */
    private boolean playerIdle;
    private boolean pending;

    private int soundId;
    private final ArrayMap<Integer, Integer> streamMap = new ArrayMap<>();

    public AudioHelper() {
        player = new MediaPlayer();
        playerIdle = true;
    }


    /**
     * Double-checked locking: the volatile field makes other threads see a fully built helper.
     * releaseSoundPool nulls the field, so the next call builds a fresh helper.
     */
    public static AudioHelper getInstance() {
        if (instance == null) {
            synchronized (AudioHelper.class) {
                if (instance == null) {

                    instance = new AudioHelper();
                }
            }
        }
        return instance;
    }

    private SoundPool soundPool;
    private Context context;

    private boolean loaded;
    private final long startTime = 0;

    /**
     * Does nothing while a recording is running. If prepare or start throws, the recorder is
     * released and nulled and recording stays false, so a later stopRecord returns at once.
     */
    public void startRecord(String filepath) {
        Logger.logError("RecordVoiceActivity", "showRecordFinishUi:filepath=====" + filepath);
        if (recording) {
            return;
        }
        // A new recorder is built for every recording. The output file must be set after the
        // format chosen in initRecorder and before prepare, because MediaRecorder enforces that
        // order.
        initRecorder();
        recorder.setOutputFile(filepath);
        try {
            recorder.prepare();
            recorder.start();
            recording = true;
            Logger.logError("RecordVoiceActivity", "showRecordFinishUi: 2020/3/31+ 开始录制声音");
        } catch (IOException e) {
            Logger.logError("RecordVoiceActivity", "startRecord record fail:+ " + e.toString());
            recorder.release();
            recorder = null;
        } catch (IllegalStateException e) {
            Logger.logError("RecordVoiceActivity", "startRecord record fail:+ " + e.toString());
            recorder.release();
            recorder = null;
        }
    }


    /**
     * MediaRecorder needs the audio source, then the output format, then the encoder, in this
     * order. Channels, bit rate and sampling rate are left at the platform defaults.
     */
    private void initRecorder() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);//mic就是本身的麦克风
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    }

    /**
     * Listeners are detached before stop so no callback reaches a recorder being torn down. The
     * finally block releases the recorder and clears the flag even when stop throws.
     */
    public void stopRecord() {
        if (recorder == null || !(recording)) {
            return;
        }
        recorder.setOnErrorListener(null);
        recorder.setOnInfoListener(null);
        recorder.setPreviewDisplay(null);
        // stop throws when no audio was captured; the recorder is still released and cleared.
        try {
            recorder.stop();
            recorder.reset();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            recorder.release();
            recording = false;
            recorder = null;
        }
    }

    /**
     * Does nothing if a pool already exists. On API 21 and later the pool is built with
     * media/music attributes, and below that with the legacy constructor; both allow 16
     * simultaneous streams. This helper receives load callbacks.
     */
    public void initSoundPool() {
        if (soundPool == null) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                soundPool = new SoundPool.Builder().setMaxStreams(16).setAudioAttributes(attributes).build();
            } else {
                soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
            }
            soundPool.setOnLoadCompleteListener(this);
        }

    }

    /***
     * 播放音频
     * @param key      用于判断是否播放完成的
     * @param filePath 音频地址
     */
    public void playAudio(String key, String filePath) {
        // An empty key or path is ignored, so no completion event is posted for it.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            if (player == null) {
                player = new MediaPlayer();
            }

            // While a source is loaded, the path argument is not used: first call with A loads and
            // starts A, a second call (with any path) pauses A, a third resumes it.
            if (playerIdle) {//只有空闲状态加载资源
                Logger.logError(TAG, "isFinishPlay");
                playerIdle = false;
                player.setDataSource(filePath);
                // prepare is synchronous and blocks the calling thread until the file is ready.
                player.prepare();
                // The listener captures the key of the call that loaded this source, so the
                // completion event carries that key.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        try {
                            EventBus.getInstance().post(key, true);
                            playerIdle = true;
                            mediaPlayer.reset();
                        } catch (Exception e) {
                            Logger.logError("onCompletion e =");
                        }
                    }
                });
            }


            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start(); //开始
            }
        } catch (Exception e) {
            e.printStackTrace();
            playerIdle = true;
            if (player != null) {
                player.reset();
            }
            Logger.logError(TAG, e.getMessage());
        }


    }

    /**
     * Releases the player for good; the next playAudio creates a new one because player is null.
     */
    public void stopPlayer() {
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
            playerIdle = true;
        }
    }

    /**
     * Posts the same key-with-true event that natural completion posts, then tears the player
     * down.
     */
    public void stopPlayback(String key) {
        // 通知结束播放
        EventBus.getInstance().post(key, true);
        stopPlayer();
    }

    /**
     * Releases both media objects. The player is rebuilt lazily by the next playAudio.
     */
    public void releaseAll() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        playerIdle = true;
    }

    /**
     * Creates the pool on first use. Plays soundId at volume 0.3 on both channels, priority 16, no
     * loop (0) and normal rate (1), and only once loaded is true.
     */
    public void playSound(Context context) {
        this.context = context;
        if (soundPool == null) {
            initSoundPool();
        }
        if (loaded) {
            soundPool.play(this.soundId, 0.3F, 0.3F, 16, 0, 1);
        }
    }

    /**
     * Every callback while the pool exists sets loaded, whatever sampleId or status it reports.
     */
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (AudioHelper.this.soundPool != null) {
            markSoundLoaded();
        }
    }

    /**
     * Stops stream soundId, releases the pool and clears the shared instance, so getInstance
     * starts over with a new helper.
     */
    public void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.stop(soundId);
            soundPool.release();
            soundPool = null;
        }
        instance = null;
    }

    private void markSoundLoaded() {
        loaded = true;
    }

    public boolean isSoundLoaded() {
        return loaded;
    }

}
