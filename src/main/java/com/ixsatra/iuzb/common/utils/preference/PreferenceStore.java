/*
 * Wraps the app's default SharedPreferences in static typed accessors that take either String keys
 * or enum constants, whose toString() becomes the key. Reads go through getPrefs(), which caches
 * the SharedPreferences instance until invalidate() marks it stale; on the next access it fetches
 * the instance again and moves registered change listeners to it if it differs. Writes share one
 * pending Editor: each put or remove stages its change and applies it at once unless hold() is
 * active, in which case changes pile up until the matching release() brings the count back to zero
 * and applies them together. The editor, the hold count and the listener map are static state
 * changed only under the class lock.
 */
package com.ixsatra.iuzb.common.utils.preference;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.ixsatra.iuzb.common.base.AppGlobalState;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class PreferenceStore {

    private static final String TAG = "b";

    /**
     * Starts as true so that the first getPrefs call loads the instance.
     */
    private static boolean needReload = true;

    /**
     * Only sets the flag. The instance is fetched again lazily on the next read, write or listener
     * call.
     */
    public static void invalidate() {
        needReload = true;
    }

    private static SharedPreferences sharedPreferences;
    /**
     * Shared by every writer. It is non-null only while staged changes wait to be applied, and is
     * reset to null after each apply.
     */
    private static SharedPreferences.Editor pendingEditor;

    /**
     * Called only from the synchronized write methods, so creating it lazily cannot race. Reusing
     * the existing editor is what merges the changes staged during a hold into a single apply.
     */
    private static SharedPreferences.Editor getEditor(SharedPreferences sharedPreferences) {
        if (pendingEditor == null) {
            pendingEditor = sharedPreferences.edit();
        }
        return pendingEditor;
    }

    /**
     * 读取Integer
     */
    public static int getInt(Enum<?> key, int defValue) {
        return getInt(key.toString(), defValue);
    }


    public static int getInt(String key, int defValue) {
        // Reads come from the SharedPreferences instance, not the pending editor, so values staged
        // during a hold stay invisible to readers until release applies them.
        return getPrefs().getInt(key, defValue);
    }


    public static float getFloat(Enum<?> key, float defValue) {
        return getPrefs().getFloat(key.toString(), defValue);
    }

    public static float getFloat(String key, float defValue) {
        return getPrefs().getFloat(key, defValue);
    }

    /**
     * 读取long
     */
    public static long getLong(Enum<?> key, long defValue) {
        return getLong(key.toString(), defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    /**
     * 读取String
     */
    public static String getString(Enum<?> key, String defValue) {
        return getPrefs().getString(key.toString(), defValue);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    /**
     * 读取String,默认null
     */
    public static String getString(Enum<?> key) {
        return getPrefs().getString(key.toString(), null);
    }

    public static String getString(String key) {
        return getPrefs().getString(key, null);
    }


    public static boolean getBoolean(Enum<?> key, boolean defValue) {
        return getBoolean(key.toString(), defValue);
    }


    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    /**
     * 读取object
     */
    public static Object getObject(String key) {
        // Returns null when the key is absent. Otherwise it returns the boxed stored value, which
        // the caller must cast to the right type.
        return getPrefs().getAll().get(key);
    }

    public static Map<String, ?> getAll() {
        return getPrefs().getAll();
    }

    /**
     * 取出所有key
     */
    public static Set<String> getKeys() {
        // Copies the key set into a new HashSet, so the caller may change the result without
        // touching the preferences.
        return new HashSet<>(getAll().keySet());
    }

    /**
     * 存入Integer
     */
    public static void putInt(Enum<?> key, int value) {
        putInt(key.toString(), value);
    }

    /**
     * Example: with no hold active, putInt("a", 1) stages the value and applyPending applies it
     * immediately.
     */
    public static synchronized void putInt(String key, int value) {
        SharedPreferences.Editor editor = getEditor(getPrefs());
        editor.putInt(key, value);
        applyPending();
    }

    /**
     * 存入float
     */
    public static void putFloat(Enum<?> key, float value) {
        putFloat(key.toString(), value);
    }

    public static synchronized void putFloat(String key, float value) {
        SharedPreferences.Editor editor = getEditor(getPrefs());
        editor.putFloat(key, value);
        applyPending();
    }

    /**
     * 存入long
     */
    public static void putLong(Enum<?> key, long value) {
        putLong(key.toString(), value);
    }

    public static synchronized void putLong(String key, long value) {
        SharedPreferences.Editor editor = getEditor(getPrefs());
        editor.putLong(key, value);
        applyPending();
    }

    /**
     * 存入String
     */
    public static void putString(Enum<?> key, String value) {
        putString(key.toString(), value);
    }

    public static synchronized void putString(String key, String value) {
        SharedPreferences.Editor editor = getEditor(getPrefs());
        editor.putString(key, value);
        applyPending();
    }

    /**
     * 存入boolean
     */
    public static void putBoolean(Enum<?> key, boolean value) {
        putBoolean(key.toString(), value);
    }

    public static synchronized void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(getPrefs());
        editor.putBoolean(key, value);
        applyPending();
    }

    /**
     * 是否存在此项设置
     */
    public static boolean contains(Enum<?> key) {
        return getPrefs().contains(key.toString());
    }

    public static boolean contains(String key) {
        return getPrefs().contains(key);
    }

    /**
     * 删除一项数据
     */
    public static void remove(Enum<?> key) {
        remove(key.toString());
    }

    /**
     * Removal goes through the same pending editor, so during a hold it is deferred like a put.
     */
    public static synchronized void remove(String key) {
        SharedPreferences.Editor editor = getEditor(getPrefs());
        editor.remove(key);
        applyPending();
    }

    public static int getIntResource(int keyId, int defId) {
        Resources res = AppGlobalState.appContext.getResources();
        Object result = getObject(res.getString(keyId));
        // A missing key falls back to the integer resource. A value stored under the key with a
        // type other than Integer makes the cast throw ClassCastException.
        return result == null ? res.getInteger(defId) : (Integer) result;
    }

    public static boolean getBooleanResource(int keyId, int defId) {
        Resources res = AppGlobalState.appContext.getResources();
        Object result = getObject(res.getString(keyId));
        return result == null ? res.getBoolean(defId) : (Boolean) result;
    }

    /**
     * With holdCount above zero, changes stay staged. Example: hold(); putInt("a", 1);
     * putString("b", "x"); release() applies both in one call.
     */
    private static synchronized void applyPending() {
        if (holdCount <= 0 && pendingEditor != null) {
            pendingEditor.apply();
            pendingEditor = null;
        }

    }

    /**
     * Depth of nested hold() calls; only changed under the class lock.
     */
    private static int holdCount = 0;

    public static synchronized void hold() {
        ++holdCount;
    }

    /**
     * Each release must pair with an earlier hold. An extra call throws before the count can go
     * negative.
     */
    public static synchronized void release() {
        if (holdCount <= 0) {
            throw new RuntimeException("unhold called too many times");
        }

        --holdCount;
        // Only the outermost release applies the changes. Going from 2 to 1 leaves everything
        // staged.
        if (holdCount == 0 && pendingEditor != null) {
            pendingEditor.apply();
            pendingEditor = null;
        }

    }

    /**
     * Keys are held weakly and the value is unused, so the map records listeners for migration
     * without keeping them alive.
     */
    private static final WeakHashMap<OnSharedPreferenceChangeListener, Void> listeners = new WeakHashMap<>();

    public static synchronized void registerListener(OnSharedPreferenceChangeListener listener) {
        getPrefs().registerOnSharedPreferenceChangeListener(listener);
        // Recorded so that getPrefs can move the listener if a reload returns a different
        // instance.
        listeners.put(listener, null);
    }


    public static synchronized void unregisterListener(OnSharedPreferenceChangeListener listener) {
        getPrefs().unregisterOnSharedPreferenceChangeListener(listener);
        listeners.remove(listener);
    }

    private static synchronized SharedPreferences getPrefs() {
        SharedPreferences prefs;
        // The cached instance is reused until invalidate() is called.
        if (!needReload && sharedPreferences != null) {
            return sharedPreferences;
        } else {
            prefs = PreferenceManager.getDefaultSharedPreferences(AppGlobalState.appContext);

            needReload = false;
            // 实例变化时把已注册的监听器迁移到新实例
            if (sharedPreferences != null && prefs != sharedPreferences && listeners.size() > 0) {
                for (OnSharedPreferenceChangeListener l : listeners.keySet()) {
                    sharedPreferences.unregisterOnSharedPreferenceChangeListener(l);
                    prefs.registerOnSharedPreferenceChangeListener(l);
                }
            }

            // The old instance is replaced only after its listeners have been moved, so both
            // instances are in hand during the loop.
            sharedPreferences = prefs;
            return sharedPreferences;
        }
    }

}
