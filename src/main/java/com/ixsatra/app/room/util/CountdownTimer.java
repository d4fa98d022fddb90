/*
 * Counts down a duration split into days, hours, minutes and seconds, and returns a formatted
 * string at each step. start resets every field and splits the total across the units. Each tick
 * call then removes one second, borrowing from the next larger unit. The has-flags record which
 * larger units still hold time, so that the last second can clear running.
 */
package com.ixsatra.app.room.util;

public class CountdownTimer {

    private long days = 0;
    private long hours = 0;
    private long minutes = 0;
    private long seconds = 0;
    private boolean hasDays = false;
    private boolean hasHours = false;
    private boolean hasMinutes = false;

    /**
     * Public field. tick clears it only when the seconds reach zero with no minutes left; a start
     * with zero or negative seconds leaves it false.
     */
    public boolean running = false;

    /**
     * Starts counting down from the given number of seconds.
     */
    public void start(long seconds) {
        // Example: 90061 gives 1501 minutes and 1 second, then 25 hours and 1 minute; since 25
        // exceeds 24, that becomes 1 day and 1 hour.
        reset();
        if (seconds > 0) {
            running = true;
            this.seconds = seconds;
            if (seconds >= 60) {
                hasMinutes = true;
                minutes = seconds / 60;
                this.seconds = seconds % 60;
                if (minutes >= 60) {
                    hasHours = true;
                    hours = minutes / 60;
                    minutes = minutes % 60;
                    if (hours > 24) {
                        hasDays = true;
                        days = hours / 24;
                        hours = hours % 24;
                    }
                }
            }
        }


    }

    private void reset() {
        days = 0;
        hours = 0;
        minutes = 0;
        seconds = 0;
        hasDays = false;
        hasHours = false;
        hasMinutes = false;
        running = false;
    }

    /**
     * Example after start(60): minutes is 1 and seconds is 0, so the first tick borrows to 0
     * minutes and 59 seconds and drops hasMinutes. 59 ticks later the seconds reach 0 and running
     * turns false.
     */
    public String tick() {
        if (!running) {
            return getBack();
        }
        if (seconds > 0) {
            seconds--;
            if (seconds == 0 && !hasMinutes) {
                running = false;
            }
            return getBack();
        }
        if (!hasMinutes) {
            return getBack();
        }
        if (minutes > 0) {
            minutes--;
            seconds = 59;
            if (minutes == 0 && !hasHours) {
                hasMinutes = false;
            }
            return getBack();
        }
        if (!hasHours) {
            return getBack();
        }
        if (hours > 0) {
            hours--;
            minutes = 59;
            seconds = 59;
            if (hours == 0 && !hasDays) {
                hasHours = false;
            }
            return getBack();
        }
        if (!hasDays) {
            return getBack();
        }
        days--;
        hours = 23;
        minutes = 59;
        seconds = 59;
        if (days == 0) {
            hasDays = false;
        }
        return getBack();
    }

    /**
     * The day count is written unpadded, straight before the two-digit hour with no separator, so
     * 1 day, 1 hour, 1 minute and 1 second reads "101:01:01".
     */
    private String getBack() {
        String day=days+"";
        String hour=hours+"";
        String minute=minutes+"";
        String second=seconds+"";
        if (hours<10){
            hour="0"+hours;
        }
        if (minutes<10){
            minute="0"+minutes;
        }
        if (seconds<10){
            second="0"+seconds;
        }
        return day+""+hour+":"+minute+":"+second;
    }
}
