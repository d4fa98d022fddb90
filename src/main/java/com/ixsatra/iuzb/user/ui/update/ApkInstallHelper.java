/*
 * Builds an ACTION_VIEW intent that gives the installer a content URI for the APK instead of a
 * file path.
 */
package com.ixsatra.iuzb.user.ui.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixsatra.iuzb.common.base.AppGlobalState;

import java.io.File;

/**
 * The system installer's intent for a downloaded APK, handed over through the app's FileProvider.
 */
public final class ApkInstallHelper {

    private ApkInstallHelper() {
    }

    public static Intent getInstallIntent(Context context, File apk) {
        // getUriForFile throws IllegalArgumentException when the file is not under a path
        // configured for that authority.
        Uri uri = FileProvider.getUriForFile(context, AppGlobalState.sFileProviderAuthority, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK allows starting the
        // intent from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
