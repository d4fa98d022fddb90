package com.ixsatra.iuzb.arch.mvvm.event;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 事件 key 生成器。
 * Every call returns a key no other call returns, so no two events share a key by accident. The
 * argument, where there is one, only names the group at the front of the key. firstKey(group)
 * also makes group the one that the following nextKey() calls name.
 */
public class EventKeys {

    private static final AtomicInteger COUNTER = new AtomicInteger();
    private static volatile String group = "key";

    protected EventKeys() {
    }

    private static String key(String prefix) {
        return (prefix == null || prefix.isEmpty() ? "key" : prefix) + "_" + COUNTER.incrementAndGet();
    }

    public static String firstKey(String groupName) {
        group = groupName;
        return key(groupName);
    }

    public static String nextKey() {
        return key(group);
    }

    public static String newKey() {
        return key("key");
    }

    public static String newKey(String prefix) {
        return key(prefix);
    }

    public static String generateKey() {
        return key("key");
    }

    public static String generateKey(String prefix) {
        return key(prefix);
    }

    public static String generateEventKey() {
        return key("event");
    }

    public static String defaultKey() {
        return key("key");
    }

    public static String constantKey() {
        return key("key");
    }

    public static String getKey() {
        return key("key");
    }

    public static String newTag() {
        return key("tag");
    }

    public static String newKeyPrefix() {
        return key("prefix");
    }

    public static String namedKey(String name) {
        return key(name);
    }

    public static String keyOf(String name) {
        return key(name);
    }

    public static String newGroupKey(String groupName) {
        return key(groupName);
    }

    public static String getShortKey(String prefix) {
        return key(prefix);
    }
}
