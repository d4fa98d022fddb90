/*
 * Lists the fan groups the user has joined and lets a tap leave one. initView builds the list and
 * requests it; each "v1/user/truelove/list" event replaces the adapter's data. A tap opens a
 * confirm dialog whose confirm asks the view model to quit by the owner's uid, and a true
 * "v1/user/truelove/quit" event requests the list again, so the page refreshes from the server
 * rather than removing the row itself.
 */
package com.ixsatra.iuzb.user.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveFansEntity;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.adapter.MineEditorTrueLoveAdapter;
import com.ixsatra.iuzb.user.ui.mine.MineViewModel;

import java.util.List;

/**
 * 编辑真爱: the fan groups the user is in; a tap asks whether to leave that group
 * (v1/user/truelove/quit), and the list reloads after it.
 */
public class TrueLoveEditorActivity extends AbsLifecycleActivity<MineViewModel> {

    private MineEditorTrueLoveAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_true_love_editor;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.tv_iubar_title)).setText("编辑真爱");
        findViewById(R.id.iv_iubar_left_btn).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rv_list);
        adapter = new MineEditorTrueLoveAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The row is fetched by position at tap time, so the dialog names the group shown at that
        // moment.
        adapter.setOnItemClickListener((a, view, position) -> confirmQuit(adapter.getItem(position)));
        mViewModel.loadTrueLoveList();
    }

    private void confirmQuit(IuTrueLoveFansEntity item) {
        new TwoButtonMessageDialog.Builder(this)
                .setMessage("确定退出“" + item.getBadge() + "”真爱团吗？")
                .setCancelText("取消")
                .setConfirmText("退出")
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The group is named by its owner's uid, so getUser() must be present on
                        // each list item.
                        mViewModel.quitTrueLove(item.getUser().getUid());
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }

    @Override
    protected void addObserver() {
        super.addObserver();
        // The event carries a raw List, so the adapter trusts its items to be
        // IuTrueLoveFansEntity.
        EventBus.getInstance().getEventObservable("v1/user/truelove/list", List.class)
                .observe(this, list -> adapter.setNewInstance(list));
        EventBus.getInstance().getEventObservable("v1/user/truelove/quit", Boolean.class).observe(this, quit -> {
            // A false or null result leaves the list as it is; only a confirmed quit triggers a
            // reload.
            if (Boolean.TRUE.equals(quit)) {
                mViewModel.loadTrueLoveList();
            }
        });
    }
}
