/*
 * Shows one charm ranking list and lets the viewer follow or unfollow the users in it. The list
 * and type travel as fragment arguments from newInstance, are read in handleArguments, and are
 * displayed by showRankings at the end of initView. The host can later replace the rows through
 * setList. A tap on a row's follow area either asks the view model to follow at once or, for an
 * already-followed user, asks for confirmation first. Success responses are observed under keys
 * equal to the request paths; each shows a toast and asks for the ranking again.
 */
package com.ixsatra.iuzb.room.ui.fansgroup;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AbstractCommonStateFragment;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.CharmRankingEntity;

import java.io.Serializable;
import java.util.List;

public class CharmRankingFragment extends AbstractCommonStateFragment<TrueLoveViewModel> {
    private TextView titleView;
    private int rankType;
    /**
     * Each path is both the request path given to the view model and the event-bus key that
     * onViewModelReady observes for its result.
     */
    String followUrl = "v1/user/action_follow";
    String cancelFollowUrl = "v1/user/action_cancel_follow";
    private List<CharmRankingEntity.CharmRankBean> rankList;
    private RecyclerView recyclerView;
    private CharmRankingAdapter rankAdapter;

    public static final String ARG_TYPE = "ARG_TYPE";
    public static final String ARG_LIST= "ARG_LIST";
    /**
     * Type 1 selects the monthly title text and any other value the all-time text. The list is
     * cast to Serializable, so it must be a serializable List; a null list leads to the no-data
     * view.
     */
    public static CharmRankingFragment newInstance(List<CharmRankingEntity.CharmRankBean> list,  int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putSerializable(ARG_LIST, (Serializable) list);
        CharmRankingFragment fragment = new CharmRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView = findView(R.id.rv_mic_list);
        titleView = findView(R.id.tv_title);
        rankAdapter = new CharmRankingAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(rankAdapter);
        // Only taps on ll_charm reach the listener below; any further child id would need its own
        // branch there.
        rankAdapter.addChildClickViewIds(R.id.ll_charm);
        rankAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectedPosition = position;
                // position indexes the adapter's current data, which setList may have replaced
                // since the fragment was created.
                CharmRankingEntity.CharmRankBean charmRankBean = (CharmRankingEntity.CharmRankBean) adapter.getData().get(position);
                if (view.getId() == R.id.ll_charm) {
                    // A followed user gets a confirmation dialog before unfollowing, while
                    // following goes straight to the view model.
                    if (charmRankBean.isIs_follow() == 1) {
                        //取关
                        confirmUnfollow(charmRankBean);
                    } else {
                        //关注
                        mViewModel.loadTrueLoveInfo(followUrl, charmRankBean.getUid());
                    }

                }
            }
        });
        showRankings();
    }
    private void confirmUnfollow(CharmRankingEntity.CharmRankBean fansObject) {

        new TwoButtonMessageDialog.Builder(getActivity())
                .setTitle(null)
                .setHighlightEnabled(true)
                .setHighlightKeyword("@" + fansObject.getNickname())
                .setMessage(getContext().getString(R.string.room_live_user_info_dialog_message, fansObject.getNickname()))
                .setCancelText(getContext().getString(R.string.common_cancel))
                .setAutoDismiss(true)
                .setConfirmText(getContext().getString(R.string.common_confirm))
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Unfollow goes through loadTrueLoveStatus with the cancel path, and its
                        // success is picked up by the observer on that same path string.
                        mViewModel.loadTrueLoveStatus(cancelFollowUrl, fansObject.getUid());
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
    /**
     * rankAdapter is created in initView, so this may only be called after the fragment's view has
     * been set up.
     */
    public void setList(List<CharmRankingEntity.CharmRankBean> list) {
        rankAdapter.setNewInstance(list);
    }

    private int selectedPosition;

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        // A null response is ignored. A non-null one shows a toast and calls fetchRank, so follow
        // states and order are reloaded, not patched locally.
        EventBus.get().with(followUrl, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse commonSuccess) {
                if (commonSuccess != null) {
                    ToastUtils.showShort("关注成功");
                    mViewModel.fetchRank();
                }
            }
        });
        EventBus.get().with(cancelFollowUrl, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse commonSuccess) {
                if (commonSuccess != null) {
                    ToastUtils.showShort("取关成功");
                    mViewModel.fetchRank();
                }
            }
        });
    }



    /**
     * A null or empty rankList shows the "没有数据噢~~" placeholder and leaves the title as laid out.
     * Otherwise the title follows rankType (1 for the monthly wording, anything else all-time) and
     * the list goes into the adapter.
     */
    private void showRankings() {
        if (ObjectUtils.isEmpty(rankList)) {
            showNoData(rankAdapter, recyclerView, "没有数据噢~~", 0);
        } else {
            final String titleText;
            if (rankType == 1) {
                titleText = "根据本月内（含当日）的魅力值排行";
            } else {
                titleText = "根据历史总魅力值排行";
            }
            titleView.setText(titleText);
            rankAdapter.setNewInstance(rankList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_charm_list;
    }

    @Override
    public void onRetry2() {

    }

    @Override
    public void initImmersionBar() {

    }
    @Override
    protected void handleArguments(@NonNull Bundle arguments) {
        super.handleArguments(arguments);
        rankType = arguments.getInt(ARG_TYPE);
        // Bundle.getSerializable returns null when no list was stored, which showRankings treats
        // as empty.
        rankList = (List<CharmRankingEntity.CharmRankBean>) arguments.getSerializable(ARG_LIST);
    }

}
