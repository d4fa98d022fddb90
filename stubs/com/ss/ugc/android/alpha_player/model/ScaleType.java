// Stand-in for AlphaPlayer: how a video is fitted into its container, picked by the int a DataSource path carries.
package com.ss.ugc.android.alpha_player.model;

public enum ScaleType {
    ScaleToFill, ScaleAspectFitCenter, ScaleAspectFill, TopFill, BottomFill, LeftFill, RightFill, TopFit, BottomFit, LeftFit, RightFit;

    static ScaleType of(int index) {
        return values()[Math.max(0, Math.min(index, values().length - 1))];
    }
}
