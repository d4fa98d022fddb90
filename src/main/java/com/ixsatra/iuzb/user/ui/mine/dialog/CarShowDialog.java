package com.ixsatra.iuzb.user.ui.mine.dialog;

import androidx.fragment.app.FragmentActivity;

import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;

/**
 * 座驾展示: the store holds one to close it when a car changes or a purchase fails; the store's
 * tabs sell no car, so nothing opens it.
 */
public class CarShowDialog {

    public static final class Builder extends CommonDialogs.DialogBuilder<Builder> {

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }
    }
}
