/*
 * Adapts a list of strings to a row layout, keeps a mode value fixed at construction, and holds an
 * optional selection listener whose callback says whether the current choice is the all option.
 */
package com.ixsatra.iuzb.user.ui.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ZuojiaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final int mode;
    private SelectListener selectListener;

    public ZuojiaAdapter(int layoutResId, @Nullable List<String> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        void onSelected(boolean currentIsAll);
    }
}
