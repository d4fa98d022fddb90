/*
 * Lists room tags for room creation and highlights at most one of them. bindTag compares each
 * row's layout position with selectedPosition and applies either the selected or the normal
 * background, check icon and text colour.
 */
package com.ixsatra.iuzb.hall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.model.entity.HallTagEntity;

/**
 * 创建房间
 */
public class BuildRoomNewAdapter extends BaseQuickAdapter<HallTagEntity.HallTagInfo, BaseViewHolder> {
    private Context context;
    /**
     * -1 matches no layout position, so no tag is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public BuildRoomNewAdapter(Context context) {
        // Starts with no data; items are supplied later through the base adapter.
        super(R.layout.hall_build_room_recycler_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HallTagEntity.HallTagInfo item) {
        bindTag(holder, item);
    }

    protected void bindTag(BaseViewHolder holder, HallTagEntity.HallTagInfo item) {
        // A null item leaves the recycled row unchanged.
        if (item == null) {
            return;
        }
        ConstraintLayout constraintLayout = holder.getView(R.id.cl_room_tag);
        ImageView ivChoose = holder.getView(R.id.iv_choose);
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(item.getName());
        // The comparison uses the layout position, so the highlight follows the row on screen, not
        // the tag object.
        if(holder.getLayoutPosition()==selectedPosition){
            constraintLayout.setBackgroundResource(R.drawable.bg_hall_room_tag);
            ivChoose.setVisibility(View.VISIBLE);
            tvContent.setTextColor(context.getResources().getColor(R.color.color_FFF8F8));
        }else{
            constraintLayout.setBackgroundResource(R.drawable.bg_hall_room_nomal_tag);
            ivChoose.setVisibility(View.GONE);
            tvContent.setTextColor(context.getResources().getColor(R.color.color_949494));
        }
    }

    /**
     * Only stores the index and does not redraw; the highlight moves only when rows are rebound,
     * for example after a notify call.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
