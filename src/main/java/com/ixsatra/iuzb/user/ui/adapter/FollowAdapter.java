/*
 * Binds follow-list rows (FollowBean) with an avatar, a nickname styled by noble level, a
 * signature, an online state and a follow button. The button's look depends on the public mode
 * field: mode 2 shows the user's follow state, mode 1 the fan state, and mode 3 a fixed "私聊"
 * label. Any other mode leaves the label as it was. Clicks on the more icon and on the follow
 * button go to a FollowListListener set through setClickListener, along with the row's current
 * position. The button click also passes the uid, the nickname and the label currently shown.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import android.content.Context;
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
import com.ixsatra.iuzb.user.ui.dynamic.FollowViewModel;
import com.ixsatra.iuzb.user.ui.a.FollowListListener;

public class FollowAdapter extends BaseQuickAdapter<FollowListEntity.FollowBean, BaseViewHolder> {

    /**
     * Chooses the follow-button branch in bindItem and is read on every bind. The default 0
     * matches no branch.
     */
    public int mode;
    private Context context;
    /**
     * Stays null until setClickListener is called. Both click handlers check for null, so taps are
     * ignored until then.
     */
    FollowListListener clickListener;

    public FollowAdapter(Context context, FollowViewModel model, int layoutResId) {
        super(layoutResId, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowListEntity.FollowBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, FollowListEntity.FollowBean followBean) {
        ImageView headImg = helper.getView(R.id.iv_head);
        ImageView roomImg = helper.getView(R.id.iv_in_room);
        ImageView followMoregImg = helper.getView(R.id.iv_follow_more);
        ImageLoader.getInstance().loadGif(context, followBean.getHeadimage(), headImg);
        TextView tvName = helper.getView(R.id.tv_nick_name);
        tvName.setText(followBean.getNickname());
        LinearLayout llFollow = helper.getView(R.id.ll_follow);
        helper.setText(R.id.tv_content, TextUtils.isEmpty(followBean.getSignature()) ? "暂无签名" : followBean.getSignature());
        TextView tvFollowStatus = helper.getView(R.id.tv_follow_status);
        TextView tvUserState = helper.getView(R.id.tv_user_state);
        LinearLayout llUserState = helper.getView(R.id.ll_user_state);
        ConstraintLayout cl_view = helper.getView(R.id.cl_view);
        ImageView iv_liveing = helper.getView(R.id.iv_liveing);
        // The first row gets 20dp of top padding instead of 10dp; every row gets 10dp at the
        // bottom.
        if (helper.getLayoutPosition() == 0) {
            cl_view.setPadding(0, SizeUtils.dp2px(20), 0, SizeUtils.dp2px(10));
        } else {
            cl_view.setPadding(0, SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
        }
        llFollow.setVisibility(View.VISIBLE);
        //贵族等级
        int nobleId = followBean.getNoble_id();
        // 设置用户昵称
        if (followBean.getStealth() != 0 || nobleId < 6) {
            // Reached when stealth is nonzero or nobleId is below 6, and these names are plain
            // white. The gradient is cleared because a recycled view may still carry one from an
            // earlier row.
            RoomLevelUtils.clearGradient(tvName);
            tvName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // nobleId 6 or 7 uses a solid color for that level; 8 and above fall through to the
            // gradient.
            if (nobleId == 6 || nobleId == 7) {
                RoomLevelUtils.clearGradient(tvName);
                tvName.setTextColor(context.getResources().getColor(RoomLevelUtils.getNobleNameColor(nobleId)));
            } else {
                RoomLevelUtils.applyGradient(tvName);
            }
        }

        // Listeners are set again on every bind. getLayoutPosition is read at click time, so the
        // position passed stays correct after rows move.
        followMoregImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onFollowItemClick(followBean, helper.getLayoutPosition());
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
                    // Passes the label shown at click time, such as "关注" or "互相关注", together with
                    // the uid and the nickname.
                    clickListener.onFollowStatusChanged(helper.getLayoutPosition(), followBean.getUid(), followBean.getNickname(), tvFollowStatus.getText().toString());
                }
            }
        });

        // Online codes: 0 is offline, showing last-seen text (fallback "三天前") on a primary-color
        // background. 1 is online, 2 is in a room and shows the room icon, and 3 is live and shows
        // both the room and live icons. Any other value blanks the text. Each branch sets the
        // background and icon visibility, so recycled rows never keep stale state.
        if (followBean.getOnline() == 0) {
            llUserState.setBackgroundColor(context.getResources().getColor(R.color.iu_color_primary));
            tvUserState.setText(TextUtils.isEmpty(followBean.getOnline_time()) ? "三天前" : followBean.getOnline_time());
            tvUserState.setTextColor(context.getResources().getColor(R.color.color_bdbdbd));
            iv_liveing.setVisibility(View.GONE);
            roomImg.setVisibility(View.GONE);
        } else if (followBean.getOnline() == 1) {
            tvUserState.setText("在线");
            llUserState.setBackground(null);
            tvUserState.setTextColor(context.getResources().getColor(R.color.color_bdbdbd));
            iv_liveing.setVisibility(View.GONE);
            roomImg.setVisibility(View.GONE);
        } else if (followBean.getOnline() == 2) {
            tvUserState.setText("房间中");
            llUserState.setBackground(null);
            tvUserState.setTextColor(context.getResources().getColor(R.color.color_bdbdbd));
            iv_liveing.setVisibility(View.GONE);
            roomImg.setVisibility(View.VISIBLE);
        } else if (followBean.getOnline() == 3) {
            roomImg.setVisibility(View.VISIBLE);
            tvUserState.setText("直播中");
            llUserState.setBackground(null);
            tvUserState.setTextColor(context.getResources().getColor(R.color.color_bdbdbd));
            iv_liveing.setVisibility(View.VISIBLE);
        } else {
            roomImg.setVisibility(View.GONE);
            tvUserState.setText("");
            llUserState.setBackground(null);
            iv_liveing.setVisibility(View.GONE);
        }
        // Clears any icon on the follow label before the mode-specific styling below.
        tvFollowStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        if (mode == 2) {
            bindFollowState(followBean, tvFollowStatus, llFollow);
        } else if (mode == 1) {
            bindFansState(followBean, tvFollowStatus, llFollow);
        } else if (mode == 3) {
            // setOnClickListener above marks the view clickable, so this call must come after it
            // to block taps in mode 3.
            llFollow.setClickable(false);
            tvFollowStatus.setText("私聊");
            tvFollowStatus.setTextColor(context.getResources().getColor(R.color.iu_color_btn_text_color));
            llFollow.setBackgroundResource(R.drawable.iu_bg_normal_small);
        }
    }


    public void setClickListener(FollowListListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Follow tab: is_follow 0 shows "关注" on the normal background, and any other value shows
     * "互相关注" on the selected background.
     */
    private void bindFollowState(FollowListEntity.FollowBean followBean, TextView tvFollowStatus, LinearLayout llFollow) {
        if (followBean.getIs_follow() == 0) {
            tvFollowStatus.setText("关注");
            tvFollowStatus.setTextColor(context.getResources().getColor(R.color.iu_color_btn_text_color));
            llFollow.setBackgroundResource(R.drawable.iu_bg_normal_small);

        } else {
            tvFollowStatus.setText("互相关注");
            tvFollowStatus.setTextColor(context.getResources().getColor(R.color.color_B1B1B1));
            llFollow.setBackgroundResource(R.drawable.iu_bg_selected_small);
        }
    }

    /**
     * Fans tab: the selected styling is applied first; is_fans 0 then shows "已关注" and any other
     * value shows "互相关注".
     */
    private void bindFansState(FollowListEntity.FollowBean followBean, TextView tvFollowStatus, LinearLayout llFollow) {
        tvFollowStatus.setTextColor(context.getResources().getColor(R.color.color_B1B1B1));
        llFollow.setBackgroundResource(R.drawable.iu_bg_selected_small);
        if (followBean.getIs_fans() == 0) {
            tvFollowStatus.setText("已关注");
        } else {
            tvFollowStatus.setText("互相关注");
        }
    }
}
