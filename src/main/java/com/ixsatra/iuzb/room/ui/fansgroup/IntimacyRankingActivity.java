/*
 * Shows a paged intimacy ranking of a user's fans and pins the current user's own rank above the
 * list. The first page is requested through the view model when the screen opens. The repository
 * posts each page to the event bus under the fans-list key, and the observer registered in
 * addObserver appends that page to the adapter and rescans the whole list for the current user's
 * row. Pulling up raises mPage and requests the next page. The load-more listener and the observer
 * share mPage, and the observer uses it to tell a first load from a paging one.
 */
package com.ixsatra.iuzb.room.ui.fansgroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.common.R;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveFansEntity;
import com.ixsatra.iuzb.common.model.entity.IuTrueLoveListEntity;
import com.ixsatra.iuzb.common.ui.adapter.TrueLoveFensListAdapter;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.app.common.utils.UserUtils;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.iuzb.common.widget.DefaultFooter;

import java.util.List;

public class IntimacyRankingActivity extends AbsLifecycleActivity<TrueLoveViewModel> {
    public static final String ARG_UID = "ARG_UID";

    /**
     * Builds the launch intent; the uid stored under ARG_UID is read back in initBundleData and
     * sent with every page request.
     */
    public static Intent newInstance(Context context, long uid) {
        Intent intent = new Intent(context, IntimacyRankingActivity.class);
        intent.putExtra(ARG_UID, uid);
        return intent;
    }

    private ConstraintLayout mClMyView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TrueLoveFensListAdapter mAdapter;
    private RecyclerView mRvList;
    /**
     * 1-based number of the most recently requested page; it rises before each load-more request
     * is sent, not when that page arrives.
     */
    private int mPage = 1;
    /**
     * Uid whose fans are listed; it is 0 when the launch intent carries no ARG_UID extra.
     */
    private long mUid;

    //我
    private ImageView ivLevel;
    private ImageView ivRanking;
    private TextView tvNickName;
    private TextView tvIntimacyMonth;
    private TextView tvDayNumber;
    private TextView tvGroupName;
    private TextView tvNumber;

    private CircularImageView ivHead;
    private ConstraintLayout clView;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Views and the adapter are set up before initData sends the first request, so the
        // observer has them in place when the page arrives.
        initView();
        initData();
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        Intent intent = getIntent();
        mUid = intent.getLongExtra(ARG_UID, 0);
    }

    @Override
    public int getLayoutId() {
        return com.ixsatra.room.R.layout.attivity_intimacy_ranking_list;
    }

    private void initData() {
        // Requests only the first page; later pages come from the load-more listener set in
        // initView.
        mViewModel.fetchFansList(mUid, mPage);
    }

    @Override
    protected void addObserver() {
        super.addObserver();
        // This key must match the one TrueLoveViewModel.fetchFansList passes to the repository, or
        // no page ever reaches this observer.
        EventBus.getInstance().subscribe("v1/user/truelove/fanslist", IuTrueLoveListEntity.class)
                .observe(this, new Observer<IuTrueLoveListEntity>() {
                    @Override
                    public void onChanged(IuTrueLoveListEntity listEntity) {
                        onFansListLoaded(listEntity);
                    }

                    public void onFansListLoaded(IuTrueLoveListEntity listEntity) {
                        // Only a load-more request leaves the footer spinning, so the first page
                        // (mPage 1) skips this step.
                        if (mPage > 1) {
                            mSmartRefreshLayout.finishLoadMore(true);
                        }
                        List<IuTrueLoveFansEntity> true_love_fans = listEntity.getTrue_love_fans();
                        // Returns before touching the adapter when ObjectUtils.isEmpty reports true for the page,
                        // so earlier rows and the pinned row stay as they were.
                        if (ObjectUtils.isEmpty(true_love_fans)) {
                            return;
                        }
                        // Each page's badge is attached to that page's first row; updateMyUI reads
                        // it from adapter row 0, which is the first row of the first non-empty
                        // page.
                        true_love_fans.get(0).setBadge(listEntity.getBadge());
                        mAdapter.addData(true_love_fans);
                        // Passes the whole accumulated list rather than just this page, so the
                        // user's position is an index over every row loaded so far.
                        updateMyUI(mAdapter.getData());
                    }
                });
    }

    /**
     * Finds the first row whose user uid is the current user's and fills the pinned view from it;
     * if no loaded row matches, the pinned view keeps whatever visibility it already had.
     */
    private void updateMyUI(List<IuTrueLoveFansEntity> data) {
        if (ObjectUtils.isEmpty(data)) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            IuTrueLoveFansEntity iuTrueLoveFansEntity = data.get(i);
            if (UserUtils.isSelfUid(iuTrueLoveFansEntity.getUser().getUid())) {
                mClMyView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadGif(this, iuTrueLoveFansEntity.getUser().getHeadimage(), ivHead);
                tvNickName.setText(iuTrueLoveFansEntity.getUser().getNickname());
                tvIntimacyMonth.setText(iuTrueLoveFansEntity.getExpire_str());
                tvDayNumber.setText(iuTrueLoveFansEntity.getStart_str());
                tvGroupName.setText(data.get(0).getBadge());
                // The ranking icon is hidden by default and shown again only for the top three
                // positions below.
                ivRanking.setVisibility(View.INVISIBLE);
                ivLevel.setBackgroundResource(RoomLevelUtils.getLoveIconId(this, iuTrueLoveFansEntity.getLevel() + ""));
                // Adds one to the list index before joining it to the string, so index 4 shows
                // "5".
                tvNumber.setText(i + 1 + "");
                // Indexes 0 to 2 get a guard icon with a matching head border and number color.
                // Any other index resets these to a white border and dark number, because the same
                // pinned views persist across updates.
                if (i == 0) {
                    ivRanking.setImageResource(R.mipmap.live_room_icon_guard_1);
                    ivRanking.setVisibility(View.VISIBLE);
                    ivHead.setBorderColor(getResources().getColor(R.color.iu_color_accent_level_1_dark));
                    tvNumber.setTextColor(getResources().getColor(R.color.iu_color_accent_level_1_dark));
                } else if (i == 1) {
                    ivRanking.setVisibility(View.VISIBLE);
                    ivRanking.setImageResource(R.mipmap.live_room_icon_guard_2);
                    ivHead.setBorderColor(getResources().getColor(R.color.iu_color_text_level_2_dark));
                    tvNumber.setTextColor(getResources().getColor(R.color.iu_color_text_level_2_dark));
                } else if (i == 2) {
                    ivRanking.setImageResource(R.mipmap.live_room_icon_guard_3);
                    ivRanking.setVisibility(View.VISIBLE);
                    ivHead.setBorderColor(getResources().getColor(R.color.room_color_FEA366));
                    tvNumber.setTextColor(getResources().getColor(R.color.room_color_FEA366));
                } else {
                    ivRanking.setVisibility(View.INVISIBLE);
                    ivHead.setBorderColor(getResources().getColor(R.color.white));
                    tvNumber.setTextColor(getResources().getColor(R.color.color_1a1a1a));
                }
                // Stops at the first match, so a later row with the same uid is ignored.
                break;
            }
        }
    }

    private void initView() {
        ((TextView) findViewById(com.ixsatra.room.R.id.tv_iubar_title)).setText("亲密度排行榜");
        findViewById(com.ixsatra.room.R.id.iv_iubar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mClMyView = (ConstraintLayout) findViewById(com.ixsatra.room.R.id.cl_my_view);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(com.ixsatra.room.R.id.srf);
        mRvList = (RecyclerView) findViewById(com.ixsatra.room.R.id.rv_mic_list);
        mSmartRefreshLayout.setRefreshFooter(new DefaultFooter(this));
        mAdapter = new TrueLoveFensListAdapter();
        // The list does not scroll on its own, which leaves vertical movement to the surrounding
        // layout, whose pull-up drives paging.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvList.setLayoutManager(linearLayoutManager);
        mRvList.setAdapter(mAdapter);
        // Pull-down refresh is off and rows are only ever appended, so page 1 is requested just
        // once.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            mViewModel.fetchFansList(mUid, mPage);
            // Schedules the footer to close as unsuccessful after 10000 ms, so it does not spin
            // forever when no page event arrives, as happens when a request fails.
            mSmartRefreshLayout.finishLoadMore(10000, false, false);
        });

        clView = (ConstraintLayout) findViewById(com.ixsatra.room.R.id.cl_view);
        ivHead = (CircularImageView) findViewById(com.ixsatra.room.R.id.iv_head);
        ivRanking = (ImageView) findViewById(com.ixsatra.room.R.id.iv_ranking);
        tvNickName = (TextView) findViewById(com.ixsatra.room.R.id.tv_nick_name);
        tvIntimacyMonth = (TextView) findViewById(com.ixsatra.room.R.id.tv_intimacy_month);
        tvDayNumber = (TextView) findViewById(com.ixsatra.room.R.id.tv_day_number);
        ivLevel = (ImageView) findViewById(com.ixsatra.room.R.id.iv_level);
        tvGroupName = (TextView) findViewById(com.ixsatra.room.R.id.tv_group_name);
        tvNumber = (TextView) findViewById(com.ixsatra.room.R.id.tv_number);
    }
}
