/*
 * Shows a list of strings, one per row, each written into the row's content text view; convert
 * hands each string to bindItem.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.user.R;

public class UpdateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    public UpdateAdapter() {
        super(R.layout.item_recycler_update_list, null);
    }

    protected void bindItem(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_content, item);
    }
}
