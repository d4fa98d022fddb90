package com.ixsatra.iuzb.message.utils.round;

/**
 * Rounds the given corners of a loaded image by radius pixels, margin pixels in from its edges.
 */
public class RoundedCornersTransformation extends jp.wasabeef.glide.transformations.RoundedCornersTransformation {

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        super(radius, margin, cornerType);
    }
}
