/*
 * Clips its children to rounded corners, each with its own radius, and can derive its height from
 * its width. dispatchDraw draws the children into an offscreen layer, then erases a corner wedge
 * for each positive radius with a DST_OUT paint before the layer is composited back. onMeasure
 * computes the height from aspectRatio plus offsetY. Both values are read from XML attributes in
 * the constructor or set later through the setters.
 */
package com.ixsatra.iuzb.room.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixsatra.room.R;

public class RoundAngleFrameLayout extends FrameLayout {
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    /**
     * DST_OUT removes destination pixels wherever this paint draws, so its white colour never
     * shows; only its alpha matters.
     */
    private final Paint cornerPaint;
    private final Paint layerPaint;
    private float cornerRadius;
    /**
     * Width divided by height; a value of zero or less leaves measuring to FrameLayout, and that
     * is the case when no attributes are given.
     */
    public float aspectRatio;
    private float offsetY;

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);
            cornerRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_cornerRadius, 0f);
            // Each corner falls back to cornerRadius when its own attribute is absent.
            topLeftRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_topLeftRadius, cornerRadius);
            topRightRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_topRightRadius, cornerRadius);
            bottomLeftRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_bottomLeftRadius, cornerRadius);
            bottomRightRadius = typedArray.getDimension(R.styleable.RoundAngleFrameLayout_bottomRightRadius, cornerRadius);
            // A non-zero cornerRadius overrides any per-corner values, so per-corner radii only
            // take effect when cornerRadius is unset or zero.
            if (cornerRadius != 0) {
                topLeftRadius = cornerRadius;
                topRightRadius = cornerRadius;
                bottomLeftRadius = cornerRadius;
                bottomRightRadius = cornerRadius;
            }
            // -1 marks the attribute as absent. The ratio is then taken from scaleProvideX /
            // scaleProvideY when both are positive; for example, 16 and 9 give about 1.78. offsetY
            // is read only in this branch.
            aspectRatio = typedArray.getFloat(R.styleable.RoundAngleFrameLayout_aspectRatio, -1);
            if (aspectRatio == -1) {
                float scaleX = typedArray.getFloat(R.styleable.RoundAngleFrameLayout_scaleProvideX, -1);
                float scaleY = typedArray.getFloat(R.styleable.RoundAngleFrameLayout_scaleProvideY, -1);
                offsetY = typedArray.getDimensionPixelOffset(R.styleable.RoundAngleFrameLayout_offsetY, 0);
                if (scaleX > 0 && scaleY > 0) {
                    aspectRatio = scaleX / scaleY;
                }
            }
            typedArray.recycle();
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        // Plain paint for saveLayer, so no blend mode applies when the layer is composited.
        layerPaint.setXfermode(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer confines the DST_OUT erasing to this view's own drawing. Without it,
        // the corner paths would also erase what was drawn beneath the view.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // Corners are erased after the children draw, so they cut through child content.
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);

        canvas.restore();
    }

    private void drawTopLeftCorner(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            // Traces the wedge between the corner point and a quarter arc: from (0, r) up to the
            // corner, across to (r, 0), then around the circle of radius r centred at (r, r) from
            // its top to its left side. With r = 10 the wedge lies inside the 10×10 square at the
            // origin.
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawTopRightCorner(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            // The arc starts at the circle's right side (0°) and sweeps back to its top, closing
            // the wedge at the top-right corner.
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            // The arc starts at the circle's bottom (90°) and sweeps to its left side (180°).
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawBottomRightCorner(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int width = getWidth();
            int height = getHeight();
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            // The arc runs from the circle's right side (0°) to its bottom (90°).
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            // Height becomes width / aspectRatio + offsetY, using the width's measure mode; for
            // example, width 300, ratio 1.5 and offsetY 20 give 220. The incoming height spec is
            // ignored.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio + offsetY), MeasureSpec.getMode(widthMeasureSpec)));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout();
    }

    public void setOffsetY(float offset) {
        this.offsetY = offset;
        // offsetY only feeds the height computed in onMeasure.
        invalidate();
    }

    public void setWidthAndHeightScale(float scale) {
        // Writes the same field as setAspectRatio.
        this.aspectRatio = scale;
        invalidate();
    }
}
