/*
 * Holds the state of one video PK: its id, topic, punishment text, host and guest ids, room ids,
 * hot values, the guest's nickname, two state ints and an end time. pkid, guest_uid, guest_rid,
 * host_hot, guest_hot and pk_state have getters only, so in practice only deserialization fills
 * them.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class VideoPKEntity extends BaseEntity {

    private long pkid;
    private String topic;
    private String punish;
    /**
     * Host ids are ints while guest ids are longs, so comparing a host id with a guest id widens
     * the int.
     */
    private int host_uid;
    private long guest_uid;
    private int host_rid;
    private long guest_rid;
    private long host_hot;
    private long guest_hot;
    private String guest_nick;
    /**
     * state and pk_state are separate fields from separate keys; only state has a setter, so local
     * updates never change pk_state.
     */
    private int state;
    /**
     * A long, kept exactly as received, with no unit conversion in this class.
     */
    private long end_time;
    private int pk_state;

    public int getPk_state() {
        return pk_state;
    }

    public long getPkid() {
        return pkid;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getPunish() {
        return punish;
    }

    public void setPunish(String punish) {
        this.punish = punish;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getHost_uid() {
        return host_uid;
    }

    public void setHost_uid(int host_uid) {
        this.host_uid = host_uid;
    }

    public long getGuest_uid() {
        return guest_uid;
    }

    public int getHost_rid() {
        return host_rid;
    }

    public void setHost_rid(int host_rid) {
        this.host_rid = host_rid;
    }

    public long getGuest_rid() {
        return guest_rid;
    }

    public long getHost_hot() {
        return host_hot;
    }

    public long getGuest_hot() {
        return guest_hot;
    }

    public String getGuest_nick() {
        return guest_nick;
    }

    public void setGuest_nick(String guest_nick) {
        this.guest_nick = guest_nick;
    }

}
