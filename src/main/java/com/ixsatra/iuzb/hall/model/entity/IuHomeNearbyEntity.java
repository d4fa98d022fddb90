/*
 * Holds two lists of nearby entries, users and anchors, both typed NearbyUsers, so one wrapper
 * type serves both lists. Each NearbyUsers carries an int type, a room type status, a boolean
 * isAnim and an AnchorsData that pairs a UserEntity with a distance string. Both nested classes
 * are non-static inner classes, so building one directly needs an enclosing instance of the class
 * around it.
 */
package com.ixsatra.iuzb.hall.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;
import com.ixsatra.iuzb.common.model.entity.UserEntity;

import java.util.List;

/**
 * 附近列表实体
 */
public class IuHomeNearbyEntity extends BaseEntity {

    private List<NearbyUsers> users;
    /**
     * The users and anchors lists are null until set; nothing here keeps them apart or checks for
     * duplicates between them.
     */
    private List<NearbyUsers> anchors;

    public List<NearbyUsers> getAnchors() {
        return anchors;
    }

    public void setAnchors(List<NearbyUsers> anchors) {
        this.anchors = anchors;
    }

    public List<NearbyUsers> getUsers() {
        return users;
    }

    public void setUsers(List<NearbyUsers> users) {
        this.users = users;
    }

    public class NearbyUsers {
        private int type;
        private int roomTypeStatus;
        /**
         * The accessors for this field are isAnim() and setAnim(), following the boolean getter
         * form rather than getIsAnim().
         */
        private boolean isAnim;
        private AnchorsData data;

        public int getRoomTypeStatus() {
            return roomTypeStatus;
        }

        public void setRoomTypeStatus(int roomTypeStatus) {
            this.roomTypeStatus = roomTypeStatus;
        }

        public boolean isAnim() {
            return isAnim;
        }

        public void setAnim(boolean anim) {
            isAnim = anim;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public AnchorsData getData() {
            return data;
        }

        public void setData(AnchorsData data) {
            this.data = data;
        }

        public class AnchorsData {
            private UserEntity user;
            /**
             * Distance is a String, so it is kept as received with no unit handling or numeric
             * parsing here.
             */
            private String distance;

            public UserEntity getUser() {
                return user;
            }

            public void setUser(UserEntity user) {
                this.user = user;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }

    }
}
