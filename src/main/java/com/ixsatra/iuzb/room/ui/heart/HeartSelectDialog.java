/*
 * Shows a bottom sheet listing four seats of the opposite group and lets the user pick one
 * occupied seat. The constructor binds the views and adapter, then fills the list. The user's own
 * mic index from RoomManager decides the group: an index below 5 shows mic list entries 5–8,
 * otherwise entries 1–4 are shown. Clicking an occupied seat records its mic id and marks the
 * start button selected. The start click proceeds only when that flag is set, and it passes the
 * mic id to the listener before dismissing.
 */
package com.ixsatra.iuzb.room.ui.heart;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.ui.RoomManager;

import java.util.ArrayList;
import java.util.List;

public class HeartSelectDialog extends DialogFragment {

    public static final class HeartSelectBuilder
            extends CommonDialogs.DialogBuilder<HeartSelectBuilder>
            implements View.OnClickListener {

        /**
         * Holds the chosen seat's mic id, not its adapter position. It stays 0 until a seat is
         * picked, and the start button's selected flag keeps that default from being sent.
         */
        private int selectedMicId;

        private HeartSelectListener listener;
        private HeartSelectAdapter adapter;
        private TextView startButton;

        public HeartSelectBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_room_heartmode_select);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0f);

            // bindViews must run before refreshSeats, which uses the adapter that bindViews
            // creates.
            bindViews();
            refreshSeats();
        }

        public HeartSelectBuilder setListener(HeartSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public void refreshSeats() {
            // An index of 5 or more selects the woman group (false); any lower index, negatives
            // included, selects the man group.
            boolean toManSeat = RoomManager.getInstance().findMyMicIndex() >= 5 ? false : true;
            adapter.setManMode(toManSeat);
            // addData appends, so each call adds four more rows after any already present.
            adapter.addData(buildSeatList(toManSeat));
        }

        private void bindViews() {
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            startButton = findViewById(R.id.tv_start);
            // The selected flag is the "a seat is chosen" state that onClick checks before
            // starting.
            startButton.setSelected(false);
            startButton.setOnClickListener(this);
            View closeView = findViewById(R.id.iv_close);
            closeView.setOnClickListener(this);
            adapter = new HeartSelectAdapter();
            // Two columns lay the four seats out as a 2×2 grid.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onSeatClicked(baseQuickAdapter, view, position));
        }

        private void onSeatClicked(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            // Quick repeated taps on a row are dropped.
            if (ClickUtils.isFastClick(view)) {
                return;
            }
            MicInfoEntity micInfoEntity = (MicInfoEntity) adapter.getData().get(position);
            // Seats with uid -1 are empty and cannot be chosen; tapping one changes nothing.
            if (micInfoEntity.getUid()>-1) {
                selectedMicId = ((MicInfoEntity) adapter.getData().get(position)).getMicId();
                startButton.setSelected(true);
                adapter.setSelectedPosition(position);
                startButton.setVisibility(View.VISIBLE);
            }
        }

        private List<MicInfoEntity> buildSeatList(boolean toManSeat) {
            final List<MicInfoEntity> heartList = new ArrayList<>();
            // The mic list must hold at least 9 entries, since indexes up to 8 are read and
            // List.get throws on a shorter list. Entry 0 is never included.
            final List<MicInfoEntity> micList = RoomManager.getInstance().getMicList();
            if (toManSeat) {
                // 男神位；只取 原始数据 index=[5, 9)
                heartList.add(micList.get(5));
                heartList.add(micList.get(6));
                heartList.add(micList.get(7));
                heartList.add(micList.get(8));
            } else {
                // 女神位；只取 原始数据 index=[1, 5)
                heartList.add(micList.get(1));
                heartList.add(micList.get(2));
                heartList.add(micList.get(3));
                heartList.add(micList.get(4));
            }
            return heartList;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_close) {
                getDialog().dismiss();
            } else if (v.getId() == R.id.tv_start) {
                if(!startButton.isSelected()){
                    // 无效的选择
                    return;
                }
                if (listener != null) {
                    listener.onStart(getDialog(), selectedMicId);
                }
                dismiss();
            }
        }

    }

    public interface HeartSelectListener {

        void onClose(BaseDialog dialog);

        void onStart(BaseDialog dialog, int selectedMicId);

    }

}
