/*
 * Shows a user's gift wall as a four-column grid with pull-to-refresh and load-more. The uid from
 * the intent drives each page request sent through RoomViewModel.kickUser, and the results arrive
 * on the GIFT_WALL_LIST event bus channel rather than as return values. onRefresh and onLoadMore
 * set mCurrentPage and isRefresh before requesting, and the observer reads isRefresh to replace or
 * append the list, so both must be set before each request. open is the entry point that puts the
 * uid into the intent.
 */
package com.ixsatra.live.room.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.DefaultHeader;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.GiftWallListEntity;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.app.room.util.EventKeys;

public class GiftWallActivity extends AbsLifecycleActivity<RoomViewModel> implements View.OnClickListener,
        OnLoadMoreListener, OnRefreshListener {

    /**
     * Intent extra key for the uid; HonorWallActivity uses the same string.
     */
    public static final String KEY_UID = "key_uid";

    private View ivBack;
    private TextView mTitle;
    private RecyclerView recyclerView;
    private GiftWallAdapter mAdapter;
    private long uid;
    private SmartRefreshLayout refreshLayout;

    /**
     * Page index of the last request, where 0 is the first page.
     */
    private int mCurrentPage = 0;
    /**
     * Shared between the request triggers and the observer: true replaces the grid, false appends
     * to it.
     */
    private boolean isRefresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_wall;
    }

    @Override
    protected void initBundleData() {
        Intent intent = getIntent();
        // With no intent, uid stays 0 and the activity is not closed here.
        if (intent == null) {
            return;
        }
        uid = intent.getLongExtra(KEY_UID, 0L);
        // A missing or zero uid closes the screen.
        if (uid == 0L) {
            finish();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        refreshLayout.setRefreshHeader(new DefaultHeader(this));
        refreshLayout.setRefreshFooter(new DefaultFooter(this));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Starts with no data; the flag tells the adapter whether the wall belongs to the
        // signed-in user.
        mAdapter = new GiftWallAdapter(R.layout.item_gift_wall, null, UserUtils.isSelfUid(uid));
        recyclerView.setAdapter(mAdapter);
        // Requests the first page; the grid fills when the event observer receives the result.
        mViewModel.kickUser(uid, AppGlobalState.getAccountToken(), mCurrentPage);
    }

    @Override
    protected void initTitleBar() {
        ivBack = findViewById(R.id.iv_iubar_left_btn);
        mTitle = findViewById(R.id.tv_iubar_title);
        mTitle.setText("礼物墙");
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void addObserver() {
        EventBus.get().with(EventKeys.GIFT_WALL_LIST, GiftWallListEntity.class).observe(this, new Observer<GiftWallListEntity>() {
            @Override
            public void onChanged(GiftWallListEntity data) {
                handleResult(data);
            }

            public void handleResult(GiftWallListEntity entity) {
                if (entity == null) {
                    return;
                }
                // Load-more is enabled only while the result reports more pages.
                refreshLayout.setEnableLoadMore(entity.hasMore());
                // Example: after a refresh, a result with 20 items replaces the grid; after one
                // load-more, the next 20 are appended for 40 in all.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    mAdapter.setNewInstance(entity.getList());
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(entity.getList());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.iv_iubar_left_btn) {
            this.finish();
        }
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so that a context which is not an activity can start the screen.
     * It also logs the uid.
     */
    public static void open(Context context, long uid) {
        Intent intent = new Intent(context, GiftWallActivity.class);
        intent.putExtra(KEY_UID, uid);
        Log.e("open", "open=" + uid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        // Resets to page 0 so the result replaces what was shown.
        mCurrentPage = 0;
        mViewModel.kickUser(uid, AppGlobalState.getAccountToken(), mCurrentPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isRefresh = false;
        // Advances the page before requesting, and the result is appended.
        mCurrentPage++;
        mViewModel.kickUser(uid, AppGlobalState.getAccountToken(), mCurrentPage);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Sets the status bar to the primary color with light text and fits the content below the
        // system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }
}
