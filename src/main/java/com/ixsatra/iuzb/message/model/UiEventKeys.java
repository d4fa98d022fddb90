/*
 * Holds UI-level event bus keys; each constant is computed once, when the class loads, by calling
 * EventKeys.generateKey with "ui".
 */
package com.ixsatra.iuzb.message.model;

import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;

/**
 * ui 级别的事件 key
 */
public class UiEventKeys {
    public static final String FIRST = EventKeys.generateKey("ui");

    public static final String SECOND = EventKeys.generateKey("ui");

    public static final String THIRD = EventKeys.generateKey("ui");

    public static final String FOURTH = EventKeys.generateKey("ui");

    public static final String FIFTH = EventKeys.generateKey("ui");

    public static final String NOTICE = EventKeys.generateKey("ui");
    /**
     * Same string as FIFTH, so posting under either name reaches the same listeners.
     */
    public static final String TRUTH_ANSWER = UiEventKeys.FIFTH;
}
