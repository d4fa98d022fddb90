package com.ixsatra.iuzb.user.ui.mine.dialog;

import androidx.fragment.app.FragmentActivity;

/**
 * 头像框展示: the store's frame view; the frame is drawn over the user's head as
 * BadgeShowDialog.Builder draws a frame-type dress.
 */
public class FrameShowDialog {

    public static final class Builder extends BadgeShowDialog.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);
        }
    }
}
