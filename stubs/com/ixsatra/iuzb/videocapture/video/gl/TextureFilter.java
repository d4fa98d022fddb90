// Stand-in for the camera and GL pipeline (a device and a renderer): draws a 2D texture; there is no GL here, so the texture is handed on as it is.
package com.ixsatra.iuzb.videocapture.video.gl;

public class TextureFilter {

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
