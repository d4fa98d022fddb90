/*
 * Lists amount strings in a BaseQuickAdapter, one fixed-layout row each, with the string written
 * into the row's text view.
 */
package com.ixsatra.live.room.ui.gift;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.room.R;

public class AmountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AmountAdapter() {
        super(R.layout.room_live_select_amount_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindAmount(helper, item);
    }

    /**
     * Split out of convert so a subclass can override only the text binding.
     */
    protected void bindAmount(BaseViewHolder helper, String amount) {
        helper.setText(R.id.tv_amount, amount);
    }
}
