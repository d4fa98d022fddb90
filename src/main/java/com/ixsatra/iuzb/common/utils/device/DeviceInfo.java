/*
 * Lazily builds one shared DeviceInfo whose constructor gathers device, network and app
 * identifiers into a public HeaderInfo, filled once at construction. fillImei runs at the end of
 * that fill and can be called again later, for example once phone-state permission is granted, to
 * add the IMEI. getImei picks the identifier source by API level. Values come from AppSettings and
 * AppGlobalState when the singleton is first built, so they need to be set before the first
 * getInstance call.
 */
package com.ixsatra.iuzb.common.utils.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.CommUtils;
import com.ixsatra.app.common.utils.PermissionUtils;
import com.ixsatra.iuzb.common.utils.preference.AppSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @desc :设备信息获取
 */
public class DeviceInfo {
    /**
     * Filled once by the constructor. If the fill throws part way, the fields not yet reached keep
     * their HeaderInfo defaults.
     */
    public HeaderInfo header;
    private static final String CHARSET = "UTF-8";
    /**
     * volatile makes the double-checked locking in getInstance work: another thread cannot see the
     * reference before the constructor has finished.
     */
    private static volatile DeviceInfo instance;

    /**
     * The first call runs fillHeader under the class lock. Later calls return the same object
     * without refreshing any field.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }
        return instance;
    }

    private DeviceInfo() {
        fillHeader();
    }

    private void fillHeader() {
        header = new HeaderInfo();
        // Only UnsupportedEncodingException from URLEncoder is caught, and UTF-8 is always
        // supported by Java. Runtime exceptions from the utility calls leave the constructor, and
        // getInstance then throws.
        try {
            header.appVersion = DeviceUtils.getModel();
            header.board = Build.BOARD;
            header.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
            // Hex MD5 of the Android ID, stored next to the raw ID in deviceId.
            header.deviceIdMd5 = EncryptUtils.encryptMD5ToString(DeviceUtils.getAndroidID());
            header.deviceId = DeviceUtils.getAndroidID();
            // The network type enum's name is URL-encoded, so it can be sent as a header or query
            // value.
            header.network = URLEncoder.encode(NetworkUtils.getNetworkType().toString(),
                    CHARSET);
            header.channel = com.ixsatra.app.common.utils.AppUtils.getAppPackageName();
            header.screenWidth = com.ixsatra.app.common.utils.AppUtils.getAppVersionCode();
            header.userAgent = com.ixsatra.app.common.utils.AppUtils.getCurrentPackageName();
            header.appId = AppGlobalState.processName;
            String oaid = AppSettings.getInstance().getOaid();
            // oaid is set only for a non-empty stored OAID; otherwise it stays null, not "".
            if (!TextUtils.isEmpty(oaid)) {
                header.oaid = oaid;
            }
            header.mac = DeviceUtils.getMacAddress();
            // advertisingId stays null when DeviceUtils.getUniqueDeviceId() is empty.
            if (!TextUtils.isEmpty(DeviceUtils.getUniqueDeviceId())) {
                header.advertisingId = DeviceUtils.getUniqueDeviceId();
            }
            // Runs last, so a failure in any earlier step skips the IMEI too.
            fillImei();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves imei unchanged (initially "") when the permission is missing or getImei returns
     * empty. Any exception, such as a SecurityException from telephony, is printed and swallowed.
     */
    public void fillImei() {
        if (header != null) {
            try {
                if (PermissionUtils.hasPhoneStatePermission(AppGlobalState.appContext)) {
                    // getImei is called twice, once to test the value and once to store it.
                    if (!TextUtils.isEmpty(getImei())) {
                        header.imei = getImei();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The first group of fields defaults to "" and the rest to null (screenWidth to 0), so
     * serializers see empty strings for some unset fields and null for others.
     */
    public static class HeaderInfo {
        public String appVersion = "";//APP版本号
        public String board = "";//"主板,芯片"
        public String sdkVersion = "";//SDK版本号
        public String brand = "";//"手机品牌"
        public String deviceIdMd5 = "";//设备唯一标识的MD5
        public String deviceId = "";//设备标识
        public String mac = "";
        public String channel = "";
        public String appId = "";
        public String userToken = "";//用户的信息
        public String imei = "";
        public String userId;
        public String advertisingId;//广告id
        public String screenHeight;//手机屏幕高度（px）
        public int screenWidth;
        public String language;//手机语言
        public String density;//手机密度
        public String timezone;//时区与标准世界时的偏移量
        public String network;//网络类型
        public String userAgent;
        public String oaid;
        public String vaid;
        public String aaid;

        public String getOaid() {
            return oaid;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }


        public String getDeviceId() {
            return deviceId;
        }

        public String getMac() {
            return mac;
        }

        public String getChannel() {
            return channel;
        }

        public String getAppId() {
            return appId;
        }

        public String getNetwork() {
            return network;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public String getUserToken() {
            return userToken;
        }

        /**
         * The only setter. All other fields are assigned directly through their public access.
         */
        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public String getUserId() {
            return userId;
        }
    }

    /**
     * IMEI是设备的唯一识别码
     * 需要 android.permission.READ_PHONE_STATE 权限
     */
    public static String getImei() {
        // From API 29 regular apps cannot read the IMEI, so DeviceUtils.getAndroidID(), the value also stored as
        // deviceId, is returned. API 26–28 use getImei(), older ones getDeviceId(). The result is
        // null when the telephony service is absent.
        if (Build.VERSION.SDK_INT >= 29) {
            // On API 29 and later the method returns the same value that fillHeader stored as
            // deviceId.
            return DeviceUtils.getAndroidID();
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) CommUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // For example, on API 27 this calls TelephonyManager.getImei(), and on API 25 it calls
            // getDeviceId().
            return Build.VERSION.SDK_INT >= 26 ?
                    (telephonyManager != null ? telephonyManager.getImei() : null) :
                    (telephonyManager != null ? telephonyManager.getDeviceId() : null);
        }
    }
}
