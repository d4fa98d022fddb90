/*
 * Privacy settings screen. Three switches (track, disturb, recommend) mirror server values: each
 * click records its switch's new state in a flag and sends all three flags as 0/1 via
 * updatePushSetting. A true result on the matching event-bus tag then sets the switch to its flag
 * and shows a toast. A PrivacyEntity event on loginOutTag seeds the switches and flags. The
 * stealth switch appears only when the current user's noble_id is 8. A true result on privacyTag
 * also stores the chosen stealth value on the current user. The location row opens a confirm
 * dialog, and a true result on feedbackTypeTag clears the user's GPS city and province locally.
 */
package com.ixsatra.iuzb.user.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.PrivacyEntity;
import com.ixsatra.iuzb.user.ui.activity.BlackListActivity;
import com.ixsatra.iuzb.user.ui.vm.SettingViewModel;

/**
 * @describe 隐私设置
 */
public class PrivacyFragment extends AbsLifecycleFragment<SettingViewModel> implements View.OnClickListener {
    private Switch trackSwitch, messageSwitch, encounterSwitch, stealthSwitch;
    private TextView blacklistView, nobleView;
    private View locationView;
    /**
     * These flags hold the latest state chosen by the user or loaded from a PrivacyEntity. Every
     * updatePushSetting call sends all three at once, so each must reflect the current choice
     * before any call.
     */
    private boolean recommendEnabled;
    /**
     * Set only when the stealth switch is clicked, and read by the privacyTag observer.
     */
    private boolean stealthEnabled;
    private boolean disturbEnabled;
    private boolean trackEnabled;

    @Override
    public void initView(Bundle state) {
        super.initView(state);

        trackSwitch = (Switch) findView(R.id.showRoomState);
        messageSwitch = (Switch) findView(R.id.sw_message);
        encounterSwitch = (Switch) findView(R.id.sw_encounter);
        stealthSwitch = (Switch) findView(R.id.sw_mysterious);
        locationView = (View) findView(R.id.view_location);
        blacklistView = (TextView) findView(R.id.tv_blacklist);
        nobleView = (TextView) findView(R.id.tv_noble_king);
        trackSwitch.setOnClickListener(this);
        messageSwitch.setOnClickListener(this);
        encounterSwitch.setOnClickListener(this);
        blacklistView.setOnClickListener(this);
        stealthSwitch.setOnClickListener(this);
        nobleView.setOnClickListener(this);
        locationView.setOnClickListener(this);
        TextView mTvTitle = (TextView) findView(R.id.tv_iubar_title);
        mTvTitle.setText("隐私");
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
        // Listeners are set up before the stealth state is applied. The setChecked in
        // updateStealthState therefore also reaches the checked-change listener.
        setupPrivacyListeners();
        updateStealthState();
    }

    private void setupPrivacyListeners() {
        mViewModel.logout();
        // The checked-change listener only logs 1 or 0. It also fires on programmatic setChecked
        // calls, not just user taps.
        stealthSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> Log.e("fdfdfgggll", "" + (isChecked ? 1 : 0)));
    }


    private void updateStealthState() {
        // For any other noble_id, nobleView and the stealth switch keep their layout visibility
        // and the switch is left unset.
        if (AppGlobalState.getCurrentUser().getNoble_id() == 8) {
            // 神秘人权益开通状态下才会显示开关
            int stealth = AppGlobalState.getCurrentUser().getStealth();
            nobleView.setVisibility(View.GONE);
            stealthSwitch.setVisibility(View.VISIBLE);
            // A stealth value of 1 checks the switch; any other value unchecks it.
            stealthSwitch.setChecked(stealth == 1 ? true : false);
        }
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        // 获取设置项
        EventBus.getInstance().with(mViewModel.loginOutTag, PrivacyEntity.class).observe(this,
                new Observer<PrivacyEntity>() {

                    @Override
                    public void onChanged(PrivacyEntity value) {
                        applyPrivacy(value);
                    }

                    public void applyPrivacy(PrivacyEntity privacyEntity) {
                        // A null entity is ignored. A non-null one must carry a non-null
                        // PrivacyDTO.
                        if (privacyEntity == null) {
                            return;
                        }
                        PrivacyEntity.PrivacyDTO privacy = privacyEntity.getPrivacy();
                        // 是否开启个人状态
                        int track = privacy.getTrack();
                        // For each of the three settings, 1 means on and any other value means
                        // off.
                        trackSwitch.setChecked(track == 1 ? true : false);
                        // 是否开启消息打扰
                        int disturb = privacy.getDisturb();
                        messageSwitch.setChecked(disturb == 1 ? true : false);
                        // 是否开启个性化推荐
                        int recommend = privacy.getRecommend();
                        encounterSwitch.setChecked(recommend == 1 ? true : false);

                        // The flags are read back from the switches so they equal the loaded
                        // values before any click sends them.
                        trackEnabled = trackSwitch.isChecked();
                        disturbEnabled = messageSwitch.isChecked();
                        recommendEnabled = encounterSwitch.isChecked();
                    }
                });

        // 个人隐私状态
        EventBus.getInstance().with(mViewModel.accountTag, Boolean.class).observe(this,
                new Observer<Boolean>() {

                    @Override
                    public void onChanged(Boolean value) {
                        applyTrack(value);
                    }

                    public void applyTrack(Boolean isUpdate) {
                        // True sets the switch to trackEnabled, which already holds the clicked
                        // state, and shows a toast. False does nothing, leaving the switch as the
                        // click left it.
                        if (isUpdate) {
                            trackSwitch.setChecked(trackEnabled);
                            if (trackEnabled) {
                                ToastUtils.showShort("已开启展示在房间中状态");
                            } else {
                                ToastUtils.showShort("已隐藏在房间中状态");
                            }
                        }
                    }
                });

        // 消息打扰
        EventBus.getInstance().with(mViewModel.soundTag, Boolean.class).observe(this,
                new Observer<Boolean>() {

                    @Override
                    public void onChanged(Boolean value) {
                        applyDisturb(value);
                    }

                    public void applyDisturb(Boolean isUpdate) {
                        if (isUpdate) {
                            messageSwitch.setChecked(disturbEnabled);
                            if (disturbEnabled) {
                                ToastUtils.showShort("已开启消息防打扰");
                            } else {
                                ToastUtils.showShort("已关闭消息防打扰");
                            }
                        }
                    }
                });

        // 邂逅推荐
        EventBus.getInstance().with(mViewModel.noticeTag, Boolean.class).observe(this,
                new Observer<Boolean>() {

                    @Override
                    public void onChanged(Boolean value) {
                        applyRecommend(value);
                    }

                    public void applyRecommend(Boolean isUpdate) {
                        if (isUpdate) {
                            encounterSwitch.setChecked(recommendEnabled);
                            if (recommendEnabled) {
                                ToastUtils.showShort("已开启邂逅推荐");
                            } else {
                                ToastUtils.showShort("已取消邂逅推荐");
                            }
                        }
                    }
                });

        // 神秘人
        EventBus.getInstance().with(mViewModel.privacyTag, Boolean.class).observe(this,
                new Observer<Boolean>() {

                    @Override
                    public void onChanged(Boolean value) {
                        applyStealth(value);
                    }

                    public void applyStealth(Boolean isUpdate) {
                        // True stores stealth as 1 or 0 on the current user, so updateStealthState
                        // reflects it next time. Unlike the other three observers, false sets the
                        // switch to the opposite of stealthEnabled, undoing the click.
                        if (isUpdate) {
                            stealthSwitch.setChecked(stealthEnabled);
                            if (stealthEnabled) {
                                ToastUtils.showShort("已开启神秘人");
                                AppGlobalState.getCurrentUser().setStealth(1);
                            } else {
                                ToastUtils.showShort("已关闭神秘人");
                                AppGlobalState.getCurrentUser().setStealth(0);
                            }
                        } else {
                            stealthSwitch.setChecked(!stealthEnabled);
                        }
                    }
                });

        // 清除定位
        EventBus.getInstance().with(mViewModel.feedbackTypeTag, Boolean.class).observe(this, this::onLocationCleared);
    }

    private void onLocationCleared(Boolean updateUserInfo) {
        // Only true clears the user's GPS city and province and shows a toast.
        if (updateUserInfo) {
            clearGpsInfo();
            ToastUtils.showShort("定位信息已清除");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_privacy_setting;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
    }

    @Override
    public void onClick(View v) {
        // The Switch has toggled before onClick runs, so isChecked() is the new state. For
        // example, track off with disturb on and recommend off gives a click that sends (1, 1, 0).
        // A fast repeat is ignored.
        if (v.getId() == R.id.showRoomState) {
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            trackEnabled = trackSwitch.isChecked();
            mViewModel.updatePushSetting(trackEnabled ? 1 : 0, disturbEnabled ? 1 : 0,
                    recommendEnabled ? 1 : 0);
        } else if (v.getId() == R.id.sw_message) {
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            disturbEnabled = messageSwitch.isChecked();
            mViewModel.updatePushSetting(trackEnabled ? 1 : 0, disturbEnabled ? 1 : 0,
                    recommendEnabled ? 1 : 0);
        } else if (v.getId() == R.id.sw_encounter) {
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            recommendEnabled = encounterSwitch.isChecked();
            mViewModel.updatePushSetting(trackEnabled ? 1 : 0, disturbEnabled ? 1 : 0,
                    recommendEnabled ? 1 : 0);
        } else if (v.getId() == R.id.tv_blacklist) {
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            startActivity(new Intent(getActivity(), BlackListActivity.class));
        } else if (v.getId() == R.id.sw_mysterious) {
            // While either global flag is set, the click is undone with toggle() before the
            // fast-click check, and a toast explains why.
            if (AppGlobalState.isReconnecting || AppGlobalState.isInBackground) {
                ToastUtils.showShort("直播间内无法开关神秘人");
                stealthSwitch.toggle();
                return;
            }
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            // Only records the chosen state, which the privacyTag observer applies to the switch
            // and the current user.
            stealthEnabled = stealthSwitch.isChecked();
        } else if (v.getId() == R.id.tv_noble_king) {
            // This row appears when the user lacks noble_id 8, and it only shows a toast.
            ToastUtils.showShort("快去开启至尊王者吧~");
        } else if (v.getId() == R.id.view_location) {
            showClearGpsDialog();
        }
    }

    private void clearGpsInfo() {
        AppGlobalState.getCurrentUser().setGps_city("");
        AppGlobalState.getCurrentUser().setGps_province("");
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.iu_color_primary_bg_level_2_dark_new)
                .init();
    }

    /**
     * 清除定位弹窗
     */
    private void showClearGpsDialog() {
        // The button roles are swapped: the cancel button, labelled "立即清除", submits the request,
        // while the confirm button, labelled "容朕想想", only dismisses. With setCancelable(false) the
        // user must pick one of the two.
        new TwoButtonMessageDialog.Builder(getActivity())
                .setTitle((CharSequence) null)
                .setMessage(R.string.dialog_tip_msg_clear_gps)
                .setTextSize(14.0F)
                .setCancelText("立即清除")
                .setConfirmText("容朕想想")
                .setCancelable(false)
                .setDialogActionListener(new TwoButtonMessageDialog.DialogActionListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Sends four empty strings. A true result on feedbackTypeTag leads to
                        // onLocationCleared, which clears the GPS fields locally.
                        mViewModel.submitFeedbackWithType("",
                                "",
                                "",
                                "");
                        dialog.dismiss();
                    }
                }).show();
    }

}
