/*
 * Builds text in which each character of a number string, shown after a prepended "x", is replaced
 * by an image span, so a count is drawn with picture digits. Two image sets serve double-hit
 * counts (large and small) and a third serves combo counts. Each lookup decodes its bitmap from
 * resources through the app-wide context and wraps it in a CenteredImageSpan aligned to the
 * baseline. A separate helper, remapType, swaps certain integer type codes.
 */
package com.ixsatra.live.room.ui.gift;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import com.ixsatra.iuzb.arch.mvvm.log.Logger;
import com.ixsatra.iuzb.common.base.AppGlobalState;
import com.ixsatra.iuzb.common.widget.CenteredImageSpan;
import com.ixsatra.room.R;

public class GiftNumberSpans {
    /**
     * Uses the non-small threshold, so strings of four or more characters switch to the small
     * image set.
     */
    public static SpannableStringBuilder buildDoubleHitSpans(String str) {
        return buildDoubleHitSpansSized(str, false);
    }

    public static SpannableStringBuilder buildDoubleHitSpansSized(String str, boolean isSmall) {
        // The length is measured before "x" is prepended: with isSmall false, "123" stays large
        // and "1234" goes small; with isSmall true, small images start at nine characters.
        boolean needSmall = isSmall ? str.length() >= 9 : str.length() >= 4;
        str = "x" + str;
        SpannableStringBuilder builder = new SpannableStringBuilder(str);

        char[] chars = str.toCharArray();

        // Every character, including the leading "x", gets its own one-character span, so "x12"
        // yields three images.
        for (int i = 0; i < chars.length; i++)
            if (needSmall) {
                builder.setSpan(doubleHitSmallSpan(chars[i]), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(doubleHitSpan(chars[i]), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        return builder;
    }


    /**
     * Swaps codes 3 and 5 and codes 4 and 6, returns 0, 1, 2, 7 and 8 unchanged, and maps any
     * other value to 0; for example, 5 gives 3, 4 gives 6 and 9 gives 0.
     */
    public static int remapType(int type) {
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 7:
            case 8:
                break;
            case 3:
                type = 5;
                break;
            case 4:
                type = 6;
                break;
            case 5:
                type = 3;
                break;
            case 6:
                type = 4;
                break;
            default:
                type = 0;
        }
        return type;
    }


    /**
     * Lays out text the same way as the double-hit builder, but with combo images and no switch to
     * a smaller set.
     */
    public static SpannableStringBuilder buildComboSpans(String str) {
        String displayString = "x" + str;
        SpannableStringBuilder builder = new SpannableStringBuilder(displayString);
        char[] chars = displayString.toCharArray();
        // The index is advanced before the span is set, so each span covers [i-1, i), exactly one
        // character.
        for (int i = 0; i < chars.length; ) {
            ImageSpan imageSpan = comboSpan(chars[i]);
            i++;
            builder.setSpan(imageSpan, i - 1, i, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    private static ImageSpan doubleHitSpan(char ch) {
        Logger.logError("cc = " + ch);
        // A character other than 0-9 and "x" falls to the default branch and keeps this digit-0
        // image.
        int drawable = R.mipmap.double_hit_num_0;
        switch (ch) {
            case '0':
                drawable = R.mipmap.double_hit_num_0;
                break;
            case '1':
                drawable = R.mipmap.double_hit_num_1;
                break;
            case '2':
                drawable = R.mipmap.double_hit_num_2;
                break;
            case '3':
                drawable = R.mipmap.double_hit_num_3;
                break;
            case '4':
                drawable = R.mipmap.double_hit_num_4;
                break;
            case '5':
                drawable = R.mipmap.double_hit_num_5;
                break;
            case '6':
                drawable = R.mipmap.double_hit_num_6;
                break;
            case '7':
                drawable = R.mipmap.double_hit_num_7;
                break;
            case '8':
                drawable = R.mipmap.double_hit_num_8;
                break;
            case '9':
                drawable = R.mipmap.double_hit_num_9;
                break;
            case 'x':
                drawable = R.mipmap.double_hit_num_x;
                break;
            default:
                break;
        }
        // A bitmap is decoded on every call, so building a string decodes one bitmap per
        // character.
        Bitmap b = BitmapFactory.decodeResource(AppGlobalState.appContext.getResources(), drawable);
        return new CenteredImageSpan(AppGlobalState.appContext, b, DynamicDrawableSpan.ALIGN_BASELINE);
    }

    private static ImageSpan doubleHitSmallSpan(char ch) {
        Logger.logError("cc = " + ch);
        // Uses the same character mapping as doubleHitSpan, with the small image set and the small
        // 0 image as the fallback.
        int drawable = R.mipmap.double_hit_num_s_0;
        switch (ch) {
            case '0':
                drawable = R.mipmap.double_hit_num_s_0;
                break;
            case '1':
                drawable = R.mipmap.double_hit_num_s_1;
                break;
            case '2':
                drawable = R.mipmap.double_hit_num_s_2;
                break;
            case '3':
                drawable = R.mipmap.double_hit_num_s_3;
                break;
            case '4':
                drawable = R.mipmap.double_hit_num_s_4;
                break;
            case '5':
                drawable = R.mipmap.double_hit_num_s_5;
                break;
            case '6':
                drawable = R.mipmap.double_hit_num_s_6;
                break;
            case '7':
                drawable = R.mipmap.double_hit_num_s_7;
                break;
            case '8':
                drawable = R.mipmap.double_hit_num_s_8;
                break;
            case '9':
                drawable = R.mipmap.double_hit_num_s_9;
                break;
            case 'x':
                drawable = R.mipmap.double_hit_num_s_x;
                break;
            default:
                break;
        }
        Bitmap b = BitmapFactory.decodeResource(AppGlobalState.appContext.getResources(), drawable);
        return new CenteredImageSpan(AppGlobalState.appContext, b, DynamicDrawableSpan.ALIGN_BASELINE);
    }

    private static ImageSpan comboSpan(char ch) {
        Logger.logError("cc = " + ch);
        // Uses the same character mapping as doubleHitSpan, with the combo image set; unmatched
        // characters also get the 0 image.
        int drawable = R.mipmap.ic_video_gift_combo_0;
        switch (ch) {
            case '0':
                drawable = R.mipmap.ic_video_gift_combo_0;
                break;
            case '1':
                drawable = R.mipmap.ic_video_gift_combo_1;
                break;
            case '2':
                drawable = R.mipmap.ic_video_gift_combo_2;
                break;
            case '3':
                drawable = R.mipmap.ic_video_gift_combo_3;
                break;
            case '4':
                drawable = R.mipmap.ic_video_gift_combo_4;
                break;
            case '5':
                drawable = R.mipmap.ic_video_gift_combo_5;
                break;
            case '6':
                drawable = R.mipmap.ic_video_gift_combo_6;
                break;
            case '7':
                drawable = R.mipmap.ic_video_gift_combo_7;
                break;
            case '8':
                drawable = R.mipmap.ic_video_gift_combo_8;
                break;
            case '9':
                drawable = R.mipmap.ic_video_gift_combo_9;
                break;
            case 'x':
                drawable = R.mipmap.ic_video_gift_combo_x;
                break;
            default:
                break;
        }
        Bitmap b = BitmapFactory.decodeResource(AppGlobalState.appContext.getResources(), drawable);
        return new CenteredImageSpan(AppGlobalState.appContext, b, DynamicDrawableSpan.ALIGN_BASELINE);
    }
}
