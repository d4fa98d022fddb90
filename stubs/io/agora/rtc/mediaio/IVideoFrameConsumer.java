// Stand-in for Agora RTC 3.x (io.agora.rtc): what the engine hands a custom video source to push its frames to.
package io.agora.rtc.mediaio;

public interface IVideoFrameConsumer {
}
