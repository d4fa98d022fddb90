/*
 * Draws each level button of the basic beauty menu from the icon list for its state, indexed by
 * layout position. It labels each button by that position: the first row gets the close string and
 * every other row its own index as text, so row 3 reads "3". The icon lists need one entry per
 * row.
 */
package com.ixsatra.iuzb.room.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.room.model.entity.BeautyDefaultEntity;
import com.ixsatra.iuzb.room.ui.videolive.utils.BeautyDataManager;
import com.ixsatra.room.R;

/**
 * The level buttons of the basic beauty menu: close at 0, then levels 1 to 4, each drawn with its
 * selected or normal icon.
 */
public class BeautyDefaultBaseAdapter extends BaseQuickAdapter<BeautyDefaultEntity, BaseViewHolder> {

    public BeautyDefaultBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BeautyDefaultEntity item) {
        int position = holder.getLayoutPosition();
        holder.setImageResource(R.id.iv_icon, item.isSelected()
                ? BeautyDataManager.INSTANCE.getRES_BEAUTY_FACE_SELECTED().get(position)
                : BeautyDataManager.INSTANCE.getRES_BEAUTY_FACE_NORMAL().get(position));
        holder.setText(R.id.tv_name, position == 0 ? getContext().getString(R.string.beauty_close) : String.valueOf(position));
    }
}
