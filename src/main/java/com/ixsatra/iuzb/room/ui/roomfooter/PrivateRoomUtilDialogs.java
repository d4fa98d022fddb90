/*
 * Builds a dialog that only sets its layout, with no listeners and no animation, gravity or dim
 * settings.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.room.R;

public class PrivateRoomUtilDialogs {

    public static class PrivateRoomUtilDialog extends CommonDialogs.DialogBuilder<PrivateRoomUtilDialog> {

        public PrivateRoomUtilDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_private_room_util);
        }
    }
}
