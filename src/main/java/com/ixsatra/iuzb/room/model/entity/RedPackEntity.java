/*
 * Holds a batch of red packets: a type, a time and a list of DataBean entries. Each entry
 * describes one packet with its sender and receiver, price and counts, timing and grab status.
 * DataBean converts two values on the way out: isIs_super turns the int is_super into a boolean,
 * and getDown_time adds one to the stored countdown. Both toString methods are for logging, and
 * the DataBean one prints the stored down_time rather than the adjusted value.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class RedPackEntity extends BaseEntity {

        /**
         * Plain int fields; nothing in this class reads type or time beyond their accessors and
         * toString.
         */
        private int type;
        private int time;
        /**
         * Null until setData is called.
         */
        private List<DataBean> data;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "RedPackBean{" +
                    "type=" + type +
                    ", time=" + time +
                    ", data=" + data +
                    '}';
        }

        /**
         * Static nested, so entries can be built without an outer RedPackEntity.
         */
        public static class DataBean extends BaseEntity{
                private String src_nickname; //发包人名字
                private String src_headimage;
                private String dst_nickname; //抢包名字
                private String dst_headimage;
                /**
                 * Stored as an int but exposed as a boolean by isIs_super.
                 */
                private int is_super;
                /**
                 * The identifiers and amounts here are ints, while red_id below is a String.
                 */
                private int rid;
                private int srcUid;
                private int dstUid;
                private int price;
                private int gid ;
                private int count;
                private int userCount;
                /**
                 * An int, like every other time field in DataBean except current_down_time.
                 */
                private int sendTime ;//发送时间
                /**
                 * Separate from down_time below. Nothing in the class ties the two together, and
                 * only down_time gets the plus-one adjustment.
                 */
                private int handletime;// 红包倒计时
                private String red_id;
                /**
                 * -1 is the value until setRed_status is called, and it is neither of the states
                 * named in the field comment.
                 */
                private int red_status = -1; // false 未抢  1 true 已抢


                /**
                 * Only exactly 1 counts as super: 0, 2 or -1 all return false.
                 */
                public boolean isIs_super() {
                        return is_super == 1;
                }

                public void setIs_super(int is_super) {
                        this.is_super = is_super;
                }

                public int getRid() {
                        return rid;
                }

                public void setRid(int rid) {
                        this.rid = rid;
                }

                public int getSrcUid() {
                        return srcUid;
                }

                public void setSrcUid(int srcUid) {
                        this.srcUid = srcUid;
                }

                public int getDstUid() {
                        return dstUid;
                }

                public void setDstUid(int dstUid) {
                        this.dstUid = dstUid;
                }

                public int getPrice() {
                        return price;
                }

                public void setPrice(int price) { this.price = price; }

                public int getGid() {
                        return gid;
                }

                public void setGid(int gid) {
                        this.gid = gid;
                }

                public int getCount() {
                        return count;
                }

                public void setCount(int count) {
                        this.count = count;
                }

                public int getUserCount() {
                        return userCount;
                }

                public void setUserCount(int userCount) {
                        this.userCount = userCount;
                }

                public int getSendTime() { return sendTime; }

                public void setSendTime(int sendTime) { this.sendTime = sendTime; }

                public int getHandletime() { return handletime; }

                public void setHandletime(int handletime) { this.handletime = handletime; }

                public String getSrc_nickname() {return src_nickname;}

                public void setSrc_nickname(String src_nickname) {this.src_nickname = src_nickname;}

                public String getSrc_headimage() {return src_headimage;}

                public void setSrc_headimage(String src_headimage) {this.src_headimage = src_headimage;}

                public String getDst_nickname() {return dst_nickname;}

                public void setDst_nickname(String dst_nickname) {this.dst_nickname = dst_nickname;}

                public String getDst_headimage() {return dst_headimage;}

                public void setDst_headimage(String dst_headimage) {this.dst_headimage = dst_headimage;}

                public String getRed_id() {return red_id;}

                public void setRed_id(String red_id) {this.red_id = red_id;}

                public int getRed_status() { return red_status; }

                public void setRed_status(int red_status) { this.red_status = red_status; }

                /**
                 * Raw countdown, stored exactly as setDown_time receives it.
                 */
                private int down_time ;
                /**
                 * Adds one on every read. After setDown_time(9) this returns 10, and after
                 * setDown_time(0) it returns 1, so callers always see one more than what was set.
                 */
                public int getDown_time() { return down_time + 1; }

                /**
                 * A long, unlike the int down_time, and not included in toString.
                 */
                private long current_down_time ;
                public long getCurrent_down_time() { return current_down_time; }



                /**
                 * Stores the value as given; the extra one is applied only in getDown_time.
                 */
                public void setDown_time(int time) { down_time = time; }

                public void setCurrent_down_time(long time) { current_down_time = time; }

                @Override
                public String toString() {
                        // Prints down_time as stored, so it shows one less than getDown_time;
                        // current_down_time is left out.
                        return "DataBean{" +
                                "rid=" + rid +
                                ", srcUid=" + srcUid +
                                ", dstUid=" + dstUid +
                                ", price=" + price +
                                ", gid=" + gid +
                                ", count=" + count +
                                ", userCount=" + userCount +
                                ", sendTime=" + sendTime +
                                ", handletime=" + handletime +
                                ", src_nickname='" + src_nickname + '\'' +
                                ", src_headimage='" + src_headimage + '\'' +
                                ", dst_nickname='" + dst_nickname + '\'' +
                                ", dst_headimage='" + dst_headimage + '\'' +
                                ", is_super='" + is_super + '\'' +
                                ", red_id='" + red_id + '\'' +
                                ", red_status='" + red_status + '\'' +
                                ", down_time=" + down_time +
                                '}';
                }
        }
}
