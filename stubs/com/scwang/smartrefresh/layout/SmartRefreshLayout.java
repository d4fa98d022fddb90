// Stand-in for SmartRefreshLayout v1: a vertical layout that turns a pull down (at the content's top) into a refresh and a pull up (at its end) into a load-more, shows its header or footer meanwhile, and hides it when finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout, RefreshKernel {

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private Runnable refreshListener;
    private Runnable loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    /** Not View.post: that waits for the view to be attached. */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private float pulled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Header and footer views declared in XML are skipped here and are not taken as the header
        // or footer; the library adopts children that implement RefreshHeader or RefreshFooter.
        for (int k = 0; k < getChildCount() && content == null; k++) {
            View child = getChildAt(k);
            if (!(child instanceof RefreshInternal)) {
                content = child;
                // The content takes what the header and footer leave.
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.height = 0;
                lp.weight = 1f;
                child.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        View v = newHeader.getView();
        // The header stays hidden while the user drags and appears only once refreshing starts,
        // unlike the library, which moves it into view with the finger; getSpinnerStyle is never
        // asked here.
        v.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        addView(v, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        newHeader.onInitialized(this, triggerDistance, triggerDistance * 2);
    }

    @Override
    public void setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        View v = newFooter.getView();
        v.setVisibility(state == RefreshState.Loading ? VISIBLE : GONE);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        newFooter.onInitialized(this, triggerDistance, triggerDistance * 2);
        newFooter.setNoMoreData(noMoreData);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener == null ? null : () -> listener.onRefresh(this);
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener == null ? null : () -> listener.onLoadMore(this);
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) footer.setNoMoreData(noMore);
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) return false;
        // Refreshing starts at once here, without the library's animated pull-down of the header.
        start(RefreshState.Refreshing);
        return true;
    }

    @Override
    public void finishRefresh(int delayed, boolean success, Boolean noMore) {
        handler.postDelayed(() -> finish(RefreshState.Refreshing, success), Math.max(0, delayed));
        if (noMore != null) handler.postDelayed(() -> setNoMoreData(noMore), Math.max(0, delayed));
    }

    @Override
    public void finishLoadMore(int delayed, boolean success, boolean noMore) {
        handler.postDelayed(() -> {
            finish(RefreshState.Loading, success);
            if (noMore) setNoMoreData(true);
        }, Math.max(0, delayed));
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0, true, null);
    }

    @Override
    public void finishRefresh(boolean success) {
        finishRefresh(0, success, null);
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(0, true, false);
    }

    @Override
    public void finishLoadMore(boolean success) {
        finishLoadMore(0, success, false);
    }

    @Override
    public void r(boolean enabled) {
    }

    @Override
    public void s(boolean enabled) {
    }

    @Override
    public void g(boolean enabled) {
    }

    @Override
    public void k(boolean enabled) {
    }

    @Override
    public void f(boolean enabled) {
    }

    private RefreshInternal viewFor(RefreshState s) {
        return s == RefreshState.Refreshing || s == RefreshState.PullDownToRefresh || s == RefreshState.RefreshFinish
                ? header : footer;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        RefreshInternal v = viewFor(newState == RefreshState.None ? old : newState);
        if (v != null) v.onStateChanged(this, old, newState);
    }

    private void start(RefreshState working) {
        setState(working);
        RefreshInternal v = viewFor(working);
        if (v != null) {
            v.getView().setVisibility(VISIBLE);
            v.onStartAnimator(this, triggerDistance, triggerDistance * 2);
        }
        Runnable listener = working == RefreshState.Refreshing ? refreshListener : loadMoreListener;
        if (listener != null) listener.run();
    }

    private void finish(RefreshState working, boolean success) {
        if (state != working) return;
        setState(working == RefreshState.Refreshing ? RefreshState.RefreshFinish : RefreshState.LoadFinish);
        RefreshInternal v = viewFor(working);
        int stay = v == null ? 0 : v.onFinish(this, success);
        handler.postDelayed(() -> {
            if (v != null) v.getView().setVisibility(GONE);
            setState(RefreshState.None);
        }, Math.max(0, stay));
    }

    private boolean canPullDown() {
        return enableRefresh && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return enableLoadMore && !noMoreData && (content == null || !content.canScrollVertically(1));
    }

    /**
     * Only plain touch interception is handled here; the library also takes part in nested
     * scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || state != RefreshState.None) return false;
        float dy = ev.getY() - downY;
        return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == RefreshState.None || state == RefreshState.PullDownToRefresh || state == RefreshState.PullUpToLoad) {
                    if (dy > 0 && canPullDown()) setState(RefreshState.PullDownToRefresh);
                    else if (dy < 0 && canPullUp()) setState(RefreshState.PullUpToLoad);
                    RefreshInternal v = viewFor(state);
                    pulled = Math.abs(dy);
                    if (v != null && state != RefreshState.None) {
                        v.onMoving(true, pulled / triggerDistance, (int) pulled, triggerDistance, triggerDistance * 2);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                RefreshState pulling = state;
                if ((pulling == RefreshState.PullDownToRefresh || pulling == RefreshState.PullUpToLoad)) {
                    RefreshInternal v = viewFor(pulling);
                    if (pulled >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (v != null) v.onReleased(this, triggerDistance, triggerDistance * 2);
                        start(pulling == RefreshState.PullDownToRefresh ? RefreshState.Refreshing : RefreshState.Loading);
                    } else {
                        setState(RefreshState.None);
                    }
                }
                pulled = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
