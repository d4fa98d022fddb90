// Stand-in for the ByteDance effect SDK (beauty and filters on camera frames): frames pass through unchanged.
package com.ixsatra.iuzb.room.ui.videolive.framework;

import android.content.Context;

import com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput.RenderContext;
import com.ixsatra.iuzb.videocapture.video.render.transform.FrameTransform;
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraFrame;

public class PreprocessorByteDance implements FrameTransform {

    private final Context context;
    private boolean enabled = true;

    public PreprocessorByteDance(Context context) {
        this.context = context;
    }

    @Override
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void attach(RenderContext context) {
    }

    @Override
    public CameraFrame transform(CameraFrame frame, RenderContext context) {
        return frame;
    }
}
