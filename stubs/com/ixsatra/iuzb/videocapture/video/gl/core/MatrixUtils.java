// Stand-in for the camera and GL pipeline (a device and a renderer): the matrices the renderers draw with.
package com.ixsatra.iuzb.videocapture.video.gl.core;

import android.opengl.Matrix;

public class MatrixUtils {

    public static final float[] IDENTITY_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    /**
     * Scales a frame of the given size to fill a viewport, cropping what is left over (centre crop).
     */
    public static float[] getProjectionMatrix(float[] base, int viewWidth, int viewHeight, int frameWidth, int frameHeight) {
        float[] result = base.clone();
        if (viewWidth <= 0 || viewHeight <= 0 || frameWidth <= 0 || frameHeight <= 0) {
            return result;
        }
        float viewRatio = (float) viewWidth / viewHeight;
        float frameRatio = (float) frameWidth / frameHeight;
        if (frameRatio > viewRatio) {
            Matrix.scaleM(result, 0, frameRatio / viewRatio, 1f, 1f);
        } else {
            Matrix.scaleM(result, 0, 1f, viewRatio / frameRatio, 1f);
        }
        return result;
    }
}
