/*
 * Renders camera frames into a `SurfaceView`, driven by its `SurfaceHolder` callbacks.
 * `surfaceCreated` clears `surfaceLost`, marks the surface dirty and connects to the shared
 * `CameraSource`. `surfaceChanged` records the new size, invalidates the projection and forces the
 * EGL surface to be rebuilt. `surfaceDestroyed` disconnects and sets `surfaceLost` so later frames
 * are skipped.
 */
package com.ixsatra.iuzb.videocapture.video.render.target;

import android.opengl.GLES20;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput.RenderContext;
import com.ixsatra.iuzb.videocapture.video.logging.LogUtils;
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraFrame;
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraSource;

public class SurfaceViewRenderer extends FrameRenderer implements SurfaceHolder.Callback {
    private static final String TAG = "c";

    private SurfaceView surfaceView;
    private int surfaceWidth;
    private int surfaceHeight;

    public SurfaceViewRenderer(SurfaceView view) {
        super(CameraSource.getInstance());
        surfaceView = view;
    }

    @Override
    public void onFrame(CameraFrame frame, RenderContext context) {
        // Without a view there is neither a surface nor a measured size, so the frame is dropped.
        if (surfaceView == null) {
            return;
        }
        super.onFrame(frame, context);
    }

    @Override
    public Object getSurface() {
        if (surfaceView != null) {
            SurfaceHolder holder = surfaceView.getHolder();
            if (holder != null) {
                Surface surface = holder.getSurface();
                // An invalid surface yields null, which leaves `surfaceDirty` set so `renderFrame`
                // retries creation on the next frame.
                if (surface != null && surface.isValid()) {
                    return surface;
                }
            }
        }
        return null;
    }

    @Override
    public int getWidth() {
        // The measured view size wins, and the size stored by `surfaceChanged` is used only when
        // no view is held.
        return surfaceView != null ? surfaceView.getMeasuredWidth() : surfaceWidth;
    }

    @Override
    public int getHeight() {
        return surfaceView != null ? surfaceView.getMeasuredHeight() : surfaceHeight;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.info(TAG, "surfaceCreated");

        surfaceLost = false;
        surfaceDirty = true;
        // Connects with target 0 each time the surface appears, pairing with `disconnect(0)` in
        // `surfaceDestroyed`.
        connect(0);
    }

    public void invalidateSurface() {
        surfaceDirty = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.info(TAG, "surfaceChanged:" + width + "x" + height);
        GLES20.glViewport(0, 0, width, height);
        invalidateMatrix();

        surfaceWidth = width;
        surfaceHeight = height;
        // Marks the surface dirty so the next frame destroys and recreates the EGL surface at the
        // new size.
        surfaceDirty = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.info(TAG, "surfaceDestroyed");
        disconnect(0);
        // Setting this after disconnecting stops any frame still being delivered from binding the
        // destroyed surface.
        surfaceLost = true;
    }
}
