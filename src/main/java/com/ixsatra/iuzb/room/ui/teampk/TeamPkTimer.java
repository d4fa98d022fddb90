/*
 * Keeps the team PK round's start time, rule text and end time in static fields read across the
 * room UI, and formats second counts as clock strings. It keeps a reference to the latest
 * countdown, whose ticks are posted on the TEAM_PK_COUNT_DOWN event key. getRemainingSeconds
 * measures against endTimeSeconds, which stopCountDown clears along with the timer.
 */
package com.ixsatra.iuzb.room.ui.teampk;

import com.ixsatra.iuzb.arch.mvvm.event.EventBus;
import com.ixsatra.app.common.utils.RxTimer;
import com.ixsatra.app.room.util.EventKeys;

public class TeamPkTimer {

    public static long startTime;

    public static String ruleText;

    /**
     * Epoch seconds at which the round ends.
     */
    public  static long endTimeSeconds;

    public static long getPkTime() {
        return startTime;
    }

    public static void setPkTime(long pkTime) {
        TeamPkTimer.startTime = pkTime;
    }

    public static String getRuleText() {
        return ruleText;
    }

    public static void setRuleText(String pkRule) {
        TeamPkTimer.ruleText = pkRule;
    }

    public static long getEndTime() {
        return endTimeSeconds;
    }

    public static void setEndTime(long endTime) {
        TeamPkTimer.endTimeSeconds = endTime;
    }

    /**
     * Under an hour gives MM:SS, so 125 gives 02:05. An hour or more gives HH:MM:SS, so 3725 is 62
     * minutes, that is 1 hour, 2 minutes and 5 seconds, giving 01:02:05.
     */
    public static String formatDuration(long seconds) {
        if (seconds <= 0) {
            // 剩余时长不大于0时直接返回 00:00
            return "00:00";
        }
        String formattedDuration;
        int totalMinutes = (int) (seconds / 60); // 计算总的分钟数

        if (totalMinutes < 60) {
            // 如果总的分钟数不足1小时
            int secondsInMinute = (int) (seconds % 60); // 不足1分钟的剩余秒数
            formattedDuration = padTwoDigits(totalMinutes) + ":" + padTwoDigits(secondsInMinute);
        } else {
            // 如果总的分钟数达到或超过1小时
            int hours = totalMinutes / 60; // 计算小时数
            int remainingMinutes = totalMinutes % 60; // 计算剩余的分钟数
            int remainingSeconds = (int) (seconds - hours * 3600 - remainingMinutes * 60); // 计算剩余的秒数
            formattedDuration = padTwoDigits(hours) + ":" + padTwoDigits(remainingMinutes) + ":" + padTwoDigits(remainingSeconds);
        }

        return formattedDuration;
    }

    /**
     * Only 0 to 9 get a leading zero; negative numbers and numbers of 10 or more are returned as
     * plain digits.
     */
    public static String padTwoDigits(int num) {
        if (num >= 0 && num < 10) {
            return "0" + num;
        } else {
            return "" + num;
        }
    }

    /**
     * One second is taken off the difference, so an end 10 seconds ahead gives 9, and any time at
     * or past the end gives 0.
     */
    public static int getRemainingSeconds() {
        int duration = (int) (getEndTime() - System.currentTimeMillis() / 1000) - 1;
        if (duration > 0) {
            return duration;
        } else {
            return 0;
        }
    }

    private static RxTimer countDown;
    /**
     * Both start methods replace the stored timer reference and post to the same key, so observers
     * cannot tell their ticks apart.
     */
    public static void startCountDown(int second) {
        countDown = new RxTimer();
        countDown.scheduleDelayed(second, TeamPkTimer::postRemainingTime);
    }

    private static void postRemainingTime(long remainingSecond) {
        EventBus.getDefault().post(EventKeys.TEAM_PK_COUNT_DOWN, remainingSecond);
    }

    public static void startRestCountDown(int second) {
        countDown = new RxTimer();
        countDown.scheduleDelayed(second, TeamPkTimer::postRestRemainingTime);
    }

    private static void postRestRemainingTime(long remainingSecond) {
        EventBus.getDefault().post(EventKeys.TEAM_PK_COUNT_DOWN, remainingSecond);
    }

    /**
     * endTimeSeconds is reset only when a timer exists.
     */
    public static void stopCountDown() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
            endTimeSeconds = 0;
        }
    }
}
