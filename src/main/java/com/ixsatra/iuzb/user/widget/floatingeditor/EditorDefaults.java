/*
 * Default layout and view ids for the floating editor, plus a factory that packs them into an
 * EditorHolder.
 */
package com.ixsatra.iuzb.user.widget.floatingeditor;

import com.ixsatra.iuzb.user.R;

public class EditorDefaults {
    public final static int layoutResId = R.layout.view_component_write;
    public final static int titleViewId = R.id.tv_title;
    public final static int cancelViewId = R.id.tv_cancel;
    public final static int submitViewId = R.id.tv_send;
    public final static int editTextId = R.id.et_write;


    public static EditorHolder createHolder(){
        // The title id is not passed; the holder keeps only four ids.
        return new EditorHolder(layoutResId, cancelViewId, submitViewId, editTextId);
    }
}
