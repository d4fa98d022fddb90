/*
 * Room content view showing a title, a default head image and a speaking ripple driven by audio
 * volume callbacks. Its constructor registers it with RoomContentHub both as a RoomControl for
 * room info and as the hub's single content listener. Volume arrays arrive from the hub, the first
 * entry is checked, and the wave is toggled on the Activity's UI thread. Room info supplies the
 * sex used to pick the wave tint, and release clears the hub's content listener.
 */
package com.ixsatra.iuzb.room.ui.roomcontent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.iuzb.common.widget.SpeechInputWaveView;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;

import io.agora.rtc.IRtcEngineEventHandler;

public class VideoRoomConstraint extends BaseRoomLiveContentView implements RoomContentListener {


    private SpeechInputWaveView speakWave;

    private CircularImageView headView;

    private TextView titleText;

    /**
     * Kept for posting to the UI thread, so the context passed to the constructor must be an
     * Activity.
     */
    private final Context roomContext;
    private boolean speaking;
    /**
     * Stays null until updateRoomInfo sees the current user's own room.
     */
    private String sex;

    public VideoRoomConstraint(Context context) {
        super(context);
        roomContext = context;
        RoomContentHub.getInstance().addListener(this);
        //设置当前界面监听音频回调
        RoomContentHub.getInstance().setContentListener(this);
    }


    @Override
    protected void initViews() {
        speakWave = findViewById(R.id.wv_speak_ripple);
        headView = findViewById(R.id.iv_live_head);
        titleText = findViewById(R.id.tv_live_title);
    }


    /**
     * sex may be null. "1" selects one tint and any other value the other.
     */
    public void startSpeakWave(String sex) {
        if ("1".equals(sex)) {
            speakWave.setColor(Color.parseColor("#26b9daff"));
        } else {
            speakWave.setColor(Color.parseColor("#26ffbfef"));
        }
        speakWave.setVisibility(VISIBLE);
        speakWave.start();

    }

    public void stopSpeakWave() {
        speakWave.setVisibility(INVISIBLE);
        speakWave.stop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_room_radio_content_layout;
    }

    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] infos) {
        // An empty array returns at once. Otherwise only infos[0] is read, and only when its uid
        // is 0, which Agora uses for the local user.
        if (infos.length == 0) return;
        ((Activity) roomContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IRtcEngineEventHandler.AudioVolumeInfo info = infos[0];

                if (info.uid == 0) {
                    // A vad above 0 starts the wave once, when speaking begins, and a vad of 0
                    // stops it once, when speaking ends. For example, frames with vad 1, 1, 0
                    // start the wave on the first frame and stop it on the third.
                    if (info.vad > 0) {
                        if (!isSpeaking()) {
                            speaking = true;
                            if (!speakWave.isRunning()) {
                                startSpeakWave(sex);
                            }
                        }
                    } else {
                        if (isSpeaking()) {
                            speaking = false;
                            stopSpeakWave();
                        }
                    }
                }
            }
        });
    }

    private boolean isSpeaking() {
        return speaking;
    }

    /**
     * 更新房间数据
     */
    @Override
    public void updateRoomInfo(RoomInfoEntity entity) {
        // Only the sex assignment depends on the room id matching the current user's; the title
        // and default head are set on every call.
        if (entity.getRid() == (AppGlobalState.getCurrentUser().getRid()))
            sex = AppGlobalState.getCurrentUser().getSex();


        titleText.setText("暂未开播哦");
        headView.setImageResource(R.mipmap.ic_comm_iu_default_head);
    }


    /**
     * 显示"直播已结束"
     */
    public void showEndedTitle() {
        if (titleText != null) {
            titleText.setText("直播已结束");
        }
    }

    @Override
    public void release() {
        RoomContentHub.getInstance().setContentListener(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setRoomInfo(RoomInfoEntity info) {

    }

    @Override
    public void refresh() {

    }

    /**
     * 设置当前房间类型
     */
    @Override
    public void resetRoomType(int roomType) {

    }

    @Override
    public void setMuteState(boolean mute) {

    }
}
