/*
 * Binds recommended-user rows in a follow list: avatar, nickname colored by noble rank, signature
 * with a fallback, top padding that depends on the row's position, and a follow button styled from
 * is_follow. A tap on the button sends the row position, uid, nickname and current button text to
 * the FollowListListener given through setListener. If no listener is set, taps do nothing.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.FollowListEntity;
import com.ixsatra.iuzb.user.ui.a.FollowListListener;

public class RecommendAdapter extends BaseQuickAdapter<FollowListEntity.Recommends, BaseViewHolder> {

    private final Context context;
    /**
     * This field is null until setListener is called. It is read when a click happens, so a
     * listener set after rows are bound still receives their clicks.
     */
    FollowListListener listener;

    @Override
    protected void convert(BaseViewHolder helper, FollowListEntity.Recommends item) {
        bindItem(helper, item);
    }

    public RecommendAdapter(Context context) {
        super(R.layout.dynamic_recycle_item_recommend, null);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder holder, final FollowListEntity.Recommends item) {

        ImageView ivHead = holder.getView(R.id.iv_head);
        ImageLoader.getInstance().loadGif(context, item.getHeadimage(), ivHead);

        TextView tvNickName = holder.getView(R.id.tv_nick_name);
        tvNickName.setText(item.getNickname());

        // A null or empty signature shows placeholder text instead.
        holder.setText(R.id.tv_content, TextUtils.isEmpty(item.getSignature()) ? "暂无签名" : item.getSignature());

        TextView tvFollowStatus = holder.getView(R.id.tv_follow_status);

        ViewGroup linFollowState = holder.getView(R.id.lin_follow_state);
        ConstraintLayout clView = holder.getView(R.id.cl_view);
        int nobleId = item.getNoble_id();
        // Special nickname coloring applies only when stealth is 0 and noble_id is 6 or more. Ids
        // 6 and 7 get a solid color from RoomLevelUtils, and 8 and above get a gradient. Every
        // other case clears the gradient and uses white. The gradient is cleared before a solid
        // color is set because a recycled view may still carry one from an earlier row.
        if (item.getStealth() == 0 && nobleId >= 6) {
            if (nobleId == 6 || nobleId == 7) {
                RoomLevelUtils.clearGradient(tvNickName);
                int nobleNameColor = RoomLevelUtils.getNobleNameColor(nobleId);
                int color = context.getResources().getColor(nobleNameColor);
                tvNickName.setTextColor(color);
            } else {
                RoomLevelUtils.applyGradient(tvNickName);
            }
        } else {
            RoomLevelUtils.clearGradient(tvNickName);
            tvNickName.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Only the row at layout position 0 gets 20dp of top padding. Every other row gets 10dp,
        // and the left, right and bottom padding stay the same.
        if (holder.getLayoutPosition() == 0) {
            clView.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(20), 0, SizeUtils.dp2px(10));
        } else {
            clView.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
        }

        //关注或取消关注按钮点击事件
        tvFollowStatus.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick(v)) return;
                        if (listener != null) {
                            // The position is read when the click happens, not when the row is
                            // bound. The label sent along is the one the last bind set from
                            // is_follow.
                            listener.onFollowStatusChanged(holder.getLayoutPosition(),
                                    item.getUid(), item.getNickname(), tvFollowStatus.getText().toString());
                        }
                    }
                }
        );

        // An is_follow of 1 shows the followed state with an icon and the selected background. Any
        // other value shows the plain follow state with no drawable, which also removes an icon
        // left on a recycled row.
        if (item.getIs_follow() == 1) {
            tvFollowStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.dynamic_follow_icon), null, null, null);
            tvFollowStatus.setTextColor(context.getResources().getColor(R.color.iu_color_text_unselected_dark));
            linFollowState.setBackgroundResource(R.drawable.iu_bg_selected_small);
            tvFollowStatus.setText("已关注");
        } else {
            tvFollowStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvFollowStatus.setTextColor(context.getResources().getColor(R.color.iu_color_btn_text_color));
            linFollowState.setBackgroundResource(R.drawable.iu_bg_normal_small);
            tvFollowStatus.setText("关注");
        }
    }

    public void setListener(FollowListListener listener) {
        this.listener = listener;
    }
}
