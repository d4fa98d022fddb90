package com.ixsatra.iuzb.arch.mvvm.event;

/**
 * The key generator under the name some view models use; each call gives a new key.
 */
public class EventKeyFactory extends EventKeys {

    public static String create() {
        return newKey();
    }

    public static String createKey() {
        return newKey();
    }
}
