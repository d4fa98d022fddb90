/*
 * Holds the room backgrounds a user owns: a total count and a list of ListBean entries. Each entry
 * is one background with its timing, flags, details and price options. count is stored apart from
 * the list and is not derived from its size, so the two values can differ. Both stay at their
 * defaults, 0 and null, until their setters are called.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * 我有的背景
 * <p>
 * "is_ribbon":0, //是否是背景飘带(0否，1是)
 */
public class MyUserRoomBgEntity extends BaseEntity {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so instances need no enclosing MyUserRoomBgEntity.
     */
    public static class ListBean extends BaseEntity {

        /**
         * id and back_id are text, while uid is a long.
         */
        private String id;
        private long uid;
        private String back_id;
        /**
         * end_time is a long, while start_time and end_time_str are strings. Both forms are stored
         * side by side, and nothing here converts one into the other.
         */
        private long end_time;
        private String img_extend;
        /**
         * Stored as an int rather than a boolean, the same as is_ribbon.
         */
        private int is_overdue;
        private int is_ribbon;
        private String start_time;
        private String end_time_str;
        /**
         * Starts false and is read and written only through isSelect and setSelect.
         */
        private boolean isSelect;
        private BackInfoEntity backInfo;
        /**
         * PriceListEntity items also carry a back_id field of their own.
         */
        private List<PriceListEntity> priceList;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time_str() {
            return end_time_str;
        }

        public void setEnd_time_str(String end_time_str) {
            this.end_time_str = end_time_str;
        }

        public String getBack_id() {
            return back_id;
        }

        public void setBack_id(String back_id) {
            this.back_id = back_id;
        }

        public BackInfoEntity getBackInfo() {
            return backInfo;
        }

        public void setBackInfo(BackInfoEntity backInfo) {
            this.backInfo = backInfo;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_overdue() {
            return is_overdue;
        }

        public void setIs_overdue(int is_overdue) {
            this.is_overdue = is_overdue;
        }

        public int getIs_ribbon() {
            return is_ribbon;
        }

        public void setIs_ribbon(int is_ribbon) {
            this.is_ribbon = is_ribbon;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getImg_extend() {
            return img_extend;
        }

        public void setImg_extend(String img_extend) {
            this.img_extend = img_extend;
        }

        public List<PriceListEntity> getPriceList() {
            return priceList;
        }

        public void setPriceList(List<PriceListEntity> priceList) {
            this.priceList = priceList;
        }
    }
}
