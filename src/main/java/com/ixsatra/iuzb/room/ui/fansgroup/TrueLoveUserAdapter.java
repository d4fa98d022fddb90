/*
 * Binds each fan row of the true-love user list. The head image loads as a GIF, and the row's
 * layout position decides its medal icon and head border color.
 */
package com.ixsatra.iuzb.room.ui.fansgroup;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveFansEntity;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.room.R;

//亲密度用户视图
public class TrueLoveUserAdapter extends BaseQuickAdapter<IuTrueLoveFansEntity, BaseViewHolder> {

    public TrueLoveUserAdapter() {
        super(R.layout.room_live_true_love_recycler_item_user);
    }

    @Override
    protected void convert(BaseViewHolder holder, IuTrueLoveFansEntity item) {
        bindUserItem(holder, item);
    }

    protected void bindUserItem(BaseViewHolder holder, IuTrueLoveFansEntity item) {
        // Uses the holder's layout position, so a medal follows the row's place in the list rather
        // than the data item: rows 0, 1 and 2 get the gold, silver and bronze icons.
        int pos = holder.getLayoutPosition();
        CircularImageView iv_head = holder.getView(R.id.iv_head);
        ImageView iv_ranking = holder.getView(R.id.iv_ranking);
        ImageLoader.getInstance().loadGif(getContext(),
                item.getUser().getHeadimage(),
                iv_head);
        if (pos == 0) {
            iv_head.setBorderColor(getContext().getResources().getColor(R.color.iu_color_accent_level_1_dark));
            iv_ranking.setImageResource(R.mipmap.live_room_icon_gold_medal);
            iv_ranking.setVisibility(View.VISIBLE);
        } else if (pos == 1) {
            iv_ranking.setVisibility(View.VISIBLE);
            iv_ranking.setImageResource(R.mipmap.live_room_icon_silver_medal);
            iv_head.setBorderColor(getContext().getResources().getColor(R.color.iu_color_text_level_2_dark));
        } else if (pos == 2) {
            iv_ranking.setImageResource(R.mipmap.live_room_icon_bronze_medal);
            iv_ranking.setVisibility(View.VISIBLE);
            iv_head.setBorderColor(getContext().getResources().getColor(R.color.room_color_FEA366));
        } else {
            iv_ranking.setVisibility(View.INVISIBLE);
            iv_head.setBorderColor(getContext().getResources().getColor(R.color.white));
        }
    }
}
