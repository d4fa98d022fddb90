package com.ixsatra.iuzb.common.base;

/**
 * Flags of the hall pages.
 */
public final class AppGlobals {

    private AppGlobals() {
    }

    /** People nearby has asked for the device's location. */
    public static boolean nearbyLocating;
}
