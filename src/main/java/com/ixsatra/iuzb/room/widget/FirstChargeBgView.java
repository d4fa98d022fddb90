/*
 * Holds a background image and a selection image from an inflated layout and lets callers swap the
 * resource behind each; both constructors inflate first, so the setters can be called right after
 * construction.
 */
package com.ixsatra.iuzb.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixsatra.room.R;

public class FirstChargeBgView extends LinearLayout {
    private ImageView bgImage;
    private ImageView chooseImage;

    public FirstChargeBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FirstChargeBgView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.first_charge_view,this,true);
        bgImage = view.findViewById(R.id.iv_bg);
        chooseImage = view.findViewById(R.id.iv_choose);

    }

    public void setIvBg(int resId){
        // Sets the ImageView's background, not its image content.
        bgImage.setBackgroundResource(resId);
    }

    public void setIvChoose(int resId){
        chooseImage.setBackgroundResource(resId);
    }
}
