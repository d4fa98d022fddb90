/*
 * Sets up a room-manager screen. The entry initView(Bundle) runs the base setup, then the private
 * initView and initData. Together they set the title, bind a RoomManagerAdapter to a vertical
 * RecyclerView and listen for taps on each row's tv_relieve view.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixsatra.iuzb.common.base.AbstractCommonViewActivity;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.RoomManagerEntity;
import com.ixsatra.iuzb.user.ui.adapter.RoomManagerAdapter;
import com.ixsatra.iuzb.user.ui.mine.MineViewModel;

public class RoomManagerActivity extends AbstractCommonViewActivity<MineViewModel> {

    private RoomManagerAdapter mAdapter;
    private TextView mTvTips;
    private RecyclerView mRvList;
    /**
     * Index of the last row whose registered child view was tapped; every accepted tap overwrites
     * it.
     */
    private int mPosition;

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_room_manager;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        initView();
        initData();
    }

    private void initView() {
        setTitle("房间管理员");
        mTvTips = findViewById(R.id.tv_tips);
        mRvList = findViewById(R.id.rv_mic_list);
        mAdapter = new RoomManagerAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        // BaseQuickAdapter reports child clicks only for ids registered here, so tv_relieve must
        // be added for the listener below to receive its taps.
        mAdapter.addChildClickViewIds(R.id.tv_relieve);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps caught by ClickUtils.isFastClick are dropped before the position
                // is stored or the row's entity is read.
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                mPosition = position;
                RoomManagerEntity entity = (RoomManagerEntity) adapter.getData().get(mPosition);
                if (view.getId() == R.id.tv_relieve) {
                }
            }
        });
    }

    @Override
    protected void addObserver() {
        super.addObserver();
    }

    private void initData() {
    }
}
