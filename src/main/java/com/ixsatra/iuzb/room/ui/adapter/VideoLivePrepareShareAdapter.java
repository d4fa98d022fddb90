package com.ixsatra.iuzb.room.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.room.model.entity.PrepareShareEntity;
import com.ixsatra.room.R;

/**
 * The share targets of the live prepare screen; a chosen target shows its selected icon.
 */
public class VideoLivePrepareShareAdapter extends BaseQuickAdapter<PrepareShareEntity, BaseViewHolder> {

    public VideoLivePrepareShareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PrepareShareEntity item) {
        holder.setImageResource(R.id.iv_icon, item.isSelected() ? item.getSelectedRes() : item.getNormalRes());
    }
}
