/*
 * Holds a list of users for manager invitations, each with a uid, nickname, head image and int
 * invite flag.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

public class RoomManagerInvateEntity extends BaseEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BaseEntity {
        private long uid;
        private String nickname;
        private String headimage;
        private int is_invite;

        public long getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimage() {
            return headimage;
        }

        public int getIs_invite() {
            return is_invite;
        }

        /**
         * is_invite is the only field with a setter, so its value can be changed in place on a
         * listed entry.
         */
        public void setIs_invite(int is_invite) {
            this.is_invite = is_invite;
        }
    }
}
