/*
 * Lists the true-love memberships of the signed-in user and lets each row be set or cleared as the
 * represented one, or renewed. The list is requested on every onResume and arrives through an
 * EventBus observable keyed by its path string. A row's child click records the row's position in
 * selectedPosition and, for the represent action, the direction in pendingRepresent. The represent
 * and buy result observers then patch that row in the adapter instead of reloading the list.
 */
package com.ixsatra.iuzb.user.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.AbstractCommonStateFragment;
import com.ixsatra.iuzb.common.model.entity.BaseResponse;
import com.ixsatra.iuzb.common.model.entity.BuyTrueLoveEntity;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveFansEntity;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.ui.adapter.MineTrueLoveAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.List;

public class MineTrueLoveFragment  extends AbstractCommonStateFragment<MineViewModel> {

    private  RecyclerView recyclerView;
    private MineTrueLoveAdapter listAdapter;
    /**
     * True when the last represent request set a row, false when it cleared one; updateRepresent
     * reads it to choose how to patch the list.
     */
    private boolean pendingRepresent;
    /**
     * Adapter position of the last clicked row; both result handlers write into this row, so a
     * second click before the first response arrives moves the target.
     */
    private int selectedPosition;


    public static MineTrueLoveFragment newInstance() {
        Bundle bundle = new Bundle();
        MineTrueLoveFragment instance = new MineTrueLoveFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        onRetry();
        setupRecycler();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Requesting on each resume refreshes the list after returning from other screens.
        requestList();
    }

    private void requestList() {
        mViewModel.loadTrueLoveList();
    }

    private void setupRecycler() {
        recyclerView = (RecyclerView) findView(R.id.rv_mic_list);
        listAdapter = new MineTrueLoveAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.iu_color_line_common))
                .build());
        recyclerView.setAdapter(listAdapter);
        // Only these two child ids fire the child click listener below.
        listAdapter.addChildClickViewIds(R.id.tv_endorsement,R.id.tv_renew);
        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                IuTrueLoveFansEntity item = (IuTrueLoveFansEntity) adapter.getData().get(position);
                if(view.getId() == R.id.tv_endorsement){
                    // A row already marked 1 sends 2 to clear it; any other value sends 1 to set
                    // it.
                    if(item.getIs_represent() == 1){
                        mViewModel.setRepresent(item.getUser().getUid(),2);
                        pendingRepresent = false;
                    }else {
                        mViewModel.setRepresent(item.getUser().getUid(),1);
                        pendingRepresent = true;
                    }

                }
                else if(view.getId() == R.id.tv_renew){
                    mViewModel.buyTrueLove(item.getUser().getUid());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_fragment_true_love;
    }

    private View createFootView(View.OnClickListener listener) {
        // Inflated against the recycler's parent for layout params but not attached, since the
        // adapter adds it as a footer.
        View footView = getLayoutInflater().inflate(R.layout.my_fragment_true_love_foot_view, (ViewGroup) recyclerView.getParent(), false);
        return footView;
    }

    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();
        EventBus.getInstance().getEventObservable("v1/user/truelove/list", List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                showList(list);
            }
        });

        EventBus.getInstance().getEventObservable("v1/user/truelove/represent", BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                showRepresentResult(baseResponse);
            }
        });
        EventBus.getInstance().getEventObservable("v1/user/truelove/buy", BuyTrueLoveEntity.class).observe(this, new Observer<BuyTrueLoveEntity>() {
            @Override
            public void onChanged(BuyTrueLoveEntity buyTrueLoveEntity) {
                showBuyResult(buyTrueLoveEntity);
            }
        });
    }

    private void showList(List list) {
        if (list.size() > 0) {
            // Existing footers are removed first because the list reloads on every resume and
            // would otherwise stack one more footer each time.
            listAdapter.removeAllFooterView();
            listAdapter.addFooterView(createFootView(null));
            listAdapter.setNewInstance(list);
        } else {
            // An empty list still replaces the adapter data, so old rows are gone before the
            // empty-state view is shown.
            listAdapter.setNewInstance(list);
            showNoData(listAdapter, recyclerView, "暂无真爱，快去直播间看看吧~", 0);
        }
    }

    private void showRepresentResult(BaseResponse baseResponse) {
        if (!TextUtils.isEmpty(baseResponse.getMessage())) {
            ToastUtils.showShort(baseResponse.getMessage());
        }
        // The row is patched after any response, with the message shown as a toast when present.
        updateRepresent();
    }

    private void updateRepresent() {
        // Setting one row clears every other, so all rows drop to 0 and the whole list redraws:
        // with three rows and row 0 marked, a click on row 2 leaves rows 0 and 1 at 0 and row 2 at
        // 1. Clearing touches only the clicked row.
        if (pendingRepresent){
            for(int i = 0 ;i < listAdapter.getData().size();i++) {
                IuTrueLoveFansEntity item = ((IuTrueLoveFansEntity) listAdapter.getItem(i));
                item.setIs_represent(0);
            }
            IuTrueLoveFansEntity item = ((IuTrueLoveFansEntity) listAdapter.getItem(selectedPosition));
            item.setIs_represent(1);
            listAdapter.notifyDataSetChanged();
        }else {
            IuTrueLoveFansEntity item = ((IuTrueLoveFansEntity) listAdapter.getItem(selectedPosition));
            item.setIs_represent(0);
            listAdapter.notifyItemChanged(selectedPosition);
        }
    }

    private void showBuyResult(BuyTrueLoveEntity entity) {
        if(entity != null){
            ToastUtils.showShort("");
            // The end time is in seconds; multiplying by 1000L in long arithmetic gives
            // milliseconds without int overflow, e.g. 1700000000 becomes 1700000000000, then
            // formatted as year-month-day.
            String str = TimeUtils.millis2String(entity.getEndtime() * 1000L, new SimpleDateFormat("yyyy-MM-dd"));
            IuTrueLoveFansEntity item = ((IuTrueLoveFansEntity) listAdapter.getData().get(selectedPosition));
            item.setExpire_str(str + "");
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRetry2() {
    }
}
