/*
 * Shows a dialog from the dialog_luck_gift layout, anchored to the bottom of the screen and built
 * with CommonDialogs.DialogBuilder.
 */
package com.ixsatra.live.room.ui.gift;

import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.room.R;

public class LuckGiftDialogUtils {

    /**
     * Builds a new LuckGiftDialog on each call. It calls show() when there is no dialog yet,
     * otherwise it shows the existing one.
     */
    public static void showLuckGiftDialog(FragmentActivity activity) {

        LuckGiftDialog dialog = new LuckGiftDialog(activity);
        if (dialog.getDialog()==null) {
            dialog.show();
        } else {
            dialog.getDialog().show();
        }

    }


    public static class LuckGiftDialog extends CommonDialogs.DialogBuilder<LuckGiftDialog> {

        public LuckGiftDialog(FragmentActivity activity) {
            super(activity);
            this.setContentView(R.layout.dialog_luck_gift);
            this.setAnimStyle(1);
            this.setGravity(Gravity.BOTTOM);
        }

        /**
         * Both overrides only return what the superclass gives.
         */
        @Override
        public BaseDialog create() {
            return super.create();
        }


        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }
    }
}
