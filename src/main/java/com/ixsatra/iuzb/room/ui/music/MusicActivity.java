/*
 * Hosts two tabs in a ViewPager, a recommended list and the local music list, with a back button
 * and a reload button. The reload button is shown only while the local tab is selected, and it
 * asks the kept LocalMusicFragment to resync with a success toast. Any page change also closes the
 * keyboard. initStatusBar sets the status bar color and keyboard handling.
 */
package com.ixsatra.iuzb.room.ui.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixsatra.iuzb.arch.mvvm.base.AbsLifecycleActivity;
import com.ixsatra.iuzb.common.widget.tablayout.SlidingTabLayout;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.ui.RoomViewModel;

import java.util.ArrayList;

public class MusicActivity extends AbsLifecycleActivity<RoomViewModel> implements View.OnClickListener {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView ivBack;
    private ImageView ivReloadLocalMusic;
    /**
     * Kept so the toolbar reload button can reach the local tab's fragment.
     */
    private LocalMusicFragment localMusicFragment;

    /**
     * Tab titles are in the same order as the fragments added in initView, so index 1 is the local
     * music page.
     */
    private final String[] mTitles = new String[]{"推荐歌单", "本地音乐"};


    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, MusicActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        viewPager = findViewById(R.id.vp_music);
        tabLayout = findViewById(R.id.tab_music);

        ivBack = findViewById(R.id.iv_toolbar_back);

        ivReloadLocalMusic = findViewById(R.id.iv_reload_local_music);

        ivBack.setOnClickListener(this);
        ivReloadLocalMusic.setOnClickListener(this);

        ArrayList<Fragment> fragmentList = new ArrayList<>();


        RecommendMusicFragment musicFragment = new RecommendMusicFragment();

        fragmentList.add(musicFragment);

        localMusicFragment = new LocalMusicFragment();

        fragmentList.add(localMusicFragment);


        // A limit of 2 keeps both pages alive off screen, so the local fragment and its loaded
        // list survive tab switches.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager, mTitles, MusicActivity.this, fragmentList);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                KeyboardUtils.hideSoftInput(viewPager);
                // Page index 1 is the local music tab, and the reload button only applies to it.
                if (i==1){
                    ivReloadLocalMusic.setVisibility(View.VISIBLE);
                }else {
                    ivReloadLocalMusic.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_toolbar_back) {

            finish();

        } else if (i == R.id.iv_reload_local_music) {
            if (localMusicFragment!=null){
                // Passing true shows the success toast after a permitted reload.
                localMusicFragment.syncLocalMusic(true);
            }
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // fitsSystemWindows keeps content below the status bar, and keyboardEnable lets the layout
        // adjust when the keyboard opens.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .statusBarColor(R.color.iu_color_primary)
                .init();
    }
}
