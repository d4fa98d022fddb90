/*
 * Holds the page's list of PKUserEntity rows, each with a uid, nickname, head image and room
 * title, all read-only.
 */
package com.ixsatra.iuzb.room.model.entity;

import com.ixsatra.iuzb.common.model.entity.BaseEntity;

import java.util.List;

/**
 * Reply of v1/room/video/getRecAnchorList: one page of anchors that can be invited to a PK.
 */
public class VideoPKRecommendEntity extends BaseEntity {

    private List<PKUserEntity> list;

    public List<PKUserEntity> getList() {
        return list;
    }

    /**
     * Unlike most entities here, it does not extend BaseEntity, so it carries none of that class's
     * members.
     */
    public static class PKUserEntity {
        private long uid;
        private String nickname;
        private String headimage;
        private String room_title;

        public long getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getRoom_title() {
            return room_title;
        }
    }
}
