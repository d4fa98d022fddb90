/*
 * Builds the app's dialogs: a DialogBuilder subclass gives one content view and window settings,
 * and create() (or the first show()) turns them into a single BaseDialog. Setters called before
 * that only store values, while cancel, animation and content setters also reach a dialog that
 * already exists. Listeners added early wait in queues that create() hands over. untilDismissed
 * gives observers a lifecycle that ends with the dialog, and showEmptyView fills a list adapter's
 * no-data view for both the builder and AbstractCommonViewActivity.
 */
package com.ixsatra.iuzb.common.base;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsatra.iuzb.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the builder that the app's dialogs extend.
 */
public final class CommonDialogs {

    private CommonDialogs() {
    }

    /**
     * Builds a BaseDialog around one content layout. The window settings are kept until create(),
     * which makes the dialog once; show() creates it on first use.
     */
    @SuppressWarnings("unchecked")
    public static class DialogBuilder<B extends DialogBuilder<B>> {

        /**
         * The constructor stores the same activity in both fields; context is the one used for
         * inflating, resources and the dialog itself.
         */
        private final FragmentActivity activity;
        private final Context context;
        /**
         * Null until create(); while it is null, setters only record their value, and after it
         * they also apply to this dialog.
         */
        private BaseDialog dialog;
        private View contentView;

        /**
         * The window defaults used by create(): gravity and both dim settings are read only there,
         * so they must be set before the dialog is made.
         */
        private int animStyle = BaseDialog.AnimStyle.DEFAULT;
        private int gravity = Gravity.CENTER;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean backgroundDimEnabled = true;
        private float backgroundDimAmount = 0.5f;

        /**
         * Listeners added before create() wait here; create() gives them to the dialog and empties
         * both lists, so none is added to it twice.
         */
        private final List<BaseDialog.OnShowListener> showListeners = new ArrayList<>();
        private final List<BaseDialog.DismissListener> dismissListeners = new ArrayList<>();

        public DialogBuilder(FragmentActivity activity) {
            this.activity = activity;
            this.context = activity;
        }

        /**
         * Inflated against a FrameLayout, so the root's layout size decides the window size.
         */
        public B setContentView(@LayoutRes int layoutId) {
            // Passing the FrameLayout as parent without attaching lets the root keep its
            // layout_width and layout_height as LayoutParams, which create() reads for the window
            // size; a root with layout_width match_parent and layout_height wrap_content gives a
            // full-width window as tall as its content.
            return setContentView(LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false));
        }

        public B setContentView(View view) {
            contentView = view;
            // Once the dialog exists its content is replaced at once as well.
            if (dialog != null) {
                dialog.setContentView(view);
            }
            return (B) this;
        }

        public View getContentView() {
            return contentView;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            // Fails with a clear message instead of a NullPointerException when no content view is
            // set yet.
            if (contentView == null) {
                throw new IllegalStateException("setContentView must come first");
            }
            return contentView.findViewById(id);
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            // getWindow() can be null, in which case only the stored value changes and create()
            // applies it.
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(animStyle);
            }
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            this.backgroundDimEnabled = enabled;
            return (B) this;
        }

        public B setBackgroundDimAmount(float amount) {
            this.backgroundDimAmount = amount;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            if (dialog != null) {
                dialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        public B addOnShowListener(BaseDialog.OnShowListener listener) {
            // After creation the listener goes straight to the dialog, because the queue is
            // emptied only inside create().
            if (dialog != null) {
                dialog.addOnShowListener(listener);
            } else {
                showListeners.add(listener);
            }
            return (B) this;
        }

        public B addOnDismissListener(BaseDialog.DismissListener listener) {
            if (dialog != null) {
                dialog.addOnDismissListener(listener);
            } else {
                dismissListeners.add(listener);
            }
            return (B) this;
        }

        /**
         * The screen's lifecycle, ended when this dialog is dismissed, so what observes it goes with
         * the dialog (or with the screen, if that goes first).
         */
        protected LifecycleOwner untilDismissed(LifecycleOwner screen) {
            // A lifecycle owner of its own, so observers bound to it can be ended without ending
            // the screen.
            LifecycleOwner dialogOwner = new LifecycleOwner() {
                private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

                @NonNull
                @Override
                public Lifecycle getLifecycle() {
                    return lifecycle;
                }
            };
            LifecycleRegistry lifecycle = (LifecycleRegistry) dialogOwner.getLifecycle();
            // Every event of the screen is replayed onto the registry, so this owner follows the
            // screen's state, and if the screen is destroyed first its ON_DESTROY ends the owner
            // too.
            LifecycleEventObserver follow = (source, event) -> lifecycle.handleLifecycleEvent(event);
            screen.getLifecycle().addObserver(follow);
            // On dismissal the owner stops following the screen and is forced to DESTROYED, which
            // removes the observers bound to it; this works whether the dialog already exists or
            // not, since addOnDismissListener queues or attaches as needed.
            addOnDismissListener(dialog -> {
                screen.getLifecycle().removeObserver(follow);
                lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
            });
            return dialogOwner;
        }

        /**
         * Makes the dialog from the settings made so far.
         */
        public BaseDialog create() {
            if (contentView == null) {
                throw new IllegalArgumentException("setContentView must come first");
            }
            // Each call makes a new BaseDialog in the theme R.style.CustomDialog; show() calls
            // this only while no dialog exists.
            dialog = new BaseDialog(context, R.style.CustomDialog);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            for (BaseDialog.OnShowListener listener : showListeners) {
                dialog.addOnShowListener(listener);
            }
            for (BaseDialog.DismissListener listener : dismissListeners) {
                dialog.addOnDismissListener(listener);
            }
            // Emptied so that a later listener added before another create() is not mixed with
            // those already handed over.
            showListeners.clear();
            dismissListeners.clear();
            Window window = dialog.getWindow();
            if (window != null) {
                // A view given directly to setContentView(View) may have no LayoutParams; then the
                // window wraps its content both ways.
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                window.setLayout(params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                        params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(gravity);
                window.setWindowAnimations(animStyle);
                // With dimming on, backgroundDimAmount runs from 0 (no dimming) to 1 (fully dark);
                // the default 0.5 darkens the screen behind by half.
                if (backgroundDimEnabled) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setDimAmount(backgroundDimAmount);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            return dialog;
        }

        /**
         * Null until create() or show() has made the dialog.
         */
        protected BaseDialog getDialog() {
            return dialog;
        }

        public BaseDialog show() {
            // The first call creates the dialog; later calls show that same dialog again with its
            // settings and listeners unchanged.
            if (dialog == null) {
                create();
            }
            dialog.show();
            return dialog;
        }

        protected void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public boolean isShowing() {
            // False before the dialog is made, so callers need not check getDialog() for null.
            return dialog != null && dialog.isShowing();
        }

        public Context getContext() {
            return context;
        }

        public FragmentActivity getActivity() {
            return activity;
        }

        public Resources getResources() {
            return context.getResources();
        }

        public String getString(@StringRes int id) {
            return context.getString(id);
        }

        public String getString(@StringRes int id, Object... formatArgs) {
            return context.getString(id, formatArgs);
        }

        public int getColor(@ColorRes int id) {
            return ContextCompat.getColor(context, id);
        }

        /**
         * Gives the list's adapter the no-data view with this text and the default icon.
         */
        public void setEmptyView(BaseQuickAdapter<?, ?> adapter, RecyclerView list, CharSequence text, int layoutId) {
            // Uses the same no-data icon as AbstractCommonViewActivity.
            setEmptyView(adapter, list, R.mipmap.ic_status_no_data, text, layoutId);
        }

        /**
         * Gives the list's adapter the no-data view with this icon and text.
         */
        public void setEmptyView(BaseQuickAdapter<?, ?> adapter, RecyclerView list, @DrawableRes int icon,
                                 CharSequence text, int layoutId) {
            // Hands the work to showEmptyView, which both this builder and
            // AbstractCommonViewActivity use.
            showEmptyView(adapter, list, icon, text);
        }
    }

    /**
     * Sets layout_no_data as the adapter's empty view; an empty text keeps the layout's own hint.
     */
    static void showEmptyView(BaseQuickAdapter<?, ?> adapter, RecyclerView list, @DrawableRes int icon, CharSequence text) {
        // Inflated with the list's parent so the view gets fitting LayoutParams, but not attached;
        // the adapter decides when to show it.
        View emptyView = LayoutInflater.from(list.getContext())
                .inflate(R.layout.layout_no_data, (ViewGroup) list.getParent(), false);
        if (!TextUtils.isEmpty(text)) {
            ((TextView) emptyView.findViewById(R.id.tv_hiht)).setText(text);
        }
        ((ImageView) emptyView.findViewById(R.id.iv_hiht_bg)).setImageResource(icon);
        adapter.setEmptyView(emptyView);
    }
}
