/*
 * Lists a room's managers and lets each one be removed. Rows first come from the "manager_list"
 * argument, then the view model is asked again for the same room, and each managerListLoaded event
 * replaces the rows. A removal request goes to the view model. The managerCanceled event that
 * follows sets needRefresh and requests the list again. Once needRefresh is set, each reload posts
 * the new count on uiKey for the room settings page.
 */
package com.ixsatra.iuzb.room.ui.roommanager;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MyManagerEntity;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.app.room.util.EventKeys;

import java.util.ArrayList;
import java.util.List;

public class RoomManagerFragment extends AbsLifecycleFragment<RoomViewModel> {

    private TextView titleView;
    private ImageButton backButton;
    private RecyclerView managerList;

    private int managerRid;
    private ArrayList<MyManagerEntity> initialManagers;
    private ManagerAdapter adapter;
    /**
     * False until the first managerCanceled event and never reset, so every later reload also
     * posts the count.
     */
    private boolean needRefresh;


    @Override
    protected void onViewModelReady() {
        super.onViewModelReady();

        EventBus.get().with(EventKeys.managerListLoaded, List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                onManagersLoaded(list);
            }

            public void onManagersLoaded(List list){
                adapter.getData().clear();
                adapter.setNewInstance(list);
                if(needRefresh){
                    // The count is read after the swap, so it is the size of the list that just
                    // arrived.
                    EventBus.get().post(EventKeys.uiKey, Integer.valueOf(adapter.getData().size()));
                }
            }
        });

        EventBus.get().with(EventKeys.managerCanceled, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                onCancelManager(integer);
            }

            public void onCancelManager(Integer uid){
                Log.e("EVENT_CANCLE_MANAGER===",""+uid);
                needRefresh = true;
                // The list is reloaded from the view model for this room instead of removing the
                // row locally.
                mViewModel.setMicSetting(managerRid);
            }
        });

    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);

        managerRid = arguments.getInt("manager_rid", 0);
        // Null when the argument is absent, which happens if the caller did not pass the key.
        initialManagers = arguments.getParcelableArrayList("manager_list");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        managerList = (RecyclerView) findView(R.id.rv_manager);
        backButton = (ImageButton) findView(R.id.iv_iubar_left_btn);
        titleView = (TextView) findView(R.id.tv_iubar_title);

        titleView.setTextColor(getResources().getColor(R.color.color_DDDDDD));
        titleView.setText("\u623f\u95f4\u7ba1\u7406\u5458");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        managerList.setLayoutManager(linearLayoutManager);
        managerList.setHasFixedSize(true);

        adapter = new ManagerAdapter(getContext());
        managerList.setAdapter(adapter);

        // 填充已有数据
        adapter.setNewInstance(initialManagers);
        adapter.setManagerListener(new ManagerAdapter.OnManagerRemoveListener() {
            @Override
            public void onRemove(long uid) {
                // The row is not removed here. It goes away only when a later managerListLoaded
                // event brings the updated list.
                mViewModel.setMicTarget(2, managerRid, uid);
            }
        });

        // Requests a fresh list for this room; its managerListLoaded event replaces the rows shown
        // from the argument.
        mViewModel.setMicSetting(managerRid);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }


}
