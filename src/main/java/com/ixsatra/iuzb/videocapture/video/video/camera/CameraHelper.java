/*
 * Wraps the CameraSource for the default facing (0): each constructor prepares, opens and enables
 * that facing and keeps its worker, cast to CameraWorker, for later calls. The preview methods
 * attach a TextureView or SurfaceView renderer and connect it to facing 0. Every other public
 * method forwards to the worker and does nothing while the worker is null. init skips source.init
 * when the source reports it is already initialized, so a later helper reuses the source set up by
 * an earlier one.
 */
package com.ixsatra.iuzb.videocapture.video.video.camera;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;

import com.ixsatra.iuzb.videocapture.video.logging.LogUtils;
import com.ixsatra.iuzb.videocapture.video.render.target.Renderer;
import com.ixsatra.iuzb.videocapture.video.render.target.SurfaceViewRenderer;
import com.ixsatra.iuzb.videocapture.video.render.target.TextureViewRenderer;
import com.ixsatra.iuzb.videocapture.video.render.transform.FrameTransform;

public class CameraHelper {

    private static final int DEFAULT_ROTATION_VALUE = 0;

    private static final int DEFAULT_FACING = 0;

    private CameraWorker worker;

    public CameraHelper(Context context, FrameTransform obj, int rotation) {

        init(context, obj, rotation);
    }

    public CameraHelper(Context context, FrameTransform obj) {

        init(context, obj, DEFAULT_ROTATION_VALUE);
    }

    /**
     * The logging flag is static, so this turns logging on or off for every LogUtils caller in the
     * process. It is set before init, so init's work already follows the new setting.
     */
    public CameraHelper(Context context, FrameTransform object, boolean enableDebugging) {

        LogUtils.setEnabled(enableDebugging);

        init(context, object, DEFAULT_ROTATION_VALUE);
    }

    /**
     * No transform is passed to prepare here, and the rotation stays at the default of 0.
     */
    public CameraHelper(Context context) {

        init(context, null, DEFAULT_ROTATION_VALUE);
    }

    /**
     * Initializes the source at most once, then prepares, opens and enables facing 0 in that order
     * before fetching its worker. The rotation can only be applied once the worker has been
     * obtained.
     */
    private void init(Context context, FrameTransform obj, int rotation) {

        CameraSource source = CameraSource.getInstance();

        if (!source.isInitialized()) {
            source.init(context);
        }
        source.prepare(DEFAULT_FACING, obj);

        source.open(DEFAULT_FACING);

        source.setEnabled(DEFAULT_FACING, true);

        worker = (CameraWorker) source.getWorker(DEFAULT_FACING);
        worker.setRotation(rotation);
    }

    public void setAudioEnabled(boolean enabled) {

        if (worker != null) {
            worker.setAudioEnabled(enabled);
        }
    }

    public void startPreview(TextureView view) {

        startPreview(view, null);
    }

    public void startPreview(TextureView view, String logTag) {

        TextureViewRenderer renderer = new TextureViewRenderer();
        renderer.setName(logTag);

        view.setSurfaceTextureListener(renderer);

        // An attached view may have created its SurfaceTexture before this listener was set. In
        // that case the renderer is connected now and given the existing texture and measured size
        // rather than waiting for a callback.
        if (view.isAttachedToWindow()) {
            renderer.connect(DEFAULT_FACING);

            // check and init the SurfaceTexture texture
            if (view.getSurfaceTexture() != null) {
                renderer.setSurfaceTexture(
                        view.getSurfaceTexture(),
                        view.getMeasuredWidth(),
                        view.getMeasuredHeight()
                );
            }
        }
    }

    public void startPreview(SurfaceView surface) {
        startPreview(surface, null);
    }

    public void startPreview(SurfaceView surface, String logTag) {
        SurfaceViewRenderer renderer = new SurfaceViewRenderer(surface);
        renderer.setName(logTag);

        // Catch surface callbacks
        surface.getHolder().addCallback(renderer);


        // Same reasoning as the TextureView path: a surface that already exists may not trigger
        // the holder callback again, so the renderer is refreshed and connected at once.
        if (surface.isAttachedToWindow()) {
            renderer.invalidateSurface();
            renderer.connect(DEFAULT_FACING);
        }
    }

    public void setRotation(int rotation) {
        if (worker != null) {
            worker.setRotation(rotation);
        }
    }

    public void setSize(int width, int height) {

        if (worker != null) {
            worker.setSize(width, height);
        }
    }

    /**
     * Passes the fixed value 1 as the second argument to addRenderer, whereas setCallback goes
     * through setRenderer instead.
     */
    public void addCallback2(Renderer renderer) {
        if (worker != null) {
            worker.addRenderer(renderer, 1);
        }
    }

    public void setCallback(Renderer renderer) {

        if (worker != null) {
            worker.setRenderer(renderer);
        }
    }

    public void setFps(int fps) {

        if (worker != null) {
            worker.setFps(fps);
        }
    }

    /**
     * Starts camera preview.
     */
    public void start() {

        if (worker != null) {
            worker.start();
        }
    }

    /**
     * Stops working with camera.
     */
    public void stop() {

        if (worker != null) {
            worker.stop();
        }
    }

    public void switchFacing() {

        if (worker != null) {
            worker.switchFacing();
        }
    }

    public void applyConfig() {

        if (worker != null) {
            worker.applyConfig();
        }
    }

    public void dispatchTouch(MotionEvent motionEvent, int width, int height) {

        if (worker != null) {
            worker.dispatchTouch(motionEvent, width, height);
        }
    }


    /**
     * Returns null while there is no worker. Otherwise it returns the transform that CameraSource
     * holds for facing 0; nothing is read from the worker itself.
     */
    public FrameTransform getConfig() {

        return worker != null ? CameraSource.getInstance().getTransform(DEFAULT_FACING) : null;
    }

    public void setOrientation(int rotation) {

        if (worker != null) {
            worker.setOrientation(rotation);
        }
    }

    public void setCaptureListener(VideoCapture.CaptureCallback listener) {
        if (worker != null) {
            worker.setCaptureListener(listener);
        }
    }

    public void updateUpsideDown() {
        if (worker != null) {
            worker.updateUpsideDown();
        }
    }
}
