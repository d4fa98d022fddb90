/*
 * Binds a ranked list of fans, showing avatar, nickname, two date texts, a group name and a level
 * icon, with the top three rows styled as medal ranks. The group name is taken from the row bound
 * at adapter position 0 and reused for every row. Rank styling follows the layout position.
 */
package com.ixsatra.iuzb.common.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveFansEntity;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.iuzb.common.widget.CircularImageView;

public class TrueLoveFensListAdapter extends BaseQuickAdapter<IuTrueLoveFansEntity, BaseViewHolder> {
    /**
     * Stays empty until position 0 is bound, so any row bound before it shows an empty group name.
     */
    private String groupName = "";
    public TrueLoveFensListAdapter() {
        super(R.layout.true_love_fens_recycle_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, IuTrueLoveFansEntity iuTrueLoveFansEntity) {
        bindFanItem(holder,iuTrueLoveFansEntity);
    }

    protected void bindFanItem(BaseViewHolder holder, IuTrueLoveFansEntity fansEntity) {
        if (holder.getAdapterPosition() == 0){
            groupName = fansEntity.getBadge();
        }
        CircularImageView imageView = holder.getView(R.id.iv_head);
        // getUser() must be non-null for every entity, since it is dereferenced here and on the
        // next lines.
        ImageLoader.getInstance().loadGif(getContext(), fansEntity.getUser().getHeadimage(), imageView);
        TextView tvNumber = holder.getView(R.id.tv_number);
        holder.setText(R.id.tv_nick_name,fansEntity.getUser().getNickname());
        holder.setText(R.id.tv_intimacy_month,fansEntity.getExpire_str());
        holder.setText(R.id.tv_day_number,fansEntity.getStart_str());
        holder.setText(R.id.tv_group_name,groupName);
        ImageView ivLevel = holder.getView(R.id.iv_level);
        ImageView ivRanking = holder.getView(R.id.iv_ranking);
        int position = holder.getLayoutPosition();
        // Ranks are one-based: layout position 0 displays 1.
        tvNumber.setText(position + 1 + "");
        // Every branch sets the medal visibility, border color and number color, because a
        // recycled holder may still carry styling from another rank.
        if (position == 0) {
            ivRanking.setImageResource(R.mipmap.live_room_icon_guard_1);
            ivRanking.setVisibility(View.VISIBLE);
            imageView.setBorderColor(getContext().getResources().getColor(R.color.room_color_f9bf46));
            tvNumber.setTextColor(getContext().getResources().getColor(R.color.room_color_f9bf46));
        } else if (position == 1) {
            ivRanking.setVisibility(View.VISIBLE);
            ivRanking.setImageResource(R.mipmap.live_room_icon_guard_2);
            imageView.setBorderColor(getContext().getResources().getColor(R.color.room_color_c3cbef));
            tvNumber.setTextColor(getContext().getResources().getColor(R.color.room_color_c3cbef));
        } else if (position == 2) {
            ivRanking.setImageResource(R.mipmap.live_room_icon_guard_3);
            ivRanking.setVisibility(View.VISIBLE);
            imageView.setBorderColor(getContext().getResources().getColor(R.color.room_color_de9368));
            tvNumber.setTextColor(getContext().getResources().getColor(R.color.room_color_de9368));
        } else {
            // INVISIBLE, unlike GONE, still reserves the medal's space in the layout.
            ivRanking.setVisibility(View.INVISIBLE);
            imageView.setBorderColor(getContext().getResources().getColor(R.color.white));
            tvNumber.setTextColor(getContext().getResources().getColor(R.color.color_1a1a1a));
        }
        // The numeric level is turned into a string before the icon id lookup.
        ivLevel.setBackgroundResource(RoomLevelUtils.getLoveIconId(getContext(),fansEntity.getLevel()+""));
    }
}
