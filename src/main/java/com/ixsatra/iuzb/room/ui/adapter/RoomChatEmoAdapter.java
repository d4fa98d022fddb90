/*
 * Shows each Emoji's icon bitmap in its row: convert hands off to convertEmo, which puts
 * item.getIcon() into the row's ImageView. Because the row only holds a bitmap, any icon decoding
 * happens inside Emoji before binding.
 */
package com.ixsatra.iuzb.room.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.model.entity.Emoji;
import com.ixsatra.room.R;

public class RoomChatEmoAdapter extends BaseQuickAdapter<Emoji, BaseViewHolder> {

    public RoomChatEmoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Emoji item) {
        convertEmo(helper, item);
    }

    protected void convertEmo(BaseViewHolder helper, Emoji item) {
        ImageView ivEmo = helper.getView(R.id.tv_emo);
        ivEmo.setImageBitmap(item.getIcon());
    }
}
