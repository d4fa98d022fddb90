// Stand-in for Agora RTC 3.x (io.agora.rtc): a custom video source handed to RtcEngine.setVideoSource.
package io.agora.rtc.mediaio;

public interface IVideoSource {
    boolean onInitialize(IVideoFrameConsumer consumer);

    boolean onStart();

    void onStop();

    void onDispose();

    int getBufferType();

    int getCaptureType();

    int getContentHint();
}
