/*
 * Shows function entries as cells with a cropped icon from a resource and a name, padding the
 * first cell on the left and the last one at the bottom by 16 dp.
 */
package com.ixsatra.iuzb.room.ui.headview.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.FuncResEntity;
import com.ixsatra.room.R;

/**
 * <pre>
 *     desc   : 房间分享
 * </pre>
 */
public class RoomShareAdapter extends BaseQuickAdapter<FuncResEntity, BaseViewHolder> {

    private final Context context;

    public RoomShareAdapter(Context context) {
        super(R.layout.item_live_room_dialog_setting, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FuncResEntity item) {

        ImageView ivFunc = helper.getView(R.id.iv_func);
        ConstraintLayout itemview = helper.getView(R.id.itemview);

        // Positions come from the layout: with four entries, 0 gets left padding, 3 gets bottom
        // padding, and 1 and 2 get none; a single entry only matches the first branch, so it gets
        // left padding alone.
        if (helper.getLayoutPosition() == 0) {
            itemview.setPadding(SizeUtils.dp2px(16.0F), 0, 0, 0);
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            itemview.setPadding(0, 0,0, SizeUtils.dp2px(16.0F));
        } else {
            itemview.setPadding(0, 0, 0, 0);
        }

        TextView tvName = helper.getView(R.id.tv_name);

        ImageLoader.getInstance().loadResourceCropped(
                context,
                item.getRes(),
                ivFunc);

        tvName.setText(item.getName());

    }
}
