/*
 * Builds a ViewPager and an indicator row in code and keeps both in step with one list, data.
 * setData and refreshData rebuild the pages, the dots and the autoplay timer together, while a
 * page change only redraws the dots. Autoplay is a self-reposting Runnable, started only while the
 * view is attached and holds at least two banners. release, destroy and detaching all cancel it.
 */
package com.ixsatra.iuzb.common.widget.banner.live;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixsatra.iuzb.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's banner carousel: one page per BannerBean showing its image, turned every play
 * interval while it has more than one page and is on screen, with a row of indicator dots. A tap
 * on a page reports its position in the list given to setData.
 */
public class BannerView extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    /**
     * The caller's list itself, so refreshData shows what the caller changed in it.
     */
    private List<BannerBean> data = new ArrayList<>();
    private int selectedIconRes;
    private int normalIconRes;
    /**
     * Milliseconds between page turns; setPlayInterval restarts the timer with the new value.
     */
    private long playInterval = 3000L;
    private OnItemClickListener listener;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                // The index wraps past the end: with 3 banners on page 2, (2 + 1) % 3 moves to
                // page 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size(), true);
            }
            // The task reposts itself even with one page or none. restartPlay removes it before
            // posting again, so at most one run stays queued.
            postDelayed(this, playInterval);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setAdapter(new BannerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Both swipes and autoplay land here, so the dots follow either one.
                updateIndicator();
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(4);
        addView(indicator, indicatorParams);
    }

    public void setData(List<BannerBean> data) {
        // A null list becomes an empty one, so getCount and the dots see zero banners rather than
        // a null.
        this.data = data != null ? data : new ArrayList<>();
        refreshData();
    }

    /**
     * Shows the list again after the caller changed it.
     */
    public void refreshData() {
        pager.getAdapter().notifyDataSetChanged();
        // The dots are rebuilt from scratch, one per banner, since the count may have changed.
        buildIndicator();
        restartPlay();
    }

    public void setIndicatorIcons(int selectedIconRes, int normalIconRes) {
        this.selectedIconRes = selectedIconRes;
        this.normalIconRes = normalIconRes;
        // The dots appear only once both icons are set; until then buildIndicator leaves the row
        // empty.
        buildIndicator();
    }

    public void setPlayInterval(long playInterval) {
        this.playInterval = playInterval;
        restartPlay();
    }

    public void setOnItemClickLinstener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stops turning the pages.
     */
    public void release() {
        removeCallbacks(playTask);
    }

    /**
     * Stops turning the pages and lets go of the list and the listener.
     */
    public void destroy() {
        release();
        listener = null;
        // A fresh empty list drops the reference to the caller's list, and the pager then removes
        // every page.
        data = new ArrayList<>();
        pager.getAdapter().notifyDataSetChanged();
        indicator.removeAllViews();
    }

    private void restartPlay() {
        release();
        // A detached view queues nothing; onAttachedToWindow calls this again when the view
        // returns.
        if (data.size() > 1 && isAttachedToWindow()) {
            postDelayed(playTask, playInterval);
        }
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        // No dots are shown for fewer than two banners, or while either icon resource is still 0.
        if (data.size() < 2 || selectedIconRes == 0 || normalIconRes == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(2);
            params.rightMargin = dp(2);
            dot.setScaleType(ImageView.ScaleType.FIT_CENTER);
            indicator.addView(dot, params);
        }
        // Marks the pager's current page right away rather than waiting for the next page change.
        updateIndicator();
    }

    private void updateIndicator() {
        int current = pager.getCurrentItem();
        // Dot i stands for page i, since both counts come from the same list size.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(i == current ? selectedIconRes : normalIconRes);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The task is cancelled before detaching, so no page turn stays queued for a view that is
        // off screen.
        release();
        super.onDetachedFromWindow();
    }

    private int dp(float dp) {
        // Rounds to whole pixels: at a density of 3, dp(6) is 18 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * Reads the outer data field on every call, so it always shows the list the view currently
     * holds.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setBackgroundColor(getResources().getColor(R.color.iu_color_primary_bg_level_2_dark));
            BannerBean bean = data.get(position);
            page.setContentDescription(bean.getTitle());
            Glide.with(page).load(bean.getImg_url()).into(page);
            // The captured position stays correct because every page is rebuilt whenever the list
            // changes.
            page.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, v);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt on every refresh, since the list may have changed under them.
            return POSITION_NONE;
        }
    }
}
