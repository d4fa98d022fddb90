/*
 * Provides a load-more footer for SmartRefreshLayout: a single 28dp image, centered, whose
 * background is a frame animation loaded through AnimationLoader. onStateChanged rewinds and stops
 * the animation when the user starts pulling up, and starts it once loading begins. onFinish shows
 * a toast only on failure and returns 500, which the library reads as the delay in milliseconds
 * before closing the footer. setNoMoreData removes the image when there is no more data and
 * restores it otherwise. The init, color, drag, release and start-animator callbacks are empty.
 */
package com.ixsatra.iuzb.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.ixsatra.app.common.utils.AnimationLoader;

public class DefaultFooter extends LinearLayout implements RefreshFooter {

    /**
     * Shared between initView, which sets it as the image background, and onStateChanged, which
     * starts and stops it.
     */
    private AnimationDrawable frameAnimation;

    /**
     * Kept so setNoMoreData can attach the image again after removeAllViews.
     */
    private ImageView imageView;

    public DefaultFooter(Context context) {
        super(context);
        initView(context);
    }

    public DefaultFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ImageView view = new ImageView(context);
        imageView = view;
        view.setMaxHeight(SizeUtils.dp2px(10.0F));
        frameAnimation = AnimationLoader.loadAnimation("refresh", 60, 25, context);
        view.setBackgroundDrawable(frameAnimation);
        // A 28dp square with 18dp of margin above and below.
        FrameLayout.LayoutParams frameLP = new FrameLayout.LayoutParams(SizeUtils.dp2px(28.0F), SizeUtils.dp2px(28.0F));
        frameLP.bottomMargin = SizeUtils.dp2px(18.0F);
        frameLP.topMargin = SizeUtils.dp2px(18.0F);
        addView(view, frameLP);
        // Centers the image within this horizontal LinearLayout.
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
        // Only failure passes a message to ToastUtils.showShort. Either outcome returns 500.
        if (!success) {
            ToastUtils.showShort("加载失败");
        }
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * When noMoreData is true, all children are removed. A later call with false adds the image
     * back if it is not attached.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (noMoreData) {
            removeAllViews();
        } else if (imageView.getParent() == null) {
            // The image still carries the layout params set in initView, because removeAllViews
            // does not clear them. It therefore returns with its size and margins.
            addView(imageView);
        }
        return noMoreData;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only these two states touch the animation, so once it is started, it is stopped only by
        // the next PullUpToLoad.
        switch (newState) {
            case PullUpToLoad:
                // Selecting frame 0 before stopping rewinds the animation, so each new pull shows
                // the first frame.
                frameAnimation.selectDrawable(0);
                frameAnimation.stop();
                break;
            case Loading:
                frameAnimation.start();
                break;
        }
    }
}
