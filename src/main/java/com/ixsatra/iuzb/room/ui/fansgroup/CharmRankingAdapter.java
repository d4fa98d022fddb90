/*
 * Binds one charm-ranking row: avatar, nickname, points, a place number with its own badge and
 * colours for the first three places, and a follow button whose look depends on whether the viewer
 * already follows that user. Taps are handled by the owner, which registers the follow area as a
 * clickable child.
 */
package com.ixsatra.iuzb.room.ui.fansgroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.CharmRankingEntity;

public class CharmRankingAdapter extends BaseQuickAdapter<CharmRankingEntity.CharmRankBean, BaseViewHolder> {

    public CharmRankingAdapter() {
        super(R.layout.room_live_charm_ranking_recycler_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, CharmRankingEntity.CharmRankBean item) {
        // convert only forwards to bindItem, which is protected and can therefore be overridden.
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, CharmRankingEntity.CharmRankBean item) {
        //头像
        CircularImageView icon = holder.getView(R.id.iv_head);
        TextView tvFollowStatus = holder.getView(R.id.tv_follow_status);
        LinearLayout llCharm = holder.getView(R.id.ll_charm);
        TextView tvNumber = holder.getView(R.id.tv_number);

        ImageLoader.getInstance().loadGif(getContext(), item.getHeadimage(), icon);
        //昵称
        holder.setText(R.id.tv_nick_name, item.getNickname());
        holder.setText(R.id.tv_intimacy, "亲密值：" + item.getPoints());

        ImageView ivRanking = holder.getView(com.ixsatra.iuzb.common.R.id.iv_ranking);

        // The place shown comes from the row's layout position rather than from the item, so the
        // list must already be in rank order; position 0 shows "1", position 3 shows "4".
        int pos = holder.getLayoutPosition();
        tvNumber.setText(pos + 1 + "");
        // Each branch sets the badge, its visibility, the border colour and the number colour,
        // because a recycled row would otherwise keep the previous row's styling.
        if (pos == 0) {
            ivRanking.setImageResource(com.ixsatra.iuzb.common.R.mipmap.live_room_icon_guard_1);
            ivRanking.setVisibility(View.VISIBLE);
            icon.setBorderColor(getContext().getResources().getColor(com.ixsatra.iuzb.common.R.color.room_color_f9bf46));
            tvNumber.setTextColor(getContext().getResources().getColor(com.ixsatra.iuzb.common.R.color.room_color_f9bf46));
        } else if (pos == 1) {
            ivRanking.setVisibility(View.VISIBLE);
            ivRanking.setImageResource(com.ixsatra.iuzb.common.R.mipmap.live_room_icon_guard_2);
            icon.setBorderColor(getContext().getResources().getColor(com.ixsatra.iuzb.common.R.color.room_color_c3cbef));
            tvNumber.setTextColor(getContext().getResources().getColor(com.ixsatra.iuzb.common.R.color.room_color_c3cbef));
        } else if (pos == 2) {
            ivRanking.setImageResource(com.ixsatra.iuzb.common.R.mipmap.live_room_icon_guard_3);
            ivRanking.setVisibility(View.VISIBLE);
            icon.setBorderColor(getContext().getResources().getColor(com.ixsatra.iuzb.common.R.color.room_color_de9368));
            tvNumber.setTextColor(getContext().getResources().getColor(com.ixsatra.iuzb.common.R.color.room_color_de9368));
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so rows below third place stay
            // aligned with the top three.
            ivRanking.setVisibility(View.INVISIBLE);
            icon.setBorderColor(getContext().getResources().getColor(com.ixsatra.iuzb.common.R.color.white));
            tvNumber.setTextColor(getContext().getResources().getColor(com.ixsatra.iuzb.common.R.color.color_1a1a1a));
        }

        // Only is_follow equal to 1 counts as followed; any other value shows the plain "关注"
        // prompt. Both branches set the drawable, text, colour and background for the same
        // recycling reason.
        if (item.isIs_follow() == 1) {
            tvFollowStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.dynamic_follow_icon), null, null, null);
            tvFollowStatus.setText("已关注");
            tvFollowStatus.setTextColor(getContext().getResources().getColor(R.color.room_live_color_no_apply));
            llCharm.setBackgroundResource(R.drawable.iu_bg_selected_small);
        } else {
            llCharm.setBackgroundResource(R.drawable.dynamic_follow_status_bg_shape_pre);
            tvFollowStatus.setText("关注");
            tvFollowStatus.setTextColor(getContext().getResources().getColor(R.color.iu_color_btn_text_color));
            tvFollowStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }


    }

}
