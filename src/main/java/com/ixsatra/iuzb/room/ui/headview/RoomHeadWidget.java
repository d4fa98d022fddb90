/*
 * Header bar of a live room. It inflates its layout, wires clicks and subscribes to event-bus keys
 * for online users, the room topic and refresh requests. The host screen pushes state in through
 * the RoomHeadView callbacks: room info, host-seat changes, follow state, online count, heat and
 * the current song. Room info, the room id and the topic view's measured position are stored
 * between calls. Clicks are either posted back to the event bus or open popups and dialogs.
 * setViewModel must run before any path that uses roomViewModel.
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
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.model.entity.UserInfoOnlineEntity;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.DisplayUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.common.widget.FocusTextView;
import com.ixsatra.iuzb.common.widget.ThreeHeadOverlapLayout;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.OnLineUserEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.model.entity.TopicEntity;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.callback.RoomHeadView;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;

public class RoomHeadWidget extends ConstraintLayout implements View.OnClickListener, RoomHeadView {
    private static final String TAG = "RoomHeadWidget";
    private TextView mTvAmount;
    private TextView mTvFollow;
    private ImageView ivRight;
    private RelativeLayout rlFollow;
    private TextView mTvRoomTitle;
    private TextView mTvRoomId;
    private TextView mTvUserHeart;
    private TextView mTvTopic;
    private ThreeHeadOverlapLayout thl;
    private ImageButton mIbLift;
    private FocusTextView tvSongName;


    private String roomTitleMoreStrFormat = "%s..";

    /**
     * Room id taken from room info in updateRid; it stays 0 until room info arrives, and the topic
     * click and the self-join refresh return early while it is 0.
     */
    private int mRid;

    private RoomViewModel roomViewModel;
    private RoomInfoEntity roomInfoEntity;
    private TextView tvPopTitle;
    private TextView tvPopContent;
    /**
     * x, y, topX and width are measured once after layout; x is the horizontal centre of the topic
     * view and y its top, and both position the topic popup.
     */
    private int x;
    private int y;
    private int topX;
    private int width;
    private ImageView ivHadTrueLove;

    /**
     * Top inset from setNotchScreenHeight; it is also added to the popup's vertical offset so the
     * popup clears the cutout.
     */
    private int notchScreenHeight;//刘海屏

    public RoomHeadWidget(Context context) {
        this(context, null);
    }

    public RoomHeadWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomHeadWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        // Observers are registered before initView assigns the view fields; the lambdas read those
        // fields through this at delivery time rather than capturing them at registration.
        super(context, attrs, defStyleAttr);
        dataObsever();
        initView();
    }

    private void dataObsever() {
        LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(getContext());
        // If the context cannot act as a lifecycle owner, nothing is registered, and the widget
        // then gets no online-user or topic updates from the bus.
        if (lifecycleOwner != null) {
            EventBus.getInstance().with(EventKeys.keyOnlineUsers, OnLineUserEntity.class).observe(lifecycleOwner, onLineUserEntity -> {
                if (onLineUserEntity != null) {
                    thl.setData(onLineUserEntity.getUsers());
                }
            });
            EventBus.getInstance().with(EventKeys.keyTopic, TopicEntity.class).observe(lifecycleOwner, topicEntity -> {
                // tvPopTitle and tvPopContent exist only after showTopic has inflated a popup, so
                // topic events before the first popup are dropped, and later events write into the
                // most recent popup's views.
                if (tvPopTitle == null) {
                    return;
                }
                // An empty title or empty content leaves the text already shown in place.
                if (!TextUtils.isEmpty(topicEntity.getTopic_title())) {
                    tvPopTitle.setText(topicEntity.getTopic_title());
                }
                if (!TextUtils.isEmpty(topicEntity.getTopic_content())) {
                    tvPopContent.setText(topicEntity.getTopic_content());
                }
            });

            EventBus.getInstance().with(EventKeys.keyRefreshOnlineUsers, Boolean.class).observe(lifecycleOwner, refresh -> {
                // The Boolean payload is ignored; any event makes the view model set status 1 for
                // the current room.
                roomViewModel.setRoomStatus(mRid,1);
            });
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.activity_live_room_head, this);
        mTvRoomTitle = findViewById(R.id.tv_room_title);
        mTvAmount = findViewById(R.id.tv_user_amount);
        mTvUserHeart = findViewById(R.id.tv_user_heat);
        mTvTopic = findViewById(R.id.tv_topic);
        mTvRoomId = findViewById(R.id.tv_room_id);
        rlFollow = findViewById(R.id.rl_follow);
        ivRight = findViewById(R.id.iv_right);
        mTvFollow = findViewById(R.id.tv_follow);
        thl = findViewById(R.id.thl);
        mIbLift = findViewById(R.id.ib_lift);
        ivHadTrueLove = findViewById(R.id.iv_had_true_love);
        tvSongName = findViewById(R.id.tv_song_name);
        // 初始化veiw的时候，直接监听
        initListener();

        // post defers the reads until after layout, so getX and getWidth give real values; until
        // then x and y stay 0. Example: topX 100 and width 60 give x = 130.
        mTvTopic.post(() -> {
            topX = (int) mTvTopic.getX();
            width = mTvTopic.getWidth();
            x = topX + (width / 2);
            y = (int) mTvTopic.getY();
        });

    }

    private void initListener() {
        mTvTopic.setOnClickListener(this);
        mTvUserHeart.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        rlFollow.setOnClickListener(this);
        thl.setOnClickListener(this);
        mIbLift.setOnClickListener(this);
        tvSongName.setOnClickListener(this);
    }

    private void initUi() {
        // Does nothing until room info has been stored; the room id is set first, then the song
        // label and the heat text.
        RoomInfoEntity entity = roomInfoEntity;
        if (entity == null) {
            return;
        }


        updateRid(entity.getRid(),entity.getShort_rid());

        updateMusicViewUI(entity.getMusic_name());

        updateHeatUI(String.valueOf(entity.getHot()));

    }

    @Override
    public void updateRoomInfo(RoomInfoEntity entity) {
        // A null entity keeps the previous room info, which initUi then renders again.
        if (entity != null) {
            roomInfoEntity = entity;
        }
        initUi();
    }

    @Override
    public void updateOnLineUserUI(long uid, String pic, int index) {
        // userEntity is built only for the isSelf check; infoEntity carries the uid, avatar and
        // seat index for the overlap layout.
        UserEntity userEntity = new UserEntity();
        userEntity.setUid(uid);
        UserInfoOnlineEntity infoEntity = new UserInfoOnlineEntity();
        UserInfoOnlineEntity.User user = new UserInfoOnlineEntity.User();
        user.setUid(uid);
        user.setHeadimage(pic);
        user.setIdx(index);
        infoEntity.setUser(user);
        // When the joining user is the current user, their avatar is not added; the room status is
        // refreshed instead, and only once a room id is known.
        if (UserUtils.isSelf(userEntity)) {
            if (mRid == 0) {
                return;
            }
            roomViewModel.setRoomStatus(mRid,1);
        } else {
            thl.addUser(infoEntity);
        }
    }

    @Override
    public void updateUpAnchorMicUI() {
        Logger.logError("RoomHeadWidget", "主持人上麦了");
        // Any exception while reading the host's nickname or updating the follow badge is logged,
        // and the remaining steps are skipped.
        try {
            mTvRoomTitle.setText(handleRoomTitle(RoomManager.getInstance().getFirstMic().getNickname()));
            rlFollow.setVisibility(VISIBLE);
            updateFollowUI();
        } catch (Exception e) {
            Logger.logError("RoomHeadWidget", e.getMessage());
        }
    }

    @Override
    public void updateDownAnchorMicUI() {
        mTvRoomTitle.setText("主持人暂未上麦");
        rlFollow.setVisibility(GONE);
    }

    @Override
    public void updateFollowUI() {
        Log.e("RoomHeadWidget", "upFollowUi");
        rlFollow.setVisibility(VISIBLE);
        // When the mic state is zero, the followed look is always shown, whatever the global
        // following flag says.
        if (RoomUtils.isMicStateZero()) {
            hadFollowHost();
        } else {
            if (AppGlobalState.isFollowing()) {
                hadFollowHost();
            } else {
                noFollowHost();
            }
        }
    }

    @Override
    public void updateLiveTopic(String topic) {
        roomInfoEntity.setTopic_title(topic);
    }

    @Override
    public void updateTopLeftMicUI() {
        if (!RoomManager.getInstance().isFirstMicOccupied()) {
            mTvRoomTitle.setText("主持人暂未上麦");
            rlFollow.setVisibility(GONE);
        } else {
            mTvRoomTitle.setText(handleRoomTitle(RoomManager.getInstance().getFirstMic().getNickname()));
            rlFollow.setVisibility(VISIBLE);
        }
    }

    @Override
    public void updateOnLineNumberUI(int number) {
        mTvAmount.setText("在线:" + number);
    }

    @Override
    public void updateHeatUI(String hot) {
        if (TextUtils.isEmpty(hot)) {
            return;
        }
        // The string is parsed as a long and formatted by RoomUtils.formatCount before display.
        mTvUserHeart.setText(RoomUtils.formatCount(Long.parseLong(hot)));
    }

    public void closeRoom() {
    }

    @Override
    public void leaveLiveRoom(long uid) {
        thl.removeUser(uid);
    }

    @Override
    public void showMusicView() {
        // This method only ever makes the song label visible, never hides it: when the mic state
        // is zero, or when the user is on mic and the room is not idle.
        if (RoomUtils.isMicStateZero() || (RoomUtils.isSelfOnMic() && !RoomUtils.isIdleState())) {
            tvSongName.setVisibility(VISIBLE);
        }
    }

    @Override
    public void updateMusicViewUI(String musicName) {
        // 有歌曲播放时，展示歌名，没有则隐藏
        if (TextUtils.isEmpty(musicName)) {
            tvSongName.setText("添加歌曲");
            // With no song playing, the placeholder stays visible as an entry point unless the
            // room is idle, or the mic state is non-zero and the user is not on mic.
            if (RoomUtils.isIdleState() || (!RoomUtils.isMicStateZero() && !RoomUtils.isSelfOnMic())) {
                tvSongName.setVisibility(GONE);
            }
        } else {
            if (tvSongName.getVisibility() != VISIBLE) {
                tvSongName.setVisibility(VISIBLE);
            }
            tvSongName.setText(musicName);
        }
    }

    @Override
    public void hideMusicView() {
    }

    @Override
    public void reSetMusicView() {
    }

    @Override
    public boolean isMusicPlaying() {
        // Playing state is read from the label itself: false when it shows the placeholder or is
        // blank after trimming. For example, a label of "  " gives false.
        return !TextUtils.equals("添加歌曲", tvSongName.getText().toString()) && !TextUtils.isEmpty(tvSongName.getText().toString().trim());
    }

    @Override
    public void updateNetWorkQuality(int quality) {

    }

    @Override
    public void reEnterRoomFromFloatView(RoomInfoEntity entity) {
        // Used after returning from the floating window: the online count, room info, song label
        // and host seat are all restored from the given entity.
        this.roomInfoEntity = entity;
        updateOnLineNumberUI(entity.getUser_count());
        initUi();
        showMusicView();
        if (!RoomManager.getInstance().isFirstMicOccupied()) {
            mTvRoomTitle.setText("主持人暂未上麦");
            rlFollow.setVisibility(GONE);
        } else {
            // With the host seat taken, the title and follow badge are not set directly here; the
            // view model is asked to update the host's user state under the float re-enter key.
            roomViewModel.updateUserState(RoomManager.getInstance().getFirstMic().getUid(), entity.getRid(), EventKeys.keyFloatReEnter);
        }
    }

    @Override
    public void setViewModel(AbsViewModel viewModel) {
        // The cast requires a RoomViewModel; any other AbsViewModel throws ClassCastException.
        roomViewModel = (RoomViewModel) viewModel;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_right) {
            EventBus.getInstance().post(EventKeys.keyRightMenuClick, true);
        } else if (v.getId() == R.id.tv_user_heat) {
            EventBus.getInstance().post(EventKeys.keyHeatClick, true);
        } else if (v.getId() == R.id.tv_topic) {
            // The topic popup stays closed until a room id has been set.
            if (mRid == 0) {
                return;
            }
            // The popup is built before setRoomOption runs, so its text views exist when the topic
            // observer receives a topic event.
            showTopic();
            roomViewModel.setRoomOption(EventKeys.keyTopic, true);
        } else if (v.getId() == R.id.rl_follow) {
            dealWithFollow();
        } else if (v.getId() == R.id.thl) {
            EventBus.getInstance().post(EventKeys.keyOnlineListClick, true);
        } else if (v.getId() == R.id.ib_lift) {
            EventBus.getInstance().post(EventNames.eventNameLift, true);
        } else if (v.getId() == R.id.tv_song_name) {
            // Users who may take part on mic get the song event; otherwise a toast appears only
            // when the room is not idle and the host seat is empty, and in every other case the
            // click does nothing.
            if (RoomUtils.canPartakeMic()) {
                EventBus.getInstance().post(EventKeys.keySongClick, true);
            } else if (!RoomUtils.isIdleState() && !RoomManager.getInstance().isFirstMicOccupied()) {
                ToastUtils.showShort("主持已下麦，不可操作");
            }
        }
    }

    @Override
    public void detailFollowRes(boolean followed) {
        if (followed) {
            hadFollowHost();
        } else {
            noFollowHost();
        }
    }

    private void hadFollowHost(){
        // Followed look: no background, heart badge shown, label cleared; noFollowHost restores
        // the button background and label and hides the badge.
        rlFollow.setBackground(null);
        ivHadTrueLove.setVisibility(VISIBLE);
        mTvFollow.setText("");
    }
    private void noFollowHost(){
        ivHadTrueLove.setVisibility(GONE);
        rlFollow.setBackgroundResource(R.mipmap.ic_room_header_follow_normal);
        mTvFollow.setText("关注");
    }

    private void dealWithFollow() {
        // Repeated taps within the fast-click window are ignored.
        if (ClickUtils.isFastClick(this)) {
            return;
        }
        // When the mic state is zero and the host seat is occupied, the host dialog opens;
        // otherwise a mutual follow opens the task dialog, one-way following opens the user
        // dialog, and not following posts a follow request carrying the host's uid.
        if (RoomUtils.isMicStateZero() && RoomManager.getInstance().isFirstMicOccupied()) {
            showHostTrueLove();
            return;
        }
        if (AppGlobalState.isFollowing()) {
            if (AppGlobalState.isMutualFollow()) {
                showTrueLoveTask();
            } else {
                showTrueLoveUser();
            }
        } else {
            EventBus.getInstance().post(EventKeys.keyFollowHost, RoomManager.getInstance().getFirstMic().getUid());
        }
    }

    private void updateRid(int rid,int shortRid) {
        mRid = rid;
        // A positive short id is shown in place of the full id. Example: rid 123456 with shortRid
        // 88 shows ID:88, and with shortRid 0 shows ID:123456.
        mTvRoomId.setText(String.format(roomIdFormat,shortRid>0?shortRid:rid));
    }

    /**
     * Instance initializers run before the constructor body, so this format is already set when
     * updateRid is first reached from a callback.
     */
    String roomIdFormat = "ID:%s";
    private void showTrueLoveUser() {
        final TrueLoveUserDialog.Builder builder = new TrueLoveUserDialog.Builder((FragmentActivity) getContext());
        // A new builder is created on every tap; its dialog is shown before the view model, the
        // room info and the host uid plus room id are handed over to load the data.
        if (builder.getDialog() == null) {
            builder.show();
        } else {
            builder.getDialog().show();
        }
        builder.setViewModel(roomViewModel);
        builder.updateRoomInfo(roomInfoEntity);
        builder.getTrueLoveInfo(RoomManager.getInstance().getFirstMic().getUid(), String.valueOf(mRid));
    }

    private void showTrueLoveTask() {
        final TrueLoveTaskDialog.Builder builder = new TrueLoveTaskDialog.Builder((FragmentActivity) getContext());
        if (builder.getDialog() == null) {
            builder.show();
        } else {
            builder.getDialog().show();
        }
        builder.setViewModel(roomViewModel);
        builder.getTrueLoveInfo(RoomManager.getInstance().getFirstMic().getUid(), String.valueOf(mRid));
    }

    private void showHostTrueLove() {
        final TrueLoveHostDialog.Builder builder = new TrueLoveHostDialog.Builder((FragmentActivity) getContext());
        if (builder.getDialog() == null) {
            builder.show();
        } else {
            builder.getDialog().show();
        }
        builder.setViewModel(roomViewModel);
        builder.getTrueLoveInfo(RoomManager.getInstance().getFirstMic().getUid());
    }

    private void showTopic() {
        // Each tap inflates a new popup and points the shared tvPopTitle and tvPopContent fields
        // at its views.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //找到pop布局
        View contentView = inflater.inflate(R.layout.pop_live_room_topic, null, false);
        ImageView ivTopic = contentView.findViewById(R.id.iv_topic);
        tvPopTitle = contentView.findViewById(R.id.tv_title);
        tvPopContent = contentView.findViewById(R.id.tv_content);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivTopic.getLayoutParams();
        // 让箭头对准话题按钮的中心
        linearParams.leftMargin = x - SizeUtils.dp2px(23.5f);
        ivTopic.setLayoutParams(linearParams);
        // The popup width is the screen width minus twice SizeUtils.dp2px(16.0f).
        PopupWindow popupWindow = new PopupWindow(contentView,
                DisplayUtils.screen.getScreenWidth(getContext()) - SizeUtils.dp2px(16.0f) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setClippingEnabled(true);
        // A background drawable is set together with outside-touchable and focusable, so touching
        // outside the popup or pressing back dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置点击window之外处理
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // PopupWindow浮动下拉框布局位置（以话题按钮下方为基准）
        popupWindow.showAtLocation(this, Gravity.TOP, 0, SizeUtils.dp2px(27.0f) + notchScreenHeight + y);

    }

    @Override
    public void release() {

    }

    /**
     * 设置widget外间的padding
     */
    public void setWidgetPadding(int l,int t,int r,int b){
        setPadding(l, t, r, b);
    }


    /**
     * 刘海屏设置
     * */
    @Override
    public void setNotchScreenHeight(int top) {
        this.notchScreenHeight = top;
        // The notch height is kept for the popup offset and also applied as top padding, which
        // pushes the header content below the cutout.
        setWidgetPadding(0, top, 0, 0);
    }

    private String handleRoomTitle(String title) {
        // Returns the title unchanged; both paths that set the host's name as the title go through
        // it.
        return title;
    }

}
