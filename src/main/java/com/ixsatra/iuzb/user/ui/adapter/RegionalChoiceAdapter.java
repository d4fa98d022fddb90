/*
 * Shows a list of strings, one per row, each written into the row's city-name text view; convert
 * passes each string straight to bindItem.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.user.R;

public class RegionalChoiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    public RegionalChoiceAdapter() {
        super(R.layout.my_recycle_item_city, null);
    }

    protected void bindItem(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_city_name, item);
    }
}
