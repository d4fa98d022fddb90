/*
 * Binds each ranked entry to a list row showing the avatar, a 1-based rank number, the nickname,
 * the formatted amount and a badge line built as a spannable string. The first three rows get
 * medal backgrounds and their own rank colours, and later rows clear the background. The badge
 * text comes from a string resource and passes through removeTagForContent. setFlagsResource then
 * replaces the level tag with an image span that setLevelDrawable picks from the wealth level and
 * the new-user flag.
 */
package com.ixsatra.iuzb.room.ui.headview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.iuzb.common.widget.CenteredImageSpan;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.HeartRankEntity;
import com.ixsatra.app.room.util.RoomUtils;

public class HeartUserRankListAdapter extends BaseQuickAdapter<HeartRankEntity, BaseViewHolder> {

    private final Context mContext;

    private final String mLevelTag = "[level]";
    private final String mGuardTag = "[guard]";
    private final String mLoveTag = "[love]";

    private final String mManager = "[manager]";

    public HeartUserRankListAdapter(Context context) {
        super(R.layout.dialog_room_fens_list_item, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HeartRankEntity item) {
        // The layout position doubles as the rank, so the order of the data decides the ranking
        // shown; position 0 prints "1", because the int sum is done before the string
        // concatenation.
        int position = helper.getLayoutPosition();
        CircularImageView circularImageView = (CircularImageView) helper.getView(R.id.iv_head);
        ImageView ivRanking = (ImageView) helper.getView(R.id.svga_frame);
        ImageLoader.getInstance().load(mContext, item.getHeadimage(), circularImageView);
        TextView tvRank = (TextView) helper.getView(R.id.tv_rank);
        tvRank.setText(position + 1 + "");
        helper.setText(R.id.tv_nick_name, item.getNickname());
        // The price must be a decimal integer string, because Long.parseLong throws
        // NumberFormatException for anything else, null included.
        helper.setText(R.id.tv_money, RoomUtils.formatCount(Long.parseLong(item.getPrice())));
        ivRanking.setVisibility(View.VISIBLE);
        if (position == 0) {
            ivRanking.setBackgroundResource(R.mipmap.icon_rank_1);
            tvRank.setTextColor(mContext.getResources().getColor(R.color.color_F1A314));
        } else if (position == 1) {
            ivRanking.setBackgroundResource(R.mipmap.icon_rank_2);
            tvRank.setTextColor(mContext.getResources().getColor(R.color.color_AEBBEF));
        } else if (position == 2) {
            ivRanking.setBackgroundResource(R.mipmap.icon_rank_3);
            tvRank.setTextColor(mContext.getResources().getColor(R.color.color_D58758));
        } else {
            // Resource 0 clears the background, so a recycled row that last showed a medal does
            // not keep it.
            ivRanking.setBackgroundResource(0);
            tvRank.setTextColor(mContext.getResources().getColor(R.color.color_DDDDDD));
        }

        if (position == 0) {
            circularImageView.setBorderColor(mContext.getResources().getColor(R.color.transparent));
        } else if (position == 1) {
            circularImageView.setBorderColor(mContext.getResources().getColor(R.color.transparent));
        } else if (position == 2) {
            circularImageView.setBorderColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            circularImageView.setBorderColor(mContext.getResources().getColor(R.color.transparent));
        }


        TextView tvFlag = (TextView) helper.getView(R.id.tv_flag);
        tvFlag.setVisibility(View.VISIBLE);
        final String tag = mContext.getString(R.string.room_live_beckoning_item_tags);
        final String content = removeTagForContent(tag, item);
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // The spans index into style, which holds the same characters as content, so positions
        // found in content apply unchanged.
        setFlagsResource(content, style, item);
        tvFlag.setText(style);

    }

    /**
     * 设置标记
     */
    public void setFlagsResource(final String content, SpannableStringBuilder style, HeartRankEntity user) {
        // Kind 0 is passed to RoomLevelUtils as the level icon kind; this list always shows the
        // wealth level.
        int character = 0;
        // The span covers characters 0 to 7, the length of "[level]", so it lines up only when the
        // tag string begins with that tag.
        if (content.contains(mLevelTag)) {
            setLevelDrawable(style, character, user.getWealth_level(), 0, 7, user.getIs_new_user());
        }
    }

    /**
     * 真爱粉丝团
     */
    private void setLoveFansLevelDrawable(SpannableStringBuilder builder, int loveLevel, int start, int end) {

        // The love icon is picked by the level passed as a string, and the fixed text is drawn
        // onto it as a watermark before it becomes a span.
        Bitmap loveLevelBitmap = UiUtils.addWatermark(mContext, RoomLevelUtils.getLoveIconId(mContext, loveLevel + ""), "真爱");
        builder.setSpan(new CenteredImageSpan(mContext, loveLevelBitmap), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    }

    /**
     * 房管标记
     */
    private void setManagerDrawable(SpannableStringBuilder builder, int start, int end) {
        Bitmap drawable = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_common_manager);
        builder.setSpan(new CenteredImageSpan(mContext, drawable), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 房内守护等级
     */
    private void setGuardLevelDrawable(SpannableStringBuilder builder, int position, int level, int start, int end) {
        // The same fixed bitmap is drawn here whatever position and level are passed.
        Bitmap imgDrawable = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.guard_level_sm1_1);
        builder.setSpan(new CenteredImageSpan(mContext, imgDrawable), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * A level above 0 uses the level icon. Otherwise a non-zero isnew picks the new-user icon, and
     * isnew == 0 falls back to the level icon for that level.
     */
    public void setLevelDrawable(SpannableStringBuilder builder, int position, int level, int start, int end, int isnew) {
        Bitmap drawable;
        // Level 12 gives the level icon for 12. Level 0 with isnew 1 gives the new-user icon, and
        // level 0 with isnew 0 gives the level icon for 0.
        if (Integer.valueOf(level) > 0) {
            drawable = BitmapFactory.decodeResource(mContext.getResources(), RoomLevelUtils.getLevelIconId(mContext, level, position));
        } else {//新用户
            if (isnew != 0) {
                drawable = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_live_room_new_user);
            } else {
                drawable = BitmapFactory.decodeResource(mContext.getResources(), RoomLevelUtils.getLevelIconId(mContext, level, position));
            }
        }
        builder.setSpan(new CenteredImageSpan(mContext, drawable), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Returns the content as given; the entity is not read.
     */
    public String removeTagForContent(String content, HeartRankEntity entity) {
        String newContent = content;

        return newContent;
    }
}
