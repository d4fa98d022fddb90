/*
 * Account-cancellation screen. The cancel button starts out unclickable and greyed, and becomes
 * active only while the agreement row is ticked. Each tap on the row flips isSelect and sets the
 * tick icon, button background, text color and clickability together. Tapping the active button
 * opens a two-button dialog with a support contact, where the cancel button copies that contact to
 * the clipboard and the confirm button only closes the dialog.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.BaseActivity;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.user.R;

public class CancellationActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llMatterSelect;
    private ImageView ivMatterSelect;
    private TextView tvCancelAccount;

    /**
     * Tracks whether the agreement row is ticked. It starts false, matching the unclickable button
     * set up in initView.
     */
    private boolean isSelect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_iubar_title)).setText("账号注销");
        findViewById(R.id.iv_iubar_left_btn).setOnClickListener(v -> finish());
        llMatterSelect = findViewById(R.id.ll_matter_select);
        ivMatterSelect = findViewById(R.id.iv_matter_select);
        tvCancelAccount = findViewById(R.id.tv_cancel_account);
        llMatterSelect.setOnClickListener(this);
        tvCancelAccount.setOnClickListener(this);
        // Android's setOnClickListener makes a view clickable, so this call must come after it to
        // keep the button disabled until the row is ticked.
        tvCancelAccount.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_matter_select) {
            // The two branches are exact opposites, so each tap on the row toggles between the
            // active and the greyed button.
            if (!isSelect) {
                ivMatterSelect.setBackgroundResource(R.mipmap.icon_xuanze_selected);
                isSelect = true;
                tvCancelAccount.setBackgroundResource(R.mipmap.icon_cancel_account_select);
                tvCancelAccount.setTextColor(getResources().getColor(R.color.color_191922));
                tvCancelAccount.setClickable(true);
            } else {
                isSelect = false;
                tvCancelAccount.setClickable(false);
                tvCancelAccount.setTextColor(getResources().getColor(R.color.color_DDDDDD));
                tvCancelAccount.setBackgroundResource(R.mipmap.icon_cancel_account);
                ivMatterSelect.setBackgroundResource(R.mipmap.icon_xuanze_normal);
            }
        } else if (v.getId() == R.id.tv_cancel_account) {
            showCancelAccountDialog();
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The status bar uses the app's primary color with light icons, and the content is laid
        // out inside the system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }

    public void showCancelAccountDialog() {
        // A dialog with no title. Its cancel button is relabelled to copy the contact, and
        // auto-dismiss is on, while both handlers still dismiss the dialog themselves.
        new TwoButtonMessageDialog.Builder(this)
                .setTitle((CharSequence) null)
                .setMessage("请联系官方客服QQ:100000001")
                .setCancelText("复制qq")
                .setAutoDismiss(true)
                .setConfirmText("确认")
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Copies the same number that the dialog message shows.
                        copyText("100000001");
                        dialog.dismiss();
                    }
                }).show();
    }

    public void copyText(String content) {
        // Empty or null content does nothing, so no empty clip is ever set.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", content);

        // The clipboard service may be null. In that case nothing is copied and no toast is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            ToastUtils.showShort("复制成功");
        }
    }
}
