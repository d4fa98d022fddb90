/*
 * Wraps one process-wide Agora RtcEngine for live rooms. init creates the engine with a single
 * shared event handler, and the other methods set channel profile, role, audio, video and channel
 * membership on that engine. Engine callbacks fan out three ways: to the one AgoraEventListener,
 * to the AudioMixingListener, and as EventBus posts keyed by EventKeys. Role changes requested
 * with a ClientRoleListener are queued, and the next role-change callback or a synchronous failure
 * answers them instead of the general listener. Methods that do not check rtcEngine for null need
 * init to have run first. release destroys the engine and drops the event listener.
 */
package com.ixsatra.iuzb.room.thirdpart.agora;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.FileUtils;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.AgoraRejoinChannelEntity;
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager;
import com.ixsatra.iuzb.room.ui.videolive.framework.CustomVideoSource;
import com.ixsatra.iuzb.room.ui.videolive.framework.PreprocessorByteDance;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraHelper;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;

/**
 * 声网 RTC 引擎管理
 */
public class AgoraServiceManager {

    public static final String TAG = "AgoraServiceManager";
    private static volatile AgoraServiceManager instance;
    /**
     * These values are passed to onRoleSetFailed to say which requested role failed; they are not
     * handed to the engine.
     */
    public static final int ROLE_ANCHOR = 1;
    public static final int ROLE_AUDIENCE = 2;
    private RtcEngine rtcEngine; // 声网音视频配置
    private AgoraEventListener eventListener;  // 主要回调
    private AudioMixingListener mixingListener; // 混音状态回调
    private java.lang.String pushUrl;
    private boolean needsRejoin = false; // 网络断开后需要重新连接
    /**
     * Listeners waiting for the outcome of setAnchorRole. The next onClientRoleChanged, or a
     * negative code from setClientRole, notifies every queued listener and then clears the list,
     * so each listener gets at most one answer.
     */
    private final ArrayList<ClientRoleListener> pendingRoleCallbacks = new ArrayList<>();
    private LiveTranscoding transcoding; // 主播时候推流设置
    private final ArrayList<LiveTranscoding.TranscodingUser> transcodingUsers = new ArrayList<>(1);
    /**
     * Set to true by leaveChannel and release. Nothing in this class sets it back to false, so
     * isChannelLeft keeps returning true after a later join.
     */
    private boolean channelLeft = false; // 是否离开
    /**
     * The start value -1 is outside the 1..6 range that shouldReportNetworkQuality accepts, so the
     * first in-range quality always counts as a change.
     */
    private int lastNetworkQuality = -1;
    /**
     * Created lazily by initCamera and kept across release.
     */
    private CameraHelper cameraCapture;

    private AgoraServiceManager() {
    }

    /**
     * The first check skips locking once the instance exists. The second check inside the lock
     * stops two racing threads from both constructing an instance.
     */
    public static AgoraServiceManager getInstance() {
        if (instance == null) {
            synchronized (AgoraServiceManager.class) {
                if (instance == null) {
                    //防止在并发执行时其他线程获取到instance非空，但此时instance却未完全初始化/构造完
                    instance = new AgoraServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only one listener is held, and each call replaces the previous one. release nulls it, so it
     * must be set again after every release.
     */
    public void setEventListener(AgoraEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setMixingListener(AudioMixingListener listener) {
        mixingListener = listener;
    }

    // uid 为 0 表示本地用户
    private boolean shouldReportNetworkQuality(int txQuality, int uid) {
        // Reports only a change in the local sender quality. Example: with lastNetworkQuality 2, a
        // quality of 2 is dropped and 4 passes, provided the user owns the video room. 0 and
        // values of 7 or more never pass. Nothing here stores the new value, so the same quality
        // is reported again until setLastNetworkQuality records it.
        return txQuality != lastNetworkQuality
                && txQuality > 0
                && txQuality < 7
                && uid == 0
                && RoomLiveManager.getInstance().isVideoRoomOwner();
    }

    /**
     * The one handler given to RtcEngine.create. It reads eventListener and mixingListener when
     * each callback fires, so listeners set after init still get events, and a null listener means
     * the forward is dropped.
     */
    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

        // 远端用户退出回调
        @Override
        public void onUserOffline(final int uid, final int reason) {
            super.onUserOffline(uid, reason);
            // The EventBus post comes before the listener null check, so bus subscribers get
            // user-offline events even when no listener is set; onUserJoined follows the same
            // order.
            EventBus.getInstance().post(EventKeys.USER_OFFLINE, uid);
            Logger.logError(TAG, "onUserOffline: uid " + uid + " -- reason -- " + reason);
            if (eventListener != null) {
                eventListener.onUserOffline(uid, reason);
            }
        }

        // 本地用户离开频道回调
        @Override
        public void onLeaveChannel(RtcStats stats) {
            // Leaving is reported only to the listener; nothing is posted on EventBus.
            Logger.logError(TAG, "onLeaveChannel: uid ");
            if (eventListener != null) {
                eventListener.onLeaveChannel(stats);
            }
        }

        // 远端音频状态改变
        @Override
        public void onRemoteAudioStateChanged(final int uid, int state, final int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            Logger.logError(TAG, "onRemoteAudioStateChanged: uid ");
            if (eventListener != null) {
                // Only reason 5 reports muted. Every other reason, including intermediate ones,
                // reports unmuted.
                eventListener.onRemoteAudioMuted(uid, reason == 5); // 切换是否禁用远端音频
            }
        }

        /**
         * 用户加入频道回调
         */
        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            EventBus.getInstance().post(EventKeys.USER_JOINED, uid);
            Logger.logError(TAG, "onUserJoined: uid = " + uid + "  elapsed=" + elapsed);
            if (eventListener != null) {
                eventListener.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserEnableVideo(int uid, boolean enabled) {
            super.onUserEnableVideo(uid, enabled);
            Logger.logError(TAG, "onUserEnableVideo: uid = " + uid);
        }


        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            super.onAudioMixingStateChanged(state, errorCode);
            if (mixingListener != null) {
                mixingListener.onAudioMixingStateChanged(state, errorCode);
            }
        }

        /**
         * 调用{@link RtcEngine#joinChannel}成功回调。
         */
        @Override
        public void onJoinChannelSuccess(final String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            Logger.logError(TAG, "onJoinChannelSuccess: uid = " + uid + "  elapsed=" + elapsed);

            if (eventListener != null) {
                eventListener.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        /**
         * 重新加入频道成功回调
         */
        @Override
        public void onRejoinChannelSuccess(final String channel, final int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            Logger.logError(TAG, "onRejoinChannelSuccess: uid = " + uid + "  elapsed=" + elapsed);
            // While AppGlobalState.isReconnecting is set, the rejoin is not broadcast:
            // isAppInForeground is set to true and the method returns early.
            if (AppGlobalState.isReconnecting) {
                AppGlobalState.isAppInForeground = true;
                return;
            }
            final AgoraRejoinChannelEntity agoraRejoinChannelEntity = new AgoraRejoinChannelEntity(channel, uid, elapsed);
            // A successful rejoin goes only to EventBus subscribers, packed into one entity; the
            // AgoraEventListener is not told.
            EventBus.getInstance().post(EventKeys.REJOIN_CHANNEL_SUCCESS, agoraRejoinChannelEntity);
        }

        @Override
        public void onNetworkTypeChanged(int type) {
            super.onNetworkTypeChanged(type);
            Logger.logError(TAG, "NONet type =  " + type);
            Log.e("NONet", "NONet type = " + type);
            // A type above 0 counts as connected. NETWORK_RECONNECTED is posted only for the first
            // connected type after a disconnect: types 0, 0, 2, 2 post once, at the first 2.
            if (type > 0) {
                if (needsRejoin) {
                    Log.d(TAG,"网络重新连接需要，更新麦位列表状态");
                    EventBus.getInstance().post(EventKeys.NETWORK_RECONNECTED, true);
                }
                needsRejoin = false;
            } else {
                needsRejoin = true;
                Log.d(TAG,"网络已断开，需要重新连接");
            }
        }

        // 音频输出设备改变
        @Override
        public void onAudioRouteChanged(int routing) {
            super.onAudioRouteChanged(routing);
            Logger.logError(TAG, "onAudioRouteChanged: routing " + routing);
            if (eventListener != null) {
                eventListener.onEvent(AgoraEventListener.EVENT_AUDIO_ROUTE_CHANGED, routing);
            }
        }

        // Token过期时候的回调
        @Override
        public void onRequestToken() {
            super.onRequestToken();
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
            Logger.logError(TAG, "onClientRoleChanged " + "oldRole" + oldRole + "newRole==" + newRole);
            // A role change first answers the queued ClientRoleListeners and clears the queue. The
            // general listener's onRoleChanged runs only when the queue was empty, so each change
            // is reported to one side only.
            if (!pendingRoleCallbacks.isEmpty()) {
                for (ClientRoleListener callback : pendingRoleCallbacks) {
                    callback.onClientRoleChanged(oldRole, newRole);
                }
                pendingRoleCallbacks.clear();
            } else if (eventListener != null) {
                eventListener.onRoleChanged(oldRole, newRole);
            }
        }

        @Override
        public void onTranscodingUpdated() {
            super.onTranscodingUpdated();
            LogUtils.e(new Object[]{TAG, "onTranscodingUpdated"});
        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            super.onRtmpStreamingStateChanged(url, state, errCode);
            LogUtils.e(new Object[]{TAG, "onRtmpStreamingStateChanged===state===" + state});
        }


        // 说话音量回调
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            if (eventListener != null) {
                eventListener.onAudioVolumeIndication(speakers, totalVolume);
            }
        }

        @Override
        public void onActiveSpeaker(int uid) {
            super.onActiveSpeaker(uid);
            Logger.logError("onActiveSpeaker", "onActiveSpeaker: ====>" + uid);
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            // The raw engine error code goes through the same onError that also carries this
            // class's ERROR_ constants.
            if (eventListener != null) {
                eventListener.onError(err);
            }
            Logger.logError(TAG, "onError: =====>" + err);
        }

        @Override
        public void onChannelMediaRelayStateChanged(int state, int code) {
            super.onChannelMediaRelayStateChanged(state, code);
            // Only state 3 is forwarded. It is posted 300 ms later, with the code as the payload.
            if(state ==3){
                EventBus.getInstance().postDelay(EventKeys.CHANNEL_MEDIA_RELAY_FAILED,code,300L);
            }
            Logger.logError(TAG, "onChannelMediaRelayStateChanged state =" + state + "code = " + code);
        }

        @Override
        public void onChannelMediaRelayEvent(int code) {
            super.onChannelMediaRelayEvent(code);
            Logger.logError(TAG, "onChannelMediaRelayEvent code =" + code);
        }

        @Override
        public void onRtcStats(RtcStats stats) {
        }

        @Override
        public void onLastmileProbeResult(LastmileProbeResult result) {
            super.onLastmileProbeResult(result);
        }

        @Override
        public void onLastmileQuality(int quality) {
            super.onLastmileQuality(quality);
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            // When this passes, txQuality is posted as the payload.
            if (shouldReportNetworkQuality(txQuality, uid)) {
                EventBus.getInstance().post(EventKeys.NETWORK_QUALITY_CHANGED, txQuality);
            }
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            super.onUserMuteVideo(uid, muted);
            // Only the muted flag is posted; the uid is not included in the event.
            EventBus.getInstance().post(EventKeys.USER_MUTE_VIDEO, muted);
        }
    };

    public void init(Context context) {
        try {
            // The engine is built from the application context, and the app id is read from a
            // string resource. The shared eventHandler receives every callback.
            rtcEngine = RtcEngine.create(context.getApplicationContext(), context.getResources().getString(R.string.private_app_id), eventHandler);
            String logFilePath = FileUtils.getLogsPath(context);
            rtcEngine.setLogFile(logFilePath);
            Logger.logError(TAG, "Agora init success");
        } catch (Exception e) {
            e.printStackTrace();

            Logger.logError(TAG, "Agora init fail " + e.getMessage());
            // The listener gets ERROR_INIT only if it was set before init. The RuntimeException
            // then reaches the caller, with the original stack trace in its message.
            if (eventListener != null) {
                eventListener.onError(AgoraEventListener.ERROR_INIT);
            }

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    /**
     * Allows a user to join a channel.
     *
     * @param token     动态token
     * @param channelId 频道名称
     */
    public void joinChannel(String token, String channelId, int optionalUid) {
        // Ignored when init has not run or release has cleared the engine.
        if (rtcEngine == null) {
            return;
        }
        Logger.logError("joinChannel", "----optionalUid ---- " + optionalUid);
        // A negative return is a synchronous failure and is reported as ERROR_JOIN. A successful
        // join is reported later through onJoinChannelSuccess.
        if (rtcEngine.joinChannel(token, channelId, "agron", optionalUid) < 0) {
            if (eventListener != null) {
                eventListener.onError(AgoraEventListener.ERROR_JOIN);
            }
        }
    }

    /**
     * 切换频道
     *
     * @param channelName 频道名称
     */
    public void switchChannel(String token, String channelName) {
        if (rtcEngine == null) {
            return;
        }
        // A failure here is reported with the same ERROR_JOIN code as joinChannel.
        if (rtcEngine.switchChannel(token, channelName) < 0) {
            if (eventListener != null) {
                eventListener.onError(AgoraEventListener.ERROR_JOIN);
            }
        }
    }

    /**
     * 设置当前环境为直播频道环境。 直播频道环境中有主播和听众的角色之分;仅主播可以讲话,听众只可以听。
     */
    public void setChannelProfileLive() {
        // Needs init; rtcEngine is used here without a null check.
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING); // 直播
    }

    /**
     * 设置聊天角色
     *
     * @param isAnchor true 主播、false 听众
     */
    public void setAnchorRole(boolean isAnchor) {
        setAnchorRole(isAnchor, null);
    }

    /**
     * 设置聊天角色
     *
     * @param isAnchor true 主播、false 听众
     */
    public void setAnchorRole(boolean isAnchor, ClientRoleListener listener) {
        Logger.logVerbose(TAG, "设置聊天角色 : isAnchor ======" + isAnchor);
        // With no engine, the listener gets onCallError(-1) at once and is not queued; the role
        // setter then returns -1 and sends nothing more. Otherwise the listener is queued before
        // the setter runs, so either a synchronous failure or the later onClientRoleChanged
        // reaches it.
        if (listener != null) {
            if (rtcEngine == null) {
                listener.onCallError(-1);
            } else {
                pendingRoleCallbacks.add(listener);
            }
        }
        if (isAnchor) {
            setAnchorClientRole();
        } else {
            setAudienceClientRole();
        }
    }

    public void setAudioProfile() {
        rtcEngine.setAudioProfile(3, 3); // 音质
    }

    // 角色变成主播
    private int setAnchorClientRole() {
        if (rtcEngine == null) {
            return -1;
        }
        // A negative code is a synchronous rejection. Queued listeners receive the code itself,
        // while the general listener only learns that ROLE_ANCHOR failed. On success nothing is
        // sent here, and the result arrives through onClientRoleChanged.
        int code = rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER); // 角色状态，广播还是观众
        if (code < 0) {
            if (!pendingRoleCallbacks.isEmpty()) {
                for (ClientRoleListener callback : pendingRoleCallbacks) {
                    callback.onCallError(code);
                }
                pendingRoleCallbacks.clear();
            } else if (eventListener != null) {
                eventListener.onRoleSetFailed(ROLE_ANCHOR);
            }
        }
        return code;
    }

    // 角色变成听众
    private int setAudienceClientRole() {
        if (rtcEngine == null) {
            return -1;
        }
        // Failures are routed the same way as in setAnchorClientRole, except that the general
        // listener is told ROLE_AUDIENCE.
        int code = rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        if (code < 0) {
            if (!pendingRoleCallbacks.isEmpty()) {
                for (ClientRoleListener callback : pendingRoleCallbacks) {
                    callback.onCallError(code);
                }
                pendingRoleCallbacks.clear();
            } else if (eventListener != null) {
                eventListener.onRoleSetFailed(ROLE_AUDIENCE);
            }
        }
        return code;
    }

    /**
     * 离开频道
     */
    public void leaveChannel() {
        if (rtcEngine != null) {
            // The leaveChannel return code only goes to the log, and channelLeft is set whatever
            // that code is.
            Logger.logError("leaveChannel", "leaveChannel = " + rtcEngine.leaveChannel());
            channelLeft = true;
        }
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(java.lang.String pushStreamUrl) {
        pushUrl = pushStreamUrl;
        Logger.logError("startPush", pushStreamUrl);
    }

    public void removePushUrl() {
        // Removal is tried only when a URL is stored. pushUrl itself is kept, so getPushUrl still
        // returns it afterwards.
        if (!android.text.TextUtils.isEmpty(pushUrl)) {
            rtcEngine.removePublishStreamUrl(pushUrl);
        }
    }

    /**
     * 启动音量指标
     */
    public void enableAudioVolumeIndication() {
        // Results arrive through onAudioVolumeIndication, which the handler forwards to the
        // listener.
        rtcEngine.enableAudioVolumeIndication(600, 4, true);
    }

    public void enableAudio() {
        Logger.logError(TAG, "启动了音频");
        rtcEngine.enableAudio();
    }

    public void disableAudio() {
        rtcEngine.disableAudio();
    }

    /**
     * Each call appends a new entry, even for a uid already in the list. Each entry is a fully
     * opaque 16x16 box at the origin.
     */
    public void addTranscodingUser(int uid) {
        LiveTranscoding.TranscodingUser transcodingUser = new LiveTranscoding.TranscodingUser();
        transcodingUser.uid = uid;
        transcodingUser.alpha = 1.0F;
        transcodingUser.zOrder = 0;
        transcodingUser.audioChannel = 0; // 音轨
        transcodingUser.x = 0;
        transcodingUser.y = 0;
        transcodingUser.width = 16;
        transcodingUser.height = 16;
        transcodingUsers.add(transcodingUser);
    }

    /**
     * Returns the live list rather than a copy, so callers see later additions and their own
     * changes affect it.
     */
    public ArrayList<LiveTranscoding.TranscodingUser> getTranscodingUsers() {
        return transcodingUsers;
    }

    /**
     * 通过调节录音信号音量实现本地静音。
     *
     * @param shouldMute 设置是否只制定本地用户的声音：true：关闭本地用户声音。false：取消关闭（麦克风音量恢复）
     */
    public void setMuteLocalAudio(final boolean shouldMute, final MuteCallback callback) {
        Logger.logError(TAG, "setMuteLocalAudio = " + shouldMute);
        if (rtcEngine == null) {
            // Neither callback fires on this path, so a caller waiting on callback gets no answer.
            ToastUtils.showLong("连麦服务状态异常，请重新进房！");
            return;
        }
        int code;
        if (shouldMute) {
            // Muting sets the recording signal volume to 0 instead of stopping capture, so
            // unmuting only has to raise the volume again.
            code = rtcEngine.adjustRecordingSignalVolume(0);
        } else {
            code = rtcEngine.adjustRecordingSignalVolume(150);
        }
        // A negative code goes to both the listener, as ERROR_MUTE, and the callback, as the raw
        // code.
        if (code < 0) {
            if (eventListener != null) {
                eventListener.onError(AgoraEventListener.ERROR_MUTE);
            }
            if (callback != null) {
                callback.onMuteError(code);
            }
        } else {
            if (eventListener != null) {
                // On success the local user's own uid is reported through onRemoteAudioMuted, cast
                // from long to int so only the low 32 bits are kept.
                eventListener.onRemoteAudioMuted((int) AppGlobalState.getAccountUid(), shouldMute);
            }
            if (callback != null) {
                callback.onMuteResult(shouldMute);
            }
        }
    }

    /*
     * Enables or disables the speakerphone.
     */
    public void setSpeakerphoneEnabled(boolean shouldSpeaker) {
        rtcEngine.setEnableSpeakerphone(shouldSpeaker);
    }

    /**
     * 是否已调用leaveChannel离开频道
     */
    public boolean isChannelLeft() {
        return channelLeft;
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void release() {
        // Leaves the channel and destroys the engine. mixingListener and queued role listeners
        // remain. Checked methods become no-ops until init runs again.
        if (rtcEngine != null) {
            // Leaving first also sets channelLeft before the engine is destroyed.
            leaveChannel();
            RtcEngine.destroy();
            rtcEngine = null;
        }
        if (eventListener != null) {
            eventListener = null;
        }
    }

    // 创建远端视图
    protected SurfaceView createRemoteView(int uid) {
        return null;
    }

    public void initCamera(Context context) {
        // The helper is created once, and later calls keep the first one even when a different
        // context is passed. The preprocessor gets the application context, while CameraHelper
        // gets the context as passed.
        if (cameraCapture == null) {
            PreprocessorByteDance preprocessor = new PreprocessorByteDance(context.getApplicationContext());
            cameraCapture = new CameraHelper(context, preprocessor);
        }
    }

    /**
     * 视频采集器
     */
    public CameraHelper getCameraCapture() {
        return cameraCapture;
    }

    /**
     * 启用视频模块
     */
    public void enableVideo() {
        // Needs init; the return code of enableVideo only goes to the log.
        Logger.logError(TAG, "开启video模式" + rtcEngine.enableVideo());
    }

    /**
     * 禁用视频模块。
     */
    public void disableVideo() {
        rtcEngine.disableVideo();
    }

    // video Config
    public void configureHighVideoEncoder() {
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        // set min bitrate
        configuration.minBitrate = 800;
        // The return code of setVideoEncoderConfiguration is only logged, not checked.
        Logger.logVerbose("--configuration--1", "" + rtcEngine.setVideoEncoderConfiguration(configuration));
    }

    // video Config
    public void configureLowVideoEncoder() {
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_840x480,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24, 0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        // set min bitrate
        configuration.minBitrate = 800;
        // Differs from the high configuration only in resolution, and its return code is ignored.
        rtcEngine.setVideoEncoderConfiguration(configuration);
    }

    /**
     * 打开视频 // 启动本地视频采集
     */
    public void startLiveBroadcast(int role, String token, String channel, String path, int uid) {
        // The profile, custom video source, role, video module and encoder are all set before
        // joining, so the stream starts with these settings. role goes straight to setClientRole,
        // so it takes the engine's client-role value. Unlike setAnchorRole, failures from
        // setClientRole or joinChannel are not routed to any listener or queued callback.
        setChannelProfileLive();
        rtcEngine.setVideoSource(new CustomVideoSource());
        rtcEngine.setClientRole(role);
        enableVideo();
        configureHighVideoEncoder();
        rtcEngine.joinChannel(token, channel, "", uid);
    }

    public int getLastNetworkQuality() {
        return lastNetworkQuality;
    }

    /**
     * This setter is the only way lastNetworkQuality changes.
     */
    public void setLastNetworkQuality(int lastNetworkQuality) {
        this.lastNetworkQuality = lastNetworkQuality;
    }
}
