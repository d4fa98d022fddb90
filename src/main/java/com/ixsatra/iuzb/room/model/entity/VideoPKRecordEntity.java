package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * Reply of v1/room/video/getPKList: one page of the anchor's past PKs and the totals over all of them.
 */
public class VideoPKRecordEntity extends BaseEntity {

    private Summary summary;
    private List<Record> list;

    public Summary getSummary() {
        return summary;
    }

    public List<Record> getList() {
        return list;
    }

    public static class Summary {
        private int total;
        private float win_ratio;
        private long profit;

        public int getTotal() {
            return total;
        }

        public float getWin_ratio() {
            return win_ratio;
        }

        public long getProfit() {
            return profit;
        }
    }

    public static class Record {
    }
}
