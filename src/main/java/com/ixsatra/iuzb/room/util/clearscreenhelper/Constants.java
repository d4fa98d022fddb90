/*
 * Enums for the side passed to setClearSide and for landscape or portrait clear mode.
 */
package com.ixsatra.iuzb.room.util.clearscreenhelper;

public class Constants {
    public enum Orientation {
        LEFT, RIGHT, TOP, BOTTOM
    }

    //清屏模式，分为横屏和竖屏两种
    public enum ClearMode {
        LANDSCAPE, PORTRAIT
    }
}
