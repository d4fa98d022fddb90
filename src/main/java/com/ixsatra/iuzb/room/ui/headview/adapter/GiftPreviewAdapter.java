/*
 * Shows a list of gift thumbnails, each loaded by URL from the gift id, and forwards a tap on any
 * row to one optional listener without saying which item was tapped.
 */
package com.ixsatra.iuzb.room.ui.headview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.GiftPreviewEntity;

public class GiftPreviewAdapter extends BaseQuickAdapter<GiftPreviewEntity, BaseViewHolder> {

    private final Context context;
    /**
     * Optional listener, checked at click time, so it can be set or replaced after binding. While
     * it is null, taps do nothing.
     */
    private OnItemClick onItemClick;

    public GiftPreviewAdapter(Context context) {
        super(R.layout.item_user_gift_preview, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftPreviewEntity item) {
        ImageView thumb = holder.getView(R.id.iv_thum);
        // The image URL is a fixed prefix, then the gift id, then ".png".
        ImageLoader.getInstance().load(context, "http://file1.cdn.example/gift/" + item.getGiftId() + ".png", thumb);
        // Each bind sets a new listener, but it reads the field when clicked, so the current
        // callback is always used.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick();
                }
            }
        });
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick();
    }
}
