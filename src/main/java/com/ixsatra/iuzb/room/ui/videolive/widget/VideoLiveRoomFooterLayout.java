/*
 * A video live room footer bar that inflates its buttons and turns taps into EventBus posts, a
 * call to an item listener, or a share dialog. Room data and the view model come in through the
 * RoomControl setters updateRoomInfo and setViewModel. The owner-only visibility updates and
 * sharing need that room data to have been given first. The constructor subscribes to footer-list
 * and unread-point events, so the context must resolve to a LifecycleOwner. Those events keep the
 * more icon and the unread dot current.
 */
package com.ixsatra.iuzb.room.ui.videolive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.common.utils.preference.AppSettings;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.callback.RoomControl;
import com.ixsatra.iuzb.room.ui.headview.RoomShareFunDialog;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;

import java.util.List;

public class VideoLiveRoomFooterLayout extends ConstraintLayout implements View.OnClickListener, RoomControl {
    private View shareRoomView;
    private ImageView giftView;
    private ImageView moreView;
    private ImageView anchorPkView;
    private ImageView pointView;
    private ImageView beautyView;
    private View speakView;
    private ImageView privateSpeakView;
    private ImageView morePointView;
    /**
     * Called only for the PK button and used directly, so it has to be assigned before that button
     * is tapped.
     */
    public OnItemSelectedListener itemSelectedListener;

    public interface OnItemSelectedListener {
        void onItemViewSelected(View view);
    }

    public VideoLiveRoomFooterLayout(Context context) {
        this(context, null);
    }

    public VideoLiveRoomFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLiveRoomFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates into this layout as the parent, so the found views are children of this bar.
        LayoutInflater.from(getContext()).inflate(R.layout.video_room_footer_layout, this);
        speakView = (View) findViewById(R.id.lin_speak);
        speakView.setOnClickListener(this);
        morePointView = (ImageView) findViewById(R.id.iv_more_point);
        privateSpeakView = (ImageView) findViewById(R.id.iv_private_speak);
        privateSpeakView.setOnClickListener(this);
        anchorPkView = (ImageView) findViewById(R.id.iv_anchor_pk);
        anchorPkView.setOnClickListener(this);
        giftView = (ImageView) findViewById(R.id.iv_gift);
        giftView.setOnClickListener(this);
        moreView = (ImageView) findViewById(R.id.iv_more);
        moreView.setOnClickListener(this);
        // Private speak is forced visible whatever the layout sets.
        privateSpeakView.setVisibility(View.VISIBLE);
        beautyView = findViewById(R.id.iv_beauty);
        beautyView.setOnClickListener(this);
        // The unread dot gets no click listener; it is only an indicator.
        pointView = findViewById(R.id.iv_point);
        shareRoomView = (View) findViewById(R.id.iv_share_room);
        shareRoomView.setOnClickListener(this);
        // Sets the dot from settings once, after which observeEvents keeps it in step.
        updatePointVisibility();
        observeEvents();
    }

    public void updatePointVisibility() {
        // GONE rather than INVISIBLE, so a hidden dot takes no space.
        if (AppSettings.getInstance().isUnreadMessage()) {
            pointView.setVisibility(View.VISIBLE);
        } else {
            pointView.setVisibility(View.GONE);
        }
    }

    public void updateBeautyVisibility() {
        // Beauty is shown only when the current user's uid equals the room owner, so roomInfo must
        // already be set.
        if (roomInfo.getOwner() == AppGlobalState.getCurrentUser().getUid()) {
            beautyView.setVisibility(View.VISIBLE);
        } else {
            beautyView.setVisibility(View.GONE);
        }
    }

    public void updatePkVisibility() {
        if (roomInfo.getOwner() == AppGlobalState.getCurrentUser().getUid()) {
            anchorPkView.setVisibility(View.VISIBLE);
        } else {
            anchorPkView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped before any dispatch.
        if (ClickUtils.isFastClick(v)) return;
        if (v.getId() == R.id.lin_speak) {
            EventBus.getInstance().post(EventKeys.SPEAK_CLICK, true);
            Logger.logError("speak -------------");
        } else if (v.getId() == R.id.iv_private_speak) {
            EventBus.getInstance().post(EventKeys.PRIVATE_SPEAK_CLICK, true);
        } else if (v.getId() == R.id.iv_anchor_pk) {
            itemSelectedListener.onItemViewSelected(this.anchorPkView);
        } else if (v.getId() == R.id.iv_gift) {
            EventBus.getInstance().post(EventKeys.GIFT_CLICK, true);
        } else if (v.getId() == R.id.iv_beauty) {
            EventBus.getInstance().post(EventKeys.BEAUTY_CLICK, true);
        } else if (v.getId() == R.id.iv_share_room) {
            // Sharing needs room info; before updateRoomInfo the tap does nothing.
            if (roomInfo == null) {
                return;
            }
            // The context is cast to FragmentActivity, so this bar must sit in one. The view model
            // is handed over after show, in this order.
            shareDialogBuilder = new RoomShareFunDialog.Builder((FragmentActivity) getContext());
            shareDialogBuilder.show();
            shareDialogBuilder.setRoomViewModel(roomViewModel);
            shareDialogBuilder.setFuncUi();
            Logger.logError("RoomMicAdapter", "---------------------------------------------");
        } else if (v.getId() == R.id.iv_more) {
            EventBus.getInstance().post(EventKeys.MORE_CLICK, true);
        }
    }

    private RoomInfoEntity roomInfo;//房间基础数据
    private RoomShareFunDialog.Builder shareDialogBuilder;
    private RoomViewModel roomViewModel;

    @Override
    public void updateRoomInfo(RoomInfoEntity roomInfo) {
        this.roomInfo = roomInfo;
    }

    @Override
    public void setViewModel(AbsViewModel viewModel) {
        roomViewModel = (RoomViewModel) viewModel;
    }

    private void updateMoreIcon(boolean forceUtilIcon) {
        // The plain "more" icon is used only when forceUtilIcon is false, the util feature is absent
        // or disabled, and isMicStateZero is false. Any other case shows the util icon.
        if (!forceUtilIcon && (!RoomUtils.isSelfOnMic() || !RoomUtils.isMicStateOne()) && !RoomUtils.isMicStateZero()) {
            moreView.setImageResource(R.mipmap.ic_live_room_more);
        } else {
            moreView.setImageResource(R.mipmap.ic_live_room_util);
        }
    }

    /**
     * The RoomControl hooks refresh and resetRoomType are left empty, so calls to them change
     * nothing here.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void resetRoomType(int roomType) {

    }

    public void onStateChanged(boolean p1) {

    }

    private void observeEvents() {
        LifecycleOwner owner = AppUtils.asLifecycleOwner(getContext());

        // The list payload is not read; any update only triggers a recheck of the more icon.
        EventBus.getInstance().with(EventKeys.FOOTER_LIST_UPDATE, List.class)
                .observe(owner, v -> {
                    onRoomEvent(v);
                });

        EventBus.getInstance().with(EventNames.UNREAD_POINT_CHANGED, Boolean.class)
                .observe(owner, v -> {
                    onLoginChanged(v);
                });
    }

    private void onRoomEvent(List footerList) {
        Logger.logError("---registerEnvent-----22222");
        // Special identities keep whatever icon they already have.
        if (RoomUtils.isSpecialIdentity()) {
            return;
        }
        // Passing isMicStateZero as forceUtilIcon means the util icon appears whenever that state
        // holds.
        updateMoreIcon(RoomUtils.isMicStateZero());
    }

    /**
     * The Boolean is not read; the dot is rechecked from settings.
     */
    private void onLoginChanged(Boolean loggedOn) {
        updatePointVisibility();
    }

    public void setMorePointVisibility(int visibility) {
        this.morePointView.setVisibility(visibility);
    }
}
