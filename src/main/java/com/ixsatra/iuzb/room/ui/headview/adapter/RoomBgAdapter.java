/*
 * Binds each room background entry into a list cell: a check mark shows only for the entry flagged
 * as selected, and the preview is loaded from a URL built from the entry's id and extension, sized
 * from 109 by 138 dp.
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
public class RoomBgAdapter extends BaseQuickAdapter<RoomBgEntity.ListBean, BaseViewHolder> {

    private final Context context;

    /**
     * Data starts as null and is filled later through the BaseQuickAdapter data methods; the
     * context is kept only for image loading.
     */
    public RoomBgAdapter(Context context) {
        super(R.layout.item_live_room_select_bg, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBgEntity.ListBean item) {

        ImageView ivRoomBack = helper.getView(R.id.iv_room_chat_bg);
        ImageView ivSelect = helper.getView(R.id.iv_select);

        // Both branches set visibility, so a recycled cell that showed the mark loses it when
        // rebound to an unselected entry.
        if (item.isSelect()) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }


        // The URL is built from the item id, two SizeUtils.dp2px size values, the image extension and the
        // given query prefix.
        ImageLoader.getInstance().loadWithFallback(
                context,
                RoomUtils.buildRoomBackUrl(item.getId(), SizeUtils.dp2px(109.0F), SizeUtils.dp2px(138.0F), item.getImg_extend(), "?imageView2/1/w/"),
                ivRoomBack,
                SizeUtils.dp2px(8.0F)
        );
    }
}
