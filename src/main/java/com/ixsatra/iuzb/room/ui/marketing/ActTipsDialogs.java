/*
 * Holds a dialog builder that shows the activity-tips layout centred over a dimmed background,
 * with everything else coming from CommonDialogs.DialogBuilder.
 */
package com.ixsatra.iuzb.room.ui.marketing;

import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.room.R;

public class ActTipsDialogs  {

    public final static class ActTipsDialog extends CommonDialogs.DialogBuilder<ActTipsDialog> {


        public ActTipsDialog(FragmentActivity context) {
            super(context);
            setContentView(R.layout.dialog_act_tips);
            setGravity(Gravity.CENTER);
            setBackgroundDimEnabled(true);
        }
    }



}
