// Stand-in for the camera and GL pipeline (a device and a renderer): the base of a camera's worker, with its own thread, its frame output and its renderers.
package com.ixsatra.iuzb.videocapture.video.core.render.output;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.ixsatra.iuzb.videocapture.video.render.target.Renderer;
import com.ixsatra.iuzb.videocapture.video.render.transform.FrameTransform;

public abstract class FrameOutput {

    /** The worker's context and its render core. */
    public class Environment {
        public Context getContext() {
            return context;
        }

        public RenderCore getRenderCore() {
            return renderCore;
        }
    }

    /** The GL context that captures share with the renderers; there is no GL here. */
    public static class RenderCore {
        public Object getSharedContext() {
            return null;
        }
    }

    private final Context context;
    private final int facing;
    private final Environment environment = new Environment();
    private final RenderCore renderCore = new RenderCore();
    private HandlerThread thread;
    private Handler handler;
    private com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput output;
    private FrameTransform transform;
    private boolean enabled;
    private boolean audioEnabled;
    private int orientation;
    private int appliedRotation;

    protected FrameOutput(Context context, int facing) {
        this.context = context;
        this.facing = facing;
    }

    protected abstract void createCapture();

    /** Starts the worker's thread and makes its capture. */
    public void prepare(FrameTransform transform) {
        this.transform = transform;
        if (thread == null) {
            thread = new HandlerThread("camera-" + facing);
            thread.start();
            handler = new Handler(thread.getLooper());
            output = new com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput(context, handler);
            createCapture();
        }
    }

    public boolean isReady() {
        return handler != null && enabled;
    }

    public Handler getHandler() {
        return handler;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput getOutput() {
        return output;
    }

    public FrameTransform getTransform() {
        return transform;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void applyRotation(int rotation) {
        appliedRotation = rotation;
    }

    public void addRenderer(Renderer renderer, int state) {
        renderer.setRotation(state);
        output.addRenderer(renderer);
    }

    public void setRenderer(Renderer renderer) {
        output.addRenderer(renderer);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }
}
