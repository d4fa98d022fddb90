/*
 * Builds the youth-mode prompt from dialog_youth_mode and turns its two buttons and its dismissal
 * into EventBus posts. The Builder is its own click and dismiss listener, so no caller callback is
 * needed for either event.
 */
package com.ixsatra.iuzb.ui.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.app.R;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;

/**
 * The daily youth-mode prompt: "enter" asks the main screen to open youth mode; closing it in any
 * way lets the main screen go on to the update check.
 */
public final class YouthModeDialog {

    private YouthModeDialog() {
    }

    public static final class Builder extends CommonDialogs.DialogBuilder<Builder>
            implements View.OnClickListener, BaseDialog.DismissListener {

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_youth_mode);
            setAnimStyle(BaseDialog.AnimStyle.DIALOG);
            setCanceledOnTouchOutside(false);
            findViewById(R.id.tv_youth_mode_enter).setOnClickListener(this);
            findViewById(R.id.tv_youth_mode_know).setOnClickListener(this);
            // Listening to dismissal makes the closed event go out on each dismissal of this
            // dialog, whatever closed it.
            addOnDismissListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_youth_mode_enter) {
                EventBus.get().post(EventNames.EVENT_ENTER_YOUTH_MODE, true);
            }
            // Dismissing runs onDismiss, so tapping enter posts EVENT_ENTER_YOUTH_MODE first and
            // EVENT_YOUTH_DIALOG_CLOSED after it.
            dismiss();
        }

        @Override
        public void onDismiss(BaseDialog dialog) {
            EventBus.get().post(EventNames.EVENT_YOUTH_DIALOG_CLOSED, true);
        }
    }
}
