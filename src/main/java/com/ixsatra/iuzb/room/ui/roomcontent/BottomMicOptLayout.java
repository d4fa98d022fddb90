/*
 * Drives a bottom-bar mic button from the shared RoomManager micState, which is read fresh on
 * every call. Construction inflates the child views, builds one reusable rotation animator, runs
 * updateLayoutStatus once, and then hides the view until a later refresh. A click either posts
 * MIC_OPT_CLICK with a flag that depends on the state and identity, or starts a mic application.
 * EventBus observers tied to the context's lifecycle owner update micState on up-mic success or
 * failure, redraw on refresh requests, and toggle the new-tips badge.
 */
package com.ixsatra.iuzb.room.ui.roomcontent;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.RoomViewModel;

/**
 * Bottom mic button. Its label, spinner and click action all follow RoomManager.micState,
 * which is read fresh on every call.
 */
public class BottomMicOptLayout extends ConstraintLayout implements View.OnClickListener {
    /**
     * Read only by isMicOptAllowed, so setViewModel must have run before a MIC_NEW_TIPS event
     * reaches updateNewTips.
     */
    private RoomViewModel viewModel;

    private ImageView icon;
    private ImageView loadingIcon;
    private TextView statusText;

    private ImageView newTipsIcon;

    /**
     * One animator for the life of the view; setLoading starts or pauses it and never creates a
     * new one.
     */
    private ObjectAnimator rotationAnimator;


    public BottomMicOptLayout(Context context) {
        this(context, null);
    }

    public BottomMicOptLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * initViews must run before observeEvents, because the observers call updateLayoutStatus,
     * which needs the inflated child views and the animator.
     */
    public BottomMicOptLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        observeEvents();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_more_voice_mic_opt_layout, this);
        setBackgroundResource(R.drawable.more_voice_mic_info_bg);
        icon = findViewById(R.id.iv_opt_icon);
        loadingIcon = findViewById(R.id.iv_opt_loading);
        statusText = findViewById(R.id.tv_opt_status_name);
        newTipsIcon = findViewById(R.id.iv_opt_new_tips);
        rotationAnimator = createRotationAnimator(loadingIcon);
        updateLayoutStatus();
        // Set after the first updateLayoutStatus call, so the button ends construction invisible;
        // later refreshes call UiUtils.showView again.
        setVisibility(INVISIBLE);

        setOnClickListener(this);
    }


    // 刷新上麦状态
    public void updateLayoutStatus() {
        Logger.logError("bottom","--updateLayoutStatus-- " + RoomManager.getInstance().micState);
        UiUtils.showView(this);
        String statusStr = getResources().getString(R.string.more_voice_opt_up_mic);
        // States 1 and 0 both show the manager label, -1 depends on identity, and -2 shows the
        // in-progress label with the spinner. Any other value keeps the up-mic default and leaves
        // the spinner as it is.
        if (RoomManager.getInstance().micState == 1) {
            setLoading(false);
            statusStr = getResources().getString(R.string.more_voice_opt_manager_mic);
        } else if (RoomManager.getInstance().micState == 0) {
            setLoading(false);
            statusStr = getResources().getString(R.string.more_voice_opt_manager_mic);
        } else if (RoomManager.getInstance().micState == -1) {
            setLoading(false);
            if (RoomUtils.isSpecialIdentity()) {
                statusStr = getResources().getString(R.string.more_voice_opt_manager_mic);
            } else {
                statusStr = getResources().getString(R.string.more_voice_opt_up_mic);
            }
        } else if (RoomManager.getInstance().micState == -2) {
            statusStr = getResources().getString(R.string.more_voice_opt_uping_mic);
            // Only starts when stopped or paused, so repeated refreshes while in state -2 do not
            // restart the spin from 0 degrees.
            if (rotationAnimator.isPaused() || !rotationAnimator.isRunning()) {
                setLoading(true);
            }
        }
        statusText.setText(statusStr);
    }

    // 正在上麦 或 下麦
    private void setLoading(boolean loading) {
        if (loading) {
            loadingIcon.setVisibility(VISIBLE);
            rotationAnimator.start();
            icon.setVisibility(INVISIBLE);
        } else {
            loadingIcon.setVisibility(GONE);
            // Pausing keeps the animator around for reuse, and the isPaused check in
            // updateLayoutStatus lets a later -2 state start it again.
            rotationAnimator.pause();
            icon.setVisibility(VISIBLE);
        }
    }

    public void setViewModel(AbsViewModel viewModel) {
        this.viewModel = (RoomViewModel) viewModel;
    }

    private ObjectAnimator createRotationAnimator(View target) {
        // Turns 0 to 360 degrees every 1100 ms with a linear interpolator, repeating without end,
        // so the spinner rotates at a constant speed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", 0f, 360f);
        animator.setInterpolator(new LinearInterpolator()); // 线性插值器，可以根据需求选择其他插值器
        animator.setRepeatCount(ObjectAnimator.INFINITE); // 设置自动重复的次数
        animator.setRepeatMode(ObjectAnimator.RESTART); // 重复的模式，RESTART 表示每次从头开始，REVERSE 表示反向
        animator.setDuration(1100); // 设置动画的持续时间（毫秒）
        return animator;
    }

    @Override
    public void onClick(View view) {
        // Fast clicks return before the badge is hidden, so a rejected click leaves the badge as
        // it was.
        if (ClickUtils.isFastClick(view)) {
            ToastUtils.showShort("点击频繁");
            return;
        }

        newTipsIcon.setVisibility(GONE);

        // Special identities always post true, whatever micState holds.
        if (RoomUtils.isSpecialIdentity()) {
            EventBus.getInstance().post(EventKeys.MIC_OPT_CLICK, true);
            return;
        }

        // Mapping: 0 posts true, 1 posts false, -1 applies for a mic if allowed, and -2 either
        // shows a toast (when RoomUtils.isSelfEmptyMic is true) or posts false. Other values do
        // nothing.
        switch (RoomManager.getInstance().micState) {
            case 0:
                EventBus.getInstance().post(EventKeys.MIC_OPT_CLICK, true);
                break;
            case 1:
                EventBus.getInstance().post(EventKeys.MIC_OPT_CLICK, false);
                break;
            case -1:
                if (RoomUtils.canUpMic((MicInfoEntity) null)) {
                    updateLayoutStatus();
                    // Passes -1 when the first mic is occupied and 0 otherwise; for example, with
                    // the first mic taken the call is applyMicPending(-1).
                    RoomUtils.applyMicPending(RoomManager.getInstance().isFirstMicOccupied() ? -1 : 0);
                }
                break;
            case -2:
                if (RoomUtils.isSelfEmptyMic()) {
                    ToastUtils.showShort("操作处理中~");
                } else {
                    EventBus.getInstance().post(EventKeys.MIC_OPT_CLICK, false);
                }
                break;
        }
    }

    private boolean isMicOptAllowed() {
        // True only when allow_mic is 0 and either the mic state check passes or the user has a
        // special identity; otherwise updateNewTips leaves the badge untouched.
        return viewModel.curRoomInfo.getAllow_mic() == 0
                && (RoomUtils.isMicStateZero() || RoomUtils.isSpecialIdentity());
    }

    private void observeEvents() {
        LifecycleOwner owner = AppUtils.asLifecycleOwner(getContext());
        // With no lifecycle owner, no observers are registered and the button only changes through
        // direct calls or clicks.
        if (owner == null) {
            return;
        }

        EventBus.getInstance().with(EventKeys.UP_MIC_FAILED, BaseResponse.class).observe(owner, this::onUpMicFailed);

        EventBus.getInstance().with(EventKeys.UP_MIC_SUCCESS, BaseResponse.class).observe(owner, this::onUpMicSuccess);

        EventBus.getInstance().with(EventKeys.REFRESH_MIC_STATUS, Boolean.class).observe(owner, this::onRefreshRequested);

        EventBus.getInstance().with(EventKeys.MIC_NEW_TIPS, Boolean.class).observe(owner, this::updateNewTips);

    }

    // 上麦或申请上麦失败
    private void onUpMicFailed(BaseResponse response) {
        // A null response or any code other than 200 resets micState to -1 and redraws; a 200 here
        // changes nothing.
        if (response == null || response.getCode() != 200) {
            RoomManager.getInstance().micState = -1;
            updateLayoutStatus();
        }
    }

    // 上麦成功
    private void onUpMicSuccess(BaseResponse response) {
        // Only code 200 sets the on-mic state 1 and refreshes. Other codes leave it unchanged.
        if (response.getCode() == 200) {
            RoomManager.getInstance().micState = 1;
            updateLayoutStatus();
        }
    }

    private void onRefreshRequested(Boolean flag) {
        // A false flag is ignored; only true triggers a redraw.
        if (flag) {
            updateLayoutStatus();
        }
    }

    private void updateNewTips(Boolean newMicIds) {
        if (isMicOptAllowed()) {
            if (newMicIds) {
                newTipsIcon.setVisibility(VISIBLE);
            } else {
                newTipsIcon.setVisibility(GONE);
            }
        }
    }

}
