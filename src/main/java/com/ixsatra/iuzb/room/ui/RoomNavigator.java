/*
 * Static helpers for opening room-related screens, with no state of their own. The launching
 * methods either take an Intent from the target activity's factory method or build one with
 * explicit extras, then start it through CommUtils.startActivity with the caller's context. Room
 * entry has three forms: one room for the voice room, one room for video live, and a room list
 * plus index.
 */
package com.ixsatra.iuzb.room.ui;

import android.content.Context;
import android.content.Intent;

import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.app.common.utils.CommUtils;
import com.ixsatra.iuzb.room.model.entity.MusicEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.ui.fansgroup.CharmRankingActivity;
import com.ixsatra.iuzb.room.ui.fansgroup.IntimacyRankingActivity;
import com.ixsatra.iuzb.room.ui.game.RoomH5HalfActivity;
import com.ixsatra.iuzb.room.ui.headview.report.ReportActivity;
import com.ixsatra.iuzb.room.ui.music.MusicActivity;
import com.ixsatra.iuzb.room.ui.music.UploadMusicActivity;
import com.ixsatra.iuzb.room.ui.videolive.VideoLiveActivity;
import com.ixsatra.iuzb.room.ui.videolive.VideoLivePrepareActivity;

import java.util.ArrayList;

public class RoomNavigator {

    public static void openPlaceholder(Context context) {

    }


    public static void openPlaceholderWithArgs(Context context, int arg, String isOpen) {

    }


    /**
     * Gets the Intent from RoomActivity's factory for a single room and logs a timestamped debug
     * line before starting it.
     */
    public static void openRoom(Context context, RoomInfoEntity roomInfo) {
        Intent startIntent = RoomActivity.getStartIntent(context, roomInfo);
        Logger.logDebug("--jump-3-" + System.currentTimeMillis());
        CommUtils.startActivity(context, startIntent);
    }

    /**
     * Same steps as openRoom, but the Intent comes from VideoLiveActivity.
     */
    public static void openVideoLive(Context context, RoomInfoEntity roomInfo) {
        Intent startIntent = VideoLiveActivity.getStartIntent(context, roomInfo);
        Logger.logDebug("--jump-3-" + System.currentTimeMillis());
        CommUtils.startActivity(context, startIntent);
    }
    /**
     * Hands the whole list and an index to RoomActivity.getStartIntent instead of one room.
     */
    public static void openRoomList(Context context, ArrayList<RoomInfoEntity> roomList, int roomIndex) {
        Intent startIntent = RoomActivity.getStartIntent(context, roomList, roomIndex);
        CommUtils.startActivity(context, startIntent);
    }

    public static void openPlaceholderRoom(Context context, RoomInfoEntity roomInfo, String args, String tag) {
    }

    public static void openRoomDefault(Context context, RoomInfoEntity roomInfo) {
        openPlaceholderRoom(context, roomInfo, "", "");
    }
    public static void openMusic(Context context) {
        Intent intent = MusicActivity.newInstance(context);
        CommUtils.startActivity(context, intent);
    }
    public static void uploadMusic(Context context, MusicEntity entity) {
        Intent intent = UploadMusicActivity.newInstance(context, entity);
        CommUtils.startActivity(context, intent);
    }
    public static void openReservedPage(Context context) {
    }

    /**
     * Report screen for a user id; openReportWithReason passes a reason string to the same factory
     * as well.
     */
    public static void openReport(Context context, long uid) {
        Intent intent = ReportActivity.newInstance(context, uid);
        CommUtils.startActivity(context, intent);
    }

    public static void openReportWithReason(Context context, long uid, String reason) {
        Intent intent = ReportActivity.newInstance(context, uid, reason);
        CommUtils.startActivity(context, intent);
    }
    public static void openSparePage(Context context) {

    }

    public static void openExtraPage(Context context) {
    }

    /**
     * Builds the Intent by hand: only url comes from the caller, while title is empty, isGame is
     * false, roomId is -1 and liveroom carries a fixed marker.
     */
    public static void openGameH5(Context context, String url) {
        Intent intent = new Intent(context, RoomH5HalfActivity.class);
        intent.putExtra("liveroom", "liveroom");
        intent.putExtra("title", "");
        intent.putExtra("isGame", false);
        intent.putExtra("roomId", -1);
        intent.putExtra("url", url);
        CommUtils.startActivity(context, intent);
    }
    /**
     * 打开创建开播
     */
    public static void openVideoLivePrepare(Context context) {
        // An explicit Intent with no extras, made with setClass instead of the Intent constructor.
        Intent intent = new Intent();
        intent.setClass(context, VideoLivePrepareActivity.class);
        CommUtils.startActivity(context, intent);
    }

    /**
     * Charm and intimacy rankings each take the room id and go through their activity's
     * newInstance factory.
     */
    public static void openCharmRanking(Context context, long roomId) {
        Intent intent = CharmRankingActivity.newInstance(context, roomId);
        CommUtils.startActivity(context, intent);
    }

    public static void openIntimacyRanking(Context context, long roomId) {
        Intent intent = IntimacyRankingActivity.newInstance(context, roomId);
        CommUtils.startActivity(context, intent);
    }

    /**
     * ChatMsgActivity has no import, so it lives in this same package.
     */
    public static void openChat(Context context) {
        Intent intent = ChatMsgActivity.newInstance(context);
        CommUtils.startActivity(context, intent);
    }
}
