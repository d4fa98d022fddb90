// Stand-in for AlphaPlayer: plays a DataSource's file through the app's media player and reports start, size and end to the player action; in place of the alpha-blended GL view it shows a plain translucent placeholder in the container while playing (no renderer here).
package com.ss.ugc.android.alpha_player.controller;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;

import java.io.File;
import java.io.IOException;

public class PlayerController implements IPlayerController {

    public static PlayerController get(Configuration configuration, IMediaPlayer mediaPlayer) {
        return new PlayerController(configuration, mediaPlayer);
    }

    private final Configuration configuration;
    private final IMediaPlayer player;
    private final View videoView;
    private IPlayerAction playerAction;
    private IMonitor monitor;
    private boolean playing;
    private boolean released;
    private ScaleType scaleType = ScaleType.ScaleToFill;
    private String playType = "";

    PlayerController(Configuration configuration, IMediaPlayer player) {
        this.configuration = configuration;
        this.player = player;
        videoView = new View(configuration.context);
        videoView.setBackgroundColor(0x66FFC107);
        videoView.setVisibility(View.GONE);
        player.setListener(new IMediaPlayer.Listener() {
            @Override
            public void onPrepared() {
                if (released) return;
                if (playerAction != null) playerAction.onVideoSizeChanged(player.getVideoWidth(), player.getVideoHeight(), scaleType);
                player.start();
                playing = true;
                videoView.setVisibility(View.VISIBLE);
                if (playerAction != null) playerAction.startAction();
            }

            @Override
            public void onCompletion() {
                end();
                report(true, 0, 0, "");
            }

            @Override
            public void onError(int what, int extra) {
                end();
                report(false, what, extra, "media player error");
            }
        });
        if (configuration.lifecycleOwner != null) {
            configuration.lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_PAUSE && playing) player.pause();
                else if (event == Lifecycle.Event.ON_RESUME && playing) player.start();
                else if (event == Lifecycle.Event.ON_DESTROY) release();
            });
        }
    }

    private void end() {
        boolean wasPlaying = playing;
        playing = false;
        videoView.setVisibility(View.GONE);
        if (wasPlaying && playerAction != null) playerAction.endAction();
    }

    private void report(boolean state, int what, int extra, String errorInfo) {
        if (monitor != null) monitor.monitor(state, playType, what, extra, errorInfo);
    }

    @Override
    public void setPlayerAction(IPlayerAction action) {
        playerAction = action;
    }

    @Override
    public void setMonitor(IMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void start(DataSource dataSource) {
        if (released) return;
        boolean portrait = configuration.context.getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        String path = dataSource.getPath(portrait);
        scaleType = dataSource.getScaleType(portrait);
        // The monitor's play type is the video path in this stub, whereas AlphaPlayer reports the
        // media player's type name there.
        playType = path;
        if (!dataSource.isValid() || !new File(path).isFile()) {
            report(false, 0, 0, "no video at " + path);
            return;
        }
        try {
            playing = false;
            player.reset();
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            report(false, 0, 0, e.toString());
        }
    }

    @Override
    public void attachAlphaView(ViewGroup parent) {
        if (videoView.getParent() == null) {
            parent.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void detachAlphaView(ViewGroup parent) {
        parent.removeView(videoView);
    }

    @Override
    public void stop() {
        if (released) return;
        player.stop();
        playing = false;
        videoView.setVisibility(View.GONE);
    }

    @Override
    public void reset() {
        if (released) return;
        player.reset();
        playing = false;
        videoView.setVisibility(View.GONE);
    }

    @Override
    public void release() {
        if (released) return;
        released = true;
        playing = false;
        player.release();
        if (videoView.getParent() instanceof ViewGroup) ((ViewGroup) videoView.getParent()).removeView(videoView);
    }
}
