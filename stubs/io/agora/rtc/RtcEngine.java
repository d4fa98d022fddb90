// Stand-in for Agora RTC 3.x (io.agora.rtc): an in-process engine with no media; engines of one process that join the same channel see each other, and callbacks come on the main thread as a device would send them.
package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.ChannelMediaInfo;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * There is no microphone here: the local voice level (0-255) comes from the system property
 * "stub.agora.micVolume" (default 0, silence). Audio mixing plays no sound; a track ends after the
 * duration that its file's metadata gives, and never when that is unknown.
 */
public class RtcEngine {
    static final int ERR_INVALID_ARGUMENT = -2;
    static final int ERR_NOT_READY = -3;
    static final int ERR_REFUSED = -5;

    static final int MIXING_PLAYING = 710;
    static final int MIXING_PAUSED = 711;
    static final int MIXING_STOPPED = 713;
    static final int MIXING_FAILED = 714;
    static final int MIXING_REASON_CAN_NOT_OPEN = 701;
    static final int MIXING_REASON_STARTED_BY_USER = 720;
    static final int MIXING_REASON_ALL_LOOPS_COMPLETED = 723;
    static final int MIXING_REASON_STOPPED_BY_USER = 724;
    static final int MIXING_REASON_PAUSED_BY_USER = 725;
    static final int MIXING_REASON_RESUMED_BY_USER = 726;

    static final int RELAY_IDLE = 0;
    static final int RELAY_CONNECTING = 1;
    static final int RELAY_RUNNING = 2;
    static final int RELAY_FAILURE = 3;
    static final int RELAY_ERROR_NOT_HOST = 1;

    static final int OFFLINE_QUIT = 0;
    static final int OFFLINE_BECOME_AUDIENCE = 2;
    static final int ROUTE_EARPIECE = 1;
    static final int ROUTE_SPEAKERPHONE = 3;

    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final AtomicInteger NEXT_UID = new AtomicInteger(100000);
    private static RtcEngine current;

    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());

    private int profile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private String channel;
    private int uid;
    private long joinedAt;
    private boolean audioEnabled = true;
    private boolean videoEnabled;
    private boolean previewing;
    private int recordingVolume = 100;
    private final Set<Integer> mutedRemotes = new HashSet<>();
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private VideoCanvas localCanvas;
    private IVideoSource videoSource;
    private VideoEncoderConfiguration encoderConfiguration;
    private String logFile;

    private int volumeInterval;
    private boolean reportVad;
    private final Runnable volumeTick = new Runnable() {
        @Override
        public void run() {
            reportVolumes();
        }
    };

    private int mixingState = MIXING_STOPPED;
    private int mixingVolume = 100;
    private boolean mixingLoopback;
    private int mixingCyclesLeft;
    private long mixingDuration;
    private long mixingEndsAt;
    private long mixingRemaining;
    private final Runnable mixingLoopEnd = new Runnable() {
        @Override
        public void run() {
            onMixingLoopEnd();
        }
    };

    private ChannelMediaRelayConfiguration relay;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new Exception("RtcEngine needs a context and an app id");
        }
        current = new RtcEngine(handler);
        return current;
    }

    public static void destroy() {
        if (current != null) {
            current.leaveChannel();
            current.stopAudioMixing();
            current.main.removeCallbacksAndMessages(null);
            current = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * Only stored: this stub writes nothing, while Agora writes its SDK log to this path.
     */
    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    public int setChannelProfile(int profile) {
        if (channel != null) {
            return ERR_REFUSED;
        }
        this.profile = profile;
        return 0;
    }

    /**
     * Profile and scenario are ignored here, while Agora sets its audio encoding and scenario from
     * them.
     */
    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    private boolean isHost() {
        return profile == Constants.CHANNEL_PROFILE_COMMUNICATION || role == Constants.CLIENT_ROLE_BROADCASTER;
    }

    /**
     * Callbacks are queued on the main looper here, while Agora's SDK calls the handler on a
     * thread of its own.
     */
    private void post(Runnable r) {
        if (handler != null) {
            main.post(r);
        }
    }

    private List<RtcEngine> others() {
        synchronized (CHANNELS) {
            List<RtcEngine> list = new ArrayList<>(channelMembers(channel));
            list.remove(this);
            return list;
        }
    }

    private static List<RtcEngine> channelMembers(String name) {
        List<RtcEngine> list = CHANNELS.get(name);
        return list == null ? new ArrayList<RtcEngine>() : list;
    }

    /**
     * The token is never checked and optionalInfo is ignored, while Agora verifies the token when
     * joining.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) {
            return ERR_INVALID_ARGUMENT;
        }
        // A second join is refused with -5 here, while Agora rejects it with
        // ERR_JOIN_CHANNEL_REJECTED (-17).
        if (channel != null) {
            return ERR_REFUSED;
        }
        final long start = SystemClock.elapsedRealtime();
        channel = channelName;
        // A uid of 0 takes the next number of a counter that starts at 100001, while Agora's
        // server assigns a uid.
        uid = optionalUid != 0 ? optionalUid : NEXT_UID.incrementAndGet();
        joinedAt = start;
        final List<RtcEngine> present;
        synchronized (CHANNELS) {
            present = new ArrayList<>(channelMembers(channelName));
            List<RtcEngine> members = channelMembers(channelName);
            members.add(this);
            CHANNELS.put(channelName, members);
        }
        final String joined = channelName;
        final int myUid = uid;
        post(() -> handler.onJoinChannelSuccess(joined, myUid, (int) (SystemClock.elapsedRealtime() - start)));
        for (final RtcEngine other : present) {
            if (other.isHost()) {
                final int otherUid = other.uid;
                post(() -> handler.onUserJoined(otherUid, 0));
            }
            if (isHost()) {
                other.post(() -> other.handler.onUserJoined(myUid, 0));
            }
        }
        // Only volume reports are scheduled, while Agora also sends onRtcStats and
        // onNetworkQuality about every two seconds in a channel.
        scheduleVolumeTick();
        return 0;
    }

    public int switchChannel(String token, String channelName) {
        if (channel == null || (profile == Constants.CHANNEL_PROFILE_LIVE_BROADCASTING && isHost())) {
            return ERR_REFUSED;
        }
        int keepUid = uid;
        leaveChannel();
        return joinChannel(token, channelName, "", keepUid);
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        stopChannelMediaRelay();
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        List<RtcEngine> others = others();
        stats.users = others.size() + 1;
        synchronized (CHANNELS) {
            channelMembers(channel).remove(this);
        }
        if (isHost()) {
            final int myUid = uid;
            for (final RtcEngine other : others) {
                other.post(() -> other.handler.onUserOffline(myUid, OFFLINE_QUIT));
            }
        }
        channel = null;
        mutedRemotes.clear();
        main.removeCallbacks(volumeTick);
        post(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    public int setClientRole(int newRole) {
        if (newRole != Constants.CLIENT_ROLE_BROADCASTER && newRole != Constants.CLIENT_ROLE_AUDIENCE) {
            return ERR_INVALID_ARGUMENT;
        }
        final int oldRole = role;
        role = newRole;
        if (channel == null || oldRole == newRole || profile != Constants.CHANNEL_PROFILE_LIVE_BROADCASTING) {
            return 0;
        }
        post(() -> handler.onClientRoleChanged(oldRole, newRole));
        final int myUid = uid;
        for (final RtcEngine other : others()) {
            if (newRole == Constants.CLIENT_ROLE_BROADCASTER) {
                other.post(() -> other.handler.onUserJoined(myUid, 0));
            } else {
                other.post(() -> other.handler.onUserOffline(myUid, OFFLINE_BECOME_AUDIENCE));
            }
        }
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int disableAudio() {
        audioEnabled = false;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return ERR_INVALID_ARGUMENT;
        }
        recordingVolume = volume;
        return 0;
    }

    public int muteRemoteAudioStream(int remoteUid, boolean muted) {
        if (muted) {
            mutedRemotes.add(remoteUid);
        } else {
            mutedRemotes.remove(remoteUid);
        }
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        if (channel != null) {
            post(() -> handler.onAudioRouteChanged(enabled ? ROUTE_SPEAKERPHONE : ROUTE_EARPIECE));
        }
        return 0;
    }

    /**
     * smooth is ignored here, while Agora uses it to smooth the reported levels.
     */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        this.volumeInterval = interval;
        this.reportVad = reportVad;
        main.removeCallbacks(volumeTick);
        scheduleVolumeTick();
        return 0;
    }

    private void scheduleVolumeTick() {
        if (channel != null && volumeInterval > 0) {
            main.postDelayed(volumeTick, volumeInterval);
        }
    }

    /** This engine's outgoing level: the microphone setting scaled by the recording volume, plus the mix. */
    private int outgoingVolume(boolean heardRemotely) {
        int mic = Integer.getInteger("stub.agora.micVolume", 0) * recordingVolume / 100;
        int mix = mixingState == MIXING_PLAYING && !(heardRemotely && mixingLoopback) ? mixingVolume * 255 / 100 : 0;
        return Math.min(255, mic + mix);
    }

    private void reportVolumes() {
        if (channel == null) {
            return;
        }
        List<IRtcEngineEventHandler.AudioVolumeInfo> speakers = new ArrayList<>();
        int total = 0;
        if (isHost() && audioEnabled) {
            IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
            local.volume = outgoingVolume(false);
            local.vad = reportVad && Integer.getInteger("stub.agora.micVolume", 0) * recordingVolume > 0 ? 1 : 0;
            speakers.add(local);
            total = local.volume;
        }
        for (RtcEngine other : others()) {
            if (other.isHost() && other.audioEnabled && !mutedRemotes.contains(other.uid)) {
                IRtcEngineEventHandler.AudioVolumeInfo remote = new IRtcEngineEventHandler.AudioVolumeInfo();
                remote.uid = other.uid;
                remote.volume = other.outgoingVolume(true);
                speakers.add(remote);
                total = Math.max(total, remote.volume);
            }
        }
        // Local and remote speakers come in one callback here, with the loudest level as the
        // total. Agora 3.x sends one callback for the local user and another for up to three of
        // the loudest remote users, and that second one carries the mixed total.
        if (handler != null) {
            handler.onAudioVolumeIndication(speakers.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]), total);
        }
        scheduleVolumeTick();
    }

    /**
     * replace is ignored: the microphone level stays in outgoingVolume, while Agora sends only the
     * file's audio when it is true.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (TextUtils.isEmpty(filePath) || cycle == 0 || cycle < -1) {
            return ERR_INVALID_ARGUMENT;
        }
        if (mixingState != MIXING_STOPPED) {
            stopAudioMixing();
        }
        boolean remote = filePath.startsWith("http://") || filePath.startsWith("https://");
        if (!remote && !new File(filePath).canRead()) {
            post(() -> handler.onAudioMixingStateChanged(MIXING_FAILED, MIXING_REASON_CAN_NOT_OPEN));
            return 0;
        }
        mixingLoopback = loopback;
        mixingCyclesLeft = cycle;
        mixingDuration = remote ? 0 : trackDuration(filePath);
        mixingState = MIXING_PLAYING;
        scheduleMixingEnd(mixingDuration);
        post(() -> handler.onAudioMixingStateChanged(MIXING_PLAYING, MIXING_REASON_STARTED_BY_USER));
        return 0;
    }

    private static long trackDuration(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void scheduleMixingEnd(long delay) {
        if (mixingDuration > 0) {
            mixingEndsAt = SystemClock.uptimeMillis() + delay;
            main.postDelayed(mixingLoopEnd, delay);
        }
    }

    private void onMixingLoopEnd() {
        if (mixingState != MIXING_PLAYING) {
            return;
        }
        if (mixingCyclesLeft == -1 || --mixingCyclesLeft > 0) {
            scheduleMixingEnd(mixingDuration);
            return;
        }
        mixingState = MIXING_STOPPED;
        post(() -> handler.onAudioMixingStateChanged(MIXING_STOPPED, MIXING_REASON_ALL_LOOPS_COMPLETED));
    }

    public int stopAudioMixing() {
        if (mixingState != MIXING_STOPPED) {
            mixingState = MIXING_STOPPED;
            main.removeCallbacks(mixingLoopEnd);
            post(() -> handler.onAudioMixingStateChanged(MIXING_STOPPED, MIXING_REASON_STOPPED_BY_USER));
        }
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingState != MIXING_PLAYING) {
            return ERR_NOT_READY;
        }
        mixingState = MIXING_PAUSED;
        main.removeCallbacks(mixingLoopEnd);
        mixingRemaining = Math.max(0, mixingEndsAt - SystemClock.uptimeMillis());
        post(() -> handler.onAudioMixingStateChanged(MIXING_PAUSED, MIXING_REASON_PAUSED_BY_USER));
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingState != MIXING_PAUSED) {
            return ERR_NOT_READY;
        }
        mixingState = MIXING_PLAYING;
        scheduleMixingEnd(mixingRemaining);
        post(() -> handler.onAudioMixingStateChanged(MIXING_PLAYING, MIXING_REASON_RESUMED_BY_USER));
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return ERR_INVALID_ARGUMENT;
        }
        mixingVolume = volume;
        return 0;
    }

    public int startChannelMediaRelay(ChannelMediaRelayConfiguration config) {
        if (config == null || config.getSrcChannelMediaInfo() == null || config.getDestChannelMediaInfos().isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel == null || !isHost()) {
            post(() -> handler.onChannelMediaRelayStateChanged(RELAY_FAILURE, RELAY_ERROR_NOT_HOST));
            return 0;
        }
        stopChannelMediaRelay();
        relay = config;
        post(() -> handler.onChannelMediaRelayStateChanged(RELAY_CONNECTING, 0));
        post(() -> handler.onChannelMediaRelayStateChanged(RELAY_RUNNING, 0));
        relayPresence(true);
        return 0;
    }

    public int stopChannelMediaRelay() {
        if (relay != null) {
            relayPresence(false);
            relay = null;
            post(() -> handler.onChannelMediaRelayStateChanged(RELAY_IDLE, 0));
        }
        return 0;
    }

    /** The relayed stream shows in each destination channel as its destination uid. */
    private void relayPresence(boolean present) {
        for (ChannelMediaInfo dest : relay.getDestChannelMediaInfos().values()) {
            final int relayedUid = dest.uid;
            List<RtcEngine> members;
            synchronized (CHANNELS) {
                members = new ArrayList<>(channelMembers(dest.channelName));
            }
            for (final RtcEngine member : members) {
                if (present) {
                    member.post(() -> member.handler.onUserJoined(relayedUid, 0));
                } else {
                    member.post(() -> member.handler.onUserOffline(relayedUid, OFFLINE_QUIT));
                }
            }
        }
    }

    /**
     * This call and the other video calls only store their arguments; no video is encoded,
     * captured or drawn into any canvas.
     */
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public boolean setVideoSource(IVideoSource source) {
        videoSource = source;
        return true;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) {
            return ERR_INVALID_ARGUMENT;
        }
        if (canvas.view == null) {
            remoteCanvases.remove(canvas.uid);
        } else {
            remoteCanvases.put(canvas.uid, canvas);
        }
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    /**
     * This returns 0 without any onRtmpStreamingStateChanged callback, which Agora fires when a
     * stream URL is removed.
     */
    public int removePublishStreamUrl(String url) {
        return TextUtils.isEmpty(url) ? ERR_INVALID_ARGUMENT : 0;
    }
}
