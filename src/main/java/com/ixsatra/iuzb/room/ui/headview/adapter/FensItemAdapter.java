/*
 * Binds FensEntity rows for a ranked fan list, with the same medal and rank coloring as the charm
 * list, plus a tag line drawn as inline images. The tag line starts from a string resource holding
 * placeholder tokens. removeTagForContent first strips the tokens this user does not qualify for,
 * and setFlagsResource then finds each remaining token and covers its characters with an image
 * span. The order matters because spans are placed at indices in the trimmed string, so the
 * builder must be made from that same trimmed text.
 */
package com.ixsatra.iuzb.room.ui.headview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.common.widget.CenteredImageSpan;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.FensEntity;
import com.ixsatra.app.room.util.RoomUtils;

public class FensItemAdapter extends BaseQuickAdapter<FensEntity, BaseViewHolder> {
    private static final String TAG = "FensItemAdapter";
    private final Context mContext;
    /**
     * Placeholder tokens that must appear in the tag string resource exactly as written, since
     * both removal and span placement use plain string matching.
     */
    private final String mLevelTag = "[level]";
    private final String mGuardTag = "[guard]";
    private final String mLoveTag = "[love]";
    private final String mManager = "[manager]";

    public FensItemAdapter(Context context) {
        super(R.layout.dialog_room_fens_list_item, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FensEntity item) {
        // Zero-based, so position 0 is shown as rank 1.
        int position = holder.getLayoutPosition();
        CircularImageView ivHead = holder.getView(R.id.iv_head);
        ImageView ivFlag = holder.getView(R.id.svga_frame);
        ImageLoader.getInstance().loadGif(mContext, item.getHeadimage(), ivHead);

        TextView tvRank = holder.getView(R.id.tv_rank);
        tvRank.setText( (position + 1) + "");
        if (position == 0) {
            ivFlag.setBackgroundResource(R.mipmap.icon_rank_1);
            tvRank .setTextColor(mContext.getResources().getColor(R.color.color_F1A314));
        } else if (position == 1) {
            ivFlag.setBackgroundResource(R.mipmap.icon_rank_2);
            tvRank.setTextColor(mContext.getResources().getColor(R.color.color_AEBBEF));
        } else if (position == 2) {
            ivFlag.setBackgroundResource(R.mipmap.icon_rank_3);
            tvRank.setTextColor(mContext.getResources().getColor(R.color.color_D58758));
        } else {
            // Recycled rows past the third clear the medal so they do not keep an earlier row's
            // background.
            ivFlag.setBackgroundResource(0);
            tvRank.setTextColor(mContext.getResources().getColor(R.color.color_DDDDDD));
        }

        holder.setText(R.id.tv_nick_name, item.getNickname());
        // A price that is not a decimal long throws NumberFormatException here.
        holder.setText(R.id.tv_money,"" + RoomUtils.formatCount(Long.parseLong(item.getPrice())));
        ivHead.setBorderColor(mContext.getResources().getColor(R.color.transparent));

        TextView tvFlag = holder.getView(R.id.tv_flag);
        // The flag view is made visible on every bind, even when every removable token is
        // stripped.
        tvFlag.setVisibility(View.VISIBLE);

        String tagContentString = mContext.getString(R.string.room_live_fens_item_tags);
        tagContentString = removeTagForContent(tagContentString, item);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(tagContentString);
        setFlagsResource(tagContentString, spannableBuilder, item);
        tvFlag.setText(spannableBuilder);

    }


    /**
     * @Description: 根据规则，是否把当前显示icon中去掉
     */
    public String removeTagForContent(String tagContent, FensEntity item) {
        if (TextUtils.isEmpty(item.getTrue_love_name())) {
            // The love and guard tokens are removed together with their trailing space so no gap
            // remains. The manager token is removed alone. For a template such as "[level] [guard]
            // [manager]" and a user who is neither guard nor manager, the result is "[level] ".
            tagContent = tagContent.replace(mLoveTag + " ", "");
        }
        if (item.getIs_guard() == 0) {
            tagContent = tagContent.replace(mGuardTag + " ", "");
        }

        if (!item.isIs_manager()) {
            tagContent = tagContent.replace(mManager, "");
        }
        return tagContent;
    }

    /**
     * @Description: 设置icon标签
     */
    public void setFlagsResource(String flagsString, SpannableStringBuilder spannableBuilder, FensEntity item) {

        // The level span is always placed at index 0 rather than at the token's found index, so
        // the level token must lead the template. The same zero is also passed as the icon type.
        if (flagsString.contains(mLevelTag)) {
            Logger.logError(TAG, "mLevelTag");
            int position = 0;
            setLevelDrawable(spannableBuilder, position, item.getWealth_level(), position, position + mLevelTag.length(),item.getIs_new_user(), item.getIdentity());

        }

        if (flagsString.contains(mGuardTag)) {
            // indexOf returns the first occurrence, and the span covers just the token's
            // characters. A guard token found at 8 spans 8 to 15, since "[guard]" is 7 characters
            // long.
            int startPosition = flagsString.indexOf(mGuardTag);
            int endPosition = startPosition + mGuardTag.length();
            setGuardLevelDrawable(spannableBuilder, item.getGuard_level(), 1, startPosition, endPosition);
        }

        if (flagsString.contains(mLoveTag)) {
            int startPosition = flagsString.indexOf(mLoveTag);
            int endPosition = startPosition + mLoveTag.length();
            setLoveFansLevelDrawable(spannableBuilder, item.getTrue_love_level(),startPosition, endPosition, item.getTrue_love_name());
        }
        if (flagsString.contains(mManager)) {
            int startPosition = flagsString.indexOf(mManager);
            int endPosition = startPosition + mManager.length();
            setManagerDrawable(spannableBuilder,startPosition, endPosition);
        }

    }

    private void setLoveFansLevelDrawable(SpannableStringBuilder spannableBuilder, int true_love_level, int startPosition, int endPosition, String trueLoveName) {
        // The love icon is looked up by the level as a string, and the love name is drawn onto it,
        // so the span image carries the name text.
        Bitmap nameLevelBitmap = UiUtils.addWatermark(mContext, RoomLevelUtils.getLoveIconId(mContext,true_love_level+""), trueLoveName);
        spannableBuilder.setSpan(new CenteredImageSpan(mContext, nameLevelBitmap), startPosition, endPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void setManagerDrawable(SpannableStringBuilder spannableBuilder, int startPosition, int endPosition) {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_common_manager);
        spannableBuilder.setSpan(new CenteredImageSpan(mContext, bitmap), startPosition, endPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void setGuardLevelDrawable(SpannableStringBuilder spannableBuilder,int level, int roleType, int startPosition, int endPosition) {
        // A fixed guard icon resource is decoded for every guard.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.guard_level_sm1_1);
        spannableBuilder.setSpan(new CenteredImageSpan(mContext, bitmap), startPosition, endPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * @Description: 设置等级，
     */
    public void setLevelDrawable(SpannableStringBuilder spannableBuilder, int type,int level, int startPosition, int endPosition,int is_new_user,int identity) {

        Bitmap bitmap = null;
        // A positive wealth level gets its level icon. Otherwise a new user whose identity is 1
        // gets the new-user icon, and anyone else gets the icon looked up for their non-positive
        // level.
        if (Integer.valueOf(level) > 0) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), RoomLevelUtils.getLevelIconId(mContext, level, type));
        } else if ( is_new_user == 1 && identity==1){
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_live_room_new_user);
        } else {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), RoomLevelUtils.getLevelIconId(mContext, level, type));
        }

        CenteredImageSpan imageSpan = new CenteredImageSpan(mContext, bitmap);
        Logger.logError(TAG, "mLevelTag" + startPosition + " ---- " + endPosition);
        // INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join the span, while text
        // inserted at its end does not.
        spannableBuilder.setSpan(imageSpan, startPosition, endPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    }
}
