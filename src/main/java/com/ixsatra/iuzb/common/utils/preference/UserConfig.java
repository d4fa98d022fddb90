/*
 * Keeps per-user data in the SharedPreferences file named user_config through its own
 * SharedPreferencesUtils wrapper, apart from the default file that app-wide settings use. The
 * singleton owns that wrapper, so every getter and setter, including keys built by appending a
 * user id, and clear() all act on that one file. checkFirstRunToday() is the exception: it reads
 * and writes a separate file, firstRunApp, directly through the application context.
 */
package com.ixsatra.iuzb.common.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixsatra.iuzb.common.base.AppGlobalState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UserConfig {

    private volatile static UserConfig instance = null;
    private static final String PREF_NAME = "user_config";
    /**
     * Assigned once in the private constructor and then shared by every method.
     */
    private SharedPreferencesUtils config = null;

    private UserConfig() {
        config = SharedPreferencesUtils.getInstance(PREF_NAME);
    }

    /**
     * 获取单例引用
     */
    public static UserConfig getInstance() {
        // The same double-checked locking as the other singletons: the volatile field plus the
        // inner check ensure only one wrapper is ever built.
        if (instance == null) {
            synchronized (UserConfig.class) {
                if (instance == null) {
                    instance = new UserConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 保存当前用户信息
     */
    public void setCurrentUserInfo(String userInfo) {
        // Uses the key user_0, so setUserInfo(0, s) writes the very same entry.
        config.putString("user_0", userInfo);
    }

    /**
     * 获取当前用户信息
     */
    public String getCurrentUserInfo() {
        // Returns an empty string when no current user was stored.
        return config.getString("user_0");
    }

    /**
     * 保存用户信息
     */
    public void setUserInfo(long uid, String userInfo) {
        // Example: uid 42 is stored under "user_42".
        config.putString("user_" + uid, userInfo);
    }

    /**
     * 获取用户信息
     */
    public String getUserInfo(long uid) {
        return config.getString("user_" + uid);
    }

    /**
     * 保存标签信息
     */
    public void saveList( String key,ArrayList list) {
        config.saveTabList(key,list);
    }

    /**
     * 获取标签信息
     */
    public ArrayList getList(String key) {
        // Returns an empty list when the key is unset. Elements come back as Gson's generic
        // values.
        return config.getTabList(key);
    }


    /**
     * 是否开房
     */
    public void setOpen(Boolean flag) {
        // The Boolean is unboxed for storage, so passing null throws NullPointerException.
        config.putBoolean("isOpen",flag);
    }

    /**
     * 是否开房
     */
    public boolean isOpen() {
        return config.getBoolean("isOpen");
    }

    /**
     * 设置userOnePage标志
     */
    public void setUserOnePage(Boolean flag) {
        config.putBoolean("userOnePage",flag);
    }

    /**
     * 获取userOnePage标志
     */
    public boolean isUserOnePage() {
        return config.getBoolean("userOnePage",false);
    }

    /**
     * 获取未读通知数量
     */
    public int getUnreadNoticeCount() {
        return config.getInt("app_un_read_notice_count", 0);
    }

    /**
     * 设置未读通知数量
     */
    public void setUnreadNoticeCount(int count) {
        config.putInt("app_un_read_notice_count", count);
    }

    /**
     * 获取未读/确认：新增访客数量
     */
    public int getNewVisitorNoticeCount() {
        return config.getInt("app_add_new_visitor_notice_count", 0);
    }

    /**
     * 设置未读/确认：新增访客数量
     */
    public void setNewVisitorNoticeCount(int count) {
        config.putInt("app_add_new_visitor_notice_count", count);
    }

    /**
     * 清除用户配置
     */
    public void clear() {
        // Removes every key in user_config, including per-user flags and saved lists. It leaves
        // firstRunApp and the default file untouched.
        config.clear();
    }

    /**
     * 获取最后一次的角色，默认0
     */
    public int getAgoraRole() {
        return config.getInt("local_agora_role", 0);
    }

    /**
     * 记录最后一次的角色
     */
    public void setAgoraRole(int role) {
        config.putInt("local_agora_role", role);
    }



    /**
     * 设置是否已经向某个用户打招呼
     */
    public void setSayHello(long userId, boolean isSayHello) {
        // The id is appended with no separator: user 7 becomes "user_say_hello7".
        config.putBoolean("user_say_hello"+userId, isSayHello);
    }

    /**
     * 获取是否已经向某个用户打招呼
     */
    public boolean isSayHello(long userId) {
        return config.getBoolean("user_say_hello"+userId, false);
    }

    /**
     * 设置是否已经向某个用户打招呼（财富）
     */
    public void setSayHelloWealth(long userId, boolean isSayHello) {
        // Example: user 7 becomes "user_say_hello_wealth7". This cannot clash with the plain key,
        // because a numeric id never starts with "_wealth".
        config.putBoolean("user_say_hello_wealth"+userId, isSayHello);
    }



    /**
     * 获取是否已经向某个用户打招呼（财富）
     */
    public boolean isSayHelloWealth(long userId) {
        return config.getBoolean("user_say_hello_wealth"+userId, false);
    }

    /**
     * 获取开关是否显示礼物项目
     */
    public boolean isShowGiftBox() {
        return config.getBoolean("user_is_show_gift_box", false);
    }

    /**
     * 设置开关是否显示礼物项目
     */
    public void setShowGiftBox(Boolean isShow) {
        config.putBoolean("user_is_show_gift_box",isShow);
    }


    /**
     * 今天是否首次运行，是则记录今天的日期
     */
    public boolean checkFirstRunToday() {
        SharedPreferences preferences = AppGlobalState.appContext.getSharedPreferences("firstRunApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = preferences.edit();
        String daykey = "startAppTime";
        String defaultDateString = "2020-01-08";
        // Reads the last recorded launch date, or the built-in default on a fresh install.
        String dateString = preferences.getString(daykey, defaultDateString);
        // Formats the date using the device's default locale and time zone, so "today" follows the
        // local calendar date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date nowdate= new Date();

        String today = format.format(nowdate);
        if (TextUtils.isEmpty(today)||TextUtils.isEmpty(dateString)){
            return false;
        }
        // Example: if the stored date was yesterday, today's date is committed synchronously and
        // true is returned; a second call on the same day finds a match and returns false.
        if (!dateString.equals(today)) {
            ed.putString(daykey, today);
            ed.commit();
            return true;
        } else {
            return false;
        }
    }
}
