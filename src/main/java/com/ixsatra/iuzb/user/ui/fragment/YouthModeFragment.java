/*
 * One page with two password fields and two buttons: open sends both fields to set the youth-mode
 * password, close sends only the first to verify it. Each view-model result arrives as a Boolean
 * on its own tag, and both go through done.
 */
package com.ixsatra.iuzb.user.ui.fragment;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.vm.YouthProtectionModelModel;

/**
 * 青少年模式 (cpt_user go_youth_fragment): opening sets the mode's password (v1/user/teen/open),
 * closing asks for it again (v1/user/teen/close).
 */
public class YouthModeFragment extends AbsLifecycleFragment<YouthProtectionModelModel> {

    private EditText etPassword;
    private EditText etConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_youth_mode;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        ((TextView) findView(R.id.tv_iubar_title)).setText("青少年模式");
        findView(R.id.iv_iubar_left_btn).setOnClickListener(v -> getActivity().finish());
        etPassword = findView(R.id.et_youth_password);
        etConfirm = findView(R.id.et_youth_password_confirm);
        // The texts go to the view model as typed, without any check here.
        findView(R.id.tv_youth_open).setOnClickListener(v ->
                mViewModel.setYouthPassword(etPassword.getText().toString(), etConfirm.getText().toString()));
        // Only the first field is sent here; the confirm field is ignored when closing.
        findView(R.id.tv_youth_close).setOnClickListener(v ->
                mViewModel.verifyYouthPassword(etPassword.getText().toString()));
    }

    @Override
    protected void addObserver() {
        super.addObserver();
        EventBus.getInstance().getLiveData(mViewModel.passwordTag, Boolean.class).observe(this, ok -> done(ok, "青少年模式已开启"));
        EventBus.getInstance().getLiveData(mViewModel.verifyTag, Boolean.class).observe(this, ok -> done(ok, "青少年模式已关闭"));
    }

    /**
     * A false or null result shows nothing and keeps the page open, so the user can try again.
     */
    private void done(Boolean ok, String text) {
        if (Boolean.TRUE.equals(ok)) {
            ToastUtils.showShort(text);
            getActivity().finish();
        }
    }
}
