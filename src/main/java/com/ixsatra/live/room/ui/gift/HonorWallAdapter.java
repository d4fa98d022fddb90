/*
 * Binds each honor wall badge into its item view. The icon is loaded through Glide from an address
 * built from dress_id plus an "_s" suffix, with a placeholder. Status 1 means earned, 0 not earned
 * and 2 expired, each with its own text and color.
 */
package com.ixsatra.live.room.ui.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.GiftWallListEntity;

import java.util.List;

class HonorWallAdapter extends BaseQuickAdapter<GiftWallListEntity.Honor, BaseViewHolder> {
    /**
     * Combined with the item's new flag to decide whether the red point shows.
     */
    private final boolean showRedPoint;

    public HonorWallAdapter(int viewId, List<GiftWallListEntity.Honor> data, boolean showRedPoint) {
        super(viewId, data);
        this.showRedPoint = showRedPoint;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GiftWallListEntity.Honor gift) {
        bindHonor(baseViewHolder, gift);
    }

    // 勋章展示
    protected void bindHonor(BaseViewHolder helper, GiftWallListEntity.Honor item) {
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);
        ImageView iv = helper.getView(R.id.giftImg);
        ImageView ivHave = helper.getView(R.id.iv_have);
        TextView tv = helper.getView(R.id.giftName);
        TextView numTv = helper.getView(R.id.giftCount);
        View redPoint = helper.getView(R.id.redPoint);

        // 加载勋章图标
        Glide.with(helper.itemView.getContext())
                .load("http://file1.gift-cdn.example/badge/" + item.getDress_id() + "_s")
                .placeholder(R.mipmap.default_iu)
                .dontAnimate()
                .into(iv);

        tv.setText(item.getTitle());
        // 默认隐藏“已拥有礼物”标识
        ivHave.setVisibility(View.GONE);
        // The dimmed background and 0.2 alpha are set first so statuses 0 and 2 keep them. Only
        // status 1 replaces them. Statuses other than 0, 1 and 2 set no text or color here.
        ll_bg.setBackgroundResource(R.drawable.bg_gift_wall_item);
        iv.setAlpha(0.2f);
        if (item.getStatus() == 1) {
            // 显示已获得文案
            numTv.setText("已获得");
            numTv.setTextColor(getContext().getResources().getColor(R.color.color_4BCF5A));
            ivHave.setVisibility(View.GONE);
            // 设置背景信息
            ll_bg.setBackgroundResource(R.drawable.bg_gift_wall_item_select);
            iv.setAlpha(1.0f);
        } else if (item.getStatus() == 0) {
            // 显示未获得文案
            numTv.setText("未获得");
            numTv.setTextColor(getContext().getResources().getColor(R.color.color_DDDDDD));

        } else if (item.getStatus() == 2) {
            // 显示已过期文案
            numTv.setText("已过期");
            numTv.setTextColor(getContext().getResources().getColor(R.color.color_E94944));

        }
        // The red point is hidden with INVISIBLE so its layout space stays, and it is reset on
        // every bind because item views are reused.
        if (item.isNew() && showRedPoint) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.INVISIBLE);
        }
    }


}
