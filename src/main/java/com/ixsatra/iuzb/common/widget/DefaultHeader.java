/*
 * Provides a pull-to-refresh header for SmartRefreshLayout: a 60dp image with 10dp above and 4dp
 * below, centered, whose background is a frame animation from AnimationLoader. onStateChanged
 * rewinds and stops the animation on PullDownToRefresh and starts it on Refreshing. onFinish shows
 * a toast for either success or failure and returns 500 as the close delay in milliseconds. Unlike
 * the footer, it keeps no reference to the image and has no no-more-data handling.
 */
package com.ixsatra.iuzb.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.ixsatra.app.common.utils.AnimationLoader;

public class DefaultHeader extends LinearLayout implements RefreshHeader {

    /**
     * The only state. It is created in initView and driven by onStateChanged.
     */
    private AnimationDrawable frameAnimation;

    public DefaultHeader(Context context) {
        super(context);
        initView(context);
    }

    public DefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // LinearLayout params, so the margins apply directly inside this layout.
        LinearLayout.LayoutParams frameLP = new LinearLayout.LayoutParams(SizeUtils.dp2px(60.0F), SizeUtils.dp2px(60.0F));
        frameLP.bottomMargin = SizeUtils.dp2px(4.0F);
        frameLP.topMargin = SizeUtils.dp2px(10.0F);
        frameAnimation = AnimationLoader.loadAnimation("new_refresh", 19, 30, context);
        ImageView view = new ImageView(context);
        view.setBackground(frameAnimation);
        addView(view, frameLP);
        setGravity(Gravity.CENTER);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Both outcomes pass a message to ToastUtils.showShort and return 500.
        if (success){
            ToastUtils.showShort("刷新成功");
        }else {
            ToastUtils.showShort("刷新失败");
        }
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Any state other than these two leaves the animation as it is, so it runs from Refreshing
        // until the next pull rewinds it.
        switch (newState) {
            case PullDownToRefresh:
                // Rewinds to the first frame before stopping, so each pull starts the animation
                // from the beginning.
                frameAnimation.selectDrawable(0);
                frameAnimation.stop();
                break;
            case Refreshing:
                frameAnimation.start();
                break;
        }
    }
}
