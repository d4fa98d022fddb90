/*
 * Draws a horizontally scrolling row of tab titles with a short rounded indicator that slides
 * between them, kept in step with a ViewPager as its page-change listener. setViewPager fills
 * titles from an array or from the adapter's page titles. notifyDataSetChanged then rebuilds one
 * tab per title: a RelativeLayout holding the title TextView at child 0 and a hidden red dot at
 * child 1, the layout that titleViewAt, showDot and hideMsg rely on. Taps go through onTabClick to
 * setCurrentTab, which pages the pager; onPageSelected then restyles the titles, centres the tab
 * and tells the listener, while onPageScrolled feeds onDraw the indicator's place.
 */
package com.ixsatra.iuzb.common.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A row of tab titles, one per page of a ViewPager, with an indicator line under the selected
 * one. It follows the pager: a tap on a tab pages the pager, and every page selection (tap,
 * swipe or setCurrentTab) marks the tab and is reported to the OnTabSelectListener.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The titles shown, one per tab. Null until setViewPager; after changing an entry, call
     * notifyDataSetChanged to show it.
     */
    public ArrayList<String> titles;

    /**
     * Holds the tab views in title order, so a tab's child index is its position everywhere in
     * this class.
     */
    protected final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    /**
     * The selected position; updateTabStyles styles by it and onTabClick compares against it to
     * tell a reselect from a new selection.
     */
    private int currentTab;
    /**
     * The tab the indicator starts from and the fraction, 0 to 1, it has moved toward the next
     * tab, set by onPageScrolled and read only by onDraw.
     */
    private int scrollPosition;
    private float scrollOffset;
    /**
     * A fixed width applies when above 0, but tabSpaceEqual wins over it; both take effect only
     * when notifyDataSetChanged rebuilds the tabs.
     */
    private float tabWidthDp;
    private boolean tabSpaceEqual;

    protected int selectColor;
    protected int unselectColor;
    /**
     * Subclasses change these sizes and must then call updateTabStyles for the titles to pick them
     * up.
     */
    protected float selectTextSizeSp = 15;
    protected float unselectTextSizeSp = 15;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Filling the viewport lets weighted tabs stretch across the full width when tabSpaceEqual
        // is set, and setWillNotDraw(false) is needed because onDraw paints the indicator on this
        // view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        selectColor = getResources().getColor(R.color.iu_color_accent_level_2_dark);
        unselectColor = getResources().getColor(R.color.iu_color_text_level_2_dark);
        indicatorPaint.setColor(selectColor);
    }

    /**
     * Titles come from the adapter's page titles.
     */
    public void setViewPager(ViewPager vp) {
        setViewPager(vp, null);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        this.viewPager = vp;
        // A fresh list is made on each call, so an array passed in is copied, not kept; with
        // neither titles nor an adapter the list stays empty and no tabs are built.
        this.titles = new ArrayList<>();
        if (titles != null) {
            Collections.addAll(this.titles, titles);
        } else if (vp.getAdapter() != null) {
            PagerAdapter adapter = vp.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // String.valueOf turns a null page title into the text "null".
                this.titles.add(String.valueOf(adapter.getPageTitle(i)));
            }
        }
        // Called again with other titles (a mode switch), so the listener must not be added twice.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        // The pager's current page is read before the rebuild so that page is the one marked;
        // notifyDataSetChanged falls back to 0 if it lies past the new titles.
        currentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * Gives the pager an adapter over the fragments, one per title.
     */
    public void setViewPager(ViewPager vp, final String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        // The adapter asks for fragments by position, so titles must line up with fragments and
        // have at least as many entries, or getPageTitle throws.
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        setViewPager(vp, titles);
    }

    public void notifyDataSetChanged() {
        // Every tab is rebuilt from titles, so any dot turned on by showDot is hidden again.
        tabsContainer.removeAllViews();
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            addTab(titles.get(i));
        }
        // Example: with tab 4 selected and the list cut to 3 titles, 4 >= 3 and the selection
        // falls back to tab 0.
        if (currentTab >= titles.size()) {
            currentTab = 0;
        }
        // No swipe is in progress, so the indicator snaps to the selected tab with no offset.
        scrollPosition = currentTab;
        scrollOffset = 0;
        updateTabStyles();
        invalidate();
    }

    private void addTab(String title) {
        RelativeLayout tab = new RelativeLayout(getContext());
        TextView titleView = new TextView(getContext());
        // The generated id lets the dot's RIGHT_OF and ALIGN_TOP rules point at this title.
        titleView.setId(View.generateViewId());
        titleView.setText(title);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(titleView, titleParams);

        // The dot must stay child 1 and the title child 0 of the tab, because showDot, hideMsg and
        // titleViewAt index them that way.
        View dot = new View(getContext());
        GradientDrawable dotShape = new GradientDrawable();
        dotShape.setShape(GradientDrawable.OVAL);
        dotShape.setColor(Color.RED);
        dot.setBackground(dotShape);
        dot.setVisibility(GONE);
        RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(dp(6), dp(6));
        dotParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        dotParams.addRule(RelativeLayout.ALIGN_TOP, titleView.getId());
        tab.addView(dot, dotParams);

        // Only wrapped tabs get side padding; equal or fixed widths already set the spacing.
        if (!tabSpaceEqual && tabWidthDp <= 0) {
            tab.setPadding(dp(10), 0, dp(10), 0);
        }
        // The index is looked up at click time rather than captured, so it matches the tab's place
        // when tapped.
        tab.setOnClickListener(v -> onTabClick(tabsContainer.indexOfChild(v)));
        LinearLayout.LayoutParams params;
        if (tabSpaceEqual) {
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        } else if (tabWidthDp > 0) {
            params = new LinearLayout.LayoutParams(dp(tabWidthDp), ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        tabsContainer.addView(tab, params);
    }

    private void onTabClick(int position) {
        // Tapping the selected tab reports a reselect instead of paging; any other tab goes
        // through setCurrentTab, and its onTabSelect comes from the page change.
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
        } else {
            setCurrentTab(position);
        }
    }

    /**
     * Pages the pager, whose page selection then marks the tab and tells the listener.
     */
    public void setCurrentTab(int position) {
        if (viewPager != null) {
            // With a pager, the tab is marked and the listener told from the pager's
            // onPageSelected callback, not here.
            viewPager.setCurrentItem(position);
        } else {
            // Without a pager the same selection steps run directly, with the indicator snapped
            // onto the tab.
            scrollPosition = position;
            scrollOffset = 0;
            onPageSelected(position);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A fixed tab width in dp; 0 lets each tab wrap its title.
     */
    public void setTabWidth(float tabWidthDp) {
        this.tabWidthDp = tabWidthDp;
        notifyDataSetChanged();
    }

    /**
     * True shares the width equally among the tabs.
     */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        notifyDataSetChanged();
    }

    /**
     * Shows the red dot beside the title of that tab.
     */
    public void showDot(int position) {
        // Out-of-range positions are ignored, so asking for a dot before the tabs exist does
        // nothing rather than failing.
        if (position >= 0 && position < tabsContainer.getChildCount()) {
            ((ViewGroup) tabsContainer.getChildAt(position)).getChildAt(1).setVisibility(VISIBLE);
        }
    }

    public void hideMsg(int position) {
        if (position >= 0 && position < tabsContainer.getChildCount()) {
            ((ViewGroup) tabsContainer.getChildAt(position)).getChildAt(1).setVisibility(GONE);
        }
    }

    /**
     * Position must be an existing tab; outside that range getChildAt gives null.
     */
    protected TextView titleViewAt(int position) {
        return (TextView) ((ViewGroup) tabsContainer.getChildAt(position)).getChildAt(0);
    }

    /**
     * Sets color, size and bold face by comparing each index with currentTab; call it after
     * changing currentTab or the size and color fields.
     */
    protected void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = titleViewAt(i);
            boolean selected = i == currentTab;
            title.setTextColor(selected ? selectColor : unselectColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectTextSizeSp : unselectTextSizeSp);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page whose left edge shows and positionOffset how far it has moved
        // toward the next, so onDraw can slide the indicator during a swipe.
        scrollPosition = position;
        scrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's centre sits in the middle of this view. Example: a tab at left
            // 400 with width 100 in a view 360 wide gives 400 - (360 - 100) / 2 = 270.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when there are no tabs or scrollPosition is past the last one.
        View tab = tabsContainer.getChildAt(scrollPosition);
        if (tab == null) {
            return;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = tabsContainer.getChildAt(scrollPosition + 1);
        if (next != null && scrollOffset > 0) {
            // Moves the centre toward the next tab's centre by the swipe fraction. Example:
            // centres 50 and 150 with offset 0.25 give 50 + 100 × 0.25 = 75.
            center += (next.getLeft() + next.getWidth() / 2f - center) * scrollOffset;
        }
        float half = dp(8);
        // The bar is 16 dp wide and 3 dp tall, ending 2 dp above the bottom edge.
        indicatorRect.set(center - half, getHeight() - dp(5), center + half, getHeight() - dp(2));
        canvas.drawRoundRect(indicatorRect, dp(2), dp(2), indicatorPaint);
    }

    protected int dp(float dp) {
        // Rounds to whole pixels. Example: 6 dp at density 2.0 gives 12 pixels.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}
