/*
 * Holds one user's relationship flags toward a room as plain fields, each with a getter and setter
 * and no further logic. All flags here are int, while RoomInfoEntity stores its is_follow and
 * is_banspeek as boolean, so copying values between the two classes needs a conversion.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

public class RelationshipEntity extends BaseEntity {
    private long uid;
    /**
     * Every int flag below starts at 0 and is stored exactly as passed; no setter limits the
     * range.
     */
    private int is_black;
    private int is_follow;
    private int is_manager;
    private int is_banspeek;
    private int is_truelove;
    /**
     * No setter checks the levels against is_truelove or is_guard, so a level can be nonzero while
     * its matching flag is 0.
     */
    private int truelove_level;
    /**
     * This is the only reference field, so it reads null until setTruelove_brage is called, while
     * the int fields read 0.
     */
    private String truelove_brage;
    private int is_guard;
    private int guard_level;
    private int guard_gid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }

    public int getIs_banspeek() {
        return is_banspeek;
    }

    public void setIs_banspeek(int is_banspeek) {
        this.is_banspeek = is_banspeek;
    }

    public int getIs_truelove() {
        return is_truelove;
    }

    public void setIs_truelove(int is_truelove) {
        this.is_truelove = is_truelove;
    }

    public int getTruelove_level() {
        return truelove_level;
    }

    public void setTruelove_level(int truelove_level) {
        this.truelove_level = truelove_level;
    }

    public String getTruelove_brage() {
        return truelove_brage;
    }

    public void setTruelove_brage(String truelove_brage) {
        this.truelove_brage = truelove_brage;
    }

    public int getIs_guard() {
        return is_guard;
    }

    public void setIs_guard(int is_guard) {
        this.is_guard = is_guard;
    }

    public int getGuard_level() {
        return guard_level;
    }

    public void setGuard_level(int guard_level) {
        this.guard_level = guard_level;
    }

    public int getGuard_gid() {
        return guard_gid;
    }

    public void setGuard_gid(int guard_gid) {
        this.guard_gid = guard_gid;
    }
}
