package com.ixsatra.iuzb.common.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.common.R;

/**
 * A screen under the common title bar (iv_iubar_left_btn goes back, tv_iubar_title shows the
 * title), with the no-data view for its lists.
 */
public abstract class AbstractCommonViewActivity<T extends AbsViewModel> extends AbsLifecycleActivity<T>
        implements View.OnClickListener {

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        View back = findViewById(R.id.iv_iubar_left_btn);
        if (back != null) {
            back.setOnClickListener(this);
        }
    }

    /**
     * Shown in the title bar; a layout without one shows no title.
     */
    public void setTitle(String title) {
        TextView titleView = findViewById(R.id.tv_iubar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void setEmptyView(BaseQuickAdapter<?, ?> adapter, RecyclerView list, CharSequence text, int layoutId) {
        CommonDialogs.showEmptyView(adapter, list, R.mipmap.ic_status_no_data, text);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_iubar_left_btn) {
            finish();
        }
    }
}
