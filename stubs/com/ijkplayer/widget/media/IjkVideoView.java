// Stand-in for ijkplayer's IjkVideoView: plays a video path with the platform MediaPlayer on a SurfaceView and passes its events on to ijk-style listeners.
package com.ijkplayer.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout {
    private final IMediaPlayer self = new IMediaPlayer() {
        @Override
        public String getDataSource() {
            return path;
        }
    };
    private String path;
    private final SurfaceView surfaceView;
    private MediaPlayer player;
    private boolean prepared;
    private boolean startWhenPrepared;
    private IMediaPlayer.OnPreparedListener onPrepared;
    private IMediaPlayer.OnCompletionListener onCompletion;
    private IMediaPlayer.OnInfoListener onInfo;
    private IMediaPlayer.OnErrorListener onError;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) player.setDisplay(null);
            }
        });
    }

    public void setVideoPath(String path) {
        release(false);
        this.path = path;
        prepared = false;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (onPrepared != null) onPrepared.onPrepared(self);
            if (startWhenPrepared) mp.start();
        });
        player.setOnCompletionListener(mp -> {
            if (onCompletion != null) onCompletion.onCompletion(self);
        });
        // The what and extra codes come from the platform MediaPlayer. ijkplayer's own codes, such
        // as MEDIA_INFO_VIDEO_ROTATION_CHANGED (10001), never arrive through this listener.
        player.setOnInfoListener((mp, what, extra) -> onInfo != null && onInfo.onInfo(self, what, extra));
        player.setOnErrorListener((mp, what, extra) -> onError != null && onError.onError(self, what, extra));
        try {
            player.setDataSource(getContext(), Uri.parse(path));
            if (surfaceView.getHolder().getSurface().isValid()) player.setDisplay(surfaceView.getHolder());
            player.prepareAsync();
        } catch (Exception e) {
            if (onError != null) onError.onError(self, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void start() {
        if (player != null && prepared) player.start();
        else startWhenPrepared = true;
    }

    public void pause() {
        startWhenPrepared = false;
        if (player != null && prepared && player.isPlaying()) player.pause();
    }

    /** Nothing plays in the background here; stops and releases any player left. */
    public void stopBackgroundPlay() {
        release(true);
    }

    public void release(boolean clearTargetState) {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        prepared = false;
        if (clearTargetState) startWhenPrepared = false;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onError = listener;
    }
}
