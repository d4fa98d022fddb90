/*
 * Receives the x and y offsets the container reports as it moves.
 */
package com.ixsatra.iuzb.room.util.clearscreenhelper;

public interface PositionCallback {
    void onPositionChange(int x, int y);
}
