/*
 * Callbacks fired when a screen-clearing action starts and when it ends.
 */
package com.ixsatra.iuzb.room.util.clearscreenhelper;

public interface ClearEventListener {
    void onClearStart();

    void onClearEnd();
}
