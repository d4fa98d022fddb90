/*
 * Binds topic tags as text chips. The tag whose id equals selectedTagId gets the primary colour
 * and the selected background; every other tag gets the grey style. Callers assign selectedTagId
 * directly and must start a rebind themselves, because nothing notifies when it changes.
 */
package com.ixsatra.iuzb.room.ui.roomcontent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.model.entity.RoomManageInfoEntity;
import com.ixsatra.room.R;

/**
 * 话题适配器
 */
public class TopicAdapter extends BaseQuickAdapter<RoomManageInfoEntity.TagListBean, BaseViewHolder> {

    /**
     * Must stay non-null, since equals is called on it for every tag that is bound.
     */
    public String selectedTagId = "";

    public TopicAdapter() {
        super(R.layout.fragment_topic_recycle_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomManageInfoEntity.TagListBean item) {
        convertTag(holder, item);
    }

    protected void convertTag(BaseViewHolder holder, RoomManageInfoEntity.TagListBean tagListBean) {
        // A null tag leaves the recycled row as it was.
        if (tagListBean == null) {
            return;
        }
        TextView view = holder.getView(R.id.tv_type);
        view.setText(tagListBean.getName());

        if (selectedTagId.equals(tagListBean.getTag_id())) {
            view.setTextColor(getContext().getResources().getColor(R.color.iu_color_primary));
            view.setBackgroundResource(R.drawable.drawable_room_manager_pre);
        } else {
            view.setTextColor(getContext().getResources().getColor(R.color.color_DDDDDD));
            view.setBackgroundResource(R.drawable.drawable_room_manager_et_bg);
        }
    }
}
