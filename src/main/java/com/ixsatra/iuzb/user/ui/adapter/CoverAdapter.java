/*
 * Adapter for a list of strings whose layout and data come from the caller. convert forwards each
 * item to the overridable bindItem hook, and every row uses view type 0.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CoverAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CoverAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return super.onCreateDefViewHolder(parent, viewType);
        } else {
            return super.onCreateDefViewHolder(parent, viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Subclasses override this to fill a row; convert calls it for each bound item.
     */
    protected void bindItem(BaseViewHolder helper, String item) {

    }
}
