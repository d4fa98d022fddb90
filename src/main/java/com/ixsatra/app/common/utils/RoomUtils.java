package com.ixsatra.app.common.utils;

import android.content.Context;

/**
 * Room entry under another name; the calls hand on to {@link RoomEnterUtils}.
 */
public final class RoomUtils {

    private RoomUtils() {
    }

    public static void enterRoom(Context context, String rid) {
        RoomEnterUtils.enterRoom(context, rid);
    }

    public static void enterRoom(Context context, String rid, String source) {
        RoomEnterUtils.enterRoom(context, rid, source);
    }
}
