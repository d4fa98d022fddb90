/*
 * Shows a room music panel that lists tracks saved in MusicDbManager and drives playback through
 * the MusicPlayingService binder it binds to. Clicks, row taps and volume changes store an action
 * code in pendingAction and call dispatchAction, which routes to playAt, playNext, playPrevious,
 * pause or resume and then refreshes the highlighted row. The playlist, currentIndex and playState
 * (0 stopped, 1 playing, 2 paused) are shared by every handler and copied into AppGlobalState as a
 * position and a status. EventBus observers keep the list, the highlighted row and the play button
 * in step with the service. playerBinder is only set once the service connects, so the playback
 * paths need that connection to have happened first.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaMetadataRetriever;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.PrefsHolder;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MusicEntity;
import com.ixsatra.iuzb.room.ui.RoomNavigator;
import com.ixsatra.iuzb.room.ui.music.MusicDbManager;
import com.ixsatra.iuzb.room.ui.music.MusicPlayingService;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.WeakHandler;
import com.ixsatra.iuzb.room.widget.IndicatorSeekBarNew;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * <p>房间音乐Dialogs</p>
 */
public class RoomMusicDialogs {

    /**
     * Message codes for MusicScanHandler: the first starts a storage scan on a new thread, and the
     * second is posted again after every directory the scan lists.
     */
    public static final int SCAN_MUSIC_MESSAGE = 1001;
    public static final int SCAN_DELAY_MESSAGE = 1002;

    /**
     * Builder for the music dialog; it acts as the click listener for its own control buttons, and
     * it holds the only references to the player binder and the service connection.
     */
    public static final class MusicDialog extends CommonDialogs.DialogBuilder<MusicDialog> implements View.OnClickListener{
        /**
         *  root path
         */
        private final String storagePath = "/storage/emulated/0";
        /**
         * 256 * 1024 = 262144 bytes; during a scan, files larger than this are only logged and are
         * not filtered out.
         */
        int minScanFileSize = 256 * 1024;
        private MediaMetadataRetriever metadataRetriever;
        private final ArrayList<MusicEntity> localMusics;
        /**
         * Absolute paths recorded by addMusicFromPath during scans; scanDirectory checks it before
         * the size log.
         */
        private final ArrayList<String> scannedPaths;
        /**
         * Checked at the start of each scanDirectory call; MusicScanHandler sets it to false
         * before a scan starts.
         */
        private boolean scanStopped = false;
        private ImageView singleCycleButton;
        private ImageView lastButton;
        private ImageView playPauseButton;
        private ImageView nextButton;
        private RelativeLayout volumeButton;
        private RelativeLayout volumePanel;
        private IndicatorSeekBarNew progressSeekBar;
        private final MusicScanHandler scanHandler;
        // 暂停
        public static final int MODE_PAUSE = 103;
        // 开始
        public static final int MODE_RESUME = 104;
        /**
         * Action code read by dispatchAction; refreshSelection also reads it to clear the
         * highlight after a pause.
         */
        private int pendingAction;
        public static final int MODE_UNUSED = 102;
        public static final int MODE_PLAY = 101;
        public static final int MODE_PREVIOUS = 201;
        public static final int MODE_NEXT = 202;
        public static final int MODE_SEEK = 1002;

        private View addMusicContent;
        private TextView addMusicButton;
        private ViewStub addMusicViewStubUnused;
        private String playingTitle = "";
        private final ViewStub addMusicViewStub;
        private final RecyclerView musicList;
        private final TextView addMusicEntry;
        private final View liveConsole;
        private final TextView titleView;
        private final Random random;
        private MusicPlayingService.MusicBinder playerBinder;
        private final boolean initialized = true;
        /**
         * Index into playlist of the selected or playing track; it can become -1 when an event
         * names an entity the list no longer contains.
         */
        private int currentIndex = 0;
        //状态 0:停止 1:播放 2:暂停
        private int playState = 0;
        /**
         * Play mode loaded from preferences: 0, 1 or 2, cycled by togglePlayMode and pushed to the
         * binder.
         */
        private int playMode = 0;
        /**
         * When set, playAt with playState 1 starts the requested track instead of pausing; set by
         * row switches, next, previous and stopPlayback.
         */
        private boolean playRequested = false;
        private final List<MusicEntity> playlist = new ArrayList<>();
        private boolean isPreparing;
        /**
         * Set when a smooth scroll had to bring a row in from below the visible area; the scroll
         * listener runs a second alignment pass and clears it.
         */
        private boolean scrollPending;
        private final MusicServiceConnection serviceConnection;
        private final MusicSelectAdapter adapter;
        /**
         * Title sent with MUSIC_STATUS_TITLE by updatePlayButton; playingTitle is the one sent
         * with MUSIC_PLAYING_TITLE.
         */
        private String currentTitle;
        /**
         * Volume on a 0–100 scale, matching the seek bar max; it is sent to the binder on seek and
         * again when the service connects.
         */
        private int volume = 20;

        public MusicDialog(FragmentActivity activity) {
            super(activity);
            scannedPaths = new ArrayList<>();
            localMusics = new ArrayList<>();
            setAnimStyle(BaseDialog.AnimStyle.MUSIC_PANEL);
            setContentView(R.layout.dialog_room_music);


            titleView = findViewById(R.id.tv_title);
            addMusicViewStub = findViewById(R.id.vs_add_music);
            musicList = findViewById(R.id.rv_mic_list);
            addMusicEntry = findViewById(R.id.iv_add_music);
            liveConsole = findViewById(R.id.live_play_console);
            // initViews needs the control buttons found first, and it must run before
            // updatePlayButton or onClick touch playPauseButton.
            initViews();
            Intent intent = new Intent(getContext(), MusicPlayingService.class);
            serviceConnection = new MusicServiceConnection();
            // Binding is asynchronous, so playerBinder stays null until onServiceConnected;
            // startService also starts the service, so it keeps running after unbindPlayerService
            // (standard Android behaviour).
            getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            getContext().startService(intent);
            scanHandler = new MusicScanHandler(this);

            adapter = new MusicSelectAdapter(getContext());
            musicList.setLayoutManager(new LinearLayoutManager(getContext()));
            musicList.setAdapter(adapter);

            addMusicEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomNavigator.openMusic(getContext());
                }
            });

            // Fills playlist from the database and hands it to the adapter; the visibility choice
            // below depends on this having run.
            loadPlaylist();
            random = new Random();
            // An empty list shows the inflated add-music placeholder and hides the list, the
            // console and the header add entry.
            if (playlist == null || playlist.isEmpty()) {
                showAddMusicPlaceholder();
                musicList.setVisibility(View.GONE);
                liveConsole.setVisibility(View.GONE);
                addMusicEntry.setVisibility(View.GONE);
            } else {
                musicList.setVisibility(View.VISIBLE);
                liveConsole.setVisibility(View.VISIBLE);
                addMusicEntry.setVisibility(View.VISIBLE);
            }

            playMode = PrefsHolder.AppSettings.getInstance().getVoiceBgmPlayMode();

            adapter.addChildClickViewIds(R.id.iv_delete);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Deleting a row while something plays either stops playback (the deleted row
                    // is the playing one) or remembers the playing entity so its new index can be
                    // found after removal.
                    if (view.getId() == R.id.iv_delete) {
                        MusicEntity playingItem = null;
                        if (playState != 0) {
                            if (currentIndex == position) {
                                playState = 0;
                                AppGlobalState.setMusicPosition(-1);
                                AppGlobalState.setMusicPlayStatus(0);
                                playerBinder.stopMixing();
                                clearTitleEvent();
                                playPauseButton.setImageResource(R.mipmap.play_music_btn_middle);
                            } else {
                                // Captured before removal. Example: playing at 3, delete row 1,
                                // then indexOf on the shortened list gives 2.
                                playingItem = (MusicEntity) MusicDialog.this.adapter.getData().get(currentIndex);
                            }
                        }
                        // The database row, the in-memory list and the service's playlist are all
                        // updated, so the service does not keep a stale list.
                        MusicDbManager.getInstance(getContext()).deleteByUrl(playlist.get(position));
                        playlist.remove(position);
                        playerBinder.setPlaylist(playlist);
                        // When nothing plays or the playing row was deleted, the highlight is
                        // cleared instead.
                        if (playState != 0 && playingItem != null) {
                            currentIndex = playlist.indexOf(playingItem);
                            MusicDialog.this.adapter.setSelectedPosition(currentIndex);
                            if (musicList.isAttachedToWindow() && currentIndex >= 0) {
                                scrollToPlayingItem();
                            }
                        } else {
                            MusicDialog.this.adapter.setSelectedPosition(-1);
                        }
                        if (playlist.isEmpty()) {
                            showAddMusicPlaceholder();
                            musicList.setVisibility(View.GONE);
                            liveConsole.setVisibility(View.GONE);
                        }
                    }
                }
            });
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // The fast-click guard drops rapid repeated taps so one tap does not become
                    // play then pause.
                    if (!ClickUtils.isFastClick(view)) {
                        playItem(position);
                        updatePlayButton(playState);
                    }
                }
            });

            musicList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Second half of scrollToPlayingItem's third case: once the scroll state
                    // changes, the target row is on screen and is aligned to the top.
                    if(scrollPending) {
                        scrollPending = false;
                        scrollToPlayingItem();
                    }
                }
            });

            initPlayModeIcon();
            // Observers are tied to the activity's lifecycle, so they stop delivering when it is
            // destroyed.
            observeEvents(activity);
        }

        public void updatePlayStatus() {
            Logger.logError("Builder", "updatePlayStatus11111: 2020/4/23-------------===" + AppGlobalState.musicPlayStatus);
            Logger.logError("Builder", "updatePlayStatus22222: 2020/4/23--------------===" + AppGlobalState.musicPosition);
            // Restores the panel from AppGlobalState. A stored position past the end, e.g. 3 with
            // a 3-track list, resets both globals to stopped with no position and returns without
            // touching the UI.
            if (AppGlobalState.musicPosition > playlist.size() - 1) {
                AppGlobalState.musicPosition = -1;
                AppGlobalState.musicPlayStatus = 0;
                return;
            }
            // A stored status of -1 leaves the button and playState unchanged.
            if (AppGlobalState.musicPlayStatus != -1) {
                updatePlayButton(AppGlobalState.musicPlayStatus);
                playState = AppGlobalState.musicPlayStatus;
            }
            if (AppGlobalState.musicPosition != -1) {
                ((MusicEntity) adapter.getData().get(AppGlobalState.musicPosition)).setPlayStatus(AppGlobalState.musicPlayStatus == 1);
                adapter.setSelectedPosition(AppGlobalState.musicPosition);
                if (musicList.isAttachedToWindow() && AppGlobalState.musicPosition >= 0) {
                    scrollToPlayingItem();
                }
                currentIndex = AppGlobalState.musicPosition;
            }
        }

        /**
         * Jumps without animation so that currentIndex becomes the top row (offset 0); negative
         * indexes are ignored.
         */
        public void scrollToCurrent() {
            Logger.logError("music", currentIndex + "_________________________" + AppGlobalState.musicPosition);
            if (currentIndex >= 0) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) musicList.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(currentIndex, 0);
            }
        }

        /**
         *   滚动到目前播放项
         */
        private void scrollToPlayingItem() {
            Logger.logError("music", currentIndex + "_________________________" + AppGlobalState.musicPosition);

            // Positions of the first and last attached children, i.e. the visible range, which
            // chooses one of three scroll strategies.
            int firstVisibleItemPosition = musicList.getChildLayoutPosition(musicList.getChildAt(0));
            int lastVisibleItemPosition = musicList.getChildLayoutPosition(musicList.getChildAt(musicList.getChildCount() - 1));

            if (currentIndex < firstVisibleItemPosition) {
                // 第一种可能:跳转位置在第一个可见位置之前
                Logger.logError("music", "第一种可能:跳转位置在第一个可见位置之前");
                musicList.smoothScrollToPosition(currentIndex);
            } else if (currentIndex <= lastVisibleItemPosition) {
                // 第二种可能:跳转位置在第一个可见位置之后
                Logger.logError("music", "第二种可能:跳转位置在第一个可见位置之后");
                // Example: visible rows 4–9 and currentIndex 6 give movePosition 2; scrolling by
                // that child's top moves row 6 to the top edge.
                int movePosition = currentIndex - firstVisibleItemPosition;
                if (movePosition >= 0 && movePosition < musicList.getChildCount()) {
                    int top = musicList.getChildAt(movePosition).getTop();
                    musicList.smoothScrollBy(0, top);
                }
            } else {
                // 第三种可能:跳转位置在最后可见项之后
                Logger.logError("music", "第三种可能:跳转位置在最后可见项之后");
                // smoothScrollToPosition only brings a row below the visible range to the bottom
                // edge, so the flag asks the scroll listener to finish with a top alignment.
                musicList.smoothScrollToPosition(currentIndex);
                // 这里这个变量是用在RecyclerView滚动监听里面的
                scrollPending = true;
            }
        }

        private void observeEvents(FragmentActivity activity) {
            LifecycleOwner owner = AppUtils.asLifecycleOwner(activity);
            // Without a lifecycle owner no observers are registered, and the panel then reacts
            // only to its own clicks.
            if (owner != null) {
                // 播放列表修改,重新保存原播放项,重新设置 position
                EventBus.getInstance().with(EventKeys.MUSIC_LIST_CHANGED, Boolean.class).observe(owner, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@NonNull Boolean o) {
                        // Keeps the playing entity before reloading, so the highlight can follow
                        // it to its new index; indexOf gives -1 if it was removed.
                        MusicEntity playingItem = null;
                        if (playState > 0) {
                            playingItem = (MusicEntity) adapter.getData().get(currentIndex);
                        }
                        playlist.clear();
                        playlist.addAll(MusicDbManager.getInstance(getContext()).queryAll());
                        //判断音乐是否被删除了
                        if (playState > 0 && playingItem != null) {
                            currentIndex = playlist.indexOf(playingItem);
                            adapter.setSelectedPosition(currentIndex);
                            if (musicList.isAttachedToWindow() && currentIndex >= 0) {
                                scrollToPlayingItem();
                            }
                        }
                        // After any list change the placeholder is hidden and the header entry
                        // shown, then the empty check below may show the placeholder again.
                        if (addMusicContent != null) {
                            addMusicContent.setVisibility(View.GONE);
                        }
                        addMusicEntry.setVisibility(View.VISIBLE);
                        if (playlist.isEmpty()) {
                            showAddMusicPlaceholder();
                            musicList.setVisibility(View.GONE);
                            liveConsole.setVisibility(View.GONE);
                        } else {
                            musicList.setVisibility(View.VISIBLE);
                            liveConsole.setVisibility(View.VISIBLE);
                        }
                        // The service and the global position both receive the reloaded list and
                        // index, and the adapter is then rebound to the list.
                        AppGlobalState.setMusicPosition(currentIndex);
                        playerBinder.setPlaylist(playlist);
                        adapter.setNewInstance(playlist);
                        adapter.notifyDataSetChanged();

                        Log.e("addObserver", "" + new Gson().toJson(playlist));
                    }
                });

                EventBus.getInstance().with(EventKeys.MUSIC_PLAYER_STATE, Integer.class).observe(owner, new Observer<Integer>() {
                    @Override
                    public void onChanged(@NonNull Integer o) {
                        // Maps service state codes to playState: 710 to 1, 713 and 714 to 0, with
                        // a failure toast for 714; other codes leave playState as is but still
                        // refresh the button.
                        if (o == 710) {
                            setPlayState(1);
                        } else if (o == 713) {
                            setPlayState(0);
                        } else if (o == 714) {
                            setPlayState(0);
                            ToastUtils.showShort("播放失败！");
                        }
                        updatePlayButton(playState);
                    }
                });

                EventBus.getInstance().with(EventKeys.MUSIC_PLAYING_ITEM, MusicEntity.class).observe(owner, new Observer<MusicEntity>() {
                    @Override
                    public void onChanged(@NonNull MusicEntity o) {
                        // The service names the track it moved to; a track not in the list gives
                        // -1, which clears the highlight and is stored as the global position.
                        currentIndex = playlist.indexOf(o);
                        if (currentIndex >= 0) {
                            ((MusicEntity) adapter.getData().get(currentIndex)).setPlayStatus(true);
                        }
                        adapter.setSelectedPosition(currentIndex);
                        if (musicList.isAttachedToWindow() && currentIndex >= 0) {
                            scrollToPlayingItem();
                        }
                        //通知播放页面 设置播放项
                        AppGlobalState.setMusicPosition(currentIndex);
                    }
                });
            }
        }

        /**
         * A tap on a different row always starts that row. Example: currentIndex 2, tap 5:
         * playState is set to 1 and playRequested to true, so playAt takes its start-new-track
         * branch.
         */
        private void playItem(int index) {
            if (currentIndex != index) {
                pendingAction = MODE_PLAY;
                currentIndex = index;
                currentTitle = playlist.get(index).getTitle();
                playlist.get(index).setPlayStatus(true);
                adapter.setSelectedPosition(index);
                if (musicList.isAttachedToWindow() && index >= 0) {
                    scrollToPlayingItem();
                }
                playRequested = true;
                playerBinder.setSwitching(true);
                playState = 1;
                dispatchAction();
                return;
            }
            // A tap on the current row toggles: stopped plays, playing pauses, paused resumes.
            if (playState == 0) {
                pendingAction = MODE_PLAY;
                dispatchAction();
                return;
            }
            if (playState == 1) {
                pendingAction = MODE_PAUSE;
                currentIndex = index;
                dispatchAction();
                return;
            }
            pendingAction = MODE_RESUME;
            currentIndex = index;
            dispatchAction();
        }

        /**
         * Runs the action stored in pendingAction and then refreshes the highlighted row, except
         * after a volume change. The volume action is skipped while the service is not yet
         * connected.
         */
        private void dispatchAction() {
            switch (pendingAction) {
                case MODE_RESUME:
                    // The title is posted before resume so listeners show the track at once.
                    playState = 1;
                    postTitleEvent();
                    playerBinder.resumeMixing();
                    break;
                case MODE_PAUSE:
                    playState = 2;
                    playerBinder.pauseMixing();
                    break;
                case MODE_PREVIOUS:
                    playPrevious();
                    break;
                case MODE_NEXT:
                    playNext();
                    break;
                // Code 1 routes to random playback.
                case 1:
                    playRandom();
                    break;
                case MODE_SEEK:
                    if (playerBinder != null) {
                        playerBinder.adjustVolume(volume);
                    }
                    return;
                case MODE_PLAY:
                    playAt(currentIndex);
                    break;
                default:
                    break;
            }
            // Refresh runs after every action except the early return for volume, so a pause
            // clears the highlight and the others show currentIndex.
            refreshSelection();
        }

        private void playRandom() {
            // Picks any index in [0, size); with 4 tracks that is 0–3, and the current track can
            // be picked again.
            if (playlist.size() == 1) {
                currentIndex = 0;
            } else {
                currentIndex = random.nextInt(playlist.size());
            }
            refreshSelection();
            playAt(currentIndex);
        }

        /**
         * 播放下一首歌
         */
        private void playNext() {
            if (playlist == null || playlist.isEmpty()) {
                return;
            }
            // Wraps around: with 5 tracks, currentIndex 4 goes to 0 and any other index moves up
            // by one.
            if (currentIndex >= playlist.size() - 1) {
                currentIndex = 0;
            } else {
                currentIndex++;
            }
            String path = playlist.get(currentIndex).getUrl();
            playingTitle = playlist.get(currentIndex).getTitle();
            // Stopping first resets the global status, the position and the highlight, which are
            // set again below for the new track.
            stopPlayback(false);
            // Online tracks skip the file check; a local file that is missing is removed from the
            // database and the list instead of played.
            if (((MusicEntity) adapter.getData().get(currentIndex)).isOnlineMusic() || fileExists(path)) {
                Logger.logError("Builder", "nextMusicPlay: play ==" + path);
                if (playState == 1) {
                    playState = 0;
                    playerBinder.stopMixing();
                }
                adapter.setSelectedPosition(currentIndex);
                if (musicList.isAttachedToWindow() && currentIndex >= 0) {
                    scrollToPlayingItem();
                }
                ((MusicEntity) adapter.getData().get(currentIndex)).setPlayStatus(true);
                playState = 1;
                playerBinder.startMixing(path, false, false, 1, currentIndex);
                postTitleEvent();
            } else {
                ToastUtils.showShort("音乐文件已经删除了");
                MusicDbManager.getInstance(getContext()).deleteByUrl(playlist.get(currentIndex));
                playlist.remove(currentIndex);
                adapter.notifyDataSetChanged();
            }
            AppGlobalState.setMusicPosition(currentIndex);
        }

        /**
         * 播放上一首歌
         */
        private void playPrevious() {
            // No wrap-around here, unlike playNext: at index 0 it only shows a toast.
            if (currentIndex == 0) {
                ToastUtils.showShort("已经是第一首");
                return;
            }
            // Example: currentIndex 3 plays index 2, and the title and path are read before the
            // index moves.
            String path = playlist.get(currentIndex - 1).getUrl();
            playingTitle = playlist.get(currentIndex - 1).getTitle();
            currentIndex = currentIndex - 1;
            if (((MusicEntity) adapter.getData().get(currentIndex)).isOnlineMusic() || fileExists(path)) {
                playState = 0;
                playerBinder.stopMixing();
                playState = 1;
                playerBinder.startMixing(path, false, false, 1, currentIndex);
                postTitleEvent();
                ((MusicEntity) adapter.getData().get(currentIndex)).setPlayStatus(true);
            } else {
                ToastUtils.showShort("音乐文件已经删除了");
                MusicDbManager.getInstance(getContext()).deleteByUrl(playlist.get(currentIndex));
                playlist.remove(currentIndex);
                adapter.notifyDataSetChanged();
            }
            AppGlobalState.setMusicPosition(currentIndex);
            playRequested = true;
            playerBinder.setSwitching(true);
            // The button shows the playing icon even when the file was missing and nothing
            // started.
            playPauseButton.setImageResource(R.mipmap.miusic_stop_paly);
        }

        /**
         * Resets local and global state to stopped with no selection; post decides whether
         * listeners also get an empty title.
         */
        public void stopPlayback(boolean post) {
            playState = 0;
            AppGlobalState.setMusicPlayStatus(0);
            AppGlobalState.setMusicPosition(-1);
            playerBinder.stopMixing();
            updatePlayButton(0);
            playRequested = true;
            playerBinder.setSwitching(true);
            adapter.setSelectedPosition(-1);
            if (post) {
                clearTitleEvent();
            }
        }

        public void refreshSelection() {
            if (adapter == null) {
                return;
            }
            // A pause clears the highlight; any other action highlights currentIndex and scrolls
            // to it if the list is attached.
            if (pendingAction == MODE_PAUSE) {
                adapter.setSelectedPosition(-1);
            } else {
                adapter.setSelectedPosition(currentIndex);
                if (musicList.isAttachedToWindow() && currentIndex >= 0) {
                    scrollToPlayingItem();
                }
            }
        }

        private void postTitleEvent() {
            EventBus.getInstance().post(EventKeys.MUSIC_PLAYING_TITLE, playingTitle);
        }

        private void clearTitleEvent() {
            EventBus.getInstance().post(EventKeys.MUSIC_PLAYING_TITLE, "");
        }

        /**
         * 播放指定位置的歌曲:
         * 停止时开始播放,播放中切换或暂停,暂停时继续播放
         */
        private void playAt(int index) {
            // Out-of-range indexes are clamped. With 4 tracks, index 4 becomes 3, index 7 becomes
            // 0, and -1 or an empty list returns at once.
            if (index == -1 || playlist.size() == 0) {
                return;
            }
            if (playlist.size() == index) {
                index--;
            } else if (playlist.size() < index) {
                index = 0;
            }
            currentIndex = index;
            if (playlist.get(index) == null) {
                return;
            }
            String path = playlist.get(index).getUrl();
            // The adapter data is indexed with the playlist index, so the code relies on the two
            // lists lining up.
            if (((MusicEntity) adapter.getData().get(currentIndex)).isOnlineMusic() || fileExists(path)) {
                if (playState == 0) {
                    playState = 1;
                    playingTitle = playlist.get(index).getTitle();
                    playerBinder.startMixing(playlist.get(index).getUrl(), false, false, 1, index);
                    postTitleEvent();
                } else if (playState == 1) {
                    // In the playing state, a pending switch starts the track at index; otherwise
                    // the call pauses.
                    if (this.playRequested) {
                        this.playState = 1;
                        this.playingTitle = playlist.get(index).getTitle();
                        playerBinder.startMixing(playlist.get(index).getUrl(), false, false, 1, index);
                        postTitleEvent();
                    } else {
                        this.playState = 2;
                        playerBinder.pauseMixing();
                    }
                } else if (playState == 2) {
                    playState = 1;
                    postTitleEvent();
                    playerBinder.resumeMixing();
                }
                // The global position is updated only when the track was playable; a removed track
                // leaves it as it was.
                AppGlobalState.setMusicPosition(currentIndex);
            } else {
                ToastUtils.showShort("音乐文件已经删除了");
                MusicDbManager.getInstance(getContext()).deleteByUrl(playlist.get(currentIndex));
                playlist.remove(currentIndex);
                adapter.notifyDataSetChanged();
            }
        }

        public boolean fileExists(String path) {
            // A null path makes the File constructor throw, and that is caught and reported as not
            // existing.
            try {
                File file = new File(path);
                if (!file.exists()) {
                    Logger.logError("音乐文件已经不存在！");
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                Logger.logError("音乐文件已经不存在！");
                return false;
            }
        }

        private void initViews() {
            singleCycleButton = findViewById(R.id.iv_music_single_cycle);
            lastButton = findViewById(R.id.iv_play_last_bt);
            playPauseButton = findViewById(R.id.iv_play_middle_bt);
            nextButton = findViewById(R.id.iv_play_next_bt);
            volumeButton = findViewById(R.id.iv_control_the_volume);
            volumePanel = findViewById(R.id.rl_volume_control);
            progressSeekBar = findViewById(R.id.beauty_progress);
            singleCycleButton.setOnClickListener(this);
            lastButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            playPauseButton.setOnClickListener(this);
            volumeButton.setOnClickListener(this);

            // Every progress change, from the user or not, is sent to the binder as the new volume
            // through the MODE_SEEK action.
            progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Logger.logError("Builder", "onProgressChanged: 2020/12/26" + progress);
                    pendingAction = MODE_SEEK;
                    volume = progress;
                    dispatchAction();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // The max matches the 0–100 volume scale, and the start position reflects the default
            // volume of 20.
            progressSeekBar.getSeekBar().setMax(100);
            progressSeekBar.getSeekBar().setProgress(volume);
        }

        private class MusicServiceConnection implements ServiceConnection {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                playerBinder = (MusicPlayingService.MusicBinder) service;
                // Resends the volume, so a seek made before the connection still reaches the
                // player.
                playerBinder.adjustVolume(volume);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }

        /**
         * Holds the dialog weakly, so a pending message does not keep a closed dialog alive;
         * messages arriving after release or while the activity finishes are dropped.
         */
        private static class MusicScanHandler extends WeakHandler<MusicDialog> {
            public MusicScanHandler(MusicDialog musicDialogs) {
                super(musicDialogs);
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                MusicDialog musicDialogs = getReference();
                if (musicDialogs == null) {
                    return;
                }
                if (musicDialogs.getActivity().isFinishing()) {
                    return;
                }
                if (msg.what == SCAN_MUSIC_MESSAGE) {
                    musicDialogs.scanStopped = false;
                    // The scan runs off the main thread, because walking the whole storage tree
                    // with listFiles can take a long time.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File homeDir = new File(musicDialogs.storagePath);
                            musicDialogs.scanDirectory(homeDir);
                        }
                    }).start();
                }
            }
        }

        /**
         * 加载播放列表
         */
        private void loadPlaylist() {
            // playlist is final, so it is refilled in place rather than replaced.
            if (playlist != null && !playlist.isEmpty()) {
                playlist.clear();
            }
            playlist.addAll(MusicDbManager.getInstance(getContext()).queryAll());
            adapter.setNewInstance(playlist);
        }


        private void showAddMusicPlaceholder() {
            // A ViewStub leaves its parent once it is inflated, so it is inflated only on the
            // first call; later calls just find the inflated content again.
            if (addMusicViewStub.getParent() != null) {
                addMusicViewStub.inflate();
            }
            addMusicContent = findViewById(R.id.add_music_content_stub);
            addMusicContent.setVisibility(View.VISIBLE);
            addMusicEntry.setVisibility(View.GONE);
            addMusicButton = findViewById(R.id.tv_add_music);
            addMusicButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        RoomNavigator.openMusic(getContext());
                    } catch (Exception e) {
                        Log.e("onClick", e + "");
                    }
                }
            });
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        private void scanDirectory(File dir) {
            if (scanStopped) {
                return;
            }
            // Keeps directories for recursion and files whose names end in ".mp3"; the match is
            // case-sensitive, so ".MP3" is skipped.
            File[] fileArray = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (pathname.isDirectory()) {
                        return true;
                    }
                    return pathname.getName().endsWith(".mp3");
                }
            });
            if (fileArray != null) {
                for (File file : fileArray) {
                    if (file.isFile()) {
                        if (!scannedPaths.contains(file.getAbsolutePath())) {
                            if (file.length() > minScanFileSize) {
                                Logger.logError("打印大小-" + file.length());
                            }
                        }
                        // Every matched file is added, whether or not its path was already scanned
                        // or it passes the size check.
                        addMusicFromPath(file.toString());
                    } else {
                        scanDirectory(file);
                    }
                    Logger.logError("循环扫描------");
                }
                // Removing and reposting after every listed directory means the delayed message
                // fires 2 seconds after the last directory finishes.
                scanHandler.removeMessages(1002);
                scanHandler.sendEmptyMessageDelayed(SCAN_DELAY_MESSAGE, 2000);
            }

        }


        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_music_single_cycle) {
                togglePlayMode();
            } else if (view.getId() == R.id.iv_play_last_bt) {
                // 上一首
                pendingAction = MODE_PREVIOUS;
                dispatchAction();
            } else if (view.getId() == R.id.iv_play_middle_bt) {
                // 播放暂停
                if (playlist == null || playlist.size() <= 0) {
                    ToastUtils.showShort("当前播放列表为空");
                    return;
                }
                // The icon is set before the branches; the pause branch then replaces it.
                playPauseButton.setImageResource(R.mipmap.miusic_stop_paly);
                if (playState == 0) {
                    playPauseButton.setImageResource(R.mipmap.miusic_stop_paly);
                    pendingAction = MODE_PLAY;
                    // Clamps a stale index, e.g. 5 with a 3-track list becomes 2, before it is
                    // used as an adapter index.
                    if (currentIndex >= playlist.size()) {
                        currentIndex = playlist.size() - 1;
                    }
                    ((MusicEntity) adapter.getData().get(currentIndex)).setPlayStatus(true);
                    dispatchAction();
                } else if (playState == 1) {
                    playPauseButton.setImageResource(R.mipmap.play_music_btn_middle);
                    pendingAction = MODE_PAUSE;
                    ((MusicEntity) adapter.getData().get(currentIndex)).setPlayStatus(false);
                    dispatchAction();
                } else {
                    pendingAction = MODE_RESUME;
                    playPauseButton.setImageResource(R.mipmap.miusic_stop_paly);
                    ((MusicEntity) adapter.getData().get(currentIndex)).setPlayStatus(true);
                    dispatchAction();
                }
            } else if (view.getId() == R.id.iv_play_next_bt) {
                // 下一首
                playPauseButton.setImageResource(R.mipmap.miusic_stop_paly);
                // Marks a switch before the next action, so the service treats the coming stop and
                // start as one change of track.
                playRequested = true;
                playerBinder.setSwitching(true);
                pendingAction = MODE_NEXT;
                dispatchAction();
            } else if (view.getId() == R.id.iv_control_the_volume) {
                //音量控制
                if (volumePanel.getVisibility() == View.VISIBLE) {
                    volumePanel.setVisibility(View.GONE);
                } else {
                    volumePanel.setVisibility(View.VISIBLE);
                }
            }
            // Runs after every click, including the volume toggle, so the global status always
            // matches playState.
            AppGlobalState.setMusicPlayStatus(playState);
        }

        /**
         * 更新卡片播放按钮
         */
        private void updatePlayButton(int statu) {
            if (playPauseButton == null) {
                return;
            }
            // Returns without change when currentIndex is past the end of the list, because it is
            // used below as an adapter index.
            if (playlist.isEmpty() || playlist.size() <= currentIndex) {
                return;
            }
            if (statu == 1) {
                playPauseButton.setImageResource(R.mipmap.miusic_stop_paly);
                ((MusicEntity) adapter.getData().get(currentIndex)).setPlayStatus(true);
            } else if (statu == 0 || statu == 2) {
                playPauseButton.setImageResource(R.mipmap.play_music_btn_middle);
                ((MusicEntity) adapter.getData().get(currentIndex)).setPlayStatus(false);
            }
            // The title event and the global status are sent for any status value, including ones
            // that change no icon.
            EventBus.getInstance().post(EventNames.MUSIC_STATUS_TITLE, currentTitle);
            AppGlobalState.setMusicPlayStatus(statu);
        }

        private void initPlayModeIcon() {
            // Only modes 0–2 set an icon; any other stored value leaves the layout's default icon.
            switch (playMode) {
                case 0:
                    singleCycleButton.setImageResource(R.mipmap.music_play_order);
                    playMode = 0;
                    break;
                case 1:
                    singleCycleButton.setImageResource(R.mipmap.music_shuffle_play);
                    playMode = 1;
                    break;
                case 2:
                    singleCycleButton.setImageResource(R.mipmap.music_single_cycle);
                    playMode = 2;
                    break;
            }
        }

        //切换播放模式
        //顺序播放(循环播放),随机播放,单音播放(单音循环)
        private void togglePlayMode() {
            // Cycles 0→1→2→0, then updates the icon, the binder and the stored preference, so the
            // mode survives a new dialog.
            switch (playMode) {
                case 0:
                    singleCycleButton.setImageResource(R.mipmap.music_shuffle_play);
                    playMode = 1;
                    playerBinder.setPlayMode(1);
                    break;
                case 1:
                    singleCycleButton.setImageResource(R.mipmap.music_single_cycle);
                    playMode = 2;
                    playerBinder.setPlayMode(2);
                    break;
                case 2:
                    singleCycleButton.setImageResource(R.mipmap.music_play_order);
                    playMode = 0;
                    playerBinder.setPlayMode(0);
                    break;
            }
            PrefsHolder.AppSettings.getInstance().setVoiceBgmPlayMode(playMode);
        }

        /**
         * The owner must call this when the dialog goes away to release the binding; the started
         * service keeps running.
         */
        public void unbindPlayerService() {
            if (getContext() != null && serviceConnection != null) {
                getContext().unbindService(serviceConnection);
            }
        }

        private void addMusicFromPath(String filePath) {
            // The path is recorded before metadata is read, so a file whose metadata fails is
            // still marked as scanned.
            scannedPaths.add(filePath);
            String title = "未知歌曲";
            String artist = "未知艺术家";
            // One retriever is created lazily and reused for each file in a scan.
            if (metadataRetriever == null) {
                metadataRetriever = new MediaMetadataRetriever();
            }
            try {
                metadataRetriever.setDataSource(filePath);
                title = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                artist = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(title)) {
                File file = new File(filePath);
                // Falls back to the file name before the first ".mp3": "song.mp3" gives "song",
                // and "a.mp3.mp3" gives "a".
                title = file.getName().substring(0, file.getName().indexOf(".mp3"));
            }
            if (TextUtils.isEmpty(artist)) {
                artist = "未知艺术家";
            }
            MusicEntity musicEntity = new MusicEntity();
            musicEntity.setUrl(filePath);
            musicEntity.setTitle(title);
            musicEntity.setArtist(artist);
        }

        /**
         * Only stores the state; callers such as the player-state observer refresh the button
         * afterwards.
         */
        public void setPlayState(int state) {
            playState = state;
        }


    }
}
