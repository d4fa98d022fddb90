/*
 * Builds, but does not show, a loading dialog from the iu_dialog_loading layout. The loading
 * animation starts on its image at once, and the message goes into its text view. The
 * ns_dialog_loading LinearLayout becomes the dialog content, filling the dialog, under the
 * loading_dialog style. The caller shows and dismisses the returned dialog.
 */
package com.ixsatra.user.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsatra.iuzb.user.R;

/**
 * 用于创建加载框
 */

public class LoadingDialogHelper {
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.iu_dialog_loading, null);// 得到加载view
        // The dialog content is this inner layout found by id, not the inflated view itself; the
        // inflation used a null parent.
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ns_dialog_loading);
        ImageView iv_loding = (ImageView) view.findViewById(R.id.iv_loding);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_dialog);
        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        // 使用ImageView显示动画
        iv_loding.startAnimation(animation);
        tvMsg.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        // With cancelable false, the back key does not close the dialog.
        loadingDialog.setCancelable(cancelable);// 是否可以按“返回键”消失
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;
    }
}
