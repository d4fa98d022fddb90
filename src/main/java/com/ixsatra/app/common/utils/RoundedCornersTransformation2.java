package com.ixsatra.app.common.utils;

import android.content.Context;

import com.ixsatra.iuzb.message.utils.round.RoundedCornersTransformation;

/**
 * Rounds all four corners by radiusDp, converted to pixels for the context's screen.
 */
public class RoundedCornersTransformation2 extends RoundedCornersTransformation {

    public RoundedCornersTransformation2(Context context, int radiusDp) {
        super(Math.round(radiusDp * context.getResources().getDisplayMetrics().density), 0, CornerType.ALL);
    }
}
