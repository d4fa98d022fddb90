/*
 * Contract for a per-frame GPU step: enable it, initialize it, attach it to a context, then
 * `transform` returns the frame to pass on.
 */
package com.ixsatra.iuzb.videocapture.video.render.transform;

import com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput.RenderContext;
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraFrame;

public interface FrameTransform {
    void setEnabled(boolean enable);

    void initialize();

    void attach(RenderContext context);

    CameraFrame transform(CameraFrame frame, RenderContext context);
}
