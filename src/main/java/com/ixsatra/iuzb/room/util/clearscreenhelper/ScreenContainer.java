/*
 * Contract for the touch view: the helper adds children, sets its side and registers position and
 * clear callbacks.
 */
package com.ixsatra.iuzb.room.util.clearscreenhelper;

import android.view.View;

//用于响应触摸、移动的View
public interface ScreenContainer {
    void addView(View view, int index);

    void setIPositionCallBack(PositionCallback callBack);

    void setIClearEvent(ClearEventListener callBack);

    void setClearSide(Constants.Orientation orientation);
}
