package com.ixsatra.iuzb.common.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Holds the builder of the Kotlin dialogs: CommonDialogs.DialogBuilder with its dialog and dismiss
 * open to the screens that hold it.
 */
public final class IuDialogFragment {

    private IuDialogFragment() {
    }

    public static class Builder<B extends Builder<B>> extends CommonDialogs.DialogBuilder<B> {

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }
    }
}
