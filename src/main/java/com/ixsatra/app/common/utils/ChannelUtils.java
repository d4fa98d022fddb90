/*
 * Resolves the app's distribution channel from three sources in turn: a static in-memory value,
 * then a copy persisted in PrefsHolder.AppSettings, then WalleChannelReader reading the installed
 * APK, with the caller's default as the fallback. The persisted copy is used only when the version
 * code stored with it equals the current one. After an app update the channel is therefore read
 * from the APK again and saved with the new version code.
 */
package com.ixsatra.app.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtils {
    private static String cachedChannel;

    /**
     * 获取渠道信息，如果获取不到，取这个默认值
     */
    public static String getChannel(Context context) {
        return getChannelOrDefault(context, "xyzb");
    }

    /**
     * 获取渠道信息，如果获取不到，取这个默认值
     */
    public static String getChannelOrDefault(Context context, String defaultChannel) {
        // 先从内存缓存中找
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        // 再从 SP 缓存中找
        cachedChannel = readSavedChannel(context);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        // 最后从 APK 文件里读取
        // 使用美团黑科技，获取apk文件内的渠道信息
        String channel = WalleChannelReader.getChannel(context.getApplicationContext());
        if (!TextUtils.isEmpty(channel)) {
            cachedChannel = channel;
            saveChannel(context, cachedChannel);
            return cachedChannel;
        }
        // The default is neither cached nor saved, so later calls retry the whole lookup.
        return defaultChannel;
    }

    /**
     * 支持保存的渠道名称
     */
    public static void saveChannel(Context context, String channel) {
        PrefsHolder.AppSettings.getInstance().setAppChannel(channel);
        PrefsHolder.AppSettings.getInstance().setAppVersionCode(getVersionCode(context));
    }

    /**
     * 从 SP 中读取持久化渠道名称
     */
    private static String readSavedChannel(Context context) {
        int versionCode = getVersionCode(context);
        // -1 means the package lookup failed, so no saved value can be matched against it.
        if (versionCode == -1) {
            return "";
        }
        int oldVerCode = PrefsHolder.AppSettings.getInstance().getAppVersionCode();
        if (oldVerCode == -1) {
            return "";
        }
        if (versionCode != oldVerCode) {
            return "";
        }
        return PrefsHolder.AppSettings.getInstance().getAppChannel();
    }

    private static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

}
