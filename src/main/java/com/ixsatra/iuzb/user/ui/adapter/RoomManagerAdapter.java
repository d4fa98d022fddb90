/*
 * Lists room managers, binding each entry's avatar through ImageLoader and its nickname into the
 * row. It takes no context in its constructor and uses the adapter's own getContext() to load
 * images.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.RoomManagerEntity;

public class RoomManagerAdapter extends BaseQuickAdapter<RoomManagerEntity, BaseViewHolder> {

    public RoomManagerAdapter() {
        super(R.layout.my_recycle_item_room_manager);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomManagerEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, final RoomManagerEntity item) {
        ImageView ivHead = holder.getView(R.id.iv_head);
        ImageLoader.getInstance().loadGif(getContext(), item.getHeadimage(), ivHead);
        holder.setText(R.id.tv_nick_name, item.getNickname());
    }
}
