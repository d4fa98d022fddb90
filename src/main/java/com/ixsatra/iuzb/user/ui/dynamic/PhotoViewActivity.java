/*
 * Shows either a single looping video or a swipeable set of photos full screen, depending on a
 * boolean intent extra read in initView. In video mode the IjkVideoView is sized to the screen
 * width at the entity's aspect ratio and shows a thumbnail until playback renders. Background
 * audio may be turned off while the video plays, and onDestroy turns it back on only if this
 * screen turned it off. In photo mode, ImgAdapter builds pages that load a thumbnail and then the
 * big image through Glide, caching page views by big-image URL. A page transformer resets zoom on
 * pages that have moved a full page away, and tapping a photo or pressing back finishes the
 * activity.
 */
package com.ixsatra.iuzb.user.ui.dynamic;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.ijkplayer.widget.media.IjkVideoView;
import com.ixsatra.iuzb.arch.mvvm.base.BaseActivity;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.user.R;
import com.ixsatra.iuzb.user.model.entity.DynamicPhotoEntity;
import com.ixsatra.iuzb.user.model.entity.DynamicVideoEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 图片预览acivity
 */
public class PhotoViewActivity extends BaseActivity {

    private static final String TAG = "PhotoViewActivity";

    public static final String PHOTO_URLS = "photo_urls";

    public static final String PHOTO_POS = "photo_pos";

    /**
     * Despite its name, this key carries a serialized DynamicVideoEntity, which initView casts and
     * reads width, height, thumbnail and video URL from.
     */
    public static final String VIDEO_URL = "video_url";

    /**
     * False or absent means photo mode.
     */
    public static final String IS_VIDOE = "is_video";

    /**
     * Read from the PHOTO_URLS extra; if it is null, getCount reports zero pages.
     */
    private List<DynamicPhotoEntity> dynamicPhotoEntities;

    private int pos;

    private ViewPager vpPre;

    private IjkVideoView ijkVideoView;

    private DynamicVideoEntity dynamicVideoEntity;

    private String videoUrl;

    private boolean isVideo;

    private ImageView ivThum;

    private ProgressBar mLoadingPb;

    /**
     * Page views keyed by big-image URL; it is created only in photo mode, so it stays null when a
     * video is shown.
     */
    private Map<String, View> cacheView;

    /**
     * Set only when this activity itself disabled the audio, so onDestroy restores only what it
     * changed.
     */
    private boolean pausedMusic;

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_photo_activity;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(false).keyboardEnable(true).statusBarColor(R.color.black).init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isVideo = getIntent().getBooleanExtra(IS_VIDOE, false);
        vpPre = (ViewPager) findViewById(R.id.vp_pre);
        ijkVideoView = (IjkVideoView) findViewById(R.id.ijk_video_player);
        ivThum = (ImageView) findViewById(R.id.iv_thum);
        mLoadingPb = (ProgressBar) findViewById(R.id.pb_loading);
        if (isVideo) {
            // Audio is disabled only while reconnecting and not already paused, so a pause made
            // elsewhere is neither taken over nor undone here.
            if (AppGlobalState.isReconnecting && !AppGlobalState.isMusicPaused) {
                CcRouter.disableAudio();
                AppGlobalState.setMusicPaused(true);
                pausedMusic = true;
            }
            ijkVideoView.setVisibility(View.VISIBLE);
            vpPre.setVisibility(View.GONE);
            mLoadingPb.setVisibility(View.VISIBLE);
            // Video mode requires this extra, since getImageurl and the player setup call methods
            // on it without a null check.
            dynamicVideoEntity = (DynamicVideoEntity) getIntent().getSerializableExtra(VIDEO_URL);
            ivThum.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(this, dynamicVideoEntity.getImageurl(), ivThum);
            initIjkPlayer();
        } else {
            cacheView = new HashMap<>();
            dynamicPhotoEntities = getIntent().getParcelableArrayListExtra(PHOTO_URLS);
            pos = getIntent().getIntExtra(PHOTO_POS, 0);
            vpPre.setAdapter(new ImgAdapter());
            // The adapter is set first so that this index falls within the adapter's page count.
            vpPre.setCurrentItem(pos);
            vpPre.setPageTransformer(true, new ScaleResetPageTransformer());
        }
    }

    private void initIjkPlayer() {
        int videoWidth = dynamicVideoEntity.getVideo_width();
        float videoHeight = dynamicVideoEntity.getVideo_height();
        // videoHeight is a float, so this is floating-point division; a 720x1280 video gives
        // 1280/720 ≈ 1.778, and on a 1080px-wide screen the view becomes 1080 by (int)(1080 ×
        // 1.778) = 1920 px.
        float scale = videoHeight / videoWidth;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ijkVideoView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * scale);
        ijkVideoView.setLayoutParams(layoutParams);
        videoUrl = dynamicVideoEntity.getVideourl();
        ijkVideoView.setVideoPath(videoUrl);

        // Restarting on completion makes the video loop.
        ijkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer player) {
                Logger.logError(TAG, "completion ");
                ijkVideoView.start();
            }
        });


        // Either the first rendered frame or the end of buffering hides the thumbnail and spinner;
        // the start of buffering only logs and does not show the spinner again.
        ijkVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer player, int what, int extra) {
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        //隐藏视频缩略图
                        ivThum.setVisibility(View.GONE);
                        if (null != mLoadingPb) {
                            mLoadingPb.setVisibility(View.GONE);
                        }
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        Logger.logError(TAG, "start ");
                        break;
                }
                return false;
            }
        });

        // Logs and toasts the error and hides the spinner; the thumbnail stays visible because
        // rendering never started.
        ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer player, int what, int extra) {
                Logger.logError(TAG, "视频加载失败了" + what + "------" + extra);
                ToastUtils.showShort("视频加载失败了");
                if (null != mLoadingPb) {
                    mLoadingPb.setVisibility(View.GONE);
                }
                return true;
            }
        });

        // Playback starts as soon as the source is prepared, without waiting for a user action.
        ijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer player) {
                Logger.logError(TAG, player.getDataSource());
                ivThum.setVisibility(View.GONE);
                ijkVideoView.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after release keeps any later null check from touching the released
        // view.
        if (null != ijkVideoView) {
            releaseIjk();
            ijkVideoView = null;
        }
        // Audio is re-enabled only if this screen paused it and the global state still shows
        // reconnecting and paused; if another component already resumed it, nothing happens.
        if (pausedMusic && AppGlobalState.isReconnecting && AppGlobalState.isMusicPaused && isVideo) {
            pausedMusic = false;
            AppGlobalState.setMusicPaused(false);
            CcRouter.enableAudio();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != ijkVideoView) {
            // Only pauses; the player is released later in onDestroy.
            ijkVideoView.pause();
        }
    }

    /**
     * 释放播放实例
     */
    private void releaseIjk() {
        ijkVideoView.release(true);
        ijkVideoView.stopBackgroundPlay();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than going through the base back handling.
        finish();
    }

    /**
     * Pages are the root layouts built by getPhotoView, read from the activity's photo list and
     * view cache.
     */
    public class ImgAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (null == dynamicPhotoEntities) {
                return 0;
            }
            return dynamicPhotoEntities.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page is represented by its own view, which instantiateItem returns after adding
            // it.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View photoView;
            // Views are cached by big-image URL and never evicted, so a page brought back reuses
            // its view and loaded bitmap without reloading. Two entries with the same big URL
            // share one view unless it is already attached.
            if (!cacheView.containsKey(dynamicPhotoEntities.get(position).getPhotobigurl())) {
                photoView = getPhotoView(position);
                cacheView.put(dynamicPhotoEntities.get(position).getPhotobigurl(), photoView);
            } else {
                photoView = cacheView.get(dynamicPhotoEntities.get(position).getPhotobigurl());
                // A cached view that is still attached, for example for another page sharing the
                // same big URL, cannot be added twice, so a fresh view is built and is not cached.
                if (photoView.getParent() != null) {
                    photoView = getPhotoView(position);
                }
            }
            // Sets the listener on the page root; the inner PhotoView gets its own finish listener
            // in getPhotoView.
            photoView.setOnClickListener(view -> onPhotoClick(view));
            container.addView(photoView);
            return photoView;
        }

        private void onPhotoClick(View view) {
            finish();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view only from the pager; it stays in cacheView for reuse.
            container.removeView((View) object);
        }
    }

    public View getPhotoView(int position) {
        // Inflated without a parent because instantiateItem adds it to the container itself.
        View photoViewLayout = LayoutInflater.from(this).inflate(R.layout.item_pre_photoview, null);
        // The page transformer resets zoom only when this PhotoView is the first child of the
        // inflated root.
        PhotoView photoView = (PhotoView) photoViewLayout
                .findViewById(R.id.photo);
        ProgressBar loadingPb = (ProgressBar) photoViewLayout.findViewById(R.id.photo_pb_loading);
        photoView.setOnClickListener(view -> finish());

        // The spinner tracks only the thumbnail request and is hidden when it succeeds, fails or
        // is cleared, before the big image arrives.
        loadingPb.setVisibility(View.VISIBLE);

        // Thumbnail first, so something shows quickly. The original is requested only once the
        // thumbnail is ready or has failed, so a late thumbnail can never overwrite the full image.
        Glide.with(this)
                .asBitmap()
                .load(dynamicPhotoEntities.get(position).getPhotothumburl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        photoView.setImageBitmap(resource);
                        loadingPb.setVisibility(View.GONE);

                        // The position is captured, so the list is read again when the callback
                        // fires.
                        loadOriginalPhotoView(photoView, dynamicPhotoEntities.get(position).getPhotobigurl());
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // A cleared request hides the spinner but never requests the big image.
                        loadingPb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        loadingPb.setVisibility(View.GONE);
                        // A failed thumbnail still falls through to the big image, so the page can
                        // fill in even without a thumbnail.
                        loadOriginalPhotoView(photoView, dynamicPhotoEntities.get(position).getPhotobigurl());
                    }
                });
        return photoViewLayout;
    }

    /**
     * 加载原图
     */
    private void loadOriginalPhotoView(PhotoView photoView, String url) {
        // The request is tied to this activity via Glide.with; there is no failure callback, so a
        // failed load leaves whatever bitmap is already shown.
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        photoView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    /**
     * 自定义viewpager切页动画
     */
    static class ScaleResetPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            float trueValue = position;

            // Only pages at exactly -1 or 1, one full page away from centre, are reset, so a page
            // brought back starts at scale 1.
            if ((trueValue == -1 || trueValue == 1) && page instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) page;
                if (group.getChildCount() > 0) {
                    View view = group.getChildAt(0);
                    if (view instanceof PhotoView) {
                        ((PhotoView) view).setScale(1f);
                    }
                }
            }
        }
    }
}
