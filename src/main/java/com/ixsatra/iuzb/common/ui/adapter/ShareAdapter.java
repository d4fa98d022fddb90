/*
 * Binds share entries into list rows that show an icon loaded from a resource and a name, adding
 * edge padding to the first and last rows.
 */
package com.ixsatra.iuzb.common.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.FuncResEntity;

/**
 * @description 分享
 */
public class ShareAdapter extends BaseQuickAdapter<FuncResEntity, BaseViewHolder>{
    private final Context context;
    public ShareAdapter(Context context) {
        // Starts without items; the list is supplied later through the base adapter.
        super(R.layout.item_share_dialog,null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FuncResEntity funcResEntity) {
        bindShareItem(baseViewHolder,funcResEntity);
    }

    protected void bindShareItem(BaseViewHolder viewHolder, FuncResEntity data) {
        ImageView ivFunc = viewHolder.getView(R.id.iv_func);
        ConstraintLayout itemview = viewHolder.getView(R.id.itemview);
        // Padding is set on every bind because holders are recycled. With five items, position 0
        // gets 16dp of left padding, position 4 gets 16dp of bottom padding, and the rest get
        // none.
        if (viewHolder.getLayoutPosition() == 0) {
            //第一个
            itemview.setPadding(SizeUtils.dp2px(16),0,0,0);
        }else {
            // A single-item list takes the first branch, so that row never gets bottom padding.
            if (viewHolder.getLayoutPosition() == getData().size()-1){
                //最后一个
                itemview.setPadding(0,0,0,SizeUtils.dp2px(16));
            }else {
                itemview.setPadding(0,0,0,0);
            }
        }
        TextView tvName = viewHolder.getView(R.id.tv_name);
        ImageLoader.getInstance().loadResourceCropped(context, data.getRes(), ivFunc);
        tvName.setText(data.getName());
    }

}
