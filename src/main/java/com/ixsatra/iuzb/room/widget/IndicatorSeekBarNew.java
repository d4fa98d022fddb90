/*
 * Combines a progress label and a SeekBar inflated from one layout, and passes the SeekBar and its
 * change listener through to callers. The label's left margin and paint are captured into fields
 * once, during construction.
 */
package com.ixsatra.iuzb.room.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixsatra.room.R;

/**
 * 带刻度字段的seekBar
 */

public class IndicatorSeekBarNew extends LinearLayout {

    TextView progressText;

    int indicatorWidth;

    /**
     * 刻度文字左边距
     */
    int textLeftMargin;

    /**
     * 刻度点文字画笔
     */
    TextPaint textPaint;

    Rect textBounds = new Rect();


    /**
     * 进度条
     */
    SeekBar seekBar;

    public IndicatorSeekBarNew(Context context) {
        this(context, null);
    }

    public IndicatorSeekBarNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The one- and two-argument constructors funnel here with null attrs and style 0, so initView
     * runs once per instance.
     */
    public IndicatorSeekBarNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_indicator_seekbar_new, this);
        progressText = (TextView) findViewById(R.id.isb_progress);
        seekBar = (SeekBar) findViewById(R.id.isb_seekbar);

        // The cast throws ClassCastException unless the label's parent in the inflated layout is a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LayoutParams) progressText.getLayoutParams();
        textLeftMargin = params.leftMargin;

        textPaint = progressText.getPaint();


    }

    public void setOnSeekBarChangeListener(final SeekBar.OnSeekBarChangeListener listener) {
        // SeekBar holds a single change listener, so this replaces any set before.
        seekBar.setOnSeekBarChangeListener(listener);

    }

    public SeekBar getSeekBar(){
        return seekBar;
    }


}
