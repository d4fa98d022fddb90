/*
 * Binds a feed of user posts into a RecyclerView. Each row gets the author's avatar, nickname,
 * gender, age, time, location, text, photos or video, topic chips, voice clip, like and comment
 * counts, and an action sheet. Full binds go through convert to bindDynamicItem, while partial
 * refreshes carrying one of three string payloads only touch the like icon, the voice play icon or
 * the voice countdown. Voice playback is shared adapter state: one row plays at a time, tracked by
 * playingPosition, with the remaining seconds in countdownSeconds ticked down by a single RxTimer.
 * Deleting, pinning, following and liking are handed to an optional DynamicActionListener, while
 * reporting goes through CcRouter.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.SubPageActivity;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.AccountManager;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DynamicEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicPhotoEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicTopicEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicVideoEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicVoiceEntity;
import com.ixsatra.iuzb.user.ui.dynamic.DynamicActionListener;
import com.ixsatra.iuzb.user.ui.dynamic.DynamicDetailActivity;
import com.ixsatra.iuzb.user.ui.dynamic.DynamicOpDialog;
import com.ixsatra.iuzb.user.ui.dynamic.PhotoViewActivity;
import com.ixsatra.iuzb.user.ui.dynamic.TopicDetailFragment;
import com.ixsatra.iuzb.user.widget.AutoSoftImgView;
import com.ixsatra.iuzb.user.widget.MyExpandableTextView;
import com.ixsatra.iuzb.user.widget.autoflow.AutoFlowAdapter;
import com.ixsatra.iuzb.user.widget.autoflow.AutoFlowLayout;

import java.io.Serializable;
import java.util.List;

/**
 * Every row uses the layout item_person_dynamic. Positions passed to notifyItemChanged and stored
 * in playingPosition are adapter positions that include header views, so indexes into getData
 * subtract getHeaderLayoutCount.
 */
public class UserDynamicAdapter extends BaseQuickAdapter<DynamicEntity, BaseViewHolder> {

    /**
     * This is the only public payload key; the other two are used only inside this adapter.
     */
    public static final String PAYLOAD_UPDATE_LIKE = "UPDATE_LIKE";
    private static final String PAYLOAD_PLAY_STATE = "PLAY_STATE";
    private static final String PAYLOAD_UPDATE_TIME = "UPDATE_TIME";
    /**
     * Used to start activities and inflate views; the action sheet and confirmation dialogs cast
     * it to FragmentActivity.
     */
    private final Context context;
    private final boolean compactMode;
    /**
     * Seconds left on the clip now playing; set to the clip's full length on start and decremented
     * once per timer tick.
     */
    private int countdownSeconds;
    /**
     * Formats a whole number of seconds with a trailing double-prime mark, e.g. 12 gives 12″.
     */
    private final String durationFormat = "%d″";
    /**
     * Full length of the clip most recently started; the play-state payload shows this value when
     * a row stops.
     */
    private int voiceDuration;
    private int unusedIndex;
    /**
     * One timer is shared by all rows and drives the countdown of whichever clip is playing.
     */
    private final RxTimer timer;
    /**
     * Adapter position (headers included) of the row whose voice clip is playing, or -1 when none
     * plays.
     */
    private int playingPosition = -1;
    /**
     * One Bundle reused for every topic click; its topicId entry is overwritten each time before
     * it is passed on.
     */
    private final Bundle topicArgs = new Bundle();
    private DynamicActionListener actionListener;


    public UserDynamicAdapter(Context context) {
        // Delegates with compactMode set to false.
        this(context, false);
    }

    public UserDynamicAdapter(Context context, boolean compactMode) {
        // Starts with no data; the list is supplied later through the base adapter.
        super(R.layout.item_person_dynamic, null);
        this.context = context;
        this.compactMode = compactMode;
        timer = new RxTimer();
    }

    /**
     * May be left unset; every listener call below is guarded by a null check.
     */
    public void setActionListener(DynamicActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (ObjectUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            int from = position - getHeaderLayoutCount();
            List<DynamicEntity> data = getData();
            switch ((String) payloads.get(0)) {
                case PAYLOAD_UPDATE_LIKE: {
                    DynamicEntity entity = data.get(from);
                    ImageView iv_praise = (ImageView) holder.getView(R.id.iv_praise);
                    // Values other than 1 and 0 leave the icon as it was.
                    if (entity.getIs_praise() == 1) {
                        iv_praise.setImageResource(R.mipmap.ic_dynamic_praise_success);
                    } else if (entity.getIs_praise() == 0) {
                        iv_praise.setImageResource(R.mipmap.ic_user_dynamic_like);
                    }
                    holder.setText(R.id.tv_like_count, entity.getUpnum() + "");
                    break;
                }
                case PAYLOAD_PLAY_STATE: {
                    ImageView iv_play = (ImageView) holder.getView(R.id.iv_play);
                    TextView tv_voice_time = (TextView) holder.getView(R.id.tv_voice_time);
                    if (data.get(from).isVoicePlaying()) {
                        iv_play.setImageResource(R.mipmap.icon_dynamic_voice_pause);
                    } else {
                        iv_play.setImageResource(R.mipmap.icon_dynamic_voice_play);
                        // On stop the label shows voiceDuration, the full length recorded when
                        // playback last started.
                        tv_voice_time.setText(String.format(durationFormat, voiceDuration));
                    }
                    break;
                }
                case PAYLOAD_UPDATE_TIME:
                    TextView tv_voice_time = (TextView) holder.getView(R.id.tv_voice_time);
                    // Writes the shared countdownSeconds into the label, e.g. 7 becomes 7″.
                    tv_voice_time.setText(String.format(durationFormat, countdownSeconds));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicEntity entity) {
        // Every full bind goes through bindDynamicItem, which is protected and can be overridden.
        bindDynamicItem(holder, entity);
    }

    /**
     * Rebinds each widget of a row from one entity and installs fresh listeners that capture this
     * entity and holder, so a recycled view does not keep the previous row's handlers. Branches
     * that set nothing for unexpected values leave whatever the recycled view showed before.
     */
    protected void bindDynamicItem(BaseViewHolder holder, DynamicEntity entity) {
        //            头像
        CircularImageView civ_head = (CircularImageView) holder.getView(R.id.civ_head);
        TextView tv_hello = (TextView) holder.getView(R.id.tv_hello);
        // The greeting label is hidden on every bind in this adapter.
        tv_hello.setVisibility(View.GONE);
        // The avatar is loaded rounded at size 150.
        ImageLoader.getInstance().loadRoundedSized(context, entity.getInfo().getHeadimage(), civ_head, 150);
        //            昵称
        ((TextView) holder.getView(R.id.tv_nike_name)).setText(entity.getInfo().getNickname());
        ImageView ivSex = (ImageView) holder.getView(R.id.ivMineSex);
        View ivSexBg = (View) holder.getView(R.id.ivMineSexBg);
        TextView constellation = (TextView) holder.getView(R.id.tvMineConstellation);
        LinearLayout sexContainer = (LinearLayout) holder.getView(R.id.sexContainer);
        constellation.setText(entity.getInfo().getConstellation());
        ImageView iv_prise_anim = (ImageView) holder.getView(R.id.iv_prise_anim);
        // Sex 1 and 0 both use the male icons and 2 the female ones; any other value keeps the
        // icons of the view's previous row.
        if (entity.getInfo().getSex() == 1) {
            ivSex.setBackgroundResource(R.mipmap.iv_mine_sex_man);
            ivSexBg.setBackgroundResource(R.mipmap.ic_dynamic_sex_man);
        } else if (entity.getInfo().getSex() == 2) {
            ivSex.setBackgroundResource(R.mipmap.iv_mine_sex_women);
            ivSexBg.setBackgroundResource(R.mipmap.ic_dynamic_sex_woman);
        } else if (entity.getInfo().getSex() == 0) {
            ivSex.setBackgroundResource(R.mipmap.iv_mine_sex_man);
            ivSexBg.setBackgroundResource(R.mipmap.ic_dynamic_sex_man);
        }
        //            时间
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        //            时间与定位的分割点
        TextView tv_point = (TextView) holder.getView(R.id.tv_point);
        //            年龄
        TextView tv_age = (TextView) holder.getView(R.id.tvMineAge);
        //      定位
        TextView tv_loca = (TextView) holder.getView(R.id.tv_loca);
        //     置顶按钮
        ImageView iv_top = (ImageView) holder.getView(R.id.iv_top);
        // An empty or null address hides both the location text and the dot separating it from the
        // time.
        if (TextUtils.isEmpty(entity.getInfo().getAddress())) {
            tv_loca.setVisibility(View.GONE);
            tv_point.setVisibility(View.GONE);
        } else {
            tv_loca.setVisibility(View.VISIBLE);
            tv_point.setVisibility(View.VISIBLE);
        }
        tv_age.setText(String.valueOf(entity.getInfo().getAge()));
        tv_time.setText(entity.getAddtime());
        tv_loca.setText(entity.getInfo().getAddress());
        //显示置顶
        if (entity.getIs_sticky() == 1) {
            iv_top.setVisibility(View.VISIBLE);
        } else {
            iv_top.setVisibility(View.GONE);
        }
        //点赞
        ImageView iv_praise = (ImageView) holder.getView(R.id.iv_praise);
        //置顶
        LinearLayout ll_top = (LinearLayout) holder.getView(R.id.ll_top);
        //评论
        ImageView iv_common = (ImageView) holder.getView(R.id.iv_common);
        //点赞次数和评论次数
        holder.setText(R.id.tv_comm_count, String.valueOf(entity.getReplynum()));
        holder.setText(R.id.tv_like_count, String.valueOf(entity.getUpnum()));
        //图片/视频
        AutoSoftImgView asiv = (AutoSoftImgView) holder.getView(R.id.asiv);
        //        话题
        AutoFlowLayout afl = (AutoFlowLayout) holder.getView(R.id.dynamic_topic_fly);
        List<DynamicTopicEntity> topics = entity.getTopics();

        // Video taps open the viewer with the first video entity as a Serializable extra; photo
        // taps pass the whole photo list plus the tapped index, so the viewer opens on that image.
        asiv.setAsivClickListener(new AutoSoftImgView.OnAsivClickListener() {
            @Override
            public void onItemClick(int position, String clickImgPath, boolean isVideo) {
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
        //        点击进入话题
        if (ObjectUtils.isEmpty(topics)) {
            afl.setVisibility(View.GONE);
        } else {
            afl.setVisibility(View.VISIBLE);
            afl.setAdapter(new AutoFlowAdapter(topics) {
                @Override
                public View getView(int position) {
                    View topicView = LayoutInflater.from(context).inflate(R.layout.dynamic_topic_autofly_item_view, null);
                    // Only chips after the first get an 8 dp left gap, so the row starts flush.
                    if (position != 0) {
                        topicView.setPadding(SizeUtils.dp2px(8.0F), 0, 0, 0);
                    }
                    TextView tv_topic_name = (TextView) topicView.findViewById(R.id.tv_topic_name);
                    ImageView ivIcon = (ImageView) topicView.findViewById(R.id.ivRightIcon);
                    tv_topic_name.setText(topics.get(position).getTopic_name());
                    // Topics whose type is the string 1 hide the trailing icon; all others show
                    // it.
                    if (TextUtils.equals("1", topics.get(position).getType())) {
                        ivIcon.setVisibility(View.GONE);
                    } else {
                        ivIcon.setVisibility(View.VISIBLE);
                    }
                    return topicView;
                }
            });
            afl.setOnItemClickListener((position, itemView) -> onTopicClick(topics, position, itemView));
        }
        //        语音
        View cl_voice = (View) holder.getView(R.id.cl_voice);
        ImageView iv_play = (ImageView) holder.getView(R.id.iv_play);
        ImageView iv_anim = (ImageView) holder.getView(R.id.iv_anim);
        TextView tv_voice_time = (TextView) holder.getView(R.id.tv_voice_time);
        //        语音播放动画
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim.getDrawable();
        if (!ObjectUtils.isEmpty(entity.getVoice())) {
            DynamicVoiceEntity voiceEntity = entity.getVoice().get(0);
            cl_voice.setVisibility(View.VISIBLE);
            // Set to the clip length first, then replaced below by either the live countdown or
            // the length again.
            tv_voice_time.setText(String.format(durationFormat, voiceEntity.getTruthDuration()));
            // A row rebound while playing resumes the animation and shows countdownSeconds, so
            // scrolling back to it keeps the live count.
            if (entity.isVoicePlaying()) {
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
                iv_play.setImageResource(R.mipmap.icon_dynamic_voice_pause);
                tv_voice_time.setText(String.format(durationFormat, countdownSeconds));
            } else {
                animationDrawable.stop();
                iv_play.setImageResource(R.mipmap.icon_dynamic_voice_play);
                tv_voice_time.setText(String.format(durationFormat, voiceEntity.getTruthDuration()));
            }
            cl_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, since the row may have moved since binding.
                    int adapterPosition = holder.getAdapterPosition();
                    // Tapping the playing row stops everything: the flag, the icon through the
                    // payload, the animation, the audio, the timer and the shared position.
                    if (entity.isVoicePlaying()) {
                        entity.setVoicePlaying(false);
                        UserDynamicAdapter.this.notifyItemChanged(adapterPosition, PAYLOAD_PLAY_STATE);
                        animationDrawable.stop();
                        AccountManager.getInstance().stopPlayback();
                        timer.cancel();
                        playingPosition = -1;
                    } else {
                        // Another row is playing: its flag is cleared and it is fully rebound so
                        // its icon and label reset, and its audio is stopped before the new clip
                        // starts.
                        if (playingPosition != -1) {
                            getData().get(playingPosition - getHeaderLayoutCount()).setVoicePlaying(false);
                            UserDynamicAdapter.this.notifyItemChanged(playingPosition);
                            animationDrawable.stop();
                            AccountManager.getInstance().stopPlayback();
                        }
                        playingPosition = adapterPosition;
                        entity.setVoicePlaying(true);
                        UserDynamicAdapter.this.notifyItemChanged(playingPosition, PAYLOAD_PLAY_STATE);
                        animationDrawable.start();
                        // Both counters start from the clip length, e.g. a 5 second clip sets
                        // countdownSeconds and voiceDuration to 5.
                        countdownSeconds = voiceEntity.getTruthDuration();
                        voiceDuration = voiceEntity.getTruthDuration();
                        AccountManager.getInstance().playAudio(voiceEntity.getVoiceurl(), new AccountManager.AudioPlayCallback() {
                            @Override
                            public void onComplete(Boolean aBoolean) {
                                // The finished position is captured before playingPosition is
                                // cleared so that row can be refreshed. The timer is cancelled
                                // whatever the result, but the row flag and animation are reset
                                // only when the callback reports true.
                                int finishedPosition = playingPosition;
                                playingPosition = -1;
                                timer.cancel();
                                if (aBoolean) {
                                    entity.setVoicePlaying(false);
                                    animationDrawable.stop();
                                    UserDynamicAdapter.this.notifyItemChanged(finishedPosition);
                                }
                            }
                        });
                        // The first tick comes after one second, then one every second. For a 5
                        // second clip the ticks show 4, 3, 2, 1, 0, and on reaching 0 the timer is
                        // cancelled and the row is rebound as stopped.
                        timer.startIntervalAfter(1000, 1000, new RxTimer.ActionCallback() {
                            @Override
                            public void action(long n) {
                                countdownSeconds--;
                                UserDynamicAdapter.this.notifyItemChanged(playingPosition, PAYLOAD_UPDATE_TIME);
                                // The label is set directly only if this holder still shows the
                                // playing row; a holder recycled for another item is left alone.
                                if (holder.getAdapterPosition() == playingPosition) {
                                    tv_voice_time.setText(String.format(durationFormat, countdownSeconds));
                                }
                                if (countdownSeconds == 0) {
                                    timer.cancel();
                                    animationDrawable.stop();
                                    entity.setVoicePlaying(false);
                                    UserDynamicAdapter.this.notifyItemChanged(playingPosition);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            cl_voice.setVisibility(View.GONE);
        }
        // The media area is hidden only when there are neither photos nor videos.
        if (ObjectUtils.isEmpty(entity.getPhoto()) && ObjectUtils.isEmpty(entity.getVideo())) {
            asiv.setVisibility(View.GONE);
        } else {
            asiv.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams mCoverLp = asiv.getLayoutParams();
            // The cast requires the media view's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCoverLp;
            // Every branch of the photo and video orientation checks below sets MATCH_PARENT, so
            // the width ends up full for any media shape.
            if (entity.getPhoto() != null && entity.getPhoto().size() == 1) {
                if (entity.getPhoto().get(0).getPhoto_height() > entity.getPhoto().get(0).getPhoto_width()) {
                    //竖图
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    //横图
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            if (entity.getVideo() != null && entity.getVideo().size() > 0) {
                if (entity.getVideo().get(0).getVideo_height() > entity.getVideo().get(0).getVideo_width()) {
                    //竖视频
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    //横视频
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
            asiv.setLayoutParams(params);

            // When both lists are non-empty, photos are set first and then the first video.
            if (entity.getPhoto() != null && entity.getPhoto().size() > 0) {
                asiv.setPhotos(entity.getPhoto(), true);
            }
            if (entity.getVideo() != null && entity.getVideo().size() > 0) {
                asiv.setVideo(entity.getVideo().get(0));
            }
        }

        // is_sticky 为 2 时显示置顶框，为 1 时隐藏
        if (entity.getIs_sticky() == 2) {
            ll_top.setVisibility(View.VISIBLE);
        }
        if (entity.getIs_sticky() == 1) {
            ll_top.setVisibility(View.GONE);
        }
        //文本
        MyExpandableTextView tv_content = (MyExpandableTextView) holder.getView(R.id.tv_content);
        // Empty or null text hides the view, but the expand listener below is attached either way.
        if (TextUtils.isEmpty(entity.getContent())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(entity.getContent());
        }
        tv_content.setmListener(new MyExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand() {
                stopVoicePlayback();
                Intent intent = new Intent(context, DynamicDetailActivity.class);
                intent.putExtra("dynamic_detail", entity);
                context.startActivity(intent);
            }
        });
        //动态操作 iv_func
        ImageView iv_func = (ImageView) holder.getView(R.id.iv_func);
        iv_func.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a FragmentActivity for this cast and for the confirmation
                // dialogs.
                DynamicOpDialog.ActionSheetBuilder sheet = new DynamicOpDialog.ActionSheetBuilder((FragmentActivity) context);
                //如果是自己的动态
                if (UserUtils.isSelfUid(entity.getInfo().getUid())) {
                    sheet.setTextColor(R.color.color_ff7747);
                    sheet.setIcon(R.mipmap.ic_dynamic_delete_my);
                    sheet.setText("删除");
                    if (entity.getIs_sticky() == 0) {
                        sheet.setLabel("置顶");
                        sheet.setLabelColor(R.color.color_333333);
                        sheet.setLabelIcon(R.mipmap.ic_dynamic_top_black);
                    } else if (entity.getIs_sticky() == 1) {
                        sheet.setLabel("取消置顶");
                        sheet.setLabelColor(R.color.color_ff7747);
                        sheet.setLabelIcon(R.mipmap.ic_dynamic_cancle_sticky);
                    }

                    Log.e("DynamicCommDialog", entity.getInfo().getUid() + "    " + AppGlobalState.getCurrentUser().getUid() + "-----" +  UserUtils.isSelfUid(entity.getInfo().getUid()) + "--------" + entity.getIs_sticky());
                    sheet.setActionListener(new DynamicOpDialog.ActionSheetListener() {
                        @Override
                        public void onPrimaryAction() {
                            // The confirmation dialog is shown only when a listener exists, while
                            // the sheet is dismissed in every case. On confirm the position is
                            // read at that moment, and dynamicid must parse as a long.
                            if (actionListener != null) {
                                new TwoButtonMessageDialog.Builder((FragmentActivity) (context))
                                        .setMessage("是否确认删除此动态?")
                                        .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                                            @Override
                                            public void onConfirm(BaseDialog dialog) {
                                                actionListener.deleteDynamic(holder.getAdapterPosition(), Long.parseLong(entity.getDynamicid()));
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onCancel(BaseDialog baseDialog) {
                                                baseDialog.dismiss();
                                            }
                                        }).show();
                            }
                            sheet.getDialog().dismiss();
                        }

                        @Override
                        public void onSecondaryAction() {
                            if (actionListener != null) {
                                // 未置顶时请求置顶(1)，否则取消置顶(2)
                                int oprate = entity.getIs_sticky() == 0 ? 1 : 2;
                                actionListener.onStickyChange(oprate, Long.valueOf(entity.getDynamicid()));
                            }

                            sheet.getDialog().dismiss();
                        }
                    });
                } else { //别人的动态
                    // Someone else's post: the primary action follows or unfollows, and the
                    // secondary one reports. is_follow 0 shows follow, 1 shows unfollow.
                    if (entity.getIs_follow() == 0) {  //未关注
                        sheet.setTextColor(R.color.color_333333);
                        sheet.setIcon(R.mipmap.ic_dynamic_add);
                        sheet.setText("关注");
                    }
                    if (entity.getIs_follow() == 1) {
                        sheet.setTextColor(R.color.color_ff7747);
                        sheet.setIcon(R.mipmap.ic_dynamic_cancle_follow);
                        sheet.setText("取消关注");
                    }
                    sheet.setLabelColor(R.color.color_333333);
                    sheet.setLabelIcon(R.mipmap.ic_dynamic_report);
                    sheet.setLabel("举报");

                    sheet.setActionListener(new DynamicOpDialog.ActionSheetListener() {
                        @Override
                        public void onPrimaryAction() {
                            // Unfollowing asks for confirmation and sends type 2; following is
                            // immediate with type 1. Both pass the current is_follow and the
                            // position read at that time.
                            if (entity.getIs_follow() == 1) {
                                new TwoButtonMessageDialog.Builder((FragmentActivity) (context))
                                        .setMessage("确认不在关注@" + entity.getInfo().getNickname() + "了吗？")
                                        .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                                            @Override
                                            public void onConfirm(BaseDialog dialog) {
                                                if (actionListener != null) {
                                                    actionListener.onFollowChange(entity.getIs_follow(), entity.getInfo().getUid(), holder.getAdapterPosition(), "2");
                                                }
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onCancel(BaseDialog baseDialog) {
                                                baseDialog.dismiss();
                                            }
                                        }).show();
                            } else {
                                if (actionListener != null) {
                                    actionListener.onFollowChange(entity.getIs_follow(), entity.getInfo().getUid(), holder.getAdapterPosition(), "1");
                                }
                            }
                            sheet.getDialog().dismiss();
                        }

                        @Override
                        public void onSecondaryAction() {
                            // Reporting goes through CcRouter and does not need the listener.
                            CcRouter.reportUser(entity.getInfo().getUid());
                            sheet.getDialog().dismiss();
                        }
                    });
                }
                sheet.show();
            }
        });
        //item点击
        holder.itemView.setOnClickListener(v -> onContentClick(entity, v));
        //评论点击
        iv_common.setOnClickListener(v -> onCommentClick(entity, v));
        //点赞
        if (entity.getIs_praise() == 1) {
            // While the animation flag is set, the static icon's visibility is left alone. This
            // keeps the animation view started in onPraiseClick in front after a rebind.
            iv_praise.setImageResource(R.mipmap.ic_dynamic_praise_success);
            if (!entity.isPriseAnim()) {
                iv_praise.setVisibility(View.VISIBLE);
            }
        } else if (entity.getIs_praise() == 0) {
            // Not liked: the animation view is hidden and the static outline icon shown, undoing
            // any state left by a recycled row.
            iv_prise_anim.setVisibility(View.INVISIBLE);
            iv_praise.setVisibility(View.VISIBLE);
            iv_praise.setImageResource(R.mipmap.ic_user_dynamic_like);
        }
        // Likes are triggered by taps on view_like_placeholder, not on the icon itself.
        holder.getView(R.id.view_like_placeholder).setOnClickListener(v -> onPraiseClick(entity, iv_praise, iv_prise_anim, holder, v));
    }

    /**
     * Ignores rapid repeat taps, then opens TopicDetailFragment in a sub-page activity with the
     * tapped topic's id.
     */
    private void onTopicClick(List<DynamicTopicEntity> list, int position, View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        topicArgs.putString("topicId", list.get(position).getTopic_id());
        SubPageActivity.startSubPageActivity(context, TopicDetailFragment.class, topicArgs);
    }

    /**
     * After the fast-click guard, stops this adapter's voice and the audio closed through
     * CcRouter, then opens the detail screen with the entity as an extra.
     */
    private void onContentClick(DynamicEntity entity, View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        stopVoicePlayback();
        CcRouter.closePlayAudio();
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamic_detail", entity);
        context.startActivity(intent);
    }

    /**
     * Same steps as a row tap, started from the comment icon.
     */
    private void onCommentClick(DynamicEntity entity, View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        stopVoicePlayback();
        CcRouter.closePlayAudio();
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamic_detail", entity);
        context.startActivity(intent);
    }

    /**
     * Plays the like animation locally before any result is known. Unliked posts set the animation
     * flag, hide the static icon and start anim_dynamic_like; liked posts clear the flag and hide
     * the animation view. The listener then gets the pre-tap is_praise value, the numeric post id,
     * the adapter position, and the icon's window location and size.
     */
    private void onPraiseClick(DynamicEntity entity, ImageView iv_praise, ImageView iv_prise_anim, BaseViewHolder holder, View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (entity.getIs_praise() == 0) {
            entity.setPriseAnim(true);
            iv_praise.setVisibility(View.INVISIBLE);
            iv_prise_anim.setVisibility(View.VISIBLE);
            AnimationDrawable anim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.anim_dynamic_like);
            iv_prise_anim.setImageDrawable(anim);
            anim.start();
        } else {
            entity.setPriseAnim(false);
            iv_prise_anim.setVisibility(View.INVISIBLE);
        }
        // location receives the icon's x and y in window coordinates.
        int[] location = new int[2];
        iv_praise.getLocationInWindow(location);
        if (actionListener != null) {
            actionListener.onPraise(entity.getIs_praise(), Long.parseLong(entity.getDynamicid()),
                    holder.getAdapterPosition(), location, iv_praise.getWidth(), iv_praise.getHeight());
        }
    }

    /**
     * Adapter position including headers, or -1 when nothing plays.
     */
    public int getPlayingPosition() {
        return playingPosition;
    }

    /**
     * Does nothing when no clip plays. Otherwise it clears the flag and rebinds that row so its
     * animation stops and its label shows the full length, then stops the audio, cancels the timer
     * and resets the position.
     */
    private void stopVoicePlayback() {
        if (playingPosition != -1) {
            getData().get(playingPosition - getHeaderLayoutCount()).setVoicePlaying(false);
            notifyItemChanged(playingPosition);
            AccountManager.getInstance().stopPlayback();
            timer.cancel();
            playingPosition = -1;
        }
    }
}
