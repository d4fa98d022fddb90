/*
 * Lists the users on the black list and lets each row be unblocked. The list is requested with
 * loadBanner(1) and arrives on tagBanner. Tapping a row's tv_black button registers an observer
 * under a key built from an event name and the user's uid, then sends the unblock request through
 * CcRouter with that key. When the reply arrives, the row is removed, and the empty view is shown
 * once no rows remain.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AbstractCommonViewActivity;
import com.ixsatra.iuzb.common.model.entity.BlackStatusEntity;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.adapter.BlackListAdapter;
import com.ixsatra.iuzb.user.ui.mine.MineViewModel;

import java.util.List;

public class BlackListActivity extends AbstractCommonViewActivity<MineViewModel> {

    private RecyclerView mRvList;

    private BlackListAdapter mAdapter;

    /**
     * Index of the row most recently tapped; it is only read within the same click handler.
     */
    private int mPosition;

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void addObserver() {
        super.addObserver();
        EventBus.getInstance().getEventObservable(mViewModel.tagBanner, List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(List dissLikeEntities) {
                // A null or empty reply shows the empty-list view instead of rows.
                if (dissLikeEntities != null && !dissLikeEntities.isEmpty()) {
                    mAdapter.setNewInstance(dissLikeEntities);
                } else {
                    setEmptyView(mAdapter, mRvList, "暂时没有不喜欢的宝宝", 0);
                }
            }
        });
    }

    /**
     * Reply to the setBlack call made from a row button. Each request replies under a key of its
     * own, and only a successful unblock replies, so the reply removes the row that sent it.
     */
    private void observeUnblock(String key, UserEntity row) {
        EventBus.getInstance().getEventObservable(key, BlackStatusEntity.class).observe(this, new Observer<BlackStatusEntity>() {
            @Override
            public void onChanged(BlackStatusEntity entity) {
                // A row tapped again after a failed try has two observers; the second finds it gone.
                if (!mAdapter.getData().remove(row)) return;
                mAdapter.notifyDataSetChanged();
                // Removing the last row switches the list to the same empty view used for an empty
                // load.
                if (mAdapter.getData().isEmpty()) {
                    setEmptyView(mAdapter, mRvList, "暂时没有不喜欢的宝宝", 0);
                }

            }
        });
    }

    private void initData() {
        mViewModel.loadBanner(1);
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_iubar_title)).setText("黑名单");
        mRvList = this.findViewById(R.id.rv_mic_list);
        mAdapter = new BlackListAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);

        mAdapter.addChildClickViewIds(R.id.tv_black);
        mAdapter.setOnItemChildClickListener((adapter, view, Position) -> {
            if (ClickUtils.isFastClick(view)) return;
            mPosition = Position;
            UserEntity entity = (UserEntity) mAdapter.getData().get(mPosition);
            if (view.getId() == R.id.tv_black) {
                // One key per uid keeps replies for different rows apart. The observer is
                // registered before setBlack is called with state 2.
                String key = EventNames.uiEvent14 + entity.getUid();
                observeUnblock(key, entity);
                CcRouter.setBlack(entity.getUid(), 2, key);
            }
        });
    }
}
