/*
 * Lists share targets as an icon with a name, drawing unselected targets at 30% opacity and
 * selected ones fully opaque.
 */
package com.ixsatra.iuzb.room.ui.headview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.umeng.ShareBean;
import com.ixsatra.room.R;

public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    private Context mContext;

    /**
     * The data list starts as null and is filled through the base adapter.
     */
    public ShareAdapter(Context context) {
        super(R.layout.common_item_share, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {

        if (item == null) return;

        TextView tvShareName = helper.getView(R.id.tv_share_text);
        if (!TextUtils.isEmpty(item.getShareName())) {
            tvShareName.setText(item.getShareName());
        }

        ImageView ivShareIcon = helper.getView(R.id.iv_share_image);

        ivShareIcon.setImageResource(item.getShareIcon());

        // Both branches set alpha on both views, so a recycled cell never keeps the faded look of
        // a previously bound unselected target.
        if (item.isSelection()) {
            ivShareIcon.setAlpha(1f);
            tvShareName.setAlpha(1f);
        } else {
            ivShareIcon.setAlpha(0.3f);
            tvShareName.setAlpha(0.3f);
        }

    }
}
