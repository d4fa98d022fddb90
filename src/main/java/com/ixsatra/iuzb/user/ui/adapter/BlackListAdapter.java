/*
 * Binds UserEntity rows for a blocked-user list: the avatar through ImageLoader, the nickname, the
 * age prefixed with a dot, the signature with a fallback text, and a sex icon drawn to the left of
 * the age.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.user.R;

public class BlackListAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {

    public BlackListAdapter() {
        // Starts with a null data list; items are supplied later through the adapter.
        super(R.layout.item_recycler_black_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, UserEntity item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageLoader.getInstance().loadGif(getContext(), item.getHeadimage(), ivHead);

        TextView tvSignature = helper.getView(R.id.tv_sign);
        TextView tv_black = helper.getView(R.id.tv_black);

        helper.setText(R.id.tv_nick_name, item.getNickname());
        TextView tvAGE = helper.getView(R.id.tv_age);
        // The age is concatenated, so an age of 22 shows as "· 22".
        tvAGE.setText("· "+item.getAge());
        // A null or empty signature falls back to a placeholder line.
        if (!TextUtils.isEmpty(item.getSignature())) {
            tvSignature.setText(item.getSignature());
        } else {
            tvSignature.setText("该用户过于个性还未签名");
        }
        // Sex "1" gets the man icon and any other non-empty value gets the woman icon. An empty
        // value clears the drawable, so a recycled row never keeps an icon from an earlier user.
        if (!TextUtils.isEmpty(item.getSex())) {
            if (item.getSex().equals("1")) {

                tvAGE.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.comm_user_man), null, null, null);
            } else {
                tvAGE.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.mipmap.comm_user_woman), null, null, null);

            }
        } else {
            tvAGE.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

    }

}
