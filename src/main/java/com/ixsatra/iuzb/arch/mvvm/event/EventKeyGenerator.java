package com.ixsatra.iuzb.arch.mvvm.event;

/**
 * The key generator under the name some screens use; each call gives a new key.
 */
public class EventKeyGenerator extends EventKeys {

    public static String nextTag() {
        return newTag();
    }

    public static String generate() {
        return newKey();
    }
}
