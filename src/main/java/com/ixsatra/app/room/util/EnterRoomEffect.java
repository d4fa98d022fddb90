/*
 * Plays an entry banner for users joining a room, one arrival at a time. onEnterRoom filters
 * arrivals and hands them to enqueueOrShow, which shows one at once or appends it to pendingRooms
 * while the playing flag is set. showEnterRoom picks one of two displays: noble users get an SVGA
 * animation decoded from assets, with tip text and avatar injected; other users get a text banner
 * with a level icon slid across the screen. When a display finishes, its callback clears playing
 * and showNextPending takes the oldest queued arrival, so the queue drains in arrival order.
 */
package com.ixsatra.app.room.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.app.common.utils.DisplayUtils;
import com.ixsatra.app.common.utils.ImageUtils;
import com.ixsatra.app.common.utils.RoomLevelUtils;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.widget.CenteredImageSpan;
import com.ixsatra.room.pb.EnterRoom;
import com.ixsatra.room.R;

import java.io.File;
import java.util.ArrayDeque;

public class EnterRoomEffect {
    private final Context context;
    private final View rootView;
    /**
     * Arrivals waiting while a banner plays. enqueueOrShow caps it at 31 entries by dropping the
     * oldest.
     */
    private ArrayDeque<EnterRoom> pendingRooms;
    private SVGAImageView svgaView;
    private final com.opensource.svgaplayer.SVGAParser svgaParser;
    private TextView contentView;
    boolean enabled;
    private TextView levelView;
    private ImageView levelIcon;
    private View itemBg;
    /**
     * Folder where applyBadgeSpan looks for the <carId>.png badge images.
     */
    private final String badgeCacheDir;
    private AnimatorSet animatorSet;
    /**
     * True while a banner is on screen or an SVGA decode is pending. enqueueOrShow reads it to
     * choose between queuing and showing.
     */
    private boolean playing = false;
    /**
     * Indexed by nobleLevel - 1, so showEnterRoom needs a nobleLevel between 1 and 8.
     */
    private final String[] levelResources = {"", "", "",
        "", "", "",
            "", ""};
    private final String leftKey = "";
    private final String rightKey = "";

    public EnterRoomEffect(Context context, View view) {
        this.context = context;
        this.pendingRooms = new ArrayDeque<>();
        this.rootView = view;
        //实例化加载
        svgaParser = new com.opensource.svgaplayer.SVGAParser(this.context);
        badgeCacheDir = context.getCacheDir().getAbsolutePath() + "/badgeResource/";

        bindViews();
    }

    private void bindViews() {
        contentView = rootView.findViewById(R.id.tv_enter_content);
        levelView = rootView.findViewById(R.id.tv_enter_level_content);
        itemBg = rootView.findViewById(R.id.fl_item_bg);
        levelIcon = rootView.findViewById(R.id.iv_level);
        // The root starts hidden, and each display path makes it visible itself.
        rootView.setVisibility(View.INVISIBLE);
        svgaView = rootView.findViewById(R.id.svgaImageView);
        // One loop means the SVGA callback's onFinished fires after a single play, which advances
        // the queue.
        svgaView.setLoops(1);
    }

    public void onEnterRoom(EnterRoom room) {


        // An arrival with a nonzero repeat value is dropped before any other check.
        if (room.getRepeat() != 0) {
            return;
        }


        // Nothing is shown unless the global voice channel type is 1.
        if (AppGlobalState.voiceChannelType == 1) {
            boolean wealthLevelLess18 = room.getWealthLevel() < 18;

            boolean nobleLevelS = room.getIsStealth() == 1;

            // Only users with wealth level 18 or higher who are not in stealth mode get an entry effect
            if (!wealthLevelLess18 && !nobleLevelS) {
                // Recreates the queue if it is null so that enqueueOrShow can append to it.
                if (pendingRooms == null) {
                    pendingRooms = new ArrayDeque<>();
                }
                enqueueOrShow(room);
            }

        }


    }


    /**
     * Example: if 31 arrivals are already queued during a banner, the size exceeds 30, so the
     * oldest is dropped and the new one appended, leaving 31. When nothing is playing, the arrival
     * is shown at once and never enters the queue.
     */
    public void enqueueOrShow(EnterRoom room) {
        if (playing) {
            if (pendingRooms.size() > 30) {
                pendingRooms.pollFirst();
            }
            pendingRooms.addLast(room);
        } else {
            showEnterRoom(room);
        }

    }

    private void showEnterRoom(EnterRoom room) {
        // An arrival without a nickname is skipped, and skipping it does not start the next queued
        // arrival.
        if (TextUtils.isEmpty(room.getNick())) {
            return;
        }
        int wealthLevel = room.getWealthLevel();
        int nobleLevel = room.getNobleLevel();
        String content = room.getNick();

        if (room.getCar() != 0) {
            content = content + "";
        }
        Logger.logVerbose("EnterRoomEffectUtil", "content:" + content);

        // Both text views get the nickname. The plain path then replaces levelView's text with a
        // badge span version and hides contentView.
        contentView.setText(content);
        levelView.setText(content);

        if (nobleLevel > 0) {//代表VIP用户
            itemBg.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
            // An empty resource name returns before playing is set, so the next arrival is shown
            // directly instead of being queued.
            String resName = levelResources[nobleLevel - 1];
            if (TextUtils.isEmpty(resName)) {
                return;
            }
            // Set before the asynchronous decode so that arrivals during decoding and avatar
            // loading are queued.
            playing = true;
            svgaParser.decodeFromAssets(resName, new com.opensource.svgaplayer.SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(com.opensource.svgaplayer.SVGAVideoEntity videoItem) {
                    com.opensource.svgaplayer.SVGADynamicEntity dynamicEntity = new com.opensource.svgaplayer.SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(Color.WHITE);
                    textPaint.setTextSize(22);

                    String userName = "";
                    if (room.getCar() != 0) {
                        userName = context.getString(R.string.room_live_enter_room_tip, room.getNick(), "");
                    } else {
                        // Without a car, the tip's second argument is the noble enter text from
                        // RoomLevelUtils; with a car, it is empty.
                        userName = context.getString(R.string.room_live_enter_room_tip, room.getNick(), RoomLevelUtils.getEnterTip(nobleLevel, 0));
                    }

                    SpannableStringBuilder guide = new SpannableStringBuilder(userName);
                    int levelIconId = RoomLevelUtils.getLevelIconId(context, wealthLevel, 0);
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), levelIconId);
                    // The wealth level icon is scaled to 30 pixels high; a 60-pixel icon, for
                    // example, uses factor 0.5. It then replaces the first seven characters of the
                    // tip.
                    Bitmap scaledDrawable = ImageUtils.scaleBitmap(bitmap, 30.0F / bitmap.getHeight());
                    guide.setSpan(new CenteredImageSpan(context, scaledDrawable), 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (userName.contains("")) {
                        int start = userName.indexOf("");
                        // The badge image covers five characters starting at the index found.
                        int end = start + 5;
                        applyBadgeSpan(guide, start, end, room.getCar());
                    }
                    if (nobleLevel >= 6) {
                        // Colours the nickname from offset 8 for its own length, which assumes the
                        // tip text places the nickname at that offset.
                        guide.setSpan(new ForegroundColorSpan(context.getResources().getColor(RoomLevelUtils.getNobleNameColor(nobleLevel))), 8, room.getNick().length() + 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }

                    StaticLayout staticLayout = new StaticLayout(guide, 0, guide.length(), textPaint, 0,
                            Layout.Alignment.ALIGN_NORMAL, 1f, 0, false);

                    if (nobleLevel >= 6) {
                        // Nobles at level 6 and above draw the text into the layer keyed Bitmap1;
                        // the others use Bitmap2.
                        dynamicEntity.setDynamicText(staticLayout, "Bitmap1");
                    } else {
                        dynamicEntity.setDynamicText(staticLayout, "Bitmap2");
                    }
                    // Playback starts only once the avatar load ends. The avatar is
                    // circle-cropped, and if loading fails the animation plays without it.
                    Glide.with(context).asBitmap().load(room.getAvatar()).apply(RequestOptions.circleCropTransform()).into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object o, Transition transition) {
                            onBitmapLoaded((Bitmap) o, transition);
                        }

                        // The avatar goes into the dynamic entity before the drawable is built, so
                        // it is present from the first frame.
                        public void onBitmapLoaded(Bitmap avatar, Transition<? super Bitmap> transition) {
                            dynamicEntity.setDynamicImage(avatar, "");
                            com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem, dynamicEntity);
                            svgaView.setImageDrawable(drawable);
                            svgaView.startAnimation();
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem, dynamicEntity);
                            svgaView.setImageDrawable(drawable);
                            svgaView.startAnimation();
                        }
                    });
                }

                @Override
                public void onError() {
                    Logger.logError("onError");
                    // A decode failure clears playing so that later arrivals are shown directly.
                    playing = false;

                }
            });
            svgaView.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    // Hides the banner, clears playing and starts the oldest queued arrival, so
                    // noble animations run strictly one after another.
                    rootView.setVisibility(View.INVISIBLE);
                    playing = false;
                    showNextPending();
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onStep(int i, double v) {
                }

                @Override
                public void onRepeat() {
                }
            });

        } else {//普通用户

            // The plain banner puts a car badge span into levelView when the cached badge image
            // exists.
            if (content.contains("")) {
                int start = content.indexOf("");
                int end = start + 5;

                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                applyBadgeSpan(builder, start, end, room.getCar());
                levelView.setText(builder);
            }

            itemBg.setVisibility(View.VISIBLE);
            levelView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            levelIcon.setVisibility(View.VISIBLE);
            levelIcon.setBackgroundResource(RoomLevelUtils.getLevelIconId(context, wealthLevel, 0));

            // The wealth bands are 18 to 23, 24 to 31 and 32 to 50. Outside them the text and icon
            // are hidden and only itemBg stays visible.
            if (wealthLevel >= 18 && wealthLevel < 24) {
                itemBg.setBackgroundResource(R.mipmap.ic_live_user_enter_room_18_24);
            } else if (wealthLevel >= 24 && wealthLevel < 32) {
                itemBg.setBackgroundResource(R.mipmap.ic_live_user_enter_room_24_32);
            } else if (wealthLevel >= 32 && wealthLevel <= 50) {
                itemBg.setBackgroundResource(R.mipmap.ic_live_user_enter_room_32_50);
            } else {
                levelView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                levelIcon.setVisibility(View.GONE);
            }

            // Slides the banner across the screen; the animator's end listener advances the queue.
            playAnimation();
        }
    }



    /**
     * Builds the banner motion: slide in from the right edge over 500 ms, hold for 1500 ms through
     * the second animator's start delay, then slide off to the left over 500 ms, 2500 ms in all.
     * The listener owns playing: it sets it on start and clears it on end or cancel. The end
     * handler also resets the translation and shows the next queued arrival.
     */
    private AnimatorSet createSlideAnimator(View itemView) {
        AnimatorSet animatorSet = new AnimatorSet();

        int width = DisplayUtils.INSTANCE.getScreenWidth(context);
        // 第一个动画：从右边滑动到左边
        ObjectAnimator slideInAnimator = ObjectAnimator.ofFloat(itemView, "translationX", width, 0f);
        slideInAnimator.setDuration(500);

        // 第二个动画：从左边继续滑动到屏幕外
        ObjectAnimator slideOutAnimator = ObjectAnimator.ofFloat(itemView, "translationX", 0f, -width);
        slideOutAnimator.setDuration(500);
        slideOutAnimator.setStartDelay(1500);

        // 将动画加入到动画集
        animatorSet.playSequentially(slideInAnimator, slideOutAnimator);

        // 监听动画事件
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                itemView.setVisibility(View.VISIBLE);
                playing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                itemView.setVisibility(View.INVISIBLE);
                playing = false;
                // 动画结束后重置位置
                itemView.setTranslationX(0f);
                showNextPending();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel clears playing without hiding the view or taking the next arrival.
                playing = false;

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });


        return animatorSet;
    }



    /**
     * Looks for badgeCacheDir/<carId>.png. If the file is missing or cannot be decoded, it asks
     * CcRouter to reload the car resource and leaves the text without an image.
     */
    private void applyBadgeSpan(SpannableStringBuilder builder, int start, int end,
                                long carId) {

        File carFile = new File(badgeCacheDir, carId + ".png");
        Bitmap bmp = null;
        if (carFile.exists()) {
            // decode cache resource
            bmp = BitmapFactory.decodeFile(carFile.getAbsolutePath());

            if (bmp == null) {
                CcRouter.reloadCarResource(carId, true);
                return;
            }
            // Scaled to 40 pixels high; an 80-pixel image, for example, is scaled by 0.5.
            Bitmap scaledDrawable = ImageUtils.scaleBitmap(bmp, 40.0F / bmp.getHeight());
            CenteredImageSpan imageSpan = new CenteredImageSpan(context, scaledDrawable);

            // A start of 0 or below adds no span, so a badge at the very beginning of the text is
            // not drawn.
            if (start > 0) {
                builder.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            CcRouter.reloadCarResource(carId, true);
        }

    }

    /**
     * Takes the oldest queued arrival. An empty queue ends the chain until the next enqueueOrShow
     * call.
     */
    private void showNextPending() {
        if (pendingRooms != null) {
            EnterRoom room = pendingRooms.pollFirst();
            if (room != null) {
                showEnterRoom(room);
            }
        }
    }

    /**
     * The animator set is built once for rootView and reused, so its listener is attached only
     * once.
     */
    public void playAnimation() {
        if (animatorSet == null) {
            animatorSet = createSlideAnimator(rootView);
        }
        animatorSet.start();
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Only stores the flag; no method in this class reads enabled.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
