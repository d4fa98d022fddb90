/*
 * A dialog fragment that shows a titled tip whose body text comes from the caller.
 * newInstance(int, String) stores a tip type and text in the arguments, and onCreate reads them
 * back into fields. initViews, which runs later from onViewCreated, picks the title from the type
 * and sets the body, so it depends on onCreate having run first. onStart sizes the window to three
 * quarters of the screen width on a transparent background, and the cancel view dismisses the
 * dialog.
 */
package com.ixsatra.iuzb.user.ui.pay.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixsatra.app.common.utils.DisplayUtils;
import com.ixsatra.iuzb.user.R;

public class WithDrawTipsDialog extends DialogFragment {

    /**
     * Bundle keys shared by newInstance(int, String) and onCreate; both sides must use the same
     * key for the values to come back.
     */
    private static final String KEY_TIP_TYPE = "key_tip_type";
    private static final String KEY_TIP_DESC = "key_tip_desc";
    private static final String KEY_WITH_DRAW_RATIO = "key_with_draw_ratio";

    /**
     * Tip type codes compared in initViews. A type matching none of them leaves the title and body
     * as the layout defines them.
     */
    public static int TYPE_GIFT = 0;
    public static int TYPE_WITHDRAW_AMOUNT = 1;
    public static int TYPE_WITHDRAW_NOTICE = 2;

    private TextView titleView, cancelView, contentView;

    /**
     * Filled in onCreate. They stay 0 and null when the arguments lack the keys, so a 0 tipType
     * then matches TYPE_GIFT.
     */
    private int tipType;
    private String tipDesc;

    private final String arrivalTimeTips = "a1.提现到账时间：通常情况下提交提现后3个工作日内到账，请IU宝宝们耐心等待哦。 \n\n" +
            "2.当日提现金额经审核通过后会在1-3个工作日到账，节假日顺延。 \n\n" +
            "3.单笔最低提现100元。 \n\n" +
            "4.每日最大可提现金额为10000元。";

    private final String withDrawRules = "b1.单笔提现金额需大于等于100，且提现金额为整数（提现比例：125000金豆=100RMB）每日最大可提现金额10000元。 \n\n" +
            "2.目前仅支持转出到支付宝账户和银行卡，单笔提现需要收取6%的手续费，最低收取0.01元。 \n\n" +
            "3.一个IU账号对应一个实名认证，礼物收益按照风控审核通过后的实名信息合并统计。 \n\n" +
            "4.此金额为可提现金额（税前） \n\n" +
            "5.当日提现金额经审核通过后会在1-3个工作日到账，节假日顺延。";

    private final String baseCommissionFormat = "  c1.基础提成%s。";

    /**
     * Empty arguments: onCreate then reads tipType 0, which selects the TYPE_GIFT title, and a
     * null tipDesc, so the body is empty.
     */
    public static WithDrawTipsDialog newInstance() {
        Bundle args = new Bundle();
        WithDrawTipsDialog fragment = new WithDrawTipsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Values go into the arguments rather than fields, so they are still there when the framework
     * recreates the fragment.
     */
    public static WithDrawTipsDialog newInstance(int tipType, String tipDesc) {
        Bundle args = new Bundle();
        args.putInt(KEY_TIP_TYPE, tipType);
        args.putString(KEY_TIP_DESC, tipDesc);
        WithDrawTipsDialog fragment = new WithDrawTipsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            tipType = args.getInt(KEY_TIP_TYPE);
            tipDesc = args.getString(KEY_TIP_DESC);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Width is 0.75 of the screen width truncated to int; for example, a 1080 px wide
            // screen gives 810 px. Height wraps the content.
            dialog.getWindow().setLayout((int) (0.75 * DisplayUtils.INSTANCE.getScreenWidth(getContext())), ViewGroup.LayoutParams.WRAP_CONTENT);
            // A fully transparent ColorDrawable replaces the window's default background, so only
            // the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_withdraw_tips, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        titleView = view.findViewById(R.id.title);
        cancelView = view.findViewById(R.id.cancel);
        contentView = view.findViewById(R.id.tv_content);

        // Only the title depends on the type. Each known type shows tipDesc as the body.
        if (tipType == TYPE_GIFT) {
            titleView.setText("礼物提成");
            contentView.setText(tipDesc);
        } else if (tipType == TYPE_WITHDRAW_AMOUNT) {
            titleView.setText("可提现金额（元/税前）");
            contentView.setText(tipDesc);
        } else if (tipType == TYPE_WITHDRAW_NOTICE) {
            titleView.setText("提现说明");
            contentView.setText(tipDesc);
        }

        // The cancel view only dismisses the dialog; no result goes back to the caller.
        cancelView.setOnClickListener(v -> onCancelClick(v));
    }

    private void onCancelClick(View v) {
        dismissAllowingStateLoss();
    }
}
