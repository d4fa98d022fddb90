/*
 * A dialog fragment with three option views, bound from the ids bankcard, alipay and weixinpay.
 * newInstance builds it with an empty argument bundle. onCreateView inflates the layout,
 * onViewCreated wires the three options, and onStart widens the window once the dialog exists.
 * Each option only filters fast repeat taps and then dismisses the dialog; no choice is passed
 * back to the caller.
 */
package com.ixsatra.iuzb.user.ui.pay.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.user.R;

public class WithDrawDialog extends DialogFragment {

    private TextView bankcardView, alipayView, weixinpayView;
    /**
     * Attaches an empty argument bundle; nothing in this class reads from it.
     */
    public static WithDrawDialog newInstance() {
        Bundle args = new Bundle();
        WithDrawDialog fragment = new WithDrawDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can return null, for example when the fragment is shown as an embedded view
        // rather than as a dialog, so the window is only resized when a dialog exists.
        Dialog dialog = getDialog();
        // This runs in onStart, when the dialog's window exists, so the full width with wrapped
        // height is applied to the shown dialog.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            //设置dialog的宽 全屏
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment puts the returned view into the dialog
        // itself.
        return inflater.inflate(R.layout.dialog_withdraw, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here, after inflation, so findViewById searches the inflated layout.
        initViews(view);
    }

    private void initViews(View view) {
        bankcardView = view.findViewById(R.id.bankcard);
        alipayView = view.findViewById(R.id.alipay);
        weixinpayView = view.findViewById(R.id.weixinpay);
        // ClickUtils.isFastClick checks the tapped view and drops taps it flags.
        // dismissAllowingStateLoss still dismisses if the host has already saved its state, where
        // a plain dismiss would throw.
        bankcardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)){
                    return;
                }
                dismissAllowingStateLoss();
            }
        });
        // Same handling as the bankcard option.
        alipayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)){
                    return;
                }
                dismissAllowingStateLoss();
            }
        });
        // Same handling as the bankcard option.
        weixinpayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)){
                    return;
                }
                dismissAllowingStateLoss();
            }
        });
    }
}
