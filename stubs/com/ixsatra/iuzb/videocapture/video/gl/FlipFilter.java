// Stand-in for the camera and GL pipeline (a device and a renderer): draws an external (camera) texture to a 2D one, flipped; there is no GL here, so the texture is handed on as it is.
package com.ixsatra.iuzb.videocapture.video.gl;

public class FlipFilter {

    private int width;
    private int height;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int apply(int textureId, float[] transformMatrix, float[] mvpMatrix) {
        return textureId;
    }

    public void release() {
    }
}
