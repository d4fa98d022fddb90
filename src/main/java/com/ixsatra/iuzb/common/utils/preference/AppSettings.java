/*
 * Exposes typed getters and setters for app-wide flags, counters, channel strings and timestamps,
 * each bound to one fixed key in the default SharedPreferencesUtils file. Apart from the singleton
 * reference the class holds no fields, so every call goes straight to storage and sees whatever
 * was last written under that key. All setters use the store's asynchronous apply path: a later
 * read in the same process sees the new value at once, while the disk write finishes in the
 * background. Fallback values differ from key to key, so each getter's default decides what a
 * never-written key reads as.
 */
package com.ixsatra.iuzb.common.utils.preference;

import java.util.Calendar;

public class AppSettings {

    /**
     * Declared volatile so that the double-checked locking in getInstance never lets another
     * thread see a reference to a partly constructed object.
     */
    private volatile static AppSettings instance = null;

    private AppSettings() {
    }

    /**
     * 获取单例引用
     */
    public static AppSettings getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building their own instance.
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    /**
     * 保存用户token
     */
    public void setAccessToken(String accessToken) {
        SharedPreferencesUtils.getDefault().putString("accessToken", accessToken);
    }

    /**
     * 获取用户token
     */
    public String getAccessToken() {
        // Returns an empty string, not null, when no token was ever stored, so callers test for
        // emptiness.
        return SharedPreferencesUtils.getDefault().getString("accessToken", "");
    }

    /**
     * 设置用户id
     */
    public void setUid(long uid) {
        SharedPreferencesUtils.getDefault().putLong("uid", uid);
    }

    /**
     * 获取用户id
     */
    public long getUid() {
        // The one-argument getLong falls back to -1, so a uid that was never stored reads as -1
        // rather than 0.
        return SharedPreferencesUtils.getDefault().getLong("uid");
    }

    /**
     * 设置娱乐BGM的播放模式
     */
    public void setVoiceBgmPlayMode(int mode) {
        SharedPreferencesUtils.getDefault().putInt("voiceBGMPlayMode", mode);
    }

    /**
     * 获取娱乐BGM的播放模式
     */
    public int getVoiceBgmPlayMode() {
        // Falls back to mode 0 when no mode has been saved.
        return SharedPreferencesUtils.getDefault().getInt("voiceBGMPlayMode", 0);
    }

    /** 用户是否点击确认隐私页面*/
    public void setSurePrivacy(boolean surePrivacy) {
        SharedPreferencesUtils.getDefault().putBoolean("sure_privacy", surePrivacy);
    }

    /** 用户是否点击确认隐私页面*/
    public boolean isSurePrivacy(){
        // The one-argument overload falls back to false, so privacy counts as not confirmed until
        // it is explicitly stored as true.
        return SharedPreferencesUtils.getDefault().getBoolean("sure_privacy");
    }

    /**
     * 激活的渠道
     */
    public void setActivateChannel(String activateChannel) {
        SharedPreferencesUtils.getDefault().putString("activate_channel", activateChannel);
    }

    public String getActivateChannel() {
        // The one-argument getString returns an empty string when no channel was stored.
        return SharedPreferencesUtils.getDefault().getString("activate_channel");
    }

    public void setUnreadMessage(boolean unreadMessage) {
        SharedPreferencesUtils.getDefault().putBoolean("unread_message", unreadMessage);
    }

    public boolean isUnreadMessage() {
        return SharedPreferencesUtils.getDefault().getBoolean("unread_message");
    }

    /**
     * 游戏列表
     */
    public String getGameList() {
        // Returns an empty string when no list was stored, so callers must handle empty text
        // before parsing it.
        return SharedPreferencesUtils.getDefault().getString("game_list");
    }

    public void setGameList(String gameList) {
        SharedPreferencesUtils.getDefault().putString("game_list", gameList);
    }

    /**
     * 观众数量
     */
    public int getViewerCount() {
        // The one-argument getInt returns -1 when nothing is stored, which keeps "never stored"
        // apart from a real count of 0.
        return SharedPreferencesUtils.getDefault().getInt("viewer_count");
    }

    public void setViewerCount(int viewerCount) {
        SharedPreferencesUtils.getDefault().putInt("viewer_count", viewerCount);
    }

    public String getLastNotice() {
        return SharedPreferencesUtils.getDefault().getString("last_notice");
    }

    public void setLastNotice(String notice) {
        SharedPreferencesUtils.getDefault().putString("last_notice", notice);
    }

    public int getUnreadNoticeNum() {
        // Reads -1 until a count is first stored.
        return SharedPreferencesUtils.getDefault().getInt("unread_notice_num");
    }

    public void setUnreadNoticeNum(int num) {
        SharedPreferencesUtils.getDefault().putInt("unread_notice_num", num);
    }

    public void setLoginStatus(boolean status) {
        SharedPreferencesUtils.getDefault().putBoolean("login_status", status);
    }

    public boolean isLoginStatus() {
        return SharedPreferencesUtils.getDefault().getBoolean("login_status", false);
    }

    /**
     * 找人界面上Svga播放比例
     */
    public float getFindFriendSvgaRadio() {
        // -1 means no ratio has been saved yet, so a caller can test for a negative value before
        // using it.
        return SharedPreferencesUtils.getDefault().getFloat("find_friend_svga_radio", -1);
    }

    public void setFindFriendSvgaRadio(float ratio) {
        SharedPreferencesUtils.getDefault().putFloat("find_friend_svga_radio", ratio);
    }

    /**
     * 音频提示标识
     */
    public void setAudioTip(boolean isAudioTip) {
        SharedPreferencesUtils.getDefault().putBoolean("audio_tip", isAudioTip);
    }


    public boolean isAudioTip() {
        return SharedPreferencesUtils.getDefault().getBoolean("audio_tip", false);
    }

    /**
     * 验证码次数计数
     */
    public int getVerificationCodeCount() {
        // Reads 0 when never written, so the first increment starts from zero.
        return SharedPreferencesUtils.getDefault().getInt("verification_code_count", 0);
    }

    public void setVerificationCodeCount(int verificationCodeCount) {
        SharedPreferencesUtils.getDefault().putInt("verification_code_count", verificationCodeCount);
    }

    /**
     * 今日时间戳
     */
    public void setTodayMillis(long millis) {
        SharedPreferencesUtils.getDefault().putLong("today_millis", millis);
    }

    public long getTodayMillis() {
        // 0 when never written, which is earlier than any real stored timestamp.
        return SharedPreferencesUtils.getDefault().getLong("today_millis", 0);
    }

    public long getFirstTodayMillis() {
        return SharedPreferencesUtils.getDefault().getLong("first_today_millis", 0);
    }

    public void setFirstTodayMillis(long millis) {
        SharedPreferencesUtils.getDefault().putLong("first_today_millis", millis);
    }

    public long getOneTodayMillis() {
        return SharedPreferencesUtils.getDefault().getLong("one_today_millis", 0);
    }

    public void setOneTodayMillis(long millis) {
        SharedPreferencesUtils.getDefault().putLong("one_today_millis", millis);
    }


    /**
     * 是否第一次进入
     */
    public boolean isFirstEnter() {
        // Defaults to true, so a fresh install reports a first entry until false is stored.
        return SharedPreferencesUtils.getDefault().getBoolean("first_enter", true);
    }

    public void setFirstEnter(boolean firstEnter) {
        SharedPreferencesUtils.getDefault().putBoolean("first_enter", firstEnter);
    }

    /**
     * 保存oaid
     */
    public void setOaid(String oaid) {
        SharedPreferencesUtils.getDefault().putString("oaid", oaid);
    }

    public String getOaid() {
        // Unlike most string getters here, this one returns null when no value was stored.
        return SharedPreferencesUtils.getDefault().getString("oaid", null);
    }

    /**
     * 上一次提示了必须要开权限
     */
    public boolean isLastMustPer() {
        return SharedPreferencesUtils.getDefault().getBoolean("last_must_per", false);
    }

    public void setLastMustPer(boolean lastMustPer) {
        SharedPreferencesUtils.getDefault().putBoolean("last_must_per", lastMustPer);
    }

    /**
     * app发布渠道
     */
    public void setAppChannel(String channel) {
        SharedPreferencesUtils.getDefault().putString("app_channel", channel);
    }

    public String getAppChannel() {
        return SharedPreferencesUtils.getDefault().getString("app_channel", "");
    }

    /**
     *  app 版本号
     */
    public void setAppVersionCode(int versionCode) {
        SharedPreferencesUtils.getDefault().putInt("app_version_code", versionCode);
    }

    public int getAppVersionCode() {
        // Reads -1 when nothing is stored, which compares lower than any stored non-negative code.
        return SharedPreferencesUtils.getDefault().getInt("app_version_code", -1);
    }

    /**
     * 直播间动效状态
     */
    public void setLiveRoomEffectState(int effectState) {
        SharedPreferencesUtils.getDefault().putInt("live_room_effect_state", effectState);
    }

    public int getLiveRoomEffectState() {
        // Defaults to 1, not 0, when the state was never set.
        return SharedPreferencesUtils.getDefault().getInt("live_room_effect_state", 1);
    }

    /**
     * 更新签到弹窗关闭时间：为true时记为-1，否则记为当月的日期
     */
    public void updateSignInDialogCloseDay(boolean isToday) {
        // Calendar uses the device's default time zone, and DAY_OF_MONTH runs from 1 to 31.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Example: passing true stores -1, while passing false on the 15th of the month stores 15.
        if (isToday) {
            SharedPreferencesUtils.getDefault().putInt("singIn_dialog_close_day", -1);
        }else{
            SharedPreferencesUtils.getDefault().putInt("singIn_dialog_close_day", day);
        }
    }

    public int getSignInDialogCloseDay() {
        // The key must stay exactly as written in updateSignInDialogCloseDay. With the -1 default,
        // "never stored" and a stored true read the same.
        return SharedPreferencesUtils.getDefault().getInt("singIn_dialog_close_day", -1);
    }

    /**
     * 是否已经提示过悬浮窗房间
     */
    public void setTipsFloatRoom(boolean tipsFloatRoom) {
        SharedPreferencesUtils.getDefault().putBoolean("tips_float_room", tipsFloatRoom);
    }

    public boolean isTipsFloatRoom() {
        return SharedPreferencesUtils.getDefault().getBoolean("tips_float_room", false);
    }

    /**
     * 是否安全换号
     */
    public void setSafeChangeAccount(boolean safeChangeAccount) {
        SharedPreferencesUtils.getDefault().putBoolean("safe_change_account", safeChangeAccount);
    }

    public boolean isSafeChangeAccount() {
        return SharedPreferencesUtils.getDefault().getBoolean("safe_change_account", false);
    }

    /**
     * 判断是否开启测试环境,true:开启，false:关闭
     */
    public boolean isTestEnvironment() {
        return SharedPreferencesUtils.getDefault().getBoolean("is_test_environment", false);
    }

    /**
     * This only ever stores true. The class has no method that stores false, so the flag stays on
     * until the key is removed or the file is cleared.
     */
    public void enableTestEnvironment() {
        SharedPreferencesUtils.getDefault().putBoolean("is_test_environment", true);
    }

    /**
     * 是否已经保存过pk要遵守的协议
     */
    public void setSaveVideoPkProtocol(boolean isSavePkProtoColAlert) {
        SharedPreferencesUtils.getDefault().putBoolean("save_video_pk_protocol", isSavePkProtoColAlert);
    }

    /**
     * 上一次pk保存的协议是否已经同意
     */
    public boolean isSaveVideoPkProtocol() {
        // Falls back to false when no answer was saved.
        return SharedPreferencesUtils.getDefault().getBoolean("save_video_pk_protocol");
    }

    /**
     * 音视频PK，用于表示上一次保存的pk的话题
     */
    public void setSaveVideoPkTopic(String topic) {
        SharedPreferencesUtils.getDefault().putString("save_video_pk_topic", topic);
    }

    public void setSaveVideoPkPunish(String punish) {
        SharedPreferencesUtils.getDefault().putString("save_video_pk_punish", punish);
    }

    public String getSaveVideoPkTopic() {
        // Returns an empty string when no topic was saved.
        return SharedPreferencesUtils.getDefault().getString("save_video_pk_topic", "");
    }
    /**
     * 音视频PK，用于表示上一次保存的pk的惩罚
     */
    public String getSaveVideoPkPunish() {
        return SharedPreferencesUtils.getDefault().getString("save_video_pk_punish", "");
    }

    /**
     *  专业美颜资源包-version版本
     */
    public int getBeautyZipVersion() {
        // Reads 0 when no resource pack has been recorded, so any positive version compares as
        // newer.
        return SharedPreferencesUtils.getDefault().getInt("beauty_zip_version", 0);
    }

    public void setBeautyZipVersion(int versionCode) {
        SharedPreferencesUtils.getDefault().putInt("beauty_zip_version", versionCode);
    }
}
