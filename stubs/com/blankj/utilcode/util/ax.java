// Stand-in for AndroidUtilCode's SPUtils (obfuscated name ax): strings in the app's SharedPreferences.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class ax {
    private static ax instance;
    private final SharedPreferences prefs;

    private ax() {
        prefs = bk.a().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    /** getInstance() */
    public static synchronized ax a() {
        if (instance == null) {
            instance = new ax();
        }
        return instance;
    }

    /** put(key, value) */
    public void a(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** getString(key), "" when absent. */
    public String b(String key) {
        return prefs.getString(key, "");
    }
}
