/*
 * Owns one VideoCapture built through VideoCaptureFactory and runs each capture operation on the
 * handler of its FrameOutput base. Public calls return after posting their work. Start, stop and
 * touch go to the back of the queue, while facing switches, listener changes and upside-down
 * updates jump to the front. Size, fps and rotation are plain fields read only when the capture is
 * allocated, so changes take effect at the next start or facing switch. The volatile running flag
 * guards every posted task except the listener change.
 */
package com.ixsatra.iuzb.videocapture.video.video.camera;

import android.content.Context;
import android.view.MotionEvent;
import android.view.Surface;

import com.ixsatra.iuzb.videocapture.video.core.render.output.FrameOutput;
import com.ixsatra.iuzb.videocapture.video.logging.LogUtils;

/**
 * Drives the video capture; all capture work is posted to the output's handler.
 */
public class CameraWorker extends FrameOutput {

    private static final String TAG = "a";

    private static final int DEFAULT_WIDTH = 1920;

    private static final int DEFAULT_HEIGHT = 1080;

    private static final int DEFAULT_FPS = 24;

    private static final int DEFAULT_ROTATION = 0;

    private VideoCapture capture;

    /**
     * Volatile because it is written on the handler thread but can be read through isRunning from
     * any thread.
     */
    private volatile boolean running;

    private int width = DEFAULT_WIDTH;

    private int height = DEFAULT_HEIGHT;

    private int fps = DEFAULT_FPS;

    private int rotation = DEFAULT_ROTATION;

    public CameraWorker(Context context, int facing) {
        super(context, facing);
    }

    @Override
    protected void createCapture() {
        capture = VideoCaptureFactory.create(getEnvironment().getContext());
    }

    public void setRotation(int degrees) {
        rotation = degrees;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    /**
     * Does nothing unless isReady is true. A start posted while capture is already running is
     * dropped when the task runs.
     */
    public void start() {
        if (isReady()) {
            getHandler().post(this::startInternal);
        }
    }

    private void startInternal() {
        if (!running) {
            // Allocation uses whatever width, height, fps and rotation are current at this moment.
            // running is set only after startCapture returns, so an exception leaves it false.
            capture.setTextureId(0);
            capture.setSharedContext(getEnvironment().getRenderCore().getSharedContext());
            capture.allocate(width, height, fps, rotation);
            capture.startCapture(false);
            running = true;
        }
    }

    public void switchFacing() {
        if (isReady()) {
            // Posted to the front of the queue, so it runs before any start, stop or touch tasks
            // still waiting.
            getHandler().postAtFrontOfQueue(this::switchFacingInternal);
        }
    }

    /**
     * While stopped this does nothing, including the rotation toggle, so the switch is lost rather
     * than deferred.
     */
    private void switchFacingInternal() {
        if (running) {
            capture.stopCapture();
            // toggle between the two values, then reopen the capture
            toggleRotation();
            capture.allocate(width, height, fps, rotation);
            capture.startCapture(false);
        }
    }

    /**
     * Runs on the caller's thread, not the handler, and passes the stored rotation to the
     * inherited applyRotation.
     */
    public void applyConfig() {
        applyRotation(rotation);
    }

    public void dispatchTouch(MotionEvent e, int w, int h) {
        if (isReady()) {
            getHandler().post(() -> focusAt(e, w, h));
        }
    }

    /**
     * The event was captured by the posted lambda; if capture has stopped by the time this runs,
     * the touch is ignored.
     */
    private void focusAt(MotionEvent e, int w, int h) {
        if (running) {
            capture.handleTouch(e, w, h);
        }
    }

    /**
     * Flips only between Surface.ROTATION_0 and ROTATION_90 (0 and 1): 0 becomes 1 and 1 becomes
     * 0. Any other value, such as 2 for ROTATION_180, is left unchanged.
     */
    private void toggleRotation() {
        if (rotation == Surface.ROTATION_0) {
            rotation = Surface.ROTATION_90;
        } else if (rotation == Surface.ROTATION_90) {
            rotation = Surface.ROTATION_0;
        }
    }

    void stop() {
        if (isReady()) {
            // Posting in order means a start queued earlier but not yet run will run before
            // this stop.
            getHandler().post(this::stopInternal);
        }
    }

    /**
     * A second stop finds running already false and does nothing.
     */
    private void stopInternal() {
        if (running) {
            capture.stopCapture();
            running = false;
        }
    }

    public boolean isRunning() {
        return running;
    }

    void setCaptureListener(VideoCapture.CaptureCallback listener) {
        if (isReady()) {
            getHandler().postAtFrontOfQueue(()->setCaptureListenerInternal(listener));
        }
    }

    /**
     * Unlike the other tasks this skips the running check, so the callback is set on capture
     * whether or not capture has started.
     */
    private void setCaptureListenerInternal(VideoCapture.CaptureCallback listener) {
            capture.setCaptureCallback(listener);
    }

    /**
     * Jumps the queue, and is dropped if capture is not running when it executes.
     */
    public void updateUpsideDown(){
        if (isReady()) {
            getHandler().postAtFrontOfQueue(this::updateUpsideDownInternal);
        }
    }

    private void updateUpsideDownInternal(){
        if(running){
            LogUtils.error(TAG,"video isUpsideDown: 22");
            capture.updateUpsideDown();
        }
    }
}
