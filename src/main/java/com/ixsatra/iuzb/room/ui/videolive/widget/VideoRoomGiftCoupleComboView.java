/*
 * Builds its tip in code, a rounded translucent pill holding a white info line and a bold count,
 * and drives it with two runnables posted on the view itself. showCombo with a gift starts a tip,
 * the count-only showCombo updates it, and each count restarts the hide timer. The poll runnable
 * keeps asking the dispatcher while a combo tip shows. release stops both runnables and drops the
 * dispatcher.
 */
package com.ixsatra.iuzb.room.ui.videolive.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsatra.live.room.ui.gift.LiveGiftMsgDispatcher;
import com.ixsatra.room.R;
import com.ixsatra.room.pb.GiftSend;

/**
 * The gift tip of a video room in couple mode: "sender 送出 gift  xN". While a combo shows, it asks
 * the gift manager for the combo's next hit every POLL_MS and shows each new count; HOLD_MS after
 * the last count it hides, clears the combo and asks the manager for the next waiting gift.
 */
public class VideoRoomGiftCoupleComboView extends FrameLayout {

    private static final long HOLD_MS = 3000L;
    private static final long POLL_MS = 300L;

    private final LinearLayout tipView;
    private final TextView infoView;
    private final TextView countView;
    /**
     * May be null. Every use checks it, so the tip still shows and hides without one, but makes no
     * polls or follow-up requests.
     */
    private LiveGiftMsgDispatcher giftManager;
    private long comboId;
    private boolean isCombo;
    private boolean showing;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling once the tip hides, the gift is not a combo, or the dispatcher is
            // gone, so the loop ends by itself without removeCallbacks.
            if (showing && isCombo && giftManager != null) {
                giftManager.dispatchMsg(1004, comboId);
                postDelayed(this, POLL_MS);
            }
        }
    };

    /**
     * Kept as one field so that the removeCallbacks calls in showCount and release match the
     * instance that was posted.
     */
    private final Runnable hideTask = this::hideCombo;

    public VideoRoomGiftCoupleComboView(Context context) {
        this(context, null);
    }

    public VideoRoomGiftCoupleComboView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRoomGiftCoupleComboView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        tipView = new LinearLayout(context);
        tipView.setGravity(Gravity.CENTER_VERTICAL);
        // At density 2 this is 20 px, giving 20 px of side padding and 10 px above and below.
        int padding = Math.round(10 * density);
        tipView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0x99, 0, 0, 0));
        background.setCornerRadius(20 * density);
        tipView.setBackground(background);
        tipView.setVisibility(INVISIBLE);
        infoView = new TextView(context);
        infoView.setTextColor(Color.WHITE);
        tipView.addView(infoView);
        countView = new TextView(context);
        countView.setTextColor(getResources().getColor(R.color.iu_primary_color));
        countView.setTextSize(20);
        countView.setTypeface(Typeface.DEFAULT_BOLD);
        countView.setPadding(padding, 0, 0, 0);
        tipView.addView(countView);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START));
    }

    public void setGiftShowManager(LiveGiftMsgDispatcher giftManager) {
        this.giftManager = giftManager;
    }

    public boolean isComboShowing() {
        return showing;
    }

    /**
     * Shows a new gift and, for a combo, starts following its hits.
     */
    public void showCombo(GiftSend gift, long comboId, boolean isCombo, int count) {
        this.comboId = comboId;
        this.isCombo = isCombo;
        showing = true;
        infoView.setText(getResources().getString(R.string.widget_combo_info,
                gift.getFromUser().getNick(), gift.getGift().getName()));
        tipView.setVisibility(VISIBLE);
        showCount(count);
        // Clears any poll left from the previous tip so that only one poll loop runs; a non-combo
        // gift leaves no poll at all.
        removeCallbacks(pollTask);
        if (isCombo) {
            postDelayed(pollTask, POLL_MS);
        }
    }

    /**
     * A further hit of the combo that shows.
     */
    public void showCombo(int count, long comboId) {
        // Counts for another combo id, or counts that arrive after the tip has hidden, are
        // dropped.
        if (showing && comboId == this.comboId) {
            showCount(count);
        }
    }

    /**
     * Each count pops from 1.5x back to normal size over 250 ms and pushes the hide back to
     * HOLD_MS from now. For example, counts at 0 s and 2 s hide the tip at 5 s.
     */
    private void showCount(int count) {
        countView.setText(getResources().getString(R.string.widget_combo_count, count));
        countView.setScaleX(1.5f);
        countView.setScaleY(1.5f);
        countView.animate().scaleX(1f).scaleY(1f).setDuration(250).start();
        removeCallbacks(hideTask);
        postDelayed(hideTask, HOLD_MS);
    }

    /**
     * Runs when no count has come for HOLD_MS. The combo is cleared in the dispatcher only for a
     * combo tip, and retryGiftAnim(0) is sent even when it was not a combo.
     */
    private void hideCombo() {
        showing = false;
        removeCallbacks(pollTask);
        tipView.setVisibility(INVISIBLE);
        if (giftManager != null) {
            if (isCombo) {
                giftManager.clearCombo(comboId);
            }
            giftManager.retryGiftAnim(0);
        }
    }

    /**
     * Unlike hideCombo, this neither clears the combo nor requests another gift. After it, the
     * view needs setGiftShowManager again before it can poll.
     */
    public void release() {
        showing = false;
        removeCallbacks(pollTask);
        removeCallbacks(hideTask);
        tipView.setVisibility(INVISIBLE);
        giftManager = null;
    }
}
