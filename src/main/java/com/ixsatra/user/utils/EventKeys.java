package com.ixsatra.user.utils;

/**
 * Event keys, each made by its own newKey call. Static fields initialize in textual order, so
 * moving a line changes the order of those calls.
 */
public class EventKeys {
    public static final String eventKey1 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey2 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey3 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey4 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey5 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey6 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey7 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey8 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey9 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey10 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey11 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey12 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey13 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey14 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey15 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey16 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey17 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey18 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey19 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey20 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey21 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey22 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey23 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey24 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey25 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey26 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey27 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey28 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey29 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey30 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey31 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey32 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey33 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey34 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    public static final String eventKey35 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();
    // 聊天
    public static final String chatEventKey = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey("chat");
    /**
     * Adding new keys at the end leaves the existing call order unchanged.
     */
    public static final String eventKey36 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.newKey();

}
