// Stand-in for the camera and GL pipeline (a device and a renderer): one captured frame as the renderers and transforms read it.
package com.ixsatra.iuzb.videocapture.video.video.camera;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

public class CameraFrame {

    public Texture texture = new Texture();
    public float[] transformMatrix;
    public int textureId;
    public int rotation;
    public SurfaceTexture surfaceTexture;
    public boolean mirrored;

    /** Size and GL target of the frame's texture. */
    public static class Texture {
        private int width;
        private int height;
        private int target = GLES20.GL_TEXTURE_2D;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }
    }
}
