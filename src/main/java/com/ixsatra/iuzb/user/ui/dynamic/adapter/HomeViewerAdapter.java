/*
 * Fills each row of a visitor list with the visitor's avatar, sex icon, nickname, visit count and
 * last visit time from a HomeViewerEntity.
 */
package com.ixsatra.iuzb.user.ui.dynamic.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageEngineProvider;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.HomeViewerEntity;

public class HomeViewerAdapter extends BaseQuickAdapter<HomeViewerEntity,BaseViewHolder> {
    public HomeViewerAdapter() {
        super(R.layout.home_viewer_list_item,null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeViewerEntity viewerEntity) {
        bindViewer(baseViewHolder,viewerEntity);
    }

    protected void bindViewer(@NonNull BaseViewHolder holder, HomeViewerEntity viewerEntity) {
         ImageView ivHeadImg = holder.getView(R.id.iv_viewer_headimg);
         TextView tvName = holder.getView(R.id.tv_viewer_name);
         TextView tvViewCount = holder.getView(R.id.tv_view_count);
         TextView tvTime = holder.getView(R.id.tv_view_time);
         ImageView ivSex = holder.getView(R.id.iv_sex);

         // An empty head image skips loading and clears the view, so a recycled view does not
         // keep the previous viewer's picture.
         if(!TextUtils.isEmpty(viewerEntity.getHeadimage())){
             ImageEngineProvider.getInstance().loadImage(getContext(),viewerEntity.getHeadimage(),ivHeadImg);
         }else{
             ivHeadImg.setImageDrawable(null);
         }

        // A sex of 1 shows the man icon. Any other value, including unset, shows the woman icon.
        ivSex.setBackgroundResource(viewerEntity.getSex() == 1 ? R.mipmap.ic_user_comm_man : R.mipmap.ic_user_comm_woman);
        tvName.setText(viewerEntity.getNickname());
        // The count is turned into a string by concatenation and then inserted into the count
        // template from resources.
        tvViewCount.setText(getContext().getResources().getString(R.string.home_viewer_access_count,viewerEntity.getVisit_count()+""));
        tvTime.setText(viewerEntity.getVisit_time());

    }


}
