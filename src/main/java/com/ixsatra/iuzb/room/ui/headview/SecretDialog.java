/*
 * Dialog builder that shows the dialog_secret layout anchored to the bottom, with the bottom
 * animation and dismissal on an outside touch; it adds no views, listeners or data of its own.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.room.R;

public class SecretDialog {

    public static final class Builder extends CommonDialogs.DialogBuilder<Builder> {

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_secret);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setCanceledOnTouchOutside(true);
            setGravity(Gravity.BOTTOM);
        }
    }
}
