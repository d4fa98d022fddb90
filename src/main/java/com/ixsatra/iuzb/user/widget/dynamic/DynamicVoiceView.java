/*
 * Shows one voice clip as a row built in code: a play/pause icon, the length text and a delete
 * icon. A tap on the icon runs togglePlay, which makes a MediaPlayer, prepares it asynchronously
 * and starts it once it is ready. Every exit path (a second tap, completion, an error, a failed
 * setup, new data, delete, detach) goes through stop. stop releases the player and puts back the
 * play icon, so the player field is non-null only while a clip is preparing or playing.
 */
package com.ixsatra.iuzb.user.widget.dynamic;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DynamicVoiceEntity;

import java.io.IOException;

/**
 * A post's voice clip: a play/pause button, the length in seconds and, when a delete listener is
 * set (the compose screen), a delete button that removes the clip. Playback stops when the view
 * leaves the screen.
 */
public class DynamicVoiceView extends LinearLayout {

    public interface VoiceDeleteListener {
        void onVoiceDelete();
    }

    private final ImageView playView;
    private final TextView durationView;
    private final ImageView deleteView;
    private DynamicVoiceEntity voice;
    private MediaPlayer player;
    private VoiceDeleteListener deleteListener;

    public DynamicVoiceView(Context context) {
        this(context, null);
    }

    public DynamicVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 28 dp in pixels sets the size of both icons, and a third of it pads the length text. For
        // example, at density 2 this gives 56 px icons and 18 px of padding.
        int size = Math.round(28 * getResources().getDisplayMetrics().density);
        playView = new ImageView(context);
        playView.setImageResource(R.mipmap.icon_dynamic_voice_play);
        playView.setOnClickListener(v -> togglePlay());
        addView(playView, new LayoutParams(size, size));
        durationView = new TextView(context);
        durationView.setPadding(size / 3, 0, size / 3, 0);
        addView(durationView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        deleteView = new ImageView(context);
        deleteView.setImageResource(R.mipmap.ic_dynamic_delete_my);
        // Stays hidden until setVoiceDeleteListener receives a non-null listener.
        deleteView.setVisibility(GONE);
        deleteView.setOnClickListener(v -> {
            // Releases the player before dropping the clip, so no audio keeps playing from a clip
            // the view no longer holds.
            stop();
            voice = null;
            setVisibility(GONE);
            if (deleteListener != null) {
                deleteListener.onVoiceDelete();
            }
        });
        addView(deleteView, new LayoutParams(size, size));
    }

    /**
     * Puts the view back to a stopped clip.
     */
    public void init() {
        stop();
    }

    public void setData(DynamicVoiceEntity voice) {
        // Stops any clip that is still playing before the new one replaces it. voice must not be
        // null, because its duration is read straight away.
        stop();
        this.voice = voice;
        durationView.setText(voice.getTruthDuration() + "\"");
    }

    public DynamicVoiceEntity getData() {
        return voice;
    }

    public void setVoiceDeleteListener(VoiceDeleteListener listener) {
        this.deleteListener = listener;
        deleteView.setVisibility(listener != null ? VISIBLE : GONE);
    }

    private void togglePlay() {
        if (player != null) {
            stop();
            return;
        }
        // With no clip or no URL the tap does nothing, and the icon stays on play.
        if (voice == null || voice.getVoiceurl() == null) {
            return;
        }
        player = new MediaPlayer();
        // prepareAsync returns at once, and playback begins only when this listener fires.
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> stop());
        player.setOnErrorListener((mp, what, extra) -> {
            stop();
            // Returning true marks the error as handled, so the completion listener is not called
            // as well.
            return true;
        });
        try {
            player.setDataSource(voice.getVoiceurl());
            player.prepareAsync();
            // The pause icon shows from the start of preparation, and player is already non-null,
            // so a tap while it loads stops it.
            playView.setImageResource(R.mipmap.icon_dynamic_voice_pause);
        } catch (IOException | RuntimeException e) {
            // setDataSource and prepareAsync can throw on a bad URL or state. stop frees the
            // half-set-up player and restores the play icon.
            stop();
        }
    }

    private void stop() {
        if (player != null) {
            // A released player cannot be used again, so the field is cleared and the next tap
            // builds a new one.
            player.release();
            player = null;
        }
        playView.setImageResource(R.mipmap.icon_dynamic_voice_play);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
