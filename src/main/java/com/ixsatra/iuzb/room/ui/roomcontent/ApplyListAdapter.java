/*
 * Binds each pending mic application to a dialog_room_apply_list_item row, loading the head image
 * with ImageLoader.loadGif into the circular image view and setting the nickname text. convert
 * only forwards to bindItem, which is protected so a subclass can change how a row is bound.
 */
package com.ixsatra.iuzb.room.ui.roomcontent;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.ApplyMicEntity;

public class ApplyListAdapter extends
        BaseQuickAdapter<ApplyMicEntity.ListBean, BaseViewHolder> {

    /**
     * The constructor's context, used by ImageLoader to load each head image.
     */
    private final Context context;

    public ApplyListAdapter(Context context) {
        super(R.layout.dialog_room_apply_list_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder vHolder, ApplyMicEntity.ListBean item) {
        bindItem(vHolder, item);
    }

    protected void bindItem(BaseViewHolder vHolder, ApplyMicEntity.ListBean item) {
        CircularImageView imageView = vHolder.getView(R.id.civ_head);
        TextView nickNameView = vHolder.getView(R.id.tv_nick_name);
        ImageLoader.getInstance().loadGif(context, item.getHeadimage(), imageView);
        nickNameView.setText(item.getNickname());
    }
}
