/*
 * Draws each gift of a bag in the draw grid: its name and count, a background and a picture loaded
 * by gift id. The background takes one fixed colour for the selected gift and another for the
 * rest, so lighting a cell means changing its item's select value and rebinding that row.
 */
package com.ixsatra.iuzb.room.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.room.model.entity.ChargeGiftEntity;
import com.ixsatra.room.R;

/**
 * The gifts of a treasure bag in the draw grid; the cell the draw is on is lit.
 */
public class RoomChargeGiftAdapter extends BaseQuickAdapter<ChargeGiftEntity, BaseViewHolder> {

    public RoomChargeGiftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ChargeGiftEntity item) {
        // A gift with count 3 is labelled with its name followed by " x3".
        holder.setText(R.id.tv_gift_name, item.getGiftName() + " x" + item.getCount());
        holder.setBackgroundColor(R.id.iv_bg, item.getSelect() ? 0xFFF4D716 : 0x33FFFFFF);
        ImageView image = holder.getView(R.id.iv_gift_content);
        ImageLoader.getInstance().load(getContext(), "http://file1.cdn.example/gift/" + item.getGiftId() + "_s", image);
    }
}
