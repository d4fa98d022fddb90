/*
 * Binds one past PK per row. The opponent's nickname, the PK time and the result are set as text
 * exactly as the record supplies them. The head image is loaded by its url through the shared
 * ImageLoader, using the adapter's context.
 */
package com.ixsatra.iuzb.room.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.room.model.entity.VideoPKRecordEntity;
import com.ixsatra.room.R;

/**
 * The anchor's past PKs: opponent, time and result.
 */
public class VideoPKRecordAdapter extends BaseQuickAdapter<VideoPKRecordEntity.Record, BaseViewHolder> {

    public VideoPKRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoPKRecordEntity.Record item) {
        holder.setText(R.id.tvNickName, item.getNickname());
        holder.setText(R.id.tvPKTime, item.getPk_time());
        holder.setText(R.id.tvPKResult, item.getResult());
        ImageView head = holder.getView(R.id.ivHeadImage);
        ImageLoader.getInstance().load(getContext(), item.getHeadimage(), head);
    }
}
