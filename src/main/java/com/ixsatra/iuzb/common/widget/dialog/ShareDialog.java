/*
 * Builds the share panel and turns a tap on a platform into a share event. The Builder inflates a
 * horizontal list inside a bottom-anchored dialog, and refresh or build fills it with four
 * platform entries. A tap writes that platform into the entity given to setShareData, posts it on
 * the event bus and dismisses the dialog. Cancel only dismisses.
 */
package com.ixsatra.iuzb.common.widget.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.model.entity.FuncResEntity;
import com.ixsatra.iuzb.common.ui.adapter.ShareAdapter;
import com.ixsatra.iuzb.common.umeng.Platform;
import com.ixsatra.iuzb.common.umeng.ShareEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom panel of share platforms for a web page: a tap posts the page's share data with the
 * chosen platform under EventNames.eventNameShare, for the page to share.
 */
public final class ShareDialog {

    private ShareDialog() {
    }

    public static final class Builder extends CommonDialogs.DialogBuilder<Builder> implements View.OnClickListener {

        private final ShareAdapter adapter;
        private ShareEntity shareEntity;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_share);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            RecyclerView list = findViewById(R.id.rv_share);
            list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            adapter = new ShareAdapter(activity);
            list.setAdapter(adapter);
            // The list position indexes the adapter's current data, which holds the entries
            // refresh put there.
            adapter.setOnItemClickListener((a, view, position) -> share(adapter.getData().get(position)));
            findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        }

        /**
         * The page's share data; type is the entity's own share type.
         */
        public Builder setShareData(int type, ShareEntity entity) {
            // The caller's entity itself is kept, and a later tap writes the chosen platform into
            // it.
            shareEntity = entity;
            return this;
        }

        /**
         * Another name for setShareData, with the same effect.
         */
        public Builder setShare(int type, ShareEntity entity) {
            return setShareData(type, entity);
        }

        /**
         * Fills the panel with the platforms.
         */
        public void refresh() {
            List<FuncResEntity> platforms = new ArrayList<>();
            // The entries follow the Platform enum's order, so list positions 0 to 3 match its
            // ordinals.
            platforms.add(platform("微信", R.mipmap.ic_live_room_share_wechat, Platform.WECHAT));
            platforms.add(platform("朋友圈", R.mipmap.ic_live_room_share_circle, Platform.CIRCLE));
            platforms.add(platform("QQ", R.mipmap.ic_live_room_share_qq, Platform.QQ));
            platforms.add(platform("QQ空间", R.mipmap.ic_live_room_share_qzone, Platform.QZONE));
            adapter.setNewInstance(platforms);
        }

        public void build() {
            // Only fills the list; it returns nothing, so it ends a builder chain.
            refresh();
        }

        private static FuncResEntity platform(String name, int icon, Platform platform) {
            FuncResEntity entity = new FuncResEntity();
            entity.setName(name);
            entity.setRes(icon);
            entity.setSharePlatform(platform);
            return entity;
        }

        private void share(FuncResEntity item) {
            // setShareData must have run first, because this writes into the entity it stored.
            shareEntity.setPlatform(item.getSharePlatform());
            EventBus.getInstance().post(EventNames.eventNameShare, shareEntity);
            dismiss();
        }

        @Override
        public void onClick(View v) {
            // Only the cancel text is registered with this listener, so any click here closes the
            // panel.
            dismiss();
        }
    }
}
