/*
 * A single seat tile in a multi-seat voice room. Its layout is inflated once in the constructor.
 * setMicInfo then stores the seat entity as a view tag and draws either an empty seat or an
 * occupied one: name, avatar or stealth image, avatar frame, income and love-seat number. Later
 * calls such as fillHatView, updateSpeakState, setMuteIcon and playEmoj each update one part of
 * the tile without redrawing the whole seat. The speaking field and the wave view's tag keep the
 * ripple in step with the entity, so a wave that ends on its own also clears the entity's speak
 * flag. Clicks read the stored entity back and route it, by the room's current state, to event-bus
 * posts or RoomUtils calls.
 */
package com.ixsatra.iuzb.room.ui.roomcontent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixsatra.iuzb.arch.mvvm.event.AppEventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.ImageUtils;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.common.widget.SpeechInputWaveView;
import com.ixsatra.room.pb.EmojInfo;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.game.RoomModHelper;
import com.ixsatra.iuzb.room.ui.headview.LiveRoomRunwayHelper;
import com.ixsatra.iuzb.room.ui.heart.HeartHatUtils;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.iuzb.room.widget.svga.EmojSvgaView;
import com.ixsatra.iuzb.room.widget.svga.SvgaPlayCallback;

/**
 * A uid of -1 marks an empty seat throughout this class, and micId 0 (DEFAULT_VALUE) is the host
 * seat, as isAnchorMic checks.
 */
public class MoreVoiceMicItemView extends ConstraintLayout implements View.OnClickListener {

    private static final String TAG = "MoreVoiceMicItemView";

    private static final int DEFAULT_VALUE = 0;
    public ImageView headView;
    private SpeechInputWaveView waveView;
    private TextView micStatusText;
    private TextView resultNumText;
    private SVGAImageView hatSvga;
    private TextView womanLevelText;
    private TextView manLevelText;
    private TextView niceNameText;
    private EmojSvgaView emojSvgaView;
    private SVGAImageView avatarFrameSvga;
    private TextView moneyNumText;
    /**
     * Set true at the start of init; while it is false, setMicInfo returns without drawing
     * anything.
     */
    private boolean initialized = false;
    /**
     * The last speaking state applied to the wave; updateSpeakState compares the entity against it
     * to skip redundant UI-thread posts.
     */
    private boolean speaking;
    /**
     * File name of the hat animation now loaded, so setHeartHatSvga reloads only when the name
     * changes; it is set to empty whenever the hat is removed.
     */
    private String hatGradeKey;

    public MoreVoiceMicItemView(Context context) {
        this(context, null);
    }

    public MoreVoiceMicItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MoreVoiceMicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Runs once per instance from the three-argument constructor, which the other two constructors
     * delegate to.
     */
    private void init() {
        initialized = true;
        Logger.logError("getMicList", "-----init----4");
        initViews();
        onInitFinished();
    }


    private void initViews() {
        // Inflates into this view itself, so the ids below are looked up among this tile's own
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.more_voice_mic_view, this);

        waveView = findViewById(R.id.wv_speak_ripple);
        micStatusText = findViewById(R.id.tv_mic_num_or_status);
        headView = findViewById(R.id.iv_mic_head);
        resultNumText = findViewById(R.id.tv_result_num);
        hatSvga = findViewById(R.id.svga_hat);
        womanLevelText = findViewById(R.id.tv_woman_level);
        manLevelText = findViewById(R.id.tv_man_level);
        niceNameText = findViewById(R.id.tv_nice_name);
        emojSvgaView = findViewById(R.id.esv_emoj_svga);
        avatarFrameSvga = findViewById(R.id.sv_avatar_frame);
        moneyNumText = findViewById(R.id.tv_money_num);

        // The whole tile is the click target; onClick later reads the seat entity back from this
        // view's tg_micinfo tag.
        setOnClickListener(this);

        // Starts with no mute icon; setNameView and setMuteIcon add it later.
        niceNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // When a wave cycle ends on its own, onWaveEnd receives the wave view, whose plain tag
        // holds the seat entity set in setMicInfo.
        waveView.setWaveOneTimeEndCallBack(view -> onWaveEnd((View) view));
    }

    /**
     * With no tag yet (setMicInfo never called) nothing happens; otherwise the entity's speak
     * flag, the wave and the speaking field are reset together, so a later updateSpeakState with
     * speak true restarts the wave.
     */
    private void onWaveEnd(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            MicInfoEntity micInfoEntity = (MicInfoEntity) tag;
            micInfoEntity.setSpeak(false);
            stopWave(waveView);
            speaking = false;
        }
    }

    /**
     * Null input and calls before init leave the tile unchanged.
     */
    public void setMicInfo(MicInfoEntity micInfo) {
        if (micInfo == null) {
            return;
        }
        if (!initialized) {
            return;
        }
        // Two tags point to the same entity object: the keyed tag on this view feeds onClick, and
        // the plain tag on waveView feeds onWaveEnd.
        setTag(R.id.tg_micinfo, micInfo);
        waveView.setTag(micInfo);
        // Only uid -1 draws an empty seat; every other uid, including 0, is drawn as occupied.
        if (micInfo.getUid() == -1) {
            setEmptyMic(micInfo);
        } else {
            fillMicInfo(micInfo);
        }
    }

    /**
     * 设置空麦位
     */
    private void setEmptyMic(MicInfoEntity micInfo) {
        setMicNumView(true, micInfo);
        setNameView(true, micInfo);
        //设置头像为null
        headView.setImageBitmap(null);
        moneyNumText.setVisibility(GONE);
        //设置波浪ui隐藏
        waveView.setVisibility(INVISIBLE);
        womanLevelText.setVisibility(GONE);
        manLevelText.setVisibility(GONE);
        // Clears the hat animation and drawable so the previous occupant's hat does not stay on
        // the empty seat.
        hatSvga.clearAnimation();
        hatSvga.setImageDrawable(null);
        hatSvga.setVisibility(GONE);
        resultNumText.setVisibility(GONE);
        emojSvgaView.setVisibility(GONE);
        avatarFrameSvga.setVisibility(GONE);
        micStatusText.setVisibility(VISIBLE);
    }

    /**
     * 填充麦位信息
     *
     * @param micInfo 麦位实体
     */
    private void fillMicInfo(MicInfoEntity micInfo) {
        // The frame starts GONE. It is shown only for a non-stealth user with a positive
        // avatar_frame id. Stealth seats use INVISIBLE instead, which keeps its layout space.
        avatarFrameSvga.setVisibility(GONE);
        moneyNumText.setVisibility(VISIBLE);
        setMicNumView(false, micInfo);
        setNameView(false, micInfo);

        //设置收益
        setMoneyNum(micInfo.getIncome(), false);

        //神秘人
        if (RoomUtils.isStealth(micInfo.getStealth())) {
            avatarFrameSvga.setVisibility(INVISIBLE);
            headView.setImageResource(R.mipmap.icon_head_image_shenmiren);
        } else {
            // The avatar loads rounded at size 150; the frame art below is sized to 50dp using the
            // entity's frame_ratio.
            ImageLoader.getInstance().loadRoundedSized(getContext(), micInfo.getHeadimage(), headView, 150);
            if (micInfo.getAvatar_frame() > 0) {
                avatarFrameSvga.setVisibility(VISIBLE);
                ImageUtils.loadMediaSized(getContext(), RoomLevelUtils.getFrameArtUrl(micInfo.getAvatar_frame()), avatarFrameSvga, SizeUtils.dp2px(50.0f), micInfo.getFrame_ratio());
            }
        }
        // Shows the wave only when the entity is speaking and the seat is not muted; this sets
        // visibility only and does not start the animation, which updateSpeakState does.
        if (micInfo.isSpeak() && !RoomUtils.isMicMuted(micInfo)) {
            waveView.setVisibility(VISIBLE);
        } else {
            waveView.setVisibility(INVISIBLE);
        }
        // Passes setBroken as false, so a seat with no love-seat id hides the number label rather
        // than showing the broken heart.
        setLoveMicView(micInfo, false);
    }

    /**
     * 设置CP麦位的号码
     */
    public void setLoveMicView(MicInfoEntity micInfo, boolean setBroken) {
        // A positive loveMicId shows that number on a heart background chosen by this seat's
        // micId. With no love id, the broken-heart icon appears only when setBroken is true and
        // the uid is positive. For example, uid 1001 with loveMicId 0 and setBroken true shows the
        // broken heart.
        if (micInfo.getLoveMicId() > 0) {
            resultNumText.setVisibility(VISIBLE);
            resultNumText.setBackgroundResource(HeartHatUtils.getSelectHeartIcon(micInfo.getMicId()));
            resultNumText.setText(String.format("%d", micInfo.getLoveMicId()));
        } else {
            if (setBroken && micInfo.getUid() > 0) {
                resultNumText.setVisibility(VISIBLE);
                resultNumText.setBackgroundResource(R.mipmap.icon_select_heart_broken);
            } else {
                resultNumText.setVisibility(GONE);
            }
        }
    }


    /**
     * 设置爱心帽子
     */
    public void fillHatView(MicInfoEntity micInfo, int modId) {
        Logger.logError("TAG", "####-fillHatView----");
        // A modId below 1 hides the hat and both level labels and returns, leaving income and the
        // frame as they were.
        if (modId < 1) {
            manLevelText.setVisibility(GONE);
            womanLevelText.setVisibility(GONE);
            hatSvga.setVisibility(GONE);
            return;
        }
        // Seats matching isRoleZero hide income and force the avatar frame visible, skipping all
        // hat logic.
        if (RoomUtils.isRoleZero(micInfo.getMicId())) {
            manLevelText.setVisibility(GONE);
            womanLevelText.setVisibility(GONE);
            hatSvga.setVisibility(GONE);
            moneyNumText.setVisibility(GONE);
            avatarFrameSvga.setVisibility(VISIBLE);
            return;
        }
        // Every other seat hides the avatar frame (INVISIBLE) before its hat is handled.
        setSvgaAvatarStatus(false);
        // An empty seat resets hatGradeKey so the next occupant's hat is always loaded fresh.
        if (micInfo.getUid() == -1) {
            //空麦位
            hatGradeKey = "";
            manLevelText.setVisibility(GONE);
            womanLevelText.setVisibility(GONE);
            hatSvga.setVisibility(GONE);
            return;
        }
        moneyNumText.setVisibility(VISIBLE);
        // Heart mode picks the hat by grade and seat and labels it with the level; PK mode picks
        // the team hat and labels it only for an MVP; any other mode hides the hat.
        if (RoomModHelper.isHeartModId(modId)) {
            setHeartHatSvga(micInfo, HeartHatUtils.getHatSvgaName(micInfo.getHatGrade(), micInfo.getMicId()));
            setHeartHatLevelView(micInfo);
        } else if (RoomModHelper.isPkModId(modId)) {
            setHeartHatSvga(micInfo, HeartHatUtils.getTeamPkHatSvga(micInfo));
            setPkHatLevelView(micInfo);
        } else {
            manLevelText.setVisibility(GONE);
            womanLevelText.setVisibility(GONE);
            hatSvga.setVisibility(GONE);
        }
    }


    /**
     * 添加昵称
     */
    public void setNameView(boolean isEmpty, MicInfoEntity micInfo) {
        // Starts from the default seat label in white with no icon. An occupied seat replaces the
        // text, may recolour it by noble level, and adds the mute icon when the seat is muted.
        Drawable leftDrawable = null;
        String text = getResources().getString(R.string.room_live_mic_position_default);
        // The gradient and colour are reset first because the same TextView is reused on every
        // seat update.
        RoomLevelUtils.clearGradient(niceNameText);
        niceNameText.setTextColor(Color.WHITE);

        if (!isEmpty) {
            //用户信息
            if (RoomUtils.isStealth(micInfo.getStealth())) {
                text = "神秘人";
            } else {
                text = micInfo.getNickname();
                int nobleLevel = micInfo.getNoble_level();
                // Levels 6 and 7 get a solid colour and levels 8 and above a gradient; below 6 the
                // name stays white. For example, level 9 calls applyGradient.
                if (nobleLevel >= 6) {
                    if (nobleLevel == 6 || nobleLevel == 7) {
                        //直接设置颜色
                        niceNameText.setTextColor(niceNameText.getResources().getColor(RoomLevelUtils.getNobleNameColor(nobleLevel)));
                    } else {
                        //设置渐变
                        RoomLevelUtils.applyGradient(niceNameText);
                    }
                }
            }

            if (RoomUtils.isMicMuted(micInfo)) {
                leftDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_live_room_mic_mute_true2);
            }
        }
        niceNameText.setText(text);
        niceNameText.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
    }

    /**
     * 设置麦位号
     */
    private void setMicNumView(boolean isEmpty, MicInfoEntity micInfo) {
        // On an occupied seat the status label is hidden entirely.
        if (!isEmpty) {
            micStatusText.setVisibility(GONE);
            return;
        }

        micStatusText.setVisibility(VISIBLE);
        Drawable leftDrawable = null;
        String text = "";
        // An empty host seat shows a host icon with no text, and a locked seat shows a lock icon.
        // Any other empty seat shows its micId as text, so micId 3 shows "3".
        if (isAnchorMic(micInfo.getMicId())) {
            //主持麦位
            leftDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_more_voice_anchor_mic_tips_head);
        } else {
            if (RoomUtils.isMicLocked(micInfo)) {
                leftDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_lock_mic_position);
            } else {
                //普通麦位
                text = micInfo.getMicId() + "";
            }
        }
        micStatusText.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        micStatusText.setText(text);
    }


    /**
     * 添加爱心帽子svga
     *
     * @param micInfo  mic实体
     * @param fileName 文件名
     */
    private void setHeartHatSvga(MicInfoEntity micInfo, String fileName) {
        Logger.logError("setHeartHatSvga", "hat info grade = " + micInfo.getHatGrade() + "  level = " + micInfo.getHatLevel());
        // Hides the hat and resets hatGradeKey, so a hat worn later reloads.
        if (micInfo.getHatGrade() == 0) {
            //未佩戴帽子
            hatGradeKey = "";
            hatSvga.setVisibility(GONE);
            hatSvga.clearAnimation();
            return;
        }
        hatSvga.setVisibility(VISIBLE);
        // Reloads only when the file name differs from the last one loaded, so repeated
        // fillHatView calls with the same hat do not restart its animation.
        if (!TextUtils.equals(hatGradeKey, fileName)) {
            hatGradeKey = fileName;
            hatSvga.clearAnimation();
            ImageUtils.loadMediaSized(getContext(), fileName, hatSvga, SizeUtils.dp2px(50.0f), 1.4f);
        }
    }


    /**
     * 设置PK模式帽子上的等级
     */
    private void setPkHatLevelView(MicInfoEntity micInfo) {
        // PK mode uses only womanLevelText. Non-MVP seats hide it, and an empty label leaves its
        // visibility as it was.
        if (!micInfo.isMvpHat()) {
            womanLevelText.setVisibility(GONE);
            return;
        }
        String content = HeartHatUtils.formatHatLabel(micInfo);
        if (!TextUtils.isEmpty(content)) {
            womanLevelText.setVisibility(VISIBLE);

            int groundRes = HeartHatUtils.getHatBackground(micInfo);
            // A background lookup that returns -1 keeps the label's current background.
            if (groundRes != -1) {
                womanLevelText.setBackgroundResource(groundRes);
            }
            womanLevelText.setText(content);
        }
    }

    /**
     * 设置爱心帽子上的爱心
     */
    private void setHeartHatLevelView(MicInfoEntity micInfo) {
        String content = HeartHatUtils.formatHatLevel(micInfo.getHatGrade(), micInfo.getHatLevel());
        if (TextUtils.isEmpty(content)) {
            womanLevelText.setVisibility(GONE);
            manLevelText.setVisibility(GONE);
        } else {
            // If isManSeat is true, womanLevelText shows with the woman background; otherwise
            // manLevelText shows with the man background. Exactly one of the two labels is
            // visible.
            if (HeartHatUtils.isManSeat(micInfo.getMicId())) {
                womanLevelText.setVisibility(VISIBLE);
                manLevelText.setVisibility(GONE);
                int groundRes = HeartHatUtils.getWomanHatBackground(micInfo.getHatGrade(), micInfo.getHatLevel());
                if (groundRes != -1) {
                    womanLevelText.setBackgroundResource(groundRes);
                }
                womanLevelText.setText(content);
            } else {
                womanLevelText.setVisibility(GONE);
                manLevelText.setVisibility(VISIBLE);
                int groundRes = HeartHatUtils.getManHatBackground(micInfo.getHatGrade(), micInfo.getHatLevel());
                if (groundRes != -1) {
                    manLevelText.setBackgroundResource(groundRes);
                }
                manLevelText.setText(content);
            }
        }
    }


    @Override
    public void onClick(View view) {
        // A toast and early return happen when ClickUtils.isFastClick() is false or when there is
        // no current room.
        if (!ClickUtils.isFastClick()) {
            ToastUtils.showShort("点击过快！");
            return;
        }
        if (RoomManager.getInstance().getCurrentRoom() == null) {
            ToastUtils.showShort("参数异常！");
            return;
        }

        // The view is this tile, so this is the entity stored by setMicInfo; it is null if
        // setMicInfo never ran, and each handler checks for that. The first matching room state
        // picks the handler, and nothing runs if none match.
        MicInfoEntity micInfo = (MicInfoEntity) view.getTag(R.id.tg_micinfo);
        if (RoomUtils.isIdleState()) {
            handleNormalClick(micInfo);
        } else if (RoomUtils.isApplyingState()) {
            handleHostClick(micInfo);
        } else if (RoomUtils.isMicStateOne()) {
            handleLockedClick(micInfo);
        } else if (RoomUtils.isMicStateZero()) {
            handleOwnerClick(micInfo);
        }
    }

    /**
     * On an occupied seat, the user's own seat goes to applyMicPending and other seats open the
     * user card. On an empty seat, the host seat needs isMicOrAdmin and other seats need canUpMic
     * before applyMicPending is called with the seat's micId.
     */
    private void handleNormalClick(MicInfoEntity micInfo) {
        if (micInfo == null) {
            Logger.logError(TAG, "micInfo为空");
            return;
        }
        if (micInfo.getUid() != -1) {
            //查看个人信息
            if (UserUtils.isSelfUid(micInfo.getUid())) {
                //自己
                RoomUtils.applyMicPending(micInfo.getMicId());
            } else {
                postUserCardEvent(micInfo);
            }
        } else {
            //上麦
            if (isAnchorMic(micInfo.getMicId())) {
                if (!RoomUtils.isMicOrAdmin()) {
                    ToastUtils.showShort(R.string.tips_not_room_anchor);
                    return;
                }
                RoomUtils.applyMicPending(micInfo.getMicId());
            } else {
                if (!RoomUtils.canUpMic(micInfo)) {
                    return;
                }
                RoomUtils.applyMicPending(micInfo.getMicId());
            }
        }
    }

    /**
     * Occupied seats open the user card. An empty seat posts HOLD_MIC false, unless isSelfEmptyMic
     * is true, in which case a busy toast is shown instead.
     */
    private void handleHostClick(MicInfoEntity micInfo) {
        if (micInfo == null) {
            Logger.logError(TAG, "MicInfoEntity为空");
            return;
        }
        if (micInfo.getUid() != -1) {
            //查看个人信息
            postUserCardEvent(micInfo);
        } else {
            if (RoomUtils.isSelfEmptyMic()) {
                ToastUtils.showShort("操作处理中~");
                return;
            }
            AppEventBus.getInstance().post(EventKeys.HOLD_MIC, false);
        }
    }

    /**
     * On an empty seat, is_lock 1 shows a locked toast; otherwise the seat is requested only while
     * isFirstMicOccupied is true, and a toast is shown if not. Occupied seats open user info.
     */
    private void handleLockedClick(MicInfoEntity micInfo) {
        if (micInfo != null) {
            if (micInfo.getUid() == -1) {
                if (micInfo.getIs_lock() == 1) {
                    ToastUtils.showShort("麦位已锁");
                } else {
                    if (RoomManager.getInstance().isFirstMicOccupied()) {
                        //申请上麦
                        requestMicUp(micInfo);
                    } else {
                        ToastUtils.showShort("主持已下麦，不可操作。");
                    }
                }
            } else {
                openUserInfo(micInfo);
            }
        }
    }

    /**
     * An empty seat posts EMPTY_MIC_CLICK with its entity; an occupied seat opens user info.
     */
    private void handleOwnerClick(MicInfoEntity micInfo) {
        if (micInfo == null) {
            return;
        }
        if (micInfo.getUid() == -1) {
            postDownMicEvent(micInfo);
        } else {
            openUserInfo(micInfo);
        }
    }

    private void postDownMicEvent(MicInfoEntity micInfo) {
        AppEventBus.getInstance().post(EventKeys.EMPTY_MIC_CLICK, micInfo);
    }

    private void postUserCardEvent(MicInfoEntity micInfo) {
        AppEventBus.getInstance().post(EventKeys.SHOW_MIC_USER_CARD, micInfo);
    }

    private void requestMicUp(MicInfoEntity micInfo) {
        RoomUtils.postMicUpdate(micInfo);
    }

    /**
     * Another user's stealth seat posts SHOW_STEALTH_USER instead of the uid; the user's own seat
     * posts its uid even when stealth is on.
     */
    public void openUserInfo(MicInfoEntity micInfo) {
        //查看个人信息
        if (!UserUtils.isSelfUid(micInfo.getUid()) && RoomUtils.isStealth(micInfo.getStealth())) {
            //神秘人
            AppEventBus.getInstance().post(EventKeys.SHOW_STEALTH_USER, true);
        } else {
            AppEventBus.getInstance().post(EventKeys.SHOW_USER_INFO, micInfo.getUid());
        }
    }


    /**
     * 设置麦上用户静音状态 静音 true 开麦 false
     */
    public void setMuteIcon(boolean mute) {
        // Replaces all compound drawables, using the same icon that setNameView adds for a muted
        // seat.
        if (mute) {
            niceNameText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(getContext(), R.mipmap.ic_live_room_mic_mute_true2),
                    null, null, null);
        } else {
            niceNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * 更新说话状态
     */
    public void updateSpeakState(MicInfoEntity micInfo) {
        // Skips when speak already equals the speaking field, so repeated identical updates post
        // nothing to the UI thread; the context must be an Activity for the cast below.
        if (micInfo == null) {
            return;
        }
        if (micInfo.isSpeak() == speaking) {
            return;
        }
        ((Activity) getContext()).runOnUiThread(() -> applySpeakState(micInfo));
    }

    private void applySpeakState(MicInfoEntity micInfo) {
        if (micInfo.isSpeak()) {
            // Starts the wave only if it is not already running, but records speaking as true
            // either way.
            if (!waveView.isRunning()) {
                startWave(waveView, micInfo.getSex());
            }
            speaking = true;
        } else {
            stopWave(waveView);
            speaking = false;
        }
    }

    /**
     * Takes the wave view as a parameter; this tile passes its own waveView from applySpeakState.
     */
    public void startWave(SpeechInputWaveView waveView, int sex) {
        waveView.setColor(Color.parseColor("#ffffff"));
        waveView.setVisibility(VISIBLE);
        waveView.start();

    }

    public void stopWave(SpeechInputWaveView waveView) {
        waveView.setVisibility(INVISIBLE);
        waveView.stop();
    }


    /**
     * 播放麦位表情
     */
    public void playEmoj(long sendUid, EmojInfo emoj) {
        // A null emoj only logs. Otherwise the view is shown with its background and overlay
        // before the animation from getEmoArtUrl plays.
        if (emoj == null) {
            Logger.logBugFix("emoj null ----- ");
            return;
        }
        emojSvgaView.setVisibility(VISIBLE);
        emojSvgaView.setBackground(getResources().getDrawable(R.drawable.shape_mic_emj_bg));
        emojSvgaView.setForeground(getResources().getDrawable(R.drawable.shape_mic_emj_translat_bg));
        // On finish, a type 1 emoj swaps the overlay for the result image when the lookup gives a
        // positive id, posts MIC_EMOJ_RESULT with a new entity holding only the sender uid and the
        // emoj, and hides the view after 1200 ms. Other types only drop the background and stay
        // visible.
        emojSvgaView.setSvgaPlayCallback(new SvgaPlayCallback() {
            @Override
            public void onFinished() {
                if (emoj.getType() == 1) {
                    int resource = LiveRoomRunwayHelper.getEmojResultImg(getContext(), emoj.getEmojId(), emoj.getResult());
                    Logger.logBugFix("emojResultImg = " + resource  + "emjid = " + emoj.getEmojId() +"result = "+emoj.getResult());
                    if (resource > 0) {
                        emojSvgaView.setForeground(getContext().getResources().getDrawable(resource));
                    }
                    MicInfoEntity micInfoEntity = new MicInfoEntity();
                    micInfoEntity.setUid(sendUid);
                    micInfoEntity.emoj = emoj;
                    AppEventBus.getInstance().post(EventKeys.MIC_EMOJ_RESULT, micInfoEntity);
                    postDelayed(()->hideEmojView(),1200);
                } else {
                    emojSvgaView.setBackgroundResource(0);
                }
            }

            @Override
            public void onError() {

            }

            private void hideEmojView() {
                emojSvgaView.setBackgroundResource(0);
                emojSvgaView.setVisibility(GONE);
            }
        });

        emojSvgaView.play(RoomLevelUtils.getEmoArtUrl(emoj.getEmojId()));
    }


    /**
     * 设置贵族颜色
     *
     * @param flag 为0时才设置
     */
    public void setNobleNameColor(TextView textView, int nobleLevel, int flag) {
        // Uses the same level rule as setNameView, but only when flag is 0. Levels below 6 leave
        // the colour untouched; for example, flag 0 with level 7 applies the level-7 colour.
        if (flag == 0) {
            if (nobleLevel >= 6) {
                if (nobleLevel == 6 || nobleLevel == 7) {
                    //直接设置颜色
                    textView.setTextColor(getContext().getResources().getColor(RoomLevelUtils.getNobleNameColor(nobleLevel)));
                } else {
                    RoomLevelUtils.applyGradient(textView);
                }
            }
        }
    }

    /**
     * With isInit true, the text is formatted by setHotText. Otherwise the raw value is stored in
     * the tag and shown in decimal, so 12500 shows "12500".
     */
    public void setMoneyNum(long money, boolean isInit) {
        if (isInit) {
            RoomUtils.setHotText(moneyNumText, money);
        } else {
            moneyNumText.setTag(money);
            moneyNumText.setText(String.format("%d", money));
        }
    }

    public void setIncomeViewStatus(boolean state) {
        if (moneyNumText != null){
            moneyNumText.setVisibility(state ? VISIBLE : GONE);
        }
    }

    /**
     * False uses INVISIBLE rather than GONE, so the frame keeps its layout space.
     */
    public void setSvgaAvatarStatus(boolean state) {
        if (avatarFrameSvga != null){
            avatarFrameSvga.setVisibility(state ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 是否是主持麦位
     */
    public boolean isAnchorMic(int micId) {
        return micId == DEFAULT_VALUE;
    }


    private void onInitFinished() {
    }
}
