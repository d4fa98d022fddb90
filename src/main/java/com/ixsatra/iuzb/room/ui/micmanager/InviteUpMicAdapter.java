/*
 * Binds each online-user row in the invite list: avatar, nickname, a noble icon and a badge line.
 * The badge line comes from a string resource whose placeholder tags, such as [level], are covered
 * by image spans, so each tag's characters draw as one icon. bindUser first sets badge visibility
 * and nickname color from the noble level. For a stealth user it then overrides the avatar,
 * nickname and badges with fixed placeholders. Both badge views get the same badge text, whether
 * they are shown or not.
 */
package com.ixsatra.iuzb.room.ui.micmanager;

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
import com.ixsatra.iuzb.common.model.entity.UserInfoOnlineEntity;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.iuzb.common.widget.CenteredImageSpan;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.room.R;
import com.ixsatra.app.room.util.RoomUtils;

public class InviteUpMicAdapter extends BaseQuickAdapter<UserInfoOnlineEntity, BaseViewHolder> {

    /**
     * Supplies resources, strings and image loading for every row.
     */
    private final Context context;

    /**
     * Each tag's length sets how many characters its span covers: 7 for [level] and [guard], 6 for
     * [love] and 9 for [manager].
     */
    private final String levelTag = "[level]";
    private final String guardTag = "[guard]";
    private final String loveTag = "[love]";
    private final String managerTag = "[manager]";

    @Override
    protected void convert(BaseViewHolder holder, UserInfoOnlineEntity userInfoOnlineEntity) {
        bindUser(holder, userInfoOnlineEntity);
    }

    public InviteUpMicAdapter(Context context) {
        // The adapter starts with a null list, and rows appear once setNewInstance is called.
        super(R.layout.dialog_recycler_item_invite_mic, null);
        this.context = context;
    }

    protected void bindUser(BaseViewHolder holder, UserInfoOnlineEntity item) {
        CircularImageView ivHead = holder.getView(R.id.iv_head);
        ImageView ranking = holder.getView(R.id.iv_ranking);
        TextView badageTv = holder.getView(R.id.tv_badage);
        TextView badageNobleTv = holder.getView(R.id.tv_badage_noble);
        ImageView ivNoble = holder.getView(R.id.iv_noble);
        ranking.setVisibility(View.GONE);
        TextView nickname = holder.getView(R.id.tv_nick_name);
        // A null noble counts as level 0, which takes the non-noble branch below.
        int nobleLevel = item.getNoble() != null ? item.getNoble().getLevel() : 0;
        // Rows are recycled, so each branch sets every badge view's visibility. Both branches
        // also reset the nickname's gradient and color.
        if (item.getNoble() != null && nobleLevel > 0) {
            ivNoble.setVisibility(View.VISIBLE);
            // A stealth noble shows the mystery picture as background with the image cleared;
            // otherwise the background is cleared and the level icon is drawn, so the icon view
            // shows only one of them.
            if (RoomUtils.isStealth(item.getUser().getIs_stealth())) {
                //神秘模式
                ivNoble.setImageDrawable(null);
                ivNoble.setBackgroundResource(R.mipmap.icon_noble__mystery);
            } else {
                ivNoble.setBackground(null);
                ivNoble.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), RoomLevelUtils.getNobleIconId(context, nobleLevel)));
            }
            badageTv.setVisibility(View.GONE);
            badageNobleTv.setVisibility(View.VISIBLE);
            RoomLevelUtils.clearGradient(nickname);
            nickname.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            ivNoble.setVisibility(View.GONE);
            badageNobleTv.setVisibility(View.GONE);
            badageTv.setVisibility(View.VISIBLE);
            RoomLevelUtils.clearGradient(nickname);
            nickname.setTextColor(context.getResources().getColor(R.color.white));
        }

        // This runs after the noble branch, so a stealth user's badges end up hidden whichever
        // branch made them visible.
        if (RoomUtils.isStealth(item.getUser().getIs_stealth())) {
            ivNoble.setBackgroundResource(R.mipmap.icon_noble__mystery);
            ivHead.setImageResource(R.mipmap.icon_head_image_shenmiren);
            nickname.setText("神秘人");
            badageTv.setVisibility(View.GONE);
            badageNobleTv.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().loadRoundedSized(context, item.getUser().getHeadimage(), ivHead, 150);
            nickname.setText(item.getUser().getNickname());
            // Only noble levels 6 and 7 get a fixed nickname color, and 8 gets a gradient. Other
            // levels keep the white color set above.
            if (nobleLevel == 6) {
                nickname.setTextColor(context.getResources().getColor(R.color.color_noble_ff899f));
            } else if (nobleLevel == 7) {
                nickname.setTextColor(context.getResources().getColor(R.color.color_noble_ffe116));
            } else if (nobleLevel == 8) {
                RoomLevelUtils.applyGradient(nickname);
            }
        }
        // Both badge views are filled even when hidden, and they hold the same text.
        setBadgeText(badageTv, item);
        setBadgeText(badageNobleTv, item);
    }

    public void setBadgeText(TextView badageTv, UserInfoOnlineEntity item) {
        String strBadge = context.getString(R.string.room_live_user_badage);
        // Only tags left after stripping can be matched below; for example, "[love]" survives only
        // where no space follows it.
        String markName = stripBadgeTags(strBadge);
        String newContent = markName;
        SpannableStringBuilder builder = new SpannableStringBuilder(newContent);
        if (newContent.contains(levelTag)) {
            // The level span is fixed at 0 to 7, so it assumes "[level]" is the first 7 characters
            // of the text.
            setLevelSpan(builder, item.getUser().getIdentity(), item.getUser().getWealth_level(), 0, 7, item.getUser().getIs_new());
        }
        if (newContent.contains(guardTag)) {
            // indexOf finds only the first occurrence. Start plus 7, the length of "[guard]",
            // covers the tag exactly, so a tag at 4 spans 4 to 11.
            int startIndex = newContent.indexOf("[guard]");
            int endIndex = startIndex + 7;
            setGuardSpan(builder, 1, startIndex, endIndex);
        }
        if (newContent.contains(loveTag)) {
            int startIndex = newContent.indexOf("[love]");
            int endIndex = startIndex + 6;
            // The item's relation must be non-null, and its true love level picks the icon.
            setLoveSpan(builder, item.getRelation().getTrue_love_level(), startIndex, endIndex);
        }
        if (newContent.contains(managerTag)) {
            int startIndex = newContent.indexOf("[manager]");
            int endIndex = startIndex + 9;
            setManagerSpan(builder, startIndex, endIndex);
        }
        badageTv.setText(builder);
    }

    public String stripBadgeTags(String markName) {
        // The love and guard tags are removed together with a trailing space, the manager tag is
        // removed bare, and the level tag is kept.
        return markName.replace("[love] ", "").replace("[guard] ", "").replace("[manager]", "");
    }

    /**
     * 设置真爱图标
     */
    private void setLoveSpan(SpannableStringBuilder builder, int level, int startIndex, int endIndex) {
        // The level is turned into a string to look up the icon, and "真爱" is drawn on it as a
        // watermark.
        Bitmap bitmap = UiUtils.addWatermark(context, RoomLevelUtils.getLoveIconId(context, level + ""), "真爱");
        CenteredImageSpan imageSpan = new CenteredImageSpan(context, bitmap);
        // INCLUSIVE_EXCLUSIVE lets text inserted at the tag's start join the span, but not text
        // inserted at its end.
        builder.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 设置管理员图标
     */
    private void setManagerSpan(SpannableStringBuilder builder, int startIndex, int endIndex) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_common_manager);
        CenteredImageSpan imageSpan = new CenteredImageSpan(context, bitmap);
        builder.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 设置守护图标
     */
    private void setGuardSpan(SpannableStringBuilder builder, int GuardLevel, int startIndex, int endIndex) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.guard_level_sm1_1);
        CenteredImageSpan imageSpan = new CenteredImageSpan(context, bitmap);
        builder.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 设置用户等级图标
     */
    public void setLevelSpan(SpannableStringBuilder builder, int identity, int wealthLevel, int startIndex, int endIndex, int isNew) {
        Bitmap bitmap;
        // A positive wealth level picks the level icon. Otherwise a user flagged new (isNew 1)
        // gets the new-user icon, and anyone else falls back to the level lookup with the
        // non-positive level.
        if (wealthLevel > 0) {
            // 财富等级
            bitmap = BitmapFactory.decodeResource(context.getResources(), RoomLevelUtils.getLevelIconId(context, wealthLevel, identity));
        } else if (isNew == 1) {
            // 新人
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_live_room_new_user);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), RoomLevelUtils.getLevelIconId(context, wealthLevel, identity));
        }
        CenteredImageSpan imageSpan = new CenteredImageSpan(context, bitmap);
        builder.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

}
