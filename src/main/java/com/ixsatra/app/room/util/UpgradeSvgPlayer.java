/*
 * Plays level-up announcements one at a time on a single SVGAImageView, queueing any that arrive
 * while one is showing. Each announcement decodes an asset chosen by type and level, fills a text
 * slot with a styled congratulation message and an image slot with the circle-cropped avatar, then
 * starts the animation. The playing flag and the deque form the queue: enqueue either starts
 * playback or appends, and the view's finish callback, a decode error or a failed avatar load each
 * call playNext to advance. release empties the queue and drops the context and view, after which
 * pending callbacks return early.
 */
package com.ixsatra.app.room.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.widget.BottomPaddingSpan;
import com.ixsatra.room.pb.UserUpgrade;
import com.ixsatra.room.R;

import java.util.ArrayDeque;

public class UpgradeSvgPlayer {
    private Context context;
    private SVGAImageView svgaView;
    /**
     * Created on the first valid enqueue and set back to null by release; upgrades leave it in
     * arrival order.
     */
    private ArrayDeque<UserUpgrade> pendingUpgrades = null;
    /**
     * True from the start of playUpgrade until playNext; while set, enqueue appends instead of
     * playing.
     */
    private boolean playing;

    /**
     * Crops the avatar bitmap to a circle before it fills the image slot.
     */
    private RequestOptions requestOptions = RequestOptions.circleCropTransform();

    public UpgradeSvgPlayer(Context context, SVGAImageView svgaView) {
        this.context = context;
        this.svgaView = svgaView;
        // The callback is bound once here; its onFinished is what moves the queue forward after
        // each animation.
        bindCallback();
    }

    private void bindCallback() {
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // When onFinished() fires, the flag clears and the next queued upgrade starts, if there
                // is one.
                playNext();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
    }

    public void enqueue(UserUpgrade upgrade) {
        if (!isUpgradeValid(upgrade)) {
            return;
        }

        if (pendingUpgrades == null) {
            pendingUpgrades = new ArrayDeque<>();
        }

        // When idle, the upgrade bypasses the queue and starts at once.
        if (playing) {
            pendingUpgrades.addLast(upgrade);
        } else {
            playUpgrade(upgrade);
        }
    }

    public static boolean isUpgradeValid(UserUpgrade upgrade) {
        if (upgrade == null) {
            return false;
        }

        // Rejects an upgrade whose wealth and credit levels are both 0, whatever its type; a
        // non-zero level in either one passes.
        if (upgrade.getWealthLevel() == 0 && upgrade.getCreditLevel() == 0) {
            return false;
        }
        return true;
    }

    private void playUpgrade(UserUpgrade upgrade) {
        // A null upgrade is how playNext reaches the end of the queue: it returns with playing
        // still false, so the next enqueue starts at once. The same check stops playback after
        // release has nulled the context or view.
        if (context == null || svgaView == null || upgrade == null) {
            return;
        }

        // Set before the asynchronous decode, so upgrades enqueued while the asset loads wait in
        // the queue.
        playing = true;

        SVGAParser parser = new SVGAParser(context);
        parser.decodeFromAssets(getAnimationFile(upgrade), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // release may have run while the asset was decoding.
                if (context == null || svgaView == null) {
                    return;
                }
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                // The message is drawn into the slot keyed "img_20" and the avatar later into
                // "img_32"; these keys have to match the layer names inside the asset.
                dynamicItem.setDynamicText(buildLayout(buildMessage(upgrade), createPaint(upgrade)), "img_20");

                Glide.with(context).asBitmap().load(upgrade.getAvatar()).apply(requestOptions).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Without an avatar this announcement is skipped rather than shown, and
                        // the next queued one starts.
                        playNext();
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (svgaView == null) {
                            return;
                        }
                        dynamicItem.setDynamicImage(resource, "img_32");
                        // The animation starts only once both slots are filled; its end fires
                        // onFinished and so playNext.
                        svgaView.setVideoItem(videoItem, dynamicItem);
                        svgaView.startAnimation();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
            }

            @Override
            public void onError() {
                // A decode failure skips this upgrade and advances the queue.
                playNext();
            }
        });
    }

    private UserUpgrade pollNext() {
        if (pendingUpgrades != null) {
            return pendingUpgrades.pollFirst();
        }

        return null;
    }

    /**
     * Clears the flag first, so when the queue is empty the null check in playUpgrade leaves the
     * player idle.
     */
    private void playNext() {
        playing = false;
        playUpgrade(pollNext());
    }

    // 构造中间layout
    private StaticLayout buildLayout(CharSequence content, TextPaint textPaint) {
        // Lines come from the newlines in the message; each is centred, with normal line spacing
        // and no font padding.
        return new StaticLayout(content,
                0,
                content.length(),
                textPaint,
                0,
                Layout.Alignment.ALIGN_CENTER,
                1.0f,
                0.0f,
                false);
    }

    private TextPaint createPaint(UserUpgrade upgrade) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(SizeUtils.sp2px(7));
        textPaint.setColor(Color.WHITE);
        // 7sp white text with a 4px-radius shadow shifted 1px down, its colour picked by level
        // through getColorRes.
        textPaint.setShadowLayer(4, 0, 1, context.getResources().getColor(getColorRes(upgrade)));
        return textPaint;
    }

    private SpannableStringBuilder buildMessage(UserUpgrade upgrade) {
        String message;

        Logger.logVerbose("---msg---", upgrade.toString());

        // Six leading newlines push the text down inside the slot; nickname "Ann" at level 25
        // gives 21 characters, with the name at indices 9-11.
        message = "\n\n\n\n\n\n恭喜 " + upgrade.getNickname() + "\n升级为  " + getLevel(upgrade) + "级";
        // 9 is the six newlines plus "恭喜 " (three characters), the index where the nickname
        // starts.
        int nameOffset = 9;
        int nameLeftOffset = nameOffset + upgrade.getNickname().length();
        // With "Ann", nameLeftOffset is 12 (the newline after the name) and nameRightOffset is 16,
        // so the bold span covers "\n升级为" at 12-15.
        int nameRightOffset = nameLeftOffset + 4;

        BottomPaddingSpan span = new BottomPaddingSpan(SizeUtils.dp2px(3));

        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        builder.setSpan(new StyleSpan(Typeface.BOLD), nameLeftOffset, nameRightOffset, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(SizeUtils.sp2px(10));
        // The last three characters get 10sp bold: for level 25 that is "25级" at 18-20; for a
        // one-digit level the range also takes the space before the number.
        builder.setSpan(sizeSpan, builder.length() - 3, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(styleSpan, builder.length() - 3, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Shifted two back from the bold range; with "Ann" the bottom padding covers indices
        // 10-13, the name's last two characters, the newline and "升".
        builder.setSpan(span, nameLeftOffset - 2, nameRightOffset - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private String buildCongratsText(UserUpgrade upgrade) {
        return "\n" + "\n" + "\n" + "\n" + "恭喜 " + upgrade.getNickname();
    }

    private SpannableStringBuilder buildLevelText(UserUpgrade upgrade) {
        String text = "升级为 " + getLevel(upgrade) + "级";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(SizeUtils.sp2px(9));
        builder.setSpan(sizeSpan, 4, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(styleSpan, 4, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private String getAnimationFile(UserUpgrade upgrade) {
        // Type 1 picks by wealth level: below 11, 11-23, 24-31 and 32 up map to files 0-3; level
        // 24, for example, uses room_user_up_level_2.svga.
        if (upgrade.getType() == 1) {
            int level = upgrade.getWealthLevel();
            if (level < 11) {
                return "room_user_up_level_0.svga";
            } else if (level < 24) {
                return "room_user_up_level_1.svga";
            } else if (level < 32) {
                return "room_user_up_level_2.svga";
            } else {
                return "room_user_up_level_3.svga";
            }
        } else if (upgrade.getType() == 2) {
            // Type 2 picks by credit level with bands below 11, 11-20, 21-31 and 32 up; credit
            // level 21 uses room_anchor_up_level_2.svga.
            int level = upgrade.getCreditLevel();
            if (level < 11) {
                return "room_anchor_up_level_0.svga";
            } else if (level < 21) {
                return "room_anchor_up_level_1.svga";
            } else if (level < 32) {
                return "room_anchor_up_level_2.svga";
            } else {
                return "room_anchor_up_level_3.svga";
            }
        }

        // Any other type falls back to the second type 1 file.
        return "room_user_up_level_1.svga";
    }

    private int getColorRes(UserUpgrade upgrade) {
        // Colour bands are wider than the file bands: type 1 shares one colour below 24, so levels
        // 5 and 20 differ in file but not in colour; level 30 gives live_room_user_up_level_2.
        if (upgrade.getType() == 1) {
            int level = upgrade.getWealthLevel();
            if (level < 24) {
                return R.color.live_room_user_up_level_1;
            } else if (level < 32) {
                return R.color.live_room_user_up_level_2;
            } else if (level > 31) {
                return R.color.live_room_user_up_level_3;
            }
        } else if (upgrade.getType() == 2) {
            int level = upgrade.getCreditLevel();
            // Type 2 uses colour bands below 21, 21-31 and 32 up.
            if (level < 21) {
                return R.color.live_room_author_up_level_1;
            } else if (level < 32) {
                return R.color.live_room_author_up_level_2;
            } else if (level > 31) {
                return R.color.live_room_author_up_level_3;
            }
        }

        // Unknown types get the lowest type 1 colour.
        return R.color.live_room_user_up_level_1;
    }

    private int getLevel(UserUpgrade upgrade) {
        // Only type 1 shows the wealth level; every other type, unknown ones included, shows the
        // credit level.
        if (upgrade.getType() == 1) {
            return upgrade.getWealthLevel();
        } else {
            return upgrade.getCreditLevel();
        }
    }

    /**
     * Call when the view goes away: it drops queued upgrades and nulls the context and view, so
     * decode and avatar callbacks still in flight return early instead of touching the view.
     */
    public void release() {
        if (pendingUpgrades != null) {
            pendingUpgrades.clear();
            pendingUpgrades = null;
        }

        if (context != null) {
            context = null;
        }

        if (svgaView != null) {
            // Passing true makes the player clear its current frame as well as stopping.
            svgaView.stopAnimation(true);
            svgaView = null;
        }
    }
}
