/*
 * Lists room games with a name, an icon and an optional countdown badge. The game whose name
 * matches the room's luck-game setting also gets a tip icon. Full binds go through convertGame,
 * while a payload of 1 refreshes only the countdown text from the item's time string. setRoomInfo
 * supplies the luck-game code; with no room info no tip is shown.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.GameInfoEntity;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;

import java.util.List;

public class LiveRoomGameAdapter extends BaseQuickAdapter<GameInfoEntity, BaseViewHolder> {

    public LiveRoomGameAdapter() {
        super(R.layout.game_list_item, null);
    }

    /**
     * Source of the getLuckGame code; null means no tip icon on any row.
     */
    private RoomInfoEntity roomInfo;

    public void setRoomInfo(RoomInfoEntity roomInfo) {
        this.roomInfo = roomInfo;
    }

    @Override
    protected void convert(BaseViewHolder holder, GameInfoEntity item) {
        convertGame(holder, item);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without payloads this is a normal full bind; with payloads only the first is read, and
        // it must be an Integer.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            TextView view = holder.getView(R.id.tv_time);
            GameInfoEntity gameInfoEntity = getData().get(position);
            if ((int) payloads.get(0) == 1) {
                // The time string is parsed as an integer, so a non-numeric value throws
                // NumberFormatException. A value of 1 or more is shown on the badge (time "3"
                // shows 3); 0 or less hides it.
                if (Integer.parseInt(gameInfoEntity.getTime()) >= 1) {
                    view.setText(gameInfoEntity.getTime());
                    view.setVisibility(View.VISIBLE);
                    view.setBackgroundResource(R.mipmap.icon_game_countdown_bg);
                    // At exactly 1, the badge is hidden one second later through a new Handler.
                    if (Integer.parseInt(gameInfoEntity.getTime()) == 1) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.setVisibility(View.GONE);
                            }
                        }, 1000);
                    }
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    protected void convertGame(BaseViewHolder holder, GameInfoEntity gameInfoEntity) {
        if (gameInfoEntity == null) {
            return;
        }
        TextView tvGameName = holder.getView(R.id.tv_game_name);//游戏名
        TextView tvGameIcon = holder.getView(R.id.tv_time);//倒计时
        ImageView ivTips = holder.getView(R.id.iv_tips);//游戏提示图标

        // With an empty name, the name text and badge visibility stay as the recycled row had
        // them.
        if (!TextUtils.isEmpty(gameInfoEntity.getGame_name())) {
            tvGameName.setText(gameInfoEntity.getGame_name());
            // The countdown badge shows only for one fixed game name, and only when the time is
            // not empty.
            if (TextUtils.equals(gameInfoEntity.getGame_name(), "蓄力飞镖")
                    && !TextUtils.isEmpty(gameInfoEntity.getTime())) {
                tvGameIcon.setVisibility(View.VISIBLE);
            } else {
                tvGameIcon.setVisibility(View.GONE);
            }
        }
        // The tip shows when the name mapped from the room's luck-game code equals this game's
        // name; e.g. code 2 matches only the game with the second fixed name.
        if (!TextUtils.isEmpty(getLuckGameName()) && TextUtils.equals(getLuckGameName(), gameInfoEntity.getGame_name())) {
            ivTips.setImageResource(getLuckGameIcon());
            ivTips.setVisibility(View.VISIBLE);
        } else {
            ivTips.setVisibility(View.GONE);
        }
        ImageView view = holder.getView(R.id.iv_game_icon);
        Logger.logError("LiveRoomGameAdapter", "convert: 2020/8/31=-====>" + gameInfoEntity.getIcon_url());
        ImageLoader.getInstance().load(getContext(), gameInfoEntity.getIcon_url(), view);
    }

    /**
     * Maps luck-game codes 1, 2 and 3 to fixed game names. Other codes, or a missing room, give an
     * empty name, which never shows a tip.
     */
    private String getLuckGameName() {
        if (roomInfo == null) {
            return "";
        }
        if (roomInfo.getLuckGame() == 1) {
            return "砸金蛋";
        } else if (roomInfo.getLuckGame() == 2) {
            return "大航海";
        } else if (roomInfo.getLuckGame() == 3) {
            return "动感足球";
        }
        return "";
    }

    /**
     * Reached only after getLuckGameName returned a non-empty name, so roomInfo is non-null here
     * and the code is 1, 2 or 3.
     */
    private int getLuckGameIcon() {
        if (roomInfo.getLuckGame() == 1) {
            return R.mipmap.icon_game_smash_eggs;
        } else if (roomInfo.getLuckGame() == 2) {
            return R.mipmap.icon_game_navigation;
        } else if (roomInfo.getLuckGame() == 3) {
            return R.mipmap.icon_game_football;
        }
        return 0;
    }
}
