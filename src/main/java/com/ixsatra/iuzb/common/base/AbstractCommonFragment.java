/*
 * Fragment version of the permission flow in the activity base, plus page traces and a tagged
 * confirm dialog. initView runs appPermissionTask when isAutoCheckPer allows, and EasyPermissions
 * routes results through onRequestPermissionsResult into the denial, rationale and annotated
 * re-entry paths, ending in onPermissionResult. Here the permission list, result hook and layout
 * id have defaults, and closing the screen finishes the host activity rather than the fragment.
 */
package com.ixsatra.iuzb.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.efs.sdk.launch.LaunchManager;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AbstractCommonFragment<T extends AbsViewModel> extends AbsLifecycleFragment<T>
        implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Shared by the request, the annotation on appPermissionTask and the check in
     * onRationaleDenied, so a full grant for this code re-runs appPermissionTask.
     */
    private static final int MUST_PERMISSION_GRANTED = 0x78;//关键权限 是否是必须的

    /**
     * Set before the host activity is finished in onRationaleDenied, so a later denial callback
     * does not open the settings dialog.
     */
    private boolean isFinish = false;

    /**
     * 首次进入时是否一定要有权限
     */
    public boolean isFirstEnterMustPer = false;


    /**
     * 子类可根据需求进行设置
     */
    public boolean isAutoCheckPer() {
        return true;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);

        if (isAutoCheckPer()) {
            appPermissionTask();
        }

        LaunchManager.onTracePage(getActivity(), "page_onCreate", true);
    }


    /**
     * otherTag is handed back to onDialogConfirm or onDialogCancel, so a subclass showing several
     * dialogs can tell which one was answered; both defaults only dismiss.
     */
    protected void showConfirmDialog(String title, String text, String left, String right, String otherTag) {
        new TwoButtonMessageDialog.Builder(getActivity())
                .setTitle((CharSequence) title)
                .setMessage(text)
                .setCancelText(left).setAutoDismiss(true)
                .setConfirmText(right)
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        onDialogConfirm(dialog, otherTag);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        onDialogCancel(dialog, otherTag);
                    }
                }).show();
    }

    protected void onDialogConfirm(BaseDialog dialog, String otherTag) {
        dialog.dismiss();
    }

    protected void onDialogCancel(BaseDialog dialog, String otherTag) {
        dialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }


    @Override
    public void onStart() {
        super.onStart();
        LaunchManager.onTracePage(getActivity(), "page_onStart", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(getActivity(), "page_onResume", false);
    }


    @Override
    public void onStop() {
        super.onStop();
        LaunchManager.onTracePage(getActivity(), "page_onStop", true);
    }

    /**
     * 子类可根据需求进行设置
     */
    public boolean isMustPer() {
        // With the default false, refusal never closes the screen, and a request is made only when
        // isFirstEnterMustPer is set.
        return false;
    }

    /**
     * 进行权限的校验
     */
    @AfterPermissionGranted(MUST_PERMISSION_GRANTED)
    public void appPermissionTask() {
        /* 进行权限的检测处理 */
        if ((!checkAppMustPermission() && isMustPer()) || isFirstEnterMustPer) {
            // The flag is cleared before asking, so the annotated re-entry after a grant falls
            // through to onPermissionResult. The rationale text is a fixed resource here.
            isFirstEnterMustPer = false;
            EasyPermissions.requestPermissions(this, getString(R.string.tips_access_permisson)
                    , MUST_PERMISSION_GRANTED, getPermissionList());
        } else {
            sendPassCheckPer();
        }
    }

    private void sendPassCheckPer() {
        Logger.logError("check", "--sendPassCheckPer--");
        onPermissionResult();
    }

    /**
     * 子类继承重写 获取权限检测项
     */
    public String[] getPermissionList() {
        // Default for subclasses that do not check permissions. With isMustPer false,
        // appPermissionTask ignores whether these are held.
        return new String[]{""};
    }

    /**
     * 获取权限检测后的回调
     */
    public void onPermissionResult() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions
            , @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied and, once all
        // are granted, invokes annotated methods with the same code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the settings screen is handled, and permissions are read again. A
        // must-have screen still without them finishes its host activity; otherwise a toast is
        // shown.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // 如果用户有基本权限 就走后续流程，没有就推出
            if (checkAppMustPermission()) {
                sendPassCheckPer();
            } else {

                if (isMustPer()) {
                    getActivity().finish();
                    Toast.makeText(getContext(), R.string.tips_no_permisson, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), R.string.tips_no_sure, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 检测必须的权限
     */
    public boolean checkAppMustPermission() {
        return EasyPermissions.hasPermissions(getContext(), getPermissionList());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial that does not open the settings dialog re-runs appPermissionTask, which asks
        // again for a must-have screen still missing permissions, or otherwise reports
        // onPermissionResult.
        if (isMustPer() && EasyPermissions.somePermissionPermanentlyDenied(this, perms)
                && !isFinish) {//该界面已结束就不再提示
            new AppSettingsDialog.Builder(this).setTitle("权限申请")
                    .setRationale("为保证当前应用的正常运行，请到设置-应用权限中打开应用所需的【存储及设备信息】权限")
                    .build().show();
        } else {
            appPermissionTask();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {
        // Declining the main rationale finishes the host activity for a must-have screen; all
        // other cases continue as passed.
        if (requestCode == MUST_PERMISSION_GRANTED && isMustPer()) {
            isFinish = true;
            getActivity().finish();
        } else {
            sendPassCheckPer();
        }
    }
}
