/*
 * Fragment with no layout (id 0, and onCreateView returns null) that decides whether to show the
 * app-update dialog. Given an "appInfo" argument, it checks that info directly. Otherwise it
 * creates a SettingViewModel, requests the version and waits for the reply on updateTag. If the
 * remote version is newer, the dialog is shown, and its dismissal removes the fragment and posts
 * the sign-in event. If not, a fragment without arguments posts that event, and one with arguments
 * may toast and then removes itself.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.user.model.entity.AppInfoEntity;
import com.ixsatra.iuzb.user.ui.update.UpdateAppDialog;
import com.ixsatra.iuzb.user.ui.vm.SettingViewModel;

public class CheckUpdateAppFragment extends AbsLifecycleFragment<SettingViewModel> {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logError("---onCreateView---");
        if (getArguments() != null && getArguments().getSerializable("appInfo") != null) {
            // Provided info skips the network check, and no view model or observer is set up on
            // this path.
            AppInfoEntity appInfo = (AppInfoEntity) getArguments().getSerializable("appInfo");
            showUpdateDialog(appInfo);
            return null;
        }
        // The view model is built directly from the application. The observer is registered right
        // after the request by calling onViewModelReady.
        mViewModel = new SettingViewModel(AppGlobalState.application);
        mViewModel.checkVersion();
        onViewModelReady();
        return null;
    }

    @Override
    protected void onViewModelReady() {
        EventBus.getInstance().getEventObservable(mViewModel.updateTag, AppInfoEntity.class).observe(this, (AppInfoEntity info) -> {
            showUpdateDialog(info);
        });
    }


    /**
     * 显示更新dialog
     */
    private void showUpdateDialog(AppInfoEntity info) {
        int mVersionCode = AppUtils.getAppVersionCode();
        // Compares the parsed remote version with the installed version code. For example, a
        // parsed 120 against an installed 119 shows the dialog, while an equal value falls through
        // to the no-update branch.
        if (AppUtils.parseVersionNumber(info.getVersion().getApp_version()) > mVersionCode) {
            UpdateAppDialog mUpdateDialog = new UpdateAppDialog(getActivity(), info, AppGlobalState.application);
            mUpdateDialog.setOnDismissListener(dialog -> {
                onUpdateDialogDismiss(dialog);
            });
            mUpdateDialog.show();

            AppGlobalState.isPermissionGranted = true;
        } else {
            if (getArguments() == null) {
                // The startup check found no update: the daily sign-in check comes next.
                EventBus.getInstance().post(EventNames.EVENT_SIGN_IN_DIALOG_STATE, false);
                return;
            }
            // Arguments come from a manual check, where "isToast" decides whether to report that
            // the app is already up to date.
            boolean isToast = getArguments().getBoolean("isToast");
            if (isToast) {
                ToastUtils.showShort("已经是最新版本了~");
            }
            // commitAllowingStateLoss lets the removal go through even if the host's state has
            // already been saved.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * Removes the fragment and posts false on the sign-in event, the same event the startup
     * no-update branch posts.
     */
    private void onUpdateDialogDismiss(DialogInterface dialog) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        EventBus.getInstance().post(EventNames.EVENT_SIGN_IN_DIALOG_STATE, false);
    }

}
