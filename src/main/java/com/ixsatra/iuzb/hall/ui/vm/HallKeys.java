/*
 * Defines the hall module's key strings as static constants, each produced by EventKeys.namedKey
 * when the class is initialized.
 */
package com.ixsatra.iuzb.hall.ui.vm;

import com.ixsatra.iuzb.arch.mvvm.event.EventKeys;

public class HallKeys {

    public static final String KEY_1 = EventKeys.namedKey("hall");

    public static final String KEY_2 = EventKeys.namedKey("hall");

    public static final String KEY_3 = EventKeys.namedKey("hall");

    public static final String KEY_4 = EventKeys.namedKey("hall");

    public static final String KEY_5 = EventKeys.namedKey("");

    public static final String KEY_6 = EventKeys.namedKey("hall");

    public static final String KEY_7 = EventKeys.namedKey("hall");

    public static final String KEY_8 = EventKeys.namedKey("hall");

    public static final String KEY_9 = EventKeys.namedKey("hall");

    public static final String KEY_10 = EventKeys.namedKey("hall");

    public static final String KEY_11 = EventKeys.namedKey("hall");

    public static final String KEY_12 = EventKeys.namedKey("hall");

    public static final String KEY_13 = EventKeys.namedKey("hall");

    public static final String KEY_14 = EventKeys.namedKey("hall");

    public static final String randomTitle = EventKeys.namedKey("hall");
    public static final String roomInto = EventKeys.namedKey("hall");
    public static final String SIGN_IN_DATA = EventKeys.namedKey("hall");
    /**
     * These two are aliases that hold the very same String objects as roomInto and randomTitle.
     * They work only because those fields are declared above them. Static initializers run in
     * source order, so moving an alias above its target would copy null.
     */
    public static final String openRoomKey = HallKeys.roomInto;
    public static final String randomTitleKey = HallKeys.randomTitle;
}
