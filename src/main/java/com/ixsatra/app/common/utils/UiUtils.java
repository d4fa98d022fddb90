package com.ixsatra.app.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.ixsatra.user.utils.LoadingDialogHelper;

/**
 * View, text and feedback helpers shared by the screens.
 */
public final class UiUtils {

    /**
     * The value of is_black (and of the black-status type) for a user on the black list.
     */
    private static final int TYPE_BLACK = 1;

    private static final long VIBRATE_MILLIS = 100L;

    private static long lastIntervalClickTime = Long.MIN_VALUE / 2;

    private UiUtils() {
    }

    /**
     * True when the tap may go ahead, i.e. a second has passed since the last accepted one.
     */
    public static boolean isVibrateAllowed() {
        return ClickUtils.isFastClick();
    }

    /**
     * True for a tap that comes less than a second after the last accepted one.
     */
    public static boolean isFastClick() {
        return !ClickUtils.isFastClick();
    }

    /**
     * True when intervalMillis have passed since the last accepted call, which this call then
     * records.
     */
    public static synchronized boolean checkClickInterval(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastIntervalClickTime >= intervalMillis) {
            lastIntervalClickTime = now;
            return true;
        }
        return false;
    }

    public static boolean isSpecialType(int type) {
        return type == TYPE_BLACK;
    }

    public static boolean isBlackType(int type) {
        return isSpecialType(type);
    }

    /**
     * The text with every occurrence of keyword in the given colour resource.
     */
    public static SpannableStringBuilder highlightText(Context context, String text, String keyword, int colorRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return builder;
        }
        int color = ContextCompat.getColor(context, colorRes);
        int start = text.indexOf(keyword);
        while (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, start + keyword.length());
        }
        return builder;
    }

    /**
     * A copy of the icon with the text written across its middle in white; null when the icon
     * cannot be decoded.
     */
    public static Bitmap addWatermark(Context context, int iconRes, String text) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconRes);
        if (icon == null) {
            return null;
        }
        Bitmap result = icon.copy(Bitmap.Config.ARGB_8888, true);
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(result.getHeight() * 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = result.getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, result.getWidth() / 2f, baseline, paint);
        return result;
    }

    /**
     * Before a voice clip is played or recorded: tells the user when the media volume is off,
     * since the clip would not be heard.
     */
    public static void checkPlayingWarning() {
        AudioManager audioManager = (AudioManager) CommUtils.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            ToastUtils.showShort("当前媒体音量为0，请调大音量");
        }
    }

    /**
     * A short vibration as feedback to a tap.
     */
    public static void vibrate2(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    public static String removeWhitespace(String text) {
        return text == null ? null : text.replaceAll("\\s", "");
    }

    /**
     * A loading dialog with the message; the caller shows and dismisses it.
     */
    public static Dialog createLoadingDialog(Context context, String message, boolean cancelable) {
        return LoadingDialogHelper.createLoadingDialog(context, message, cancelable);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The adapter position of the first visible item, or RecyclerView.NO_POSITION.
     */
    public static int getFirstVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] first = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
            int min = RecyclerView.NO_POSITION;
            for (int position : first) {
                if (position != RecyclerView.NO_POSITION && (min == RecyclerView.NO_POSITION || position < min)) {
                    min = position;
                }
            }
            return min;
        }
        return RecyclerView.NO_POSITION;
    }

    public static boolean isVisible(TextView view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
