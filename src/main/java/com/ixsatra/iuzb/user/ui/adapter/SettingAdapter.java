/*
 * Shows settings entries by name. The text view is made visible on every bind. It is then hidden
 * only for the row at layout position 3, and only when the current user's is_broker is 1. Which
 * entry gets hidden therefore depends on list order.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.MineItemData;

public class SettingAdapter extends BaseQuickAdapter<MineItemData, BaseViewHolder> {
    public SettingAdapter() {
        super(R.layout.my_recycle_item_setting, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItemData item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, MineItemData item) {


        TextView tvNobleTip = holder.getView(R.id.tv_item);
        tvNobleTip.setText(item.itemName);
        tvNobleTip.setVisibility(View.VISIBLE);
        if (holder.getLayoutPosition() == 3) {
            if (AppGlobalState.getCurrentUser().getIs_broker() == 1) {
                tvNobleTip.setVisibility(View.GONE);
            }
        }
    }
}
