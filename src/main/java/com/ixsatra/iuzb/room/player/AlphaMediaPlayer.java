/*
 * Adapts the platform MediaPlayer to the alpha player's IMediaPlayer interface. Each interface
 * method forwards to the one MediaPlayer created with this object. setListener bridges its
 * prepared, completion and error callbacks to the single listener. Calls must follow MediaPlayer's
 * state order: setDataSource, then prepareAsync, then start after onPrepared. After release the
 * instance cannot be used again.
 */
package com.ixsatra.iuzb.room.player;

import android.content.Context;
import android.media.MediaPlayer;

import com.ss.ugc.android.alpha_player.player.IMediaPlayer;

import java.io.IOException;

/**
 * The media player that the alpha-video views hand to the player controller: the platform
 * MediaPlayer behind the controller's player interface.
 */
public class AlphaMediaPlayer implements IMediaPlayer {

    private final MediaPlayer mediaPlayer = new MediaPlayer();

    public AlphaMediaPlayer(Context context) {
    }

    @Override
    public void setListener(Listener listener) {
        mediaPlayer.setOnPreparedListener(mp -> listener.onPrepared());
        mediaPlayer.setOnCompletionListener(mp -> listener.onCompletion());
        // Returning true marks the error as handled, so MediaPlayer does not also fire the
        // completion callback after an error, and the listener sees only onError.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            listener.onError(what, extra);
            return true;
        });
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mediaPlayer.setDataSource(path);
    }

    @Override
    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }
}
