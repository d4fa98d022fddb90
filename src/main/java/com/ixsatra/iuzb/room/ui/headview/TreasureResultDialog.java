/*
 * Shows the rewards won from a treasure box in a four-column grid, centered, with no dimmed
 * background and not closable by touching outside. Callers call setViewModel and then initData.
 * initData asks the RoomViewModel for the result keyed by CHARGE_BAG_RESULT, and the observer
 * registered in the constructor fills the grid when that event arrives.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.iuzb.room.util.GridItemDecoration;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.ChargeGiftEntity;
import com.ixsatra.iuzb.room.model.entity.response.ChargeBagRespData;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.adapter.RoomChargeGiftResultAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝箱结果
 */
public final class TreasureResultDialog {

    public static final class Builder extends CommonDialogs.DialogBuilder<Builder>{

        private RoomViewModel mRoomViewModel;
        private RecyclerView rvContent;
        private RoomChargeGiftResultAdapter roomChargeGiftResultAdapter;
        private List<ChargeGiftEntity> chargeGiftEntities;
        private TextView tvReceive;
        private long gid;

        public Builder(FragmentActivity activity) {
            super(activity);
            // Starts empty so the field is non-null before the first result arrives.
            chargeGiftEntities = new ArrayList<>();
            setContentView(R.layout.dialog_baoxiang_result);
            setAnimStyle(1);
            setGravity(Gravity.CENTER);
            initView();
            setBackgroundDimEnabled(false);
            setCanceledOnTouchOutside(false);
            setBackgroundDimAmount(0.0f);

            addObserver(activity);
        }


        /**
         * Stores the box id that initData sends. The view model must be a RoomViewModel or the
         * cast throws ClassCastException.
         */
        public Builder setViewModel(AbsViewModel absViewModel, long gid) {
            mRoomViewModel = (RoomViewModel) absViewModel;
            this.gid = gid;
            return this;
        }

        private void initView() {
            tvReceive = (TextView) findViewById(R.id.tv_receive);
            rvContent = (RecyclerView) findViewById(R.id.rv_content);
            roomChargeGiftResultAdapter = new RoomChargeGiftResultAdapter(R.layout.room_charge_gift_result_item);
            rvContent.addItemDecoration(new GridItemDecoration(18));
            rvContent.setLayoutManager(new GridLayoutManager(getContext(),4));
            rvContent.setAdapter(roomChargeGiftResultAdapter);

            // Closes the dialog first, then posts true under TREASURE_RECEIVED so that observers
            // of that key learn the rewards were claimed.
            tvReceive.setOnClickListener(v -> {
                this.dismiss();
                EventBus.get().post(EventNames.TREASURE_RECEIVED, true);
            });
        }



        public Builder initData() {
            // Throws NullPointerException if setViewModel has not been called first.
            mRoomViewModel.setRoomChannel(EventNames.CHARGE_BAG_RESULT,gid);
            return this;
        }

        protected void addObserver(Context context) {
            LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(context);
            if (lifecycleOwner != null) {
                EventBus.get().with(EventNames.CHARGE_BAG_RESULT, ChargeBagRespData.class).observe(getActivity(), baoxiangInfo -> {
                    // A null result closes the dialog. An empty win list leaves the grid as it
                    // was, and a non-empty list replaces the adapter's data.
                    if (baoxiangInfo == null) {
                        dismiss();
                        return;
                    }

                    chargeGiftEntities = baoxiangInfo.getWin_list();
                    if (baoxiangInfo.getWin_list().isEmpty()) {
                        return;
                    }

                    roomChargeGiftResultAdapter.setNewInstance(chargeGiftEntities);
                });
            }
        }
    }
}
