package com.ixsatra.app.common.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * The shared player of users' voice clips (profile voices, voice dynamics): one clip at a time,
 * from a URL or a local path. The play, stop and is-playing names are each the same call.
 */
public final class AccountManager {

    /**
     * Hears how a clip ended: true when it played to the end, false when it could not be played.
     * A clip that is stopped or replaced is not reported. Implement whichever one of the three
     * names suits; the others hand on to it.
     */
    public interface AudioPlayCallback {
        default void onPlayComplete(Boolean complete) {
            onPlayFinished(complete);
        }

        default void onPlayFinished(Boolean finished) {
            onComplete(finished);
        }

        default void onComplete(Boolean complete) {
        }
    }

    private static final AccountManager INSTANCE = new AccountManager();

    private MediaPlayer player;
    private AudioPlayCallback callback;
    private String currentPath;
    private boolean playing;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stops any clip that is playing and plays this one as soon as it is prepared.
     */
    public synchronized void play(String path, AudioPlayCallback callback) {
        stop();
        this.callback = callback;
        this.currentPath = path;
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        playing = true;
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(mp -> onPrepared(mp));
            mediaPlayer.setOnCompletionListener(mp -> onEnded(mp, true));
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                onEnded(mp, false);
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onEnded(mediaPlayer, false);
        }
    }

    public void startPlay(String path, AudioPlayCallback callback) {
        play(path, callback);
    }

    public void playAudio(String path, AudioPlayCallback callback) {
        play(path, callback);
    }

    private synchronized void onPrepared(MediaPlayer mp) {
        // A clip replaced while it was preparing is not started.
        if (mp == player) {
            mp.start();
        }
    }

    private synchronized void onEnded(MediaPlayer mp, boolean complete) {
        if (mp != player) {
            return;
        }
        AudioPlayCallback ended = callback;
        releasePlayer();
        if (ended != null) {
            ended.onPlayComplete(complete);
        }
    }

    /**
     * Stops the clip without reporting it to its callback.
     */
    public synchronized void stop() {
        releasePlayer();
    }

    public void stopPlay() {
        stop();
    }

    public void stopAudio() {
        stop();
    }

    public void stopVoice() {
        stop();
    }

    public void stopPlayback() {
        stop();
    }

    public synchronized void release() {
        stop();
        currentPath = null;
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public boolean isVoicePlaying() {
        return isPlaying();
    }

    /**
     * The path or URL of the clip last handed to play, until release().
     */
    public synchronized String getCurrentAccount() {
        return currentPath;
    }

    private void releasePlayer() {
        MediaPlayer mediaPlayer = player;
        player = null;
        callback = null;
        playing = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
            } catch (IllegalStateException ignored) {
                // A player in an error state may refuse reset; it is released all the same.
            }
            mediaPlayer.release();
        }
    }
}
