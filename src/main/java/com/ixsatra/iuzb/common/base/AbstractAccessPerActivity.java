/*
 * Base activity that checks a subclass's permission list when its view is set up, and reports page
 * traces from its lifecycle callbacks. initView calls appPermissionTask, which either asks for the
 * permissions through EasyPermissions under request code 0x78 or goes straight to
 * onPermissionResult. EasyPermissions sends the answer back through onRequestPermissionsResult
 * into onPermissionsDenied or onRationaleDenied. Once every permission is granted, it calls
 * appPermissionTask again through its annotation. The isMustPer and isFirstEnterMustPer switches
 * decide whether a request is made and whether refusal finishes the activity. A permanent refusal
 * sends the user to system settings, and the return from settings is handled in onActivityResult.
 */
package com.ixsatra.iuzb.common.base;

import android.Manifest;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.efs.sdk.launch.LaunchManager;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 需要进行权限检测的基础界面
 */
public abstract class AbstractAccessPerActivity<T extends AbsViewModel> extends AbsLifecycleActivity<T>
        implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Set just before finish in onRationaleDenied, so a denial callback that arrives afterwards
     * does not open the settings dialog for a screen that is closing.
     */
    private boolean isFinish = false;

    /**
     * Request code for subclasses asking for LOCATION_PERMISSION through requestPermissions.
     * Because it differs from MUST_PERMISSION_GRANTED, a full grant does not re-run
     * appPermissionTask. onPermissionsDenied ignores the code, though, and treats a location
     * denial like any other.
     */
    protected final static int MUST_PERMISSION_GRANTED_LOCATION = 0x3;//注册回调权限

    protected final static String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private static final int MUST_PERMISSION_GRANTED = 0x78;//APP的关键权限 是否是必须的
    /**
     * 首次进入时是否一定要有权限
     */
    public boolean isFirstEnterMustPer = false;

    @Override
    public int getLayoutId() {
        return R.layout.common_per_activity;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        if (isAutoCheckPer()) {
            appPermissionTask();
        }

        // Each lifecycle callback calls the superclass first and then reports a page event named
        // after itself; only onResume passes false as the flag.
        LaunchManager.onTracePage(this, "page_onCreate", true);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LaunchManager.onTracePage(this, "page_onReStart", true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LaunchManager.onTracePage(this, "page_onStart", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LaunchManager.onTracePage(this, "page_onStop", true);
    }

    /**
     * 子类可根据需求进行设置
     */
    public boolean isAutoCheckPer() {
        return true;
    }

    /**
     * 进行权限的校验
     */
    @AfterPermissionGranted(MUST_PERMISSION_GRANTED)
    public void appPermissionTask() {
        /* 进行权限的检测处理 */
        if ((!checkAppMustPermission() && isMustPer()) || isFirstEnterMustPer) {
            // Worked cases: with isMustPer false and the flag false, no request is made even when
            // permissions are missing, and onPermissionResult runs at once. With isMustPer true
            // and a permission missing, the request is made. A true isFirstEnterMustPer forces one
            // request even when everything is held. It is cleared before asking, so the annotated
            // re-entry after a full grant falls through to onPermissionResult instead of asking
            // again.
            isFirstEnterMustPer = false;
            EasyPermissions.requestPermissions(this, getString(getAccessPermissionTips())
                    , MUST_PERMISSION_GRANTED, getPermissionList());
        } else {
            sendPassCheckPer();
        }
    }

    /**
     * Only route to onPermissionResult in this class, reached from appPermissionTask,
     * onActivityResult and onRationaleDenied.
     */
    private void sendPassCheckPer() {
        Logger.logError("check", "--sendPassCheckPer--");
        onPermissionResult();
    }

    /**
     * 子类继承重写 获取权限检测项
     */
    public abstract String[] getPermissionList();

    /**
     * 获取权限检测后的回调
     */
    public abstract void onPermissionResult();

    /**
     * 获取权限检测不允许的时候 提示引导信息
     */
    protected int getAccessPermissionTips() {
        // Subclasses override this to change the rationale text used by appPermissionTask and the
        // tips dialog.
        return R.string.tips_access_permisson;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions
            , @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied here and, once all are granted, invokes methods annotated with the
        // matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the AppSettingsDialog is handled, and permissions are read again
        // since the user may have changed them there. If they are still missing, a must-have
        // screen finishes; otherwise a toast is shown and onPermissionResult is not called.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // 如果用户有基本权限 就走后续流程，没有就推出
            if (checkAppMustPermission()) {
                sendPassCheckPer();
            } else {

                if (isMustPer()) {
                    finish();
                    Toast.makeText(this, R.string.tips_no_permisson, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.tips_no_sure, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 检测必须的权限
     */
    public boolean checkAppMustPermission() {
        // True only when every entry of getPermissionList is currently granted.
        return EasyPermissions.hasPermissions(this, getPermissionList());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Settings is offered only to must-have screens with a permanently denied permission. Any
        // other denial re-runs appPermissionTask, which asks again when isMustPer is true and
        // something is still missing, or else reports onPermissionResult despite the denial.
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
        // Declining the rationale for the main request closes a must-have screen; every other case
        // continues as if the check had passed.
        if (requestCode == MUST_PERMISSION_GRANTED && isMustPer()) {
            isFinish = true;
            finish();
        } else {
            sendPassCheckPer();
        }
    }

    /**
     * 子类可根据需求进行设置
     */
    public boolean isMustPer() {
        // With the default false, refusal never finishes the screen, and appPermissionTask makes a
        // request only when isFirstEnterMustPer is set.
        return false;
    }

    protected boolean hasPermissions(String[] perms) {

        return EasyPermissions.hasPermissions(this, perms);
    }

    protected void requestPermissions(int requestCode, String[] perms, int rationaleResId) {
        // This path re-enters through @AfterPermissionGranted only if a subclass annotates a
        // method with the same request code.
        EasyPermissions.requestPermissions(this, getString(rationaleResId), requestCode, perms);

    }
    /**
     * LocationManager 检测系统具体某个属性是否开启
     *
     * @param serviceName Context.***
     * @param property    LocationManager.***
     */

    protected boolean isProviderEnabled(String serviceName, String property) {
        // serviceName must name the location service, because the result is cast to
        // LocationManager and any other service fails the cast.
        LocationManager locationManager = (LocationManager) getSystemService(serviceName);
        return locationManager.isProviderEnabled(property);
    }

    /***
     * 权限必须打开的时候 注意是否在回调中进行处理 否则会带来状态的不一致
     *
     * @param des        弹框展示内容
     * @param goSettings intent进行跳转的intent
     */

    protected void showGoSettingStartPermissionsDialog(String des, String goSettings) {
        new TwoButtonMessageDialog.Builder(this)
                .setTitle((CharSequence) null)
                .setMessage(des)
                .setCancelText("取消").setAutoDismiss(true)
                .setConfirmText("去开启")
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        //点击确定跳转
                        Intent intent = new Intent(goSettings);
                        // The result returns with request code 10010, which this class's
                        // onActivityResult does not match, so a subclass must check that code
                        // itself to react.
                        startActivityForResult(intent, 10010);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }


    private void permissionTipsDialog() {

        // Shown only under the same condition appPermissionTask uses. The cancel button is blank
        // and disabled and outside touches are ignored, so confirm is the only way out.
        if ((!checkAppMustPermission() && isMustPer()) || isFirstEnterMustPer) {
            new TwoButtonMessageDialog.Builder(this)
                    .setTitle((CharSequence) null)
                    .setMessage(getString(getAccessPermissionTips()))
                    .setCancelText("  ").setCancelEnabled(false).setCanceledOnTouchOutside(false).setAutoDismiss(true)
                    .setConfirmText("去开启")
                    .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Checked again on confirm because the permissions or the flag may
                            // have changed while the dialog was open.
                            if ((!checkAppMustPermission() && isMustPer()) || isFirstEnterMustPer) {
                                isFirstEnterMustPer = false;
                                EasyPermissions.requestPermissions(AbstractAccessPerActivity.this, getString(getAccessPermissionTips())
                                        , MUST_PERMISSION_GRANTED, getPermissionList());
                            } else {
                                sendPassCheckPer();
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }

    }

}
