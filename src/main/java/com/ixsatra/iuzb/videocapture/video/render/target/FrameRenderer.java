/*
 * Draws each camera frame onto an EGL window surface made from a view's surface. `connect`
 * registers with the camera source and keeps the returned `FrameOutput`, after which `onFrame`
 * delivers frames with a shared `RenderContext`. `renderFrame` rebuilds the EGL surface whenever
 * `surfaceDirty` is set, makes it current and sets the viewport. It then draws through the filter
 * matching the texture target and swaps buffers. Subclasses supply the surface and size and set
 * `surfaceLost` and `surfaceDirty` from view callbacks, and the projection matrix stays cached
 * until `invalidateMatrix` is called.
 */
package com.ixsatra.iuzb.videocapture.video.render.target;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.ixsatra.iuzb.videocapture.video.gl.core.EglHelper;
import com.ixsatra.iuzb.videocapture.video.gl.core.MatrixUtils;
import com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput;
import com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput.RenderContext;
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraFrame;
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraSource;

public abstract class FrameRenderer implements Renderer {
    static final int DEFAULT_TARGET = 0;
    /**
     * While true, `renderFrame` returns before touching EGL, so no drawing is attempted on a
     * surface the view has destroyed.
     */
    volatile boolean surfaceLost;
    /**
     * Starts true so the first frame creates the EGL surface, and it is cleared only after
     * `createSurface` runs, so a missing view surface is retried on the next frame.
     */
    volatile boolean surfaceDirty = true;
    FrameOutput output;
    CameraSource camera;
    private EGLSurface eglSurface;
    private float[] projectionMatrix = new float[16];
    /**
     * Scratch buffer reused every frame for the flipped projection, so the cached
     * `projectionMatrix` is never overwritten.
     */
    private float[] rotatedMatrix = new float[16];
    /**
     * Volatile because view callbacks clear it through `invalidateMatrix` while `renderFrame`
     * reads it.
     */
    private volatile boolean matrixValid;
    private String name;
    int rotation;

    FrameRenderer(CameraSource camera) {
        this.camera = camera;
    }

    @Override
    public void connect(int target) {
        // The returned output is kept because `releaseEglSurface` reaches the EGL helper through
        // it.
        output = camera.connect(this, target, DEFAULT_TARGET);
    }

    @Override
    public void disconnect(int target) {
        camera.disconnect(this, target);
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onFrame(CameraFrame frame, RenderContext context) {
        renderFrame(frame, context);
    }

    private void renderFrame(CameraFrame frame, RenderContext context) {
        if (surfaceLost) {
            return;
        }

        // init eglSurface
        EglHelper eglHelper = context.getEglHelper();
        if (surfaceDirty) {
            // The old window surface is destroyed before a new one is made, so a resize or a new
            // view surface never leaves two EGL surfaces bound to the same window.
            if (eglSurface != null && eglSurface != EGL14.EGL_NO_SURFACE) {
                eglHelper.destroySurface(eglSurface);
                eglSurface = null;
            }
            if (getSurface() != null) {
                Object surface = getSurface();
                if (surface != null) {
                    eglSurface = eglHelper.createSurface(surface);
                    surfaceDirty = false;
                }
            }
        }

        if (eglSurface != null) {
            boolean valid = true;
            try {
                eglHelper.makeCurrent(eglSurface);
            } catch (Exception e) {
                valid = false;
            }
            // A failed `makeCurrent` drops this frame entirely, with no draw and no swap.
            if (!valid) {
                return;
            }
        }

        // Render frame
        int viewportWidth = getWidth();
        int viewportHeight = getHeight();

        GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
        // Computed once from viewport and texture sizes and reused until `invalidateMatrix` runs,
        // for example after the view is resized.
        if (!matrixValid) {
            projectionMatrix = MatrixUtils.getProjectionMatrix(MatrixUtils.IDENTITY_MATRIX,
                    viewportWidth, viewportHeight,
                    frame.texture.getWidth(),
                    frame.texture.getHeight());
            matrixValid = true;
        }

        float[] projection = projectionMatrix;
        // `DEFAULT_STATE` never flips, and other states flip when `frame.mirrored` differs from
        // `(rotation == ALTERNATE_STATE)`. For example, state 1 with an unmirrored frame flips,
        // state 1 with a mirrored frame does not, and state 2 with a mirrored frame flips.
        boolean flipRequired = (rotation == Renderer.ALTERNATE_STATE);
        if (rotation != Renderer.DEFAULT_STATE && frame.mirrored != flipRequired) {
            // A 180° turn about the Y axis mirrors the image horizontally.
            Matrix.rotateM(rotatedMatrix, 0, projectionMatrix, 0, 180, 0f, 1f, 0f);
            projection = rotatedMatrix;
        }

        // Only 2D and external OES textures are drawn, and the filter comes from the shared
        // context rather than from this renderer.
        if (frame.texture.getTarget() == GLES20.GL_TEXTURE_2D) {
            context.getTextureFilter().apply(frame.textureId, frame.transformMatrix, projection);
        } else if (frame.texture.getTarget() == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
            context.getOesFilter().apply(frame.textureId, frame.transformMatrix, projection);
        }

        // swap buffers
        if (eglSurface != null) {
            eglHelper.swapBuffers(eglSurface);
        }
    }

    @Override
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    protected void invalidateMatrix() {
        matrixValid = false;
    }

    @Override
    public void releaseEglSurface() {
        // Without an output from `connect` there is no EGL helper to use, so nothing is released.
        // Setting `surfaceDirty` makes the next frame create a fresh surface.
        if (output != null) {
            if (eglSurface != null && eglSurface != EGL14.EGL_NO_SURFACE) {
                output.getRenderContext().getEglHelper().destroySurface(eglSurface);
                eglSurface = null;
                surfaceDirty = true;
            }
        }
    }
}
