package com.ixsatra.app.common.utils;

/**
 * Entry points to the settings stores of iuzb.common.utils.preference under the names the callers
 * use. Each nested class hands on to the store of the same name, so both names read and write
 * the same data.
 */
public final class PrefsHolder {

    private PrefsHolder() {
    }

    public static final class AppSettings {

        public static final com.ixsatra.iuzb.common.utils.preference.AppSettings instance =
                com.ixsatra.iuzb.common.utils.preference.AppSettings.getInstance();

        private AppSettings() {
        }

        public static com.ixsatra.iuzb.common.utils.preference.AppSettings getInstance() {
            return instance;
        }
    }

    public static final class UserConfig {

        private UserConfig() {
        }

        public static com.ixsatra.iuzb.common.utils.preference.UserConfig getInstance() {
            return com.ixsatra.iuzb.common.utils.preference.UserConfig.getInstance();
        }
    }

    public static final class SharedPreferencesUtils {

        private SharedPreferencesUtils() {
        }

        public static com.ixsatra.iuzb.common.utils.preference.SharedPreferencesUtils getDefault() {
            return com.ixsatra.iuzb.common.utils.preference.SharedPreferencesUtils.getDefault();
        }

        public static com.ixsatra.iuzb.common.utils.preference.SharedPreferencesUtils getInstance(String name) {
            return com.ixsatra.iuzb.common.utils.preference.SharedPreferencesUtils.getInstance(name);
        }
    }

    /**
     * The static default-preferences store; the numbered names are the same reads and writes.
     */
    public static final class PreferenceStore extends com.ixsatra.iuzb.common.utils.preference.PreferenceStore {

        private PreferenceStore() {
        }

        public static int getInt2(String key, int defValue) {
            return getInt(key, defValue);
        }

        public static void putInt2(String key, int value) {
            putInt(key, value);
        }

        public static String getString2(String key, String defValue) {
            return getString(key, defValue);
        }

        public static String getString3(String key) {
            return getString(key);
        }

        public static void putString2(String key, String value) {
            putString(key, value);
        }

        public static boolean getBoolean2(String key, boolean defValue) {
            return getBoolean(key, defValue);
        }

        public static void putBoolean2(String key, boolean value) {
            putBoolean(key, value);
        }
    }
}
