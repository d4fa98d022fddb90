/*
 * Re-renders each camera frame into an upright 2D texture that matches the current display
 * rotation. `transform` swaps width and height for frames rotated 90 or 270 degrees, then swaps
 * them again when the display is at 90 or 270. It rebuilds the Z-axis rotation matrix only when
 * the display rotation changes and draws through `TextureFilter` for 2D input or `FlipFilter` for
 * external OES input. The frame is then rewritten in place as an unrotated 2D texture with an
 * identity transform. `initialize` must run before `transform`, and `release` frees both filters.
 */
package com.ixsatra.iuzb.videocapture.video.render.transform;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;
import android.view.WindowManager;

import com.ixsatra.iuzb.videocapture.video.gl.FlipFilter;
import com.ixsatra.iuzb.videocapture.video.gl.TextureFilter;
import com.ixsatra.iuzb.videocapture.video.gl.core.MatrixUtils;
import com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput.RenderContext;
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraFrame;

public class OrientationTransform {
    private TextureFilter textureFilter;
    private FlipFilter flipFilter;
    private WindowManager windowManager;
    /**
     * Starts at -1, which matches no display rotation, so the first `transform` always builds the
     * matrix.
     */
    private int currentRotation = -1;
    private float[] rotationMatrix;

    public void initialize(RenderContext context) {
        textureFilter = new TextureFilter();
        flipFilter = new FlipFilter();
        windowManager = (WindowManager) context.getContext().getSystemService(Context.WINDOW_SERVICE);
        rotationMatrix = new float[16];
        Matrix.setIdentityM(rotationMatrix, 0);
    }

    public CameraFrame transform(CameraFrame frame, RenderContext context) {
        int    rawWidth  = frame.texture.getWidth();
        int    rawHeight = frame.texture.getHeight();

        // For example, a 1280×720 texture with frame rotation 90 gives 720×1280, and with display
        // rotation 90 the target becomes 1280×720 again.
        if (frame.rotation == 90 || frame.rotation == 270) {
            rawWidth  = frame.texture.getHeight();
            rawHeight = frame.texture.getWidth();
        }

        int    currentRotation = getDisplayRotation();
        int    targetWidth     = rawWidth;
        int    targetHeight    = rawHeight;

        if (currentRotation == 90 || currentRotation == 270) {
            targetWidth     = rawHeight;
            targetHeight    = rawWidth;
        }

        if (this.currentRotation != currentRotation) {
            this.currentRotation = currentRotation;
            Matrix.setRotateM(rotationMatrix, 0, currentRotation, 0.0f, 0.0f, 1.0f);
        }

        if (frame.texture.getTarget() == GLES20.GL_TEXTURE_2D) {
            textureFilter.setSize(targetWidth, targetHeight);
            // The filter renders into its own texture sized to the target, and that texture's id
            // replaces the frame's.
            frame.textureId = textureFilter.apply(frame.textureId, frame.transformMatrix, rotationMatrix);
        } else if (frame.texture.getTarget() == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
            flipFilter.setSize(targetWidth, targetHeight);
            frame.textureId = flipFilter.apply(frame.textureId, frame.transformMatrix, rotationMatrix);
        }

        // update frame and texture info
        frame.rotation              = 0;
        frame.texture.setWidth(targetWidth);
        frame.texture.setHeight(targetHeight);
        frame.texture.setTarget(GLES20.GL_TEXTURE_2D);
        // Cloned so later writes to the frame's matrix cannot alter the shared identity constant.
        frame.transformMatrix       = MatrixUtils.IDENTITY_MATRIX.clone();
        return frame;
    }

    public void release(RenderContext context) {
        if (textureFilter != null) {
            textureFilter.release();
        }
        if (flipFilter != null) {
            flipFilter.release();
        }
    }

    /**
     * Converts the display's `Surface.ROTATION_*` constant to degrees, returning 0 when no window
     * manager was obtained.
     */
    private int getDisplayRotation() {
        int rotation = 0;
        if (windowManager != null) {
            rotation = windowManager.getDefaultDisplay().getRotation();
        }
        
        switch (rotation) {
            case Surface.ROTATION_90:
                rotation = 90;
                break;

            case Surface.ROTATION_180:
                rotation = 180;
                break;

            case Surface.ROTATION_270:
                rotation = 270;
                break;

            default:
                rotation = 0;
                break;
        }
        return rotation;
    }
}
