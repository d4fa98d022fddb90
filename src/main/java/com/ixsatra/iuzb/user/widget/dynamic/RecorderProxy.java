/*
 * Forwards each recorder event unchanged to the RecordCallback given at construction;
 * VoiceCircleView calls these methods as recording and playback progress.
 */
package com.ixsatra.iuzb.user.widget.dynamic;

public class RecorderProxy {

    /**
     * Must be non-null, because every method calls it without a check.
     */
    private final RecordCallback listener;

    public RecorderProxy(RecordCallback listener) {
        this.listener = listener;
    }

    public void onRecordStart() {
        listener.onRecordStart();
    }

    public void onRecordStop(long seconds) {
        listener.onRecordStop(seconds);
    }

    public void onTick(long elapsedSeconds) {
        listener.onTick(elapsedSeconds);
    }

    public void onPlayStart() {
        listener.onPlayStart();
    }

    public void onCountdown(long seconds) {
        listener.onCountdown(seconds);
    }

    public void onReset() {
        listener.onReset();
    }


}
