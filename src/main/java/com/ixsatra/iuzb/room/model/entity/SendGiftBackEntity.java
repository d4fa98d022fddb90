/*
 * Carries the result returned after a gift is sent. It holds the sender's balances as strings, the
 * sender's wealth level, counts such as have, send and remain, timing values, and the gift's id,
 * name and long price. Every member is a plain accessor over one field, with no derived values.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

/**
 * 礼物赠送返回
 */
public class SendGiftBackEntity extends BaseEntity {

    /**
     * Balances arrive as strings, not numbers, so callers must parse them before doing arithmetic;
     * a null or non-numeric value fails at the caller, not here.
     */
    private String srcmoney;
    private String srctokencoin;
    private int srcwealthlevel;
    /**
     * have, send and remain are independent ints; this class keeps no relation such as remain
     * equal to have minus send.
     */
    private int have;
    private int send;
    /**
     * Two separate time values, remaintime and lengthtime, stored as raw ints with no unit
     * conversion.
     */
    private int remaintime;
    private int remain;
    private int lengthtime;
    private int gid;
    private String name;
    /**
     * The only long amount here, unlike the string balances above.
     */
    private long price;

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getSrcmoney() {
        return srcmoney;
    }

    public void setSrcmoney(String srcmoney) {
        this.srcmoney = srcmoney;
    }

    public String getSrctokencoin() {
        return srctokencoin;
    }

    public void setSrctokencoin(String srctokencoin) {
        this.srctokencoin = srctokencoin;
    }

    public int getSrcwealthlevel() {
        return srcwealthlevel;
    }

    public void setSrcwealthlevel(int srcwealthlevel) {
        this.srcwealthlevel = srcwealthlevel;
    }

    public int getHave() {
        return have;
    }

    public void setHave(int have) {
        this.have = have;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public int getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(int remaintime) {
        this.remaintime = remaintime;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public int getLengthtime() {
        return lengthtime;
    }

    public void setLengthtime(int lengthtime) {
        this.lengthtime = lengthtime;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
