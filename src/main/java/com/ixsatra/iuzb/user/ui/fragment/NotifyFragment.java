/*
 * Notification settings screen with a single switch for message vibration, stored as a boolean
 * under "sp_en_able_msg_vibrator" in PreferenceStore. On creation, the switch takes the stored
 * value, defaulting to true. Each accepted click writes the switch's new checked state back to the
 * store. A click judged a fast repeat is reverted instead, so the switch and the stored value stay
 * matched.
 */
package com.ixsatra.iuzb.user.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.PrefsHolder.PreferenceStore;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.vm.SettingViewModel;

/**
 * @describe 新消息通知设置
 */
public class NotifyFragment extends AbsLifecycleFragment<SettingViewModel> implements View.OnClickListener {
    private Switch vibratorSwitch;

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        TextView mTvTitle = (TextView) findView(R.id.tv_iubar_title);
        mTvTitle.setText("新消息通知");
        vibratorSwitch = (Switch) findView(R.id.vibrator);
        vibratorSwitch.setOnClickListener(this);
        // Defaults to true when the key has never been written.
        boolean hasVibrator = PreferenceStore.getBoolean2("sp_en_able_msg_vibrator",
                true);
        vibratorSwitch.setChecked(hasVibrator);

        View mLeftIv = findView(R.id.iv_iubar_left_btn);
        mLeftIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                getActivity().finish();
            }
        });
        initData();
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_notify_setting;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vibrator) {
            if (ClickUtils.isFastClick(v)) {
                // The Switch has already toggled itself before onClick runs. Toggling it back
                // restores the state that is still in the store.
                vibratorSwitch.setChecked(!vibratorSwitch.isChecked());
                return;
            }
            // Stores exactly the new checked state; the ternary gives the same value as
            // isChecked().
            PreferenceStore.putBoolean2("sp_en_able_msg_vibrator", vibratorSwitch.isChecked() ?
                    true : false);
        }
    }

    private void initData() {
    }
}
