/*
 * Tells a listener when an EmojSvgaView animation ends or fails.
 */
package com.ixsatra.iuzb.room.widget.svga;

public interface SvgaPlayCallback {
    void onFinished();
    void onError();
}
