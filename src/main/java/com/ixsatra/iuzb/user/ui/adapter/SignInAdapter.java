/*
 * Lays out a seven-day sign-in strip. Each cell's size comes from the screen width so that seven
 * cells fit across. A cell looks signed, make-up or not yet signed with its reward amount,
 * depending on is_sign. The first cell hides its leading spacer and the seventh shows an extra
 * label. The context passed in must be an Activity, because getScreenWidth casts it to one.
 */
package com.ixsatra.iuzb.user.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.SingInEntity;

import java.util.List;

public class SignInAdapter extends BaseQuickAdapter<SingInEntity, BaseViewHolder> {

    private Context context;

    public int selectedIndex;

    /**
     * The context is kept for colors and for getScreenWidth, which casts it to Activity. Any other
     * kind of context fails there with a ClassCastException.
     */
    public SignInAdapter(int layoutResId, @Nullable List<SingInEntity> data, Context content) {
        super(layoutResId, data);
        this.context = content;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingInEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, SingInEntity item) {

        ConstraintLayout singInLayout = holder.getView(R.id.cl_singin);
        TextView gitGoldNum = holder.getView(R.id.tv_gold_num);
        TextView allWork = holder.getView(R.id.tv_all_work);
        TextView day = holder.getView(R.id.tv_day);
        ImageView signinBg = holder.getView(R.id.iv_singin_bg);
        ImageView iconSinin = holder.getView(R.id.iv_icon_singin);

        ImageView diamonds = holder.getView(R.id.iv_diamonds);

        View spaceView = holder.getView(R.id.space);

        // These checks use layout positions, so they expect the seven days in order from position
        // 0; position 6 is the last day.
        if (holder.getLayoutPosition() == 0) {
            spaceView.setVisibility(View.GONE);
        } else {
            spaceView.setVisibility(View.VISIBLE);
        }
        if (holder.getLayoutPosition() == 6) {
            allWork.setVisibility(View.VISIBLE);
        } else {
            allWork.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams params = signinBg.getLayoutParams();
        // Width minus two side margins and six gaps between seven cells. If SizeUtils.dp2px(26) is 78 and
        // SizeUtils.dp2px(4) is 12 on a 1080 screen: 1080-156-72=852, 852/7=121, height 121*60/43=168, all in
        // integer division.
        int width = getScreenWidth() - SizeUtils.dp2px(26) * 2 - SizeUtils.dp2px(4) * 6;
        params.width = width / 7;
        params.height = params.width * 60 / 43;
        signinBg.setLayoutParams(params);

        day.setText(item.getTitle());

        ViewGroup.LayoutParams layoutParams = singInLayout.getLayoutParams();
        // The outer cell divides only the margin-reduced width by 7 and does not subtract the
        // gaps, so it is wider than the background image. With the figures above, (1080-156)/7 =
        // 132 against 121 for the image.
        layoutParams.width = (getScreenWidth() - SizeUtils.dp2px(26) * 2) / 7;
        singInLayout.setLayoutParams(layoutParams);
        // An is_sign of "1" means signed. Any other non-empty value except "2" shows the make-up
        // sign-in style. A null, empty or "2" value falls through to the not-yet-signed style.
        if (item.getIs_sign() != null && !item.getIs_sign().isEmpty() && !"2".equals(item.getIs_sign())) {
            if ("1".equals(item.getIs_sign())) {//已签到
                diamonds.setVisibility(View.GONE);
                iconSinin.setVisibility(View.VISIBLE);
                signinBg.setBackgroundResource(R.mipmap.icon_singin_select);
                iconSinin.setBackgroundResource(R.mipmap.icon_sinfin_ok);
                gitGoldNum.setTextColor(Color.BLACK);
                day.setTextColor(context.getResources().getColor(R.color.color_999999));
                gitGoldNum.setText("已签");
            } else { //显示补签的图标

                diamonds.setVisibility(View.VISIBLE);
                iconSinin.setVisibility(View.GONE);
                signinBg.setBackgroundResource(R.mipmap.icon_bu_singin);
                diamonds.setBackgroundResource(R.mipmap.icon_signin_diamonds);
                gitGoldNum.setTextColor(Color.BLACK);
                gitGoldNum.setText("补签");
                day.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        } else {
            diamonds.setVisibility(View.VISIBLE);
            iconSinin.setVisibility(View.GONE);
            signinBg.setBackgroundResource(R.mipmap.icon_singin_nomal);
            // The day with sort 7 gets a three-diamond icon instead of the single one.
            if (item.getSort() == 7) {
                diamonds.setBackgroundResource(R.mipmap.icon_signin_three_diamonds);
            } else {
                diamonds.setBackgroundResource(R.mipmap.icon_signin_diamonds);
            }
            // Cells not yet signed use white text, while signed and make-up cells use black text
            // with grey day titles. Each branch sets both colors so a recycled cell does not keep
            // the other style.
            gitGoldNum.setTextColor(Color.WHITE);
            day.setTextColor(Color.WHITE);
            gitGoldNum.setText("+" + item.getGive_num());

        }
    }

    /**
     * Gets the default display's size through the Activity's WindowManager and returns its width
     * in pixels. It is called twice per bind.
     */
    public int getScreenWidth() {
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display;
        display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

}
