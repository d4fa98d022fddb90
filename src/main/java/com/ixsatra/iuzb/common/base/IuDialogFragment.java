package com.ixsatra.iuzb.common.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Holds the builder of the Kotlin dialogs: the same builder as CommonDialogs.DialogBuilder.
 */
public final class IuDialogFragment {

    private IuDialogFragment() {
    }

    public static class Builder<B extends Builder<B>> extends CommonDialogs.DialogBuilder<B> {

        public Builder(FragmentActivity activity) {
            super(activity);
        }
    }
}
