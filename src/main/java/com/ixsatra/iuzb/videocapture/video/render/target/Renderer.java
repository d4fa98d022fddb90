/*
 * Contract for a display target fed by the camera source. It is registered through
 * `connect`/`disconnect`, draws frames in `onFrame` and describes its surface and size.
 */
package com.ixsatra.iuzb.videocapture.video.render.target;

import com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput.RenderContext;
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraFrame;

public interface Renderer {
    /**
     * Values for `setRotation`, and `FrameRenderer` may flip only when the value is not
     * `DEFAULT_STATE`.
     */
    int DEFAULT_STATE = 0;
    int ALTERNATE_STATE = 1;

    void connect(int facing);

    void disconnect(int facing);

    String getName();

    void setRotation(int orientation);

    void onFrame(CameraFrame frame, RenderContext context);

    Object getSurface();

    int getWidth();

    int getHeight();

    void releaseEglSurface();
}
