/*
 * Shows the user's owned room backgrounds as cards, each with a thumbnail, a selection mark, a GIF
 * tag and either an expiry date or an overdue notice. Overdue items of type "3" show a renew
 * button with a renew prompt, and other overdue items show an expired label instead.
 */
package com.ixsatra.iuzb.room.ui.headview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomBgEntity;
import com.ixsatra.app.room.util.RoomUtils;

public class MyRoomBgAdapter extends BaseQuickAdapter<RoomBgEntity.ListBean, BaseViewHolder> {


    public MyRoomBgAdapter() {
        super(R.layout.item_live_room_bg_my, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBgEntity.ListBean item) {
        ImageView ivContent = (ImageView) helper.getView(R.id.iv_content);
        TextView tvGift = (TextView) helper.getView(R.id.tv_gift);
        TextView tvBeOverdue = (TextView) helper.getView(R.id.tv_be_overdue);
        TextView tv_be_overdue_right = (TextView) helper.getView(R.id.tv_be_overdue_right);
        ImageView iv_close = (ImageView) helper.getView(R.id.iv_close);
        TextView tv_tips = (TextView) helper.getView(R.id.tv_tips);
        TextView tv_buy = (TextView) helper.getView(R.id.tv_buy);
        ImageView iv_select = (ImageView) helper.getView(R.id.iv_select);

        // The selection mark is set before the null check below, so it updates even for rows that
        // return early.
        if (item.isSelect()){
            iv_select.setVisibility(View.VISIBLE);
        }else {
            iv_select.setVisibility(View.GONE);
        }

        // An early return leaves the thumbnail, the GIF tag and the expiry views as a recycled row
        // last showed them.
        if (item == null || item.getImg_extend() == null) return;
        // The match is exact and case-sensitive; only "gif" shows the tag.
        if (item.getImg_extend().equals("gif")) {
            tvGift.setVisibility(View.VISIBLE);
        } else {
            tvGift.setVisibility(View.GONE);
        }

        // The thumbnail is requested at 153dp square and drawn with 8dp rounded corners.
        ImageLoader.getInstance().loadWithRadius(getContext(), RoomUtils.buildRoomBackUrl(item.getId(), SizeUtils.dp2px(153.0F), SizeUtils.dp2px(153.0F), item.getImg_extend(), "?imageView2/1/w/"),
                ivContent, SizeUtils.dp2px(8.0F));

        //是否过期 0-否 1-是
        if (item.getIs_overdue() == 1) {
            tv_tips.setVisibility(View.VISIBLE);
            tvBeOverdue.setVisibility(View.GONE);
            iv_close.setVisibility(View.VISIBLE);
            tv_be_overdue_right.setVisibility(View.GONE);
            // The type is compared as the string "3", so getType must not return null here.
            if (item.getType().equals("3")) {
                tv_buy.setVisibility(View.VISIBLE);
                tv_buy.setText("去续费");
                tv_tips.setText("已过期,请续费~");
                tv_buy.setVisibility(View.VISIBLE);
            } else {
                tv_tips.setText("已过期~");
                tvBeOverdue.setVisibility(View.VISIBLE);
                tvBeOverdue.setText("已过期");
            }
        } else {
            // For an item that is not overdue, the end-time text fills the expiry label, the
            // right-hand label shows, and the tips, close and renew views are hidden.
            tv_tips.setVisibility(View.GONE);
            tvBeOverdue.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.GONE);
            tv_be_overdue_right.setVisibility(View.VISIBLE);
            tvBeOverdue.setText(item.getEnd_time_str());
            tv_buy.setVisibility(View.GONE);
        }
    }
}
