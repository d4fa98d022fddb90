/*
 * Clips its drawing to a rounded rectangle with a fixed corner radius before the image draws. The
 * bounds used for the clip path are cached in onLayout. A view smaller than the radius is drawn
 * without clipping.
 */
package com.ixsatra.iuzb.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 自定义圆角ImageView
 */
public class RoundImageView extends AppCompatImageView {

    float viewWidth;
    float viewHeight;
    private int cornerRadius;

    public RoundImageView(Context context) {
        this(context, null);
        this.init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The radius is fixed at 22dp and no attribute changes it; at a density of 2 this gives
        // 44px.
        cornerRadius = SizeUtils.dp2px(22.0F);

        // Below API 18, clipPath is not supported under hardware acceleration, so the view falls
        // back to a software layer there.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // If the radius is 44px, a view 40px tall skips the clip and draws square corners.
        if (viewWidth >= cornerRadius && viewHeight > cornerRadius) {
            Path path = new Path();
            //四周圆角
            path.moveTo(cornerRadius, 0);
            path.lineTo(viewWidth - cornerRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
            path.lineTo(viewWidth, viewHeight - cornerRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
            path.lineTo(cornerRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);

            canvas.clipPath(path);

        }
        super.onDraw(canvas);
    }

}
