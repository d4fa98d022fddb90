package com.ixsatra.iuzb.user.widget;

import com.ixsatra.app.common.utils.TimeUtil;

/**
 * The day heading of a profile's posts: posts of one day share it.
 */
public class TimeFormatter {

    /**
     * @param time the post's server time, Unix seconds
     * @return the day, e.g. "2024-05-01"
     */
    public static String format(long time) {
        return TimeUtil.INSTANCE.formatDate(time * 1000L);
    }
}
