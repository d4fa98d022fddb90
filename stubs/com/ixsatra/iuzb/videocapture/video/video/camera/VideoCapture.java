// Stand-in for the camera and GL pipeline (a device and a renderer): the camera capture a worker drives; it has no camera here and reports the start, size and stop of a capture that delivers no frames.
package com.ixsatra.iuzb.videocapture.video.video.camera;

import android.view.MotionEvent;

public class VideoCapture {

    public interface CaptureCallback {
        void onCaptureStart();

        void onCaptureError(int errorCode, String message);

        void onCaptureSizeChanged(int width, int height);
    }

    private CaptureCallback callback;
    private int width;
    private int height;
    private boolean upsideDown;

    public void setCaptureCallback(CaptureCallback callback) {
        this.callback = callback;
    }

    public void setSharedContext(Object sharedContext) {
    }

    public void setTextureId(int textureId) {
    }

    public void allocate(int width, int height, int fps, int rotation) {
        this.width = width;
        this.height = height;
    }

    public void startCapture(boolean restart) {
        if (callback != null) {
            callback.onCaptureStart();
            callback.onCaptureSizeChanged(width, height);
        }
    }

    public void stopCapture() {
    }

    public void handleTouch(MotionEvent event, int width, int height) {
    }

    public void updateUpsideDown() {
        upsideDown = !upsideDown;
    }
}
