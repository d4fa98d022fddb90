/*
 * Groups a room's mod data: a numeric mod_id plus optional heart and team-PK sections, each a
 * nested static class with plain accessors. RoomInfoEntity copies mod_id into its own cached modId
 * on first access and writes it back through setRoomModId. Because of that cache, changing mod_id
 * here directly may not show through RoomInfoEntity. HatInfoEntity describes one highlighted user
 * and is shared by both sections: HeartModEntity keeps a left and a right one, and TeamPkModEntity
 * keeps mvp_info and clown_info. The nested classes implement Serializable themselves, which is
 * what the java.io import is for.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.io.Serializable;

public class RoomModEntity extends BaseEntity {
    /**
     * A fresh object holds 0 here, not the -1 that RoomInfoEntity treats as unset, so getRoomModId
     * caches 0 from a mod whose id was never filled in.
     */
    private int mod_id;
    private HeartModEntity heart;
    private TeamPkModEntity pk;

    public int getMod_id() {
        return mod_id;
    }

    public void setMod_id(int mod_id) {
        this.mod_id = mod_id;
    }

    public HeartModEntity getHeart() {
        return heart;
    }

    public void setHeart(HeartModEntity heart) {
        this.heart = heart;
    }

    public TeamPkModEntity getPk() {
        return pk;
    }

    public void setPk(TeamPkModEntity pk) {
        this.pk = pk;
    }

    /**
     * Its mod_status is separate from the one in TeamPkModEntity. Both mvp entries stay null until
     * set.
     */
    public static class HeartModEntity implements Serializable {
        private int mod_status;
        private HatInfoEntity left_mvp_info;
        private HatInfoEntity right_mvp_info;

        public int getMod_status() {
            return mod_status;
        }

        public void setMod_status(int mod_status) {
            this.mod_status = mod_status;
        }

        public HatInfoEntity getLeft_mvp_info() {
            return left_mvp_info;
        }

        public void setLeft_mvp_info(HatInfoEntity left_mvp_info) {
            this.left_mvp_info = left_mvp_info;
        }

        public HatInfoEntity getRight_mvp_info() {
            return right_mvp_info;
        }

        public void setRight_mvp_info(HatInfoEntity right_mvp_info) {
            this.right_mvp_info = right_mvp_info;
        }
    }

    /**
     * The incomes are long, so totals above the int limit of 2147483647 still fit. They are stored
     * as given, with no check against pk_result.
     */
    public static class TeamPkModEntity implements Serializable {
        private int mod_status;
        private int pk_result;
        private long update_time;
        private long over_time;
        private long left_income;
        private long right_income;
        private String punish;
        private HatInfoEntity mvp_info;
        private HatInfoEntity clown_info;

        public int getMod_status() {
            return mod_status;
        }

        public void setMod_status(int mod_status) {
            this.mod_status = mod_status;
        }

        public int getPk_result() {
            return pk_result;
        }

        public void setPk_result(int pk_result) {
            this.pk_result = pk_result;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public long getOver_time() {
            return over_time;
        }

        public void setOver_time(long over_time) {
            this.over_time = over_time;
        }

        public long getLeft_income() {
            return left_income;
        }

        public void setLeft_income(long left_income) {
            this.left_income = left_income;
        }

        public long getRight_income() {
            return right_income;
        }

        public void setRight_income(long right_income) {
            this.right_income = right_income;
        }

        public String getPunish() {
            return punish;
        }

        public void setPunish(String punish) {
            this.punish = punish;
        }

        public HatInfoEntity getMvp_info() {
            return mvp_info;
        }

        public void setMvp_info(HatInfoEntity mvp_info) {
            this.mvp_info = mvp_info;
        }

        public HatInfoEntity getClown_info() {
            return clown_info;
        }

        public void setClown_info(HatInfoEntity clown_info) {
            this.clown_info = clown_info;
        }
    }

    /**
     * Every field is a primitive or a String, so serializing a HeartModEntity or TeamPkModEntity
     * that holds it needs no other Serializable type.
     */
    public static class HatInfoEntity implements Serializable {
        private long uid;
        private String nickname;
        private String headimage;
        private int is_stealth;
        private int position;
        private int grade;
        private int level;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public int getIs_stealth() {
            return is_stealth;
        }

        public void setIs_stealth(int is_stealth) {
            this.is_stealth = is_stealth;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
