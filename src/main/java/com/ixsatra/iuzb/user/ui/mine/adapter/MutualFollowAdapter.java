/*
 * Binds one row per mutual-follow user: the avatar loaded as a GIF, the nickname, the signature or
 * a fallback text, the age with the constellation, a sex icon, and a checkbox that mirrors the
 * item's checked flag.
 */
package com.ixsatra.iuzb.user.ui.mine.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.MutualFollowBean;

import java.util.List;

public class MutualFollowAdapter extends BaseQuickAdapter<MutualFollowBean, BaseViewHolder> {

    public MutualFollowAdapter(int layoutResId, @Nullable List<MutualFollowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MutualFollowBean item) {
        ImageView headerImg = helper.getView(R.id.headerImg);
        helper.setText(R.id.userName, item.getNickname());
        // A null or empty signature shows the fixed fallback text.
        helper.setText(R.id.userSign, TextUtils.isEmpty(item.getSignature()) ? "暂无签名" : item.getSignature());
        CheckBox selectImage = helper.getView(R.id.selectImage);
        // The checked state always comes from the item, so a recycled row shows the right state.
        selectImage.setChecked(item.isChecked());
        ImageLoader.getInstance().loadGif(helper.itemView.getContext(), item.getHeadimage(), headerImg);

        TextView ta_age = helper.getView(R.id.tv_age);
        ImageView sexImg = helper.getView(R.id.iv_sex);
        ta_age.setText(item.getAge() + "·" + item.getConstellation());
        // The sex string must be numeric, or parseInt throws. Values 0 and 1 use the same icon and
        // 2 uses the other; any other value leaves the icon from the previous bind.
        int sex = Integer.parseInt(item.getSex());
        if (sex == 1) {
            sexImg.setImageResource(R.mipmap.ic_user_comm_man_new);
        } else if (sex == 2) {
            sexImg.setImageResource(R.mipmap.ic_user_comm_woman_new);
        } else if (sex == 0) {
            sexImg.setImageResource(R.mipmap.ic_user_comm_man_new);
        }
    }
}
