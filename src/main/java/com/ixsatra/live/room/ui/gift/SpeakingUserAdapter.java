/*
 * Binds a list of mic users, and each row shows an avatar, a selection highlight and a label with
 * the mic number. The adapter inflates one row layout for every item and hands all binding to
 * bindUser, which subclasses can override.
 */
package com.ixsatra.live.room.ui.gift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;

public class SpeakingUserAdapter extends BaseQuickAdapter<MicInfoEntity, BaseViewHolder> {
    private final Context context;

    public SpeakingUserAdapter(Context context) {
        super(R.layout.room_live_gift_item_send_user);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MicInfoEntity item) {
        bindUser(helper, item);
    }


    protected void bindUser(BaseViewHolder viewHolder, MicInfoEntity micInfoEntity) {
        // A stealth value of 1 shows a fixed local avatar; otherwise the head image is loaded
        // rounded at size 120.
        if (micInfoEntity.getStealth() == 1) {
            viewHolder.setImageDrawable(R.id.iv_head, context.getResources().getDrawable(R.mipmap.icon_head_image_shenmiren));
        } else {
            ImageLoader.getInstance().loadRoundedSized(context, micInfoEntity.getHeadimage(),
                    (ImageView) viewHolder.getView(R.id.iv_head), 120);
        }
        ImageView ivShadow = ((ImageView) viewHolder.getView(R.id.iv_shadow));
        TextView textView = viewHolder.getView(R.id.tv_flag);
        // Both branches set the shadow visibility, label background and text color, so a reused
        // row never keeps the previous item's selection style.
        if (micInfoEntity.isSelect()) {
            ivShadow.setVisibility(View.VISIBLE);
            textView.setBackgroundResource(R.mipmap.room_icon_gift_text_bg);
            textView.setTextColor(context.getResources().getColor(R.color.iu_color_btn_text_color));
        } else {
            ivShadow.setVisibility(View.GONE);
            textView.setBackgroundResource(R.mipmap.room_icon_gift_text_bg_normal_iu);
            textView.setTextColor(context.getResources().getColor(R.color.iu_color_text_level_1_dark));
        }
        // Mic id 0 is labelled with the literal "主", and any other id shows its number.
        if (micInfoEntity.getMicId() == 0) {
            textView.setText("主");
        } else {
            textView.setText(String.valueOf(micInfoEntity.getMicId()));
        }
    }
}
