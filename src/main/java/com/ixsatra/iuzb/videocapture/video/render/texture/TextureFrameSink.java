/*
 * Sink that connects to a camera facing and receives camera frames.
 */
package com.ixsatra.iuzb.videocapture.video.render.texture;

import com.ixsatra.iuzb.videocapture.video.video.camera.CameraFrame;

public interface TextureFrameSink {
    void connect(int facing);

    void disconnect();

    void updateFrame(CameraFrame frame);
}
