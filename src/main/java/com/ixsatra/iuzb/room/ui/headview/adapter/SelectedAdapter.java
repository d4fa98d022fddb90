/*
 * Binds room background entries the same way as the other background list: the check mark follows
 * the entry's selected flag and the preview is loaded by id.
 */
package com.ixsatra.iuzb.room.ui.headview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomBgEntity;
import com.ixsatra.app.room.util.RoomUtils;

/**
 * <pre>
 *     desc   : 房间背景
 * </pre>
 */
public class SelectedAdapter extends BaseQuickAdapter<RoomBgEntity.ListBean, BaseViewHolder> {

    private final Context context;

    /**
     * Uses the same cell layout as RoomBgAdapter, so both rely on the view ids looked up below;
     * data begins as null.
     */
    public SelectedAdapter(Context context) {
        super(R.layout.item_live_room_select_bg, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBgEntity.ListBean item) {

        ImageView ivRoomBack = helper.getView(R.id.iv_room_chat_bg);
        ImageView ivSelect = helper.getView(R.id.iv_select);

        // Setting visibility in both branches stops a recycled cell from keeping the mark of an
        // earlier selected entry.
        if (item.isSelect()) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }


        // Unlike RoomBgAdapter, the URL comes from the id alone, and the last argument is
        // SizeUtils.dp2px(5.0F) instead of SizeUtils.dp2px(8.0F).
        ImageLoader.getInstance().loadWithFallback(
                context,
                RoomUtils.buildBackImageUrl(item.getId()),
                ivRoomBack,
                SizeUtils.dp2px(5.0F)
        );
    }
}
