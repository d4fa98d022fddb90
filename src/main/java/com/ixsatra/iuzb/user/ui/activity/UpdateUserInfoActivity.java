/*
 * Lets the user edit a nickname or a signature, then returns the edited text to the caller as the
 * "value" extra with RESULT_OK. The "type" intent extra, which defaults to 1, picks the mode.
 * initTitleBar reads it into the type field and sets the title, and initView reads it again to
 * choose the length cap (8 for type 1, 20 otherwise) and to prefill the field from the "content"
 * extra. A text watcher enforces the cap and updates the counter. The confirm button strips
 * whitespace and, for nicknames only, requires at least one character.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.mine.MineViewModel;

public class UpdateUserInfoActivity extends AbsLifecycleActivity<MineViewModel> {

    private EditText mEtText;
    private TextView mTvTextNumber;
    private TextView mBtnOk;

    /**
     * 文字输入长度
     */
    private int mMaxMun = -1;
    /**
     * Minimum nickname length checked on confirm; signatures have no minimum.
     */
    private final int mMinNum = 1;

    /**
     * 1表示昵称，其他表示签名
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_user_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showSuccess();
        mEtText = (EditText) findViewById(R.id.et_text);
        mTvTextNumber = (TextView) findViewById(R.id.tv_text_number);
        mBtnOk = (TextView) findViewById(R.id.btn_confirm);
        mBtnOk.setOnClickListener(v -> {
            // Trimming first means input made only of spaces reaches the length check empty. The
            // null check guards the helper's result.
            String result = UiUtils.removeWhitespace(mEtText.getText().toString().trim());
            if (type == 1) {
                if (result != null && result.length() >= mMinNum) {
                    finishUpdataInfo(result);
                } else {
                    ToastUtils.showShort("昵称长度至少为1个字符～");
                }
            } else {
                // Signatures are returned even when empty, which lets the user clear a signature.
                finishUpdataInfo(result);
            }
        });
        mEtText.addTextChangedListener(new TextWatcher() {

            // Snapshot of the text taken before each edit, restored when an edit pushes the length
            // past the cap.
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With a cap of 8, pasting 3 characters into a 7-character text gives 10 > 8, so
                // the old 7-character text is restored. The -1 check skips the test until initView
                // sets a real cap.
                if (s.toString().length() > mMaxMun && mMaxMun != -1) {
                    // This setText fires the watcher again, but the restored text is within the
                    // cap, so it does not repeat.
                    mEtText.setText(previousText);
                    // start + before is the end of the replaced span in the old text, so the
                    // cursor stays in range of the restored text.
                    mEtText.setSelection(start + before);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over the cap, for example "5/8".
                mTvTextNumber.setText(mEtText.getText().length() + "/" + mMaxMun);
            }
        });

        // The cap is set before the prefill below, so prefilled content longer than the cap is
        // rejected by the watcher and the previous text is kept.
        if (getIntent().getIntExtra("type", 1) == 1) {
            mMaxMun = 8;
        } else {
            mMaxMun = 20;
        }

        String content = getIntent().getStringExtra("content");

        mEtText.setText(content);
        // Moves the cursor to the end of the prefilled text.
        mEtText.setSelection(mEtText.getText().length());

    }

    /**
     * Hands the text back to the launching activity under "value" and closes this screen.
     */
    private void finishUpdataInfo(String result) {
        Intent intent = new Intent();
        intent.putExtra("value", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initTitleBar() {
        TextView mToolbarTitle = (TextView) findViewById(R.id.tv_iubar_title);
        // Stores the mode used by the confirm handler, with the same default of 1 that initView
        // uses.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            mToolbarTitle.setText("修改昵称");
        } else {
            mToolbarTitle.setText("修改签名");
        }
        findViewById(R.id.iv_iubar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are ignored through ClickUtils.
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                finish();
            }
        });
    }
}
