/*
 * Plays gift animations one after another from a FIFO queue, using either an SVGA image view or a
 * video view from the same inflated layout. play enqueues a gift and starts the head of the queue
 * only when nothing is busy. Busy means the video playing flag is set, an SVGA animation is
 * running, or a loading tag is set on the SVGA view while a file is parsed. Each player calls
 * play(null, null) when it finishes, which pulls the next gift, so the queue drains itself.
 * bindLifecycle must run before video gifts can play, and release stops both players.
 */
package com.ixsatra.iuzb.room.widget.svga;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.room.pb.Gift;
import com.ixsatra.room.pb.GiftSend;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.widget.GiftVideoView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;

/*
 * 礼物动画播放
 * */
public class RoomGiftPlayView extends FrameLayout {

    /**
     * Pending gifts in arrival order. play adds to and polls from it, and clearQueue empties it.
     */
    private final LinkedList<GiftSend> queue = new LinkedList<>();
    private Context context;
    /**
     * True between the video player's startAction and endAction; the SVGA side shows busy state
     * through isAnimating and the loading tag instead.
     */
    private boolean playing = false;
    private SVGAImageView svgaImage;
    private GiftVideoView giftVideo;
    /**
     * One parser shared by every SVGA load from this view.
     */
    private SVGAParser svgaParser;


    public RoomGiftPlayView(@NonNull Context context) {
        this(context, null);
    }

    public RoomGiftPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGiftPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        svgaParser = new SVGAParser(context);
        LayoutInflater.from(context).inflate(R.layout.room_live_svga_layout, this, true);
        svgaImage = findViewById(R.id.il_gift_one_svga);
        giftVideo = findViewById(R.id.includeVideoView);
        setSvgaImageView(svgaImage);
    }

    /**
     * Ties the video player to owner's lifecycle. endAction clears the flag and calls play(null,
     * null), so the next queued gift starts after a video ends.
     */
    public void bindLifecycle(Context context, LifecycleOwner owner) {
        giftVideo.initPlayerController(context, owner, new IPlayerAction() {

            @Override
            public void startAction() {
                playing = true;
            }

            @Override
            public void endAction() {
                playing = false;
                play(null, null);
            }

            @Override
            public void onVideoSizeChanged(int i, int i1, ScaleType scaleType) {

            }
        });

        giftVideo.attachView();
    }

    /*
     * 动画播放完回调
     * */
    private void setSvgaImageView(final SVGAImageView imageView) {
        Logger.logError("playFinish:", "setSvgaImageView");
        imageView.setClearsAfterStop(true);
        imageView.setLoops(1);
        imageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                Logger.logError("playFinish:", "onFinished");
                imageView.clearAnimation();
                //停止动画同时清除画面
                imageView.stopAnimation(true);
                // Advances the queue without adding anything, because giftSend is null.
                play(null, null);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {
            }
        });
    }

    /*
     * 播放URL
     * url : 播放url
     * */
    public void playUrl(String url, UserEntity userEntity) {
        // Starts loading at once, skipping the queue and the busy checks.
        if (url == null) return;
        playSource(url, userEntity);
    }

    public void play(GiftSend giftSend, UserEntity userEntity) {

        // Gifts with resType 0 are never queued. A gift is queued even while something plays, and
        // a finish callback starts it later.
        if (giftSend != null && giftSend.getGift().getResType() != 0) queue.add(giftSend);
        // Returns while a player is busy or a file is still loading, leaving the gift waiting in
        // the queue.
        if (playing || svgaImage.isAnimating() || isLoading(svgaImage)) return;
        //读取下一条需要播放的信息
        GiftSend next = queue.poll();
        // An empty queue ends the chain of finish callbacks.
        if (next == null) return;

        Gift gift = next.getGift();
        int resType = gift.getResType();
        long gid = gift.getGid();
        // resType 1 plays an SVGA URL built from the gid, and resType 2 plays a video. Any other
        // value, like the excluded gid below, is polled and dropped without playing, and the next
        // item is pulled instead.
        switch (resType) {
            case 1:
                if (gid != 2000570L) {
                    // This url starts with http, so playSource sends it to playSvgaUrl and
                    // userEntity goes unused.
                    playUrl("http://file1.cdn.example/gift/" + gid + "_art", userEntity);
                } else {
                    play(null, null);
                }
                break;
            case 2:
                // The video view gets the whole GiftSend; its endAction moves the queue on.
                giftVideo.startVideoEffect(next);
                break;
            default:
                play(null, null);
                break;
        }
    }


    /**
     * Reads the Boolean tag that the load paths set; an unset tag counts as not loading.
     */
    private boolean isLoading(SVGAImageView view) {
        Object tag = view.getTag(R.id.room_tag_svg_loading);
        return tag != null && (boolean) tag;
    }

    /*
     * 播放
     * url : 播放文件url
     * */
    public void playSource(String url, UserEntity userEntity) {

        // A url starting with http plays as plain SVGA. Anything else is treated as an avatar
        // gift, which needs the user's head image and is skipped without one.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            if (userEntity == null || TextUtils.isEmpty(userEntity.getHeadimage())) {
                return;
            }

            playAvatarGift(url, userEntity, svgaImage);
        } else {
            playSvgaUrl(url, svgaImage);
        }
    }

    /**
     * Parses the SVGA file, then fetches the user's head image as a circle-cropped bitmap and puts
     * it into the animation under the key img_52 before starting. The loading tag stays true
     * across both async steps, so play waits until the image has loaded or failed.
     */
    private void playAvatarGift(String name, UserEntity user, SVGAImageView view) {

        Logger.logError("开始播放礼物动画");
        view.setTag(R.id.room_tag_svg_loading, true);
        SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();

                Glide.with(context)
                        .asBitmap()
                        .load(user.getHeadimage())
                        .apply(RequestOptions.circleCropTransform())
                        .into(new SimpleTarget() {

                            @Override
                            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                onBitmapReady((Bitmap) resource, transition);
                            }

                            public void onBitmapReady(
                                    Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                view.setTag(R.id.room_tag_svg_loading, false);
                                dynamicEntity.setDynamicImage(resource, "img_52");
                                SVGADrawable svgaDrawable = new SVGADrawable(videoItem, dynamicEntity);
                                view.setImageDrawable(svgaDrawable);
                                view.startAnimation();
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // If the avatar cannot load, the animation still plays without the
                                // dynamic image.
                                super.onLoadFailed(errorDrawable);
                                view.setTag(R.id.room_tag_svg_loading, false);
                                SVGADrawable svgaDrawable = new SVGADrawable(videoItem, dynamicEntity);
                                view.setImageDrawable(svgaDrawable);
                                view.startAnimation();
                            }
                        });
            }

            @Override
            public void onError() {
                view.setTag(R.id.room_tag_svg_loading, false);
            }
        };

        // Names from playSource never start with http, so that path reads the file from assets.
        if (name.startsWith("http") || name.startsWith("https")) {
            try {
                svgaParser.decodeFromURL(new URL(name), completion);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            svgaParser.decodeFromAssets(name, completion);
        }

    }

    /**
     * Stops both players; gifts still in the queue stay there.
     */
    public void release() {
        if (svgaImage != null)
            svgaImage.stopAnimation();
        if (giftVideo != null)
            giftVideo.releasePlayerController();
    }

    /**
     * Parses an SVGA file and starts it, setting the loading tag while parsing so play treats the
     * view as busy.
     */
    private void playSvgaUrl(String name, SVGAImageView view) {
        Logger.logError("开始播放礼物动画");
        view.setTag(R.id.room_tag_svg_loading, true);
        SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                Logger.logError("解析动画文件完成");
                SVGADrawable drawable = new SVGADrawable(videoItem);
                view.setImageDrawable(drawable);
                view.startAnimation();
                // Cleared only after startAnimation, so play never sees the view idle between the
                // parse finishing and the animation running.
                view.setTag(R.id.room_tag_svg_loading, false);
            }

            @Override
            public void onError() {
                view.setTag(R.id.room_tag_svg_loading, false);
                // A failed load skips straight to the next queued gift.
                play(null, null);
            }
        };

        if (name.startsWith("http") || name.startsWith("https")) {
            try {
                svgaParser.decodeFromURL(new URL(name), completion);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            svgaParser.parse(name, completion);
        }

    }

    public void clearQueue() {
        // Removes only waiting gifts; whatever is already playing keeps running.
        if (!ObjectUtils.isEmpty(queue)) {
            Logger.logError("---clear---");
            queue.clear();
        }
    }
}
