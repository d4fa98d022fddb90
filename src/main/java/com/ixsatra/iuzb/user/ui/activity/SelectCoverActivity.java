/*
 * Shows a three-column grid of covers through CoverAdapter inside a permission-aware base
 * activity. The base activity is given the camera permission as its list to request, and the title
 * bar's left button closes the screen.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.common.base.AbstractAccessPerActivity;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.adapter.CoverAdapter;

public class SelectCoverActivity extends AbstractAccessPerActivity {

    /**
     * Single-entry array handed to the base class through getPermissionList.
     */
    public final static String[] CAMERA_PER_LIST = {Manifest.permission.CAMERA};
    private CoverAdapter mCoverAdapter;
    private RecyclerView mRvCover;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRvCover = (RecyclerView) findViewById(R.id.rv_cover);
        // The adapter starts with no items and uses the item_cover row layout.
        mCoverAdapter = new CoverAdapter(R.layout.item_cover, null);
        // Span count 3 puts three covers in each row.
        mRvCover.setLayoutManager(new GridLayoutManager(this, 3));
        mRvCover.setAdapter(mCoverAdapter);
    }

    @Override
    public String[] getPermissionList() {
        return CAMERA_PER_LIST;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_cover;
    }

    @Override
    public void onPermissionResult() {

    }

    @Override
    protected void initTitleBar() {
        TextView mTitle = findViewById(R.id.tv_iubar_title);
        mTitle.setText("封面");
        findViewById(R.id.iv_iubar_left_btn).setOnClickListener(view -> finish());
    }

}
