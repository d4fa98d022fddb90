package com.ixsatra.app.common.utils;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.room.ui.roomfooter.RoomLockTipsDialogs;

/**
 * Entering a room from anywhere in the app. Every form ends in the room component's
 * action_iu_enter_room (CcRouter.iuEnterRoom), which asks the server and opens the room. When the
 * server answers that the room is locked (code 900), showDialog asks for the password and enters
 * again with it.
 */
public final class RoomEnterUtils {

    /**
     * The uid of the user whose room is being entered (a followed user, a chat partner, ...).
     * Callers set one of these three just before enterRoom; the entry reports it and clears them.
     */
    public static long enterTime;
    public static long enterRoomUid;
    public static long trackUid;

    /**
     * Room type 0 leaves the type to the room data the server sends back.
     */
    private static final int DEFAULT_ROOM_TYPE = 0;
    /**
     * -100 is the room component's own "no list position".
     */
    private static final int NO_LIST_POSITION = -100;
    /**
     * -1 is no statistics source.
     */
    private static final String NO_SOURCE = "-1";

    private static String lastParams = "";
    private static long lastFromUid;
    private static RoomLockTipsDialogs.RoomLockTipsDialog passwordDialog;

    private RoomEnterUtils() {
    }

    public static void enterRoom(Context context, String rid) {
        enterRoom(context, rid, DEFAULT_ROOM_TYPE, NO_SOURCE, "");
    }

    public static void enterRoom(Context context, String rid, String source) {
        enterRoom(context, rid, DEFAULT_ROOM_TYPE, source, "");
    }

    public static void enterRoom(Context context, String rid, String source, String params) {
        enterRoom(context, rid, DEFAULT_ROOM_TYPE, source, params);
    }

    public static void enterRoom(Context context, String rid, int roomType, String source) {
        enterRoom(context, rid, roomType, source, "");
    }

    public static void enterRoom(Context context, String rid, int roomType, String source, String params) {
        enterRoom(context, rid, roomType, true, NO_LIST_POSITION, false, source, params);
    }

    /**
     * Entry into a room the user has just built (isBuild true) or one picked from a tag.
     */
    public static void enterRoom(Context context, long rid, int roomType, boolean isBuild) {
        enterRoom(context, rid, roomType, isBuild, NO_SOURCE, "");
    }

    public static void enterRoom(Context context, long rid, int roomType, boolean isBuild, String source, String params) {
        enterRoom(context, String.valueOf(rid), roomType, true, NO_LIST_POSITION, isBuild, source, params);
    }

    public static void enterRoom(Context context, long rid, int roomType, boolean isSingle, int position,
                                 boolean isBuild, String source, String params) {
        enterRoom(context, String.valueOf(rid), roomType, isSingle, position, isBuild, source, params);
    }

    /**
     * source is the statistics type as text ("1", StatEventKeys.TYPE_ID_1 ...); params the page
     * parameters sent with it.
     */
    public static void enterRoom(Context context, String rid, int roomType, boolean isSingle, int position,
                                 boolean isBuild, String source, String params) {
        long fromUid = enterTime != 0 ? enterTime : (enterRoomUid != 0 ? enterRoomUid : trackUid);
        enterTime = 0;
        enterRoomUid = 0;
        trackUid = 0;
        lastFromUid = fromUid;
        lastParams = params == null ? "" : params;
        CcRouter.iuEnterRoom(rid, null, roomType, isSingle, position, isBuild, parseSource(source), lastParams, fromUid);
    }

    /**
     * A source that is no number, such as "user_detail", counts as no source.
     */
    private static int parseSource(String source) {
        try {
            return Integer.parseInt(source == null ? NO_SOURCE : source.trim());
        } catch (NumberFormatException e) {
            return Integer.parseInt(NO_SOURCE);
        }
    }

    /**
     * The password prompt of the last locked-room entry, or null before the first one and once the
     * screen that showed it is destroyed.
     */
    public static BaseDialog getDialog() {
        return passwordDialog == null ? null : passwordDialog.getDialog();
    }

    /**
     * Asks for the room's password on the screen in front and enters again with it, with the
     * same statistics as the entry that was refused. A prompt that is still open is cleared for
     * a new try instead.
     */
    public static void showDialog(String roomId, int roomType, boolean isSingle, int position, boolean isBuild,
                                  int source) {
        if (passwordDialog != null && passwordDialog.getDialog() != null && passwordDialog.getDialog().isShowing()) {
            passwordDialog.clearInput();
            return;
        }
        Activity top = ActivityManager.getInstance().getTopActivity();
        if (!(top instanceof FragmentActivity)) {
            return;
        }
        String params = lastParams;
        long fromUid = lastFromUid;
        FragmentActivity activity = (FragmentActivity) top;
        RoomLockTipsDialogs.RoomLockTipsDialog dialog = new RoomLockTipsDialogs.RoomLockTipsDialog(activity);
        passwordDialog = dialog;
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY && passwordDialog == dialog) {
                    passwordDialog = null;
                }
            }
        });
        passwordDialog.setListener(new RoomLockTipsDialogs.RoomLockTipsListener() {
            @Override
            public void onConfirm(BaseDialog baseDialog, String password) {
                CcRouter.iuEnterRoom(roomId, password, roomType, isSingle, position, isBuild, source, params, fromUid);
            }

            @Override
            public void onCancel(BaseDialog baseDialog) {
                baseDialog.dismiss();
            }
        });
        passwordDialog.show();
    }
}
