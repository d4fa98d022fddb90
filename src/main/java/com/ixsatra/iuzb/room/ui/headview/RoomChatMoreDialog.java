/*
 * Builds a live-room "more" dialog with two horizontal rows: a games row filled from game-list
 * events and a tools row built from resource arrays chosen by room type and the user's role.
 * mRoomInfoEntity must be set through updateRoomInfo before setViewModel or initAdapter, because
 * both read it without a null check. Most tool clicks post an EventBus key and dismiss the dialog.
 * A game click dismisses the dialog and, 100 ms later, either opens RoomH5HalfActivity or, for
 * show type 5, posts a portrait-game event and waits for a game-ready event before opening it.
 * Score and countdown values from storage-ferrule events drive a red point and an m:ss label on
 * one game tile.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.model.entity.GameInfoEntity;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.RoomMoreToolsEntity;
import com.ixsatra.iuzb.room.model.entity.StorageFerruleEntity;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.game.RoomH5HalfActivity;
import com.ixsatra.iuzb.room.ui.roommanager.RoomManagementFragment;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer holder only; all state and behaviour live in the nested Builder.
 */
public class RoomChatMoreDialog {

    /**
     * Owns the dialog views, both adapters, the pending game and the countdown timer, so one
     * Builder instance serves the whole lifetime of the dialog.
     */
    public static final class Builder extends CommonDialogs.DialogBuilder<RoomChatMoreDialog.Builder> {


        /**
         * Initial list handed to the games adapter; games that arrive later through KEY_GAME_LIST
         * are appended with addData.
         */
        private List<GameInfoEntity> mData;

        /**
         * Adapter for the games row (rvPlays); mToolsAdapter below drives the tools row (rvTools).
         */
        private BaseQuickAdapter mAdapter;
        private BaseQuickAdapter mToolsAdapter;

        private RecyclerView rvPlays;
        private RecyclerView rvTools;

        private RoomViewModel mRoomViewModel;

        private RoomInfoEntity mRoomInfoEntity;

        /**
         * type, gameId, isHost, isRoomManager and rid are stored by setFuncUi; rid, type and
         * gameId are forwarded to room management and stay 0 if setFuncUi was never called.
         */
        private int type;
        private int gameId;

        private boolean isHost;

        private boolean isRoomManager;

        private int rid;

        private int effectState = 1;

        /**
         * Rebuilt from resources on every initToolsData call and handed to mToolsAdapter as its
         * data.
         */
        List<RoomMoreToolsEntity> toolsData;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_room_chat_more);
            setBackgroundDimEnabled(true);
            // Dimming is enabled but with amount 0, so the content behind the dialog is not
            // darkened.
            setBackgroundDimAmount(0.0f);

            rvPlays = findViewById(R.id.rv_plays);
            rvTools = findViewById(R.id.rv_tools);

            rvTools.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            rvTools.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The first item gets no left offset; each later item gets a 32 dp gap from
                    // its neighbour.
                    if (parent.getChildAdapterPosition(view) != 0) {
                        outRect.left = SizeUtils.dp2px(32.0f);
                    }
                }
            });

        }


        /**
         * Builds the tools data and both adapters, wires click handling and registers the event
         * observers, so it needs the activity to resolve to a lifecycle owner for live updates.
         */
        public void initAdapter() {
            initToolsData();
            mToolsAdapter = new BaseQuickAdapter<RoomMoreToolsEntity, BaseViewHolder>(R.layout.item_room_more, toolsData) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, RoomMoreToolsEntity item) {
                    ImageView ivPlays = helper.getView(R.id.iv_plays);
                    TextView tvPlays = helper.getView(R.id.tv_plays);

                    // The effects tool is drawn from the global voiceChannelType rather than from
                    // the item's own name and icon: 1 shows the close label and icon, and any
                    // other value shows the open ones.
                    if (TextUtils.equals(item.getName(), "打开特效")) {
                        if (AppGlobalState.voiceChannelType == 1) {
                            tvPlays.setText("关闭特效");
                            ivPlays.setBackgroundResource(R.mipmap.icon_room_special_effects_close);
                        } else {
                            tvPlays.setText("开启特效");
                            ivPlays.setBackgroundResource(R.mipmap.icon_room_special_effects_open);
                        }
                    } else {
                        ivPlays.setBackgroundResource(item.getIcon());
                        tvPlays.setText(item.getName());
                    }

                }
            };
            rvTools.setAdapter(mToolsAdapter);

            rvPlays.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rvPlays.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildAdapterPosition(view) != 0) {
                        outRect.left = SizeUtils.dp2px(32.0f);
                    }
                }
            });
            mAdapter = new BaseQuickAdapter<GameInfoEntity, BaseViewHolder>(R.layout.item_room_more, mData) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, GameInfoEntity item) {
                    ImageView ivPlays = helper.getView(R.id.iv_plays);
                    ImageView ivLucky = helper.getView(R.id.iv_lucky_day);
                    ImageView ivRedPoint = helper.getView(R.id.iv_red_point);
                    // The lucky-day badge is set for lucky-day games and cleared for the rest.
                    if(item.getIs_luck_day()==1){
                        ivLucky.setBackgroundResource(R.mipmap.icon_lucky_day);
                    } else {
                        ivLucky.setBackgroundResource(0);
                    }
                    TextView tvPlays = helper.getView(R.id.tv_plays);
                    TextView tvCountdown = helper.getView(R.id.tv_countdown);
                    ImageLoader.getInstance().load(Builder.this.getActivity(), item.getIcon_url(), ivPlays);
                    tvPlays.setText(item.getGame_name());
                    // Only the game whose name equals this literal shows the red point and
                    // countdown; every other game hides both.
                    if ("蓄力套圈圈".equals(item.getGame_name())) {
                        // The red point appears only when the last reported score is exactly 400.
                        if (score == 400) {
                            ivRedPoint.setVisibility(View.VISIBLE);
                        } else {
                            ivRedPoint.setVisibility(View.GONE);
                        }
                        if (countTime == 0) {
                            tvCountdown.setVisibility(View.GONE);
                        } else {
                            tvCountdown.setVisibility(View.VISIBLE);
                            // Splits seconds into minutes and a zero-padded remainder, e.g.
                            // countTime 125 gives m = 2, s = 5 and the label "2:05".
                            int m = (int) (countTime / 60);
                            int s = (int) (countTime - m * 60);
                            tvCountdown.setText(m + ":" + (s < 10 ? "0" + s : s + ""));
                        }

                    } else {
                        ivRedPoint.setVisibility(View.GONE);
                        tvCountdown.setVisibility(View.GONE);
                    }

                }
            };
            rvPlays.setAdapter(mAdapter);

            // After the fast-click guard, the dialog is dismissed first and the game is started
            // 100 ms later on a Handler bound to the clicking thread's looper.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                dismiss();
                new Handler().postDelayed(() -> {
                    startH5GameActivity((GameInfoEntity) adapter.getItem(position));
                }, 100);
            });
            addObserver(getActivity());
            mToolsAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                // The type holds the icon resource id set in initToolsData, so the dispatch below
                // compares it against mipmap ids.
                RoomMoreToolsEntity mRoomMoreToolsEntity = (RoomMoreToolsEntity) mToolsAdapter.getData().get(position);
                int type = mRoomMoreToolsEntity.getType();
                if (type == R.mipmap.icon_room_hear_mode) {
                    startHeartMode();
                } else if (type == R.mipmap.icon_room_team_pk) {
                    startTeamPk();
                } else if (type == R.mipmap.icon_room_special_effects_open) {
                    // Toggles the global voiceChannelType between 0 and 1; only the closing path
                    // also posts KEY_EFFECTS_CLOSED. The item's name and icon are rewritten and
                    // the row is refreshed, and the dialog stays open.
                    if(AppGlobalState.voiceChannelType == 0){
                        AppGlobalState.setVoiceChannelType(1);
                        mRoomMoreToolsEntity.setName("关闭特效");
                        mRoomMoreToolsEntity.setIcon(R.mipmap.icon_room_special_effects_close);
                        ToastUtils.showShort("直播间特效已开启");
                    }else {
                        EventBus.getInstance().post(EventKeys.KEY_EFFECTS_CLOSED, true);
                        AppGlobalState.setVoiceChannelType(0);
                        mRoomMoreToolsEntity.setName("开启特效");
                        mRoomMoreToolsEntity.setIcon(R.mipmap.icon_room_special_effects_open);
                        ToastUtils.showShort("直播间特效已关闭");
                    }
                    mToolsAdapter.notifyDataSetChanged();
                } else if (type == R.mipmap.icon_room_chat) {
                    dismiss();
                    EventBus.getInstance().post(EventKeys.KEY_OPEN_ROOM_CHAT, true);
                } else if (type == R.mipmap.icon_room_bg_manager) {//房间背景
                    showSelectRoomBgDialog();
                } else if (type == R.mipmap.icon_room_manager) { // 房管
                    roomManager();
                } else if (type == R.mipmap.icon_room_lock) { // 房间锁
                    EventBus.getInstance().post(EventKeys.KEY_ROOM_LOCK, true);
                    dismiss();
                } else if (type == R.mipmap.icon_room_music) { // 音乐
                    EventBus.getInstance().post(EventKeys.KEY_ROOM_MUSIC, true);
                    dismiss();
                }else if(type == R.mipmap.icon_room_camera_switch){//切换摄像头
                    // Camera switch and mirror post their event without dismissing, so the dialog
                    // stays open for repeated taps.
                    EventBus.getInstance().post(EventKeys.KEY_SWITCH_CAMERA, true);
                }else if(type == R.mipmap.icon_room_camera_mirror){//镜像
                    EventBus.getInstance().post(EventKeys.KEY_CAMERA_MIRROR, true);
                }
            });

        }

        /**
         * Dismisses before posting, so the heart-mode handler runs with this dialog already
         * closed; startTeamPk follows the same order.
         */
        private void startHeartMode() {
            dismiss();
            EventBus.getInstance().post(EventKeys.KEY_HEART_MODE, true);
        }

        private void startTeamPk() {
            dismiss();
            EventBus.getInstance().post(EventKeys.KEY_TEAM_PK, true);
        }


        /**
         * Kept across calls so the background picker is built once and only re-shown afterwards.
         */
        private SelectRoomBgDialog.Builder bgBuilder;

        private void showSelectRoomBgDialog() {
            if (bgBuilder == null) {
                // The context must be a FragmentActivity or this cast throws.
                bgBuilder = new SelectRoomBgDialog.Builder((FragmentActivity) getContext());
                bgBuilder.setRoomViewModel(mRoomViewModel);
                bgBuilder.show();
            } else {
                bgBuilder.getDialog().show();
            }
            // This dialog is dismissed whether the picker was just created or re-shown.
            getDialog().dismiss();
        }

        /**
         * The stored room is later read by initData, initToolsData and startGame.
         */
        public void updateRoomInfo(RoomInfoEntity roomInfoEntity) {
            mRoomInfoEntity = roomInfoEntity;
        }

        /**
         * Holds the selected game between the click and the launch; startGame clears it, so a
         * later KEY_GAME_READY event with nothing pending is ignored.
         */
        private GameInfoEntity _gameInfoEntity;

        boolean isOrientationPortrait = false;

        /**
         * Show type 5 sets the portrait flag, posts KEY_PORTRAIT_GAME and returns, leaving
         * _gameInfoEntity for the game-ready observer to launch. Show type 3 sets the flag and
         * starts at once, and any other type starts at once with the flag false.
         */
        private void startH5GameActivity(GameInfoEntity gameInfoEntity) {

            _gameInfoEntity = gameInfoEntity;
            isOrientationPortrait = false;
            if (gameInfoEntity.getShow_type() == 5) {
                isOrientationPortrait = true;
                EventBus.getInstance().post(EventKeys.KEY_PORTRAIT_GAME, true);
                return;
            } else if (gameInfoEntity.getShow_type() == 3) {
                isOrientationPortrait = true;
            }
            startGame();
        }

        private void startGame() {
            // Reads _gameInfoEntity, which must be non-null here; both callers guarantee that.
            Intent intent = new Intent(getActivity(), RoomH5HalfActivity.class);
            intent.putExtra("liveroom", "liveroom");
            intent.putExtra("title", _gameInfoEntity.getGame_name());
            intent.putExtra("isGame", true);
            intent.putExtra("show_type", _gameInfoEntity.getShow_type());
            intent.putExtra("isOrientationPortrait", isOrientationPortrait);
            if (mRoomInfoEntity != null) {
                intent.putExtra("roomId", mRoomInfoEntity.getRid());
            } else {
                // -1 is passed as the room id when no room info has been set.
                intent.putExtra("roomId", -1);
            }

            intent.putExtra("url", _gameInfoEntity.getGame_url());
            intent.putExtra("appName", _gameInfoEntity.getGame_name());
            // Started for a result with request code 10010, so the hosting activity receives the
            // outcome.
            getActivity().startActivityForResult(intent, 10010);
            if (!isOrientationPortrait) {
                // The bottom slide-in transition is used only for games that are not portrait.
                getActivity().overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
            }
            // Sets the global flag before the pending game is cleared, so the flag is already set
            // when the launch is done.
            AppGlobalState.isSplashShown = true;
            _gameInfoEntity = null;
        }

        /**
         * Clears the KEY_GAME_LIST tag and marks the room open by its rid; throws if
         * mRoomInfoEntity is still null.
         */
        private void initData() {
            mRoomViewModel.clearRoomTag(EventKeys.KEY_GAME_LIST);
            mRoomViewModel.setRoomOpenFlag(mRoomInfoEntity.getRid());
        }

        public void setViewModel(AbsViewModel absViewModel) {
            // The model must be a RoomViewModel or this cast throws. initData runs straight away,
            // so the room info must already be set.
            mRoomViewModel = (RoomViewModel) absViewModel;
            initData();
        }

        protected void addObserver(Context context) {
            // When the context cannot act as a lifecycle owner, no observers are registered, and
            // the games row and countdown never update.
            LifecycleOwner owner = AppUtils.asLifecycleOwner(context);
            if (owner == null) {
                return;
            }
            EventBus.getInstance().getEventObservable(EventKeys.KEY_GAME_LIST, List.class)
                    .observe(owner, o -> {
                        // Each posted list is appended as-is, so repeated posts add duplicate
                        // tiles.
                        mAdapter.addData(o);
                    });
            EventBus.getInstance().getEventObservable(EventKeys.KEY_STORAGE_FERRULE, StorageFerruleEntity.StorageFerrule.class)
                    .observe(owner, storageFerrule -> {
                        if (storageFerrule == null) {
                            return;
                        }
                        // Any running timer is cancelled before the new score and time are stored,
                        // so two timers never update countTime at once.
                        if (timer != null) {
                            timer.cancel();
                        }
                        score = storageFerrule.getScore();
                        countTime = storageFerrule.getLucktime();
                        mAdapter.notifyDataSetChanged();
                        // A luck time of 0 starts no timer, and the tile hides its countdown on
                        // the refresh above.
                        if (storageFerrule.getLucktime() == 0) {
                            return;
                        }
                        countdown(storageFerrule.getLucktime());
                    });
            EventBus.getInstance().getEventObservable(EventKeys.KEY_GAME_READY, Integer.class)
                    .observe(owner, integer -> {
                        if (_gameInfoEntity == null) {
                            return;
                        }
                        // Only show types 3 and 5 launch from the ready event; other pending types
                        // are left as they are.
                        if (3 == _gameInfoEntity.getShow_type() || 5 == _gameInfoEntity.getShow_type()) {
                            startGame();
                        }
                    });
        }

        /**
         * 直播间 房间管理
         */
        private void roomManager() {
            // Passes the ids stored by setFuncUi to the room management page, then dismisses this
            // dialog.
            Bundle bundle = new Bundle();
            bundle.putInt("manager_rid", rid);
            bundle.putInt("room_type", type);
            bundle.putInt("game_id", gameId);
            SubPageActivity.startSubPageActivity(getContext(),
                    RoomManagementFragment.class, bundle);
            dismiss();
        }

        /**
         * 保存角色身份与房间信息
         *
         * @param isHost        是否是房主
         * @param isRoomManager 是否是房管
         * @param type          房间类型
         * @param rid           房间id
         * @param gameId        游戏id
         * @param effectState   特效状态
         */
        public void setFuncUi(boolean isHost, boolean isRoomManager, int type, int rid, int gameId, int effectState) {
            // Only stores the values; nothing is redrawn until the next initAdapter call.
            this.isHost = isHost;
            this.rid = rid;
            this.type = type;
            this.gameId = gameId;
            this.isRoomManager = isRoomManager;
            this.effectState = effectState;
        }

        /**
         * 添加 功能选择
         */
        private void initToolsData() {
            TypedArray typedArray;
            String[] moreOptItemsName;
            // Room type 2 picks the video-room arrays by whether the user owns the video room;
            // every other type picks the full or mic-down arrays by mic state.
            if (mRoomInfoEntity.getRoom_type() == 2) {
                if (RoomLiveManager.getInstance().isVideoRoomOwner()) {
                    typedArray = getResources().obtainTypedArray(R.array.video_room_owner_more_dialog_icon);
                    moreOptItemsName = getContext().getResources().getStringArray(R.array.video_room_owner_more_opt_items_name);
                } else {
                    typedArray = getResources().obtainTypedArray(R.array.video_room_viewer__more_dialog_icon);
                    moreOptItemsName = getContext().getResources().getStringArray(R.array.video_room_viewer__more_opt_items_name);
                }
            } else {
                if (RoomUtils.isMicStateZero()) {
                    typedArray = getResources().obtainTypedArray(R.array.full_room_more_dialog_icon);
                    moreOptItemsName = getContext().getResources().getStringArray(R.array.full_more_opt_items_name);
                } else {
                    typedArray = getResources().obtainTypedArray(R.array.mic_down_room_more_dialog_icon);
                    moreOptItemsName = getContext().getResources().getStringArray(R.array.mic_down_more_opt_items_name);
                }
            }
            toolsData = new ArrayList<>();
            RoomMoreToolsEntity mRoomMoreToolsEntity;
            // The icon array is read at the same index as the name array, so the two arrays must
            // line up; a missing icon entry yields resource id 0.
            for (int i = 0; i < moreOptItemsName.length; i++) {
                mRoomMoreToolsEntity = new RoomMoreToolsEntity();
                // Type and icon start as the same id, and later icon changes from the effects
                // toggle leave the type unchanged, so click dispatch keeps working.
                mRoomMoreToolsEntity.setType(typedArray.getResourceId(i, 0));
                mRoomMoreToolsEntity.setName(moreOptItemsName[i]);
                mRoomMoreToolsEntity.setIcon(typedArray.getResourceId(i, 0));
                toolsData.add(mRoomMoreToolsEntity);
            }

            // The TypedArray is recycled once all ids have been copied out, as the Android API
            // requires.
            typedArray.recycle();
        }

        /**
         * Shared by the storage-ferrule observer, which cancels it, and countdown, which replaces
         * it.
         */
        private CountDownTimer timer;
        private long countTime;
        private int score;

        /**
         * Runs for countTime seconds and ticks once per second. Each tick stores the remaining
         * whole seconds, truncated (e.g. 89 400 ms gives 88), and refreshes the games row. When a
         * tick sees 0, it posts KEY_FERRULE_COUNTDOWN_END and cancels the timer.
         */
        public void countdown(long countTime) {
            timer = new CountDownTimer(countTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Builder.this.countTime = millisUntilFinished / 1000;
                    mAdapter.notifyDataSetChanged();
                    if (Builder.this.countTime == 0) {
                        EventBus.getInstance().post(EventKeys.KEY_FERRULE_COUNTDOWN_END, false);
                        timer.cancel();
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

}
