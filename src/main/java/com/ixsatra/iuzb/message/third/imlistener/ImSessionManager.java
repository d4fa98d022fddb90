/*
 * Holds the app's single IM session. The constructor initialises the UI kit and registers a global
 * event listener, and login, room join and leave, and inbound system messages then all run through
 * this instance. Login fetches a user signature when it is missing, and failed joins are retried
 * on the main thread with a delayed task. System messages from two sender IDs carry a JSON
 * envelope whose Base64 payload is parsed into typed records, which update global counters, post
 * bus events or open dialogs.
 */
package com.ixsatra.iuzb.message.third.imlistener;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Base64FileUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.model.data.AccountManager;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.network.im.ImMessageDispatcher;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.preference.AppSettings;
import com.ixsatra.iuzb.message.model.UiEventKeys;
import com.ixsatra.iuzb.message.model.repository.UserRepository;
import com.ixsatra.iuzb.message.third.upush.manager.PushMsgHandleManager;
import com.ixsatra.iuzb.message.ui.AwardDialogs;
import com.ixsatra.iuzb.message.ui.DialogHolder;
import com.ixsatra.room.pb.UserAirTicket;
import com.ixsatra.room.pb.UserMessageTop;
import com.ixsatra.room.pb.UserVisitNotice;

import java.util.List;

import org.json.JSONObject;

public class ImSessionManager {

    private static final String TAG = "d";

    // IM SDKAppID
    private static final int APP_ID = 0;
    /**
     * Both retry paths share this cap but check it differently. Login uses <= and so allows six
     * signature fetches (counter 0 through 5), while joining uses < and allows five delayed
     * retries.
     */
    private final static int MAX_RETRY = 5;

    private static final int MSG_TYPE_COUNTER = 200000;

    private static final int MSG_TYPE_VISIT = 200001; // 访客人数

    private static final int MSG_TYPE_BADGE = 200002;

    private static final int MSG_TYPE_AIR_TICKET = 200003;

    private static final int MSG_TYPE_MESSAGE_TOP = 200004;

    /**
     * Created eagerly when the class loads, so the constructor's kit setup and listener
     * registration run on first access to the class.
     */
    private static ImSessionManager instance = new ImSessionManager();

    private ImMessageRouter simpleMsgListener;
    private GroupEventLogger groupListener;
    /**
     * Set after error 6208 has caused one immediate re-login. Nothing in this class clears it, so
     * that extra attempt happens at most once per instance.
     */
    private boolean reloginAttempted = false;
    /**
     * Read by joinRoom to refuse a second join. This class never writes it, so callers must keep
     * it in step with room entry and exit.
     */
    public boolean inRoom = false;
    private int loginRetryCount = 0;
    int joinRetryCount = 0;
    private android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /**
     * One reusable Runnable whose room ID is overwritten before each post, which lets
     * removeCallbacks cancel the single pending retry by identity.
     */
    private class RetryJoinTask implements Runnable {
        public String pendingRoomId = "";

        @Override
        public void run() {
            joinGroup2(pendingRoomId);
        }
    }

    private RetryJoinTask retryTask = new RetryJoinTask();

    int state = 1;

    // 上次处理sig过期的时间戳，防止快速连续处理
    long lastSigExpiredCheckTime = 0;

    private ImSessionManager() {
        initTuiKit();
        registerIMListeners();
    }

    public static ImSessionManager getInstance() {
        if (instance == null) {
            instance = new ImSessionManager();
        }
        return instance;
    }

    /**
     * Builds default SDK, face and general configs and passes them to the kit along with the app
     * context. An exception is only logged, so the constructor still goes on to register
     * listeners.
     */
    private void initTuiKit() {
        try {
            TUIKitConfigs configs = TUIKit.getConfigs();
            configs.setSdkConfig(new V2TIMSDKConfig());
            configs.setCustomFaceConfig(new CustomFaceConfig());
            configs.setGeneralConfig(new GeneralConfig());
            TUIKit.init(AppGlobalState.appContext, APP_ID, configs);
        } catch (Exception e) {
            Logger.logError("impush", "initTuiKit ---- " + e.toString());
        }
    }

    /**
     * 登录
     */
    public void loginUserToTuiKit() {
        final UserEntity mLoginAccount = AppGlobalState.currentUser;
        Logger.logError("loginIm", "---loginUser2TuiKit----- mLoginAccount = " + (mLoginAccount == null));
        if (mLoginAccount != null) {
            //登录云通讯
            if (TextUtils.isEmpty(mLoginAccount.getTxImSign())) {
                // With an empty signature, each call up to the cap asks the repository for a new
                // one and returns without logging in. Example: the first six calls fetch and raise
                // the counter to 6, and the seventh falls through to doLoginTuiKit with the empty
                // signature.
                if (loginRetryCount <= MAX_RETRY) {
                    Logger.logError(TAG, "---loginUser2TuiKit----- retry");
                    loginRetryCount++;
                    UserRepository userRepository = new UserRepository();
                    userRepository.fetchTimUserSign(true);
                    return;
                }
            }
            doLoginTuiKit(mLoginAccount);
            Logger.logError(TAG, "---loginUser2TuiKit----- id = " + mLoginAccount.getUid());
        }
    }

    /**
     * 登录im
     */
    private void doLoginTuiKit(final UserEntity mLoginAccount) {
        Logger.logError(TAG, "--------doLoginTuiKit---");
        TUIKit.login("" + mLoginAccount.getUid(), mLoginAccount.getTxImSign(), new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Any error resets the signature counter, so a later loginUserToTuiKit may fetch
                // again up to the cap.
                loginRetryCount = 0;
                // Codes -1, 6206 and 70001 request a new signature; this callback does not log in
                // again itself for them.
                if (errCode == -1 || errCode == 6206 || errCode == 70001) {
                    UserRepository userRepository = new UserRepository();
                    Logger.logError(TAG, "imLogin errorCode = " + errCode + ", re login getImUserSign ");
                    userRepository.fetchTimUserSign(true);
                }
                // Error 6208 retries at once with the same account and signature; the flag stops a
                // second 6208 from recursing.
                if (errCode == 6208 && !reloginAttempted) {
                    reloginAttempted = true;
                    doLoginTuiKit(mLoginAccount);
                }
                Logger.logError(TAG, "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                Logger.logError(TAG, "--------onSuccess");
                // Success resets the counter, then copies the account's avatar and nickname into
                // the kit config and reloads conversations.
                loginRetryCount = 0;
                syncUserInfo();
                if (data != null) {
                    Logger.logError(TAG, "onSuccess = " + data.toString());
                }
            }
        });
    }

    /**
     * 登出TUIKit
     */
    public void logoutTuiKit() {
        V2TIMManager.getInstance().logout(
                new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        Logger.logError(TAG, "--------logout4TuiKit  ---- onSuccess");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Logger.logError(TAG, "--------logout4TuiKit  ---- onError");
                    }
                }
        );
    }

    /**
     * 重置头像
     * @param url 头像url
     */
    @Deprecated
    public void setFaceUrl(String url) {
        TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(url);
    }

    /**
     * 更新头像和昵称
     * @param faceUrl 头像
     * @param nickName 昵称
     */
    public void updateProfile(String faceUrl, String nickName) {
        Logger.logError(TAG, "--------updateProfile---" + faceUrl + "  " + nickName);
        TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(faceUrl);
        TUIKitConfigs.getConfigs().getGeneralConfig().setUserNickname(nickName);
        Logger.logError(TAG, "--------updateProfile---" + TUIKitConfigs.getConfigs().getGeneralConfig().getUserFaceUrl());
    }

    private void syncUserInfo() {
        Logger.logError(TAG, "--------syncUserInfo");
        if (AppGlobalState.currentUser != null) {
            updateProfile(AppGlobalState.currentUser.getHeadimage(), AppGlobalState.currentUser.getNickname());
        }
        loadConversations();
    }

    /**
     * 添加会话事件监听
     */
    public  void addIMEventListener(IMEventListener listener) {
        TUIKit.addIMEventListener(listener);
    }

    /**
     * 移除
     */
    public void removeIMEventListener(IMEventListener listener) {
        TUIKit.removeIMEventListener(listener);
    }

    /**
     * Called once from the constructor. Another call would add a second anonymous kit listener and
     * unread watcher next to the first.
     */
    public void registerIMListeners() {
        addIMEventListener(new IMEventListener() {
            @Override
            public void onForceOffline() {
                ToastUtils.showShort("账号在其他地方登陆,请重新登录！");
                Logger.logError(TAG, "recv onForceOffline");
                // On forced offline the steps run in this order: account logout, local state
                // reset, room exit, float view removal and finally app relaunch.
                AccountManager.getInstance().logout();
                resetUserState();
                CcRouter.exitRoom();
                CcRouter.dismissFloatView();
                AppUtils.relaunchApp();
            }

            @Override
            public void onUserSigExpired() {
                //票据过期，需要重新登录
                if (!isSigExpiredRecently()) {
                    // Refreshes are throttled by isSigExpiredRecently, so a burst of expiry events
                    // within 3 seconds causes only one fetch.
                    UserRepository userRepository = new UserRepository();
                    userRepository.fetchTimUserSign(true);
                }
                Logger.logError(TAG, "recv onUserSigExpired");
            }

            @Override
            public void onConnected() {
                Logger.logError(TAG, "user status = " + V2TIMManager.getInstance().getLoginStatus());
                EventBus.getInstance().post(EventNames.eventName55, true);
            }

            @Override
            public void onDisconnected(int code, String desc) {
                Logger.logError(TAG, "recv onDisconnected, code " + code + "|desc " + desc);
            }

            @Override
            public void onWifiNeedAuth(String name) {
                Logger.logError(TAG, "recv onWifiNeedAuth, wifi name " + name);
            }

            @Override
            public void onRefreshConversation(List<V2TIMConversation> conversations) {
                //刷新会话列表
                int unreadCount = conversations != null ? conversations.size() : 0;
                // The posted number is the size of this refresh batch (0 when it is null), not a
                // count of unread messages.
                EventBus.getInstance().post(UiEventKeys.FIRST, unreadCount);
            }

            @Override
            public void onNewMessage(V2TIMMessage msg) {
                // Dispatch runs first because its type code feeds shouldNotify. It returns -1 when
                // the sender is not one of the two system IDs, the message is not custom, or
                // parsing fails.
                int msgType = dispatchMessage(msg);
                if (shouldNotify(msg, msgType)) {
                    PushMsgHandleManager.getInstance().showImNotification(AppGlobalState.appContext, msg);
                    PushMsgHandleManager.getInstance().vibrate(AppGlobalState.appContext);
                }
            }
        });

        //监听所有会话的未读消息总数的变化
        ConversationManagerKit.getInstance().addUnreadWatcher(ImSessionManager::onUnreadCountChanged);

        loadConversations();
    }

    /**
     * Stores whether anything is unread and posts both a refresh flag and the raw total. Example:
     * 3 unread stores true and posts 3, while 0 stores false.
     */
    private static void onUnreadCountChanged(int unRead) {
        AppSettings.getInstance().setUnreadMessage(unRead >= 1);
        EventBus.getInstance().post(EventNames.uiEvent5, true);
        EventBus.getInstance().post(EventNames.uiEvent6, unRead);
    }

    public void loadConversations() {
        EventBus.getInstance().post(EventNames.uiEvent53, true);
        ConversationManagerKit.getInstance().loadConversation(0, null, false);
    }

    /**
     * 直播间加群
     * @param roomId 房间id
     */
    public void joinRoom(final String roomId) {
        if (inRoom) {
            ToastUtils.showShort("请先退出上一个房间!");
            return;
        }
        // Listeners are attached before the join request so messages arriving right after joining
        // reach the router. The router and group logger objects are created once and reused.
        addMessageListeners();
        joinGroup2(roomId);
    }

    private void joinGroup2(final String roomId) {
        V2TIMManager.getInstance().joinGroup(roomId, "test", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Logger.logError(TAG, "joinGroup onSuccess");
                joinRetryCount = 0;
                ImMessageDispatcher.getInstance().onGroupJoined();
            }

            @Override
            public void onError(int code, String desc) {
                Logger.logError(TAG, "joinGroup onError");
                // Error 6014 triggers a fresh login instead of a retry, and nothing in this class
                // re-issues the join after that login.
                if (code == 6014) {
                    loginUserToTuiKit();
                } else {
                    retryJoinRoom(roomId);
                }
            }
        });
    }

    /**
     * 尝试重新进房
     */
    private void retryJoinRoom(final String roomId) {
        // Any queued retry is removed before re-posting, so at most one is pending, and the task
        // runs 800 ms later with the new room ID. After five failed retries the counter stays at
        // 5, so later failures only show a toast until a join succeeds and resets it.
        if (joinRetryCount < MAX_RETRY) {
            mainHandler.removeCallbacks(retryTask);
            retryTask.pendingRoomId = roomId;
            mainHandler.postDelayed(retryTask, 800);
            joinRetryCount++;
        } else {
            ToastUtils.showShort("进房失败，退出重试！");
        }
    }

    /**
     * 退群
     * @param roomId 房间id
     * @param keepListener 是否继续接受消息
     */
    public void quitRoomGroup(String roomId, boolean keepListener) {
        Logger.logError(TAG, "---leaveRoomGroup----start---");
        // A pending retry is cancelled only when it targets the room being left; a retry for
        // another room stays queued.
        if (TextUtils.equals(retryTask.pendingRoomId, roomId)) {
            mainHandler.removeCallbacks(retryTask);
        }
        V2TIMManager.getInstance().quitGroup(roomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Logger.logError(TAG, "---leaveRoomGroup----");
                // With keepListener true both listeners stay attached after leaving. Otherwise
                // they are removed, but only on success, so a failed quit leaves them in place.
                if (keepListener) return;
                removeMessageListeners();

            }

            @Override
            public void onError(int code, String desc) {
                Logger.logError(TAG, "---leaveRoomGroup---onError----code  = " + code + "---desc--  = " + desc);
            }
        });
    }

    /**
     * 设置消息监听
     */
    public void addMessageListeners() {
        if (simpleMsgListener == null) {
            simpleMsgListener = new ImMessageRouter();
        }
        if (groupListener == null) {
            groupListener = new GroupEventLogger();
        }
        /**
         * 添加IM消息监听器
         */
        V2TIMManager.getInstance().setGroupListener(groupListener);
        V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener);
    }

    public void removeMessageListeners(){
        if (simpleMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener);
        }
        // The group listener is cleared by setting null, not by identity. Both listener fields
        // keep their objects for the next addMessageListeners.
        if (groupListener != null) {
            V2TIMManager.getInstance().setGroupListener(null);
        }
    }

    private int dispatchMessage(V2TIMMessage msg) {
        // Only messages from these two fixed sender IDs are treated as system messages; every
        // other sender returns -1 at once.
        if (!TextUtils.equals(msg.getUserID(), "10000003") && !TextUtils.equals(msg.getUserID(), "10000001")) {
            return -1;
        }

        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // The payload is JSON with a Base64 string in biz and a numeric type. An error at any
            // step, including a failed record parse, is caught and printed, and the method returns
            // -1.
            String message = new String(msg.getCustomElem().getData());
            try {
                JSONObject object = new JSONObject(message);
                String biz = object.get("biz").toString();
                int msgType = Integer.parseInt(object.get("type").toString());
                byte[] bizBuf = Base64FileUtils.decodeBase64(biz);
                switch (msgType) {
                    case MSG_TYPE_COUNTER:
                        // Adds one to the global counter, stores it through setSessionType and
                        // posts the new value. Example: 4 becomes 5 and 5 is posted.
                        AppGlobalState.sessionType += 1;
                        AppGlobalState.setSessionType(AppGlobalState.sessionType);
                        EventBus.getInstance().post(EventNames.eventName25, AppGlobalState.sessionType);
                        break;
                    case MSG_TYPE_VISIT:
                        UserVisitNotice visitNotice = UserVisitNotice.parseFrom(bizBuf);
                        int type = visitNotice.getType();
                        // Only visit notices of type 2 raise the unread visit count; other types
                        // are parsed and ignored.
                        if (type == 2) {
                            AppGlobalState.unreadVisitCount += 1;
                            AppGlobalState.setConnectionType(AppGlobalState.unreadVisitCount);
                            EventBus.getInstance().post(EventNames.eventName27, true);
                        }
                        break;
                    case MSG_TYPE_BADGE:
                        EventBus.getInstance().post(EventNames.eventName28, 1);
                        break;
                    case MSG_TYPE_AIR_TICKET:
                        // Both dialog cases cast the current top activity to FragmentActivity. If
                        // it is another type, the ClassCastException is caught below and the
                        // method returns -1 without showing anything.
                        Activity context = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                        DialogHolder.AnnouncementDialog dialog = new DialogHolder.AnnouncementDialog((FragmentActivity) context);
                        dialog.setAirTicket(UserAirTicket.parseFrom(bizBuf));
                        dialog.bindContent();
                        dialog.show();
                        break;
                    case MSG_TYPE_MESSAGE_TOP:
                        UserMessageTop messageTop = UserMessageTop.parseFrom(bizBuf);
                        showMessageTopDialog((FragmentActivity) com.blankj.utilcode.util.ActivityUtils.getTopActivity(), messageTop);
                        break;
                }
                return msgType;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public static void showMessageTopDialog(FragmentActivity context, UserMessageTop messageTop) {
        AwardDialogs.AwardDialog dialog = new AwardDialogs.AwardDialog(context);
        dialog.setTitle(messageTop.getTitle()).setMessage("ss").setCancelText("返回")
                .setCancelable(true).setConfirmText("确定").setMessageTop(messageTop).setListener(new AwardDialogs.ConfirmListener() {
            @Override
            public void onAccept(BaseDialog dialog) {

            }

            @Override
            public void onReject(BaseDialog dialog) {

            }
        }).show();
    }

    /**
     * Group messages and messages without a sender never notify. The sender ID is parsed as a
     * long, so a non-numeric ID throws out of onNewMessage. Example: sender 10000020 notifies for
     * any type, 10000003 only for type 200000, and 10000001 never.
     */
    private boolean shouldNotify(V2TIMMessage msg, int msgType) {
        if (!TextUtils.isEmpty(msg.getGroupID()))
            return false;
        if (TextUtils.isEmpty(msg.getUserID()))
            return false;
        long userId = Long.parseLong(msg.getUserID());
        if (userId >= 10000010)
            return true;
        if (userId == 10000002)
            return true;
        if (userId == 10000003 && msgType == MSG_TYPE_COUNTER)
            return true;

        return false;
    }

    private void resetUserState() {
        // Sets the stored daily timestamps to 0 and resets both counters that dispatchMessage
        // raises, using the same setters. It then clears two global flags.
        AppSettings.getInstance().setFirstTodayMillis(0L);
        AppSettings.getInstance().setOneTodayMillis(0L);
        AppGlobalState.setSessionType(0);
        AppGlobalState.setConnectionType(0);
        AppGlobalState.isLoginShown = false;
        AppGlobalState.isPermissionGranted = false;
        AppSettings.getInstance().updateSignInDialogCloseDay(true);
    }

    /**
     * Returns true within 3000 ms of the last accepted call and leaves the timestamp unchanged in
     * that case, so the window counts from the last refresh, not the last event. Example: accepted
     * at T, T+2000 is skipped, and T+3100 is accepted and becomes the new reference.
     */
    private boolean isSigExpiredRecently() {
        long now = System.currentTimeMillis();
        if (now - lastSigExpiredCheckTime < 3000) {
            return true;
        }
        lastSigExpiredCheckTime = now;
        return false;
    }
}
