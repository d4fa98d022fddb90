/*
 * Shows each filter with the icon and name at its row's position in BeautyDataManager's filter
 * lists, so those lists must match the item order. Selection changes only the name's colour; the
 * icon always comes from the normal list. Example: the selected item at row 2 shows normal icon 2
 * with the selected text colour.
 */
package com.ixsatra.iuzb.room.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.room.ui.videolive.framework.FilterItem;
import com.ixsatra.iuzb.room.ui.videolive.utils.BeautyDataManager;
import com.ixsatra.room.R;

/**
 * The filters of the filter page in panel order ("original" first); the chosen one is marked.
 */
public class BeautyFilterAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

    public BeautyFilterAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FilterItem item) {
        int position = holder.getLayoutPosition();
        holder.setImageResource(R.id.iv_icon, BeautyDataManager.INSTANCE.getFILTER_NORMAL_RES().get(position));
        holder.setText(R.id.tv_name, BeautyDataManager.INSTANCE.getRES_FILTER_NAME().get(position));
        holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(
                item.isSelected() ? R.color.video_beauty_item_selected : R.color.white));
    }
}
