/*
 * Single-method callback that accepts one untyped value.
 */
package com.ixsatra.iuzb.room.ui.floatview;

public interface Callback2 {

    void accept(Object value);
}
