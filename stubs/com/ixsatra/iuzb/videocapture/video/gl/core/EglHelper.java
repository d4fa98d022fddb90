// Stand-in for the camera and GL pipeline (a device and a renderer): the EGL surfaces a renderer draws into; there is no GL here, so no surface is made.
package com.ixsatra.iuzb.videocapture.video.gl.core;

import android.opengl.EGLSurface;

public class EglHelper {

    public EGLSurface createSurface(Object surface) {
        return null;
    }

    public void destroySurface(EGLSurface surface) {
    }

    public boolean isValid(EGLSurface surface) {
        return surface != null;
    }

    public void makeCurrent(EGLSurface surface) {
    }

    public void swapBuffers(EGLSurface surface) {
    }

    public void release() {
    }
}
