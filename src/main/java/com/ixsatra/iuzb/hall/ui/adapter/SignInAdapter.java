/*
 * Draws one cell per day of a sign-in strip. Each bind sizes the cell and its background image
 * from a fixed 284dp width split into seven columns. The cell's look is then chosen from
 * getIs_sign: unsigned and dimmed, signed, or make-up sign-in. The first cell hides its leading
 * spacer, and the seventh cell, at position 6, shows an extra label.
 */
package com.ixsatra.iuzb.hall.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.model.entity.SignInDataEntity;
import com.ixsatra.iuzb.hall.ui.vm.HallViewModel;

import java.util.List;

public class SignInAdapter extends BaseQuickAdapter<SignInDataEntity.SignInDataInfo, BaseViewHolder> {

    private HallViewModel viewModel;
    private Context context;
    public int position;

    /**
     * The view model is kept in the viewModel field; setViewModel can replace it later.
     */
    public SignInAdapter(List<SignInDataEntity.SignInDataInfo> dataInfoList, Context context, HallViewModel viewModel) {
        super(R.layout.task_sign_in_dialog_tag, dataInfoList);
        this.context = context;
        this.viewModel = viewModel;
    }

    /**
     * The cast throws unless the model passed in is a HallViewModel.
     */
    public void setViewModel(AbsViewModel model) {
        this.viewModel = (HallViewModel) model;
    }

    @Override
    protected void convert(BaseViewHolder holder, SignInDataEntity.SignInDataInfo item) {
        bindSignIn(holder, item);
    }

    protected void bindSignIn(BaseViewHolder holder, SignInDataEntity.SignInDataInfo item) {
        ConstraintLayout constraintLayout = holder.getView(R.id.cl_singin);
        TextView goldNum = holder.getView(R.id.tv_gold_num);
        TextView allWork = holder.getView(R.id.tv_all_work);
        TextView day = holder.getView(R.id.tv_day);
        ImageView singIn = holder.getView(R.id.iv_singin_bg);
        ImageView icSingin = holder.getView(R.id.iv_icon_singin);
        ImageView diamonds = holder.getView(R.id.iv_diamonds);
        View space = holder.getView(R.id.space);
        // Position 0 has no spacer, so only gaps between cells get spacing.
        if (holder.getLayoutPosition() == 0) {
            space.setVisibility(View.GONE);
        } else {
            space.setVisibility(View.VISIBLE);
        }
        // Only the seventh cell, at position 6, shows the extra label.
        if (holder.getLayoutPosition() == 6) {
            allWork.setVisibility(View.VISIBLE);
        } else {
            allWork.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams params = singIn.getLayoutParams();
        // The margin term is 6 × SizeUtils.dp2px(3f). If SizeUtils.dp2px returned its argument, 284 − 20 − 18 = 246, and
        // 246 / 7 = 35 after integer division.
        int singleWidth = (int) (SizeUtils.dp2px(284f) - SizeUtils.dp2px(20f) - 3 * SizeUtils.dp2px(3f) * 2) / 7;
        params.width = singleWidth;
        // Keeps a 35:49 aspect ratio; with the 35 from the example above, the height is 35 × 49 /
        // 35 = 49.
        params.height = singleWidth * 49 / 35;
        singIn.setLayoutParams(params);

        day.setText(item.getTitle());
        ViewGroup.LayoutParams params1 = constraintLayout.getLayoutParams();
        // The outer cell uses the full seventh without the margin term; in the same example, 264 /
        // 7 = 37.
        params1.width = (int) (SizeUtils.dp2px(284f) - SizeUtils.dp2px(20f)) / 7;
        constraintLayout.setLayoutParams(params1);

        // A null, empty or "2" status counts as not yet signed: the cell is dimmed to 30% opacity
        // and shows the reward as "+" followed by the amount.
        if (item.getIs_sign() == null || item.getIs_sign().isEmpty() || "2".equals(item.getIs_sign())) {
            diamonds.setVisibility(View.VISIBLE);
            icSingin.setVisibility(View.GONE);
            singIn.setBackgroundResource(R.mipmap.icon_singin_nomal_dialog);
            singIn.setAlpha((float) 0.3);
            // The cell with sort 7 gets the three-diamond icon; every other unsigned day gets the
            // single diamond.
            if (item.getSort() == 7) {
                diamonds.setBackgroundResource(R.mipmap.icon_signin_three_diamonds);
            } else {
                diamonds.setBackgroundResource(R.mipmap.icon_signin_diamonds);
            }
            goldNum.setTextColor(Color.WHITE);
            day.setTextColor(Color.BLACK);
            goldNum.setText("+" + item.getGive_num());

        } else if ("1".equals(item.getIs_sign())) {

            diamonds.setVisibility(View.GONE);
            icSingin.setVisibility(View.VISIBLE);
            singIn.setBackgroundResource(R.mipmap.icon_singin_select);
            singIn.setAlpha(1f);
            icSingin.setBackgroundResource(R.mipmap.icon_sinfin_ok);
            goldNum.setTextColor(Color.BLACK);
            day.setTextColor(Color.BLACK);
            goldNum.setText("已签");

        } else {

            diamonds.setVisibility(View.VISIBLE);
            icSingin.setVisibility(View.GONE);
            singIn.setBackgroundResource(R.mipmap.icon_bu_singin);
            singIn.setAlpha(1f);
            diamonds.setBackgroundResource(R.mipmap.icon_signin_diamonds);
            goldNum.setTextColor(Color.BLACK);
            goldNum.setText("补签");
            day.setTextColor(Color.BLACK);
        }
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
