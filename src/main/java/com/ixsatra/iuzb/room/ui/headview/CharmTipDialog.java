/*
 * Bottom sheet that shows the charm tips layout with a bottom slide animation over a dimmed
 * background. Its close view dismisses the dialog. The Builder sets up all of this in its
 * constructor.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.room.R;

public class CharmTipDialog extends DialogFragment {

    public static final class Builder
            extends CommonDialogs.DialogBuilder<Builder> {
        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_charm_tips);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            // The layout must contain a view with ID close; the dialog is closed only by
            // dismissing it from that view.
            View dilaog = findViewById(R.id.close);
            dilaog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                }
            });
        }
        /**
         * Overridden only to delegate to the base builder, returning the same dialog.
         */
        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

    }


}
