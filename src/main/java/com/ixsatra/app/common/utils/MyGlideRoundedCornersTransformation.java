package com.ixsatra.app.common.utils;

import com.ixsatra.iuzb.message.utils.round.RoundedCornersTransformation;

/**
 * Rounds the given corners of a loaded image by radius pixels, margin pixels in from its edges.
 */
public class MyGlideRoundedCornersTransformation extends RoundedCornersTransformation {

    public MyGlideRoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        super(radius, margin, cornerType);
    }
}
