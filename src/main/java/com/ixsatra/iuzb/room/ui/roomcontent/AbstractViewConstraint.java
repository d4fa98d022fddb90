/*
 * Base layout for custom views: during construction, each constructor inflates the subclass's
 * layout into the view and then calls the subclass's initViews. Returning -1 from getLayoutId
 * skips inflation, but initViews still runs. An OutOfMemoryError during this step is caught and
 * printed, so the view is still created, possibly without its children.
 */
package com.ixsatra.iuzb.room.ui.roomcontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractViewConstraint extends ConstraintLayout {

    /**
     * The constructor's context is stored here and in layoutInflater for subclasses to use.
     */
    public Context context;
    public LayoutInflater layoutInflater;

    public AbstractViewConstraint(Context context) {
        super(context);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        try {
            if (getLayoutId() != -1)
                layoutInflater.inflate(getLayoutId(), this, true);
            // getLayoutId and initViews run inside this superclass constructor, before the
            // subclass's own field initializers have run, so they must not depend on those fields.
            initViews();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public AbstractViewConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        try {
            // As in the one-argument constructor, -1 skips inflation but initViews still runs.
            if (getLayoutId() != -1) {
                layoutInflater.inflate(getLayoutId(), this, true);
            }
            initViews();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }


    /**
     * Called once per construction, right after the optional inflation; it is the place to look up
     * child views.
     */
    protected abstract void initViews();

    /**
     * Return a layout resource id to inflate into this view, or -1 to inflate nothing.
     */
    protected abstract int getLayoutId();
}
