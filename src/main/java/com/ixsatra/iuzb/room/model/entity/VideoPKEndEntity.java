/*
 * Wraps one LiveSummaryEntity, which carries live duration in seconds, a live count, a fan count,
 * a greeting and a hot value. Each field maps to a JSON key of the same name.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class VideoPKEndEntity extends BaseEntity {

    private LiveSummaryEntity live_summary;

    public LiveSummaryEntity getLive_summary() {
        return live_summary;
    }

    public void setLive_summary(LiveSummaryEntity live_summary) {
        this.live_summary = live_summary;
    }

    /**
     * Static nested, so it can be built without an enclosing VideoPKEndEntity.
     */
    public static class LiveSummaryEntity {

        /**
         * A long for the seconds count. It has a getter but no setter, so only deserialization or
         * reflection fills it.
         */
        private long live_time_sec;
        private int live_times;
        private int fans;
        private String greeting;
        private int hot;

        public long getLive_time_sec() {
            return live_time_sec;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getLive_times() {
            return live_times;
        }

        public void setLive_times(int live_times) {
            this.live_times = live_times;
        }

        public String getGreeting() {
            return greeting;
        }

        public void setGreeting(String greeting) {
            this.greeting = greeting;
        }
    }
}
