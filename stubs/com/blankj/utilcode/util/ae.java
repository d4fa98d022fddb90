// Stand-in for AndroidUtilCode's GsonUtils (obfuscated name ae): hands on to GsonUtils.
package com.blankj.utilcode.util;

import java.lang.reflect.Type;

public final class ae {
    private ae() {
    }

    /** toJson(Object) */
    public static String a(Object object) {
        return GsonUtils.toJson(object);
    }

    /** fromJson(String, Class) */
    public static <T> T a(String json, Class<T> type) {
        return GsonUtils.fromJson(json, type);
    }

    /** fromJson(String, Type) */
    public static <T> T a(String json, Type type) {
        return GsonUtils.fromJson(json, type);
    }
}
