/*
 * Full-screen activity with a transparent background that shows a two-button prompt. Confirm just
 * closes it, while cancel stores setOpen(true) in the user config before closing.
 */
package com.ixsatra.iuzb.message.ui;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixsatra.iuzb.arch.mvvm.base.BaseActivity;
import com.ixsatra.app.common.utils.PrefsHolder;
import com.ixsatra.iuzb.message.R;

public class NotificePerActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        getWindow().getDecorView().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Sizes the window to the full display width and height in pixels.
        wl.width = getResources().getDisplayMetrics().widthPixels;
        wl.height = getResources().getDisplayMetrics().heightPixels;
        getWindow().setAttributes(wl);
        return R.layout.dialog_checknotifice;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TextView tvCancel = findViewById(R.id.tv_message_cancel);
        TextView tvConfirm = findViewById(R.id.tv_message_confirm);
        tvConfirm.setOnClickListener(v -> finish());
        tvCancel.setOnClickListener(v -> {
            // Only the cancel path writes this preference.
            PrefsHolder.UserConfig.getInstance().setOpen(true);
            finish();
        });

    }
}
