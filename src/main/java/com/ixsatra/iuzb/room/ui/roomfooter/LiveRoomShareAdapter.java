/*
 * Binds share targets as an icon and a label. Each bind resets full opacity and the grey label
 * colour, so a recycled row never keeps alpha or colour set on it earlier.
 */
package com.ixsatra.iuzb.room.ui.roomfooter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.umeng.ShareBean;
import com.ixsatra.room.R;

public class LiveRoomShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    private final Context context;

    public LiveRoomShareAdapter(Context context) {
        super(R.layout.common_item_share, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareBean item) {
        convertShare(holder, item);
    }

    protected void convertShare(BaseViewHolder holder, ShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        TextView tvShareText = holder.getView(R.id.tv_share_text);
        // An empty name leaves whatever label this recycled view showed before.
        if (!TextUtils.isEmpty(shareBean.getShareName())) {
            tvShareText.setText(shareBean.getShareName());
        }
        ImageView tpShareImage = holder.getView(R.id.iv_share_image);
        tpShareImage.setImageResource(shareBean.getShareIcon());
        tpShareImage.setAlpha(1f);
        tvShareText.setAlpha(1f);
        tvShareText.setTextColor(context.getResources().getColor(R.color.room_color_999999));
    }
}
