/*
 * Caches one wrapper per SharedPreferences file name and offers typed put and get calls on that
 * file, plus JSON helpers built on Gson. getDefault() and any blank name map to one shared default
 * file; every other name gets a file of its own, and repeat calls with the same name return the
 * cached wrapper. Each put, remove or clear opens a fresh Editor and either applies it
 * asynchronously (the default) or commits it synchronously when isCommit is true. The one-argument
 * getters use fixed fallbacks: an empty string, -1 for numbers, false, or an empty set.
 */
package com.ixsatra.iuzb.common.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.SimpleArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixsatra.app.common.utils.CommUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SharedPreferencesUtils {

    /**
     * Keyed by the resolved file name after a blank name has been replaced, so every blank input
     * shares one entry.
     */
    private static final SimpleArrayMap<String, SharedPreferencesUtils> instances = new SimpleArrayMap<>();

    private final SharedPreferences preferences;

    public final static String HOME_TAB_KEY = "sp_home_tab_key";

    public final static String HALL_TAB_KEY = "sp_hall_tab_key";

    public final static String IU_TAB_KEY = "sp_iu_tab_key";

    public static SharedPreferencesUtils getDefault() {
        return getInstance("");
    }

    public static SharedPreferencesUtils getInstance(String name) {
        // Example: null, "" and "  " all resolve to the same default file, the one getDefault()
        // returns.
        if (isBlank(name)) {
            name = "sharedPreferencesUtils";
        }
        SharedPreferencesUtils spu = instances.get(name);
        if (spu == null) {
            spu = new SharedPreferencesUtils(name);
            instances.put(name, spu);
        }
        return spu;
    }

    private SharedPreferencesUtils(final String name) {
        // MODE_PRIVATE limits the file to this app.
        preferences = CommUtils.getContext()
                .getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(final String key, final String value) {
        putString(key, value, false);
    }

    public void putString(final String key, final String value, final boolean isCommit) {
        if (isCommit) {
            // commit blocks until the write is done, and its boolean result is dropped here. apply
            // returns at once and writes in the background.
            preferences.edit().putString(key, value).commit();
        } else {
            //异步存储
            preferences.edit().putString(key, value).apply();
        }
    }

    public String getString(final String key) {
        return getString(key, "");
    }

    public String getString(final String key, final String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putInt(final String key, final int value) {
        putInt(key, value, false);
    }

    public void putInt(final String key, final int value, final boolean isCommit) {
        if (isCommit) {
            preferences.edit().putInt(key, value).commit();
        } else {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public int getInt(final String key) {
        // Because the fallback is -1, a stored -1 cannot be told apart from a missing key.
        return getInt(key, -1);
    }

    public int getInt(final String key, final int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putLong(final String key, final long value) {
        putLong(key, value, false);
    }

    public void putLong(final String key, final long value, final boolean isCommit) {
        if (isCommit) {
            preferences.edit().putLong(key, value).commit();
        } else {
            preferences.edit().putLong(key, value).apply();
        }
    }

    public long getLong(final String key) {
        return getLong(key, -1);
    }

    public long getLong(final String key, final long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putFloat(final String key, final float value) {
        putFloat(key, value, false);
    }

    public void putFloat(final String key, final float value, final boolean isCommit) {
        if (isCommit) {
            preferences.edit().putFloat(key, value).commit();
        } else {
            preferences.edit().putFloat(key, value).apply();
        }
    }

    public float getFloat(final String key) {
        return getFloat(key, -1f);
    }

    public float getFloat(final String key, final float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void putBoolean(final String key, final boolean value) {
        putBoolean(key, value, false);
    }

    public void putBoolean(final String key, final boolean value, final boolean isCommit) {
        if (isCommit) {
            preferences.edit().putBoolean(key, value).commit();
        } else {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public boolean getBoolean(final String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * 添加String set类型数据
     * @param key 键
     * @param value 数据
     */
    public void putStringSet(final String key, final Set<String> value) {
        putStringSet(key, value, false);
    }

    /**
     * 添加String set类型数据
     * @param key 键
     * @param value 数据
     */
    public void putStringSet(final String key, final Set<String> value, final boolean isCommit) {
        if (isCommit){
            preferences.edit().putStringSet(key, value).commit();
        } else {
            preferences.edit().putStringSet(key, value).apply();
        }
    }

    /**
     * 获得String set类型数据
     * @param key 键
     * @return 值
     */
    public Set<String> getStringSet(final String key) {
        // The fallback Collections.emptySet() is immutable, so trying to add to it throws
        // UnsupportedOperationException.
        return getStringSet(key, Collections.<String>emptySet());
    }

    /**
     * 获得String set类型数据
     * @param key 键
     * @param defaultValue 默认值
     * @return 值
     */
    public Set<String> getStringSet(final String key, final Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public boolean contains(final String key) {
        return preferences.contains(key);
    }

    public void remove(final String key) {
        remove(key, false);
    }

    public void remove(final String key, boolean isCommit) {
        if (isCommit) {
            preferences.edit().remove(key).commit();
        } else {
            preferences.edit().remove(key).apply();
        }
    }

    public void clear() {
        clear(false);
    }

    /**
     * Clears every key in this wrapper's file only; other files keep their data.
     */
    public void clear(boolean isCommit) {
        if (isCommit) {
            preferences.edit().clear().commit();
        } else {
            preferences.edit().clear().apply();
        }
    }

    /**
     * Returns true for null, for an empty string, or when every character passes
     * Character.isWhitespace.
     */
    private static boolean isBlank(final String cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * @func: 保存标签列表
     */
    public void saveTabList( String key, ArrayList list)
    {
        Gson gson = new Gson();
        String json=gson.toJson(list);

        // Always commits synchronously, unlike the default path of the single-value puts.
        preferences.edit().putString(key, json).commit();
    }

    public ArrayList getTabList(String key)
    {
        String retrurnStr = preferences.getString(key, "");
        Gson gson = new Gson();
        // The raw List type makes Gson build generic values (maps for objects, Double for numbers,
        // strings) rather than the original element classes.
        Type listType = new TypeToken<List>(){}.getType();

        ArrayList list = (ArrayList) gson.fromJson(retrurnStr, listType);
        // A missing key reads as an empty string, which Gson turns into null; the code then
        // returns an empty list instead.
        if (list==null){
            list=new ArrayList<>();
        }
        return list;
    }


    public static <T> List<T> parseList(String response, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        Gson gson = new Gson();
        // The response must be a JSON array, otherwise getAsJsonArray throws
        // IllegalStateException. Each element is converted to clazz on its own.
        JsonArray jsonArray = new JsonParser().parse(response).getAsJsonArray();
        for (JsonElement jsonElement : jsonArray) {
            list.add(gson.fromJson(jsonElement, clazz));
        }
        return list;
    }


}
