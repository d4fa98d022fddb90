// Stand-in for Tencent IM SDK v2 (V2TIMManager): login (checking the UserSig), groups and the message listeners of this process's one IM client, served by InProcessImServer; it writes its log where the SDK keeps it.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    /** A UserSig that is empty or was not issued to the user. */
    static final int ERR_USER_SIG_INVALID = 70001;
    static final int ERR_USER_SIG_EXPIRED = 6206;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();

    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> advancedMsgListeners = new CopyOnWriteArrayList<>();
    V2TIMConversationListener conversationListener;
    private V2TIMGroupListener groupListener;
    private V2TIMSDKListener sdkListener;
    volatile String loginUser;
    /** The SDK's log folder, as on the device: the app's external files, log/tencent/imsdk. */
    private File logDir;
    private ScheduledFuture<?> sigExpiry;
    private static final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "imsdk-usersig");
        t.setDaemon(true);
        return t;
    });

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return offlinePushManager;
    }

    /** The in-process server is always reachable, so the connection succeeds at once. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        // Only the sdkAppID is used here, and only for the log line. The config is ignored, while
        // the real SDK uses both to reach its service and to set its log level.
        sdkListener = listener;
        logDir = new File("/storage/emulated/0/Android/data/" + context.getPackageName() + "/files/log/tencent/imsdk");
        log("initSDK sdkAppID=" + sdkAppID);
        if (listener != null) {
            InProcessImServer.runOnMain(listener::onConnectSuccess);
        }
        return true;
    }

    /**
     * Takes a UserSig that the app's server issued to the user and that has not expired; logging in
     * replaces the user logged in before. When the UserSig expires, the user is logged out and told.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            log("login " + userID + " failed: " + (TextUtils.isEmpty(userID) ? "userID is empty" : "userSig is empty"));
            fail(callback, TextUtils.isEmpty(userID) ? ERR_INVALID_PARAMETERS : ERR_USER_SIG_INVALID,
                    TextUtils.isEmpty(userID) ? "userID is empty" : "userSig is empty");
            return;
        }
        // A UserSig passes only if it was registered through InProcessImServer.issueUserSig. The
        // real SDK instead has the IM server verify the signature, so a correctly signed UserSig
        // that was never issued here still fails with ERR_USER_SIG_INVALID.
        long expireAt = InProcessImServer.userSigExpiry(userID, userSig);
        if (expireAt < 0 || expireAt <= System.currentTimeMillis()) {
            int code = expireAt < 0 ? ERR_USER_SIG_INVALID : ERR_USER_SIG_EXPIRED;
            String desc = expireAt < 0 ? "userSig is invalid" : "userSig expired";
            log("login " + userID + " failed: " + code + " " + desc);
            fail(callback, code, desc);
            return;
        }
        // Login finishes inside this call with no network round trip, so there is no in-between
        // logging-in state.
        loginUser = userID;
        expireLater(userID, expireAt);
        log("login " + userID + " succeeded");
        succeed(callback);
    }

    public void logout(V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        log("logout " + loginUser);
        loginUser = null;
        expireLater(null, 0);
        succeed(callback);
    }

    /** At expireAt the logged-in user's UserSig expires: the SDK logs them out and reports it. */
    private synchronized void expireLater(String userID, long expireAt) {
        if (sigExpiry != null) {
            sigExpiry.cancel(false);
        }
        sigExpiry = userID == null ? null : clock.schedule(() -> {
            if (userID.equals(loginUser)) {
                loginUser = null;
                log("userSig of " + userID + " expired");
                V2TIMSDKListener l = sdkListener;
                if (l != null) {
                    InProcessImServer.runOnMain(l::onUserSigExpired);
                }
            }
        }, expireAt - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    /** Appends a line to the day's log file. */
    private synchronized void log(String line) {
        if (logDir == null || !(logDir.isDirectory() || logDir.mkdirs())) {
            return;
        }
        Date now = new Date();
        File file = new File(logDir, "imsdk_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + " " + line + "\n");
        } catch (IOException e) {
            // the SDK's log is best effort, as on the device
        }
    }

    /**
     * This never returns V2TIM_STATUS_LOGINING, because login completes synchronously here. The
     * real SDK reports that status while a login is in flight.
     */
    public int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) {
            simpleMsgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    /** Joins (and on first join makes) the group; joining a group the user is already in succeeds. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        String user = loginUser;
        if (user == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(groupID)) {
            fail(callback, ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        boolean wasMember = InProcessImServer.isMember(groupID, user);
        InProcessImServer.join(groupID, user);
        succeed(callback);
        if (!wasMember) {
            String[] p = InProcessImServer.profile(user);
            List<V2TIMGroupMemberInfo> entered = Collections.singletonList(new V2TIMGroupMemberInfo(user, p[0], p[1]));
            InProcessImServer.runOnMain(() -> {
                V2TIMGroupListener l = groupListener;
                if (l != null) {
                    l.onMemberEnter(groupID, entered);
                }
            });
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        String user = loginUser;
        if (user == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (!InProcessImServer.quit(groupID, user)) {
            fail(callback, ERR_NOT_GROUP_MEMBER, "not a member of group " + groupID);
            return;
        }
        succeed(callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = messageManager.createTextMessage(text);
        messageManager.send(msg, null, groupID, priority, false, null, callback);
        return msg.getMsgID();
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = messageManager.createCustomMessage(customData);
        messageManager.send(msg, null, groupID, priority, false, null, callback);
        return msg.getMsgID();
    }

    // ---- events from InProcessImServer ----

    void onNewMessage(V2TIMMessage msg, Set<String> receivers) {
        if (loginUser == null || !receivers.contains(loginUser)) {
            return;
        }
        String[] p = InProcessImServer.profile(msg.sender);
        InProcessImServer.runOnMain(() -> {
            for (V2TIMAdvancedMsgListener l : advancedMsgListeners) {
                l.onRecvNewMessage(msg);
            }
            for (V2TIMSimpleMsgListener l : simpleMsgListeners) {
                if (msg.groupID != null) {
                    V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo(msg.sender, p[0], p[1]);
                    if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                        l.onRecvGroupTextMessage(msg.msgID, msg.groupID, sender, msg.getTextElem().getText());
                    } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        l.onRecvGroupCustomMessage(msg.msgID, msg.groupID, sender, msg.getCustomElem().getData());
                    }
                } else {
                    V2TIMUserInfo sender = new V2TIMUserInfo(msg.sender, p[0], p[1]);
                    if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                        l.onRecvC2CTextMessage(msg.msgID, sender, msg.getTextElem().getText());
                    } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        l.onRecvC2CCustomMessage(msg.msgID, sender, msg.getCustomElem().getData());
                    }
                }
            }
        });
    }

    void onConversationChanged(String owner, V2TIMConversation conversation) {
        if (owner.equals(loginUser)) {
            List<V2TIMConversation> list = new ArrayList<>(Collections.singletonList(conversation));
            InProcessImServer.runOnMain(() -> {
                V2TIMConversationListener l = conversationListener;
                if (l != null) {
                    l.onConversationChanged(list);
                }
            });
        }
    }

    void onReadReceipt(String reader, String peer, long timestamp) {
        if (peer.equals(loginUser)) {
            List<V2TIMMessageReceipt> receipts = Collections.singletonList(new V2TIMMessageReceipt(reader, timestamp));
            InProcessImServer.runOnMain(() -> {
                for (V2TIMAdvancedMsgListener l : advancedMsgListeners) {
                    l.onRecvC2CReadReceipt(receipts);
                }
            });
        }
    }

    void kickedOffline(String userID) {
        if (userID != null && userID.equals(loginUser)) {
            log("kicked offline " + userID);
            loginUser = null;
            expireLater(null, 0);
            V2TIMSDKListener l = sdkListener;
            if (l != null) {
                InProcessImServer.runOnMain(l::onKickedOffline);
            }
        }
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) {
            InProcessImServer.runOnMain(callback::onSuccess);
        }
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            InProcessImServer.runOnMain(() -> callback.onError(code, desc));
        }
    }
}
