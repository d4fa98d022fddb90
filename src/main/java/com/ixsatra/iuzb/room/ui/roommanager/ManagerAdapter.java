/*
 * Shows each room manager as one row of the item_room_manager layout, with the avatar loaded
 * through ImageLoader's GIF path and the nickname. Each row's end button passes that entry's uid
 * to the listener set through setManagerListener.
 */
package com.ixsatra.iuzb.room.ui.roommanager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MyManagerEntity;

public class ManagerAdapter extends BaseQuickAdapter<MyManagerEntity, BaseViewHolder> {
    private final Context context;
    /**
     * Assigned after construction. The click handler reads it only at tap time, so it must be set
     * before a row can be tapped.
     */
    private OnManagerRemoveListener managerListener;

    public ManagerAdapter(Context mContext) {
        super(R.layout.item_room_manager);
        context = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyManagerEntity item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, MyManagerEntity entity) {
        CircularImageView image =holder.getView(R.id.civ_head);


        ImageLoader.getInstance().loadGif(context, entity.getHeadimage(),  image);
        ((TextView) holder.getView(R.id.tv_name)).setText(entity.getNickname());

        holder.getView(R.id.tv_end)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each bind installs a new listener that captures this call's entity, so a
                        // recycled row reports the uid of the item it now shows.
                        managerListener.onRemove(entity.getUid());
                    }
                });
    }

    public void setManagerListener(OnManagerRemoveListener managerListener) {
        this.managerListener = managerListener;
    }

    public interface OnManagerRemoveListener {
        void onRemove(long uid);
    }
}
