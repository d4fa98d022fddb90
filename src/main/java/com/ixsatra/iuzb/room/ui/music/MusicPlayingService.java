/*
 * Plays the room's background music through the shared Agora engine and moves through the playlist
 * when a song ends. Callers bind to get a MusicBinder, whose PlaybackControl methods forward to
 * the private helpers that drive the engine. onStartCommand must run first: it fetches the engine,
 * registers this service as the mixing listener and loads the playlist from MusicDbManager. When
 * the engine reports a natural finish, onAudioMixingStateChanged picks the next entry by play
 * mode, using the shared index AppGlobalState.musicPosition, and posts the title and entry on
 * EventBus for the UI.
 */
package com.ixsatra.iuzb.room.ui.music;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.PrefsHolder;
import com.ixsatra.iuzb.room.model.entity.MusicEntity;
import com.ixsatra.iuzb.room.thirdpart.agora.AgoraServiceManager;
import com.ixsatra.iuzb.room.thirdpart.agora.AudioMixingListener;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.app.room.util.EventKeys;

import io.agora.rtc.RtcEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicPlayingService extends Service implements AudioMixingListener {

    public static final String UPLOAD_MUSIC = "com.ixsatra.iuzb.room.music.MusicPlayingService";
    private static final String TAG = "MusicPlayingService";
    // 获取RtcEngine
    private RtcEngine mRtcEngine;

    private final int uploadCount = 0;
    private MusicUploader.UploadCallback uploadMusicListener;
    /**
     * Makes sure the volume indication and default mixing volume are applied only once per service
     * instance, even though onStartCommand can run many times.
     */
    private boolean initAgoraAudio = false;

    /**
     * 0 plays in order, 1 picks at random and 2 repeats the current song; with any other value the
     * switch below matches nothing, so nothing follows when a song ends.
     */
    private int playMode;// 播放模式

    private boolean isSwitch = false;
    /**
     * The list the playback index points into. setPlaylist replaces it with the caller's own list
     * object, so the removals of missing files below, and the clear in onStartCommand, also change
     * that caller's list.
     */
    private List<MusicEntity> mSelectMusicList = new ArrayList<>();

    public MusicPlayingService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The engine is fetched only here. A service that is bound but never started keeps it
        // null, so every helper below returns without doing anything.
        mRtcEngine = AgoraServiceManager.getInstance().getRtcEngine();
        AgoraServiceManager.getInstance().setMixingListener(this);
        initAgoraAudio();
        // Cleared before reloading so that repeated start commands do not append the same database
        // rows twice.
        if (mSelectMusicList != null && !mSelectMusicList.isEmpty()) {
            mSelectMusicList.clear();
        }

        mSelectMusicList.addAll(MusicDbManager.getInstance(this).queryAll());
        // Read again from the stored setting on every start, which overrides any mode set earlier
        // through the binder.
        playMode = PrefsHolder.AppSettings.getInstance().getVoiceBgmPlayMode();
        return super.onStartCommand(intent, flags, startId);
    }

    private void initAgoraAudio() {
        if (mRtcEngine == null) {
            return;
        }
        if (initAgoraAudio == false) {
            mRtcEngine.enableAudioVolumeIndication(600, 4, true);
            // 设置混音的默认音量为 40。
            mRtcEngine.adjustAudioMixingVolume(40);
            initAgoraAudio = true;
        }

    }

    private void startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.startAudioMixing(filePath, loopback, replace, cycle);
    }

    private void stopAudioMixing() {
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.stopAudioMixing();
    }

    private void pauseAudioMixing() {
        if (mRtcEngine == null) {
            return;
        }
        // Posts an empty title first so the room stops showing a song name while paused;
        // resumeAudioMixing does not post the name back.
        stopRoomMusic();
        mRtcEngine.pauseAudioMixing();
    }

    private void resumeAudioMixing() {
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.resumeAudioMixing();
    }

    private void adjustVolumeS(int volume) {
        if (mRtcEngine == null) {
            return;
        }
        Logger.logError("music", "修改音量" + volume);
        mRtcEngine.adjustAudioMixingVolume(volume);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MusicBinder();
    }

    @Override
    public void onDestroy() {
        // Stops mixing and detaches the listener so that engine callbacks no longer reach this
        // destroyed instance.
        stopAudioMixing();
        AgoraServiceManager.getInstance().setMixingListener(null);
        super.onDestroy();
    }

    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {
        // Posted for every state code, before the filtering below, so observers see starts,
        // finishes and failures alike.
        EventBus.getInstance().post(EventKeys.AUDIO_MIXING_STATE, state);
        Logger.logError("music", "播放回调" + state + "++++++++" + errorCode);
        // The engine reports mixing states by code: 710 is handled as playback started, 713 as
        // finished and 714 as failed. Only a 713 whose reason is 723 (all loops completed) is a song
        // that ended by itself; a 713 for a stop the app asked for (724) starts nothing.
        if (state == 710) {
            Logger.logError("Builder", "onAudioMixingStateChanged: 开始播放");
            // A start clears any pending switch flag, so a flag left over from a switch whose
            // finish never arrived cannot swallow the next natural ending.
            if (isSwitch) {
                isSwitch = false;
            }
            RoomManager.getInstance().isRoomShowing=true;
            AppGlobalState.isDebugBuild=true;
        } else if (state == 713 && errorCode == 723) {

            // 播放结束，按播放模式继续
            if (isSwitch) {
                //切换状态不处理
                isSwitch = false;
                return;
            }

            // -1 means no entry is tracked, so nothing follows automatically.
            if (AppGlobalState.musicPosition == -1) {
                return;
            }
            switch (playMode) {
                case 0:
                    // 顺序播放
                    nextMusicPlay();
                    isSwitch = false;
                    break;
                case 1:
                    // 随机播放
                    randomPlay();
                    isSwitch = false;
                    break;
                case 2:
                    // 单曲循环
                    Logger.logError("music", "单曲循环" + AppGlobalState.musicPosition);
                    // Replays the entry at the current index directly, without the file-existence
                    // check that the other two modes perform.
                    startAudioMixing(mSelectMusicList.get(AppGlobalState.musicPosition).getUrl(), false, false, 1);
                    setRoomMusic(mSelectMusicList.get(AppGlobalState.musicPosition).getTitle());
                    break;
            }
            Logger.logError("Builder", "onAudioMixingStateChanged: 播放结束");
        } else if (state == 714) {
            ToastUtils.showShort("播放失败！");
        }
    }

    private void setRoomMusic(String musicName) {
        EventBus.getInstance().post(EventKeys.ROOM_MUSIC_NAME, musicName);
    }

    private void stopRoomMusic() {
        EventBus.getInstance().post(EventKeys.ROOM_MUSIC_NAME, "");
    }

    // 播放指定位置的音乐
    private void startMusicPlay(int position) {
        if (position == -1 || mSelectMusicList.size() == 0) {
            return;
        }
        // With 5 entries, position 5 becomes 4 and position 7 becomes 0, while positions 0 to 4
        // play as given.
        if (mSelectMusicList.size() == position) {
            //播放最后一首，position减一
            position = position - 1;
        } else if (mSelectMusicList.size() < position) {
            //如果下标大于播放列表数量
            position = 0;
        }
        AppGlobalState.setMusicPosition(position);
        if (mSelectMusicList.get(position) != null) {
            String path = mSelectMusicList.get(position).getUrl();
            // A local entry whose file is gone is deleted from the database and the list instead
            // of being played. Nothing new is started, so playback stops here.
            if (!mSelectMusicList.get(position).isOnlineMusic() && !fileIsExists(path)) {
                //音乐文件不存在
                ToastUtils.showShort("音乐文件已经删除了");
                // 删除本地对应的db
                MusicDbManager.getInstance(this).deleteByUrl(mSelectMusicList.get(AppGlobalState.musicPosition));
                mSelectMusicList.remove(AppGlobalState.musicPosition);
            } else {
                startAudioMixing(mSelectMusicList.get(position).getUrl(), false, false, 1);
                setRoomMusic(mSelectMusicList.get(position).getTitle());
            }
        }
    }

    // 随机播放
    private void randomPlay() {
        if (mSelectMusicList.isEmpty()) {
            return;
        }
        int position = 0;
        if (mSelectMusicList.size() == 1) {
            position = 0;
        } else {
            // nextInt(size) yields 0 to size-1; for a single entry the branch above gives the same
            // 0 without calling Random.
            position = new Random().nextInt(mSelectMusicList.size());
        }
        Logger.logError("music", "随机播放" + position);
        AppGlobalState.setMusicPosition(position);
        // 播放音乐
        startMusicPlay(position);
        // startMusicPlay may have removed the chosen entry. With 5 entries and index 4 removed,
        // the size drops to 4 and 4 < 4 fails, so no change event is posted for a row that no
        // longer exists.
        if (AppGlobalState.musicPosition < mSelectMusicList.size()) {
            EventBus.getInstance().post(EventKeys.MUSIC_PLAY_CHANGED, mSelectMusicList.get(AppGlobalState.musicPosition));
        }
    }

    private void nextMusicPlay() {
        Logger.logError("music", "播放下一首");
        if (mSelectMusicList == null) {
            return;
        }
        if (mSelectMusicList.isEmpty()) {
            return;
        }
        String path = "";
        // Wraps at the end: with 3 entries, index 2 (or any larger index) goes to 0, and index 0
        // goes to 1.
        if (AppGlobalState.musicPosition >= mSelectMusicList.size() - 1) {
            AppGlobalState.setMusicPosition(0);
            path = mSelectMusicList.get(AppGlobalState.musicPosition).getUrl();
        } else {
            AppGlobalState.setMusicPosition(AppGlobalState.musicPosition + 1);
            path = mSelectMusicList.get(AppGlobalState.musicPosition).getUrl();
        }
        // Handles a missing file as startMusicPlay does; the removed slot is then held by the
        // following entry, but that entry is not played.
        if (!mSelectMusicList.get(AppGlobalState.musicPosition).isOnlineMusic() && !fileIsExists(path)) {
            //音乐文件不存在
            ToastUtils.showShort("音乐文件已经删除了");
            // 删除本地对应的db
            MusicDbManager.getInstance(this).deleteByUrl(mSelectMusicList.get(AppGlobalState.musicPosition));
            mSelectMusicList.remove(AppGlobalState.musicPosition);
        } else {
            Logger.logError("Builder", "nextMusicPlay: play ==" + path);
            // 播放音乐
            startAudioMixing(path, false, false, 1);
            setRoomMusic(mSelectMusicList.get(AppGlobalState.musicPosition).getTitle());
            EventBus.getInstance().post(EventKeys.MUSIC_PLAY_CHANGED, mSelectMusicList.get(AppGlobalState.musicPosition));

        }
    }

    /**
     * @param path 文件路径
     * @describe 根据文件的绝对路径获取文件是否存在
     * @return boolean 文件是否存在
     */
    public boolean fileIsExists(String path) {
        // Any exception counts as a missing file, for example the NullPointerException that new
        // File throws for a null path.
        try {
            File f = new File(path);
            if (!f.exists()) {
                Logger.logError("音乐文件已经不存在！");
                return false;
            }
        } catch (Exception e) {
            Logger.logError("音乐文件已经不存在！");
            return false;
        }
        return true;
    }

    public interface PlaybackControl {
        // 开始混音
        void startMixing(String filePath, boolean loopback, boolean replace, int cycle, int position);

        // 停止混音
        void stopMixing();

        // 暂停
        void pauseMixing();

        // 恢复暂停
        void resumeMixing();

        // 调整本地混音的音量，适用于调整本地混音的音量。
        void adjustVolume(int volume);

        // 是否切换歌曲,手动切换
        void setSwitching(boolean isSwitching);

        void setPlayMode(int playMode);

        void setPlaylist(List<MusicEntity> musicEntityList);
    }

    /**
     * Returned by onBind. Its methods act on the enclosing service's fields, so they only take
     * effect once the service has also been started and the engine is present.
     */
    public class MusicBinder extends Binder implements PlaybackControl {

        @Override
        public void startMixing(String filePath, boolean loopback, boolean replace, int cycle, int position) {
            // The index is stored before playback starts so that the completion callback advances
            // from this entry.
            AppGlobalState.setMusicPosition(position);
            startAudioMixing(filePath, loopback, replace, cycle);
        }

        @Override
        public void stopMixing() {
            stopAudioMixing();
        }

        @Override
        public void pauseMixing() {
            pauseAudioMixing();
        }

        @Override
        public void resumeMixing() {
            resumeAudioMixing();
        }

        @Override
        public void adjustVolume(int volume) {
            adjustVolumeS(volume);
        }

        @Override
        public void setSwitching(boolean isSwitching) {
            // Set to true just before a manual change; the next natural-finish callback is then
            // ignored once and the flag is cleared.
            isSwitch = isSwitching;
        }

        @Override
        public void setPlayMode(int playMode) {
            // Not persisted: the next onStartCommand reloads the stored mode.
            MusicPlayingService.this.playMode = playMode;
        }

        @Override
        public void setPlaylist(List<MusicEntity> musicEntityList) {
            mSelectMusicList = musicEntityList;
        }
    }

}
