/*
 * Receives the floating editor's sent text, its cancel, and the parent to attach to.
 */
package com.ixsatra.iuzb.user.widget.floatingeditor;

import android.view.ViewGroup;

public interface EditorCallback {
    void onSend(String content);

    void onCancel();

    void attachTo(ViewGroup anchor);
}
