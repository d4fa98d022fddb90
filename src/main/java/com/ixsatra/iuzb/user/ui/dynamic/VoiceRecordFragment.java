/*
 * Records a voice clip for a new post using three states: idle (path null), recording, and
 * finished (path set, not recording). The record button starts or stops recording, a main-thread
 * handler counts seconds and stops at the limit, and stopping either discards a clip under 1 s or
 * shows cancel and send. Cancel deletes the file; send hands the path and length to the listener.
 * reset returns to idle, and onDestroyView stops and deletes an unfinished recording.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.user.utils.VoiceHelper;

import java.io.File;

/**
 * 发布动态的录音面板: a tap starts recording, a second tap (or 60 s) stops it; a finished clip is
 * handed to the listener with its length in seconds, or thrown away.
 */
public class VoiceRecordFragment extends Fragment {

    private static final int MAX_SECONDS = 60;

    public interface OnRecordListener {
        void onRecordFinished(int duration, String localVoiceFile, boolean replace);
    }

    private final VoiceHelper voiceHelper = new VoiceHelper();
    /**
     * The handler is bound to the main looper, so tick may update views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRecordListener listener;
    private TextView recordingTime;
    private ImageView recordIv;
    private View cancelRecord;
    private View sendRecord;
    private RecordProgressView progressView;
    private boolean recording;
    private int seconds;
    private String path;

    /**
     * tick runs once a second and reposts itself until the limit. For example, on the 60th run
     * seconds becomes 60, recording stops, and nothing is reposted.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            recordingTime.setText("录制中 " + seconds + "s");
            if (seconds >= MAX_SECONDS) {
                stopRecording();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static VoiceRecordFragment newInstance() {
        return new VoiceRecordFragment();
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_fragment_voice_record, container, false);
        recordingTime = view.findViewById(R.id.recordingTime);
        recordIv = view.findViewById(R.id.recordIv);
        cancelRecord = view.findViewById(R.id.cancelRecord);
        sendRecord = view.findViewById(R.id.sendRecord);
        progressView = view.findViewById(R.id.recordProgressView);
        // In the finished state (path set, not recording) a tap is ignored, so the clip must be
        // cancelled or sent first.
        recordIv.setOnClickListener(v -> {
            if (recording) {
                stopRecording();
            } else if (path == null) {
                startRecording();
            }
        });
        cancelRecord.setOnClickListener(v -> {
            new File(path).delete();
            reset();
        });
        // The file is not deleted here; after send the listener owns it, and reset only forgets
        // the path.
        sendRecord.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRecordFinished(seconds, path, false);
            }
            reset();
        });
        return view;
    }

    private void startRecording() {
        // A timestamped name in the cache directory gives each recording its own file. The path is
        // set before recording starts, because stop, cancel and destroy all rely on it.
        path = new File(requireContext().getCacheDir(), "dynamic_voice_" + System.currentTimeMillis() + ".m4a").getPath();
        seconds = 0;
        recording = true;
        voiceHelper.startRecord(path);
        recordIv.setImageResource(R.drawable.chat_icon_recording_pause);
        recordingTime.setText("录制中 0s");
        progressView.start();
        handler.postDelayed(tick, 1000);
    }

    private void stopRecording() {
        recording = false;
        handler.removeCallbacks(tick);
        voiceHelper.stopRecord();
        progressView.reset();
        // seconds is still 0 when stop comes before the first tick, so that clip is deleted and
        // the panel returns to idle.
        if (seconds < 1) {
            ToastUtils.showShort("录制声音太短");
            new File(path).delete();
            reset();
            return;
        }
        recordingTime.setText("录制完成 " + seconds + "s");
        recordIv.setImageResource(R.drawable.chat_icon_record_normal);
        cancelRecord.setVisibility(View.VISIBLE);
        sendRecord.setVisibility(View.VISIBLE);
    }

    private void reset() {
        path = null;
        seconds = 0;
        recordingTime.setText("点击录音，最长60秒");
        recordIv.setImageResource(R.drawable.chat_icon_record_normal);
        cancelRecord.setVisibility(View.INVISIBLE);
        sendRecord.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(tick);
        // Only an unfinished recording is stopped and deleted here; the tick is removed first, so
        // it cannot touch views after they are gone.
        if (recording) {
            recording = false;
            voiceHelper.stopRecord();
            new File(path).delete();
            path = null;
        }
    }
}
