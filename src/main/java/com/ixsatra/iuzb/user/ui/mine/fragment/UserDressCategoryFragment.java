/*
 * Shows the user's owned dress-up items of one category (type 1, 2 or 3) in a three-column grid
 * and tracks which ones are picked to wear. type must be read from the arguments before initView,
 * because the adapter, the empty view and loadData all depend on it. The fetched list arrives on
 * mViewModel.noticeTag, where the observer adds a header row, marks worn items and replaces the
 * adapter data. Taps change each bean's statusType and the position fields below, then post the
 * picked bean or null to the host activity. Events raised elsewhere reset those positions and
 * reload, since they index into the old list.
 */
package com.ixsatra.iuzb.user.ui.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.MineDressBean;
import com.ixsatra.iuzb.user.model.entity.MineDressCategory;
import com.ixsatra.iuzb.user.ui.activity.MyStoreActivity;
import com.ixsatra.iuzb.user.ui.mine.adapter.MineDressAdapter;
import com.ixsatra.iuzb.user.ui.vm.StoreViewModel;
import com.ixsatra.user.utils.EventKeys;

import java.util.ArrayDeque;
import java.util.List;

public class UserDressCategoryFragment extends AbsLifecycleFragment<StoreViewModel> implements OnItemClickListener {
    private RecyclerView recyclerView;
    private MineDressAdapter adapter;

    /**
     * Indexed by type - 1, so type must be 1, 2 or 3; any other value throws
     * ArrayIndexOutOfBoundsException in showEmptyView and in the category observer.
     */
    public static String[] categoryNames = {"勋章", "头像框", "座驾"};
    public static String[] myCategoryNames = {"我的勋章", "我的头像框", "我的座驾"};
    public static String KEY_TYPE = "key_type";
    /**
     * 1 means badges, 2 avatar frames and 3 cars, in the same order as categoryNames; it stays 1
     * until handleArguments overwrites it.
     */
    public int type = 1;
    /**
     * Filled with categoryNames[type - 1], so the hint and the shop title name the current
     * category.
     */
    private final String emptyHintFormat = "您还没有%s哦";
    private final String shopTitleFormat = "装扮商城-%s";

    /**
     * Adapter positions of picked badges in the order they were picked, so the oldest is at the
     * head and is evicted first; the 3 is only the initial capacity, and the cap is enforced in
     * onItemClick.
     */
    private final ArrayDeque<Integer> selectedBadgePositions = new ArrayDeque<>(3); // 徽章最多选3个
    /**
     * -1 means none; otherwise it is an adapter position, which counts the header row at 0.
     */
    private int selectedFramePosition = -1; // 头像框只能选一个
    private int selectedCarPosition = -1; // 座驾只能选一个

    /**
     * type goes into the arguments Bundle so it survives fragment recreation and is read back in
     * handleArguments.
     */
    public static UserDressCategoryFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        UserDressCategoryFragment fragment = new UserDressCategoryFragment();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // getInt returns 0 when the key is absent, which would make every type - 1 lookup use
        // index -1.
        type = bundle.getInt(KEY_TYPE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_dressup_cateory;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The data starts as null and is replaced by setNewInstance once the category list
        // arrives.
        adapter = new MineDressAdapter(R.layout.item_mine_dress_header, R.layout.item_my_dress_list, null, type);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        initListeners();
        // Must run after the adapter is created, because showEmptyView attaches its view through
        // adapter.setEmptyView.
        showEmptyView();
        loadData();
    }

    private void showEmptyView() {
        // Passing recyclerView with attach false gives the view correct layout params while
        // leaving the adapter to add it.
        View emptyLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_my_dress_empty, recyclerView, false);
        TextView tv_tip = emptyLayout.findViewById(R.id.tip);
        TextView tv_empty = emptyLayout.findViewById(R.id.emptyTv);
        tv_empty.getPaint().setUnderlineText(true);
        tv_tip.setText(String.format(emptyHintFormat, categoryNames[type - 1]));
        tv_empty.setText(String.format(shopTitleFormat, categoryNames[type - 1]));
        tv_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the category type so a listener can open the matching shop tab, then
                // closes the host activity.
                EventBus.get().post("EVENT_JUMP_TAB", Integer.valueOf(type));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        adapter.setEmptyView(emptyLayout);
    }

    private void loadData() {
        //点击入口不一样
        if (type == 1) {
            // Type 1 uses loadNoticeDetail and types 2 and 3 use loadNotice; noticeTag is the only
            // list channel observed here.
            mViewModel.loadNoticeDetail();
        } else if (type == 2) {
            mViewModel.loadNotice();
        } else {
            mViewModel.loadNotice();
        }

    }

    private void initListeners() {
    }

    @Override
    protected void onViewModelReady() {
        // On a dress change, frames and badges reload while type 3 does nothing; the badge queue
        // is cleared first because its positions belong to the old list.
        EventBus.get().with(EventKeys.EVENT_DRESS_CHANGED, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                //重新请求接口，肯定要更新选中状态
                if (type == 2) { //头像框
                    mViewModel.loadNotice();
                }
                if (type == 1) { //勋章
                    selectedBadgePositions.clear();
                    mViewModel.loadNoticeDetail();
                }

            }
        });


        EventBus.get().with(mViewModel.noticeTag, MineDressCategory.class).observe(this, new Observer<MineDressCategory>() {
            @Override
            public void onChanged(MineDressCategory category) {
                if (category == null) {
                    return;
                }

                List<MineDressBean> list = category.getList();
                // A null or empty list returns without touching the adapter, so the old rows stay,
                // and on a first load the empty view remains.
                if (ObjectUtils.isEmpty(list)) {
                    return;
                }
                MineDressBean headerBean = new MineDressBean(true, myCategoryNames[type - 1]);
                // canbuy receives the item count before the header is added; for example, 5 items
                // give 5.
                headerBean.setCanbuy(list.size());
                // The list is changed in place, and the header at index 0 moves every item down by
                // one, which matches the positions onItemClick receives.
                list.add(0, headerBean);

                //已佩带设置为已选中
                for (int i = 0; i < list.size(); i++) {
                    MineDressBean item = list.get(i);
                    // Worn items get statusType 2. selectedFramePosition ends at the index of the
                    // last worn item, and selectedCarPosition at the last worn one with stock_type
                    // 3. The badge queue is not filled here.
                    if (item.getIs_dress() == 1) {
                        item.setStatusType(2);
                        selectedFramePosition = i;
                        if (item.getStock_type() == 3) {
                            selectedCarPosition = i;
                        }
                    } else {
                        item.setStatusType(0);
                    }
                }

                adapter.setNewInstance(list);
            }
        });

        EventBus.get().with(EventKeys.EVENT_FRAME_UPDATED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean updateSuccess) {
                // Reset before reloading so the old position cannot index into the new list.
                selectedFramePosition = -1;
                mViewModel.loadNotice();
            }
        });

        EventBus.get().with(EventKeys.EVENT_CAR_UPDATED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean updateSuccess) {
                selectedCarPosition = -1;
                mViewModel.loadNotice();
            }
        });

        // 更新勋章穿戴
        EventBus.get().with(EventKeys.EVENT_BADGE_UPDATED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean updateSuccess) {
                selectedBadgePositions.clear();
                // loadData chooses the fetch by type, as on first load.
                loadData(); // 更新穿戴状态
            }
        });

        EventBus.get().with("EVENT_CURRENT_BADGE", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                // The index is appended as given; the three-badge cap is applied only in
                // onItemClick.
                selectedBadgePositions.addLast(index);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MineDressBean entity = (MineDressBean) adapter.getData().get(position);
        // Header rows carry no item and are ignored.
        if (entity.isHeader) {
            return;
        }

        //已过期
        if (entity.getStatus() == 2) {
            // Expired items (status 2) are handed to the activity for a dialog, and the selection
            // is left as it is.
            EventBus.get().post(MyStoreActivity.EVENT_SHOW_MINE_DIALOG, entity);
            return;
        }

        // Runs for every non-header, non-expired tap, before the category branches.
        entity.setIsnew(0); //头像框，勋章，座驾，点击后就不再new了

        if (entity.getStock_type() == 3) { //座驾
            // With no car picked, statusType toggles between 0 and 2, and the position is recorded
            // in both sub-cases.
            if (selectedCarPosition == -1) {
                if (entity.getStatusType() > 0) {
                    entity.setStatusType(0);
                } else {
                    entity.setStatusType(2);
                }
                selectedCarPosition = position;
                adapter.notifyDataSetChanged(); // 确保UI更新
            } else if (selectedCarPosition == position) {
                entity.setStatusType(0);
                adapter.notifyItemChanged(position, "update_select");
                selectedCarPosition = -1;
            } else {
                // 取消之前选中的项
                MineDressBean previousItem = (MineDressBean) adapter.getData().get(selectedCarPosition);
                previousItem.setStatusType(0); // 取消之前选中的项
                adapter.notifyItemChanged(selectedCarPosition, "update_select"); // 通知适配器数据改变

                // 选中当前项
                entity.setStatusType(2);
                selectedCarPosition = position;
                adapter.notifyItemChanged(position, "update_select");
            }

            // The activity receives the picked car, or null when the tap cleared it.
            if (selectedCarPosition != -1) {
                EventBus.get().post(MyStoreActivity.EVENT_CHANGE_CAR, entity);
            } else {
                EventBus.get().post(MyStoreActivity.EVENT_CHANGE_CAR, (Object) null);
            }
        } else if (entity.getType() == 1) { //头像框
            // On the first frame pick, every worn item shows its check and drops to statusType 0,
            // so the tapped frame becomes the only highlighted one.
            if (selectedFramePosition == -1) {
                int needChangePosition = -1;
                List<MineDressBean> list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    //已穿戴或过期重新穿戴，之前所有佩戴的保持选中
                    MineDressBean item = list.get(i);
                    if (item.getIs_dress() == 1) {
                        item.setShowCheck(true);
                        // selectedFramePosition is still -1 in this loop, so Is_Select becomes
                        // true only when position 1 (the first item after the header) is tapped
                        // while its statusType is 0; any other tap sets it false.
                        if (position == 1 && selectedFramePosition == -1 && entity.getStatusType() == 0) {  //默认First save第一次换
                            item.setIs_Select(true);
                        } else {
                            item.setIs_Select(false);
                        }
                        item.setStatusType(0);
                        needChangePosition = i;
                    }
                }
                if (needChangePosition != -1) {
                    // Notifies the row at the last worn index the loop found.
                    adapter.notifyItemChanged(needChangePosition, "update_select");
                }
                //当前操作的实现选中视图
                if (entity.getStatusType() == 2) {
                    entity.setStatusType(0);
                } else {
                    entity.setStatusType(1);
                }
                entity.setShowCheck(true);
                selectedFramePosition = position;
                adapter.notifyItemChanged(position, "update_select");
            } else if (selectedFramePosition == position) {
                //当前选中的重新选中
                entity.setStatusType(0);
                entity.setShowCheck(false);
                if (position == 1 && selectedFramePosition == 1) { //默认点了全部取消选中
                    entity.setIs_Select(false);
                }
                adapter.notifyItemChanged(position, "update_select");
                selectedFramePosition = -1;
            } else {
                // 取消之前选中的项
                MineDressBean previousItem = (MineDressBean) adapter.getData().get(selectedFramePosition);
                previousItem.setShowCheck(true);
                if (previousItem.getIs_dress() == 1) {
                    previousItem.setIs_Select(false);
                }
                previousItem.setStatusType(0);
                adapter.notifyItemChanged(selectedFramePosition, "update_select");
                //当前点击的显示为选中
                entity.setStatusType(1);
                selectedFramePosition = position;
                adapter.notifyItemChanged(position, "update_select");
            }

            if (selectedFramePosition != -1) {
                EventBus.get().post(MyStoreActivity.EVENT_CHANGE_FRAME, entity);
            } else {
                EventBus.get().post(MyStoreActivity.EVENT_CHANGE_FRAME, (Object) null);
            }
        } else if (entity.getType() == 2) { //勋章

            // Badges without a dress_id are ignored entirely, with no repaint and no event.
            if (TextUtils.isEmpty(entity.getDress_id()))
                return;

            // 如果没有选中的位置
            if (selectedBadgePositions.isEmpty()) {
                if (entity.getStatusType() == 0) { // 未佩戴
                    entity.setStatusType(2); // 已选中
                    selectedBadgePositions.addLast(position); // 添加当前项
                } else if (entity.getStatusType() == 1) {
                    entity.setStatusType(0); // 未佩戴
                } else if (entity.getStatusType() == 2) {
                    entity.setStatusType(0); // 未佩戴
                }
            } else { // 如果有选中的位置
                if (selectedBadgePositions.contains(position)) { // 当前项已经选中
                    if (entity.getStatusType() > 0) { // 当前项是选中状态
                        entity.setStatusType(0); // 取消选中
                        entity.setShowCheck(false);
                        entity.setIs_Select(false);
                        selectedBadgePositions.remove(Integer.valueOf(position)); // 移除当前选中的项
                    } else {
                        entity.setStatusType(2); // 选中
                    }
                } else { // 当前项未选中
                    if (entity.getStatusType() == 0) { // 未佩戴
                        // 最多只能选3个，如果已经选满3个，先取消最早的一个
                        if (selectedBadgePositions.size() >= 3) {
                            int firstSelectedPosition = selectedBadgePositions.removeFirst(); // 移除最早的选中项
                            MineDressBean firstSelectedItem = (MineDressBean) adapter.getData().get(firstSelectedPosition);
                            firstSelectedItem.setStatusType(0); // 取消选中
                            firstSelectedItem.setShowCheck(true);
                            firstSelectedItem.setIs_Select(false);
                            // removeFirst has already taken this value, so this finds something
                            // only if the same position was queued twice.
                            selectedBadgePositions.remove(Integer.valueOf(firstSelectedPosition)); // 确保队列数据同步
                            adapter.notifyItemChanged(firstSelectedPosition, "update_select"); // 通知更新
                        }
                        // 选中当前项
                        entity.setStatusType(2); // 选中
                        selectedBadgePositions.addLast(position); // 添加当前项
                    } else if (entity.getStatusType() == 1) {
                        entity.setStatusType(0); // 未佩戴
                    } else if (entity.getStatusType() == 2) {
                        entity.setStatusType(0); // 未佩戴
                    }
                }
            }
            // 通知适配器数据更新
            adapter.notifyItemChanged(position, "update_select");
            EventBus.get().post(MyStoreActivity.EVENT_CHANGE_BADGE, entity);
        }


    }
}
