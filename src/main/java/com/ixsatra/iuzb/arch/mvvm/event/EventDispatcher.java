package com.ixsatra.iuzb.arch.mvvm.event;

/**
 * The event bus under the name some callers use: getInstance() is the one EventBus.
 */
public class EventDispatcher extends EventBus {
    private EventDispatcher() {
    }
}
