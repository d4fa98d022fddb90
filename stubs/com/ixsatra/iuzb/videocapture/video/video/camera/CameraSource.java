// Stand-in for the camera and GL pipeline (a device and a renderer): the cameras by facing, each with its worker, and the renderers connected to them.
package com.ixsatra.iuzb.videocapture.video.video.camera;

import android.content.Context;
import android.util.SparseArray;

import com.ixsatra.iuzb.videocapture.video.core.render.output.FrameOutput;
import com.ixsatra.iuzb.videocapture.video.render.target.Renderer;
import com.ixsatra.iuzb.videocapture.video.render.texture.TextureFrameSink;
import com.ixsatra.iuzb.videocapture.video.render.transform.FrameTransform;

public class CameraSource {

    private static final CameraSource INSTANCE = new CameraSource();

    private Context context;
    private final SparseArray<CameraWorker> workers = new SparseArray<>();

    public static CameraSource getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return context != null;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void prepare(int facing, FrameTransform transform) {
        worker(facing).prepare(transform);
    }

    public void open(int facing) {
        worker(facing);
    }

    public void setEnabled(int facing, boolean enabled) {
        worker(facing).setEnabled(enabled);
    }

    public FrameOutput getWorker(int facing) {
        return worker(facing);
    }

    public FrameTransform getTransform(int facing) {
        return worker(facing).getTransform();
    }

    public com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput connect(Renderer renderer, int facing, int target) {
        com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput output = worker(facing).getOutput();
        if (output != null) {
            output.addRenderer(renderer);
        }
        return output;
    }

    public com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput connect(TextureFrameSink sink, int facing) {
        return worker(facing).getOutput();
    }

    public void disconnect(Renderer renderer, int facing) {
        com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput output = worker(facing).getOutput();
        if (output != null) {
            output.removeRenderer(renderer);
        }
    }

    private CameraWorker worker(int facing) {
        CameraWorker worker = workers.get(facing);
        if (worker == null) {
            worker = new CameraWorker(context, facing);
            workers.put(facing, worker);
        }
        return worker;
    }
}
