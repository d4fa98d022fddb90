/*
 * Shows a horizontal bottom-sheet list of games for a room and opens the chosen game in a
 * half-screen web activity. The game list arrives on the event bus under netKey and is appended to
 * the adapter, whose items are read back as GameInfoEntity. One game, found by its name, gets a
 * live countdown: each timer tick writes the remaining seconds into that entry and refreshes only
 * that row. Choosing a game first dismisses the dialog, then starts the activity with the game's
 * fields and the room id as extras.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.model.entity.GameInfoEntity;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.ui.game.RoomH5HalfActivity;
import com.ixsatra.app.room.util.EventKeys;

import java.util.List;

public class GameDialogs {

    public static class GameDialog extends CommonDialogs.DialogBuilder<GameDialog> implements View.OnClickListener, OnItemClickListener {

        private final RecyclerView platformList;
        private final LiveRoomGameAdapter gameAdapter;
        /**
         * Used only by launchGame. It may be null, in which case the room id extra is -1.
         */
        private final RoomInfoEntity roomInfo;
        /**
         * The timer is created once, in the constructor. stopCountdown cancels it and clears the
         * field, so on a given dialog startCountdown must come before stopCountdown, never after
         * it.
         */
        private RxTimer countDownTimer;

        public GameDialog(FragmentActivity activity, RoomInfoEntity info) {
            super(activity);
            registerEvent();
            setContentView(R.layout.dialog_room_game);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            platformList = findViewById(R.id.rv_platform);
            gameAdapter = new LiveRoomGameAdapter();
            gameAdapter.setRoomInfo(info);
            platformList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            platformList.setAdapter(gameAdapter);
            // With no item animator, the per-second row refreshes redraw without animation.
            platformList.setItemAnimator(null);
            gameAdapter.setOnItemClickListener(this);
            roomInfo = info;
            countDownTimer = new RxTimer();
        }

        private void registerEvent() {
            EventBus.getInstance()
                    .with(EventKeys.netKey, List.class)
                    .observe(getActivity(), new Observer() {
                @Override
                public void onChanged(Object o) {
                    onGamesLoaded((List) o);
                }

                public void onGamesLoaded(List list) {
                    Logger.logError("---registerEnvent-----111");
                    // Each non-empty post is appended with addData, so posting the same list twice
                    // shows its games twice. Null or empty posts change nothing.
                    if (list != null && list.size() > 0) {
                        gameAdapter.addData(list);
                    }
                }
            });
        }

        //注册游戏倒计时
        public void startCountdown(int time) {
            countDownTimer.scheduleDelayed(time, new RxTimer.ActionCallback() {
                @Override
                public void action(long sec) {
                    // The index is looked up again on every tick, so the countdown follows the
                    // entry if the list changes. When no game has that name, the tick is dropped.
                    if (indexOfPowerDart() != -1) {
                        ((GameInfoEntity) gameAdapter.getData().get(indexOfPowerDart())).setTime(sec + "");
                        // Passing a payload lets RecyclerView do a partial rebind of that row
                        // instead of a full one.
                        gameAdapter.notifyItemChanged(indexOfPowerDart(), 1);
                    }
                }
            });
        }

        //蓄力飞镖index
        public int indexOfPowerDart() {
            // A linear scan that returns the first entry whose name matches, or -1 if none does.
            // Every item must be a GameInfoEntity with a non-null name, or the cast or the equals
            // call fails.
            for (int i = 0; i < gameAdapter.getData().size(); i++) {
                if (((GameInfoEntity) gameAdapter.getItem(i)).getGame_name().equals("蓄力飞镖")) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        //直接关闭游戏dialog
        @Override
        public void onClick(View v) {
            dismiss();
        }

        public void stopCountdown() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The dialog is dismissed before the game activity is started.
            dismiss();
            launchGame((GameInfoEntity) adapter.getItem(position));
        }

        private void launchGame(GameInfoEntity item) {
            Intent intent = new Intent(getActivity(), RoomH5HalfActivity.class);
            intent.putExtra("liveroom", "liveroom");
            intent.putExtra("title", item.getGame_name());
            intent.putExtra("isGame", true);
            intent.putExtra("gameType", item.getGame_type());
            intent.putExtra("show_type", item.getShow_type());
            // The room id falls back to -1 when the dialog was built without room info.
            if (roomInfo != null) {
                intent.putExtra("roomId", roomInfo.getRid());
            } else {
                intent.putExtra("roomId", -1);
            }
            intent.putExtra("url", item.getGame_url());
            intent.putExtra("appName", item.getGame_name());
            getActivity().startActivity(intent);
            // The global flag is set only after the activity start has been requested.
            AppGlobalState.isSplashShown = true;
        }
    }
}
