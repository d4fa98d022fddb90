/*
 * Lists recommended online songs with search and paging, and lets the user add a song to the local
 * music database or report it. Page requests go to MusicViewModel: setPlaying for recommendations
 * and setPlayingSource for a keyword search, where a true first argument asks for page one and
 * false asks for the next page. Results come back through EventBus on mViewModel.keyPlay, where
 * the firstPage flag decides whether rows replace or extend the adapter's data, and messages on
 * keyMusic are shown as toasts. searchMode records whether loading more should continue the search
 * or the plain list.
 */
package com.ixsatra.iuzb.room.ui.music;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.app.common.utils.ClickUtils;
import com.ixsatra.iuzb.common.widget.DefaultFooter;
import com.ixsatra.iuzb.common.widget.DefaultHeader;
import com.ixsatra.iuzb.common.widget.NoDataFragmeLayout;
import com.ixsatra.iuzb.common.widget.NoDataRecyclerView;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MusicEntity;
import com.ixsatra.iuzb.room.model.entity.OnlineMusicEntity;
import com.ixsatra.iuzb.room.ui.MusicViewModel;
import com.ixsatra.app.room.util.EventKeys;

import java.util.List;

public class RecommendMusicFragment extends AbsLifecycleFragment<MusicViewModel>
        implements View.OnClickListener {

    private NoDataRecyclerView recyclerView;
    private RecommendMusicAdapter recommendAdapter;
    private EditText searchEdit;
    private ImageView searchIcon;
    private TextView remindText;
    private NoDataFragmeLayout noDataLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * True while the awaited response is page one. Refresh, search and clearing the box set it,
     * and load more clears it.
     */
    private boolean firstPage = true;
    /**
     * Created on the first report tap and reused afterwards, with only the music id swapped.
     */
    private MusicReportDialogs.ReportDialog optionsDialog;
    private boolean searchMode = false;

    public static Intent createIntent(Context context) {
        Intent intent = MusicActivity.newInstance(context);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_fragment_music_recycler;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        searchEdit = (EditText) findView(R.id.et_local_music_search);
        searchIcon = (ImageView) findView(R.id.iv_music_search_et_icon);
        remindText = (TextView) findView(R.id.tv_online_music_remind);
        remindText.setVisibility(View.VISIBLE);
        noDataLayout = (NoDataFragmeLayout) findView(R.id.nodata_fly);
        noDataLayout.setHihtText(getResources().getString(R.string.room_online_music_empty));
        noDataLayout.setHihtTextColor(getResources().getColor(R.color.color_666666));
        noDataLayout.updateVisibility();
        noDataLayout.setOnClickListener(this);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_music);
        refreshLayout.setRefreshHeader(new DefaultHeader(getActivity()));
        refreshLayout.setRefreshFooter(new DefaultFooter(getActivity()));
        // Requests page one of the recommendations; the result reaches the keyPlay observer
        // registered in observeData.
        mViewModel.setPlaying(true);
        recommendAdapter = new RecommendMusicAdapter(getContext());
        recyclerView = (NoDataRecyclerView) findView(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(recommendAdapter);
        // Runs after the adapter and the refresh layout are assigned, because the listeners it
        // installs reference both.
        setListeners();
        observeData();
    }

    private void observeData() {
        EventBus.getInstance().with(mViewModel.keyPlay, List.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        showList((List<OnlineMusicEntity>) o);
                    }

                    private void showList(List<OnlineMusicEntity> list) {
                        Log.e("推荐列表接口数据", firstPage + "    " + list);
                        // An empty later page just ends the load-more spinner and keeps the rows
                        // already shown.
                        boolean noData = !firstPage && (list == null || list.size() == 0);
                        if (noData) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // An empty or null first page shows the empty view, clears the adapter and
                        // turns load more off until the next refresh turns it back on.
                        if ((list == null || list.isEmpty())) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            recommendAdapter.setNewInstance(list);//清除
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableLoadMore(false);
                            if (firstPage) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            // Runs before the rows are shown so that songs already in the local
                            // database appear with the added icon.
                            markSelected(list);
                            // Load more is switched on only for a page under 50 rows; a page of 50
                            // or more leaves the setting as it was.
                            if (list.size() < 50) {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            if (firstPage) {
                                recommendAdapter.setNewInstance(list);
                                refreshLayout.finishRefresh();
                                recommendAdapter.notifyDataSetChanged();
                            } else {
                                recommendAdapter.addData(list);
                                refreshLayout.finishLoadMore();
                            }
                        }
                        recommendAdapter.notifyDataSetChanged();
                    }
                });
        EventBus.getInstance().with(mViewModel.keyMusic, String.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        showToast((String) o);
                    }

                    private void showToast(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 标记音乐是否为自己添加过的
     *
     * @param list  list
     */
    private void markSelected(List<OnlineMusicEntity> list) {
        // Compares every row with every stored song by URL, so 20 rows and 30 stored songs make
        // 600 comparisons. A match sets select to true, and no row is reset to false here.
        List<MusicEntity> allMusic=MusicDbManager.getInstance(getContext()).queryAll();
        for (OnlineMusicEntity entity : list) {
            for (MusicEntity musicEntity : allMusic) {
                if (entity.getMusic_url().equals(musicEntity.getUrl())) {
                    entity.setSelect(true);
                }
            }
        }

    }

    private void setListeners() {
        recommendAdapter.addChildClickViewIds(R.id.iv_add_music, R.id.iv_online_music_more);
        recommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {

                // The row is looked up in the adapter's current data by the clicked position.
                OnlineMusicEntity entity = (OnlineMusicEntity) baseQuickAdapter.getData().get(position);
                if (view.getId() == R.id.iv_add_music) {
                    // 收藏音乐 本地
                    MusicEntity musicEntity = toMusicEntity(entity);
                    musicEntity.setIsAddMyList(!musicEntity.getIsAddMyList());
                    musicEntity.setAddTime(System.currentTimeMillis());
                    MusicDbManager.getInstance(getContext()).insert(musicEntity);

                    // 保存成功之后，选中这个歌曲并告知列表刷新状态
                    EventBus.getInstance().post(EventKeys.MUSIC_ADDED_TO_LIST, true);
                    // Flips the row's flag and redraws only that row, which turns its add button
                    // into the disabled added icon.
                    entity.setSelect(!entity.isSelect());
                    recommendAdapter.notifyItemChanged(position);

                } else if (view.getId() == R.id.iv_online_music_more) {
                    // The report listener is attached once, when the dialog is created; later
                    // reports reuse it, with the id updated by setMusicId.
                    if (optionsDialog == null) {
                        optionsDialog = new MusicReportDialogs.ReportDialog(getActivity(), entity.getMusic_id());
                        optionsDialog.show();
                        optionsDialog.setReportListener(new MusicReportDialogs.ReportDialog.ReportListener() {
                            @Override
                            public void onReport(int reason, String reasonStr) {
                                mViewModel.updateMusic(reason, "", "", reasonStr);
                            }
                        });
                    } else {
                        optionsDialog.setMusicId(entity.getMusic_id());
                        optionsDialog.getDialog().show();
                    }
                }
            }
        });
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // Rapid repeat taps are dropped; a row tap otherwise only hides the keyboard.
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                KeyboardUtils.hideSoftInput(searchEdit);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull to refresh always returns to page one and re-enables load more. If a
                // search was active, it is ended and the box cleared, and clearing the box also
                // fires afterTextChanged, which requests page one as well.
                firstPage = true;
                RecommendMusicFragment.this.refreshLayout.setEnableLoadMore(true);
                if (searchMode) {
                    // 搜索
                    searchMode = false;
                    searchEdit.setText("");
                }
                mViewModel.setPlaying(true);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                firstPage = false;
                // Continues whichever list is showing: the search, using the box's current trimmed
                // text, or the recommendation list.
                if (searchMode) {
                    mViewModel.setPlayingSource(false, searchEdit.getText().toString().trim());
                } else {
                    mViewModel.setPlaying(false);
                }
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit leaves search mode, so until search is pressed again, load more pages
                // the recommendation list; emptying the box also reloads that list's first page.
                searchMode = false;
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    firstPage = true;
                    mViewModel.setPlaying(true);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed. An empty keyword
                // shows a toast and sends no request, and other actions return false so their
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(searchEdit);
                    String keyword = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showShort("请输入搜索内容！");
                    } else {
                        searchMode = true;
                        firstPage = true;
                        mViewModel.setPlayingSource(true, keyword);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Copies an online row into the database entity: a duration of "215.6" becomes 215 through
     * longValue, and the size keeps its original string.
     */
    private MusicEntity toMusicEntity(OnlineMusicEntity entity) {
        MusicEntity musicEntity = new MusicEntity();
        musicEntity.setArtist(entity.getMusic_singer());
        musicEntity.setTitle(entity.getMusic_name());
        musicEntity.setUrl(entity.getMusic_url());
        musicEntity.setId(Long.parseLong((entity.getMusic_id())));
        musicEntity.setOnlineMusic(true);
        musicEntity.setUploadNickName(entity.getUser().getNickname());
        Float time = Float.parseFloat(entity.getMusic_duration());
        musicEntity.setDuration(time.longValue());
        musicEntity.setSizeStr(entity.getMusic_size());
        return musicEntity;
    }

    @Override
    public void onClick(View view) {
        // Tapping the empty view hides the keyboard.
        if (view.getId() == R.id.nodata_fly) {
            KeyboardUtils.hideSoftInput(searchEdit);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(View view) {
        // Hides the soft keyboard for the window that the given view is attached to.
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
