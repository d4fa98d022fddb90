/*
 * Runs room search and recommended-anchor loads through HallSearchModel, passing each one a fixed
 * key constant from that model. It also sets up the three RecyclerView layouts of the search
 * screen.
 */
package com.ixsatra.iuzb.hall.ui.vm;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixsatra.iuzb.arch.mvvm.base.AbsViewModel;
import com.ixsatra.iuzb.hall.model.impl.HallSearchModel;

public class SearchViewModel extends AbsViewModel<HallSearchModel> {

    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    public void search(String keyword) {
        mRepository.searchRoom(keyword, HallSearchModel.searchEventKey);
    }

    public void loadRecommendAnchors() {
        mRepository.loadRecommendAnchors(HallSearchModel.recommendAnchorKey);
    }

    /**
     * 设置历史列表、搜索结果、搜索描述列表的RecyclerView的布局参数。
     */
    public void setupLayouts(Context ctx, RecyclerView identicalsLayout, RecyclerView searchResultsLayout, RecyclerView historyLayout) {
        // Each of the first two lists gets its own two-column grid, because a LayoutManager can be
        // attached to only one RecyclerView.
        GridLayoutManager identicalsLayoutManager = new GridLayoutManager(ctx, 2);
        GridLayoutManager searchResultsLayoutManager = new GridLayoutManager(ctx, 2);
        identicalsLayout.setLayoutManager(identicalsLayoutManager);
        identicalsLayout.setHasFixedSize(true);
        searchResultsLayout.setLayoutManager(searchResultsLayoutManager);
        searchResultsLayout.setHasFixedSize(true);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(ctx);
        // 0 is the flexbox library's row direction and 1 its wrap mode, so history entries flow
        // left to right and break onto new lines.
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(1);
        historyLayout.setLayoutManager(flexboxLayoutManager);
    }
}
