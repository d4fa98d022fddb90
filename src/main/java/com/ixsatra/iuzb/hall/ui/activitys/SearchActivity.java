/*
 * Search screen for rooms, which also shows recommended anchors and the saved search history.
 * initView finds the views, attaches two room adapters, loads the history stored under the
 * "search" key and connects three search triggers to mViewModel.search: the Enter key, the search
 * icon and a tap on a history entry. Results come back through EventBus: addObserver listens on
 * HallSearchModel.recommendAnchorKey for recommended anchors and on HallSearchModel.searchEventKey
 * for search results. Each search result moves the query to the front of historyList, which is
 * capped at 10 entries. historyList is shared by the observers and the click handlers, and onStop
 * writes it back to UserConfig.
 */
package com.ixsatra.iuzb.hall.ui.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.common.utils.preference.UserConfig;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.app.common.utils.RoomEnterUtils;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.model.entity.HallHomeRoomEntity;
import com.ixsatra.iuzb.hall.model.entity.response.IuHallHomeRecommendRespData;
import com.ixsatra.iuzb.hall.model.impl.HallSearchModel;
import com.ixsatra.iuzb.hall.ui.adapter.IuHallFragmentHeaderRVAdapter;
import com.ixsatra.iuzb.hall.ui.adapter.SearchHistoryAdapter;
import com.ixsatra.iuzb.hall.ui.vm.SearchViewModel;
import com.ixsatra.iuzb.hall.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is also the click listener for the cancel button, the search icon and the
 * clear-history row; onClick tells them apart by view id.
 */
public class SearchActivity extends AbsLifecycleActivity<SearchViewModel> implements View.OnClickListener {

    private TextView tv_cancel;
    /**
     * Empty-history hint, shown whenever historyList is null or empty and the search box is empty.
     */
    private RelativeLayout rl_tips;
    private EditText et_search;
    private ImageView iv_search;
    private LinearLayout rl_history;
    private RecyclerView rlv_history;
    private LinearLayout ll_del;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Search history, newest first. It is read from UserConfig in initView, changed by each search
     * result and by the clear action, and saved back in onStop.
     */
    private ArrayList<String> historyList;
    /**
     * Search results list; it is visible only after a search returns at least one room.
     */
    private RecyclerView rv_searchFollow;
    private IuHallFragmentHeaderRVAdapter searchAdapter;
    /**
     * Recommended anchors list, shown while the box is empty or a search returns nothing.
     */
    private RecyclerView rv_recommendFollow;
    private IuHallFragmentHeaderRVAdapter recommendAdapter;
    private View tvRecmTitle;

    @Override
    public int getLayoutId() {
        return R.layout.hall_activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        iv_search = findViewById(R.id.iv_search);
        et_search = findViewById(R.id.et_search);
        tv_cancel = findViewById(R.id.tv_cancle);
        rl_tips = findViewById(R.id.rl_tips);
        ll_del = findViewById(R.id.ll_del);
        rlv_history = findViewById(R.id.search_rlv_history);
        rl_history = findViewById(R.id.rl_history);
        tvRecmTitle = findViewById(R.id.tv_recommend_title);

        rv_searchFollow = findViewById(R.id.rv_follow);
        rv_recommendFollow = findViewById(R.id.search_rv_cachfollow);

        tv_cancel.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        ll_del.setOnClickListener(this);

        // The three RecyclerViews go to the view model before any adapter is attached to them.
        mViewModel.setupLayouts(this,rv_searchFollow,rv_recommendFollow,rlv_history);

        // The result list and the recommendation list use separate adapter instances with the same
        // item layout, so each list keeps its own data.
        searchAdapter = new IuHallFragmentHeaderRVAdapter(R.layout.rv_hall_fragment_hot_recommend_item_view, false);
        recommendAdapter = new IuHallFragmentHeaderRVAdapter(R.layout.rv_hall_fragment_hot_recommend_item_view, false);
        // A tap on a result first passes a fast-click guard, so repeated taps do not start two
        // room entries. It then stores the room's uid in RoomEnterUtils.enterTime and enters the
        // room by its rid, converted to a string.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick(view)) {
                return;
            }

            List<?> o = adapter.getData();
            RoomEnterUtils.enterTime = (((HallHomeRoomEntity) o.get(position)).getUid());
            RoomEnterUtils.enterRoom(this, String.valueOf(((HallHomeRoomEntity) o.get(position)).getRid()), StatEventKeys.TYPE_ID_1, "3");

        });
        // Same room-entry logic as the result list, applied to the recommended anchors.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick(view)) {
                return;
            }

            List<?> o = adapter.getData();
            RoomEnterUtils.enterTime = (((HallHomeRoomEntity) o.get(position)).getUid());
            RoomEnterUtils.enterRoom(this, String.valueOf(((HallHomeRoomEntity) o.get(position)).getRid()), StatEventKeys.TYPE_ID_1, "3");

        });
        rv_recommendFollow.setAdapter(recommendAdapter);
        rv_searchFollow.setAdapter(searchAdapter);

        // Uses the same "search" key that onStop saves under, so history survives between visits.
        historyList = UserConfig.getInstance().getList("search");
        searchHistoryAdapter = new SearchHistoryAdapter(this, historyList);
        rlv_history.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(5f)));
        rlv_history.setAdapter(searchHistoryAdapter);

        // A null or empty history shows the hint instead of the history panel.
        if (historyList != null && historyList.size() > 0) {
            rl_tips.setVisibility(View.GONE);
            rl_history.setVisibility(View.VISIBLE);

            // Drops blank entries. The i-- re-checks the slot that the next element shifts into.
            // For example, ["", "", "a"]: at i=0 the first blank is removed, giving ["", "a"]; i
            // returns to 0 and the second blank is removed, giving ["a"]; "a" is then kept.
            for (int i = 0; i < historyList.size(); i++) {
                if (TextUtils.isEmpty(historyList.get(i))) {
                    historyList.remove(i);
                    i--;
                }
            }
        } else {
            rl_tips.setVisibility(View.VISIBLE);
            rl_history.setVisibility(View.GONE);
        }

        // Tapping a history entry fills the box and searches at once, without the blank check that
        // the icon uses.
        searchHistoryAdapter.setOnHistoryItemClickListener(value -> {
            et_search.setText(value);
            mViewModel.search(value);
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clearing the box changes the layout, back to recommendations plus history
                // or hint. Typing text changes nothing until a search is triggered.
                if (TextUtils.isEmpty(s)) {
                    rv_recommendFollow.setVisibility(View.VISIBLE);
                    rv_searchFollow.setVisibility(View.GONE);
                    tvRecmTitle.setVisibility(View.VISIBLE);
                    if (historyList != null && historyList.size() > 0) {
                        rl_tips.setVisibility(View.GONE);
                        rl_history.setVisibility(View.VISIBLE);
                    } else {
                        rl_tips.setVisibility(View.VISIBLE);
                        rl_history.setVisibility(View.GONE);
                    }

                }
            }
        });
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN makes one Enter press search once rather than on both key
                // down and key up; returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // Moves focus off the edit field once the keyboard is hidden.
                    iv_search.requestFocus();
                    mViewModel.search(et_search.getText().toString().trim());
                    return true;
                }

                return false;
            }
        });
        mViewModel.loadRecommendAnchors();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            finish();
        } else if (v.getId() == R.id.iv_search) {
            // A blank or whitespace-only query shows a toast and does not search.
            if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                ToastUtils.showShort("请输入搜索关键词");
                return;
            }
            mViewModel.search(et_search.getText().toString().trim());
        } else if (v.getId() == R.id.ll_del) {
            // Clearing the shared list in place means the next onStop saves an empty history.
            if (historyList != null) {
                historyList.clear();
                searchHistoryAdapter.clearHistory();
                searchHistoryAdapter.notifyDataSetChanged();
                rl_tips.setVisibility(View.VISIBLE);
                rl_history.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void addObserver() {
        EventBus.getInstance()
                .with(HallSearchModel.recommendAnchorKey, IuHallHomeRecommendRespData.class)
                .observe(this, data -> {
                    // Null payloads are ignored, so the previous recommendations stay on screen.
                    if (data != null) {
                        recommendAdapter.setList(data.getList());
                    }
                });
        EventBus.getInstance()
                .with(HallSearchModel.searchEventKey, List.class)
                .observe(this, data -> {
                    // A non-empty result hides history, hint and recommendations and shows only
                    // the results. A null or empty result falls back to recommendations, with the
                    // title set to INVISIBLE so it still takes up its space.
                    if (data != null && data.size() > 0) {
                        searchAdapter.setList(data);
                        rl_tips.setVisibility(View.GONE);
                        rl_history.setVisibility(View.GONE);

                        rv_recommendFollow.setVisibility(View.GONE);
                        tvRecmTitle.setVisibility(View.GONE);
                        rv_searchFollow.setVisibility(View.VISIBLE);
                    } else {
                        rv_recommendFollow.setVisibility(View.VISIBLE);
                        rv_searchFollow.setVisibility(View.GONE);
                        tvRecmTitle.setVisibility(View.INVISIBLE);
                    }
                    // History update: any equal entry is removed, the last entry is dropped if 10
                    // remain, and the query is inserted at index 0. For example, 10 entries
                    // without "abc" become 9 and then 10 with "abc" first; 10 entries that contain
                    // "abc" become 9 after the removal and 10 again after the insert. The query is
                    // read from the box when the result arrives.
                    historyList.remove(et_search.getText().toString().trim());
                    if (historyList.size() >= 10) {
                        historyList.remove(historyList.size() - 1);
                    }
                    historyList.add(0, et_search.getText().toString().trim());

                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (historyList != null) {
            // Saves on every stop, not only on finish, so any pause that stops the activity keeps
            // the latest history.
            UserConfig.getInstance().saveList("search", historyList);
        }
    }

    @Override
    protected void initStatusBar() {
        // Status bar in the primary colour with light icons; fitsSystemWindows keeps content below
        // the bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }

}
