/*
 * Lists online users that the host can invite onto a given mic seat. Pull-to-refresh or refresh()
 * asks RoomViewModel to load users. The result comes back through the event bus under
 * INVITE_MIC_USERS, observed in observeUsers, and replaces the adapter's list. Tapping a row's
 * invite button sends the user's uid with micId through the view model and closes the dialog.
 * setViewModel, and normally setMicId, must be called before a refresh or a tap.
 */
package com.ixsatra.iuzb.room.ui.micmanager;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.model.entity.UserInfoOnlineEntity;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.DefaultHeader;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.OnLineUserEntity;
import com.ixsatra.iuzb.room.model.entity.RoomInfoEntity;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.app.room.util.EventKeys;

import java.util.List;

public class InviteDialogs {

    public static final class InviteUpMicDialog extends CommonDialogs.DialogBuilder<InviteUpMicDialog> {

        private RecyclerView micList;

        private InviteUpMicAdapter adapter;
        private SmartRefreshLayout refreshLayout;
        private RoomViewModel viewModel;
        private RoomInfoEntity roomInfo;
        private int page = 1;
        private int micId;

        public InviteUpMicDialog(FragmentActivity activity) {
            super(activity);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0f);
            setContentView(R.layout.dialog_room_invite_up_mic);

            initViews(activity);
        }

        private void initViews(FragmentActivity activity) {
            micList = findViewById(R.id.rv_mic_list);
            refreshLayout = findViewById(R.id.srf);
            adapter = new InviteUpMicAdapter(getContext());
            refreshLayout.setRefreshHeader(new DefaultHeader(getActivity()));
            refreshLayout.setRefreshFooter(new DefaultFooter(getActivity()));
            micList.setLayoutManager(new LinearLayoutManager(getContext()));
            micList.setAdapter(adapter);

            // Only the tv_up_mic child is registered, so taps elsewhere in a row do not reach
            // onChildClick.
            adapter.addChildClickViewIds(R.id.tv_up_mic);
            adapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter, view, position));

            // 刷新加载
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // This only asks the view model to load users, and the list arrives later
                    // through the INVITE_MIC_USERS event.
                    viewModel.setRoomCover(EventKeys.INVITE_MIC_USERS);
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                }
            });

            observeUsers(activity);
        }

        private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Rapid repeat taps on the same view are dropped, so one tap sends one invite.
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            // This reads from the adapter field, because the lambda parameter named adapter
            // shadows it as a raw BaseQuickAdapter.
            UserInfoOnlineEntity userInfo = this.adapter.getItem(position);
            if (view.getId() == R.id.tv_up_mic) {
                // 邀请上麦
                viewModel.setRoomVisit(EventKeys.INVITE_UP_MIC, userInfo.getUser().getUid(), micId);
                getDialog().dismiss();
            }
        }

        private void refreshList() {
            // 刷新列表数据
            viewModel.setRoomCover(EventKeys.INVITE_MIC_USERS);
        }

        protected void observeUsers(Context context) {
            // If no LifecycleOwner stands behind the context, no observer is added and the list
            // never fills.
            LifecycleOwner owner = AppUtils.asLifecycleOwner(context);
            if (owner != null) {
                EventBus.get().with(EventKeys.INVITE_MIC_USERS, OnLineUserEntity.class).observe(owner, data -> showUsers(data));
            }
        }

        private void showUsers(OnLineUserEntity data) {
            // page is never changed in this dialog, so a null or empty user list shows the empty
            // view, and both paths end the refresh animation.
            if (page == 1 && data.getUsers() == null || data.getUsers().isEmpty()) {
                setEmptyView(adapter, micList, "暂无可抱用户", 0);
                refreshLayout.finishRefresh();
            } else {
                submitUsers(data.getUsers());
            }
        }

        private void submitUsers(List<UserInfoOnlineEntity> users) {
            // Each result replaces the whole list and load-more is turned off, so only one page is
            // ever shown.
            adapter.setNewInstance(users);
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(false);
        }

        public void updateRoomInfo(RoomInfoEntity roomInfo) {
            this.roomInfo = roomInfo;
        }

        public void setViewModel(AbsViewModel viewModel) {
            this.viewModel = (RoomViewModel) viewModel;
        }

        /**
         * setViewModel must be called first, because refreshList calls viewModel.
         */
        public void refresh() {
            refreshList();
        }

        public void setMicId(int micId) {
            this.micId = micId;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }
    }
}
