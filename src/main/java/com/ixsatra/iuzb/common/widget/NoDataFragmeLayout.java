/*
 * Wraps one content view declared in XML together with a no-data hint inflated from a layout
 * resource, and switches between them on every global layout pass while attached. The constructor
 * reads the hint text, image and top margin from styled attributes, and onFinishInflate applies
 * them once the hint exists. onFinishInflate also finds the EmptyChecker that updateVisibility
 * asks, which is either the content view itself or a ViewGroup nested in it. The shared
 * LoadingDialog is both consulted and dismissed during the switch.
 */
package com.ixsatra.iuzb.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.widget.dialog.LoadingDialog;

public class NoDataFragmeLayout extends FrameLayout {

    private final boolean initialized = false;
    private TextView hintText;
    private ImageView hintImage;
    private final String contentText;
    private final int hintBgRes;
    private EmptyChecker checker;
    private final float tipsTopMargin;
    /**
     * Kept as a single instance so that onDetachedFromWindow removes the very object that was
     * added; a fresh method reference would not match it.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onGlobalLayout;

    public NoDataFragmeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NODataFragmeLayout);
        //默认情况下没数据时显示内容
        contentText = ta.getString(R.styleable.NODataFragmeLayout_content_hiht);
        // -1 means no image attribute was given, and setHihtBg ignores any id that is not
        // positive, so the layout's own image is kept.
        hintBgRes = ta.getResourceId(R.styleable.NODataFragmeLayout_background_hiht, -1);
        tipsTopMargin = ta.getDimension(R.styleable.NODataFragmeLayout_tips_to_top, 0);

        Logger.logError("--iconMarginTop----" + tipsTopMargin);

        ta.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }


    private void onGlobalLayout() {
        updateVisibility();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Attaching to this view adds the hint after the XML child, which puts the content at
        // index 0 and the hint at index 1, the order updateVisibility relies on.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, this, true);
        hintText = findViewById(R.id.tv_hiht);
        hintImage = findViewById(R.id.iv_hiht_bg);
        setHihtBg(hintBgRes);
        setHihtText(contentText);
        if (tipsTopMargin > 0) {
            ViewGroup.LayoutParams lp = hintImage.getLayoutParams();
            // The margin only takes effect when the image sits in a LinearLayout; any other params
            // are set back unchanged.
            if (lp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lp).topMargin = (int) tipsTopMargin;
            }
            hintImage.setLayoutParams(lp);
        }
        // Two children means one XML child plus the inflated hint; any other count leaves checker
        // null, and updateVisibility then does nothing.
        if (getChildCount() == 2) {
            ViewGroup contentContainer = (ViewGroup) getChildAt(0);
            if (contentContainer instanceof EmptyChecker) {
                checker = (EmptyChecker) contentContainer;
            }
            else {
                checker = findChecker(contentContainer);
            }
        }
    }


    /**
     * Depth first in child order: a child that is not an EmptyChecker is searched if it is a
     * ViewGroup, and a child that is both an EmptyChecker and a ViewGroup is returned. A checker
     * that is not a ViewGroup is passed over, and null comes back when nothing matches.
     */
    private EmptyChecker findChecker(ViewGroup contentContainer) {
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            if (contentContainer.getChildAt(i) instanceof EmptyChecker) {
            }
            else {
                if (contentContainer.getChildAt(i) instanceof ViewGroup) {
                    EmptyChecker nested = findChecker((ViewGroup) contentContainer.getChildAt(i));
                    if (nested != null) {
                        return nested;
                    }
                }
            }
            if (contentContainer.getChildAt(i) instanceof EmptyChecker) {
                if (contentContainer.getChildAt(i) instanceof ViewGroup) {
                    return (EmptyChecker) contentContainer.getChildAt(i);
                }
            }
        }
        return null;
    }


    /**
     * Empty while the loading dialog shows: content INVISIBLE and hint GONE, so neither is
     * visible. Empty otherwise: the dialog is dismissed and the hint replaces the content. Data
     * present: content is shown first. The visibility checks stop repeated layout passes from
     * redoing a switch.
     */
    public void updateVisibility() {
        if (getChildCount() == 2 && checker != null) {
            View content = getChildAt(0);
            View noDataHint = getChildAt(1);
            if (checker.isEmpty() && LoadingDialog.isShowing()) {
                content.setVisibility(View.INVISIBLE);
                noDataHint.setVisibility(View.GONE);
            }
            else {
                if (checker.isEmpty() && content.getVisibility() != View.GONE) {
                    //显示无数据
                    LoadingDialog.dismiss();
                    content.setVisibility(View.GONE);
                    noDataHint.setVisibility(View.VISIBLE);
                }
                else {
                    //显示内容
                    if (!checker.isEmpty() && content.getVisibility() != View.VISIBLE) {
                        content.setVisibility(View.VISIBLE);
                        // The hint is hidden only after the content's next layout pass, so both
                        // stay visible until then; the listener removes itself so it fires once.
                        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                NoDataFragmeLayout.hideView(noDataHint);
                            }
                        });
                    }
                }
            }
        }
    }


    private static void hideView(View noDataHint) {
        LoadingDialog.dismiss();
        noDataHint.setVisibility(View.GONE);
    }

    /**
     * hintText and hintImage are assigned in onFinishInflate, so these setters need inflation done
     * first.
     */
    public void setHihtText(String hihtText) {
        hintText.setText(hihtText);
    }

    public void setHihtTextColor(int color) {
        hintText.setTextColor(color);
    }

    public void setHihtBg(int resId) {
        if (resId > 0) {
            hintImage.setImageResource(resId);
        }
    }

    public interface EmptyChecker {

        boolean isEmpty();
    }
}
