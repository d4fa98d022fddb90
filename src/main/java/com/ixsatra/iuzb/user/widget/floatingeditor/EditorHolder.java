/*
 * Carries a floating editor's layout and view ids; being Serializable, it can be stored in an
 * Intent or Bundle extra.
 */
package com.ixsatra.iuzb.user.widget.floatingeditor;

import java.io.Serializable;

public class EditorHolder implements Serializable {
    int layoutResId;
    int cancelViewId;
    int submitViewId;
    int editTextId;

    public EditorHolder(int layoutResId, int cancelViewId, int submitViewId, int editTextId) {
        this.layoutResId = layoutResId;
        this.cancelViewId = cancelViewId;
        this.submitViewId = submitViewId;
        this.editTextId = editTextId;
    }
}
