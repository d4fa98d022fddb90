/*
 * Arranges up to five nearby-user heads from a fixed layout and binds a list of users to them in a
 * random size pattern. initView collects the five head views in order. setData first makes a
 * random subset of them visible through setVisitView and pickRandomIndices, then binds the first
 * users to the first heads and restarts each head's pulse. visitedViews gathers every head made
 * visible and is cleared only in initView.
 */
package com.ixsatra.iuzb.hall.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.model.entity.IuHomeNearbyEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NearbyRandomLayout extends RelativeLayout {

    private List<NearbyPeopleHeadLayout> headViews = new ArrayList<NearbyPeopleHeadLayout>();

    private List<NearbyPeopleHeadLayout> visitedViews = new ArrayList<NearbyPeopleHeadLayout>();

    private Context context;

    private int layoutMode;

    public NearbyRandomLayout(Context context) {
        super(context);
        initView(context);
    }

    public NearbyRandomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.nearby_random_layout, this, true);
        NearbyPeopleHeadLayout headView1 = inflate.findViewById(R.id.nph_1);
        NearbyPeopleHeadLayout headView2 = inflate.findViewById(R.id.nph_2);
        NearbyPeopleHeadLayout headView3 = inflate.findViewById(R.id.nph_3);
        NearbyPeopleHeadLayout headView4 = inflate.findViewById(R.id.nph_4);
        NearbyPeopleHeadLayout headView5 = inflate.findViewById(R.id.nph_5);
        headViews.clear();
        visitedViews.clear();
        headViews.add(headView1);
        headViews.add(headView2);
        headViews.add(headView3);
        headViews.add(headView4);
        headViews.add(headView5);
    }


    /**
     * layoutMode is drawn anew on every call. Mode 0 makes the even indices big, heads 0, 2 and 4.
     * Mode 1 makes every index other than 0, 2 and 5 big, which with five heads means 1, 3 and 4.
     * Binding stops at whichever runs out first, the list or the five heads.
     */
    public void setData(List<IuHomeNearbyEntity.NearbyUsers> datas) {
        Random random = new Random();
        layoutMode = random.nextInt(2);
        setVisitView(datas);
        for (int i = 0; i < datas.size() && i < headViews.size(); i++) {

            boolean big = false;

            if (layoutMode == 0) {
                big = i % 2 == 0;
            } else {
                if (!(i == 0 || i == 2 || i == 5)) {
                    big = true;
                }
            }


            headViews.get(i).bindUser(datas.get(i), big);
            headViews.get(i).startPulseAnimation();
        }
    }

    private void setVisitView(List<IuHomeNearbyEntity.NearbyUsers> visitList) {
        // Picks min(list size, 5) distinct indices from 0 to 4, so the amount never exceeds the
        // pool and the result is never null here. An empty list gives an empty result and changes
        // nothing. Heads are only set VISIBLE here, never hidden.
        int[] numberList = pickRandomIndices(0, 4, Math.min(visitList.size(), headViews.size()));
        for (int i = 0; i < numberList.length; i++) {
            for (int j = 0; j < headViews.size(); j++) {
                if (j == numberList[i] && headViews.get(j) != null) {
                    headViews.get(j).setVisibility(View.VISIBLE);
                    visitedViews.add(headViews.get(j));
                }
            }
        }
    }

    /**
     * 根据数组上下限，输出特定长度的数组，数组内各不相同的值，随机乱序。
     *
     * @param startNumber 下限（包含）。
     * @param bounds      上限（包含）。
     * @param amount      截取的数目。
     * @return 随机取出的值；参数不合法时返回 null。
     */

    public static int[] pickRandomIndices(int startNumber, int bounds, int amount) {
        // Uses a partial Fisher–Yates draw: each pick takes a random slot of the shrinking pool,
        // then moves the last live item into that slot, so picked values cannot repeat.
        final int count = bounds - startNumber + 1;
        /// Basic sanity checks
        if (bounds < startNumber || amount > count)
            return null;
        /// Choice pool
        int[] pool = new int[count];
        /// Fill by integers from start to end
        for (int i = startNumber; i < startNumber + count; i++) {
            pool[i - startNumber] = i;
        }
        /// Result
        int[] result = new int[amount];
        /// Choose
        final Random rnd = new Random();
        int poolSize = count;
        // For example, with (0, 4, 3) the pool starts as 0..4. If the first slot drawn is 1,
        // result[0] = 1 and the pool becomes 0, 4, 2, 3 with size 4.
        for (int i = 0; i < amount; i++) {

            // Random number
            int ridx = rnd.nextInt();
            int last = poolSize - 1;
            /// Keep in pool bounds
            ridx = Math.abs(ridx % poolSize);
            /// Get result
            result[i] = pool[ridx];
            /// Replace with last pool item and shrink the pool
            pool[ridx] = pool[last];
            poolSize = last;
        }

        return result;
    }
}
