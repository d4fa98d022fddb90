/*
 * Listener for the voice recorder view's recording, playback, tick, countdown and reset events.
 */
package com.ixsatra.iuzb.user.widget.dynamic;

public interface RecordCallback {

    void onRecordStart();

    void onRecordStop(long seconds);

    void onPlayStart();

    void onTick(long elapsedSeconds);

    void onReset();

    void onCountdown(long seconds);
}
