/*
 * Plays room animation effects on one SVGAImageView. Hat-grade changes, MVP and clown pushes and
 * heart-match results each become a ModEffectEntity that is appended to the queue. The head entry
 * is parsed from an asset, a URL or a local file, and SVGADynamicEntity puts per-layer images and
 * text into it. Until init runs, the parser, queue and executor are null, so the enqueue paths
 * that check them do nothing. Avatars download on a pool thread and are posted back through the
 * handler, so they can arrive after the animation has already started.
 */
package com.ixsatra.app.room.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.app.common.utils.ThreadPoolManager;
import com.ixsatra.room.pb.RoomHeartModHeartResult;
import com.ixsatra.room.pb.RoomModMvpAndClownInfo;
import com.ixsatra.room.R;
import com.ixsatra.iuzb.room.model.entity.MicInfoEntity;
import com.ixsatra.iuzb.room.model.entity.ModEffectEntity;
import com.ixsatra.iuzb.room.ui.RoomManager;
import com.ixsatra.iuzb.room.ui.heart.HeartHatUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays queued SVGA effects one at a time on a single view. The entry at index 0 of queue is the
 * one being loaded or shown. It leaves the queue only through onFinished or a parse error, so
 * effects play in the order they were queued, except for waiting entries that removeDuplicate
 * drops.
 */
public class SvgaEffectPlayer {

    private final Context context;
    private final SVGAImageView svgaImageView;
    /**
     * Parser, queue and executor are created in init; stopIfIdle, onMvpInfo and enqueueMicEffect
     * return early while any of them is still null.
     */
    private SVGAParser parser;
    private ArrayList<ModEffectEntity> queue;
    private ThreadPoolManager executor;
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs this
     * player. downloadAvatar posts its finished bitmaps here, so the entity is updated on that
     * thread and not on the pool thread.
     */
    private final Handler handler = new Handler();
    //头像的url格式化
    private String avatarUrlFormat = "%s?imageView2/4/w/200/h/200";
    //上一次的左边手环等级、
    public int lastLeftGrade = 0;
    //右边的手环等级
    public int lastRightGrade = 0;

    /**
     * Only stores the view and context; init must be called before anything is queued.
     */
    public SvgaEffectPlayer(Context context, SVGAImageView svgaImageView) {
        this.context = context;
        this.svgaImageView = svgaImageView;
    }

    public void init() {

        parser = new SVGAParser(context);
        queue = new ArrayList<>();
        executor = ThreadPoolManager.getInstance();
        // This callback is what moves the queue forward once an animation is finished.
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onFinished() {
                // Trace with queue [A, B]: finishing A clears the tint set in onComplete, removes
                // A and starts loading B. With only [A], A is removed and the view is stopped if
                // it is still animating.
                if (queue != null && queue.size() > 0) {
                    svgaImageView.setBackgroundColor(Color.parseColor("#00000000"));
                    queue.remove(0);
                    if (queue != null && queue.size() > 0) {
                        playFirst();
                    } else {
                        stopIfIdle();
                    }
                } else {
                    stopIfIdle();
                }
            }

            // The head entry stays in the queue here; only onFinished and onError remove it.
            @Override
            public void onRepeat() {
                // While any entry is queued, repeats continue. After clear() empties the queue,
                // the next repeat stops the view.
                stopIfIdle();
            }
        });
    }

    /**
     * 停止播放动画
     */
    public void stopIfIdle() {
        // Guards against calls made before init.
        if (queue == null || parser == null || svgaImageView == null) {
            return;
        }
        // Stops only when nothing is queued, so a call made while entries wait has no effect.
        if (svgaImageView.isAnimating() && queue.size() == 0) {
            svgaImageView.stopAnimation();
        }
    }

    //清除所有队列
    public void clear() {
        // This also drops the head entry that is playing. A parse still in flight then sees an
        // empty queue in onComplete and returns without starting.
        queue.clear();
        stopIfIdle();
    }

    /**
     * Loads and starts the head entry. It runs when an add makes the queue size 1, after
     * onFinished, and after an error or an unplayable entry.
     */
    private void playFirst() {
        if (queue == null || queue.size() <= 0) {
            stopIfIdle();
            return;
        }
        // The same completion serves all three decode paths and the failure paths below, so any
        // failure still advances the queue.
        SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // The queue may have been cleared while the parse was running; in that case
                // nothing is shown.
                if (queue == null || queue.size() == 0) {
                    return;
                }
                // The dynamic content is built from the head entry at completion time, not when it
                // was queued.
                SVGADynamicEntity dynamicEntity = createDynamicEntity();
                if (dynamicEntity != null) {
                    svgaImageView.setVideoItem(videoItem, dynamicEntity);
                } else {
                    svgaImageView.setVideoItem(videoItem);
                }
                svgaImageView.startAnimation();
                // The faint tint marks playback; onFinished and onError reset it to transparent.
                svgaImageView.setBackgroundColor(Color.parseColor("#10000000"));
            }

            @Override
            public void onError() {
                // Removing the head and recursing skips failing entries one after another until
                // one loads or the queue is empty.
                if (queue.size() > 0) {
                    if (svgaImageView != null) {
                        svgaImageView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                    queue.remove(0);
                    playFirst();
                } else {
                    stopIfIdle();
                }
            }
        };
        // Exceptions from building the URL or starting a decode land in the catch, which routes
        // them to onError.
        try {
            String svgaPath;
            if (queue == null) {
                return;
            }
            ModEffectEntity effectEntity = queue.get(0);
            // Unplayable entries are dropped without parsing. The recursion stops at the
            // empty-queue check at the top of playFirst.
            if (!isPlayable(effectEntity)) {
                queue.remove(0);
                playFirst();
                return;
            }
            // resType selects the source. 0 reads resPath as an asset name, 1 as a URL, and any
            // other value as a file path opened through SvgaResourceUtil.openFile.
            svgaPath = effectEntity.resPath;
            //如果是本地的svga
            if (effectEntity.resType == 0) {
                parser.decodeFromAssets(svgaPath, completion);
            } else if (effectEntity.resType == 1) {//如果是自己api下载下来的svga
                parser.decodeFromURL(new URL(svgaPath), completion);
            } else {
                // 解析动画
                InputStream inputStream = SvgaResourceUtil.openFile(svgaPath);
                if (inputStream != null) {
                    parser.decodeFromInputStream(inputStream, svgaPath, completion, true);
                } else {
                    // A missing file is treated as a parse error, so the queue still moves on.
                    completion.onError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            completion.onError();
        }
    }

    /**
     * 是否可以展示
     */
    private boolean isPlayable(ModEffectEntity effectEntity) {
        //心动结果不校验麦位和等级
        if (effectEntity.effectType == 3 || effectEntity.effectType == 4) {
            // Types 3 and 4 skip the seat checks; onHeartResults never sets micInfo on them.
            return true;
        }
        //无人占位
        if (effectEntity.micInfo.getUid() == -1) {
            // Seat entries with uid -1, or with a hat grade below 1, are dropped before any
            // parsing.
            return false;
        }
        if (effectEntity.micInfo.getHatGrade() < 1) {
            return false;
        }
        return true;
    }

    /**
     * Dispatches on the head entry's effectType: 1, 2, 3, 5 and 6 each have a builder. Any other
     * type, such as 4, returns null, and onComplete then plays the file with no dynamic content.
     * buildHeartEntity can also return null when context is null.
     */
    private SVGADynamicEntity createDynamicEntity() {
        ModEffectEntity effect = queue.get(0);
        if (effect.effectType == 2) {
            return buildMicHatEntity(effect);
        } else if (effect.effectType == 1) {
            return buildMicEntity(effect);
        } else if (effect.effectType == 5) {
            return buildMvpEntity(effect);
        } else if (effect.effectType == 6) {
            return buildClownEntity(effect);
        } else if (effect.effectType == 3) {
            return buildHeartEntity(effect);
        }
        return null;
    }

    /**
     * Fills fixed layer keys of the MVP animation: the frame image, the avatar (loaded
     * asynchronously), the yellow nickname tip, and the hat-level badge. userName holds the
     * head-image value, and that value is passed to addAvatar as a URL.
     */
    private SVGADynamicEntity buildMvpEntity(ModEffectEntity modEffect) {
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        TextPaint textPaint = createPaint(22);
        textPaint.setColor(0xFFFFFFFF);
        TextPaint textPaint2 = createPaint(18);
        String userName = modEffect.micInfo.getHeadimage();
        String userNickname = modEffect.micInfo.getNickname();
        String hatLevel = HeartHatUtils.formatHatLevel(modEffect.micInfo.getHatGrade(), modEffect.micInfo.getHatLevel());
        //头像边框
        int headDrawableResId = R.drawable.teampk_mvp;
        if (context != null && headDrawableResId != -1) {
            Bitmap headBgBitmap = BitmapFactory.decodeResource(context.getResources(), headDrawableResId, null);
            dynamicEntity.setDynamicImage(headBgBitmap, "img_614");
        }
        if (!TextUtils.isEmpty(userName)) {
            addAvatar(dynamicEntity, userName, "img_329");
        }
        if (!TextUtils.isEmpty(userNickname)) {
            String tips = context.getResources().getString(R.string.tips_get_hat_honor, userNickname);
            StaticLayout nameLayout = buildTextLayout(tips, 0xFFFFFF00, textPaint);
            dynamicEntity.setDynamicText(nameLayout, "img_619");
        }
        int resId = HeartHatUtils.getWomanHatBackground(modEffect.micInfo.getHatGrade(), modEffect.micInfo.getHatLevel());
        // The badge is set only when the formatted level is non-empty and a background resource
        // exists; -1 means none was found.
        if (!TextUtils.isEmpty(hatLevel) && resId != -1) {
            Bitmap gloryBgBitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
            // The same layer key receives both the background bitmap and the level text.
            dynamicEntity.setDynamicImage(gloryBgBitmap, "img_616");
            StaticLayout hatLevelLayout = buildTextLayout(hatLevel, Color.WHITE, textPaint2);
            dynamicEntity.setDynamicText(hatLevelLayout, "img_616");
        }
        return dynamicEntity;
    }


    /**
     * Same steps as buildMvpEntity, with the same frame drawable but this animation's own layer
     * keys.
     */
    private SVGADynamicEntity buildClownEntity(ModEffectEntity modEffect) {
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        TextPaint textPaint = createPaint(22);
        textPaint.setColor(0xFFFFFFFF);
        TextPaint textPaint2 = createPaint(18);
        String userName = modEffect.micInfo.getHeadimage();
        String userNickname = modEffect.micInfo.getNickname();
        String hatLevel = HeartHatUtils.formatHatLevel(modEffect.micInfo.getHatGrade(), modEffect.micInfo.getHatLevel());
        //头像边框
        int headDrawableResId = R.drawable.teampk_mvp;
        if (context != null && headDrawableResId != -1) {
            Bitmap headBgBitmap = BitmapFactory.decodeResource(context.getResources(), headDrawableResId, null);
            dynamicEntity.setDynamicImage(headBgBitmap, "img_949");
        }
        if (!TextUtils.isEmpty(userName)) {
            addAvatar(dynamicEntity, userName, "img_587");
        }
        if (!TextUtils.isEmpty(userNickname)) {
            String tips = context.getResources().getString(R.string.tips_get_hat_honor, userNickname);
            StaticLayout nameLayout = buildTextLayout(tips, 0xFFFFFF00, textPaint);
            dynamicEntity.setDynamicText(nameLayout, "img_950");
        }
        int resId = HeartHatUtils.getWomanHatBackground(modEffect.micInfo.getHatGrade(), modEffect.micInfo.getHatLevel());
        if (!TextUtils.isEmpty(hatLevel) && resId != -1) {
            Bitmap gloryBgBitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
            dynamicEntity.setDynamicImage(gloryBgBitmap, "img_951");
            StaticLayout hatLevelLayout = buildTextLayout(hatLevel, Color.WHITE, textPaint2);
            dynamicEntity.setDynamicText(hatLevelLayout, "img_951");
        }
        return dynamicEntity;
    }

    //TODO 根据图层名字，生成不同的图层
    private SVGADynamicEntity buildHeartEntity(ModEffectEntity modEffect) {
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        if (context == null) {
            return null;
        }
        TextPaint textPaint = createPaint(18);
        textPaint.setColor(0xFFFFFFFF);
        TextPaint textPaint2 = createPaint(18);
        //左右用户信息
        RoomHeartModHeartResult heartResult = modEffect.heartResult;
        // effect chooses both the file (through getHeartSvgaPath) and every layer key below. For
        // example, effect 2 loads heart_mod_hand_level_2.svga and puts the left avatar on img_50,
        // so the two mappings must stay in step.
        int effect = heartResult.getEffect();
        int leftDrawableResId = HeartHatUtils.getManHatDrawable(heartResult.getLeftGrade());
        int rightDrawableResId = HeartHatUtils.getWomanHatDrawable(heartResult.getRightGrade());
        // When no drawable matches the grade, the layer is hidden rather than left as drawn in the
        // file.
        if (leftDrawableResId != -1) {
            Bitmap leftBitmap = BitmapFactory.decodeResource(context.getResources(), leftDrawableResId, null);
            dynamicEntity.setDynamicImage(leftBitmap, getLeftIconKey(effect));
        } else {
            //隐藏左边的图标
            dynamicEntity.setHidden(true, getLeftIconKey(effect));
        }
        if (rightDrawableResId != -1) {
            Bitmap rightBitmap = BitmapFactory.decodeResource(context.getResources(), rightDrawableResId, null);
            dynamicEntity.setDynamicImage(rightBitmap, getRightIconKey(effect));
        } else {
            //隐藏右边的图标
            dynamicEntity.setHidden(true, getRightIconKey(effect));
        }
        //左边头像
        String leftAvatar = heartResult.getLeftAvatar();
        if (!TextUtils.isEmpty(leftAvatar)) {
            // The format appends a resize query to the avatar URL. For example, "a.jpg" becomes
            // "a.jpg?imageView2/4/w/200/h/200".
            addAvatar(dynamicEntity, String.format(avatarUrlFormat, heartResult.getLeftAvatar()), getLeftAvatarKey(effect));
        }
        //右边头像
        String rightAvatar = heartResult.getRightAvatar();
        if (!TextUtils.isEmpty(rightAvatar)) {
            addAvatar(dynamicEntity, String.format(avatarUrlFormat, heartResult.getRightAvatar()), getRightAvatarKey(effect));
        }
        //左边名字
        if (!TextUtils.isEmpty(heartResult.getLeftNick())) {
            // Nicknames are cut to 5 characters before layout.
            StaticLayout leftNameLayout = buildTextLayout(truncateName(heartResult.getLeftNick(), 5), 0xFFFFFFFF, textPaint);
            dynamicEntity.setDynamicText(leftNameLayout, getLeftNickKey(effect));
        }
        //右边名字
        if (!TextUtils.isEmpty(heartResult.getRightNick())) {
            StaticLayout rightNameLayout = buildTextLayout(truncateName(heartResult.getRightNick(), 5), 0xFFFFFFFF, textPaint);
            dynamicEntity.setDynamicText(rightNameLayout, getRightNickKey(effect));
        }
        //左右手环等级
        //左右花环等级
        String leftHatLevel = HeartHatUtils.formatHatLevel(heartResult.getLeftGrade(), heartResult.getLeftLevel());
        String rigthHatLevel = HeartHatUtils.formatHatLevel(heartResult.getRightGrade(), heartResult.getRightLevel());
        int leftHatDrawableResId = HeartHatUtils.getManHatBackground(heartResult.getLeftGrade(), heartResult.getLeftLevel());
        // A grade badge is hidden unless both the formatted level text and its background resource
        // exist.
        if (!TextUtils.isEmpty(leftHatLevel) && leftHatDrawableResId != -1) {
            Bitmap leftBitmap = BitmapFactory.decodeResource(context.getResources(), leftHatDrawableResId, null);
            dynamicEntity.setDynamicImage(leftBitmap, getLeftGradeKey(effect));
            StaticLayout hatLevelLayout = buildTextLayout(leftHatLevel, Color.WHITE, textPaint2);
            dynamicEntity.setDynamicText(hatLevelLayout, getLeftGradeKey(effect));
        } else {
            dynamicEntity.setHidden(true, getLeftGradeKey(effect));
        }
        int rightHatDrawableResId = HeartHatUtils.getWomanHatBackground(heartResult.getRightGrade(), heartResult.getRightLevel());
        if (!TextUtils.isEmpty(rigthHatLevel) && rightHatDrawableResId != -1) {
            Bitmap rightBitmap = BitmapFactory.decodeResource(context.getResources(), rightHatDrawableResId, null);
            dynamicEntity.setDynamicImage(rightBitmap, getRightGradeKey(effect));
            StaticLayout hatLevelLayout = buildTextLayout(rigthHatLevel, Color.WHITE, textPaint2);
            dynamicEntity.setDynamicText(hatLevelLayout, getRightGradeKey(effect));
        } else {
            dynamicEntity.setHidden(true, getRightGradeKey(effect));
        }
        return dynamicEntity;
    }

    /**
     * Used for effect type 1, which enqueueMicEffect assigns to mic ids below 5. The frame comes
     * from getManHatDrawable and the badge from getManHatBackground.
     */
    private SVGADynamicEntity buildMicEntity(ModEffectEntity modEffect) {
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        TextPaint textPaint = createPaint(22);
        textPaint.setColor(0xFFFFFFFF);
        TextPaint textPaint2 = createPaint(18);
        String userName = modEffect.micInfo.getHeadimage();
        String userNickname = modEffect.micInfo.getNickname();
        String hatLevel = HeartHatUtils.formatHatLevel(modEffect.micInfo.getHatGrade(), modEffect.micInfo.getHatLevel());
        int headDrawableResId = HeartHatUtils.getManHatDrawable(modEffect.micInfo.getHatGrade());
        if (context != null && headDrawableResId != -1) {
            Bitmap headBgBitmap = BitmapFactory.decodeResource(context.getResources(), headDrawableResId, null);
            dynamicEntity.setDynamicImage(headBgBitmap, "img_153");// 头像1外层背景
        }
        if (!TextUtils.isEmpty(userName)) {
            addAvatar(dynamicEntity, userName, "psd_32");// 头像
        }
        if (!TextUtils.isEmpty(userNickname)) {
            // The nickname is the format argument of the tips string.
            String tips = context.getResources().getString(R.string.tips_get_hat_honor, userNickname);
            StaticLayout nameLayout = buildTextLayout(tips, 0xFFFFFF00, textPaint);
            dynamicEntity.setDynamicText(nameLayout, "img_3");
        }
        int resId = HeartHatUtils.getManHatBackground(modEffect.micInfo.getHatGrade(), modEffect.micInfo.getHatLevel());
        if (!TextUtils.isEmpty(hatLevel) && resId != -1) {
            Bitmap gloryBgBitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
            dynamicEntity.setDynamicImage(gloryBgBitmap, "img_405");
            StaticLayout hatLevelLayout = buildTextLayout(hatLevel, Color.WHITE, textPaint2);
            dynamicEntity.setDynamicText(hatLevelLayout, "img_405");
        }
        return dynamicEntity;
    }

    /**
     * Used for effect type 2 (mic id 5 or above). It has the same steps as buildMicEntity but uses
     * the getWomanHat lookups and different layer keys.
     */
    private SVGADynamicEntity buildMicHatEntity(ModEffectEntity modEffect) {
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        TextPaint textPaint = createPaint(22);
        textPaint.setColor(0xFFFFFFFF);
        TextPaint textPaint2 = createPaint(18);
        String userName = modEffect.micInfo.getHeadimage();
        String userNickname = modEffect.micInfo.getNickname();
        String hatLevel = HeartHatUtils.formatHatLevel(modEffect.micInfo.getHatGrade(), modEffect.micInfo.getHatLevel());
        int headDrawableResId = HeartHatUtils.getWomanHatDrawable(modEffect.micInfo.getHatGrade());
        if (context != null && headDrawableResId != -1) {
            Bitmap headBgBitmap = BitmapFactory.decodeResource(context.getResources(), headDrawableResId, null);
            dynamicEntity.setDynamicImage(headBgBitmap, "img_141");
        }
        if (!TextUtils.isEmpty(userName)) {
            addAvatar(dynamicEntity, userName, "psd_108");
        }
        if (!TextUtils.isEmpty(userNickname)) {
            String tips = context.getResources().getString(R.string.tips_get_hat_honor, userNickname);
            StaticLayout nameLayout = buildTextLayout(tips, 0xFFFFFF00, textPaint);
            dynamicEntity.setDynamicText(nameLayout, "img_145");
        }
        int resId = HeartHatUtils.getWomanHatBackground(modEffect.micInfo.getHatGrade(), modEffect.micInfo.getHatLevel());
        if (!TextUtils.isEmpty(hatLevel) && resId != -1) {
            Bitmap gloryBgBitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
            dynamicEntity.setDynamicImage(gloryBgBitmap, "img_134");
            StaticLayout hatLevelLayout = buildTextLayout(hatLevel, Color.WHITE, textPaint2);
            dynamicEntity.setDynamicText(hatLevelLayout, "img_134");
        }
        return dynamicEntity;
    }

    /**
     * setTextSize takes pixels. Every paint starts bold and white, and callers may override the
     * color.
     */
    private TextPaint createPaint(int textSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(Color.parseColor("#ffffff"));
        return textPaint;
    }

    private StaticLayout buildTextLayout(String textStr, int color, TextPaint paint) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(textStr);
        // The span covers the whole text, so the color argument wins over the paint's own color.
        spannable.setSpan(new ForegroundColorSpan(color), 0, textStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return new StaticLayout(spannable, 0, spannable.length(), paint, 0, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    }

    /**
     * Example: "Alexander" with maxLength 5 becomes "Alexa..". A name of 5 characters or fewer is
     * returned unchanged.
     */
    private String truncateName(String rawName, int maxLength) {
        if (rawName.length() > maxLength) {
            StringBuilder truncated = new StringBuilder(rawName.substring(0, maxLength));
            truncated.append("..");
            return truncated.toString();
        } else {
            return new StringBuilder(rawName).toString();
        }
    }

    /**
     * Returns at once. The image is set later on the handler thread, possibly after the animation
     * is already running. Before init, the executor is null and no avatar is loaded.
     */
    private void addAvatar(SVGADynamicEntity dynamicEntity, String url, String key) {
        if (executor == null) {
            return;
        }
        executor.execute(() -> downloadAvatar(url, dynamicEntity, key));
    }

    /**
     * Runs on a pool thread with a 20-second connect timeout. Decoding and circle cropping also
     * happen on this thread. Only IOException is caught, and on failure nothing is posted, so the
     * layer keeps whatever the file draws.
     */
    private void downloadAvatar(String url, SVGADynamicEntity dynamicEntity, String key) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(20 * 1000);
            conn.setRequestMethod("GET");
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            Bitmap circleAvatarBitmap = circleCrop(BitmapFactory.decodeStream(inputStream));
            // The bitmap is fully decoded before the post, so closing the stream afterwards does
            // not affect it.
            handler.post(() -> addBitmap(circleAvatarBitmap, dynamicEntity, key));
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void addBitmap(Bitmap bitmap, SVGADynamicEntity avatarEntity, String key) {
        // A failed decode or crop yields null, and null is skipped here.
        if (null != bitmap) {
            avatarEntity.setDynamicImage(bitmap, key);
        }
    }

    /**
     * Scales the source to 400x400, ignoring its aspect ratio, then masks it to a circle. On an
     * exception it returns whatever output holds: null if the failure came before createBitmap,
     * otherwise the canvas as drawn so far.
     */
    private static Bitmap circleCrop(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = 400, height = 400;
        Bitmap output = null;
        try {
            Bitmap squareBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            int radius = width / 2;
            // A circle centered at (200, 200) with radius 200 fills the inscribed disc, leaving
            // the corners transparent.
            canvas.drawCircle(radius, height / 2, radius, paint);
            paint.reset();
            // SRC_IN keeps bitmap pixels only where the circle was drawn.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(squareBitmap, 0, 0, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    //处理左边的手环改变，这里会触发，侧特效，逻辑处理等等
    public void onLeftHatChange(final RoomModMvpAndClownInfo info) {
        // Type 0 is ignored. Type 2 is ignored when its grade equals lastLeftGrade. For example,
        // with lastLeftGrade 3, a type-2 push with grade 3 does nothing, while grade 2 stores 2
        // and queues an effect. Type 1 queues an effect even when the grade is unchanged.
        Logger.logError("dealHatChange", "dealLeftHatChange = " + info.getGrade() + " lastLeftGrade = " + lastLeftGrade);
        int infoType = info.getType();
        if (infoType == 0) { //mvp，不处理
            return;
        }
        if (infoType == 2) {//如果手环降级了
            if (lastLeftGrade == info.getGrade()) {
                return; //没有变化的情况
            }
        }
        int localPosition = info.getPosition();
        lastLeftGrade = info.getGrade();
        // The push position is used directly as an index into RoomManager's mic list.
        enqueueMicEffect(RoomManager.getInstance().getMicList().get(localPosition));
    }

    //处理右边的手环改变，这里会触发，侧特效，逻辑处理等等
    public void onRightHatChange(final RoomModMvpAndClownInfo info) {
        // Same rules as onLeftHatChange, tracked through lastRightGrade.
        Logger.logError("dealHatChange", "dealRightHatChange = " + info.getGrade() + " lastRightGrade = " + lastRightGrade);
        int infoType = info.getType();
        if (infoType == 0) { //说明是mvp，不处理
            return;
        }
        if (infoType == 2) {//如果手环降级了
            if (lastRightGrade == info.getGrade()) {
                return; //没有变化的情况
            }
        }
        int localPosition = info.getPosition();
        lastRightGrade = info.getGrade();
        enqueueMicEffect(RoomManager.getInstance().getMicList().get(localPosition));
    }

    /**
     * 处理mvp和小丑 push的数据
     */
    public void onMvpInfo(final RoomModMvpAndClownInfo info) {
        // Type 1 queues effect 5. Type 2 queues effect 6 only when its grade is strictly above
        // lastLeftGrade; for example, lastLeftGrade 4 with grade 4 returns. lastLeftGrade is read
        // here but not updated.
        if (queue == null || parser == null || svgaImageView == null) {
            return;
        }
        int infoType = info.getType();//type = 1 表示mvp 头盔，type = 2表示小丑
        Logger.logError("mvp info ", "mvp info  type = " + infoType);
        if (infoType == 0) { //mvp，手环权威变化主动推送
            return;
        }
        int localPosition = info.getPosition();
        MicInfoEntity localMicInfo = RoomManager.getInstance().getMicList().get(localPosition);
        final ModEffectEntity effectEntity = new ModEffectEntity();
        if (infoType == 1) {
            //说明是mvp
            effectEntity.effectType = 5;
        } else if (infoType == 2) {
            //小丑推送
            if (lastLeftGrade >= info.getGrade()) {//判断当前的手环等级和刚才的手环等级，如果手环等级变小，就不显示特效
                return;
            }
            effectEntity.effectType = 6;
        }
        effectEntity.resType = 0;
        // resType 0 makes playFirst load this path as an asset.
        effectEntity.resPath = HeartHatUtils.getMvpSvga(infoType);
        effectEntity.micInfo = localMicInfo;
        // Drops a waiting entry of the same type, so the new push replaces it rather than playing
        // twice.
        removeDuplicate(effectEntity);
        queue.add(effectEntity);
        // Only an add to an empty queue starts playback; otherwise onFinished reaches the new
        // entry in turn.
        if (queue.size() == 1) {
            playFirst();
        }
    }

    /**
     * Zeroes both remembered grades, so the next type-2 change on either side is no longer
     * suppressed as unchanged.
     */
    private void resetHatGrades() {
        lastLeftGrade = 0;
        lastRightGrade = 0;
    }

    /**
     * 排队展示动画
     */
    private void enqueueMicEffect(MicInfoEntity localMicInfo) {
        if (queue == null || parser == null || svgaImageView == null) {
            return;
        }
        final ModEffectEntity effectEntity = new ModEffectEntity();
        effectEntity.effectType = 1;
        // Example: micId 6 gives type 2, which is drawn by buildMicHatEntity; micId 2 keeps type
        // 1, drawn by buildMicEntity.
        if (localMicInfo.getMicId() >= 5) {
            //说明是右边手环
            effectEntity.effectType = 2;
        }
        effectEntity.resType = 0;
        // The hat-change file depends on the mic id, and resType 0 loads it as an asset.
        effectEntity.resPath = HeartHatUtils.getHatChangeSvga(localMicInfo.getMicId());
        effectEntity.micInfo = localMicInfo;
        removeDuplicate(effectEntity);
        queue.add(effectEntity);
        if (queue.size() == 1) {
            playFirst();
        }
    }

    /**
     * Scans from index 1 upward, skipping the head because it is loading or playing, and removes
     * at most one entry: the first whose effectType matches. For example, [1 playing, 5, 1] with a
     * new type 1 removes index 2. The caller then appends the new entry, giving [1, 5, 1].
     */
    private void removeDuplicate(ModEffectEntity newEffect) {
        int index = -1;
        for (int i = 0; i < queue.size(); i++) {
            ModEffectEntity effect = queue.get(i);
            if (effect.effectType == newEffect.effectType) {
                if (i != 0) {
                    index = i;
                    break;
                }
            }
        }
        if (index > 0) {
            queue.remove(index);//第一个正在播放，移除排队中的同类型特效
        }
    }

    /**
     * Each result becomes a type-3 entry whose file depends on its effect value. A null or empty
     * list queues one type-4 failure animation instead. These entries skip removeDuplicate, so
     * every result plays in order. Only the add that makes the queue size 1 starts playback.
     */
    public void onHeartResults(final List<RoomHeartModHeartResult> heartResultList) {
        if (heartResultList != null && heartResultList.size() > 0) {
            for (RoomHeartModHeartResult result : heartResultList) {
                final ModEffectEntity effectEntity = new ModEffectEntity();
                effectEntity.effectType = 3;
                effectEntity.resPath = getHeartSvgaPath(result.getEffect());
                effectEntity.heartResult = result;
                queue.add(effectEntity);
                if (queue.size() == 1) {
                    playFirst();
                }
            }
        } else {
            final ModEffectEntity effectEntity = new ModEffectEntity();
            effectEntity.effectType = 4;
            effectEntity.resPath = "heart_mod_hand_fail.svga";
            queue.add(effectEntity);
            if (queue.size() == 1) {
                playFirst();
            }
        }
    }

    /**
     * Effects 1 to 3 each have their own file; every other value, including 0, uses the level-4
     * file.
     */
    private String getHeartSvgaPath(int effect) {
        switch (effect) {
            case 1:
                return "heart_mod_hand_level_1.svga";
            case 2:
                return "heart_mod_hand_level_2.svga";
            case 3:
                return "heart_mod_hand_level_3.svga";
            default:
                return "heart_mod_hand_level_4.svga";
        }
    }

    /**
     * The key lookups below all follow one pattern: effect values 1 to 3 get their own layer names
     * and any other value gets the default. The names must match the layers in the file that
     * getHeartSvgaPath picks for the same effect.
     */
    private String getLeftAvatarKey(int effect) {
        String leftAvatarKey = "img_48";
        switch (effect) {
            case 1:
                leftAvatarKey = "img_34";
                break;
            case 2:
                leftAvatarKey = "img_50";
                break;
            case 3:
                leftAvatarKey = "img_46";
                break;
        }
        return leftAvatarKey;
    }

    /**
     * For example, effect 4 falls to the default img_50.
     */
    private String getLeftIconKey(int effect) {
        String leftIconKey = "img_50";
        switch (effect) {
            case 1:
                leftIconKey = "img_230";
                break;
            case 2:
                leftIconKey = "img_128";
                break;
            case 3:
                leftIconKey = "img_232";
                break;
        }
        return leftIconKey;
    }

    /**
     * Effect 1 returns img_232, the same name getLeftIconKey gives for effect 3.
     */
    private String getLeftGradeKey(int effect) {
        String leftGradeKey = "img_54";
        switch (effect) {
            case 1:
                leftGradeKey = "img_232";
                break;
            case 2:
                leftGradeKey = "img_127";
                break;
            case 3:
                leftGradeKey = "img_236";
                break;
        }
        return leftGradeKey;
    }

    /**
     * Any effect outside 1 to 3 uses img_62.
     */
    private String getLeftNickKey(int effect) {
        String leftNickKey = "img_62";
        switch (effect) {
            case 1:
                leftNickKey = "img_38";
                break;
            case 2:
                leftNickKey = "img_52";
                break;
            case 3:
                leftNickKey = "img_48";
                break;
        }
        return leftNickKey;
    }

    /**
     * Only effects 1 and 2 have cases here; effect 3 and all other values get img_44.
     */
    private String getRightAvatarKey(int effect) {
        String rightAvatarKey = "img_44";
        switch (effect) {
            case 1:
                rightAvatarKey = "img_42";
                break;
            case 2:
                rightAvatarKey = "img_48";
                break;
        }
        return rightAvatarKey;
    }

    /**
     * Any effect outside 1 to 3 uses img_46.
     */
    private String getRightIconKey(int effect) {
        String rightIconKey = "img_46";
        switch (effect) {
            case 1:
                rightIconKey = "img_228";
                break;
            case 2:
                rightIconKey = "img_126";
                break;
            case 3:
                rightIconKey = "img_234";
                break;
        }
        return rightIconKey;
    }

    /**
     * Any effect outside 1 to 3 uses img_56.
     */
    private String getRightGradeKey(int effect) {
        String rightGradeKey = "img_56";
        switch (effect) {
            case 1:
                rightGradeKey = "img_234";
                break;
            case 2:
                rightGradeKey = "img_129";
                break;
            case 3:
                rightGradeKey = "img_238";
                break;
        }
        return rightGradeKey;
    }

    /**
     * Any effect outside 1 to 3 uses img_64.
     */
    private String getRightNickKey(int effect) {
        String rightNickKey = "img_64";
        switch (effect) {
            case 1:
                rightNickKey = "img_40";
                break;
            case 2:
                rightNickKey = "img_54";
                break;
            case 3:
                rightNickKey = "img_50";
                break;
        }
        return rightNickKey;
    }
}
