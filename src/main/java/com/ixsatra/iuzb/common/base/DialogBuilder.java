package com.ixsatra.iuzb.common.base;

import androidx.fragment.app.FragmentActivity;

/**
 * CommonDialogs.DialogBuilder under the top-level name some dialogs extend.
 */
public class DialogBuilder<B extends DialogBuilder<B>> extends CommonDialogs.DialogBuilder<B> {

    public DialogBuilder(FragmentActivity activity) {
        super(activity);
    }
}
