// Stand-in for AndroidUtilCode's DeviceUtils: model, Android ID, MAC address and a unique device id.
package com.blankj.utilcode.util;

import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.UUID;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    /** The Android ID, "" when unknown. */
    public static String getAndroidID() {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The MAC address of wlan0, or "". */
    public static String getMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (SocketException e) {
            return "";
        }
    }

    /** Made once from a random UUID and kept in preferences. */
    public static String getUniqueDeviceId() {
        SPUtils prefs = SPUtils.getInstance();
        String id = prefs.getString("KEY_UDID");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.put("KEY_UDID", id);
        }
        return id;
    }
}
