/*
 * Builds a bottom-anchored sheet from user_dialog_select_media whose three rows each post an int
 * to the shared EventBus under a single key. The builder keeps no state, never reads the answer
 * and never dismisses itself, so whatever listens on selectMediaTypeKey has to act on every code
 * it receives, 0 included.
 */
package com.ixsatra.iuzb.user.ui.dynamic.dialog;

import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.user.utils.EventKeys;

/**
 * 选择照片或视频: the choice goes out on EventKeys.selectMediaTypeKey, 1 photos, 2 a video, 0
 * cancel; the page that opened the sheet closes it.
 */
public final class SelectMediaDialog {

    public static final class SelectMediaDialogBuilder extends CommonDialogs.DialogBuilder<SelectMediaDialogBuilder> {

        public SelectMediaDialogBuilder(FragmentActivity activity) {
            super(activity);
            // setContentView has to run before the findViewById calls below, because all three
            // rows are looked up in this layout.
            setContentView(R.layout.user_dialog_select_media);
            setGravity(Gravity.BOTTOM);
            findViewById(R.id.tv_select_photo).setOnClickListener(v -> EventBus.get().post(EventKeys.selectMediaTypeKey, 1));
            findViewById(R.id.tv_select_video).setOnClickListener(v -> EventBus.get().post(EventKeys.selectMediaTypeKey, 2));
            findViewById(R.id.tv_select_cancel).setOnClickListener(v -> EventBus.get().post(EventKeys.selectMediaTypeKey, 0));
        }
    }
}
