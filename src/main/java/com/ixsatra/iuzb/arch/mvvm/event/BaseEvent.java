package com.ixsatra.iuzb.arch.mvvm.event;

/**
 * 事件基类：eventType tells the receiver what happened (400 stops the live room service).
 */
public class BaseEvent {
    public int eventType;
}
