package com.ixsatra.iuzb.user.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.ixsatra.iuzb.user.R;

/**
 * The help dialog of the task screen: what the tasks are for, closed by its one button.
 */
public class ExplainDialog {

    public static final class Builder {

        private final AlertDialog dialog;

        public Builder(Context context) {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.widget_explain_title)
                    .setMessage(R.string.widget_explain_message)
                    .setPositiveButton(R.string.widget_explain_confirm, null)
                    .create();
        }

        public void show() {
            dialog.show();
        }
    }
}
