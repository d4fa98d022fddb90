/*
 * Binds a scrolling feed of user posts into list rows: each post's author, topics, media, voice
 * clip, text, like state and action menu. convert hands every full bind to bindDynamicItem, while
 * notifyItemChanged calls with a String payload (like update, play state, time tick) take the
 * partial path in the payload overload of onBindViewHolder. Voice playback is shared across all
 * rows: playingPosition, remainingSeconds, totalSeconds and one RxTimer hold the single clip that
 * may play at a time, and stopCurrentVoice ends it before any navigation. Taps start activities or
 * sub-pages, open chats and reports through CcRouter, or hand the work to the
 * DynamicActionListener and RoomClickListener set from outside.
 */
package com.ixsatra.iuzb.user.ui.dynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.AccountManager;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.ImageUtils;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.common.utils.stat.UmengStatistics;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DynamicEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicTopicEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicVoiceEntity;
import com.ixsatra.iuzb.user.model.entity.RoomInfo;
import com.ixsatra.iuzb.user.ui.dynamic.DynamicActionListener;
import com.ixsatra.iuzb.user.ui.dynamic.DynamicDetailActivity;
import com.ixsatra.iuzb.user.ui.dynamic.DynamicOpDialog;
import com.ixsatra.iuzb.user.ui.dynamic.IuUserInfoFragment;
import com.ixsatra.iuzb.user.ui.dynamic.PhotoViewActivity;
import com.ixsatra.iuzb.user.ui.dynamic.TopicDetailFragment;
import com.ixsatra.iuzb.user.widget.AutoSoftImgView;
import com.ixsatra.iuzb.user.widget.MyExpandableTextView;
import com.ixsatra.iuzb.user.widget.autoflow.AutoFlowAdapter;
import com.ixsatra.iuzb.user.widget.autoflow.AutoFlowLayout;

import java.io.Serializable;
import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<DynamicEntity, BaseViewHolder> {

    /**
     * Log tag used for the voice playback debug lines.
     */
    private static final String TAG = "DynamicAdapter";

    /**
     * Payload that refreshes only the play or pause icon of a voice row, and the duration label
     * when playback has stopped.
     */
    private final static String PLAY_STATE_ACTION = "PLAY_STATE";

    /**
     * Public payload that refreshes only the like icon, its colour and the like count. It lets
     * callers update a row after a like change without a full rebind.
     */
    public static final String UPDATE_LIKE_ACTION = "UPDATE_LIKE";

    /**
     * Payload sent on each countdown tick. It rewrites only the voice duration label from
     * remainingSeconds.
     */
    private final static String UPDATE_TIME_ACTION = "UPDATE_TIME";

    /**
     * Seconds label format for voice clips: a duration of 15 is shown as "15s".
     */
    private final String durationFormat = "%ds";

    /**
     * A single timer shared by all rows, so only one countdown can run. Starting a clip or
     * stopping the current one cancels it.
     */
    private final RxTimer countDownHelper;

    /**
     * Used to inflate topic chips, read resources and start activities. It is cast to
     * FragmentActivity for the action sheet and confirm dialogs, so those taps need an activity
     * context.
     */
    private final Context context;

    /**
     * Receives delete, follow and like requests. The like and follow handlers call it without a
     * null check, so it has to be set before the list is shown.
     */
    private DynamicActionListener callback;

    /**
     * Optional; a room badge tap does nothing while this is null.
     */
    private RoomClickListener roomClickListener; // 直播间点击监听器

    /**
     * Adapter position of the row whose voice clip is playing, headers included, or -1 when
     * nothing plays. A data index is this minus getHeaderLayoutCount(): with one header, position
     * 3 is data item 2.
     */
    private int playingPosition = -1;

    private int pendingPosition;

    /**
     * Seconds left on the playing clip. The timer lowers it by one each tick, and the payload and
     * full binds read it for the label.
     */
    private int remainingSeconds;

    /**
     * Full length of the clip last started, shown again when a PLAY_STATE payload reports the row
     * has stopped.
     */
    private int totalSeconds;

    /**
     * Reused for every topic tap, so each launch overwrites the "topicId" key.
     */
    private final Bundle topicBundle = new Bundle();

    /**
     * Topic of the page hosting this list. A tap on a chip with the same id shows a toast instead
     * of opening that topic again.
     */
    private String currentTopicId = "";

    /**
     * Feed kind chosen by the creator. 0 shows the follow-chat button, and the value also selects
     * the statistics event sent on a like tap (0, 1 or any other value).
     */
    private int dynamicType = -1;

    /**
     * Reused for every avatar tap; the user id and statistics keys are overwritten before each
     * launch.
     */
    private Bundle userBundle = new Bundle();

    /**
     * Starts with no data. Each row inflates item_dynamic_adapter, and items arrive through the
     * base adapter's data methods.
     */
    public DynamicAdapter(Context context, int dynamicType) {
        super(R.layout.item_dynamic_adapter, null);

        this.context = context;
        this.countDownHelper = new RxTimer();
        this.dynamicType = dynamicType;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Resume the avatar frame animation, or load it if it is not loaded yet
        try {
            SVGAImageView gifImageView = holder.getView(R.id.decorateImg);
            // The data index subtracts the header count from the layout position. Any exception,
            // including an index outside the list, is swallowed so attaching a view never fails.
            String avatar_frame = getData().get(holder.getLayoutPosition() - getHeaderLayoutCount()).getAuthor().getAvatar_frame();
            if (gifImageView != null && gifImageView.getDrawable() != null && gifImageView.getDrawable() instanceof SVGADrawable) {
                gifImageView.startAnimation();
            } else if (!TextUtils.isEmpty(avatar_frame)) {
                ImageUtils.loadMediaSized(getContext(), "http://file1.media.example/frame/" + avatar_frame + "_art", gifImageView, SizeUtils.dp2px(45.0F), getData().get(holder.getLayoutPosition() - getHeaderLayoutCount()).getAuthor().getFrame_ratio());
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicEntity item) {
        bindDynamicItem(holder, item);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List payloads) {
        if (ObjectUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            // Same frame logic as onViewAttachedToWindow, but indexed from the bound position.
            // Failures are ignored so the payload update below still runs.
            try {
                SVGAImageView gifImageView = holder.getView(R.id.decorateImg);
                if (gifImageView != null && gifImageView.getDrawable() != null && gifImageView.getDrawable() instanceof SVGADrawable) {
                    gifImageView.startAnimation();
                } else {
                    String avatar_frame = getData().get(position - getHeaderLayoutCount()).getAuthor().getAvatar_frame();
                    if (!TextUtils.isEmpty(avatar_frame)) {
                        ImageUtils.loadMediaSized(getContext(), "http://file1.media.example/frame/" + avatar_frame + "_art", gifImageView, SizeUtils.dp2px(45.0F), getData().get(position - getHeaderLayoutCount()).getAuthor().getFrame_ratio());
                    }
                }
            } catch (Exception e) {
            }
            // Turns the adapter position into a data index for the cases below. The frame code
            // above does its own subtraction, so this has to come after it.
            position = position - getHeaderLayoutCount();
            // Only the first payload is read, and it must be a String; any other payload type
            // fails this cast.
            String str = (String) payloads.get(0);
            List<DynamicEntity> list = getData();
            switch (str) {
                case UPDATE_LIKE_ACTION:
                    DynamicEntity entity = list.get(position);
                    ImageView ivPraise = holder.getView(R.id.iv_praise);
                    TextView tvLikeCount = holder.getView(R.id.tv_like_count);
                    // is_praise 1 shows the liked icon and accent colour, and 0 the plain icon.
                    // Any other value leaves the icon alone, but the count is still rewritten.
                    if (entity.getIs_praise() == 1) {
                        Logger.logError("---点赞----");
                        ivPraise.setImageResource(R.mipmap.ic_dynamic_praise_success);
                        tvLikeCount.setTextColor(context.getResources().getColor(R.color.iu_color_accent_level_2_dark));
                    } else if (entity.getIs_praise() == 0) {
                        Logger.logError("---取消点赞----");
                        tvLikeCount.setTextColor(context.getResources().getColor(R.color.iu_color_text_level_1_dark));
                        ivPraise.setImageResource(R.mipmap.ic_user_dynamic_like);
                    }
                    tvLikeCount.setText("" + entity.getUpnum());

                    break;
                case PLAY_STATE_ACTION:
                    ImageView ivPlay = (ImageView) holder.getView(R.id.iv_play);
                    TextView tvVoiceTime = (TextView) holder.getView(R.id.tv_voice_time);

                    DynamicEntity dynamicEntity = list.get(position);
                    Log.d(TAG, "PLAY_STATE===> " + dynamicEntity.isVoicePlaying());
                    // A row that has just stopped gets its label reset to the full clip length
                    // held in totalSeconds, not the post's own duration.
                    if (dynamicEntity.isVoicePlaying()) {
                        ivPlay.setImageResource(R.mipmap.icon_dynamic_voice_pause);
                    } else {
                        ivPlay.setImageResource(R.mipmap.icon_dynamic_voice_play);
                        tvVoiceTime.setText(String.format(durationFormat, totalSeconds));
                    }
                    break;
                case UPDATE_TIME_ACTION:
                    Log.d(TAG, "UPDATE_TIME===> ");
                    TextView tvTime = (TextView) holder.getView(R.id.tv_voice_time);
                    tvTime.setText(String.format(durationFormat, remainingSeconds));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Set by the hosting page so onTopicClick can tell when a tapped topic is the one already
     * shown.
     */
    public void setCurrentTopicId(String currentTopicId) {
        this.currentTopicId = currentTopicId;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        recycleHolder(holder);
    }

    public void recycleHolder(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Full bind of one post. It writes every view and installs every click handler. Handlers
     * capture this entity and holder, and they read the holder's current adapter position when
     * tapped rather than the position at bind time.
     */
    protected void bindDynamicItem(@NonNull BaseViewHolder holder, @NonNull DynamicEntity entity) {
        CircularImageView ivHead = holder.getView(R.id.civ_head);
        TextView say_hello = holder.getView(R.id.tv_hello);


        // The hello view opens a private chat with the post's author, not the info user.
        say_hello.setOnClickListener(v -> {
            onAvatarClick(entity, v);
        });

        SVGAImageView gifImageView = (SVGAImageView) holder.getView(R.id.decorateImg);

        // The avatar comes from the info user, while the frame decoration comes from the author
        // and is sized to 45dp with the author's frame ratio.
        ImageLoader.getInstance().loadRoundedSized(context, entity.getInfo().getHeadimage(), ivHead, 150);
        if (!TextUtils.isEmpty(entity.getAuthor().getAvatar_frame())) {
            ImageUtils.loadMediaSized(getContext(), "http://file1.media.example/frame/" + entity.getAuthor().getAvatar_frame() + "_art", gifImageView, SizeUtils.dp2px(45.0F), entity.getAuthor().getFrame_ratio());
        }
        TextView tvNikeName = holder.getView(R.id.tv_nike_name);
        tvNikeName.setText(entity.getInfo().getNickname());
        ImageView ivMineSex = holder.getView(R.id.ivMineSex);
        View ivSexBg = holder.getView(R.id.ivMineSexBg);
        ImageView iv_official = holder.getView(R.id.iv_official);
        AutoFlowLayout topicContainer = holder.getView(R.id.dynamic_topic_fly);

        TextView tvMineConstellation = holder.getView(R.id.tvMineConstellation);
        tvMineConstellation.setText(entity.getInfo().getConstellation());
        // setGone hides the button when the flag is true, so the follow-chat button is visible
        // only when dynamicType is 0.
        holder.setGone(R.id.iv_follow_chat, 0 != dynamicType);
        View ivFollowChat = holder.getView(R.id.iv_follow_chat);
        ImageView ivRoomType = holder.getView(R.id.iv_room_type);


        List<DynamicTopicEntity> topics = entity.getTopics();
        // Featured or pinned posts show the title icon. Only featured posts get the recommended
        // image set here.
        if (entity.getIs_feat() == 1 || entity.getIs_sticky() == 1) {
            holder.setGone(R.id.ivTitleRightIcon, false);
            if (entity.getIs_feat() == 1) {
                holder.setBackgroundResource(R.id.ivTitleRightIcon, R.mipmap.iv_dynamic_title_recommend_icon);
            } else {
                //置顶
            }


        } else {
            holder.setGone(R.id.ivTitleRightIcon, true);
        }


        // No topics hides the chip row. Otherwise a new chip adapter is built on every bind from
        // this post's topic list.
        if (ObjectUtils.isEmpty(topics)) {
            topicContainer.setVisibility(View.GONE);
        } else {
            topicContainer.setVisibility(View.VISIBLE);
            topicContainer.setAdapter(new AutoFlowAdapter(topics) {
                @Override
                public View getView(int position) {
                    final View view = LayoutInflater.from(context).inflate(R.layout.dynamic_topic_autofly_item_view, null);
                    // Every chip after the first gets 8dp of left padding so the chips don't
                    // touch. The first stays flush with the row edge.
                    if (position != 0) {
                        view.setPadding(SizeUtils.dp2px(8.0F), 0, 0, 0);
                    }
                    TextView textView = view.findViewById(R.id.tv_topic_name);
                    ImageView ivRightIcon = view.findViewById(R.id.ivRightIcon);
                    textView.setText(topics.get(position).getTopic_name());
                    // Topics of type "1" hide the trailing icon; every other type shows it.
                    if (TextUtils.equals("1", topics.get(position).getType())) {
                        ivRightIcon.setVisibility(View.GONE);
                    } else {
                        ivRightIcon.setVisibility(View.VISIBLE);
                    }
                    return view;
                }
            });
            topicContainer.setOnItemClickListener((postion, view) -> {
                onTopicClick(topics, postion, view);
            });
        }

        //嵌套检查,显示等级特权，只显示贵族
        int nobleId = entity.getInfo().getNoble_id();
        // Nickname styling: noble ids below 6, or any stealth value other than 0, use the plain
        // text colour. Ids 6 and 7 use a solid noble colour, and higher ids use a gradient; for
        // example id 9 with stealth 0 gets the gradient.
        if (nobleId < 6 || entity.getInfo().getStealth() != 0) {
            // The gradient is cleared first because a recycled view may still carry one from an
            // earlier row.
            RoomLevelUtils.clearGradient(tvNikeName);
            tvNikeName.setTextColor(getContext().getResources().getColor(R.color.iu_color_text_level_1_dark));
        } else {
            if (nobleId == 6 || nobleId == 7) {
                RoomLevelUtils.clearGradient(tvNikeName);
                tvNikeName.setTextColor(getContext().getResources().getColor(RoomLevelUtils.getNobleNameColor(nobleId)));
            } else {
                RoomLevelUtils.applyGradient(tvNikeName);
            }
        }


        // Sex 1 and 0 both use the male icons and 2 uses the female ones. Other values leave the
        // previous backgrounds in place.
        int sex = entity.getInfo().getSex();
        if (sex == 1) {
            ivMineSex.setBackgroundResource(R.mipmap.iv_mine_sex_man);
            ivSexBg.setBackgroundResource(R.mipmap.ic_dynamic_sex_man);
        } else if (entity.getInfo().getSex() == 2) {
            ivMineSex.setBackgroundResource(R.mipmap.iv_mine_sex_women);
            ivSexBg.setBackgroundResource(R.mipmap.ic_dynamic_sex_woman);
        } else if (entity.getInfo().getSex() == 0) {
            ivMineSex.setBackgroundResource(R.mipmap.iv_mine_sex_man);
            ivSexBg.setBackgroundResource(R.mipmap.ic_dynamic_sex_man);
        }

        // Only identity 3 or 4 shows the official badge.
        if (entity.getInfo().getIdentity() == 3 || entity.getInfo().getIdentity() == 4) {
            iv_official.setVisibility(View.VISIBLE);
        } else {
            iv_official.setVisibility(View.GONE);
        }

        // Stays 0 unless the user is online and in a room of type 1 (voice) or 2 (video). The
        // value is copied to a final variable so the click lambda can capture it.
        int roomType = 0;
        if (entity.getInfo().getOnline() != 0) {
            switch (entity.getInfo().getTrack_room().getType()) {
                case 1:
                    roomType = 1;
                    ivRoomType.setVisibility(View.VISIBLE);
                    ivRoomType.setBackgroundResource(R.mipmap.ic_home_rv_item_room_type_voice);
                    break;
                case 2:
                    roomType = 2;
                    ivRoomType.setVisibility(View.VISIBLE);
                    ivRoomType.setBackgroundResource(R.mipmap.ic_home_rv_item_room_type_video);
                    break;
                default:
                    ivRoomType.setVisibility(View.GONE);
                    break;
            }
        } else {
            ivRoomType.setVisibility(View.GONE);
        }

        int finalRoomType = roomType;
        ivRoomType.setOnClickListener(v -> {
            onRoomClick(entity, finalRoomType, v);
        });
        ivFollowChat.setOnClickListener(v -> {
            onInfoClick(entity, v);
        });

        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvPoint = holder.getView(R.id.tv_point);
        TextView age = holder.getView(R.id.tvMineAge);
        TextView tvLoca = holder.getView(R.id.tv_loca);
        TextView constellation = holder.getView(R.id.tvMineConstellation);
        ImageView ivPraise = holder.getView(R.id.iv_praise);
        ImageView ivPriseAnim = holder.getView(R.id.iv_prise_anim);
        ImageView ivCommon = holder.getView(R.id.iv_common);
        // An empty address hides both the location text and the separator dot beside it.
        if (TextUtils.isEmpty(entity.getInfo().getAddress())) {
            tvLoca.setVisibility(View.GONE);
            tvPoint.setVisibility(View.GONE);
        } else {
            tvLoca.setVisibility(View.VISIBLE);
            tvPoint.setVisibility(View.VISIBLE);
        }
        age.setText(String.valueOf(entity.getInfo().getAge()));
        tvTime.setText(entity.getAddtime());
        tvLoca.setText(entity.getInfo().getAddress());
        // Counts are turned into strings by concatenation, since setText with an int would be read
        // as a resource id.
        holder.setText(R.id.tv_comm_count, "" + entity.getReplynum());
        holder.setText(R.id.tv_like_count, "" + entity.getUpnum());
        AutoSoftImgView imageView = holder.getView(R.id.asiv);
        // Opens the viewer with the first video when a video tile is tapped. For a photo it passes
        // the whole photo list and the tapped index. Rapid repeat taps are ignored.
        imageView.setAsivClickListener(new AutoSoftImgView.OnAsivClickListener() {
            @Override
            public void onItemClick(int position, String url, boolean isVideo) {
                if (ClickUtils.isFastClick(imageView)) {
                    return;
                }
                if (isVideo) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    intent.putExtra("is_video", true);
                    intent.putExtra("video_url", (Serializable) entity.getVideo().get(0));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    intent.putParcelableArrayListExtra("photo_urls", entity.getPhoto());
                    intent.putExtra("photo_pos", position);
                    context.startActivity(intent);
                }
            }
        });
        // The media view is hidden only when the post has neither photos nor video.
        if (ObjectUtils.isEmpty(entity.getPhoto()) && ObjectUtils.isEmpty(entity.getVideo())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // This cast needs the media view's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (entity.getPhoto() != null && entity.getPhoto().size() == 1) {
                if (entity.getPhoto().get(0).getPhoto_height() > entity.getPhoto().get(0).getPhoto_width()) {
                    params.width = -1;
                } else {
                    params.width = -1;
                }
            } else {
                params.width = -1;
            }
            if (entity.getVideo() != null && entity.getVideo().size() > 0) {
                if (entity.getVideo().get(0).getVideo_height() > entity.getVideo().get(0).getVideo_width()) {
                    params.width = -1;
                } else {
                    params.width = -1;
                }
            }
            imageView.setLayoutParams(params);
            // Photos and video are each passed on when present, so a post with both sets both on
            // the view.
            if (entity.getPhoto() != null && entity.getPhoto().size() > 0)
                imageView.setPhotos(entity.getPhoto(), true);
            if (entity.getVideo() != null && entity.getVideo().size() > 0)
                imageView.setVideo(entity.getVideo().get(0));
        }
        View voiceLayout = holder.getView(R.id.cl_voice);
        ImageView ivPlay = holder.getView(R.id.iv_play);
        ImageView ivAnim = holder.getView(R.id.iv_anim);
        TextView tvVoiceTime = holder.getView(R.id.tv_voice_time);
        // The wave icon's drawable must be an AnimationDrawable for this cast. The same instance
        // is started and stopped by the handlers below.
        AnimationDrawable animation = (AnimationDrawable) ivAnim.getDrawable();
        if (!ObjectUtils.isEmpty(entity.getVoice())) {
            DynamicVoiceEntity voiceEntity = entity.getVoice().get(0);
            voiceLayout.setVisibility(View.VISIBLE);
            // Labels use getTruthDuration(). When this row is the playing one, the label below is
            // overwritten with the live remainingSeconds, so a rebind during playback keeps the
            // countdown.
            tvVoiceTime.setText(String.format(durationFormat, voiceEntity.getTruthDuration()));
            Log.d(TAG, "重新绑定  " + entity.isVoicePlaying());
            if (entity.isVoicePlaying()) {
                if (!animation.isRunning()) {
                    animation.start();
                }
                ivPlay.setImageResource(R.mipmap.icon_dynamic_voice_pause);
                tvVoiceTime.setText(String.format(durationFormat, remainingSeconds));
            } else {
                animation.stop();
                ivPlay.setImageResource(R.mipmap.icon_dynamic_voice_play);
                tvVoiceTime.setText(String.format(durationFormat, voiceEntity.getTruthDuration()));
            }
            voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time because the row may have moved since it was bound.
                    final int position = holder.getAdapterPosition();
                    // A tap on the playing row stops it: the flag is cleared, the icon is
                    // refreshed by payload, the audio and the timer stop, and no row is marked as
                    // playing.
                    if (entity.isVoicePlaying()) {
                        entity.setVoicePlaying(false);
                        notifyItemChanged(position, PLAY_STATE_ACTION);
                        animation.stop();
                        AccountManager.getInstance().stopAudio();
                        countDownHelper.cancel();
                        playingPosition = -1;
                    } else {
                        // Another row was playing, so its entity is reset first. A full notify (no
                        // payload) makes that row rebind through the not-playing branch, which
                        // stops its wave animation and resets its label.
                        if (playingPosition != -1) {
                            getData().get(playingPosition - getHeaderLayoutCount()).setVoicePlaying(false);
                            notifyItemChanged(playingPosition);
                            animation.stop();
                            AccountManager.getInstance().stopAudio();
                        }
                        // This row becomes the single playing row. Its icon switches through the
                        // PLAY_STATE payload, and both counters start at the clip length.
                        playingPosition = position;
                        entity.setVoicePlaying(true);
                        notifyItemChanged(playingPosition, PLAY_STATE_ACTION);
                        animation.start();

                        remainingSeconds = voiceEntity.getTruthDuration();
                        totalSeconds = voiceEntity.getTruthDuration();
                        AccountManager.getInstance().playAudio(voiceEntity.getVoiceurl(), new AccountManager.AudioPlayCallback() {
                            @Override
                            public void onPlayFinished(Boolean finished) {
                                int finishedPosition = playingPosition;
                                playingPosition = -1;
                                countDownHelper.cancel();
                                if (finished) {
                                    entity.setVoicePlaying(false);
                                    animation.stop();
                                    notifyItemChanged(finishedPosition);
                                }
                            }
                        });

                        // Count down the remaining voice duration once per second
                        countDownHelper.startIntervalAfter(1000, 1000, new RxTimer.ActionCallback() {
                            @Override
                            public void action(long number) {
                                // Example: a 3-second clip ticks at 1s, 2s and 3s, showing 2, 1
                                // and 0. At 0 the timer is cancelled, the row is reset and a full
                                // rebind shows the full length again.
                                remainingSeconds = remainingSeconds - 1;
                                notifyItemChanged(playingPosition, UPDATE_TIME_ACTION);
                                // The label is also written directly on the view captured at bind
                                // time, in addition to the payload refresh, while it still shows
                                // the playing row.
                                if (holder.getAdapterPosition() == playingPosition) {
                                    tvVoiceTime.setText(String.format(durationFormat, remainingSeconds));
                                }
                                if (remainingSeconds == 0) {
                                    Log.d(TAG, "播放完成  倒计时完成");
                                    countDownHelper.cancel();
                                    animation.stop();
                                    entity.setVoicePlaying(false);
                                    notifyItemChanged(playingPosition);
                                }
                            }
                        });
                    }

                }
            });
        } else {
            voiceLayout.setVisibility(View.GONE);
        }


        MyExpandableTextView tvContent = holder.getView(R.id.tv_content);

        if (TextUtils.isEmpty(entity.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(entity.getContent());
        }
        tvContent.setmListener(new MyExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand() {
                stopCurrentVoice();
                Intent intent = new Intent(context, DynamicDetailActivity.class);
                intent.putExtra("dynamic_detail", entity);
                context.startActivity(intent);
            }
        });
        RelativeLayout ivFunc = holder.getView(R.id.iv_func);
        ivFunc.setVisibility(dynamicType != 0 ? View.VISIBLE : View.GONE);
        if (UserUtils.isSelfUid(entity.getInfo().getUid())) {
            ivFunc.setVisibility(View.GONE);
        } else {
            ivFunc.setVisibility(View.VISIBLE);
        }
        ivFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a one-entry action sheet. The primary action depends on whether the post
                // belongs to the signed-in user.
                DynamicOpDialog.ActionSheetBuilder sheetBuilder = new DynamicOpDialog.ActionSheetBuilder((FragmentActivity) context);
                if (UserUtils.isSelfUid(entity.getInfo().getUid())) {
                    sheetBuilder.setIconRes(R.mipmap.ic_dynamic_delete_my);
                    sheetBuilder.setText("删除");
                    sheetBuilder.setTextColorRes(R.color.color_ff7747);
                    sheetBuilder.build();
                    sheetBuilder.setListener(new DynamicOpDialog.ActionSheetListener() {
                        @Override
                        public void onPrimaryAction() {
                            if (null != callback) {
                                new TwoButtonMessageDialog.Builder((FragmentActivity) context)
                                        .setMessage("是否确认删除此动态?")
                                        .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                                            @Override
                                            public void onConfirm(BaseDialog dialog) {
                                                // The dynamic is identified by its data index
                                                // (headers removed) and its id parsed as a Long. The
                                                // dialog closes after the callback returns.
                                                callback.deleteDynamic(holder.getAdapterPosition() - getHeaderLayoutCount(), Long.valueOf(entity.getDynamicid()));
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onCancel(BaseDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                            sheetBuilder.getDialog().dismiss();
                        }

                        @Override
                        public void onSecondaryAction() {
                            ToastUtils.showShort("");
                        }
                    });
                } else {
                    // is_follow 0 offers follow and 1 offers unfollow.
                    if (entity.getIs_follow() == 0) {
                        sheetBuilder.setIconRes(R.mipmap.ic_dynamic_add);
                        sheetBuilder.setText("关注");
                        sheetBuilder.setTextColorRes(R.color.color_333333);
                    }
                    if (entity.getIs_follow() == 1) {
                        sheetBuilder.setIconRes(R.mipmap.ic_dynamic_cancle_follow);
                        sheetBuilder.setText("取消关注");
                        sheetBuilder.setTextColorRes(R.color.color_ff7747);
                    }
                    sheetBuilder.setListener(new DynamicOpDialog.ActionSheetListener() {
                        @Override
                        public void onPrimaryAction() {
                            // Unfollow asks for confirmation and sends action "2"; follow goes
                            // straight through with "1". Both pass the current is_follow and the
                            // holder's adapter position with headers included.
                            if (entity.getIs_follow() == 1) {
                                new TwoButtonMessageDialog.Builder((FragmentActivity) context)
                                        .setMessage("确认不在关注" + entity.getInfo().getNickname() + "了吗？")
                                        .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                                            @Override
                                            public void onConfirm(BaseDialog dialog) {
                                                callback.onFollowChange(entity.getIs_follow(), entity.getInfo().getUid(), holder.getAdapterPosition(), "2");
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onCancel(BaseDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            } else {
                                callback.onFollowChange(entity.getIs_follow(), entity.getInfo().getUid(), holder.getAdapterPosition(), "1");
                            }
                            sheetBuilder.getDialog().dismiss();
                        }

                        @Override
                        public void onSecondaryAction() {
                            // The secondary action reports the post's user and closes the sheet.
                            CcRouter.reportUser(entity.getInfo().getUid());
                            sheetBuilder.getDialog().dismiss();
                        }
                    });

                }

                sheetBuilder.show();
            }
        });

        // A row tap opens the post detail with this entity. Any playing clip is stopped first, and
        // rapid repeat taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                stopCurrentVoice();
                Intent intent = new Intent(context, DynamicDetailActivity.class);
                intent.putExtra("dynamic_detail", entity);
                context.startActivity(intent);
            }
        });
        ivCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopCurrentVoice();
                Intent intent = new Intent(context, DynamicDetailActivity.class);
                intent.putExtra("dynamic_detail", entity);
                context.startActivity(intent);
            }
        });
        // When the like animation was just started, the static icon's visibility is left alone so
        // it does not cover the animation. The flag is then cleared so the next full bind shows
        // the static icon.
        if (entity.getIs_praise() == 1) {
            // A liked row always gets the liked image. The static icon is made visible only when
            // no like animation was just started for this row.
            ivPraise.setImageResource(R.mipmap.ic_dynamic_praise_success);
            if (!entity.isPriseAnim()) {
                ivPraise.setVisibility(View.VISIBLE);
            }
        } else if (entity.getIs_praise() == 0) {
            ivPriseAnim.setVisibility(View.INVISIBLE);
            ivPraise.setVisibility(View.VISIBLE);
            ivPraise.setImageResource(R.mipmap.ic_user_dynamic_like);
        }
        entity.setPriseAnim(false);
        final ImageView praiseAnimView = ivPriseAnim;
        holder.getView(R.id.view_like_placeholder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends one of three statistics events chosen by dynamicType before the like
                // request.
                if (dynamicType == 0) {
                    UmengStatistics.trackEvent(context, "2074");
                } else if (dynamicType == 1) {
                    UmengStatistics.trackEvent(context, "2075");
                } else {
                    UmengStatistics.trackEvent(context, "2076");
                }
                // On a like, a fresh frame animation is loaded from resources and started over the
                // hidden static icon, and the flag marks the animation as running. On an unlike,
                // the animation view is only hidden.
                if (entity.getIs_praise() == 0) {
                    entity.setPriseAnim(true);
                    ivPraise.setVisibility(View.INVISIBLE);
                    praiseAnimView.setVisibility(View.VISIBLE);

                    AnimationDrawable animationDrawable = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.anim_dynamic_like);
                    praiseAnimView.setImageDrawable(animationDrawable);
                    animationDrawable.start();
                } else {
                    entity.setPriseAnim(false);
                    praiseAnimView.setVisibility(View.INVISIBLE);
                }
                // The static icon's window position and size go to the listener with the post's
                // is_praise value from before the tap. This handler never changes is_praise
                // itself.
                int[] location = new int[2];
                ivPraise.getLocationInWindow(location);
                callback.onPraise(entity.getIs_praise(), Long.parseLong(entity.getDynamicid()), holder.getAdapterPosition() - getHeaderLayoutCount(), location, ivPraise.getWidth(), ivPraise.getHeight());
            }
        });
        // Stops any clip, then opens the profile of the info user through the shared userBundle
        // with this feed's statistics key.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopCurrentVoice();
                userBundle.putLong("user_id", entity.getInfo().getUid());
                userBundle.putInt("statisticsType", StatEventKeys.FEED_LIST_ALT_EVENT_ID);
                userBundle.putString("statisticsParam", "");
                SubPageActivity.startSubPageActivity(context, IuUserInfoFragment.class, userBundle);
            }
        });
    }

    /**
     * Opens a private chat with the post's author and records the chat entry point.
     */
    private static void onAvatarClick(DynamicEntity entity, View v) {
        CcRouter.startPrivateChat(entity.getAuthor().getUid(),entity.getAuthor().getNickname());
        CcRouter.reportImChatPoint(StatEventKeys.RECOMMEND_USER_EVENT_ID, entity.getAuthor().getUid());
    }

    /**
     * Ignores rapid taps. A topic whose id equals currentTopicId shows a toast; any other topic
     * opens its detail page through the shared topicBundle.
     */
    private void onTopicClick(List<DynamicTopicEntity> topics, int position, View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (TextUtils.equals(currentTopicId, topics.get(position).getTopic_id())) {
            ToastUtils.showShort("您已在此话题");
        } else {
            topicBundle.putString("topicId", topics.get(position).getTopic_id());
            SubPageActivity.startSubPageActivity(context, TopicDetailFragment.class, topicBundle);
        }
    }

    /**
     * Builds the room target from the user's tracked room id and type, plus the uid and nickname.
     * roomType, computed at bind time, is passed on separately, and the tap is dropped when no
     * listener is set.
     */
    private void onRoomClick(DynamicEntity entity, int roomType, View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (roomClickListener != null) {
            RoomInfo roomInfo = new RoomInfo(entity.getInfo().getTrack_room().getRid(), entity.getInfo().getTrack_room().getType(), entity.getInfo().getUid(), entity.getInfo().getNickname());
            roomClickListener.onRoomClick(roomInfo, roomType);
        }
    }

    /**
     * Records the entry point before opening a private chat with the info user. Rapid repeat taps
     * are ignored.
     */
    private static void onInfoClick(DynamicEntity entity, View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        CcRouter.reportImChatPoint(StatEventKeys.FEED_LIST_EVENT_ID, entity.getInfo().getUid());
        CcRouter.startPrivateChat(entity.getInfo().getUid(),entity.getInfo().getNickname());
    }

    public void setCallback(DynamicActionListener callback) {
        this.callback = callback;
    }

    /**
     * Returns an adapter position with headers included, or -1 when no clip is playing.
     */
    public int getPlayingPosition() {
        return playingPosition;
    }

    public void setPendingPosition(int pendingPosition) {
        this.pendingPosition = pendingPosition;
    }

    /**
     * Does nothing when no clip plays. Otherwise it clears the playing entity, stops the audio and
     * the countdown, and rebinds that row fully, which stops its wave animation through the
     * not-playing branch of the bind.
     */
    private void stopCurrentVoice() {
        if (playingPosition != -1) {
            this.getData().get(playingPosition - getHeaderLayoutCount()).setVoicePlaying(false);
            this.notifyItemChanged(playingPosition);
            AccountManager.getInstance().stopAudio();
            countDownHelper.cancel();
            playingPosition = -1;
        }
    }

    public void setRoomClickListener(RoomClickListener listener) {
        this.roomClickListener = listener;
    }

    /**
     * Implemented by the host to enter a voice or video room from a row's room badge.
     */
    public interface RoomClickListener {
        void onRoomClick(RoomInfo roomInfo, int roomType);
    }
}
