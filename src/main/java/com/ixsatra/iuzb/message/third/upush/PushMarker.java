/*
 * Empty marker interface with no methods or behaviour of its own.
 */
package com.ixsatra.iuzb.message.third.upush;

public interface PushMarker {
}
