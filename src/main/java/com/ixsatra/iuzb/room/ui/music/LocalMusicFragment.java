/*
 * Shows the device's music in a list once storage permission is granted, loading it from
 * MusicManager and splitting it by whether an artist is known. The initial list holds entries with
 * a known artist, minus those with an "<unknown>" album and no Chinese title, which are cached in
 * hiddenMusicList; entries without an artist are appended when noSingerText is tapped. A search
 * replaces the list until the field is cleared, which reloads it. The add button writes the entry
 * to MusicDbManager and posts MY_MUSIC_LIST_CHANGED, and the upload circle hashes the file and
 * calls the view model. The MUSIC_HAVE_CHECKED observer starts, retries or confirms uploads, while
 * UPDATE_MUSIC events refresh row progress.
 */
package com.ixsatra.iuzb.room.ui.music;

import android.Manifest;
import android.content.ComponentName;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixsatra.app.room.util.EventKeys;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleFragment;
import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.BaseDialog;
import com.ixsatra.iuzb.common.widget.NoDataFragmeLayout;
import com.ixsatra.iuzb.common.widget.dialog.TwoButtonMessageDialog;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MusicEntity;
import com.ixsatra.iuzb.room.model.entity.MusicHaveEntity;
import com.ixsatra.iuzb.room.model.source.service.UploadMusicService;
import com.ixsatra.iuzb.room.ui.RoomNavigator;
import com.ixsatra.iuzb.room.ui.RoomViewModel;
import com.ixsatra.iuzb.room.ui.roomfooter.MusicManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

public class LocalMusicFragment extends AbsLifecycleFragment<RoomViewModel> implements View.OnClickListener {

    private NoDataFragmeLayout noDataLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EditText searchEditText;
    private ImageView searchIcon;
    private TextView noSingerText;
    private View rootView2;
    private LocalMusicAdapter adapter;

    /**
     * Passed to EasyPermissions when storage access is requested in syncLocalMusic.
     */
    private static final int PERMISSION_REQUEST_CODE = 10002;

    /**
     * Filled by extractUnknownMusic and cleared at the start of each permitted sync, so it only
     * holds entries removed by the latest load.
     */
    private final List<MusicEntity> hiddenMusicList = new ArrayList<>(); //缓存过滤掉的未知歌手音乐
    /**
     * These three lists are rebuilt on each permitted sync that finds music and stay null until
     * then. allMusicList is what MusicManager returned, and the other two partition it by artist.
     */
    List<MusicEntity> allMusicList;
    List<MusicEntity> noArtistMusicList;
    List<MusicEntity> artistMusicList;

    /**
     * True after a search has replaced the list. The text watcher uses it so that clearing the
     * field reloads the full list only when search results are showing.
     */
    private boolean searching = false; // 是否在搜索

    // 所需的全部权限
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static Intent newIntent(Context packageContext) {
        Intent i = new Intent(packageContext, LocalMusicFragment.class);
        return i;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_fragment_music_recycler;
    }

    @Override
    public void initView(Bundle onSavedInstanceState) {
        super.initView(onSavedInstanceState);
        searchEditText = findView(R.id.et_local_music_search);
        searchIcon = findView(R.id.iv_music_search_et_icon);

        // Created before the RecyclerView is looked up so it can be attached right away; its rows
        // come from syncLocalMusic.
        adapter = new LocalMusicAdapter(getContext());


        recyclerView = findView(R.id.rv_list);

        refreshLayout = findView(R.id.srl_music);

        // Both pull gestures are turned off, so the refresh layout only wraps the list, and
        // reloading goes through syncLocalMusic.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        noDataLayout = findView(R.id.nodata_fly);

        noSingerText = findView(R.id.tv_open_no_singer);

        noDataLayout.updateVisibility();
        noDataLayout.setOnClickListener(this);
        noSingerText.setOnClickListener(this);

        noDataLayout.setHihtTextColor(getContext().getResources().getColor(R.color.color_666666));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Loads the list without a toast. If storage permission is missing, this only requests it,
        // and the list stays empty.
        syncLocalMusic(false);

        observeEvents();


        // Only these two child views report clicks to the listener below.
        adapter.addChildClickViewIds(R.id.iv_add_music,R.id.cpv_music_upload);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                //添加到播放列表按钮
                if (view.getId() == R.id.iv_add_music) {

                    MusicEntity musicEntity = (MusicEntity) adapter.getData().get(position);

                    // The adapter disables this button once isAddMyList is true, so in practice a
                    // click sets the flag from false to true and stamps the add time. The entity
                    // is written to the database before the row is refreshed, because the full
                    // bind re-reads isAddMyList from MusicDbManager by URL; without the insert,
                    // the row would revert.
                    musicEntity.setIsAddMyList(!musicEntity.getIsAddMyList());
                    musicEntity.setAddTime(System.currentTimeMillis());
                    // 添加我的收藏列表
                    MusicDbManager.getInstance(getContext()).insert(musicEntity);
                    EventBus.getInstance().post(EventKeys.MY_MUSIC_LIST_CHANGED, true);

                    // 更新UI

                    adapter.notifyItemChanged(position);

                } else if (view.getId() == R.id.cpv_music_upload) {

                    // The circle is only enabled in upload states 0 and 3. The MD5 is computed
                    // over the whole file on this thread, and an empty result from a missing or
                    // unreadable file skips the request. The upload itself is started only from
                    // the MUSIC_HAVE_CHECKED observer or the confirm dialog, not here.
                    MusicEntity musicEntity = LocalMusicFragment.this.adapter.getData().get(position);
                    // 计算本地文件的md5
                    String md5 = computeMd5(musicEntity.getUrl());
                    if (!TextUtils.isEmpty(md5)) {
                        mViewModel.setRoomMusic(md5, musicEntity);
                    }


                }
            }
        });


        // Tapping a row only closes the keyboard; row selection does nothing else here.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                // 收起软键盘
                KeyboardUtils.hideSoftInput(searchEditText);

            }
        });




        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断动作，如果是搜索的话就搜索本地音乐
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Reached only for IME_ACTION_SEARCH: the keyboard is closed and footers are
                    // removed before the results replace the data.
                    hideKeyboard(searchEditText);
                    adapter.removeAllFooterView();

                    searchMusic();

                    // Returning true consumes the search action; other actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;

            }
        });


        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field reloads the full device list only when a search result is
                // showing, and whitespace-only text counts as empty here. Typing without a prior
                // search does nothing.
                if (searching) {
                    if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                        // 同步本地音乐
                        searching = false;

                        syncLocalMusic(false);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }

    private void observeEvents() {


        // UPDATE_MUSIC carries a MusicEntity whose upload state and progress are copied into the
        // matching row. Observing with this fragment ties delivery to its lifecycle.
        EventBus.getInstance().getLiveData(MusicEvent.UPDATE_MUSIC, MusicEntity.class).observe(this, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(@Nullable @org.jetbrains.annotations.Nullable Object o) {

                MusicEntity musicEntity = (MusicEntity) o;

                updateAdapterMusic(musicEntity);
            }

            private void updateAdapterMusic(MusicEntity musicEntity) {
                adapter.updateMusic(musicEntity);
            }

        });




        // 上传音乐
        EventBus.getInstance().getLiveData(EventKeys.MUSIC_HAVE_CHECKED, MusicHaveEntity.class).observe(this, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(@Nullable @org.jetbrains.annotations.Nullable Object o) {

                MusicHaveEntity musicHaveEntity = (MusicHaveEntity) o;

                handleUploadRequest(musicHaveEntity);
            }

            private void handleUploadRequest(MusicHaveEntity musicHaveEntity) {

                MusicEntity musicEntity = musicHaveEntity.getMusicEntity();

                // A null music or a music_id of 0 means the song is not in the library, so the
                // upload goes ahead without asking. State 0 opens the upload flow through
                // RoomNavigator, and state 3 restarts UploadMusicService with the entity under the
                // "music" extra; any other state does nothing. Otherwise the user is asked first
                // through showUploadDialog.
                if (musicHaveEntity.getMusic() == null || musicHaveEntity.getMusic().getMusic_id() == 0) {

                    // 有0就是不存在

                    if (musicEntity.getUploadState() == 0) {

                        // 准备上传音乐

                        RoomNavigator.uploadMusic(getContext(), musicEntity);

                    } else if (musicEntity.getUploadState() == 3) {

                        // 重新上传

                        ComponentName componentName = new ComponentName(getContext(), UploadMusicService.class);
                        // The explicit ComponentName set next fixes the service target regardless
                        // of the action string.
                        Intent intent = new Intent("com.ixsatra.iuzb.room.model.source.service.UploadMusicService");
                        intent.setComponent(componentName);
                        intent.putExtra("music", musicEntity);
                        getContext().startService(new Intent(intent));

                    }

                } else {

                    //音乐曲库中存在该首歌曲
                    // 显示上传弹框
                    showUploadDialog(musicEntity);

                }
            }

        });
    }


    public void syncLocalMusic(boolean isShowToast) {

        // Without both storage permissions nothing is loaded; the else branch only requests them.
        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            hiddenMusicList.clear();

            artistMusicList = new ArrayList<>();
            noArtistMusicList = new ArrayList<>();

            allMusicList = MusicManager.getInstance().getAllMusic();
            // With no music, the no-data layout is shown and the method returns before touching
            // the adapter, so rows from an earlier load stay in place.
            if (allMusicList.size() == 0) {

                noDataLayout.setVisibility(View.VISIBLE);

                return;
            }


            noDataLayout.setVisibility(View.GONE);

            for (MusicEntity musicEntity : allMusicList) {
                // An empty artist or the literal "<unknown>" puts the entry in noArtistMusicList;
                // every other entry goes to artistMusicList.
                if (!musicEntity.getArtist().isEmpty() && !musicEntity.getArtist().equals("<unknown>")) {
                    // 已知歌手音乐
                    artistMusicList.add(musicEntity);

                } else {
                    // 未知歌手音乐
                    noArtistMusicList.add(musicEntity);
                }
            }

            // The prompt gives the count: for example, 3 entries without an artist show
            // "展示3条无作者的音频文件". It is only made visible here, and tapping it appends those entries.
            if (noArtistMusicList.size()>0){
                noSingerText.setText("展示"+noArtistMusicList.size()+"条无作者的音频文件");
                noSingerText.setVisibility(View.VISIBLE);
            }

            String s = new Gson().toJson(allMusicList);
            Logger.logError("music_list", new Gson().toJson(allMusicList));

            // Only artist entries that survive extractUnknownMusic are shown. The removed ones go
            // to hiddenMusicList, and artist-less ones wait for the noSingerText tap.
            adapter.setNewInstance(extractUnknownMusic(artistMusicList));

            if (isShowToast) {

                ToastUtils.showShort("同步成功");
            }

        } else {
            EasyPermissions.requestPermissions(this, "申请设备存储权限",
                    PERMISSION_REQUEST_CODE, permissions);
        }
    }

    //抽出未知歌手的作品
    private List<MusicEntity> extractUnknownMusic(List<MusicEntity> artistMusicList) {
        // Removes entries in place through the iterator, so the same list is returned without a
        // ConcurrentModificationException. The caller's list already excludes an artist of
        // "<unknown>", so only an "<unknown>" album matches here, and such an entry is moved to
        // hiddenMusicList unless its title has a Chinese character. For example, "Track 01" with
        // album "<unknown>" is hidden, while a Chinese title with the same album stays.
        Iterator<MusicEntity> iterator = artistMusicList.iterator();
        while (iterator.hasNext()) {
            MusicEntity entity = iterator.next();
            if (!TextUtils.isEmpty(entity.getArtist())
                    && !TextUtils.isEmpty(entity.getAlbum())
                    && (entity.getArtist().equals("<unknown>") ||
                    entity.getAlbum().equals("<unknown>"))) {
                if(!containsChinese(entity.getTitle())){
                    hiddenMusicList.add(entity);
                    iterator.remove();
                }
            }
        }
        return artistMusicList;
    }

    /**
     * True when at least one character in the CJK range U+4E00 to U+9FA5 appears anywhere, since
     * find() stops at the first match. The pattern is compiled on every call.
     */
    public static boolean containsChinese(String content) {
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }

    @Override
    public void onClick(View v) {
        // The cached hidden entries are appended after whatever rows are showing, once footers are
        // cleared.
        if (v.getId() == R.id.tv_show_unknow) {
            adapter.removeAllFooterView();
            adapter.addData(hiddenMusicList);
        } else if (v.getId() == R.id.nodata_fly) {

            KeyboardUtils.hideSoftInput(searchEditText);

        }else if (v.getId()==R.id.tv_open_no_singer){
            // Appends the artist-less entries and hides the prompt so the same entries are not
            // added twice from it; the next sync can show it again.
            adapter.addData(noArtistMusicList);
            Log.e("noSingerList","noSingerList"+noArtistMusicList.size());
            noSingerText.setVisibility(View.GONE);
        }
    }

    private void searchMusic() {
        // The empty check does not trim, so spaces alone still run a search.
        if (TextUtils.isEmpty(searchEditText.getText().toString())) {
            ToastUtils.showShort("搜索内容不能为空");
            return;
        }
        // Set for every search that runs, so a later clear of the field triggers a resync.
        searching = true;

        // Results from MusicManager replace the whole list, including any appended artist-less or
        // hidden entries.
        List<MusicEntity> musicEntityList = MusicManager.getInstance().searchMusic(searchEditText.getText().toString());

        adapter.setNewInstance(musicEntityList);
    }

    /**
     * 收起键盘
     *
     * @param view
     */
    public void hideKeyboard(View view) {
        // Uses the view's window token, so the view must be attached for the keyboard to close.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    private void showUploadDialog(MusicEntity musicEntity) {
        // Reached only when the library already has the song. Confirming applies the same state 0
        // and state 3 branches as handleUploadRequest, and auto-dismiss closes the dialog after
        // either button.
        new TwoButtonMessageDialog.Builder(getActivity())
                .setTitle((CharSequence) null)
                .setCancelBold()
                .setHighlightEnabled(false)
                .setMessage("曲库中已存在你想上传的歌曲 是否继续上传？")
                .setCancelText(getResources().getString(R.string.common_cancel))
                .setAutoDismiss(true)
                .setConfirmText("继续上传")
                .setActionListener(new TwoButtonMessageDialog.DialogActionListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // 上传音乐
                        if (musicEntity.getUploadState() == 0) {
                            //直接开始上传

                            RoomNavigator.uploadMusic(getContext(), musicEntity);

                        } else if (musicEntity.getUploadState() == 3) {

                            ComponentName componentName = new ComponentName(getContext(), UploadMusicService.class);
                            Intent intent = new Intent("com.ixsatra.iuzb.room.model.source.service.UploadMusicService");
                            intent.setComponent(componentName);
                            intent.putExtra("music", musicEntity);
                            getContext().startService(new Intent(intent));
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * 计算文件的MD5
     *
     * @param url 文件路径
     */
    public String computeMd5(String url) {
        // Stays null unless the digest finished, so any failure to open or read the file yields an
        // empty string.
        StringBuffer sb = null;
        try {
            InputStream fis = null;
            try {
                fis = new FileInputStream(new File(url));
                MessageDigest md = MessageDigest.getInstance("MD5");
                // The file is streamed in 1024-byte chunks, and only the b bytes actually read are
                // fed to the digest, so a final partial chunk is hashed correctly.
                byte[] buffer = new byte[1024];
                int b;
                while ((b = fis.read(buffer)) != -1) {
                    md.update(buffer, 0, b);
                }
                byte[] bytes = md.digest();
                sb = new StringBuffer();
                String temp = null;
                for (byte aByte : bytes) {
                    // Masking with 0xFF turns the signed byte into 0 to 255 before conversion:
                    // byte -1 becomes "ff", and byte 10 becomes "a", which is padded to "0a". The
                    // 16 MD5 bytes give a 32-character lowercase hex string.
                    temp = Integer.toHexString(aByte & 0xFF);
                    if (temp.length() == 1) {
                        // 一位的进行补0操作
                        sb.append("0");
                    }
                    sb.append(temp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    // Closing in finally runs whether or not reading failed; an IOException from
                    // close is caught by the outer handler.
                    fis.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb == null ? "" : sb.toString();
    }

}
