/*
 * Binds each CharmEntity into a ranked list row. The row loads the avatar, shows the nickname and
 * a formatted price, numbers itself from its layout position and gives the first three rows a
 * medal background and a colored rank. A level icon comes from the item's credit level. Tapping
 * the charm-value view posts an event on the app event bus, so the reaction happens in whichever
 * listener observes that key, not here.
 */
package com.ixsatra.iuzb.room.ui.headview.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.arch.mvvm.event.AppEventBus;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.CharmEntity;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;

/**
 * @Description:    魅力榜
 */

public class CharmAdapter extends BaseQuickAdapter<CharmEntity, BaseViewHolder> {

    /**
     * Context kept for the adapter's lifetime and used for image loading and for looking up colors
     * and icons in every bind.
     */
    private final Context mContext;

    public CharmAdapter(Context context) {
        // Null data starts the adapter with no rows, so the list stays empty until data is
        // supplied.
        super(R.layout.dialog_room_charm_list_item, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CharmEntity item) {
       // Layout position is zero-based, so position 0 is shown as rank 1 and gets the first medal.
       int position =  holder.getLayoutPosition();
        CircularImageView ivHead =  holder.getView(R.id.iv_head);
        ImageView ivFlag =  holder.getView(R.id.svga_frame);
        ImageLoader.getInstance().loadGif(mContext, item.getHeadimage(), ivHead);
        holder.setText(R.id.tv_nick_name, item.getNickname());
        // The price string is parsed as a decimal long, so an empty or non-numeric price throws
        // NumberFormatException during binding.
        holder.setText(R.id.tv_money, RoomUtils.formatCount(Long.parseLong(item.getPrice())) );
        TextView tvRank =  holder.getView(R.id.tv_rank);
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
            tvRank.setTextColor(mContext.getResources().getColor(R.color.color_DDDDDD));
            // Rows are recycled, so every row past the third clears the medal background; without
            // this a reused holder would keep a medal from an earlier row.
            ivFlag.setBackgroundResource(0);
        }
        ivHead.setBorderColor(mContext.getResources().getColor(R.color.transparent));
        ImageView ivCharmLevel =  holder.getView(R.id.iv_flag);
        ivCharmLevel.setImageResource(RoomLevelUtils.getLevelIconId(mContext, item.getCredit_level(), 1));
        // A new listener is set on each bind and posts true under CHARM_VALUE_CLICK whichever row
        // is tapped, so receivers cannot tell which row it was.
        holder.getView(R.id.charmValue).setOnClickListener(v -> {
            AppEventBus.getInstance().post(EventKeys.CHARM_VALUE_CLICK, true);
        });
    }
}
