/*
 * A centered dialog with a red tab and a blue tab, each backed by its own RecyclerView page in a
 * ViewPager, showing fans rankings for the two sides of a team PK. Data arrives through two
 * EventBus channels: the left channel feeds the red adapter and the right channel feeds the blue
 * one. Requests go out through RoomViewModel: setViewModel asks for the left list at once, showing
 * the dialog asks for both, and each tab switch asks again for its side. setViewModel must be
 * called before the dialog is shown, because the show and tab paths call the view model directly.
 */
package com.ixsatra.iuzb.room.ui.teampk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.base.CommonDialogs;
import com.ixsatra.app.common.utils.AppUtils;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.ui.RoomViewModel;

import java.util.List;

public class TeamPkFansRankDialog extends DialogFragment {


    public static class Builder extends CommonDialogs.DialogBuilder<Builder> implements View.OnClickListener  {

        private ImageView closeButton;
        private TextView redTab;
        private TextView blueTab;
        private ViewPager rankPager;
        private Context context;
        /**
         * Index 0 holds the red list and index 1 the blue list; the pager pages, the tab indices
         * and updateTabs all rely on this order.
         */
        private RecyclerView[] rankLists = new RecyclerView[2];
        TeamPkFansRankAdapter redRankAdapter;
        TeamPkFansRankAdapter blueRankAdapter;
        private RoomViewModel viewModel;

        public Builder(@NonNull FragmentActivity activity) {
            super(activity);
            this.context = activity;
            setContentView(R.layout.dialog_team_pk_rank);
            setGravity(Gravity.CENTER);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0.000F);

            // Observers are registered before initViews creates the adapters; an event delivered
            // before then is dropped by the null checks in showRedRank and showBlueRank.
            observeRankData(activity);

            initViews();
            addOnShowListener(this::onDialogShow);
        }

        private void observeRankData(@NonNull FragmentActivity activity){
            // If the activity cannot serve as a LifecycleOwner, the method returns without
            // observing, so neither list ever receives data.
            LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(activity);
            if (lifecycleOwner == null) {
                return;
            }
            lifecycleOwner = untilDismissed(lifecycleOwner);
            // Each channel carries a raw List, whose elements are handed unchecked to an adapter
            // typed on HeartRankEntity.
            EventBus.get().with("v1/rank/room/sendDatingLeft", List.class)
                    .observe(lifecycleOwner, this::showRedRank);
            EventBus.get().with("v1/rank/room/sendDatingRight", List.class)
                    .observe(lifecycleOwner, this::showBlueRank);
        }

        private void showRedRank(List heartRanks){
            // A null or empty list shows a short toast and keeps whatever rows the red adapter
            // already holds, rather than clearing them.
            if (heartRanks == null || heartRanks.size() <= 0){
                ToastUtils.showShort("红方暂无数据！");
                return;
            }
            if (redRankAdapter != null){
                redRankAdapter.setNewInstance(heartRanks);
            }
        }

        private void showBlueRank(List heartRanks){
            // Same rule as showRedRank, applied to the blue side and its adapter.
            if (heartRanks == null || heartRanks.size() <= 0){
                ToastUtils.showShort("蓝方暂无数据！");
                return;
            }
            if (blueRankAdapter != null){
                blueRankAdapter.setNewInstance(heartRanks);
            }
        }

        public Builder setViewModel(AbsViewModel mViewModel){
            // The cast requires a RoomViewModel; any other AbsViewModel subclass throws
            // ClassCastException here.
            this.viewModel = (RoomViewModel) mViewModel;
            this.viewModel.sendDatingLeft();
            return this;
        }

        private void showDefaultRank(){
            // A pager already at page 0 may not fire onPageSelected again, so updateTabs is called
            // explicitly to color the tabs and request red data. The blue side is then requested
            // too, so both lists can fill when the dialog opens.
            rankPager.setCurrentItem(0);
            updateTabs(0);
            this.viewModel.sendDatingRight();
        }

        private void initViews() {

            closeButton = findViewById(R.id.iv_dialog_close);
            redTab = findViewById(R.id.tv_red_part);
            blueTab = findViewById(R.id.tv_blue_part);
            rankPager = findViewById(R.id.vp_rank_content);

            closeButton.setOnClickListener(this);
            blueTab.setOnClickListener(this);
            redTab.setOnClickListener(this);

            initRankLists();
            RankPagerAdapter rankPagerAdapter = new RankPagerAdapter();
            rankPager.setAdapter(rankPagerAdapter);
            rankPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Swipes and tab taps both end here, which keeps the highlighted tab and its
                    // data request in step with the visible page.
                    updateTabs(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        private void updateTabs(int tabIndex){
            // Index 0 is red: the chosen tab's text turns black and the other turns white. Each
            // call also re-requests that side's ranking, so every switch refreshes the visible
            // list.
            if (tabIndex == 0) {
                this.viewModel.sendDatingLeft();
                redTab.setTextColor(context.getResources().getColor(R.color.black));
                blueTab.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                this.viewModel.sendDatingRight();
                redTab.setTextColor(context.getResources().getColor(R.color.white));
                blueTab.setTextColor(context.getResources().getColor(R.color.black));
            }
            // setSelected lets selector drawables in the layout follow the chosen tab alongside
            // the text colors.
            redTab.setSelected(tabIndex == 0);
            blueTab.setSelected(tabIndex == 1);
        }

        private void initRankLists() {
            // The lists are built in code with vertical LinearLayoutManagers rather than inflated;
            // the pager attaches them later in instantiateItem.
            RecyclerView list = new RecyclerView(getContext());
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            redRankAdapter = new TeamPkFansRankAdapter();
            list.setAdapter(redRankAdapter);
            rankLists[0] = list;

            list = new RecyclerView(getContext());
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            blueRankAdapter = new TeamPkFansRankAdapter();
            list.setAdapter(blueRankAdapter);
            rankLists[1] = list;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            // Tab taps only move the pager; the color change and data request follow through
            // onPageSelected.
            if (v.getId() == R.id.iv_dialog_close) {
                dismiss();
            } else if (v.getId() == R.id.tv_red_part) {
                rankPager.setCurrentItem(0);
            } else if (v.getId() == R.id.tv_blue_part) {
                rankPager.setCurrentItem(1);
            }
        }

        private void onDialogShow(BaseDialog dialog) {
            showDefaultRank();
        }

        /**
         * Serves the two prebuilt lists as pages; getCount follows the length of rankLists, which
         * is fixed at two.
         */
        class RankPagerAdapter extends PagerAdapter {
            @Override
            public int getCount() {
                return rankLists.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Pages are keyed by the view itself, because instantiateItem returns the same
                // list it adds to the container.
                return view.equals(object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The same RecyclerView instance is reused each time a page is created, so its
                // adapter and rows survive the page being destroyed and rebuilt.
                RecyclerView list = rankLists[position];
                container.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return list;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing only detaches the view; rankLists still holds it for the next
                // instantiateItem.
                container.removeView((View)object);
            }
        }
    }
}
