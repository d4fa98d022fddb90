/*
 * Renders room setting actions as an icon and a label, then swaps the icon and colour for entries
 * whose name holds certain words, picking the active or inactive look from the entry's manager,
 * muted or blocked flag. The name checks run in sequence, so a later match overwrites what an
 * earlier one set, and the unfollow colour is applied last.
 */
package com.ixsatra.iuzb.room.ui.headview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.SettingEntity;

public class SettingAdapter extends BaseQuickAdapter<SettingEntity, BaseViewHolder> {

    private final Context mContext;

    public SettingAdapter(Context context) {
        super(R.layout.dialog_setting_recycle_item_manager);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, SettingEntity item) {

        if (item == null) return;

        TextView tvName = helper.getView(R.id.tv_name);
        if (!TextUtils.isEmpty(item.getName())) {
            tvName.setText(item.getName());
        }

        ImageView ivImage = helper.getView(R.id.iv_icon);

        // The entry's own icon and the default colour are set first, so a cell rebound from a
        // highlighted entry starts from the plain look before the word checks.
        ivImage.setImageResource(item.getIcon());
        tvName.setTextColor(mContext.getResources().getColor(R.color.room_color_333333));

        // For example, a name containing 管理 with isManager true gets the manager _pre icon and the
        // highlight colour; false gives the _nor icon and the default colour.
        if(item.getName().contains("管理")){
            if (item.isManager()) {
                ivImage.setImageResource(R.mipmap.live_room_icon_setting_manager_pre);
                tvName.setTextColor(mContext.getResources().getColor(R.color.room_live_color_ff7747));
            } else {
                ivImage.setImageResource(R.mipmap.live_room_icon_setting_manager_nor);
                tvName.setTextColor(mContext.getResources().getColor(R.color.room_color_333333));
            }
        }

        if(item.getName().contains("禁言")){
            if (item.isForbiddenWords()) {
                ivImage.setImageResource(R.mipmap.live_room_icon_forbidden_words_pre);
                tvName.setTextColor(mContext.getResources().getColor(R.color.room_live_color_ff7747));
            } else {
                ivImage.setImageResource(R.mipmap.live_room_icon_forbidden_words_nor);
                tvName.setTextColor(mContext.getResources().getColor(R.color.room_color_333333));
            }
        }
        if(item.getName().contains("拉黑")){
            if (item.isBlack()) {
                ivImage.setImageResource(R.mipmap.common_icon_cancel_black);
                tvName.setTextColor(mContext.getResources().getColor(R.color.room_live_color_ff7747));
            } else {
                ivImage.setImageResource(R.mipmap.common_icon_add_black);
                tvName.setTextColor(mContext.getResources().getColor(R.color.room_color_333333));
            }
        }
        // Only the text colour changes here, and this literal colour overrides any colour set
        // above.
        if (item.getName().contains("取消关注")) {
            tvName.setTextColor(Color.parseColor("#FF7845"));
        }

    }
}
