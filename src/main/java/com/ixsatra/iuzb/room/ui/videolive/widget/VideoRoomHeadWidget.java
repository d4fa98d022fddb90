/*
 * The video room variant of the base room head widget. It inflates the header layout into fields
 * declared by the base class and listens on the EventBus for online users, topic and refresh. It
 * also drives the follow button, which posts a follow request or opens a true-love dialog
 * depending on ownership and follow state. The observers are registered in the constructor before
 * the views are inflated. Screen positions of the topic and right icon are captured after the
 * first layout pass through posted runnables.
 */
package com.ixsatra.iuzb.room.ui.videolive.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.OnLineUserEntity;
import com.ixsatra.iuzb.room.model.entity.TopicEntity;
import com.ixsatra.iuzb.room.ui.floatview.RoomLiveManager;
import com.ixsatra.iuzb.room.ui.headview.BaseRoomHeadWidget;
import com.ixsatra.app.room.util.EventKeys;

public class VideoRoomHeadWidget extends BaseRoomHeadWidget implements View.OnClickListener {
    public VideoRoomHeadWidget(Context context) {
        this(context, null);
    }

    public VideoRoomHeadWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRoomHeadWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        // Event observers are registered before initViews assigns the views their handlers use.
        super(context, attrs, defStyleAttr);
        observeEvents();
        initViews();
    }

    private void observeEvents() {
        LifecycleOwner owner = AppUtils.asLifecycleOwner(getContext());
        // Without a LifecycleOwner no observer is added, so the header changes only through direct
        // calls.
        if (owner != null) {
            EventBus.getInstance().with(EventKeys.ONLINE_USERS, OnLineUserEntity.class).observe(owner, v -> showOnlineUsers(v));
            EventBus.getInstance().with(EventKeys.ROOM_TOPIC, TopicEntity.class).observe(owner, v -> showTopic2(v));
            EventBus.getInstance().with(EventKeys.ROOM_REFRESH, Boolean.class).observe(owner, v -> refreshRoom(v));
        }
    }

    private void showOnlineUsers(OnLineUserEntity entity) {
        // A null payload is ignored and the user list stays as it was.
        if (entity != null) {
            thl.setData(entity.getUsers());
        }
    }

    private void showTopic2(TopicEntity topic) {
        // Title and content are updated separately, and an empty value leaves the previous text in
        // place.
        if (!TextUtils.isEmpty(topic.getTopic_title())) {
            tvPopTitle.setText(topic.getTopic_title());
        }
        if (!TextUtils.isEmpty(topic.getTopic_content())) {
            tvPopContent.setText(topic.getTopic_content());
        }
    }

    private void refreshRoom(Boolean room) {
        // The Boolean payload is not read; any refresh requests the fans list for mRid with the
        // argument 1.
        roomViewModel.loadFansList(mRid, 1);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.activity_live_room_head, this);
        mTvRoomTitle = findViewById(R.id.tv_room_title);
        mTvAmount = findViewById(R.id.tv_user_amount);
        mTvUserHeart = findViewById(R.id.tv_user_heat);
        mTvTopic = findViewById(R.id.tv_topic);
        mTvRoomId = findViewById(R.id.tv_room_id);
        rlFollow = findViewById(R.id.rl_follow);
        ivRight = findViewById(R.id.iv_right);
        mTvFollow = findViewById(R.id.tv_follow);
        groupNetWork = findViewById(R.id.groupNetWork);
        tvNetWorkQuality = findViewById(R.id.tvNetWorkQuality);
        ivNetWorkQuality = findViewById(R.id.ivNetWorkQuality);
        thl = findViewById(R.id.thl);
        mIbLift = findViewById(R.id.ib_lift);
        ivHadTrueLove = findViewById(R.id.iv_had_true_love);
        tvSongName = findViewById(R.id.tv_song_name);
        // The topic view starts hidden, though its position is still measured below.
        mTvTopic.setVisibility(View.GONE);
        bindClicks();
        // Posted so the position is read after the first layout pass, when the coordinates are
        // real.
        mTvTopic.post(() -> storeTopicPosition());
        ivRight.post(() -> reportTopPosition());
    }

    private void storeTopicPosition() {
        tX = (int) mTvTopic.getX();
        width = mTvTopic.getWidth();
        // x is the horizontal centre relative to the parent: tX 100 and width 60 give x = 130.
        x = tX + width / 2;
        y = (int) mTvTopic.getY();
    }

    private void reportTopPosition() {
        int[] i = new int[2];
        ivRight.getLocationOnScreen(i);
        // Index 1 of getLocationOnScreen is the screen y. It is posted before the icon becomes
        // INVISIBLE, which keeps its space in the layout.
        EventBus.getInstance().post(EventKeys.RIGHT_ICON_SCREEN_Y, i[1]);
        ivRight.setVisibility(View.INVISIBLE);
    }

    private void bindClicks() {
        // Every header tap goes through onClick, which lets the base class handle it first.
        mTvTopic.setOnClickListener(this);
        mTvUserHeart.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        rlFollow.setOnClickListener(this);
        thl.setOnClickListener(this);
        mIbLift.setOnClickListener(this);
        tvSongName.setOnClickListener(this);
        mTvRoomTitle.setOnClickListener(this);
    }

    @Override
    public void updateFollowUI() {
        Log.e("RoomHeadWidget", "upFollowUi");
        // The follow area is always made visible. The owner always sees the followed state, and
        // others see it according to AppGlobalState.isFollowing.
        rlFollow.setVisibility(View.VISIBLE);
        if (RoomLiveManager.getInstance().isVideoRoomOwner()) {
            Logger.logVerbose("RoomHeadWidget", "upFollowUi111");
            hadFollowHost();
        } else {
            if (AppGlobalState.isFollowing()) {
                Logger.logVerbose("RoomHeadWidget", "upFollowUi222");
                hadFollowHost();
            } else {
                Logger.logVerbose("RoomHeadWidget", "upFollowUi333");
                noFollowHost();
            }
        }
    }

    @Override
    public void updateLiveTopic(String lTopic) {
        // Only stores the title in roomInfoEntity; no view is updated here.
        roomInfoEntity.setTopic_title(lTopic);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Beyond the base handling, only the heat and title taps are handled, and the title tap
        // posts the owner's id.
        if (v.getId() == R.id.tv_user_heat) {
            EventBus.getInstance().post(EventKeys.USER_HEAT_CLICK, true);
        } else if (v.getId() == R.id.tv_room_title) {
            EventBus.getInstance().post(EventKeys.ROOM_TITLE_CLICK, roomInfoEntity.getOwner());
        }
    }

    @Override
    protected void dealWithFollow() {
        // For the owner this opens host true love. A follower with a mutual follow gets the task
        // view and a one-way follower gets the user view. Anyone not following posts FOLLOW_OWNER
        // with the owner's id.
        if (ClickUtils.isFastClick(this)) return;
        if (RoomLiveManager.getInstance().isVideoRoomOwner()) {
            showHostTrueLove(roomInfoEntity.getOwner());
        } else {
            if (AppGlobalState.isFollowing()) {
                if (AppGlobalState.isMutualFollow()) {
                    showTrueLoveTask(roomInfoEntity.getOwner());
                } else {
                    showTrueLoveUser(roomInfoEntity.getOwner());
                }
            } else {
                EventBus.getInstance().post(EventKeys.FOLLOW_OWNER, roomInfoEntity.getOwner());
            }
        }
    }

    @Override
    public void updateTopLeftMicUI() {
        rlFollow.setVisibility(View.VISIBLE);
        // The title area shows the owner's nickname instead of the room title.
        mTvRoomTitle.setText(roomInfoEntity.getOwnerInfo().getNickname());
    }

    @Override
    public void setWidgetPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    @Override
    public void updateMusicViewUI(String songName) {
        // The placeholder text in this literal counts as no song, like an empty name, and hides
        // the view.
        if (TextUtils.isEmpty(songName) || TextUtils.equals("添加歌曲", songName)) {
            tvSongName.setVisibility(View.GONE);
        } else {
            // The visibility is set only when it actually changes.
            if (tvSongName.getVisibility() != View.VISIBLE) {
                tvSongName.setVisibility(View.VISIBLE);
            }
            tvSongName.setText(songName);
        }
    }

    /**
     * closeRoom, release and showMusicView do nothing in this widget.
     */
    @Override
    public void closeRoom() {
    }

    @Override
    public void release() {
    }

    @Override
    public void showMusicView() {
    }
}
