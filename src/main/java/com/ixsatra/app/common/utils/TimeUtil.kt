/*
 * Turns epoch-millisecond timestamps into display strings with a new SimpleDateFormat on each
 * call, using the default time zone. It also turns second counts into minute-second text or
 * hour:minute:second text, and formatDuration uses padTwoDigits for the zero padding.
 */
package com.ixsatra.app.common.utils

import java.text.SimpleDateFormat
import java.util.Date

object TimeUtil {
    fun formatDateTime(time: Long) = SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(
        Date(
            time
        )
    )

    fun formatDate(time: Long) =
        SimpleDateFormat("yyyy-MM-dd").format(Date(time))

    fun formatTime(time: Long) = SimpleDateFormat("HH:mm").format(Date(time))

    fun formatMonthDayTime(time: Long) =
        SimpleDateFormat("MM-dd HH:mm").format(Date(time))

    fun formatMinutesSeconds(time: Int): String {
        val minutes: Int = time / 60
        val second: Int = time % 60
        if (minutes == 0) return "0分"+second+"秒"
        val minuteStr: String = minutes.toString()
        return minuteStr + "分"+second+"秒"
    }

    fun getCurrentDate() = SimpleDateFormat("yyyy.MM.dd").format(System.currentTimeMillis())

    fun formatDuration(seconds: Long): String {
        // For 3725 seconds this gives hour 1, minute (3725 % 3600) / 60 = 2 and second 5, so
        // 01:02:05. Hours above 99 keep all their digits.
        val hour = seconds / (60 * 60)
        val minute = (seconds % (60 * 60)) / 60
        val second: Long = seconds % 60
        return padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second)
    }

    fun padTwoDigits(digit: Long): String {
        return if (digit.toString().length == 1) "0$digit" else digit.toString()
    }
}
