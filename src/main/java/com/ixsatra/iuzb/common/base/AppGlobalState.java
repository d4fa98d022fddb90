package com.ixsatra.iuzb.common.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.DeviceUtils;
import com.ixsatra.app.common.utils.ChannelUtils;
import com.ixsatra.iuzb.common.model.data.AccountManager;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.utils.preference.AppSettings;
import com.ixsatra.iuzb.common.utils.preference.UserConfig;

/**
 * Process-wide state: the app's contexts, the current user (kept and saved by AccountManager),
 * and the app, room, music and message flags that screens share. initApp fills it at process
 * start, from what the last run saved.
 */
public final class AppGlobalState {

    private AppGlobalState() {
    }

    /**
     * Opens another room once the current one has closed; the value is the room id (Long). One
     * event under the names its posters use.
     */
    public static final String EVENT_ENTER_ROOM = "app.global.EVENT_ENTER_ROOM";
    public static final String EVENT_JUMP_ROOM = EVENT_ENTER_ROOM;
    public static final String SWITCH_ROOM = EVENT_ENTER_ROOM;
    public static final String jumpRoomEvent = EVENT_ENTER_ROOM;

    // ---- contexts and app identity (set by initApp)

    public static Application application;
    public static Context appContext;
    public static Context context;
    /** The room screen while it is open: RoomActivity sets it, the live notification clears it. */
    public static Context applicationContext;
    /** The package's file provider, for camera and album pictures. */
    public static String fileProviderAuthority;
    public static String sFileProviderAuthority;
    /** The install channel: sent as a request header and to the statistics SDK. */
    public static String processName;
    /** The anti-fraud device id, sent as the X-shumeiid header and checked by device activation. */
    public static String deviceId;

    // ---- the current user

    /** The logged-in user, the same object AccountManager saves; null when logged out. */
    public static UserEntity currentUser;

    // ---- app flags

    /** The privacy agreement is accepted: the SDKs may start. */
    public static boolean isPushEnabled;
    public static boolean isPrivacyAccepted;
    public static boolean isSplashShown;
    public static boolean isLoginShown;
    public static boolean loginShown;
    public static boolean isPermissionGranted;
    public static boolean permissionGranted;
    public static boolean isNotificationEnabled;
    public static boolean isNetworkAvailable;
    public static boolean isUpdateRequired;
    public static boolean isUpdating;
    public static boolean skipUpdateCheck;
    public static boolean isFirstLaunch;
    public static boolean recordingScreen;
    public static boolean isVoiceCallActive;
    public static boolean isVideoCallActive;
    public static boolean youthModeEnabled;
    public static boolean youthDialogShowing;
    public static boolean openMessageTabOnOffline;
    public static boolean roomShareEnabled;
    public static boolean roomInfoLoaded;
    public static boolean roomSharePending;
    /** The push token of this device, sent with each login. */
    public static String lastToastText;
    public static int currentTabIndex;

    // ---- message counters (saved in UserConfig)

    /** Unread notices. */
    public static int sessionType;
    /** New visitors, shown on the Mine tab. */
    public static int visitorCount;
    /** The visitor count under the name the IM listener counts with; kept equal to visitorCount. */
    public static int unreadVisitCount;

    // ---- room state

    public static boolean isReconnecting;
    public static boolean isInBackground;
    public static boolean isAppInForeground;
    public static boolean isLocked;
    public static boolean isMuted;
    public static boolean isMicMuted;
    public static boolean isSpeakerOn;
    public static boolean isRoomAnchor;
    public static boolean isLiveStarted;
    public static boolean inRoom;
    public static boolean pendingEnterEvent;
    public static boolean pendingMicRefresh;
    public static String anchorUid;
    public static String hostUid;
    /** The room effects switch of the "more" panel (1 on): entry banners play while it is on; starts as the room effect setting. */
    public static int voiceChannelType;
    /** The current room id, under each name its readers use; set together by setRoomId. */
    public static long currentRid;
    public static long currentRoomId;
    public static long lastSyncTime;
    /** The cover of the room kept in the floating window. */
    public static String lastLogMessage;
    /** The floating room window's last position on screen (x, y); 0 before the first move. */
    public static int unreadMessageCount;
    public static int unreadNoticeCount;
    /** Gift animations are shown unless this is 0 (the room effect setting). */
    public static int giftEffectState;
    public static int giftEffectSwitch;

    // ---- room music

    public static boolean isMusicPaused;
    public static boolean isDebugBuild;
    public static boolean debugBuild;
    public static boolean isMusicOn;
    /** The playing song's index in the list, -1 for none. */
    public static int musicPosition = -1;
    /** -1 while no play status is stored. */
    public static int musicPlayStatus = -1;

    /**
     * Called at process start: takes the contexts and the install channel, and restores the saved
     * user, the privacy consent, the room effect setting and the message counters.
     */
    public static void initApp(Application app) {
        application = app;
        appContext = app;
        context = app;
        fileProviderAuthority = app.getPackageName() + ".fileprovider";
        sFileProviderAuthority = fileProviderAuthority;
        processName = ChannelUtils.getChannel(app);
        isPushEnabled = AppSettings.getInstance().isSurePrivacy();
        giftEffectState = AppSettings.getInstance().getLiveRoomEffectState();
        giftEffectSwitch = giftEffectState;
        voiceChannelType = giftEffectState;
        sessionType = UserConfig.getInstance().getUnreadNoticeCount();
        visitorCount = UserConfig.getInstance().getNewVisitorNoticeCount();
        unreadVisitCount = visitorCount;
        currentUser = AccountManager.getInstance().getUser();
    }

    /**
     * Stand-in for the anti-fraud SDK, which is not rebuilt: its device id is this install's
     * unique id.
     */
    public static void initAntiFraud() {
        initDeviceId();
    }

    public static void initDeviceId() {
        deviceId = DeviceUtils.getUniqueDeviceId();
    }

    // ---- the current user

    public static UserEntity getCurrentUser() {
        return currentUser;
    }

    public static UserEntity getUserInfo() {
        return currentUser;
    }

    public static UserEntity getUser() {
        return currentUser;
    }

    public static boolean isLoggedIn() {
        return currentUser != null;
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    /** "" when nobody is logged in. */
    public static String getAccountToken() {
        return currentUser == null ? "" : currentUser.getToken();
    }

    /** -1 when nobody is logged in, as AccountManager.getUid. */
    public static long getAccountUid() {
        return currentUser == null ? -1 : currentUser.getUid();
    }

    public static long getUserId() {
        return getAccountUid();
    }

    public static String getAccountSex() {
        return currentUser == null ? "" : currentUser.getSex();
    }

    /**
     * A login: the user becomes the current one, is saved, and logs in to IM once the profile is
     * complete.
     */
    public static void setUser(UserEntity user) {
        // The IM login that onUserLogin2 starts reads the current user.
        currentUser = user;
        AccountManager.getInstance().onUserLogin2(user);
        currentUser = AccountManager.getInstance().getUser();
    }

    /** A profile fetched from the server replaces the saved user. */
    public static void saveAccountData(UserEntity user) {
        AccountManager.getInstance().setUser(user);
        currentUser = AccountManager.getInstance().getUser();
    }

    /** Takes the account's user back as the current one. */
    public static void refreshAccount() {
        currentUser = AccountManager.getInstance().getUser();
    }

    /** Saves the changes made to the current user in place. */
    public static void refreshState() {
        AccountManager.getInstance().setUser(currentUser);
    }

    /** IM login, once the profile is complete. */
    public static void loginTxIm() {
        AccountManager.getInstance().loginImIfComplete();
    }

    /** IM login whether or not the profile is complete. */
    public static void reloginTxIm() {
        AccountManager.getInstance().loginIm();
    }

    public static void updateAccountMoney(long money, long tokencoin) {
        if (currentUser != null) {
            currentUser.setMoney(money);
            currentUser.setTokencoin(tokencoin);
        }
    }

    public static void updateWallet(long money, long tokencoin) {
        updateAccountMoney(money, tokencoin);
    }

    /** The current user follows the room's host. */
    public static boolean isFollowing() {
        return currentUser != null && currentUser.getIs_follow() == 1;
    }

    public static boolean getFollowState() {
        return isFollowing();
    }

    /** The current user and the room's host are each other's true love. */
    public static boolean isMutualFollow() {
        return currentUser != null && currentUser.getIs_truelove() == 1;
    }

    /** The say-hello hint was shown to this user. */
    public static boolean isUserFollowed(long uid) {
        return UserConfig.getInstance().isSayHello(uid);
    }

    public static void setUserFollowState(long uid, boolean shown) {
        UserConfig.getInstance().setSayHello(uid, shown);
    }

    /** The say-hello wealth hint was shown to this user. */
    public static boolean isUserBlocked(long uid) {
        return UserConfig.getInstance().isSayHelloWealth(uid);
    }

    public static void setUserBlockState(long uid, boolean shown) {
        UserConfig.getInstance().setSayHelloWealth(uid, shown);
    }

    /** The youth-mode prompt shows on the first run of each day. */
    public static boolean shouldShowYouthDialog() {
        return UserConfig.getInstance().checkFirstRunToday();
    }

    // ---- counters

    public static void setSessionType(int count) {
        sessionType = count;
        UserConfig.getInstance().setUnreadNoticeCount(count);
    }

    public static void setVisitorCount(int count) {
        visitorCount = count;
        unreadVisitCount = count;
        UserConfig.getInstance().setNewVisitorNoticeCount(count);
    }

    public static void setConnectionType(int count) {
        setVisitorCount(count);
    }

    // ---- room

    public static void setRoomId(int rid) {
        currentRid = rid;
        currentRoomId = rid;
        lastSyncTime = rid;
    }

    public static void setCurrentRid(int rid) {
        setRoomId(rid);
    }

    public static void setLastSyncTime(int rid) {
        setRoomId(rid);
    }

    public static void setInBackground(boolean inBackground) {
        isInBackground = inBackground;
    }

    public static void setCurrentTabIndex(int index) {
        currentTabIndex = index;
    }

    public static void setVoiceChannelType(int type) {
        voiceChannelType = type;
    }

    public static void setLastLogMessage(String cover) {
        lastLogMessage = cover;
    }

    public static void setMusicPaused(boolean paused) {
        isMusicPaused = paused;
    }

    public static void setMusicPosition(int position) {
        musicPosition = position;
    }

    public static void setMusicPlayStatus(int status) {
        musicPlayStatus = status;
    }

    public static void setMusicState(int status) {
        setMusicPlayStatus(status);
    }
}
