/*
 * Binds room background entries to grid cells: each cell loads the entry's backimg through
 * ImageLoader, or clears its image when there is none. A status mark is shown only for the
 * selected entry.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.RoomBgEntity;

public class RoomLiveBackgroundAdapter extends BaseQuickAdapter<RoomBgEntity.ListBean, BaseViewHolder> {

    /**
     * Passed to ImageLoader for every load.
     */
    private final Context context;

    public RoomLiveBackgroundAdapter(Context context) {
        super(R.layout.live_room_bg_recycler_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoomBgEntity.ListBean listBean) {
        bindBackground(baseViewHolder, listBean);
    }

    protected void bindBackground(BaseViewHolder baseViewHolder, RoomBgEntity.ListBean bg) {
        ImageView img = (ImageView) baseViewHolder.getView(R.id.iv_room_chat_bg);
        ImageView select = (ImageView) baseViewHolder.getView(R.id.iv_status);
        if (bg != null && !TextUtils.isEmpty(bg.getBackimg())) {

            // The last argument is 10 dp converted to pixels for the current screen.
            ImageLoader.getInstance().loadWithFallback(context, bg.getBackimg(), img, SizeUtils.dp2px(10));

        } else {
            // Clearing the drawable stops a recycled cell from keeping the previous entry's image.
            img.setImageDrawable(null);
        }

        // The status mark follows isSelect on every bind, so recycled cells are reset either way.
        if (bg.isSelect()) {
            select.setVisibility(View.VISIBLE);
        } else {
            select.setVisibility(View.GONE);
        }
    }

}
