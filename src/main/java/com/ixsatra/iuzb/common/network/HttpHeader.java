/*
 * Header names and fixed values used by the networking code, defined twice: as interface constants
 * and again in the nested Companion class. HeaderInterceptor.buildHeaders reads the interface
 * constants. Both sets have the same names and values, and nothing in the code ties them together,
 * so a change to one must be repeated in the other. OS "1" is a value, not a header name: it is
 * sent under X-os and mixed into the X-unique signature.
 */
package com.ixsatra.iuzb.common.network;

/**
 * @Description headers
 */
public interface HttpHeader {

    /**
     * header key：ua
     */
    String HEADER_UA = "X-ua";

    /**
     * header key：操作系统类型
     */
    String HEADER_OS = "X-os";

    /**
     * header key：imei 设备标识
     */
    String HEADER_IMEI = "X-imei";

    /**
     * header key：oaid 设备标识
     */
    String HEADER_OAID = "X-oaid";

    /**
     * header key：androidid 安卓设备标识
     */
    String HEADER_ANDROID_ID = "X-androidid";

    /**
     * header key：app_version app版本号
     */
    String HEADER_APP_VERSION = "X-appver";

    /**
     * header ： 设备型号
     */
    String HEADER_MODEL = "X-model";

    /**
     * header ：设备厂商
     */
    String HEADER_DEVICE_VENDOR = "X-vendor";

    /**
     * header ：设备版本
     */
    String HEADER_DEVICEVERSION = "X-deviceversion";

    /**
     * header ：bundleid 包名
     */
    String HEADER_BUNDLE_ID = "X-bundleid";

    /**
     * header ：mac 设备标识
     */
    String HEADER_MAC = "X-mac";
    /**
     * header ：netmarket
     */
    String HEADER_NET_MARKET = "X-netmarket";

    /**
     * header ：当前设备所使用的网络制式
     */
    String HEADER_NET_WORKTYPE = "X-networktype";

    /**
     * header ：appid
     */
    String HEADER_APPID = "X-appid";

    /**
     * header ：token标识码
     */
    String HEADER_X_TOKEN = "X-token";

    /**
     * header ：唯一标识码
     */
    String HEADER_X_UNIQUE = "X-unique";

    /**
     * header ：SM标识码
     */
    String HEADER_SHUMEIID = "X-shumeiid";

    /**
     * header ：时间标识
     */
    String HEADER_TIME = "X-time";

    /**
     * header ：用户ID
     */
    String HEADER_UID = "X-uid";
    /**
     * header ：渠道名称
     */
    String HEADER_PKG_CHANNEL = "X-pkg-channel";

    /**
     * header ：屏幕尺寸
     */
    String HEADER_SCREEN_PX = "X-screen-px";
    /**
     * header ：性别
     */
    String HEADER_UE_SEX = "X-sex";

    /**
     * header ：msu标识
     */
    String HEADER_MSU = "X-msu";

    /**
     * header key：vaid 设备标识
     */
    String HEADER_VAID = "X-vaid";

    /**
     * header key：aaid 设备标识
     */
    String HEADER_AAID = "X-aaid";

    /**
     * app端是android
     */
    String OS = "1";



    /**
     * Interface fields are implicitly public static final; this one exposes the only Companion
     * object, which holds no state of its own because all its constants are static.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * A class nested in an interface is implicitly public and static. Its constants repeat the
     * interface's, with OS listed first. Callers reach them as HttpHeader.Companion.HEADER_OS or
     * through the COMPANION field.
     */
    final class Companion {

        /**
         * Same value as HttpHeader.HEADER_UA; each Companion constant equals the interface
         * constant of the same name.
         */
        public static final String HEADER_UA = "X-ua";

        /**
         * 操作系统相关 定值
         */
        public static final String OS = "1";
        /**
         * 操作系统类型
         */
        public static final String HEADER_OS = "X-os";
        /**
         * 手机imei号，用唯一的设备id作为标识
         */
        public static final String HEADER_IMEI = "X-imei";
        /**
         * 手机的oaid号，用于标识设备
         */
        public static final String HEADER_OAID = "X-oaid";
        /**
         * 安卓设备标识
         */
        public static final String HEADER_ANDROID_ID = "X-androidid";
        /**
         * app版本号
         */
        public static final String HEADER_APP_VERSION = "X-appver";
        /**
         * 机型标识
         */
        public static final String HEADER_MODEL = "X-model";
        /**
         * 设备厂商标识
         */
        public static final String HEADER_DEVICE_VENDOR = "X-vendor";

        /**
         * 设备版本
         */
        public static final String HEADER_DEVICEVERSION = "X-deviceversion";
        /**
         * 包名
         */
        public static final String HEADER_BUNDLE_ID = "X-bundleid";
        /**
         * 用于识别设备的网络mac地址
         */
        public static final String HEADER_MAC = "X-mac";
        /**
         * netmarket
         */
        public static final String HEADER_NET_MARKET = "X-netmarket";
        /**
         * 当前设备所使用的网络制式
         */
        public static final String HEADER_NET_WORKTYPE = "X-networktype";
        /**
         * appid
         */
        public static final String HEADER_APPID = "X-appid";
        /**
         * app登录后的token
         */
        public static final String HEADER_X_TOKEN = "X-token";
        /**
         * 唯一标识码
         */
        public static final String HEADER_X_UNIQUE = "X-unique";
        /**
         * SM标识码
         */
        public static final String HEADER_SHUMEIID = "X-shumeiid";
        /**
         * 时间标识
         */
        public static final String HEADER_TIME = "X-time";
        /**
         * 用户的uid
         */
        public static final String HEADER_UID = "X-uid";
        /**
         * 当前app的渠道名称
         */
        public static final String HEADER_PKG_CHANNEL = "X-pkg-channel";
        /**
         * 当前设备的屏幕尺寸 例如 1080x1920
         */
        public static final String HEADER_SCREEN_PX = "X-screen-px";
        /**
         * 当前用户的性别
         */
        public static final String HEADER_UE_SEX = "X-sex";
        /**
         * msu标识
         */
        public static final String HEADER_MSU = "X-msu";
        /**
         * vaid 设备标识
         */
        public static final String HEADER_VAID = "X-vaid";
        /**
         * 匿名设备标识 AAID
         */
        public static final String HEADER_AAID = "X-aaid";

        /**
         * Private, so INSTANCE stays the only Companion object.
         */
        private Companion() {
        }

        /**
         * Created when Companion is initialized, which happens when the COMPANION field is first
         * set up.
         */
        static final Companion INSTANCE = new Companion();
    }
}
