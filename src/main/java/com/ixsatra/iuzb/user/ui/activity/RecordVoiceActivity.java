/*
 * Drives a press-and-hold voice recording screen. Holding the microphone button starts an
 * AudioHelper recording into one file in the app's external media or movies directory. An RxTimer
 * counts the seconds, and a CircleProgressView animates to 100 over 60 s. Releasing before 3 s
 * discards the take; otherwise a release, 60 s or full progress runs showRecordFinishUi, and the
 * same button then toggles playback with its own countdown. mRecordStatus and mPlayStatus are
 * shared by the touch handler, timers and event-bus observers, and they decide what each press
 * does. The kept file is sent with uploadSound, and event-bus messages bring upload results,
 * script texts, playback completion and close requests.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.CircleProgressView;
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.RecordVoiceEntity;
import com.ixsatra.iuzb.user.model.entity.response.RecordVoiceReposData;
import com.ixsatra.iuzb.user.ui.vm.SettingViewModel;
import com.ixsatra.user.utils.AudioHelper;
import com.ixsatra.user.utils.ChatEventKeys;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Description 录制声音
 */
public class RecordVoiceActivity extends AbsLifecycleActivity<SettingViewModel> implements View.OnClickListener, View.OnTouchListener, EasyPermissions.PermissionCallbacks {

    /**
     * Intent extra key that initBundleData reads into mUploadEvent.
     */
    public static final String ARG_UPDATE_EVENT_KEY = "arg_upload_result";

    /**
     * Values of mRecordStatus: START is set when a press begins, LOADING on each timer tick,
     * FINISH once the take is kept, and STOP after a too-short take; 0 means idle after a
     * re-record.
     */
    public static final int TYPE_RECORD_START = 1;
    public static final int TYPE_RECORD_LOADING = 2;
    public static final int TYPE_RECORD_FINISH = 3;
    public static final int TYPE_RECORD_STOP = 4;

    /**
     * Values of mPlayStatus; START is the only one the touch handler treats as playing, so STOP,
     * FINISH and 0 all make the next press play again.
     */
    public static final int STATUS_START_PLAY = 11;
    public static final int STATUS_STOP_PLAY = 12;
    public static final int STATUS_FINISH_PLAY = 13;

    /**
     * Recording limit in seconds: the progress animation runs MAX_WORK_NUMBER * 1000 = 60000 ms,
     * and the timer ends the take when the elapsed count reaches this value.
     */
    public static final int MAX_WORK_NUMBER = 60;

    public static final int MEDIUM_WORK_NUMBER = 40;
    /**
     * Passed to the recording timer; elapsed seconds are COUNT_DOWN_TIME minus the tick value, and
     * a release with fewer than COUNT_DOWN_MIN_TIME elapsed seconds discards the take.
     */
    public static final int COUNT_DOWN_TIME = 60;
    public static final int COUNT_DOWN_MIN_TIME = 3;
    private final int[] mRecordingImages = new int[]{};
    /**
     * 录制时长
     */
    private int mCountDownTime;
    /**
     * 是否动画结束,防止动画反复
     */
    private boolean isAnimaEed = false;
    /**
     * Queue of script texts from RECORD_VOICE_LIST; the head is shown and removed, so the list
     * holds only texts not yet displayed.
     */
    private List<RecordVoiceEntity> recordVoiceList = new ArrayList<>();
    /**
     * One path shared by every take and by playback, upload and deletion; it is set once in
     * initView.
     */
    private String mFilePath;
    /**
     * Recording tick timer, replaced on each press and set to null by cancelTimer.
     */
    private RxTimer mRxTime;
    /**
     * 话筒按钮
     */
    private ImageButton mBtnRecording;
    /**
     * 再次录制,确认上传
     */
    private ImageButton mIbRecordAgain, mIbRecordOk;
    /**
     * 录制提示
     */
    private TextView mTvRecordingTips;
    /**
     * 倒计时文字
     */
    private TextView mTvTime, mTvContent, mTvSpeak, mTvRefresh;
    private View mViewBg, mViewTag;

    private CircleProgressView mCircleProgress;
    /**
     * 语音播放工具类
     */
    private AudioHelper mMediaRecorderManager;
    /**
     * Request code for the RECORD_AUDIO request; the permission callbacks here act the same
     * whatever the code.
     */
    private static final int MUST_PERMISSION_GRANTED = 10002;
    private Random mRandom;
    /**
     * 录制状态 1 正在录制,2录制中,3录制完毕,4手动停止录制
     */
    private int mRecordStatus;
    /**
     * Playback state: one of the STATUS_ values, or 0 before any playback and after a re-record.
     */
    private int mPlayStatus;
    private String mUploadEvent;
    /**
     * Separate playback timer, so playback and recording timers can be cancelled independently.
     */
    private RxTimer mRxPlayTime;

    @Override
    protected void initBundleData() {
        super.initBundleData();
        mUploadEvent = getIntent().getStringExtra(ARG_UPDATE_EVENT_KEY);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Logger.logError("RecordVoiceActivity", "onPermissionsGranted: 2020/3/29" + perms);
        // The helper stays null until the permission is granted, either here or in initView; the
        // record branch of onTouch checks for null, so presses do nothing before then.
        mMediaRecorderManager = AudioHelper.getInstance();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Without the microphone permission the screen is closed.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result so that EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TextView mTxtTitle = findViewById(R.id.tv_iubar_title);
        mTxtTitle.setText("录制声音");

        findViewById(R.id.iv_iubar_left_btn).setOnClickListener(this);
        // If the permission is already held, the helper is fetched now; otherwise
        // onPermissionsGranted sets it later.
        if (EasyPermissions.hasPermissions(this, getPerList())) {
            mMediaRecorderManager = AudioHelper.getInstance();
        } else {
            EasyPermissions.requestPermissions(this, "申请麦克风权限", MUST_PERMISSION_GRANTED, getPerList());

        }
        // The movies files directory is used only when it exists and the first external media
        // directory is null; every other case writes into the first external media directory.
        File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (externalFilesDir == null && getExternalMediaDirs()[0] != null) {
            mFilePath = getExternalMediaDirs()[0].getAbsolutePath() + File.separator + "fanQie.mp3";
        } else if (externalFilesDir != null && getExternalMediaDirs()[0] == null) {
            mFilePath = externalFilesDir.getAbsolutePath() + File.separator + "fanQie.mp3";
        } else {
            mFilePath = getExternalMediaDirs()[0].getAbsolutePath() + File.separator + "fanQie.mp3";
        }

        mTvSpeak = findViewById(R.id.tv_speak);
        mTvRefresh = findViewById(R.id.tv_refresh);
        mViewTag = findViewById(R.id.view_tag);
        mTvContent = findViewById(R.id.tv_content);
        mTvRecordingTips = findViewById(R.id.tv_recording_tips);
        mTvTime = findViewById(R.id.tv_time);
        mViewBg = findViewById(R.id.view_bg);


        mBtnRecording = findViewById(R.id.btn_recording);
        mIbRecordAgain = findViewById(R.id.btn_recording_again);
        mIbRecordOk = findViewById(R.id.btn_recording_ok);
        mIbRecordAgain.setOnClickListener(this);
        mIbRecordOk.setOnClickListener(this);

        mCircleProgress = findViewById(R.id.circle_progress);

        mTvRefresh.setOnClickListener(this);
        mRandom = new Random();
        mCircleProgress.setOnChangeListener(new CircleProgressView.ProgressListener() {
            @Override
            public void onProgressChanged(float progress, float max) {
                // Full progress comes 60 s after the press, and it ends the take the same way as
                // the timer's last tick and a normal release.
                if (progress == 100) {
                    Logger.logError("RecordVoiceActivity", "onProgressChanged: 2020/3/31录制完成111");
                    showRecordFinishUi();
                    mRecordStatus = TYPE_RECORD_FINISH;
                }
            }
        });
        mBtnRecording.setOnTouchListener(this);

        mCircleProgress.setmProgressColor(getResources().getColor(R.color.iu_color_accent_level_1_dark));
        mCircleProgress.setmNormalColor(getResources().getColor(R.color.color_FFF8F8));
        mCircleProgress.setmStrokeWidth(SizeUtils.dp2px(7));
        UiUtils.checkPlayingWarning();

        initData();
    }

    private void initData() {
        // Requests data from the view model at start-up; refreshVoiceContent makes the same call
        // when the text queue runs out.
        mViewModel.fetchPrivacyPolicy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.friend_activity_record_voice;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Restores the audio that a press paused, so that leaving by the back key turns it back
        // on.
        if (AppGlobalState.isReconnecting && AppGlobalState.isMusicPaused) {
            CcRouter.enableAudio();
            AppGlobalState.setMusicPaused(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_refresh) {
            // Ignores rapid repeated taps on refresh.
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            refreshVoiceContent();
        } else if (view.getId() == R.id.btn_recording_again) {
            // Re-record: deletes the file and returns both states to 0, so the next press records
            // again.
            resetStatus(true);
        } else if (view.getId() == R.id.btn_recording_ok) {

            LoadingDialog.show(this, "录音上传中...");
            // Uploads the shared take file; the loading dialog stays up until an
            // UPLOAD_VOICE_RESULT or DISMISS_UPLOAD_DIALOG event dismisses it.
            mViewModel.uploadSound(mFilePath);

        } else if (view.getId() == R.id.iv_iubar_left_btn) {
            // Same audio restore as onBackPressed, because the title-bar button finishes without
            // going through it.
            if (AppGlobalState.isReconnecting && AppGlobalState.isMusicPaused) {
                CcRouter.enableAudio();
                AppGlobalState.setMusicPaused(false);
            }
            finish();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Logger.logError("RecordVoiceActivity", "onTouch: 2020/3/31=======>ACTION_DOWN");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press pauses other audio while reconnecting; isMusicPaused records the pause, so
            // the matching restore on release, playback end or exit runs only once.
            if (AppGlobalState.isReconnecting && !AppGlobalState.isMusicPaused) {
                CcRouter.disableAudio();
                AppGlobalState.setMusicPaused(true);
            }

            Logger.logError("RecordVoiceActivity", "onTouch: 2020/3/31=======>ACTION_DOWN");
            //判断录制是否完成,完成后点击播放按钮,播放录音
            if (mRecordStatus == TYPE_RECORD_FINISH) {
                Logger.logError("RecordVoiceActivity", "onTouch: 2020/3/31点击录制完成的");
                // Pressing while playing stops the player and the play timer, and updatePlayUI(0)
                // puts back the listen prompt.
                if (mPlayStatus == STATUS_START_PLAY) {
                    //暂停播放
                    cancelPlayTimer();
                    updatePlayUI(0);
                    mPlayStatus = STATUS_STOP_PLAY;
                    mMediaRecorderManager.stopPlayer();
                    mBtnRecording.setImageResource(R.mipmap.friend_icon_recording_pause);
                    Logger.logError("RecordVoiceActivity", "on");
                    if (AppGlobalState.isReconnecting && AppGlobalState.isMusicPaused) {
                        CcRouter.enableAudio();
                        AppGlobalState.setMusicPaused(false);
                    }
                } else {
                    //开始播放
                    Logger.logError("RecordVoiceActivity", "onTouch: 2020/3/31===>开始播放录音");
                    // Completion is reported on VOICE_PLAY_COMPLETE, whose observer below sets
                    // STATUS_FINISH_PLAY.
                    mMediaRecorderManager.playAudio(ChatEventKeys.VOICE_PLAY_COMPLETE, mFilePath);
                    mPlayStatus = STATUS_START_PLAY;
                    mBtnRecording.setImageResource(R.mipmap.friend_icon_recording_play);
                    // Starts the playback countdown, sized from the last take's length.
                    initPlayTime();
                }

            } else {
                // When no take is finished, a press starts a new one; isAnimaEed is cleared so
                // that showRecordFinishUi or resetStatus releases the animator once for this take.
                if (mMediaRecorderManager != null) {
                    mBtnRecording.setImageResource(R.mipmap.friend_icon_recording_play);
                    mViewBg.setVisibility(View.VISIBLE);
                    mCircleProgress.setVisibility(View.VISIBLE);
                    // initCountDown zeroes mCountDownTime, so a release before the first tick
                    // counts as under 3 s.
                    initCountDown();
                    mMediaRecorderManager.startRecord(mFilePath);
                    mCircleProgress.animateTo(100, MAX_WORK_NUMBER * 1000);
                    isAnimaEed = false;
                }
            }

        }
        if (event.getAction() == MotionEvent.ACTION_UP) {

            Logger.logError("RecordVoiceActivity", "onTouch: 2020/3/31=======>ACTION_UP");
            // While playback runs, the paused audio stays paused; the completion observer or a
            // stop press restores it later.
            if (mPlayStatus != STATUS_START_PLAY) {
                if (AppGlobalState.isReconnecting && AppGlobalState.isMusicPaused) {
                    CcRouter.enableAudio();
                    AppGlobalState.setMusicPaused(false);
                }
            }

            // Example: released after 2 s, mCountDownTime is 2 < 3, so the file is deleted and the
            // status becomes STOP, and the next press records again.
            if (mCountDownTime < COUNT_DOWN_MIN_TIME) {
                resetStatus(false);
                mRecordStatus = TYPE_RECORD_STOP;
            } else {

                //判断录音是否完成和播放完成 其中一种情况,不能中断(防止点击播放完成的状态上传)
                if (mRecordStatus != TYPE_RECORD_FINISH && mPlayStatus != STATUS_START_PLAY) {
                    // Only the release that ends a recording keeps the take; releases after a
                    // finished take or during playback leave the state alone.
                    mRecordStatus = TYPE_RECORD_FINISH;
                    showRecordFinishUi();
                }
            }
        }
        // Returning false leaves the event to the button's own touch handling.
        return false;
    }

    private void refreshVoiceContent() {
        // Shows the next queued script text and drops it; an empty queue asks the view model
        // again.
        if (recordVoiceList.size() > 0) {
            mTvContent.setText(recordVoiceList.get(0).getContent());
            recordVoiceList.remove(0);
        } else {
            mViewModel.fetchPrivacyPolicy();
        }

    }


    /**
     * 录制完成之后
     */
    private void showRecordFinishUi() {
        Logger.logError("RecordVoiceActivity", "showRecordFinishUi: 2020/3/31+ 录制完成");
        mIbRecordAgain.setVisibility(View.VISIBLE);
        mIbRecordOk.setVisibility(View.VISIBLE);
        mViewBg.setBackgroundResource(R.drawable.friend_record_voice_bg2);
        mBtnRecording.setImageResource(R.mipmap.friend_icon_recording_pause);
        // Cancels the tick timer before the time text is set to the listen prompt, so no later
        // tick overwrites that prompt.
        cancelTimer();
        mMediaRecorderManager.stopRecord();
        mTvTime.setText("点击试听");
        // This can run from the timer, the progress listener or a release; the flag limits the
        // progress reset and animator release to the first call per take.
        if (!isAnimaEed) {
            isAnimaEed = true;
            mCircleProgress.resetProgress();
            mCircleProgress.releaseAnimator();
            Logger.logError("RecordVoiceActivity", "showRecordFinishUi----isAnimaEed--------------------录制完成");
        }

    }

    /**
     * 重置状态(短时取消,取消或者重新录制录制)
     */
    private void resetStatus(boolean isReset) {
        Logger.logError("RecordVoiceActivity", "showRecordFinishUi: 2020/3/31+ 重置录音状态");
        // Both branches delete the current take file.
        FileUtils.delete(mFilePath);
        mBtnRecording.setImageResource(R.mipmap.ic_recoder);
        if (isReset) {
            if (mPlayStatus == STATUS_START_PLAY) {//如果正在播放则停止

                mMediaRecorderManager.stopPlayer();
                cancelPlayTimer();
            }
            mTvRecordingTips.setVisibility(View.VISIBLE);
            mTvRecordingTips.setText("长按录音即可录制，每次录制的语音不能超过60s");

            // 0 matches no TYPE_ or STATUS_ value, so the next press records rather than plays.
            mPlayStatus = 0;
            mRecordStatus = 0;
        } else {
            // Short-take branch; the caller sets TYPE_RECORD_STOP after this returns.
            mTvRecordingTips.setText("录制时间太短，不可少于3s，请重新录制");
            cancelTimer();
            mMediaRecorderManager.stopRecord();
            mTvRecordingTips.setVisibility(View.VISIBLE);
        }
        mTvTime.setVisibility(View.INVISIBLE);
        mViewBg.setVisibility(View.INVISIBLE);
        mIbRecordAgain.setVisibility(View.INVISIBLE);
        mIbRecordOk.setVisibility(View.INVISIBLE);
        mCircleProgress.setVisibility(View.INVISIBLE);
        // Releases the animator once per take, as showRecordFinishUi does, but without resetting
        // the progress.
        if (!isAnimaEed) {
            isAnimaEed = true;
            mCircleProgress.releaseAnimator();
            Logger.logError("RecordVoiceActivity", "showRecordFinishUi----isAnimaEed--------------------录制重置");
        }

    }

    @Override
    protected void addObserver() {
        super.addObserver();
        // Each observer is bound to this activity's lifecycle and casts the raw event value to the
        // type named in with().
        EventBus.get()
                .with(ChatEventKeys.UPLOAD_VOICE_RESULT, Boolean.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        handleUploadResult((Boolean) o);
                    }

                    private void handleUploadResult(Boolean isSuccess) {
                        LoadingDialog.dismiss();
                        // Success closes the screen; failure keeps the take so that the upload can
                        // be tried again.
                        if (isSuccess) {
                            ToastUtils.showShort("上传成功");
                            finish();
                        } else {
                            ToastUtils.showShort("上传失败");
                        }
                    }
                });
        EventBus.get()
                .with(ChatEventKeys.DISMISS_UPLOAD_DIALOG, Boolean.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        handleDialogDismiss((Boolean) o);
                    }

                    private void handleDialogDismiss(Boolean isSuccess) {
                        LoadingDialog.dismiss();
                    }
                });

        EventBus.get()
                .with(ChatEventKeys.RECORD_VOICE_LIST, RecordVoiceReposData.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        handleRecordList((RecordVoiceReposData) o);
                    }

                    private void handleRecordList(RecordVoiceReposData data) {
                        // New texts are appended, and the first is shown and removed; an empty or
                        // missing list keeps the current text and shows a toast.
                        if (data != null) {
                            List<RecordVoiceEntity> voice_official = data.getVoice_official();
                            if (voice_official != null && voice_official.size() > 0) {
                                recordVoiceList.addAll(voice_official);
                                mTvContent.setText(recordVoiceList.get(0).getContent());
                                recordVoiceList.remove(0);
                            } else {
                                ToastUtils.showShort("已经最新啦");
                            }
                        }
                    }
                });
        EventBus.get()
                .with(ChatEventKeys.VOICE_PLAY_COMPLETE, Boolean.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object aBoolean) {
                        handlePlayComplete((Boolean) aBoolean);
                    }

                    private void handlePlayComplete(Boolean b) {
                        //播放完毕
                        Logger.logError("RecordVoiceActivity", "onChanged: 2020/3/31===>录音播放完成");
                        // Playback reached its end: the pause icon returns and the audio paused on
                        // the press is restored.
                        mBtnRecording.setImageResource(R.mipmap.friend_icon_recording_pause);
                        mPlayStatus = STATUS_FINISH_PLAY;
                        if (AppGlobalState.isReconnecting && AppGlobalState.isMusicPaused) {
                            CcRouter.enableAudio();
                            AppGlobalState.setMusicPaused(false);
                        }
                    }
                });

        EventBus.get()
                .with(ChatEventKeys.CLOSE_RECORD_VOICE, Boolean.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object aBoolean) {
                        handleActivityFinish((Boolean) aBoolean);
                    }

                    private void handleActivityFinish(Boolean b) {
                        finish();
                    }
                });
    }

    /**
     * 需要申请的动态权限
     */
    public String[] getPerList() {
        String[] permissionList = new String[]{Manifest.permission.RECORD_AUDIO};
        return permissionList;
    }

    // 录制计时
    private void initCountDown() {
        // Starts in TYPE_RECORD_START and counts from 0; each tick moves the state to
        // TYPE_RECORD_LOADING.
        mRecordStatus = TYPE_RECORD_START;
        mCountDownTime = 0;
        //录制
        mRxTime = new RxTimer();
        mRxTime.scheduleDelayed(COUNT_DOWN_TIME, new RxTimer.ActionCallback() {
            @Override
            public void action(long time) {
                // Elapsed seconds are 60 minus the tick value: a value of 55 gives 5, shown as 5s,
                // and reaching 60 ends the take.
                mCountDownTime = COUNT_DOWN_TIME - (int) time; //动画0-60s
                updateTimeUI();
                mRecordStatus = TYPE_RECORD_LOADING;
                if (mCountDownTime == MAX_WORK_NUMBER) {
                    mRecordStatus = TYPE_RECORD_FINISH;
                    showRecordFinishUi();
                }
                Logger.logError("RecordVoiceActivity", "action: 2020/3/31=====" + mCountDownTime);
            }
        });

    }

    private void updateTimeUI() {
        mTvRecordingTips.setVisibility(View.INVISIBLE);
        mTvTime.setVisibility(View.VISIBLE);
        mTvTime.setText("录制中  " + mCountDownTime + "s");

        mViewBg.setVisibility(View.VISIBLE);
        mViewBg.setBackgroundResource(R.drawable.friend_record_voice_bg1);
    }


    /**
     * 播放时间初始化
     */
    private void initPlayTime() {
        mRxPlayTime = new RxTimer();
        // The playback timer runs one step longer than the take, and each tick subtracts 1: a 5 s
        // take schedules 6, and a tick value of 1 shows the listen prompt again through
        // updatePlayUI(0).
        mRxPlayTime.scheduleDelayed(mCountDownTime + 1, new RxTimer.ActionCallback() {// 因为录制是0开始 所以要+1
            @Override
            public void action(long time) {
                time -= 1;
                updatePlayUI(time);
            }
        });

    }

    private void updatePlayUI(long time) {
        // Zero brings back the listen prompt instead of showing 0s.
        if (time == 0) {
            mTvTime.setText("点击试听");
        } else {
            mTvTime.setText("试听中  " + time + "s");
        }
    }

    public void cancelPlayTimer() {
        // The null check lets both cancel methods be called repeatedly, as onDestroy does after a
        // normal stop.
        if (mRxPlayTime != null) {
            mRxPlayTime.cancel();
            mRxPlayTime = null;
        }
    }

    /**
     * 定时器取消
     */
    public void cancelTimer() {
        if (mRxTime != null) {
            mRxTime.cancel();
            mRxTime = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
        cancelPlayTimer();
        // Releases through getInstance rather than the field, which is null when the permission
        // was never granted.
        AudioHelper.getInstance().releaseAll();
    }


}
