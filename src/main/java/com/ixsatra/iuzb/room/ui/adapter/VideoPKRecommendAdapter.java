/*
 * Binds each invitable anchor's nickname, room title and head image. The image is loaded with the
 * activity passed at construction, not the adapter's own context, so that activity has to be
 * supplied and should be the one hosting the list.
 */
package com.ixsatra.iuzb.room.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.room.model.entity.VideoPKRecommendEntity;
import com.ixsatra.room.R;

/**
 * Anchors that can be invited to a PK, each with an invite button (R.id.tvInvite).
 */
public class VideoPKRecommendAdapter extends BaseQuickAdapter<VideoPKRecommendEntity.PKUserEntity, BaseViewHolder> {

    private final FragmentActivity activity;

    public VideoPKRecommendAdapter(int layoutResId, FragmentActivity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoPKRecommendEntity.PKUserEntity item) {
        holder.setText(R.id.tvNickName, item.getNickname());
        holder.setText(R.id.tvRoomName, item.getRoom_title());
        ImageView head = holder.getView(R.id.ivHeadImage);
        // Loads through the stored activity field rather than getContext().
        ImageLoader.getInstance().load(activity, item.getHeadimage(), head);
    }
}
