/*
 * Binds online-viewer rows: an avatar with an optional animated SVGA frame, a nickname styled by
 * noble level, a noble icon and a badge line built from tag placeholders in a string resource.
 * Each item's isManagerTag switches its row to a manager-list mode that skips noble data, shows
 * the manager icon and keeps only the level badge. Stealth users get a mystery avatar, a fixed
 * nickname and no badges. Rebinds with a payload, and attach events, restart the SVGA animation
 * instead of doing a full rebind. removeTagForContent trims the template first, and setUserBadage
 * then finds the remaining tags in that trimmed text to place image spans.
 */
package com.ixsatra.iuzb.room.ui.headview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.UserInfoOnlineEntity;
import com.ixsatra.app.common.utils.UiUtils;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.app.common.utils.SvgaUtils;
import com.ixsatra.iuzb.common.widget.CenteredImageSpan;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.room.R;
import com.ixsatra.app.room.util.RoomUtils;

import java.util.List;

public class OnLineUserAdapter extends BaseQuickAdapter<UserInfoOnlineEntity, BaseViewHolder> {
    private final Context mContext;

    private final String mLevelTag = "[level]";
    private final String mGuardTag = "[guard]";
    private final String mLoveTag = "[love]";

    private final String mManagerTag = "[manager]";

    public OnLineUserAdapter(Context context) {
        super(R.layout.dialog_recycler_item_user, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoOnlineEntity item) {
        CircularImageView circularImageView = (CircularImageView) helper.getView(R.id.iv_head);

        TextView tvLevel = (TextView) helper.getView(R.id.tv_badage);
        TextView tvNobleLevel = (TextView) helper.getView(R.id.tv_badage_noble);
        SVGAImageView svgaImageView = (SVGAImageView) helper.getView(R.id.svga_frame);
        ImageView ivNoble = (ImageView) helper.getView(R.id.iv_noble);
        ImageView ivRanking = (ImageView) helper.getView(R.id.iv_manager);
        // Keeping the SVGA content after detach lets the attach and payload paths restart the
        // animation without reloading it.
        svgaImageView.setClearsAfterDetached(false);
        TextView tv_nick_name = (TextView) helper.getView(R.id.tv_nick_name);
        //用户贵族等级
        int nobleLevel = 0;
        // The border and the manager icon are reset on every bind, since rows are recycled between
        // users.
        circularImageView.setBorderColor(mContext.getResources().getColor(R.color.transparent));
        ivRanking.setBackground(null);
        // In manager mode nobleLevel stays 0, so the noble icon, the noble badge and the noble
        // name colours are all skipped below.
        if (!item.isManagerTag()) {//不显示房管标识
            nobleLevel = item.getNoble().getLevel();
        } else {//展示房管标识
            if (item.getUser().isIs_manager()) {
                ivRanking.setBackgroundResource(R.mipmap.ic_common_manager);//设置房管图标
            }
        }
        // The gradient is cleared and white restored on each bind because level-8 rows apply a
        // gradient that a recycled view would otherwise keep.
        RoomLevelUtils.clearGradient(tv_nick_name);
        tv_nick_name.setTextColor(Color.parseColor("#ffffff"));
        if (nobleLevel > 0) {
            ivNoble.setVisibility(View.VISIBLE);
            // Stealth users with a noble level get the mystery icon as the background, and the
            // image is cleared so only that icon shows.
            if (RoomUtils.isStealth(item.getUser().getIs_stealth())) {
                ivNoble.setImageDrawable(null);
                ivNoble.setBackgroundResource(R.mipmap.icon_noble__mystery);
            } else {
                ivNoble.setBackground(null);
                ivNoble.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), RoomLevelUtils.getNobleIconId(mContext, nobleLevel)));
            }
            tvNobleLevel.setVisibility(View.VISIBLE);
            tvLevel.setVisibility(View.GONE);
        } else {
            RoomLevelUtils.clearGradient(tv_nick_name);
            tv_nick_name.setTextColor(Color.parseColor("#ffffff"));
            ivNoble.setVisibility(View.GONE);
            tvNobleLevel.setVisibility(View.GONE);
            tvLevel.setVisibility(View.VISIBLE);
        }

        // The frame is loaded only when a frame name is present; the name plus the suffix "_art"
        // forms the path, drawn at 54dp. Without a name the drawable is cleared so a recycled row
        // shows no frame.
        if (!TextUtils.isEmpty(item.getUser().getAvatar_frame())) {
            SvgaUtils.loadAvatarFrame(helper.itemView.getContext(), "http://cdn.example/frame/" + item.getUser().getAvatar_frame() + "_art", svgaImageView, SizeUtils.dp2px(54.0F), 1f);
        } else {
            svgaImageView.setImageDrawable(null);
            svgaImageView.clearAnimation();
        }
        // The stealth branch runs after the noble and frame steps and overrides the avatar, the
        // nickname and the badge visibility set above.
        if (RoomUtils.isStealth(item.getUser().getIs_stealth())) {
            ivNoble.setBackgroundResource(R.mipmap.icon_noble__mystery);
            circularImageView.setImageResource(R.mipmap.icon_head_image_shenmiren);
            tv_nick_name.setText("神秘人");
            tvLevel.setVisibility(View.GONE);
            tvNobleLevel.setVisibility(View.GONE);
            svgaImageView.setVisibility(View.GONE);
        } else {
            svgaImageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadRoundedSized(mContext, item.getUser().getHeadimage(), circularImageView, SizeUtils.dp2px(39.0F));
            tv_nick_name.setText(item.getUser().getNickname());

            // Noble levels 6 and 7 get fixed name colours and level 8 a gradient; every other
            // level keeps the white set earlier.
            if (nobleLevel == 6) {
                tv_nick_name.setTextColor(mContext.getResources().getColor(R.color.color_noble_ff899f));
            } else if (nobleLevel == 7) {
                tv_nick_name.setTextColor(mContext.getResources().getColor(R.color.color_noble_ffe116));
            } else if (nobleLevel == 8) {
                RoomLevelUtils.applyGradient(tv_nick_name);
            }
        }
        // The badge is built last, and its view may already be hidden by the noble or stealth
        // branches.
        setUserBadage(tvLevel, item);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. Any payload only restarts an SVGA animation
        // already loaded, and exceptions on that path are ignored.
        if (ObjectUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            try {
                SVGAImageView svgaImageView = (SVGAImageView) holder.getView(R.id.svga_frame);
                if (svgaImageView != null && svgaImageView.getDrawable() != null && svgaImageView.getDrawable() instanceof SVGADrawable) {
                    svgaImageView.startAnimation();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            SVGAImageView svgaImageView = (SVGAImageView) holder.getView(R.id.svga_frame);
            if (svgaImageView != null && svgaImageView.getDrawable() != null && svgaImageView.getDrawable() instanceof SVGADrawable) {
                svgaImageView.startAnimation();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            // Reattached rows restart their frame animation, since setClearsAfterDetached(false)
            // kept the drawable.
            SVGAImageView svgaImageView = (SVGAImageView) holder.getView(R.id.svga_frame);
            if (svgaImageView != null && svgaImageView.getDrawable() != null && svgaImageView.getDrawable() instanceof SVGADrawable) {
                svgaImageView.startAnimation();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 用户标记
     */
    public void setUserBadage(TextView tvBadage, UserInfoOnlineEntity data) {
        //标记
        final String tag = mContext.getString(R.string.room_live_user_badage);
        final String content = removeTagForContent(tag, data);
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        int character = 0;
        if (content.contains(mLevelTag)) {
            int lv;
            // Identity 2 uses the credit level with icon kind 1, and every other identity uses the
            // wealth level with kind 0. For example, identity 2 with credit level 5 draws the
            // kind-1 icon for level 5.
            if (data.getUser().getIdentity() == 2) {
                character = 1;
                lv = data.getUser().getCredit_level();
            } else {
                character = 0;
                lv = data.getUser().getWealth_level();
            }
            // Characters 0 to 7 match "[level]", so the template must begin with that tag.
            setLevelDrawable(style, character, lv, 0, 7, data.getUser().getIs_new(), data.getUser().getIdentity());
        }

        // Manager-mode rows stop after the level icon, because removeTagForContent already removed
        // their love, guard and manager tags.
        if (data.isManagerTag()) {
            tvBadage.setText(style);
            return;
        }


        /**
         * 真爱粉丝团
         */
        if (content.contains(mLoveTag)) {
            // The index comes from the trimmed content, so it matches the builder; the span covers
            // the 6 characters of "[love]".
            int i = content.indexOf(mLoveTag);//粉丝团的真爱进行设置
            setLoveFansLevelDrawable(style, data.getRelation().getTrue_love_level(), i, i + 6, data.getRelation().getTrue_love_name());
        }

        /**
         * 房管标记
         */
        if (content.contains(mManagerTag)) {
            // The span covers the 9 characters of "[manager]".
            int index = content.indexOf("[manager]");
            setManagerDrawable(style, index, index + 9);
        }

        tvBadage.setText(style);
    }

    /**
     * 清除标记
     */
    public String removeTagForContent(String content, UserInfoOnlineEntity entity) {
        String newContent = content;

        // The love and guard tags are removed together with their trailing space, so no gap is
        // left where they stood.
        if (entity.isManagerTag()) {
            newContent = newContent.replace("[guard] ", "")
                    .replace("[manager]", "").replace("[love] ", "");

            if (!entity.getUser().isIs_manager()) {
                newContent = newContent.replace("[manager]", "");
            }
            return newContent;
        }

        //粉丝团 真爱 不显示 去掉[love]
        if (TextUtils.isEmpty(entity.getRelation().getTrue_love_name()) || entity.getRelation().getTrue_love_level() == 0) {
            // The love tag stays only when the user has both a love name and a nonzero love level;
            // otherwise setUserBadage finds no love tag to replace.
            newContent = newContent.replace("[love] ", "");
        }

        // The guard tag is removed in both modes, so no guard icon is ever placed.
        newContent = newContent.replace("[guard] ", "");

        // The manager tag stays only for managers, which decides whether setUserBadage draws the
        // manager icon.
        if (!entity.getUser().isIs_manager()) {
            newContent = newContent.replace("[manager]", "");
        }

        return newContent;
    }

    /**
     * 真爱粉丝团
     */
    private void setLoveFansLevelDrawable(SpannableStringBuilder builder, int loveLevel, int start, int end, String iTrueLoveName) {

        // An empty name adds no span, leaving the tag text as plain characters.
        if (!TextUtils.isEmpty(iTrueLoveName)) {
            Bitmap loveLevelBitmap = UiUtils.addWatermark(mContext, RoomLevelUtils.getLoveIconId(mContext, loveLevel + ""), iTrueLoveName);
            builder.setSpan(new CenteredImageSpan(mContext, loveLevelBitmap), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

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
        Bitmap imgDrawable = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.guard_level_sm1_1);
        builder.setSpan(new CenteredImageSpan(mContext, imgDrawable), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public void setLevelDrawable(SpannableStringBuilder builder, int position, int level, int start, int end, int isnew, int identity) {
        Bitmap drawable;
        // Level 3 draws its level icon. Level 0 with isnew 1 and identity 1 draws the new-user
        // icon, while level 0 with isnew 1 and identity 2 draws the level icon for 0.
        if (level > 0) {
            drawable = BitmapFactory.decodeResource(mContext.getResources(), RoomLevelUtils.getLevelIconId(mContext, level, position));
        } else {//新用户
            if (isnew == 1 && identity == 1) {
                drawable = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_live_room_new_user);
            } else {
                drawable = BitmapFactory.decodeResource(mContext.getResources(), RoomLevelUtils.getLevelIconId(mContext, level, position));
            }
        }
        builder.setSpan(new CenteredImageSpan(mContext, drawable), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

}
