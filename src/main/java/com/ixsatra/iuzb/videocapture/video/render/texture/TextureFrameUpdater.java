/*
 * Latches each camera frame's `SurfaceTexture` image on the output's handler thread, then forwards
 * the frame to that output. `connect` registers with the shared `CameraSource` and takes the
 * output's `Handler`. `updateFrame` posts the latch there because `updateTexImage` must run on the
 * thread whose GL context owns the texture. Frames arriving before `connect` are dropped.
 */
package com.ixsatra.iuzb.videocapture.video.render.texture;

import android.os.Handler;

import com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput;
import com.ixsatra.iuzb.videocapture.video.logging.LogUtils;
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraFrame;
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraSource;

public abstract class TextureFrameUpdater implements TextureFrameSink {
    private static final String TAG = "b";

    /**
     * Volatile because `connect` sets it while `updateFrame` may read it from the camera's thread.
     */
    protected volatile Handler handler;
    private FrameOutput        consumer;

    @Override
    public void connect(int facing) {
        consumer    = CameraSource.getInstance().connect(this, facing);
        handler     = consumer.getHandler();
    }

    @Override
    public void updateFrame(final CameraFrame frame) {
        if (handler == null) {
            return;
        }

        handler.post(() -> updateTexture(frame));
    }

    private void updateTexture(final CameraFrame frame) {
        try {
            frame.surfaceTexture.updateTexImage();
            // The matrix array is allocated once per frame object and then refilled in place on
            // later updates.
            if (frame.transformMatrix == null) {
                frame.transformMatrix = new float[16];
            }
            frame.surfaceTexture.getTransformMatrix(frame.transformMatrix);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        if (consumer != null) {
            consumer.onFrame(frame);
        }
    }

    @Override
    public void disconnect() {
        LogUtils.info(TAG, "disconnect");
        if (consumer != null) {
            // After release the consumer is cleared, so updates still posted to the handler latch
            // the image but forward nothing.
            consumer.release();
            consumer = null;
        }
    }
}
