/*
 * Drives a voice-message panel through four states held in RECORD_STATE: idle, recording, recorded
 * and playing back. Taps on the record button go to updateState, which acts on the current state
 * and moves to the next one, while cancel and send both return to idle. initState only redraws
 * views for a given state; recording and playback run through the shared AudioPlayer singleton,
 * whose completion callbacks also set the state. One RxTimer ticks the seconds shown in
 * mRecordingTime, recordComplete decides whether a stopped recording is kept, and onDetach stops
 * everything and resets to idle.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.RecordProgressView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.RxTimer;

import java.util.Locale;

/**
 * 语音录入界面
 */
public class VoiceRecordFragment extends BaseInputFragment implements View.OnClickListener {
    public static final String TAG = "VoiceRecordFragment";

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_RECORD_FINISH = 2;
    public static final int STATE_RECORD_LISTENER = 3;//试听
    /**
     * Passed to the input layout's permission check before recording starts.
     */
    protected static final int AUDIO_RECORD = 2;
    /**
     * Current panel state, starting idle; written by onClick, updateState, recordComplete,
     * onDetach and the AudioPlayer callbacks.
     */
    private int RECORD_STATE = 0;
    private View mRecordImgBg;
    private ImageView mRecordCancelIv;
    private ImageView mRecordVoiceIv;
    private ImageView mRecordSendIv;
    private RecordProgressView mRecordProgressView;
    private TextView mRecordingTime;
    private View mRecordLimitTimeTips;
    /**
     * Whole seconds counted while recording, reused as the playback length; it returns to 0 only
     * when the idle state is drawn.
     */
    private int mRecordTimeCount;
    /**
     * One timer serves both the recording counter and the playback countdown, so each cancel stops
     * whichever of them is running.
     */
    private RxTimer rxTimer;

    public static VoiceRecordFragment newInstance() {
        Bundle args = new Bundle();
        VoiceRecordFragment fragment = new VoiceRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_voice_record_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(@NonNull View view) {
        rxTimer = new RxTimer();
        mRecordLimitTimeTips = view.findViewById(R.id.recordTip);
        mRecordingTime = view.findViewById(R.id.recordingTime);
        mRecordVoiceIv = view.findViewById(R.id.recordIv);
        mRecordCancelIv = view.findViewById(R.id.cancelRecord);
        mRecordSendIv = view.findViewById(R.id.sendRecord);
        mRecordImgBg = view.findViewById(R.id.recordImgBg);
        mRecordProgressView = view.findViewById(R.id.recordProgressView);
        mRecordVoiceIv.setOnClickListener(this);
        mRecordCancelIv.setOnClickListener(this);
        mRecordSendIv.setOnClickListener(this);

        // On first display RECORD_STATE is 0, so this draws the idle panel.
        initState(RECORD_STATE);
    }

    /**
     * Only changes views and never touches AudioPlayer or the timer. The recording and recorded
     * states add to what the previous state showed, so only the idle case calls resetUi to hide
     * everything first.
     */
    private void initState(int recordState) {
        switch (recordState) {
            case STATE_NORMAL:
                resetUi();
                // Reset here so the next recording counts from 0.
                mRecordTimeCount = 0;
                mRecordLimitTimeTips.setVisibility(View.VISIBLE);
                mRecordVoiceIv.setVisibility(View.VISIBLE);
                mRecordVoiceIv.setImageResource(R.drawable.chat_icon_record_normal);
                break;
            case STATE_RECORDING:
                mRecordImgBg.setVisibility(View.VISIBLE);
                mRecordImgBg.setBackgroundResource(R.drawable.bg_circle_white);
                mRecordVoiceIv.setImageResource(R.drawable.chat_icon_recording_play);
                mRecordLimitTimeTips.setVisibility(View.INVISIBLE);
                mRecordingTime.setVisibility(View.VISIBLE);
                mRecordProgressView.setVisibility(View.VISIBLE);
                mRecordingTime.setBackgroundResource(R.drawable.chat_bg_voice_recording);
                mRecordingTime.setTextColor(getActivity().getResources().getColor(R.color.iu_color_btn_text_color));
                mRecordingTime.setText("录制中 0s");
                break;
            case STATE_RECORD_FINISH:
                mRecordProgressView.setVisibility(View.INVISIBLE);
                mRecordCancelIv.setVisibility(View.VISIBLE);
                mRecordSendIv.setVisibility(View.VISIBLE);
                mRecordVoiceIv.setImageResource(R.drawable.chat_icon_recording_pause);
                mRecordImgBg.setBackgroundResource(R.drawable.bg_circle_green);
                mRecordingTime.setBackgroundResource(R.drawable.chat_bg_voice_record_cancel);
                mRecordingTime.setTextColor(getActivity().getResources().getColor(R.color.iu_color_btn_text_color));
                mRecordingTime.setText("录制完成");
                break;
            case STATE_RECORD_LISTENER:
                mRecordVoiceIv.setImageResource(R.drawable.chat_icon_recording_play);
                mRecordImgBg.setBackgroundResource(R.drawable.bg_circle_white);
                // Shows the raw recorded seconds until the playback timer's first tick replaces
                // it.
                mRecordingTime.setText(String.valueOf(mRecordTimeCount));
                mRecordProgressView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void resetUi() {
        mRecordLimitTimeTips.setVisibility(View.INVISIBLE);
        mRecordingTime.setVisibility(View.GONE);
        mRecordVoiceIv.setVisibility(View.GONE);
        mRecordCancelIv.setVisibility(View.GONE);
        mRecordSendIv.setVisibility(View.GONE);
        mRecordImgBg.setVisibility(View.GONE);
        mRecordProgressView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Fast repeat taps are dropped so one tap cannot trigger two transitions.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.recordIv) {
            // What the record button does depends entirely on the current state.
            updateState(RECORD_STATE);
        } else if (id == R.id.cancelRecord) {
            // Cancelling during playback stops the audio before the panel returns to idle.
            if (RECORD_STATE == STATE_RECORD_LISTENER) {
                AudioPlayer.getInstance().stopPlay();
            }
            RECORD_STATE = STATE_NORMAL;
            initState(RECORD_STATE);
        } else if (id == R.id.sendRecord) {
            if (RECORD_STATE == STATE_RECORD_LISTENER) {
                AudioPlayer.getInstance().stopPlay();
            }
            // The message uses AudioPlayer's current path and duration, so it is sent before the
            // state returns to idle.
            sendVoiceMessage();
            RECORD_STATE = STATE_NORMAL;
            initState(RECORD_STATE);
        }
    }

    /**
     * Performs the transition out of the given state: idle starts recording, recording stops it,
     * recorded starts playback, and playing back stops playback.
     */
    private void updateState(final int recordState) {
        switch (recordState) {
            case STATE_NORMAL:
                // The permission check and the app-state checks return without changing the state,
                // so the panel stays idle.
                if (!getChatLayout().getInputLayout().checkPermission(AUDIO_RECORD)) {//检测是否录音权限
                    TUIKitLog.i(TAG, "audio record checkPermission failed");
                    return;
                }
                if (AppGlobalState.isReconnecting || AppGlobalState.isInBackground || AppGlobalState.isLocked) {//房间中不允许发送语音
                    ToastUtil.toastShortMessage("正在房间中，退出后可发送语音噢");
                    return;
                }
                // The recording state is set and drawn before startRecord, so any state the
                // completion callback sets wins over it.
                RECORD_STATE = STATE_RECORDING;
                initState(RECORD_STATE);
                AudioPlayer.getInstance().startRecord(new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(Boolean success) {
                        // The completion callback does the same cleanup whatever the success value
                        // and lands in FINISH only on success, otherwise back in NORMAL.
                        rxTimer.cancel();
                        mRecordProgressView.stopProgressAnimal();
                        RECORD_STATE = Boolean.TRUE.equals(success) ? STATE_RECORD_FINISH : STATE_NORMAL;
                        initState(RECORD_STATE);
                    }
                });
                // A recorder that failed to start has already moved the state back to NORMAL.
                if (RECORD_STATE != STATE_RECORDING) {
                    break;
                }
                mRecordProgressView.startRecord();
                // The first tick comes after 1 s and then one per second; after three ticks the
                // counter is 3 and the text reads 录制中 3s.
                rxTimer.startIntervalAfter(1000, 1000L, new RxTimer.ActionCallback() {
                    @Override
                    public void action(long value) {
                        mRecordTimeCount++;
                        mRecordingTime.setText(String.format(Locale.getDefault(), "录制中 %ds", mRecordTimeCount));
                    }
                });
                break;
            case STATE_RECORDING:
                // Recording, timer and animation are all stopped before recordComplete reads the
                // duration.
                AudioPlayer.getInstance().stopRecord();
                rxTimer.cancel();
                mRecordProgressView.stopProgressAnimal();
                // recordComplete picks the next state: FINISH if the recorder stopped cleanly and it
                // is long enough, otherwise NORMAL. initState then draws whichever it chose.
                recordComplete(RECORD_STATE == STATE_RECORD_FINISH);
                initState(RECORD_STATE);
                break;
            case STATE_RECORD_FINISH:
                RECORD_STATE = STATE_RECORD_LISTENER;
                initState(RECORD_STATE);
                // When playback ends the callback returns to the recorded state, so the next tap
                // replays it.
                AudioPlayer.getInstance().startPlay(AudioPlayer.getInstance().getPath(), new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(Boolean success) {
                        rxTimer.cancel();
                        RECORD_STATE = STATE_RECORD_FINISH;
                        initState(RECORD_STATE);
                    }
                });
                // 模拟播放进度动画
                mRecordProgressView.listenerRecord(mRecordTimeCount * 1000);
                // Runs for mRecordTimeCount, and each tick shows the value the timer passes
                // followed by s.
                rxTimer.scheduleDelayed(mRecordTimeCount, new RxTimer.ActionCallback() {
                    @Override
                    public void action(long value) {
                        mRecordingTime.setText(String.format(Locale.getDefault(), "%ds", value));
                    }
                });
                break;
            case STATE_RECORD_LISTENER:
                // A tap during playback stops it and goes back to the recorded state, ready to
                // replay.
                RECORD_STATE = STATE_RECORD_FINISH;
                initState(RECORD_STATE);
                mRecordProgressView.stopProgressAnimal();
                AudioPlayer.getInstance().stopPlay();
                break;
        }
    }

    /**
     * Assumes the recording is kept and downgrades to idle with a too-short toast when the flag is
     * false, the duration is 0, or it is under 1000; for example 800 ends idle while 1500 stays
     * recorded.
     */
    private void recordComplete(boolean isAutoComplete) {
        RECORD_STATE = STATE_RECORD_FINISH;
        int duration = AudioPlayer.getInstance().getDuration();
        TUIKitLog.i(TAG, "recordComplete duration:" + duration);
        // The false-flag and zero cases return early; the under-1000 case below simply falls
        // through to the end.
        if (!isAutoComplete || duration == 0) {
            RECORD_STATE = STATE_NORMAL;
            ToastUtil.toastShortMessage("录制声音太短");
            return;
        }
        if (duration < 1000) {
            RECORD_STATE = STATE_NORMAL;
            ToastUtil.toastShortMessage("录制声音太短");
        }
    }

    /**
     * Builds the audio message from AudioPlayer's last path and duration; with no handler nothing
     * is sent and nothing is shown.
     */
    private void sendVoiceMessage() {
        int duration = AudioPlayer.getInstance().getDuration();
        InputLayout.MessageHandler handler = getChatLayout().getInputLayout().getMessageHandler();
        if (handler != null) {
            handler.sendMessage(MessageInfoUtil.buildAudioMessage(AudioPlayer.getInstance().getPath(), duration));
        }

    }

    @Override
    public void onDetach() {
        // Leaving the panel stops recording and playback, cancels the timer and redraws idle, so
        // it is idle when shown again.
        super.onDetach();
        //页面切换时停止正在录制
        AudioPlayer.getInstance().stopRecord();
        AudioPlayer.getInstance().stopPlay();
        rxTimer.cancel();
        RECORD_STATE = STATE_NORMAL;
        initState(RECORD_STATE);
    }
}
