package com.ixsatra.iuzb.room.ui.videolive.framework;

import io.agora.rtc.mediaio.IVideoSource;

/**
 * The video source a video room hands to the RTC engine: the camera frames of the capture
 * pipeline, pushed by the engine's consumer.
 */
public class CustomVideoSource implements IVideoSource {
}
