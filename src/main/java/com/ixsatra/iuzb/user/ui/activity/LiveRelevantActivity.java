/*
 * Shows a menu of live-streaming related settings from which each entry opens its own activity.
 * The room-manager and auto-response entries are hidden during setup, so only the true-love entry
 * can be reached, though all three keep their click handlers. initView(Bundle) runs the base setup
 * first, then looks up the views and runs initData, which does nothing. Clicks pass to the base
 * onClick first and are then filtered for fast repeats before the target activity is chosen by
 * view id.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixsatra.iuzb.common.base.AbstractCommonViewActivity;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.mine.MineViewModel;

public class LiveRelevantActivity extends AbstractCommonViewActivity<MineViewModel> implements View.OnClickListener {

    /**
     * Only builds the Intent; the caller is responsible for starting it.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, LiveRelevantActivity.class);
    }

    /**
     * Each entry row is a ConstraintLayout that receives the click, paired with a TextView for its
     * label.
     */
    private ConstraintLayout mClRoomManager;
    private TextView mTvRoomManager;
    private ConstraintLayout mClTrueLove;
    private TextView mTvTrueLove;
    private ConstraintLayout mClAutoResponse;
    private View mVLift;
    private TextView mTvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_mode_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base class setup runs before the lookups below, so anything it prepares already
        // exists when this screen wires its own views.
        super.initView(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mClRoomManager = findViewById(R.id.cl_room_manager);
        mTvRoomManager = findViewById(R.id.tv_room_manager);
        mClTrueLove = findViewById(R.id.cl_true_love);
        mTvTrueLove = findViewById(R.id.tv_true_love);
        mClAutoResponse = findViewById(R.id.cl_auto_response);
        //隐藏房间管理和自动回复入口
        mClRoomManager.setVisibility(View.GONE);
        // Views set to GONE take no touches, so the listeners attached below for these two rows
        // only act if the rows are shown again.
        mClAutoResponse.setVisibility(View.GONE);

        setTitle("直播相关");
        mVLift = findViewById(R.id.iv_iubar_left_btn);
        mTvTitle = findViewById(R.id.tv_iubar_title);
        mClRoomManager.setOnClickListener(this);
        mClTrueLove.setOnClickListener(this);
        mClAutoResponse.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {
        // The base handler runs for every click, including fast repeats, because the fast-click
        // check only comes after it.
        super.onClick(view);
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (view.getId() == R.id.cl_room_manager) {
            startActivity(new Intent(this, RoomManagerActivity.class));
        } else if (view.getId() == R.id.cl_true_love) {
            startActivity(new Intent(this, TrueLoveActivity.class));
        } else if (view.getId() == R.id.cl_auto_response) {
            startActivity(new Intent(this, AutoResponseActivity.class));
        }
    }
}
