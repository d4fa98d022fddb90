/*
 * Binds each beauty item of a panel to its icon, name and text colour. Icons and names come from
 * parallel lists in BeautyDataManager. The adapter's type chooses the lists, and for icons so does
 * the item's selection. Each list is indexed by the row's layout position, so it needs an entry
 * for every row, in item order.
 */
package com.ixsatra.iuzb.room.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.room.ui.videolive.framework.ComposerNode;
import com.ixsatra.iuzb.room.ui.videolive.utils.BeautyDataManager;

import java.util.List;

import com.ixsatra.room.R;

/**
 * The beauty items of one panel, in panel order: type 0 is the basic detail list (16 items), type 1
 * the professional list, which starts with the reset entry (17 items).
 */
public class BeautyComposerNodeAdapter extends BaseQuickAdapter<ComposerNode, BaseViewHolder> {

    private final int type;

    public BeautyComposerNodeAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ComposerNode item) {
        int position = holder.getLayoutPosition();
        BeautyDataManager data = BeautyDataManager.INSTANCE;
        // Any type other than 0 takes the professional lists. Example: for type 1 with the third
        // row selected, index 2 of the professional selected icons is used.
        List<Integer> icons = type == 0
                ? (item.isSelected() ? data.getBEAUTY_DEFAULT_BASE_SELECTED_RES() : data.getBEAUTY_DEFAULT_BASE_NORMAL_RES())
                : (item.isSelected() ? data.getRES_BEAUTY_FACE_PRO_SELECTED() : data.getRES_BEAUTY_FACE_PRO_NORMAL());
        List<Integer> names = type == 0 ? data.getRES_BEAUTY_NAME() : data.getRES_BEAUTY_PRO_NAME();
        holder.setImageResource(R.id.iv_icon, icons.get(position));
        holder.setText(R.id.tv_name, names.get(position));
        holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(
                item.isSelected() ? R.color.video_beauty_item_selected : R.color.white));
    }
}
