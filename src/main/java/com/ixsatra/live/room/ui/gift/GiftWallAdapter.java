/*
 * Binds each gift wall entry into its item view. The icon is loaded from an address built from the
 * gift's gid plus an "_s" suffix, and the name is shown. Owned and not-owned gifts get different
 * count text, opacity and background.
 */
package com.ixsatra.live.room.ui.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.GiftWallListEntity;

import java.util.List;

/**
 * 礼物墙适配类
 */
class GiftWallAdapter extends BaseQuickAdapter<GiftWallListEntity.Gift, BaseViewHolder> {
    /**
     * The red point shows only when this flag is set and the item is new.
     */
    private final boolean showRedPoint;

    public GiftWallAdapter(int viewId, List<GiftWallListEntity.Gift> data, boolean showRedPoint) {
        super(viewId, data);
        this.showRedPoint = showRedPoint;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GiftWallListEntity.Gift gift) {
        bindGift(baseViewHolder, gift);
    }

    // 礼物
    protected void bindGift(BaseViewHolder helper, GiftWallListEntity.Gift item) {
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);
        ImageView iv = helper.getView(R.id.giftImg);
        TextView tv = helper.getView(R.id.giftName);
        TextView numTv = helper.getView(R.id.giftCount);
        ImageView ivHave = helper.getView(R.id.iv_have);
        View redPoint = helper.getView(R.id.redPoint);

        // 加载礼物图标
        ImageLoader.getInstance().load(helper.itemView.getContext(), "http://file1.gift-cdn.example/gift/" + item.getGid() + "_s", iv);

        tv.setText(item.getName());
        // 默认隐藏“已拥有礼物”标识
        ivHave.setVisibility(View.GONE);
        // A non-zero status counts as owned and shows the count, e.g. num 3 becomes "*3", at full
        // opacity. Status 0 dims the icon to 0.2. Both branches set every view because item views
        // are reused.
        if (item.getStatus() != 0) {
            numTv.setText("*" + item.getNum());
            ivHave.setVisibility(View.GONE);
            iv.setAlpha(1.0f);
            // 设置背景信息
            ll_bg.setBackgroundResource(R.drawable.bg_gift_wall_item_select);
        } else {
            numTv.setText("未获得");
            ll_bg.setBackgroundResource(R.drawable.bg_gift_wall_item);
            iv.setAlpha(0.2f);
        }
        if (item.isNew() && showRedPoint) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the point's space in the layout.
            redPoint.setVisibility(View.INVISIBLE);
        }
    }

}
