// Stand-in for AndroidUtilCode's TimeUtils (obfuscated name bg): formatting of the current and given times.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class bg {
    private bg() {
    }

    /** getNowString(DateFormat) */
    public static String a(DateFormat format) {
        return a(System.currentTimeMillis(), format);
    }

    /** millis2String(long, DateFormat) */
    public static String a(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /** getNowString(), as yyyy-MM-dd HH:mm:ss */
    public static String b() {
        return a(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    /** isToday(long): the time falls within today, local time. */
    public static boolean d(long millis) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        return millis >= start.getTimeInMillis() && millis < end.getTimeInMillis();
    }
}
