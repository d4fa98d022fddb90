/*
 * Room header bar that shows room ID, heat, online count, online user avatars, follow state and
 * network quality, and turns taps on its child views into event-bus posts or view-model calls. A
 * RoomInfoEntity given to updateRoomInfo flows through initUi into the ID, music and heat views.
 * The rid kept by updateRid gates the topic popup and the self-status call, and also goes to the
 * true-love dialogs. The view fields, plus x and y, must be assigned before any method that reads
 * them runs. Many callbacks are empty hooks here.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.ixsatra.app.common.utils.DisplayUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.model.entity.UserInfoOnlineEntity;
import com.ixsatra.iuzb.common.widget.FocusTextView;
import com.ixsatra.iuzb.common.widget.ThreeHeadOverlapLayout;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.callback.RoomHeadView;

public class BaseRoomHeadWidget extends ConstraintLayout implements View.OnClickListener, RoomHeadView {
    protected static final String TAG = "RoomHeadWidget";
    /**
     * Room ID set by updateRid; 0 means no room info has arrived yet, which blocks the topic click
     * and the self-status call.
     */
    protected int mRid;
    protected String roomTitleMoreStrFormat = "%s..";
    protected String roomIdFormat = "ID:%s";
    protected RoomViewModel roomViewModel;
    protected RoomInfoEntity roomInfoEntity;
    protected FocusTextView tvSongName;
    protected ImageButton mIbLift;
    protected TextView mTvAmount;
    protected ThreeHeadOverlapLayout thl;
    protected TextView mTvUserHeart;
    protected TextView mTvRoomId;
    protected TextView mTvTopic;
    protected RelativeLayout rlFollow;
    protected ImageView ivHadTrueLove;
    protected TextView mTvRoomTitle;
    protected TextView mTvFollow;
    protected ImageView ivRight;
    protected View groupNetWork;
    protected TextView tvNetWorkQuality;
    protected ImageView ivNetWorkQuality;
    /**
     * x and y position the topic popup: x sets the arrow image's left margin and y is added to its
     * top offset.
     */
    protected int width, x, y;
    protected int tX;
    /**
     * Stored by setNotchScreenHeight; it becomes the top padding and is added to the topic popup's
     * vertical offset.
     */
    protected int notchScreenHeight;


    public BaseRoomHeadWidget(Context context) {
        this(context, null);
    }

    public BaseRoomHeadWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRoomHeadWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns early while no room info has been stored. The heat is passed as a string so that it
     * goes through updateHeatUI's formatting.
     */
    protected void initUi() {
        if (roomInfoEntity == null) {
            Log.d(TAG, "send initUi null");
            return;
        }
        Log.d(TAG, "send initUi");
        updateRid(roomInfoEntity.getRid(), roomInfoEntity.getShort_rid());
        updateMusicViewUI(roomInfoEntity.getMusic_name());
        updateHeatUI(String.valueOf(roomInfoEntity.getHot()));

    }

    private String handleRoomTitle(String roomTitle) {
        return roomTitle;
    }

    @Override
    public void showMusicView() {
    }

    @Override
    public void hideMusicView() {
        tvSongName.setVisibility(View.GONE);
    }


    /**
     * The cast requires a RoomViewModel; any other AbsViewModel throws ClassCastException.
     */
    @Override

    public void setViewModel(AbsViewModel viewModel) {
        roomViewModel = (RoomViewModel) viewModel;
    }

    @Override
    public void updateRoomInfo(RoomInfoEntity roomInfoEntity) {
        if (roomInfoEntity != null) {
            this.roomInfoEntity = roomInfoEntity;
        }
        initUi();
    }

    @Override
    public void leaveLiveRoom(long id) {
        thl.removeUser(id);
    }

    @Override
    public void updateFollowUI() {

    }

    @Override
    public void updateUpAnchorMicUI() {

    }

    /**
     * Sets a fixed placeholder title and hides the follow button while the host is off the mic.
     */
    @Override
    public void updateDownAnchorMicUI() {
        mTvRoomTitle.setText("主持人暂未上麦");
        rlFollow.setVisibility(View.GONE);
    }

    @Override
    public void updateOnLineNumberUI(int onLine) {
        mTvAmount.setText("在线:" + onLine);
    }

    @Override
    public void updateHeatUI(String heatUI) {

        if (TextUtils.isEmpty(heatUI)) {
            return;
        }
        long count = Long.parseLong(heatUI);
        mTvUserHeart.setText(RoomUtils.formatCount(count));
    }

    @Override
    public void updateLiveTopic(String liveTopic) {
    }

    @Override
    public void updateOnLineUserUI(long uid, String headimage, int idx) {

        UserEntity userEntity = new UserEntity();
        userEntity.setUid(uid);

        UserInfoOnlineEntity userInfoOnlineEntity = new UserInfoOnlineEntity();
        UserInfoOnlineEntity.User user = new UserInfoOnlineEntity.User();
        user.setUid(uid);
        user.setHeadimage(headimage);
        user.setIdx(idx);
        userInfoOnlineEntity.setUser(user);
        if (UserUtils.isSelf(userEntity)) {
            if (mRid == 0) {
                return;
            }
            roomViewModel.setRoomStatus(mRid, 1);

        } else {
            thl.addUser(userInfoOnlineEntity);
        }
    }


    @Override
    public void updateTopLeftMicUI() {

    }

    @Override
    public void updateMusicViewUI(String str) {
    }

    @Override
    public void detailFollowRes(boolean isHead) {
        if (isHead) {
            Logger.logVerbose(TAG, "upFollowUi333");
            hadFollowHost();
        } else {
            noFollowHost();
        }
    }

    /**
     * The notch height is applied as top padding so the header content sits below the cutout.
     */
    @Override
    public void setNotchScreenHeight(int notchScreenHeight) {
        this.notchScreenHeight = notchScreenHeight;
        setWidgetPadding(0, notchScreenHeight, 0, 0);
    }

    /**
     * Dispatches by view ID. Most taps only post an event-bus key with true, while the topic tap
     * opens a popup and notifies the view model.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_right) {
            EventBus.get().post(EventKeys.ROOM_HEAD_RIGHT_CLICK, true);
        } else if (v.getId() == R.id.tv_user_heat) {
            EventBus.get().post(EventKeys.USER_HEAT_CLICK, true);

        } else if (v.getId() == R.id.tv_topic) {
            // Ignores the topic tap until room info has supplied a room ID.
            if (mRid == 0) {
                return;
            }
            showTopic();
            roomViewModel.setRoomOption(EventKeys.TOPIC_CLICK, true);
        } else if (v.getId() == R.id.rl_follow) {
            dealWithFollow();
        } else if (v.getId() == R.id.thl) {
            EventBus.get().post(EventKeys.ONLINE_USERS_CLICK, true);
        } else if (v.getId() == R.id.ib_lift) {
            EventBus.get().post(EventNames.ROOM_LIFT_CLICK, true);
        }
    }

    protected void dealWithFollow() {
    }


    /**
     * Followed state: the button background is removed and its text cleared, leaving only the
     * true-love icon visible.
     */
    protected void hadFollowHost() {

        rlFollow.setBackground(null);
        ivHadTrueLove.setVisibility(View.VISIBLE);
        mTvFollow.setText("");
    }

    /**
     * Unfollowed state, the reverse of hadFollowHost: the icon is hidden and the button background
     * and label are restored.
     */
    protected void noFollowHost() {

        ivHadTrueLove.setVisibility(GONE);
        rlFollow.setBackgroundResource(R.mipmap.ic_room_header_follow_normal);
        mTvFollow.setText("关注");
    }

    /**
     * Shows the short ID when it is positive, otherwise the full rid. For example, rid 12345 with
     * s_rid 88 shows "ID:88", and with s_rid 0 it shows "ID:12345". mRid always keeps the full
     * rid.
     */
    private void updateRid(int rid, int s_rid) {
        this.mRid = rid;
        mTvRoomId.setText(String.format(roomIdFormat, s_rid > 0 ? s_rid : rid));
    }


    /**
     * Requires the context to be a FragmentActivity. The dialog is shown before the view model,
     * room info and request are attached.
     */
    protected void showTrueLoveUser(long uid) {
        TrueLoveUserDialog.Builder dialogBuilder = new TrueLoveUserDialog.Builder((FragmentActivity) getContext());
        if (dialogBuilder.getDialog() == null) {
            dialogBuilder.show();
        } else {
            dialogBuilder.getDialog().show();
        }
        dialogBuilder.setViewModel(roomViewModel);
        dialogBuilder.updateRoomInfo(roomInfoEntity);
        dialogBuilder.getTrueLoveInfo(uid, String.valueOf(mRid));

    }


    /**
     * Same show-then-configure order as showTrueLoveUser, but without room info.
     */
    protected void showTrueLoveTask(long uid) {
        TrueLoveTaskDialog.Builder dialogBuilder = new TrueLoveTaskDialog.Builder((FragmentActivity) getContext());
        if (dialogBuilder.getDialog() == null) {
            dialogBuilder.show();

        } else {
            dialogBuilder.getDialog().show();
        }
        dialogBuilder.setViewModel(roomViewModel);
        dialogBuilder.getTrueLoveInfo(uid, String.valueOf(mRid));

    }

    /**
     * Same pattern as the other true-love dialogs, but the info request takes only the uid, not
     * the room ID.
     */
    protected void showHostTrueLove(long uid) {
        TrueLoveHostDialog.Builder dialogBuilder = new TrueLoveHostDialog.Builder((FragmentActivity) getContext());
        if (dialogBuilder.getDialog() == null) {
            dialogBuilder.show();
        } else {
            dialogBuilder.getDialog().show();
        }
        dialogBuilder.setViewModel(roomViewModel);
        dialogBuilder.getTrueLoveInfo(uid);

    }

    /**
     * Reassigned on every showTopic call, so these always point at the views of the most recently
     * created popup.
     */
    protected TextView tvPopTitle, tvPopContent;

    /**
     * Builds a new popup on each call. Its width is the screen width minus 16dp on each side: on a
     * 1080px screen at density 3, that is 1080 - 2*48 = 984px.
     */
    private void showTopic() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_live_room_topic, null, false);
        ImageView ivTopic = contentView.findViewById(R.id.iv_topic);
        tvPopTitle = contentView.findViewById(R.id.tv_title);
        tvPopContent = contentView.findViewById(R.id.tv_content);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivTopic.getLayoutParams();
        // Shifts the arrow image so that it lines up with horizontal position x, 23.5dp to its
        // left.
        lp.leftMargin = x - SizeUtils.dp2px(23.5f);
        ivTopic.setLayoutParams(lp);
        PopupWindow pop = new PopupWindow(contentView, DisplayUtils.Companion.getScreenWidth(getContext()) - SizeUtils.dp2px(16f) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setClippingEnabled(true);
        // Because a background drawable is set and the popup is focusable and outside-touchable, a
        // tap outside it dismisses it.
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Positions the popup 27dp below the top of the header, plus the notch height and y.
        pop.showAtLocation(this, Gravity.TOP, 0, SizeUtils.dp2px(27f) + notchScreenHeight + y);
    }

    public void setWidgetPadding(int x, int y, int right, int bottom) {
        setPadding(x, y, right, bottom);
    }

    @Override
    public void reSetMusicView() {
        String musicName = tvSongName.getText().toString();
        updateMusicViewUI(musicName);
    }

    public void closeRoom() {
    }

    @Override
    public void reEnterRoomFromFloatView(RoomInfoEntity roomInfoEntity) {

    }


    @Override
    public boolean isMusicPlaying() {
        return false;
    }

    /**
     * Reveals the network group on the first report, then sets the text and icon that RoomUtils
     * maps from the status code.
     */
    @Override
    public void updateNetWorkQuality(int curNetStatus) {
        if (groupNetWork.getVisibility() == GONE) {
            groupNetWork.setVisibility(VISIBLE);
        }
        tvNetWorkQuality.setText(RoomUtils.getNetworkQualityText(curNetStatus));
        ivNetWorkQuality.setImageResource(RoomUtils.getNetworkQualityIcon(curNetStatus));
    }

    @Override
    public void release() {

    }
}
