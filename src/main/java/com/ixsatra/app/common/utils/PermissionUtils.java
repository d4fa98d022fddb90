/*
 * Checks runtime permissions through EasyPermissions, one method for storage access and one for
 * reading phone state.
 */
package com.ixsatra.app.common.utils;

import android.Manifest;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 权限工具类
 */
public class PermissionUtils {

    public static boolean hasStoragePermission(Context context) {
        // True only when both read and write storage are granted.
        return EasyPermissions.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE);
    }
}
