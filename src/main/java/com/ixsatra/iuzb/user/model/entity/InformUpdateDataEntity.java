/*
 * Carries a list position together with a boolean flag, a follow state, a dynamic id, a reply
 * count and a user id, with only getters and setters. Nothing here links the values, so the code
 * that fills it decides what pos indexes and what flag means. Unset ints and uid default to 0,
 * flag defaults to false and dynamicId to null.
 */
package com.ixsatra.iuzb.user.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class InformUpdateDataEntity extends BaseEntity {
    private int pos;
    private boolean flag;
    private int isFollow;
    private String dynamicId;
    private int replynum ;
    private long uid ;

    public int getReplynum() {
        return replynum;
    }

    public void setReplynum(int replynum) {
        this.replynum = replynum;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

}
