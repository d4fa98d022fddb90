/*
 * Binds settings-popup entries that show a name and an icon. Entries whose name contains the block
 * or follow keyword replace the default icon and text color with ones chosen from the entity's
 * state.
 */
package com.ixsatra.iuzb.common.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.model.entity.UserJurisdictionEntity;

/**
 * @description 设置弹窗
 */

public class UserJurisdictionAdapter extends BaseQuickAdapter<UserJurisdictionEntity,BaseViewHolder>{

    private final Context context;

    public UserJurisdictionAdapter(Context context) {
        super(R.layout.pop_setting_recycle_item_jurisdiction);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserJurisdictionEntity userJurisdictionEntity) {
        bindJurisdictionItem(baseViewHolder,userJurisdictionEntity);
    }

    protected void bindJurisdictionItem(BaseViewHolder viewHolder, UserJurisdictionEntity data) {
        // A null entry leaves the recycled row as it was.
        if(data == null){
            return;
        }
        TextView textView = viewHolder.getView(R.id.tv_name);
        // An empty name leaves whatever text the row already had.
        if (!TextUtils.isEmpty(data.getName())) {
            textView.setText(data.getName());
        }
        ImageView imageView = viewHolder.getView(R.id.iv_icon);
        // Default icon, overwritten below for the block and follow entries.
        imageView.setImageResource(data.getIcon());
        // When isBlack is true, the row shows the cancel icon in color_ff7747; when it is false,
        // the add icon in color_333333.
        if (data.getName().contains("拉黑")){
            if (data.isBlack()){
                imageView.setImageResource(R.mipmap.common_icon_cancel_black);
                textView.setTextColor(context.getResources().getColor(R.color.color_ff7747));
            }else {
                imageView.setImageResource(R.mipmap.common_icon_add_black);
                textView.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        }
        // Checked after the block test, so a name containing both keywords ends with the follow
        // styling.
        if (data.getName().contains("关注")){
            if (data.isFollow()){
                imageView.setImageResource(R.mipmap.icon_user_cancel_follow);
                textView.setTextColor(context.getResources().getColor(R.color.color_ff7747));
            }else {
                imageView.setImageResource(R.mipmap.icon_user_add_follow);
                textView.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        }
    }
}
