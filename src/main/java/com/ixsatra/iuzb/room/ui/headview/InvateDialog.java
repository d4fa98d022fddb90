/*
 * Shows a bottom-anchored dialog that lists the user's friends page by page and lets each one be
 * invited into the currently selected room. Page requests go out through RoomViewModel.setSeatMute
 * with the current page number. Results come back asynchronously on the EventBus key
 * INVITE_FRIEND_LIST, where setInvateList merges them into the adapter and closes the refresh or
 * load-more animation. The page and isRefresh fields link each request to how its answer is
 * applied. setRoomViewModel must be called after construction, because it triggers the first load
 * and every later request uses the view model it stores.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Base64FileUtils;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.DefaultHeader;
import com.ixsatra.room.pb.InviteJoinRoom;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomManagerInvateEntity;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.headview.adapter.InvateAdapter;
import com.ixsatra.app.room.util.EventKeys;

import java.util.List;

import org.json.JSONObject;

/**
 * Description :   邀请好友进入房间
 */
public class InvateDialog {


    /**
     * Builder for the invite dialog, which also acts as its own pull-to-refresh and load-more
     * listener.
     */
    public final static class Builder
            extends CommonDialogs.DialogBuilder<Builder>  implements OnRefreshLoadMoreListener {


        private RecyclerView rvInvate;
        private SmartRefreshLayout srl;
        private InvateAdapter invateAdapter;
        private RoomViewModel roomViewModel;

        /**
         * 1-based page of the most recent request, reset to 1 on refresh and on retry.
         */
        private int page = 1;
        /**
         * Read by setInvateList to decide whether a non-empty page replaces the list or extends
         * it.
         */
        private boolean isRefresh;// true 刷新 false 加载更多

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_room_invate);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);

            initView();
            // Observation starts in the constructor, so the answer to the first request made by
            // setRoomViewModel is already caught.
            dataObsever(activity);
        }

        private void dataObsever(FragmentActivity activity){

            // If the activity yields no LifecycleOwner, nothing is observed and the list is never
            // filled.
            LifecycleOwner lifecycleOwner =AppUtils.asLifecycleOwner(activity);
            if (lifecycleOwner != null) {
                EventBus.get().with(EventKeys.INVITE_FRIEND_LIST, RoomManagerInvateEntity.class).observe(lifecycleOwner, new Observer<RoomManagerInvateEntity>() {
                    @Override
                    public void onChanged(RoomManagerInvateEntity mInvateEntity) {
                        Log.e("onChanged","onChanged");
                        setInvateList(mInvateEntity);
                    }
                });
            }
        }

        /**
         * A null entity or null list is handled as a network failure: both animations are closed
         * and the retry empty view is shown. An empty list on page 1 clears the adapter and shows
         * the no-friends view. On a later page, an empty list only ends the load-more.
         */
        private void setInvateList(RoomManagerInvateEntity mInvateEntity){

            if (mInvateEntity != null && mInvateEntity.getList() != null) {

                if (mInvateEntity.getList().size() == 0) {
                    if(page == 1){

                        srl.finishRefresh();
                        invateAdapter.setNewInstance(null);
                        invateAdapter.setEmptyView(getEmptyView(false));

                    }else {

                        // Load-more stays enabled after an empty later page, so the user can keep
                        // pulling.
                        srl.finishLoadMore();
                        srl.setEnableLoadMore(true);

                    }


                } else {  // 有数据

                    // On load-more the new page is appended to the adapter's current data list and
                    // handed back. For example, pages 1 and 2 of 20 items each leave the adapter
                    // with 40 rows.
                    List<RoomManagerInvateEntity.ListBean> invateList = invateAdapter.getData();
                    if (isRefresh) {
                        invateAdapter.setNewInstance(mInvateEntity.getList());// 刷新
                        srl.finishRefresh();

                    } else {
                        invateList.addAll(mInvateEntity.getList());
                        invateAdapter.setNewInstance(invateList);// 加载更多
                        srl.finishLoadMore();

                    }
                }
            } else {
                // Only a load-more advanced page, so only a load-more is rolled back. For example,
                // a failed request for page 3 leaves page at 2, and the next pull asks for page 3
                // again.
                if (!isRefresh) {
                    page--;
                }
                srl.finishRefresh();
                srl.finishLoadMore();
                invateAdapter.setEmptyView(getEmptyView(true));
            }

        }


        /**
         * Attaches the header, footer and listener to the refresh layout, and sets up the list
         * with a vertical layout and the adapter.
         */
        private void initView() {

            srl = findViewById(R.id.srl);
            rvInvate = findViewById(R.id.rv_invate);
            srl.setRefreshHeader(new DefaultHeader(getActivity()));
            srl.setRefreshFooter(new DefaultFooter(getActivity()));
            srl.setEnableLoadMore(true);
            srl.setOnRefreshLoadMoreListener(this);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rvInvate.setLayoutManager(linearLayoutManager);
            rvInvate.setHasFixedSize(true);

            invateAdapter = new InvateAdapter(getContext());

            rvInvate.setAdapter(invateAdapter);

            // Tapping a friend builds an InviteJoinRoom message from the selected room's cover, id
            // and type, the current user's avatar, and a title made from the friend's nickname.
            invateAdapter.setInvateClickListener(new InvateAdapter.invateClickListener() {
                @Override
                public void invateClick(RoomManagerInvateEntity.ListBean bean) {

                    InviteJoinRoom son = InviteJoinRoom.newBuilder()
                            .setCover(RoomManager.getInstance().getSelectedRoom().getCover())
                            .setRid((long) RoomManager.getInstance().getSelectedRoom().getRid())
                            .setRoomType(RoomManager.getInstance().getSelectedRoom().getRoom_type())
                            .setAvatar(AppGlobalState.getCurrentUser().getHeadimage())
                            .setTopicTitle(bean.getNickname()+"进来聊聊！")
                            .build();
                    try {

                        // The message bytes are Base64 encoded and wrapped in JSON with type -501
                        // and the payload under "biz", then sent to the friend's uid through
                        // CcRouter. Any exception is only printed.
                        String serializable = Base64FileUtils.encodeBase64(son.toByteArray());
                        JSONObject jo = new JSONObject();
                        jo.put("type", -501);
                        jo.put("biz", serializable);
                        CcRouter.sendInvateMsg(bean.getUid(), jo.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });

        }



        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {

            // The page advances before the request is sent, and setInvateList steps it back if the
            // response is null.
            page++;
            isRefresh = false;
            roomViewModel.setSeatMute(page);

        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {

            // A refresh restarts from page 1 and marks the response to replace the list.
            page = 1;
            isRefresh = true;
            roomViewModel.setSeatMute(page);

        }

        /**
         * Stores the view model and immediately requests the current page as a refresh; that page
         * is 1 unless a load-more already ran. Must be called before any pull or retry.
         */
        public void setRoomViewModel(RoomViewModel roomViewModel){
            this.roomViewModel = roomViewModel;
            isRefresh = true;
            roomViewModel.setSeatMute(page);

        }
        /**
         * Builds a fresh empty-state view on each call. With isNetEmpty true, it shows the
         * no-network text and icon, and a tap re-requests page 1 as a refresh. Otherwise it shows
         * the no-friends text and has no tap action.
         */
        public View getEmptyView(boolean isNetEmpty) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_no_result_layout, null, false);
            TextView tvEmptyView = emptyView.findViewById(com.ixsatra.iuzb.common.R.id.tv_no_title);
            if (isNetEmpty) {
                tvEmptyView.setText("网络不太顺畅，请点击重试~");
                tvEmptyView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.mipmap.ic_status_no_net), null, null);
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        page = 1;
                        isRefresh = true;
                        roomViewModel.setSeatMute(page);
                    }
                });
            } else {
                tvEmptyView.setText("暂无好友，快去添加一些吧~");
            }
            return emptyView;
        }



    }



}
