/*
 * A bottom toolbar view for a room screen that inflates its layout, wires click listeners and
 * turns most taps into a boolean post on the app EventBus under a per-button key; the share button
 * instead opens a share dialog builder. The visibility and images of the emoji, game-mode-tools
 * and more icons are recomputed from RoomUtils mic-state and identity checks, the room type and
 * the stored roomModStatus. The icons are recalculated by updateRoomInfo, refreshRoomInfo,
 * setRoomModStatus, resetModStatus, handleChatMsg and two lifecycle-bound EventBus observers. The
 * unread dot follows AppSettings, and the view model given to setViewModel is only passed on to
 * the share dialog.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.common.utils.preference.AppSettings;
import com.ixsatra.room.pb.HangUpMic;
import com.ixsatra.room.pb.SuccessUpMic;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.im.ChatMsgEntity;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.callback.RoomControl;
import com.ixsatra.iuzb.room.ui.headview.RoomShareFunDialog;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;

import java.util.List;

public class RoomFooterLayout extends ConstraintLayout implements View.OnClickListener, RoomControl {

    /**
     * Set through setViewModel by a cast and read only when the share dialog is built.
     */
    private RoomViewModel viewModel;
    private ImageView privateSpeakIcon;
    private ImageView giftIcon;
    private ImageView moreIcon;
    private ImageView gameModeToolsIcon;
    private View speakLayout;
    /**
     * Mod status used to decide whether the tools icon shows the follow-control image.
     * updateModControl and handleChatMsg treat any nonzero value as on, while updateByRoomType and
     * refreshRoomInfo require it to be greater than zero.
     */
    private int roomModStatus;
    /**
     * A new builder is created on every share tap, and this field holds only the most recent one.
     */
    private RoomShareFunDialog.Builder shareDialog;
    private final Context context;
    /**
     * Stays null until updateRoomInfo or refreshRoomInfo stores a value; updateByRoomType reads
     * getOwner from it.
     */
    private RoomInfoEntity roomInfo;
    private View shareRoomView;
    private ImageView morePointIcon;

    private CustomPopWindow popup;

    private ImageView emojiIcon;

    private ImageView pointIcon;
    private static final int ROOM_ID_BASE = 10001;

    public RoomFooterLayout(Context context) {
        this(context, null);
    }

    public RoomFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // initViews reads getContext() rather than the context field, which is assigned only after
        // initViews returns.
        super(context, attrs, defStyleAttr);
        initViews();
        this.context = context;
    }

    /**
     * Initialize all UI components and set up registration
     */
    private void initViews() {
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below resolve against them.
        LayoutInflater.from(getContext()).inflate(R.layout.room_footer_layout, this);
        speakLayout = findViewById(R.id.lin_speak);
        speakLayout.setOnClickListener(this);
        morePointIcon = findViewById(R.id.iv_more_point);
        // 私信
        privateSpeakIcon = findViewById(R.id.iv_private_speak);
        privateSpeakIcon.setOnClickListener(this);
        // 游戏模式工具
        gameModeToolsIcon = findViewById(R.id.iv_anchor_game_mode_tools);
        gameModeToolsIcon.setOnClickListener(this);
        // 礼物
        giftIcon = findViewById(R.id.iv_gift);
        giftIcon.setOnClickListener(this);
        // 更多
        moreIcon = findViewById(R.id.iv_more);
        moreIcon.setOnClickListener(this);
        privateSpeakIcon.setVisibility(VISIBLE);

        emojiIcon = findViewById(R.id.iv_emoj);
        emojiIcon.setOnClickListener(this);
        pointIcon = findViewById(R.id.iv_point);

        shareRoomView = findViewById(R.id.iv_share_room);
        shareRoomView.setOnClickListener(this);
        onRoomInfoChanged(roomInfo);

        // Sets the initial state of the unread dot; later changes arrive through the uiEvent5
        // observer.
        updatePointVisibility();

        // Observers are bound to the lifecycle owner derived from the context, so registration
        // happens once per view construction.
        registerObservers();

    }

    public void updatePointVisibility() {
        if (AppSettings.getInstance().isUnreadMessage()) {
            pointIcon.setVisibility(VISIBLE);
        } else {
            pointIcon.setVisibility(GONE);
        }
    }


    /**
     * The status is stored even when updateModControl leaves the icon unchanged, so later
     * recalculations still see it.
     */
    public void setRoomModStatus(int status) {
        this.roomModStatus = status;
        updateModControl();
    }

    private void updateModControl() {
        // Outside mic state zero the tools icon is left exactly as it was.
        if (!RoomUtils.isMicStateZero()) return;

        if (roomModStatus == 0) {
            gameModeToolsIcon.setVisibility(GONE);
        } else {
            gameModeToolsIcon.setImageResource(R.mipmap.icon_room_mod_fllow_ctrol);
            gameModeToolsIcon.setVisibility(VISIBLE);
        }
    }


    /**
     * Only acts when RoomUtils.isRoleOne accepts the type: emoji and tools start hidden and gift
     * is shown. Example: special identity in mic state zero, self on mic, gives a visible emoji
     * and the util image on the more icon, then returns before the owner branch.
     */
    private void updateByRoomType(int rankType) {
        if (RoomUtils.isRoleOne(rankType)) {
            emojiIcon.setVisibility(GONE);
            gameModeToolsIcon.setVisibility(GONE);
            giftIcon.setVisibility(VISIBLE);
            if ((RoomUtils.isSpecialIdentity() && RoomUtils.isMicStateZero()) || RoomUtils.isMicStateOne()) {
                if (RoomUtils.isSelfOnMic()) {
                    emojiIcon.setVisibility(VISIBLE);
                    moreIcon.setImageResource(R.mipmap.ic_live_room_util);
                } else {
                    emojiIcon.setVisibility(VISIBLE);
                    moreIcon.setImageResource(R.mipmap.ic_live_room_more);
                }
                return;
            }
            // Reads the field rather than the parameter; both callers store the same object in the
            // field before this point, so it is non-null here.
            if (roomInfo.getOwner() != 0) {
                if (RoomUtils.isMicStateZero()) {
                    emojiIcon.setVisibility(VISIBLE);
                    if (roomModStatus > 0) {
                        gameModeToolsIcon.setImageResource(R.mipmap.icon_room_mod_fllow_ctrol);
                        gameModeToolsIcon.setVisibility(VISIBLE);
                    } else {
                        gameModeToolsIcon.setVisibility(GONE);
                    }
                } else {
                    gameModeToolsIcon.setVisibility(GONE);
                }
                // In mic state zero the more icon also switches to the util image, after the tools
                // icon has been settled above.
                if (RoomUtils.isMicStateZero()) {
                    emojiIcon.setVisibility(VISIBLE);
                    moreIcon.setImageResource(R.mipmap.ic_live_room_util);
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Repeated taps inside ClickUtils' fast-click window are dropped before any branch runs.
        if (ClickUtils.isFastClick(view)) return;

        // 开始说话
        if (view.getId() == R.id.lin_speak) {
            EventBus.getInstance().post(EventKeys.key20, true);
            Logger.logError("speak -------------");
        }
        // 私信
        else if (view.getId() == R.id.iv_private_speak) {
            EventBus.getInstance().post(EventKeys.key32, true);
        }
        // 游戏模式工具
        else if (view.getId() == R.id.iv_anchor_game_mode_tools) {
            // Only mic state zero may post key28; any other state gets a short toast and no event.
            if (RoomUtils.isMicStateZero()) {
                EventBus.getInstance().post(EventKeys.key28, true);
            } else {
                ToastUtils.showShort("不是主持人无法操作！");
            }
        }
        // 礼物面板
        else if (view.getId() == R.id.iv_gift) {
            EventBus.getInstance().post(EventKeys.key22, true);
        } else if (view.getId() == R.id.iv_emoj) {
            EventBus.getInstance().post(EventKeys.key30, true);
        } else if (view.getId() == R.id.tv_lock) {
            // Closes the held popup, if any, before posting key27.
            if (popup != null) {
                popup.dissmiss();
            }

            EventBus.getInstance().post(EventKeys.key27, true);
        } else if (view.getId() == R.id.iv_share_room) {
            // Sharing is ignored until room info has been supplied.
            if (roomInfo == null) {
                return;
            }

            // The cast needs the hosting context to be a FragmentActivity; any other context
            // throws ClassCastException here.
            shareDialog = new RoomShareFunDialog.Builder((FragmentActivity) getContext());
            shareDialog.show();
            shareDialog.setRoomViewModel(viewModel);
            shareDialog.setFuncUi();
            Logger.logError("RoomMicAdapter", "---------------------------------------------");

        } else if (view.getId() == R.id.iv_more) {
            EventBus.getInstance().post(EventKeys.key103, true);
        }
    }


    private void onRoomInfoChanged(RoomInfoEntity roomInfo) {
        if (null != roomInfo) {
            updateByRoomType(roomInfo.getRoom_type());
        }
    }

    /**
     * Empty implementations, so these RoomControl calls leave the footer unchanged.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void updateRoomInfo(RoomInfoEntity roomInfo) {
        this.roomInfo = roomInfo;
        this.onRoomInfoChanged(roomInfo);
    }

    @Override
    public void resetRoomType(int roomType) {

    }

    @Override
    public void setViewModel(AbsViewModel viewModel) {
        // Any AbsViewModel that is not a RoomViewModel throws ClassCastException here.
        this.viewModel = (RoomViewModel) viewModel;
    }


    /**
     * Switches on the message type. Types 6 and 11 carry SuccessUpMic and HangUpMic bodies and
     * react only when the uid is the current user; type 28 reacts for any sender.
     */
    public void handleChatMsg(ChatMsgEntity chatMsgEntity) {
        switch (chatMsgEntity.type) {

            case 6:
                SuccessUpMic entity = (SuccessUpMic) chatMsgEntity.pbBody;
                if (UserUtils.isSelfUid(entity.getUid())) {
                    // Mic id 0 gets its own branch. Example: self on mic 0 with roomModStatus 2
                    // shows emoji and the follow-control tools icon, and updateMoreIcon(true) sets
                    // the util image; a special identity then hides tools and picks the more image
                    // by isSelfOnMic.
                    if (entity.getMicId() == 0) {
                        emojiIcon.setVisibility(VISIBLE);
                        if (roomModStatus != 0) {
                            gameModeToolsIcon.setImageResource(R.mipmap.icon_room_mod_fllow_ctrol);
                            gameModeToolsIcon.setVisibility(VISIBLE);
                        } else {
                            gameModeToolsIcon.setVisibility(GONE);
                        }
                        updateMoreIcon(true);

                        if (RoomUtils.isSpecialIdentity()) {
                            gameModeToolsIcon.setVisibility(GONE);
                            if (RoomUtils.isSelfOnMic()) {
                                moreIcon.setImageResource(R.mipmap.ic_live_room_util);
                            } else {
                                moreIcon.setImageResource(R.mipmap.ic_live_room_more);
                            }
                        }

                    } else {
                        // Any other mic id hides tools, lets updateMoreIcon(false) choose the
                        // image, then forces util when self is on mic.
                        emojiIcon.setVisibility(VISIBLE);
                        gameModeToolsIcon.setVisibility(GONE);
                        updateMoreIcon(false);
                        if (RoomUtils.isSelfOnMic()) {
                            moreIcon.setImageResource(R.mipmap.ic_live_room_util);
                        }
                    }
                }
                break;
            case 11:
                HangUpMic pbBody = (HangUpMic) chatMsgEntity.pbBody;
                if (UserUtils.isSelfUid(pbBody.getUid())) {
                    emojiIcon.setVisibility(GONE);
                    updateMoreIcon(false);
                    // Restores the share image before hiding, the same state resetModStatus
                    // leaves.
                    gameModeToolsIcon.setImageResource(R.mipmap.ic_live_room_share);
                    gameModeToolsIcon.setVisibility(GONE);
                }
                break;
            case 28:
                emojiIcon.setVisibility(GONE);

                updateMoreIcon(false);

                break;
            default:
                break;
        }
    }


    /**
     * Stores the argument even when it is null, then returns before touching any icon.
     */
    public void refreshRoomInfo(RoomInfoEntity roomInfo, boolean flag) {
        this.roomInfo = roomInfo;
        if (roomInfo == null) {
            return;
        }

        this.onRoomInfoChanged(roomInfo);

        RoomInfoEntity roomInfoEntity;
        if (RoomUtils.isRoleOne(this.roomInfo.getRoom_type()) && (roomInfoEntity = this.roomInfo) != null) {
            roomInfoEntity.getMod();
        }


        // Emoji is hidden first and re-shown only by the branches below. With flag true in mic
        // state zero it stays hidden, overriding what onRoomInfoChanged just set.
        emojiIcon.setVisibility(GONE);
        if (RoomUtils.isMicStateZero()) {
            if (flag) {
                return;
            }
            if (RoomUtils.isSpecialIdentity()) {
                if (RoomUtils.isMicStateZero() || RoomUtils.isMicStateOne()) {
                    if (RoomUtils.isSelfOnMic()) {
                        emojiIcon.setVisibility(VISIBLE);
                        moreIcon.setImageResource(R.mipmap.ic_live_room_util);
                    } else {
                        emojiIcon.setVisibility(VISIBLE);
                        moreIcon.setImageResource(R.mipmap.ic_live_room_more);
                    }
                }
                return;
            }
            // Example: mic state zero, flag false, no special identity and roomModStatus 0 shows
            // emoji and hides tools, then falls through to the mic-state-one check.
            emojiIcon.setVisibility(VISIBLE);
            if (roomModStatus > 0) {
                gameModeToolsIcon.setImageResource(R.mipmap.icon_room_mod_fllow_ctrol);
                gameModeToolsIcon.setVisibility(VISIBLE);
            } else {
                gameModeToolsIcon.setVisibility(GONE);
            }
        } else {
            gameModeToolsIcon.setVisibility(GONE);
        }

        // Runs after the block above: mic state one shows emoji and sets the util image when self
        // is on mic.
        if (RoomUtils.isMicStateOne()) {
            emojiIcon.setVisibility(VISIBLE);
            if (RoomUtils.isSelfOnMic()) {
                moreIcon.setImageResource(R.mipmap.ic_live_room_util);
            }
        }

    }

    /**
     * Picks the more image only when flag is false, mic state is not zero and self-on-mic with mic
     * state one does not both hold. Example: flag false, mic state one, self not on mic gives
     * more; flag true always gives util.
     */
    private void updateMoreIcon(boolean flag) {
        if (!flag && (!RoomUtils.isSelfOnMic() || !RoomUtils.isMicStateOne()) && !RoomUtils.isMicStateZero()) {
            moreIcon.setImageResource(R.mipmap.ic_live_room_more);
        } else {
            moreIcon.setImageResource(R.mipmap.ic_live_room_util);
        }
    }

    /**
     * Registers the event observers of this footer.
     */
    private void registerObservers() {
        LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(getContext());

        EventBus.getInstance().with(EventKeys.netKey, List.class).observe(lifecycleOwner, this::onEnvRegistered);

        // The boolean payload is ignored; AppSettings remains the source of the dot's state.
        EventBus.getInstance().with(EventNames.uiEvent5, Boolean.class).observe(lifecycleOwner, this::onPointChanged);


    }

    /**
     * Refreshes the more icon when the list event arrives, unless the special identity applies.
     */
    private void onEnvRegistered(List list) {
        com.ixsatra.iuzb.arch.mvvm.log.Logger.logError("---registerEnvent-----22222");
        // A special identity keeps whatever more icon the other paths set.
        if (RoomUtils.isSpecialIdentity()) return;

        // Passes mic-state-zero as the flag, so mic state zero always yields the util image.
        updateMoreIcon(RoomUtils.isMicStateZero());
    }


    private void onPointChanged(Boolean state) {
        updatePointVisibility();
    }


    /**
     * Clears the status so later recalculations hide tools, and restores the share image.
     */
    public void resetModStatus() {
        roomModStatus = 0;
        gameModeToolsIcon.setVisibility(GONE);
        gameModeToolsIcon.setImageResource(R.mipmap.ic_live_room_share);
    }

    /**
     * Takes one of View.VISIBLE, INVISIBLE or GONE for the small dot beside the more icon.
     */
    public void setMorePointVisibility(int visibility) {
        morePointIcon.setVisibility(visibility);
    }


    public void setSpeakEnabled(boolean flag) {

    }
}
