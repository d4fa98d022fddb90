/*
 * Binds each notice record to a list row: the sender's avatar, name and time, a tip text for the
 * notice type, and per type a follow button, an invite or decoration check link, a feed cover or
 * text, or a voice-duration badge. bindItem finds the row's views into shared fields, fills the
 * common parts, tags the clickable views with the item, then resets the optional views in
 * hideOptionalViews before bindNoticeType shows the ones this type needs. Rows are recycled, so
 * that reset-then-show order is what stops one row's extras from showing up on the next. Taps on
 * tagged views reach onClick, which reads the item back from the tag and forwards it to the
 * NoticeItemListener given through setItemListener.
 */
package com.ixsatra.iuzb.message.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.config.ApiConstants;
import com.ixsatra.iuzb.message.R;
import com.ixsatra.iuzb.message.model.entity.NoticeHistoryEntity;
import com.ixsatra.iuzb.message.ui.listener.NoticeItemListener;

import java.util.Locale;

/**
 * The view fields below are reassigned on every bind, so they point at the most recently bound row
 * and are only meaningful inside one bindItem call; click handling never relies on them and reads
 * the item from view tags instead.
 */
public class NoticeListAdapter extends BaseQuickAdapter implements View.OnClickListener {

    private TextView nameText;  //用户昵称
    private TextView typeText; //  公告类型
    private TextView descText;// 公告描述
    private TextView timeText;//  发布时间
    private ImageView headImage;// 头像
    private TextView typeDescText;// 动态文字内容
    private TextView checkoutText;// 邀请查看
    private TextView decorateCheck;// 装扮查看
    private TextView followText;//关注按钮
    private TextView replyText;//  回复
    private View bottomContainer;// 底部容器

    private ImageView picImage;// 动态内容 图片

    private ImageView videoPlayIcon;// 动态内容视频

    private CardView mediaCard;// 音视频容器

    private TextView voiceTimeText;// 语音时间

    private View voiceContainer;// 语音容器

    /**
     * Stays null until setItemListener is called; onClick returns without doing anything while it
     * is null.
     */
    private NoticeItemListener itemListener;

    private View rootView;


    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // Every data element must be a NoticeHistoryEntity, otherwise this cast throws
        // ClassCastException.
        bindItem(holder, (NoticeHistoryEntity) o);
    }

    public NoticeListAdapter() {
        // Null data makes the adapter start empty; rows arrive later through addData from the list
        // fragment.
        super(R.layout.im_notice_list_item, null);
    }

    protected void bindItem(BaseViewHolder holder, NoticeHistoryEntity item) {

        //--- find views ------
        bottomContainer = holder.getView(R.id.bottomContainer);
        headImage = holder.getView(R.id.iv_notice_headimg);
        nameText = holder.getView(R.id.tv_notice_name);
        typeText = holder.getView(R.id.tv_notice_type);
        descText = holder.getView(R.id.tv_notice_desc);
        timeText = holder.getView(R.id.tv_notice_time);
        replyText = holder.getView(R.id.tv_replay_comment);
        picImage = holder.getView(R.id.iv_notice_pic);
        videoPlayIcon= holder.getView(R.id.iv_notice_video_play_icon);
        typeDescText = holder.getView(R.id.tv_notice_type_text_desc);
        mediaCard = holder.getView(R.id.cv_notice_media_show);
        followText = holder.getView(R.id.tv_re_follow);
        voiceTimeText = holder.getView(R.id.voiceTime);
        voiceContainer = holder.getView(R.id.voiceContainer);
        checkoutText = holder.getView(R.id.tv_checkout);
        decorateCheck = holder.getView(R.id.decorateCheck);
        rootView = holder.getView(R.id.notice_item_root);
        //--- bind data ------

        ImageLoader.getInstance().loadGif(getContext(), item.getUser().getFrom_headimage(), headImage);

        nameText.setText(item.getUser().getFrom_nickname());


        // Types 3 and 4 show the tip in the separate type label, while types 1, 2, 5 and 6 put it
        // into the description line and hide that label; any other type leaves both views as the
        // recycled row last had them.
        if (item.getNotice().getType() == 3 || item.getNotice().getType() == 4) {
            typeText.setVisibility(View.VISIBLE);
            typeText.setText(getNoticeTipRes(item.getNotice().getType()));
        } else if (item.getNotice().getType() == 1 || item.getNotice().getType() == 2
                || item.getNotice().getType() == 5 || item.getNotice().getType() == 6) {
            descText.setText(getNoticeTipRes(item.getNotice().getType()));
            typeText.setVisibility(View.GONE);
        }
        // The first row gets 20dp top padding and every other row 10dp; both branches set all four
        // sides so a recycled row never keeps the other row's padding.
        if (holder.getLayoutPosition() == 0) {
            rootView.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(20), SizeUtils.dp2px(16), SizeUtils.dp2px(10));
        }else {
            rootView.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(10), SizeUtils.dp2px(16), SizeUtils.dp2px(10));
        }

        timeText.setText(item.getNotice().getTime());
        // Tagging under R.id.notice_item lets onClick recover the bound item straight from the
        // tapped view, without tracking positions.
        rootView.setTag(R.id.notice_item, item);
        headImage.setTag(R.id.notice_item, item);
        mediaCard.setTag(R.id.notice_item, item);
        replyText.setTag(R.id.notice_item, item);
        voiceContainer.setTag(R.id.notice_item, item);

        headImage.setOnClickListener(this);
        mediaCard.setOnClickListener(this);
        replyText.setOnClickListener(this);
        rootView.setOnClickListener(this);
        voiceContainer.setOnClickListener(this);
        // A fresh listener is built on each bind; it opens the invitation page at the API prefix
        // with the current user's token appended as a query parameter.
        checkoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.open(v.getContext(), ApiConstants.API_PREFIX + "/activity/invitation?token="
                        + AppGlobalState.getCurrentUser().getToken());
            }
        });
        decorateCheck.setOnClickListener(this);



        // Must run before bindNoticeType, which only turns views on; reversing the order would
        // hide what the type just showed.
        hideOptionalViews();
        bindNoticeType(item, holder);
    }

    /**
     * 隐藏不必要的view
     */
    private void hideOptionalViews() {
        replyText.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the media card's space in the layout, so row height
        // stays the same when no media is shown.
        mediaCard.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.GONE);
        typeDescText.setVisibility(View.GONE);
        videoPlayIcon.setVisibility(View.GONE);
        picImage.setVisibility(View.GONE);
        voiceContainer.setVisibility(View.GONE);
        checkoutText.setVisibility(View.GONE);
        decorateCheck.setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) bottomContainer.getLayoutParams()).topMargin = SizeUtils.dp2px(2);

    }

    // 通知类型：1关注 2点赞 3、4评论 5邀请 6装扮
    private void bindNoticeType(NoticeHistoryEntity item, BaseViewHolder holder) {
        // Types not listed here only show the common parts bound in bindItem.
        switch (item.getNotice().getType()) {
            case 1:
                followText.setVisibility(View.VISIBLE);
                followText.setTag(R.id.notice_item, item);
                // The lambda captures this item and holder; the position is read only at click
                // time through getLayoutPosition, so it matches the row's current place.
                followText.setOnClickListener(v -> {
                    onFollowClick(item, holder, v);
                });
                // Any is_follow value of 1 or more marks the button selected; 0 or a negative
                // value leaves it unselected.
                if (item.getParams().getFollow_info().getIs_follow() >= 1) {
                    followText.setSelected(true);
                    followText.setText("");
                } else {
                    followText.setSelected(false);
                    followText.setText("");
                }

                break;
            case 5:
                checkoutText.setVisibility(View.VISIBLE);
                // Invite and decoration notices show getFname on the name line in place of the
                // sender's nickname.
                nameText.setText(item.getFname());
                break;
            case 6:
                decorateCheck.setVisibility(View.VISIBLE);
                nameText.setText(item.getFname());
                break;
            case 2:
                bindFeedMedia(item);
                if (item.getParams().getFeed_info().getAudio() != null) {
                    mediaCard.setVisibility(View.INVISIBLE);
                    voiceContainer.setVisibility(View.VISIBLE);
                    // 语音时长只取整数部分
                    String audioTimeStr = item.getParams().getFeed_info().getAudio().getDuration();
                    // The dot is escaped because split takes a regex; for example "15.7" splits
                    // into ["15","7"] and keeps "15", while an empty duration still gives one
                    // element, an empty string.
                    String[] strArrays = audioTimeStr.split("\\.");
                    if (strArrays.length > 0) {
                        String intTime = strArrays[0];
                        voiceTimeText.setText(String.format(Locale.getDefault(), "", intTime));
                    }
                    replyText.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                bindCommentNotice(item);
            case 4:
                bindCommentNotice(item);
                break;
        }
    }

    /**
     * Passes the row's current layout position so the fragment can later refresh exactly this row
     * after a follow result.
     */
    private void onFollowClick(NoticeHistoryEntity item, BaseViewHolder holder, View v) {
        itemListener.onItemClick(item, holder.getLayoutPosition());

    }

    /**
     * Shows the media card and fills it with one of: a deleted-feed notice, a cover image from
     * video or album, or the feed's text content.
     */
    private void bindFeedMedia(NoticeHistoryEntity item) {

        mediaCard.setVisibility(View.VISIBLE);
        if (item.getParams().getFeed_info().isIs_del()) {
            //--- 这里需要处理动态是否被删除的情况 ------
            typeDescText.setVisibility(View.VISIBLE);
            picImage.setVisibility(View.GONE);
            videoPlayIcon.setVisibility(View.GONE);

            String typeText = "当前动态已删除";

            // Only type 3 gets the comment-deleted wording; types 2 and 4 show the feed-deleted
            // wording.
            if (item.getNotice().getType() == 3) {
                typeText = "当前评论已删除";
            }

            typeDescText.setText(typeText);
        } else {
            // The image branch runs when either a video or an album object exists, even if it then
            // yields no cover URL.
            if (item.getParams().getFeed_info().getVideo() != null || item.getParams().getFeed_info().getAlbum() != null) {
                String coverUrl = "";
                if (item.getParams().getFeed_info().getVideo() != null) {
                    videoPlayIcon.setVisibility(View.VISIBLE);
                    coverUrl = item.getParams().getFeed_info().getVideo().getImage_url();
                }
                if (item.getParams().getFeed_info().getAlbum() != null && !item.getParams().getFeed_info().getAlbum().isEmpty()) {
                    // The album is checked after the video, so it wins: a feed with a video cover
                    // A and album [B] shows B, yet the play icon set above stays visible.
                    coverUrl = item.getParams().getFeed_info().getAlbum().get(0).getUrl();
                }
                if (!TextUtils.isEmpty(coverUrl)) {
                    picImage.setVisibility(View.VISIBLE);
                    //加载动态封面
                    ImageLoader.getInstance().load(getContext(), coverUrl, picImage);
                } else {
                    // Without a usable cover URL the row falls back to the feed's text content.
                    picImage.setVisibility(View.GONE);
                    typeDescText.setVisibility(View.VISIBLE);
                    typeDescText.setText(item.getParams().getFeed_info().getContent());
                }
            } else {

                // 这里处理文字动态类型
                // 动态内容
                typeDescText.setVisibility(View.VISIBLE);
                typeDescText.setText(item.getParams().getFeed_info().getContent());
            }
        }
    }


    /**
     * Maps a notice type to its tip string resource; any type outside 1 to 6, such as 7, falls
     * back to the comment tip.
     */
    private int getNoticeTipRes(int type) {
        int commentDes = R.string.notice_type_comment_tips;
        if (type == 1) {
            commentDes = R.string.notice_type_follow_tips;
        } else if (type == 2) {
            commentDes = R.string.notice_type_like_tips;
        } else if (type == 3) {
            commentDes = R.string.notice_type_comment_tips;
        } else if (type == 4) {
            commentDes = R.string.notice_type_comment_tips;
        } else if (type == 5) {
            commentDes = R.string.notice_type_invite_tips;
        } else if (type == 6) {
            commentDes = R.string.notice_type_send_decorate_tips;
        }

        return commentDes;
    }

    public void setItemListener(NoticeItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped silently until a listener has been set.
        if (itemListener == null) {
            return;
        }

        if (v.getId() == R.id.iv_notice_headimg) {
            itemListener.onAvatarClick((NoticeHistoryEntity) v.getTag(R.id.notice_item));
        } else if (v.getId() == R.id.cv_notice_media_show) {
            itemListener.onMediaClick((NoticeHistoryEntity) v.getTag(R.id.notice_item));
        } else if (v.getId() == R.id.notice_item_root) {
            // The row root and the voice container both route to onItemMediaClick, so tapping
            // either behaves the same.
            itemListener.onItemMediaClick((NoticeHistoryEntity) v.getTag(R.id.notice_item));
        } else if (v.getId() == R.id.tv_replay_comment) {
            itemListener.onReplyClick((NoticeHistoryEntity) v.getTag(R.id.notice_item));
        } else if (v.getId() == R.id.voiceContainer) {
            itemListener.onItemMediaClick((NoticeHistoryEntity) v.getTag(R.id.notice_item));
        } else if (v.getId() == R.id.decorateCheck) {
            ToastUtils.showShort("");
        }

    }

    /**
     * 绑定评论消息的UI
     * 1. 判断是否被删除
     * 2. 判断是否为语音
     * 2-1 显示语音时长
     */
    private void bindCommentNotice(NoticeHistoryEntity item) {
        // Starts from the same feed preview as a like notice, then adds comment-specific parts on
        // top.
        bindFeedMedia(item);
        // getDynamic_video is a separate list from the feed_info video; a non-empty list shows the
        // play icon even when bindFeedMedia did not.
        if (item.getDynamic_video() != null && item.getDynamic_video().size() > 0) {
            videoPlayIcon.setVisibility(View.VISIBLE);
        }
        // The description is replaced only when the comment has text; an empty comment leaves
        // whatever the line already holds.
        if (!TextUtils.isEmpty(item.getParams().getComment_info().getContent())) {
            descText.setText(item.getParams().getComment_info().getContent());
        }

        if (item.getParams().getFeed_info().getAudio() == null) {
            return;
        }
        // A voice feed hides the media card but keeps its space, and shows the voice badge and the
        // reply button instead.
        mediaCard.setVisibility(View.INVISIBLE);
        voiceContainer.setVisibility(View.VISIBLE);
        // 语音时长只取整数部分
        String audioTimeStr = item.getParams().getFeed_info().getAudio().getDuration();
        String[] strArrays = audioTimeStr.split("\\.");
        if (strArrays.length > 0) {
            String intTime = strArrays[0];
            voiceTimeText.setText(String.format(Locale.getDefault(), "", intTime));
        }
        replyText.setVisibility(View.VISIBLE);

    }
}
