/*
 * Bottom dialog that lists room functions in a horizontal row. setFuncUi fills the list from
 * RoomUtils.buildShareFuncList. Item type 1 opens the invite dialog, and types 2 to 5 send a share
 * platform over the event bus. Without setShowType, the bare platform is posted under the room
 * share key. With a non-negative type, the platform is written into the supplied ShareEntity and
 * that entity is posted instead. Each handled item, and the close button, dismisses the dialog.
 */
package com.ixsatra.iuzb.room.ui.headview;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.iuzb.common.umeng.ShareEntity;
import com.ixsatra.app.common.utils.EventNames;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.headview.adapter.RoomShareAdapter;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.app.room.util.RoomUtils;

public class RoomShareFunDialog {

    public static final class Builder extends CommonDialogs.DialogBuilder<Builder>
            implements View.OnClickListener, OnItemClickListener {

        private final RecyclerView rvFunc;
        private final RoomShareAdapter funcAdapter;
        private final ImageView ivDismiss;

        private RoomViewModel roomViewModel;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_room_right_func);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setCanceledOnTouchOutside(true);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            // Dimming is switched on but with amount 0, so the area behind the dialog is not
            // darkened.
            setBackgroundDimAmount(0.0f);
            rvFunc = findViewById(R.id.rv_func);
            ivDismiss = findViewById(R.id.iv_dismiss);
            rvFunc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvFunc.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view,
                                           RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    final int position = parent.getChildAdapterPosition(view);
                    //对item项真正设置分割线的是在getItemOffsets方法内部，需要同outRect的left，top，right和bottom来实现的
                    if (position != 0) {
                        outRect.left = (getScreenWight(activity) - SizeUtils.dp2px(257.0f))/4;
                    }
                }
            });
            funcAdapter = new RoomShareAdapter(getContext());
            rvFunc.setAdapter(funcAdapter);
            funcAdapter.setOnItemClickListener(this);
            ivDismiss.setOnClickListener(this);
        }

        public int getScreenWight(FragmentActivity activity){
            // Returns the default display's width in pixels, read through Display.getSize.
            Display d = activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            d.getSize(point);
            int x=point.x;

            return x;
        }

        public void setRoomViewModel(RoomViewModel viewModel) {
            this.roomViewModel = viewModel;
        }

        public void setFuncUi(){
            // Each call replaces the adapter's whole list with a freshly built one.
            funcAdapter.setNewInstance(RoomUtils.buildShareFuncList());
        }

        /**
         * -1 means no share entity was supplied; any negative value sends the bare platform event.
         */
        private int showType = -1;
        private ShareEntity mShareEntity;
        public Builder setShowType(int type,ShareEntity entity){
            showType = type;
            mShareEntity = entity;
            return this;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Dispatch is by the item's type, not its position; types other than 1 to 5 fall
            // through, and the dialog stays open.
            switch (funcAdapter.getData().get(position).getType()) {
                case 1:
                    final InvateDialog.Builder builder = new InvateDialog.Builder(getActivity());
                    // The invite dialog gets whatever view model was passed to setRoomViewModel
                    // and is shown before this dialog is dismissed.
                    builder.setRoomViewModel(roomViewModel);
                    builder.show();

                    getDialog().dismiss();
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    if(showType<0){
                        EventBus.getInstance().post(EventKeys.keySharePlatform, funcAdapter.getData().get(position).getSharePlatform());
                        getDialog().dismiss();
                    }else{
                        // Requires setShowType to have supplied a ShareEntity; the chosen platform
                        // is written into that same object before it is posted.
                        mShareEntity.setPlatform(funcAdapter.getData().get(position).getSharePlatform());
                        EventBus.getInstance().post(EventNames.eventNameShare, mShareEntity);
                        getDialog().dismiss();
                    }

                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // Only the close button is registered here, so any click that reaches this method
            // dismisses the dialog.
            getDialog().dismiss();
        }
    }
}
