/*
 * Binds watch-history rows (HistoryPlay) with the owner's avatar, nickname, signature and level
 * icon, plus the room's online flag and the follow flag from the owner relation. Clicks on the
 * more icon and on the follow button go to a HistoryPlayListener with the row's current position.
 * The button click also passes the owner's uid, nickname and the label shown. Every row uses
 * follow-state styling, whatever the mode field holds.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.FollowListEntity;
import com.ixsatra.iuzb.user.model.entity.HistoryPlayEntity;
import com.ixsatra.iuzb.user.ui.dynamic.FollowViewModel;
import com.ixsatra.iuzb.user.ui.a.HistoryPlayListener;

public class HistoryAdapter extends BaseQuickAdapter<HistoryPlayEntity.HistoryPlay, BaseViewHolder> {

    public int mode;
    private Context context;
    HistoryPlayListener clickListener;

    public HistoryAdapter(Context context, FollowViewModel model, int layoutResId) {
        super(layoutResId, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryPlayEntity.HistoryPlay item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, HistoryPlayEntity.HistoryPlay historyPlay) {
        ImageView ivLevel = helper.getView(R.id.tvLevel);
        ImageView headImg = helper.getView(R.id.iv_head);
        ImageView roomImg = helper.getView(R.id.iv_in_room);
        ImageView followMoregImg = helper.getView(R.id.iv_follow_more);
        // getOwner, getRoom and getOwner_relation are dereferenced without checks, so each item
        // needs all three to be non-null.
        ImageLoader.getInstance().loadGif(context, historyPlay.getOwner().getHeadimage(), headImg);
        TextView tvName = helper.getView(R.id.tv_nick_name);
        tvName.setText(historyPlay.getOwner().getNickname());
        LinearLayout llFollow = helper.getView(R.id.ll_follow);
        helper.setText(R.id.tv_content, TextUtils.isEmpty(historyPlay.getOwner().getSignature()) ? "暂无签名" : historyPlay.getOwner().getSignature());
        TextView tvFollowStatus = helper.getView(R.id.tv_follow_status);
        TextView tvUserState = helper.getView(R.id.tv_user_state);
        ConstraintLayout cl_view = helper.getView(R.id.cl_view);
        // The first row gets 20dp of top padding instead of 10dp; every row gets 10dp at the
        // bottom.
        if (helper.getLayoutPosition() == 0) {
            cl_view.setPadding(0, SizeUtils.dp2px(20), 0, SizeUtils.dp2px(10));
        } else {
            cl_view.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
        }
        llFollow.setVisibility(View.VISIBLE);
        // Listeners are set again on every bind, and the position is read at click time so it
        // stays current after rows move.
        followMoregImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onHistoryItemClick(historyPlay, helper.getLayoutPosition());
                }
            }
        });
        llFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onHistoryStatusChanged(helper.getLayoutPosition(), historyPlay.getOwner().getUid(), historyPlay.getOwner().getNickname(), tvFollowStatus.getText().toString());
                }
            }
        });

        // is_online 1 shows the in-room icon; any other value hides it, which clears the icon left
        // over in recycled rows.
        if (historyPlay.getRoom().getIs_online() == 1) {
            roomImg.setVisibility(View.VISIBLE);

        } else {
            roomImg.setVisibility(View.GONE);
        }
        // State text is always blank in this list; only its color is set.
        tvUserState.setText("");
        tvUserState.setTextColor(context.getResources().getColor(R.color.color_bdbdbd));
        tvFollowStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        bindFollowState(historyPlay, tvFollowStatus, llFollow);
        // The level icon comes from the owner's live_level.
        setLevelIcon(ivLevel, historyPlay.getOwner().getLive_level());
    }


    public void setClickListener(HistoryPlayListener historyPlayListener) {
        this.clickListener = historyPlayListener;
    }


    /**
     * is_follow 0 shows "关注" in white on the follow-shape background; any other value shows "已关注"
     * in grey on the selected background.
     */
    private void bindFollowState(HistoryPlayEntity.HistoryPlay historyPlay, TextView tvFollowStatus, LinearLayout llFollow) {
        if (historyPlay.getOwner_relation().getIs_follow() == 0) {
            tvFollowStatus.setText("关注");
            tvFollowStatus.setTextColor(context.getResources().getColor(R.color.white));
            llFollow.setBackgroundResource(R.drawable.dynamic_follow_status_bg_shape);

        } else {
            tvFollowStatus.setText("已关注");
            tvFollowStatus.setTextColor(context.getResources().getColor(R.color.color_565667));
            llFollow.setBackgroundResource(R.drawable.iu_bg_selected_small);
        }
    }

    private void bindFansState(FollowListEntity.FollowBean followBean, TextView tvFollowStatus, LinearLayout llFollow) {
        tvFollowStatus.setTextColor(context.getResources().getColor(R.color.color_B1B1B1));
        llFollow.setBackgroundResource(R.drawable.iu_bg_selected_small);
        if (followBean.getIs_fans() == 0) {
            tvFollowStatus.setText("已关注");
        } else {
            tvFollowStatus.setText("互相关注");
        }
    }

    /**
     * Decodes the level's resource into a Bitmap on every bind. The position argument carries the
     * level, which is passed to getLevelIconId with 1 as the third argument.
     */
    public void setLevelIcon(ImageView imageView, int position) {

        // 设置ImageView的图片为从资源加载的Bitmap对象
        imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), RoomLevelUtils.getLevelIconId(context, position, 1)));
    }
}
