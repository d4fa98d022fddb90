/*
 * Records microphone audio to mono AAC in MPEG-4 at 128 kbps and 44.1 kHz, and plays one file at a
 * time with a MediaPlayer that each call toggles between play and pause. The recording flag pairs
 * startRecord with stopRecord, and playerIdle decides whether playAudio loads a new source. When
 * playback completes, the player is only marked idle and reset, and no event is posted. Instances
 * come from the public constructor, each with its own player.
 */
package com.ixsatra.user.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.app.common.utils.RxTimer;

import java.io.IOException;

public class VoiceHelper {
    public static final String TAG = "l";

    private static volatile VoiceHelper instance;
    private MediaRecorder recorder;
    private MediaPlayer player;
    private RxTimer mediaCallback;
    private boolean recording;
    private boolean finished;
    private boolean paused;
    /**
     * 播放器是否空闲，空闲时才加载新的音源
     */
    private boolean playerIdle;
    private boolean active;

    public VoiceHelper() {
        player = new MediaPlayer();
        playerIdle = true;
    }

    private Context context;
    private final long startTime = 0;

    /**
     * Does nothing while a recording is running. On a prepare or start failure the recorder is
     * released and nulled and recording stays false.
     */
    public void startRecord(String filepath) {
        Logger.logError("RecordVoiceActivity", "showRecordFinishUi:filepath=====" + filepath);
        if (recording) {
            return;
        }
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
     * Source, format and encoder must be set in this order. Mono, 128000 bit/s and 44100 Hz are
     * set after the encoder, before setOutputFile and prepare.
     */
    private void initRecorder() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);//mic就是本身的麦克风
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);//输出MPEG_4格式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//AAC格式编码
        recorder.setAudioChannels(1);//声道数量
        recorder.setAudioEncodingBitRate(128000);//编码比特率
        recorder.setAudioSamplingRate(44100);//声音采样率
    }

    /**
     * On success the try block already releases and nulls the recorder, so the finally block skips
     * it. When stop throws, reset is skipped and the finally block releases the recorder instead.
     */
    public void stopRecord() {
        if (recorder == null || !(recording)) {
            return;
        }
        recorder.setOnErrorListener(null);
        recorder.setOnInfoListener(null);
        recorder.setPreviewDisplay(null);
        // stop throws when no audio was captured; the recorder is then released anyway.
        try {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recording = false;
            recorder = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            recording = false;
        }
    }


    /***
     * 播放音频
     * @param key      为空时不播放
     * @param filePath 音频地址
     */
    public void playAudio(String key, String filePath) {
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            if (player == null) {
                player = new MediaPlayer();
            }

            if (playerIdle) {//只有空闲状态加载资源
                Logger.logError(TAG, "isFinishPlay");
                playerIdle = false;
                player.setDataSource(filePath);
                player.prepare();
                // Completion returns the player to idle so the next playAudio loads the path it is
                // given.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        try {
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
            // Any failure resets the player and marks it idle so the next call tries to load again.
            if (player != null) {
                player.reset();
            }
            playerIdle = true;
            Logger.logError(TAG, e.getMessage());
        }


    }

    /**
     * After this, playAudio builds a fresh player because player is null.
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
     * Releases the recorder without stopping it. The player is stopped and released and rebuilt by
     * the next playAudio.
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


    private void markFinished() {
        finished = true;
    }

    /**
     * Stays false until markFinished runs.
     */
    public boolean isFinished() {
        return finished;
    }

}
