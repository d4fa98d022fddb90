package com.ixsatra.iuzb.room.ui.videolive.framework;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;

/**
 * The video source a video room hands to the RTC engine: the camera frames of the capture
 * pipeline, pushed by the engine's consumer.
 */
public class CustomVideoSource implements IVideoSource {

    private IVideoFrameConsumer consumer;

    @Override
    public boolean onInitialize(IVideoFrameConsumer consumer) {
        this.consumer = consumer;
        return true;
    }

    @Override
    public boolean onStart() {
        return true;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDispose() {
    }

    /** The engine's texture buffer type (3): the capture pipeline's frames are GL textures. */
    @Override
    public int getBufferType() {
        return 3;
    }

    /** The engine's camera capture type (1). */
    @Override
    public int getCaptureType() {
        return 1;
    }

    /** The engine's "no content hint" (0). */
    @Override
    public int getContentHint() {
        return 0;
    }
}
